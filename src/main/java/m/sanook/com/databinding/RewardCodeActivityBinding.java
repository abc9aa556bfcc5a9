/*
 * Binds reward_code_activity, exposing its LinearLayout root a second time as container. Because
 * bind never looks up children, no missing-id error can occur; only a null view or a root that is
 * not a LinearLayout makes binding fail.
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

public final class RewardCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private RewardCodeActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind then casts.
    // Adding it to parent is a separate step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.reward_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardCodeActivityBinding bind(@NonNull View rootView) {
    // There are no child ids to report, so a null rootView is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both rootView and container. The cast throws ClassCastException if the
    // layout's root is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    return new RewardCodeActivityBinding((LinearLayout) rootView, container);
  }
}
