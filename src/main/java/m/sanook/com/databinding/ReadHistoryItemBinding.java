/*
 * Binds one row of the read_history_item layout: a ContentImageView, a TextView title and an inner
 * LinearLayout under a LinearLayout root. inflate builds the row and passes it to bind, which
 * finds the three children by ID in that order. If any lookup fails, bind throws with the name of
 * the first missing ID. Passing a parent with attachToParent false gives the row the parent's
 * layout parameters without adding it to that parent.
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
import m.sanook.com.view.ContentImageView;

public final class ReadHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentImageView contentImageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleTextView;

  private ReadHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ContentImageView contentImageView, @NonNull LinearLayout linearLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
    this.linearLayout = linearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned View is the row root itself, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.read_history_item, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a parent whenever they
    // ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the first absent view; for
    // example, if the image and inner layout are found but the title is not, the message names
    // titleTextView.
    missingId: {
      id = R.id.contentImageView;
      // The result is typed by this assignment, so a view with this ID that is not a
      // ContentImageView throws ClassCastException here instead of reaching the missing-ID error.
      ContentImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ReadHistoryItemBinding((LinearLayout) rootView, contentImageView, linearLayout,
          titleTextView);
    }
    // Reached only through a break, so id is always one of the three IDs above when its name is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
