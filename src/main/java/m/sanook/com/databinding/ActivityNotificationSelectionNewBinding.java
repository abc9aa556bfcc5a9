/*
 * Wraps the activity_notification_selection_new layout, whose root is a FrameLayout that also
 * serves as the container field. inflate builds the tree and passes its root to bind, which only
 * null-checks and casts the root without any child lookups.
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

public final class ActivityNotificationSelectionNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityNotificationSelectionNewBinding(@NonNull FrameLayout rootView,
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
  public static ActivityNotificationSelectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSelectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_selection_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSelectionNewBinding bind(@NonNull View rootView) {
    // Checks explicitly because there is no id lookup that would fail first; the throw happens
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, so this field and getRoot return one object; a root of any
    // other class fails this cast with ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityNotificationSelectionNewBinding((FrameLayout) rootView, container);
  }
}
