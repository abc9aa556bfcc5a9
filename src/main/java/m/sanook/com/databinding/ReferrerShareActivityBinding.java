/*
 * Binds referrer_share_activity, whose root FrameLayout is itself the container field. Because no
 * children are looked up, bind cannot fail with a missing-id error.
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

public final class ReferrerShareActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ReferrerShareActivityBinding(@NonNull FrameLayout rootView,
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
  public static ReferrerShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referrer_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrerShareActivityBinding bind(@NonNull View rootView) {
    // With no child ids to check, this explicit null test is the only guard, and it throws an NPE
    // whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root are the same object. The cast throws ClassCastException if the root
    // is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new ReferrerShareActivityBinding((FrameLayout) rootView, container);
  }
}
