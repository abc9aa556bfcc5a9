/*
 * Binds the discussion_comment_layout: a LinearLayout root with nine required children, six of
 * them TextRegularView text fields, plus an ImageView, a plain View called line and a nested
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind resolves every child
 * by id from the root in field order and aborts on the first one that is missing. The resulting
 * object holds final references only; any text or visibility state stays in the views themselves.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.TextRegularView;

public final class DiscussionCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundNumberImageView;

  @NonNull
  public final TextRegularView commentTextView;

  @NonNull
  public final TextRegularView likeTextView;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View line;

  /**
   * Both this layout and numberCommentTextView are looked up from the root, not from each other.
   */
  @NonNull
  public final RelativeLayout numberCommentLayout;

  @NonNull
  public final TextRegularView numberCommentTextView;

  @NonNull
  public final TextRegularView replyTextView;

  @NonNull
  public final TextRegularView timeTextView;

  @NonNull
  public final TextRegularView usernameTextView;

  private DiscussionCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backgroundNumberImageView, @NonNull TextRegularView commentTextView,
      @NonNull TextRegularView likeTextView, @NonNull View line,
      @NonNull RelativeLayout numberCommentLayout, @NonNull TextRegularView numberCommentTextView,
      @NonNull TextRegularView replyTextView, @NonNull TextRegularView timeTextView,
      @NonNull TextRegularView usernameTextView) {
    this.rootView = rootView;
    this.backgroundNumberImageView = backgroundNumberImageView;
    this.commentTextView = commentTextView;
    this.likeTextView = likeTextView;
    this.line = line;
    this.numberCommentLayout = numberCommentLayout;
    this.numberCommentTextView = numberCommentTextView;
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
  public static DiscussionCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the LinearLayout root. The later
    // addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.discussion_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionCommentLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The lookups follow field order, from backgroundNumberImageView to usernameTextView. Only the
    // first absent id is ever reported; for example, missing likeTextView and timeTextView
    // together report likeTextView.
    missingId: {
      id = R.id.backgroundNumberImageView;
      // The result is cast to the declared type. A view with this id but another class throws
      // ClassCastException instead of breaking out to the missing-view report.
      ImageView backgroundNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundNumberImageView == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextRegularView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.likeTextView;
      TextRegularView likeTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeTextView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Lookups start at the root, not inside earlier results, so numberCommentTextView is found
      // below the root even if it is not inside this layout.
      id = R.id.numberCommentLayout;
      RelativeLayout numberCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberCommentLayout == null) {
        break missingId;
      }

      id = R.id.numberCommentTextView;
      TextRegularView numberCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberCommentTextView == null) {
        break missingId;
      }

      id = R.id.replyTextView;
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

      // The root must be a LinearLayout, or this cast throws after all nine lookups have
      // succeeded.
      return new DiscussionCommentLayoutBinding((LinearLayout) rootView, backgroundNumberImageView,
          commentTextView, likeTextView, line, numberCommentLayout, numberCommentTextView,
          replyTextView, timeTextView, usernameTextView);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
