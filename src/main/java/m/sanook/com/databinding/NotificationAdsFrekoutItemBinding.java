/*
 * Binds notification_ads_frekout_item, whose LinearLayout root is the only bound view, exposed
 * both through getRoot and as flAdplaceholder. inflate creates the view and hands it to bind. bind
 * performs no id lookups, so it cannot fail because a child is missing.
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

/**
 * Binding for notification_ads_frekout_item.
 */
public final class NotificationAdsFrekoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout flAdplaceholder;

  private NotificationAdsFrekoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flAdplaceholder) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAdsFrekoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAdsFrekoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_ads_frekout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAdsFrekoutItemBinding bind(@NonNull View rootView) {
    // With no child lookup there is no id to report, so a null root gets its own
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    LinearLayout flAdplaceholder = (LinearLayout) rootView;

    return new NotificationAdsFrekoutItemBinding((LinearLayout) rootView, flAdplaceholder);
  }
}
