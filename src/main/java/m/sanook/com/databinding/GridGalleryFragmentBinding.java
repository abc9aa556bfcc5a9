/*
 * Binds the grid_gallery_fragment layout: a CoordinatorLayout root with an app bar, a bottom bar,
 * a RecyclerView for the gallery grid, a progress overlay and a share control. inflate builds the
 * tree and delegates to bind, which checks five child ids in order and reuses the root as
 * parentLayout. The first missing id ends binding with a NullPointerException naming it. Otherwise
 * the private constructor stores every view in a final field.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;

public final class GridGalleryFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final RecyclerView gridGalleryRecyclerView;

  /**
   * Holds the same object as the private rootView, so getRoot and parentLayout are
   * interchangeable.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final RelativeLayout progressLoadingLayout;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass, or bind
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout shareImageView;

  private GridGalleryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout bottomBarLayout,
      @NonNull RecyclerView gridGalleryRecyclerView, @NonNull CoordinatorLayout parentLayout,
      @NonNull RelativeLayout progressLoadingLayout, @NonNull LinearLayout shareImageView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomBarLayout = bottomBarLayout;
    this.gridGalleryRecyclerView = gridGalleryRecyclerView;
    this.parentLayout = parentLayout;
    this.progressLoadingLayout = progressLoadingLayout;
    this.shareImageView = shareImageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is what bind receives; parent only supplies
    // LayoutParams, and attaching with a null parent throws NullPointerException on the next
    // lines.
    View root = inflater.inflate(R.layout.grid_gallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridGalleryFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomBarLayout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.gridGalleryRecyclerView;
      RecyclerView gridGalleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridGalleryRecyclerView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id still holds gridGalleryRecyclerView's value
      // here and parentLayout can never be reported missing; a root that is not a
      // CoordinatorLayout throws ClassCastException.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.progressLoadingLayout;
      RelativeLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      LinearLayout shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      return new GridGalleryFragmentBinding((CoordinatorLayout) rootView, appbar, bottomBarLayout,
          gridGalleryRecyclerView, parentLayout, progressLoadingLayout, shareImageView);
    }
    // E.g. with progressLoadingLayout absent, the three earlier lookups succeed, id is
    // progressLoadingLayout's, and the message ends in id/progressLoadingLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
