/*
 * Wraps the horo_webview_activity layout, whose FrameLayout root doubles as the container field;
 * inflate builds the tree and bind null-checks and casts the root without searching for children.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class HoroWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root cast, not from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout container;

  private HoroWebviewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and only added to parent on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.horo_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroWebviewActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;
    return new HoroWebviewActivityBinding((FrameLayout) rootView, container);
  }
}
