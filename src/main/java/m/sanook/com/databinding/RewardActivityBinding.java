/*
 * Binds reward_activity, whose LinearLayout root is also the only exposed view, container. bind
 * does no child lookups, so its only failures are a null argument or a root of the wrong type.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class RewardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private RewardActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind gets the inflated LinearLayout. With attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.reward_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardActivityBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the missing-id path and throws an NPE with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root view itself, not a child. A root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new RewardActivityBinding((LinearLayout) rootView, container);
  }
}
