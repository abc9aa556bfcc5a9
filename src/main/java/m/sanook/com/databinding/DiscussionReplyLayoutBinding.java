/*
 * Binds the discussion_reply_layout: a LinearLayout root holding a line view and three
 * TextRegularView fields for the reply, time and username. inflate creates the tree and passes its
 * root to bind, which resolves the four children by id and fails on the first one missing. The ids
 * match four of those used by the comment layout. R.id values are app-wide, but each bind searches
 * only the root it is given.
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
import m.sanook.com.view.TextRegularView;

public final class DiscussionReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class with this id binds.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextRegularView replyTextView;

  @NonNull
  public final TextRegularView timeTextView;

  @NonNull
  public final TextRegularView usernameTextView;

  private DiscussionReplyLayoutBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextRegularView replyTextView, @NonNull TextRegularView timeTextView,
      @NonNull TextRegularView usernameTextView) {
    this.rootView = rootView;
    this.line = line;
    this.replyTextView = replyTextView;
    this.timeTextView = timeTextView;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root that bind needs. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.discussion_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionReplyLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The checks run in field order, line then replyTextView, timeTextView and usernameTextView.
    // Only the first absent id is reported, so missing both line and usernameTextView reports
    // line.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.replyTextView;
      // The found view is cast to TextRegularView. A view of another class with this id throws
      // ClassCastException rather than being treated as missing.
      TextRegularView replyTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextRegularView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextRegularView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though all four lookups
      // succeeded.
      return new DiscussionReplyLayoutBinding((LinearLayout) rootView, line, replyTextView,
          timeTextView, usernameTextView);
    }
    // The failed id is turned into its package:type/entry resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
