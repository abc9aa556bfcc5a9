/*
 * Wraps the lotto_search_activity layout, whose FrameLayout root is also its only bound view,
 * container. Inflation goes through bind as in the sibling bindings, but bind does no ID lookup
 * and only checks and casts the root.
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

public final class LottoSearchActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private LottoSearchActivityBinding(@NonNull FrameLayout rootView,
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
  public static LottoSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lotto_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoSearchActivityBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so this check and the cast below are the only failure paths.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is exposed as container, so container and getRoot return the same object. A
    // root of any other type throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;
    return new LottoSearchActivityBinding((FrameLayout) rootView, container);
  }
}
