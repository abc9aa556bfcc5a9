/*
 * Gives typed, null-free access to the views of the discussion_top_comment_layout resource under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up each required child among
 * the root's descendants. It wraps the included comment block in its own
 * DiscussionCommentLayoutBinding and returns a populated instance, or throws naming the first id
 * it could not find. Callers read views through the public final fields and place the tree in a
 * hierarchy through getRoot.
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

public final class DiscussionTopCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscussionCommentLayoutBinding discussionCommentLayout;

  @NonNull
  public final TextRegularView topCommentTextView;

  private DiscussionTopCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DiscussionCommentLayoutBinding discussionCommentLayout,
      @NonNull TextRegularView topCommentTextView) {
    this.rootView = rootView;
    this.discussionCommentLayout = discussionCommentLayout;
    this.topCommentTextView = topCommentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionTopCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionTopCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. attachToRoot
    // stays false so the call returns the inflated root, not the parent. A true attachToParent
    // with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.discussion_top_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionTopCommentLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still in "id".
    int id;
    missingId: {
      View discussionCommentLayout;
      id = R.id.discussionCommentLayout;
      discussionCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (discussionCommentLayout == null) {
        break missingId;
      }
      // The nested binding is built before topCommentTextView is looked up, so lookups and nested
      // binding happen in field order.
      DiscussionCommentLayoutBinding binding_discussionCommentLayout = DiscussionCommentLayoutBinding.bind(discussionCommentLayout);

      id = R.id.topCommentTextView;
      TextRegularView topCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (topCommentTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DiscussionTopCommentLayoutBinding((LinearLayout) rootView,
          binding_discussionCommentLayout, topCommentTextView);
    }
    // getResourceName returns the "package:type/entry" form, so an absent text view yields a
    // message ending in "id/topCommentTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
