/*
 * Inflates or wraps the notification_selection_dialog_activity tree and exposes its LinearLayout
 * root and two TextViews. inflate passes its result to bind, which looks up getStartTextView and
 * then titleTextView under the root. bind builds the binding only when both are found; the first
 * one missing ends bind with a NullPointerException that names its resource.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for notification_selection_dialog_activity.
 */
public final class NotificationSelectionDialogActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getStartTextView;

  @NonNull
  public final TextView titleTextView;

  private NotificationSelectionDialogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView getStartTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.getStartTextView = getStartTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSelectionDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSelectionDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only sizes the new root from parent's layout params. Attaching
    // happens on the next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_selection_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSelectionDialogActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves the missing one in it. For
    // example, a layout lacking titleTextView breaks at the second check with id =
    // R.id.titleTextView.
    missingId: {
      id = R.id.getStartTextView;
      TextView getStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (getStartTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new NotificationSelectionDialogActivityBinding((LinearLayout) rootView,
          getStartTextView, titleTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in :id/ followed
    // by the absent view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
