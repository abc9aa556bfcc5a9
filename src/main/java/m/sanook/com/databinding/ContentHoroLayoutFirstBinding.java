/*
 * Binds the content_horo_layout_first layout: a full-date TextView, a ContentImageView thumbnail
 * with a RelativeLayout, and time, title and view TextViews, six views under a LinearLayout root.
 * bind looks them up in that order and either returns a binding holding all six or throws, naming
 * the first absent ID.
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
import m.sanook.com.view.ContentImageView;

public final class ContentHoroLayoutFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so a layout missing several views reports this ID before any other.
   */
  @NonNull
  public final TextView fullDateTextViewHoroList;

  @NonNull
  public final ContentImageView thumbnailImageView;

  @NonNull
  public final RelativeLayout thumbnailLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewTextView;

  private ContentHoroLayoutFirstBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullDateTextViewHoroList,
      @NonNull ContentImageView thumbnailImageView, @NonNull RelativeLayout thumbnailLayout,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView,
      @NonNull TextView viewTextView) {
    this.rootView = rootView;
    this.fullDateTextViewHoroList = fullDateTextViewHoroList;
    this.thumbnailImageView = thumbnailImageView;
    this.thumbnailLayout = thumbnailLayout;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.viewTextView = viewTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHoroLayoutFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the view is created detached and without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHoroLayoutFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the tree joins parent only through the
    // explicit addView below and is never added twice.
    View root = inflater.inflate(R.layout.content_horo_layout_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHoroLayoutFirstBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.fullDateTextViewHoroList;
      TextView fullDateTextViewHoroList = ViewBindings.findChildViewById(rootView, id);
      if (fullDateTextViewHoroList == null) {
        break missingId;
      }

      // Worked case: with fullDateTextViewHoroList present but thumbnailImageView absent, id now
      // equals R.id.thumbnailImageView. The break skips the remaining four lookups, and the thrown
      // message names thumbnailImageView.
      id = R.id.thumbnailImageView;
      ContentImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.thumbnailLayout;
      RelativeLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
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

      // Passes the six found views in constructor order; the four TextView arguments could be
      // swapped without a compile error.
      return new ContentHoroLayoutFirstBinding((LinearLayout) rootView, fullDateTextViewHoroList,
          thumbnailImageView, thumbnailLayout, timeTextView, titleTextView, viewTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
