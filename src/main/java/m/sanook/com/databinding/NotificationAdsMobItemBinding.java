/*
 * Binds notification_ads_mob_item: a LinearLayout root containing a LinearLayout with id lnAdsMob.
 * inflate builds the tree and passes it to bind. bind resolves lnAdsMob by id and returns the
 * binding or throws naming the missing id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for notification_ads_mob_item.
 */
public final class NotificationAdsMobItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id in bind rather than taken from the root.
   */
  @NonNull
  public final LinearLayout lnAdsMob;

  private NotificationAdsMobItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnAdsMob) {
    this.rootView = rootView;
    this.lnAdsMob = lnAdsMob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAdsMobItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. addView is used instead when attachToParent is true,
   * which needs parent to be non-null.
   */
  @NonNull
  public static NotificationAdsMobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_ads_mob_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAdsMobItemBinding bind(@NonNull View rootView) {
    int id;
    // If lnAdsMob is absent, the break jumps past the return with id still set, and the code below
    // builds the message from its resource name.
    missingId: {
      id = R.id.lnAdsMob;
      LinearLayout lnAdsMob = ViewBindings.findChildViewById(rootView, id);
      if (lnAdsMob == null) {
        break missingId;
      }

      return new NotificationAdsMobItemBinding((LinearLayout) rootView, lnAdsMob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
