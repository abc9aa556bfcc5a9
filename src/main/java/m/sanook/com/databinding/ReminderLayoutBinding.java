/*
 * Binds reminder_layout: a reminder button and message text inside a LinearLayout root, which is
 * also exposed as reminderContainer. bind looks up the two children in order and throws with the
 * name of the first one absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class ReminderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button reminderButton;

  @NonNull
  public final LinearLayout reminderContainer;

  @NonNull
  public final TextView reminderMessage;

  private ReminderLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button reminderButton,
      @NonNull LinearLayout reminderContainer, @NonNull TextView reminderMessage) {
    this.rootView = rootView;
    this.reminderButton = reminderButton;
    this.reminderContainer = reminderContainer;
    this.reminderMessage = reminderMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reminder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout uses snake_case ids such as reminder_button, while the fields use camelCase
      // names.
      id = R.id.reminder_button;
      Button reminderButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderButton == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and no null check. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout reminderContainer = (LinearLayout) rootView;

      // With the container skipped, a failure here can only name reminder_button or
      // reminder_message.
      id = R.id.reminder_message;
      TextView reminderMessage = ViewBindings.findChildViewById(rootView, id);
      if (reminderMessage == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as reminderContainer, so both fields refer to
      // the same view.
      return new ReminderLayoutBinding((LinearLayout) rootView, reminderButton, reminderContainer,
          reminderMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
