/*
 * Binds the swipe_gallery_fragment layout: a FrameLayout root, also exposed as parentLayout,
 * holding a PhotoView and a ProgressBar. inflate builds the tree and passes the root to bind. bind
 * finds the two child views by id and throws for the first one missing.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

import uk.co.senab.photoview.PhotoView;

public final class SwipeGalleryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the photoview library's PhotoView; a view with this id of another type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final PhotoView galleryImageView;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  private SwipeGalleryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView galleryImageView, @NonNull FrameLayout parentLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.galleryImageView = galleryImageView;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the layout's own root as the value passed to bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_gallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeGalleryFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.galleryImageView;
      PhotoView galleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageView == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so it runs only after galleryImageView is found. A
      // non-FrameLayout root throws ClassCastException here rather than the missing-view error.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new SwipeGalleryFragmentBinding((FrameLayout) rootView, galleryImageView, parentLayout,
          progressBar);
    }
    // id belongs to galleryImageView or to progressBar, whichever lookup first returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
