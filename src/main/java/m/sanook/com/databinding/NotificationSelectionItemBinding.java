/*
 * Binds the notification selection row: a LinearLayout root holding a name TextView and a
 * SwitchCompat. inflate creates the view from R.layout.notification_selection_item and hands it to
 * bind. bind looks up both children and returns them together, or throws naming the first child it
 * could not find.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

@SuppressWarnings("all")
public final class NotificationSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationSelectionNameTextView;

  @NonNull
  public final SwitchCompat switchCompat;

  private NotificationSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationSelectionNameTextView, @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.notificationSelectionNameTextView = notificationSelectionNameTextView;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSelectionItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // The name text view is checked first, so when both children are absent the error names
      // notificationSelectionNameTextView.
      id = R.id.notificationSelectionNameTextView;
      TextView notificationSelectionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSelectionNameTextView == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new NotificationSelectionItemBinding((LinearLayout) rootView,
          notificationSelectionNameTextView, switchCompat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps every public field non-null, as their @NonNull marks
    // state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
