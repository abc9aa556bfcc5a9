/*
 * Binds the content_video_item_layout resource to typed fields: a LinearLayout root holding a
 * ContentImageView thumbnail and three TextViews for time, title and view text. inflate creates
 * the view tree and passes it to bind. bind resolves each child by id and reaches the private
 * constructor only when all four are found; otherwise it throws.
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

/**
 * Binding for content_video_item_layout.
 */
public final class ContentVideoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentImageView thumbnailImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewTextView;

  /**
   * Stores the views as given. The fields are final, so a binding keeps pointing at this one view
   * tree for its lifetime.
   */
  private ContentVideoItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContentImageView thumbnailImageView, @NonNull TextView timeTextView,
      @NonNull TextView titleTextView, @NonNull TextView viewTextView) {
    this.rootView = rootView;
    this.thumbnailImageView = thumbnailImageView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.viewTextView = viewTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attachment, so the root is
   * created without a parent to derive layout parameters from.
   */
  @NonNull
  public static ContentVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_video_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVideoItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. Lookups run thumbnail, time, title, view, and the first
    // one returning null breaks out with id still set to it. For example, a missing timeTextView
    // yields an exception naming that id even if titleTextView is missing too.
    int id;
    missingId: {
      id = R.id.thumbnailImageView;
      ContentImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewTextView;
      TextView viewTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view exception.
      return new ContentVideoItemLayoutBinding((LinearLayout) rootView, thumbnailImageView,
          timeTextView, titleTextView, viewTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
