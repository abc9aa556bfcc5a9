/*
 * Binds the ten required views of a gallery item layout. These are four ContentImageView instances
 * (the first, second and third gallery images and a thumbnail), a count FrameLayout with its
 * TextView, a thumbnail RelativeLayout, and time, title and view TextViews. The inflate methods
 * create the tree from content_gallery_item_layout and pass it to bind, which resolves the IDs one
 * after another and stops at the first one not found. The resulting object is immutable, exposes
 * the views as public final fields, and returns the LinearLayout root from getRoot.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

public final class ContentGalleryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentImageView firstGalleryImageView;

  @NonNull
  public final FrameLayout galleryCountLayout;

  @NonNull
  public final TextView galleryCountTextView;

  @NonNull
  public final ContentImageView secondGalleryImageView;

  @NonNull
  public final ContentImageView thirdGalleryImageView;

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

  /**
   * Private, so bind is the only way to create an instance, and every field it sets has already
   * passed a non-null check there.
   */
  private ContentGalleryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContentImageView firstGalleryImageView, @NonNull FrameLayout galleryCountLayout,
      @NonNull TextView galleryCountTextView, @NonNull ContentImageView secondGalleryImageView,
      @NonNull ContentImageView thirdGalleryImageView,
      @NonNull ContentImageView thumbnailImageView, @NonNull RelativeLayout thumbnailLayout,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView,
      @NonNull TextView viewTextView) {
    this.rootView = rootView;
    this.firstGalleryImageView = firstGalleryImageView;
    this.galleryCountLayout = galleryCountLayout;
    this.galleryCountTextView = galleryCountTextView;
    this.secondGalleryImageView = secondGalleryImageView;
    this.thirdGalleryImageView = thirdGalleryImageView;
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
  public static ContentGalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching; the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_gallery_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGalleryItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // Each step writes id before the lookup, so on a break id holds exactly the ID that failed.
    // The block's normal exit is the return, so falling out of it means some view was missing.
    missingId: {
      id = R.id.firstGalleryImageView;
      ContentImageView firstGalleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstGalleryImageView == null) {
        break missingId;
      }

      id = R.id.galleryCountLayout;
      FrameLayout galleryCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryCountLayout == null) {
        break missingId;
      }

      id = R.id.galleryCountTextView;
      TextView galleryCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (galleryCountTextView == null) {
        break missingId;
      }

      id = R.id.secondGalleryImageView;
      ContentImageView secondGalleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondGalleryImageView == null) {
        break missingId;
      }

      id = R.id.thirdGalleryImageView;
      ContentImageView thirdGalleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdGalleryImageView == null) {
        break missingId;
      }

      id = R.id.thumbnailImageView;
      ContentImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      // Worked case: if the layout lacks thumbnailLayout, the six lookups above succeed, id is set
      // to R.id.thumbnailLayout and the null check breaks. The message ends with the resource name
      // in package:id/thumbnailLayout form, and later views such as timeTextView are never
      // searched.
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

      // Argument order must match the constructor's parameter order; several arguments share a
      // type, so a swap would compile and bind the wrong view.
      return new ContentGalleryItemLayoutBinding((LinearLayout) rootView, firstGalleryImageView,
          galleryCountLayout, galleryCountTextView, secondGalleryImageView, thirdGalleryImageView,
          thumbnailImageView, thumbnailLayout, timeTextView, titleTextView, viewTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so a layout and binding that disagree fail at the first
    // bind call rather than being handled by callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
