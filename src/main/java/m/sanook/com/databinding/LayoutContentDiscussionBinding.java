/*
 * Holds typed references to the views of layout_content_discussion: five TextView children and a
 * RelativeLayout under a LinearLayout root. The inflate overloads build the tree and pass its root
 * to bind. bind looks up the six children by id in declaration order and constructs the binding
 * only if all are present. The first absent one is reported through a NullPointerException
 * carrying its resource name; no field aliases the root, and the root is cast only when the object
 * is built.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * A view binding class for the layout layout/layout_content_discussion.xml.
 */
@SuppressWarnings({"unchecked", "deprecation"}) public final class LayoutContentDiscussionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCountTextView;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final TextView fromTextView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final RelativeLayout readMoreDiscussionLayout;

  // Assigns the six looked-up views positionally; five share the TextView type, so swapping two
  // arguments in bind's call would compile and silently mix up the fields.
  private LayoutContentDiscussionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentCountTextView, @NonNull TextView commentTextView,
      @NonNull TextView dateTimeTextView, @NonNull TextView fromTextView,
      @NonNull TextView idTextView, @NonNull RelativeLayout readMoreDiscussionLayout) {
    this.rootView = rootView;
    this.commentCountTextView = commentCountTextView;
    this.commentTextView = commentTextView;
    this.dateTimeTextView = dateTimeTextView;
    this.fromTextView = fromTextView;
    this.idTextView = idTextView;
    this.readMoreDiscussionLayout = readMoreDiscussionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off; the parent only shapes the root's LayoutParams, and addView
    // below attaches it, throwing NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.layout_content_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentDiscussionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.commentCountTextView;
      // Generic lookup: the cast to TextView happens at this assignment, so a view with this id of
      // another class throws ClassCastException rather than counting as missing.
      TextView commentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTextView == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.fromTextView;
      TextView fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromTextView == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.readMoreDiscussionLayout;
      RelativeLayout readMoreDiscussionLayout = ViewBindings.findChildViewById(rootView, id);
      if (readMoreDiscussionLayout == null) {
        break missingId;
      }

      // The root cast sits here, so a non-LinearLayout root fails with ClassCastException only
      // after all six lookups have passed.
      return new LayoutContentDiscussionBinding((LinearLayout) rootView, commentCountTextView,
          commentTextView, dateTimeTextView, fromTextView, idTextView, readMoreDiscussionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
