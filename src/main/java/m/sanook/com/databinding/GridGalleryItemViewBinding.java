/*
 * Binds the grid_gallery_item_view layout, a RelativeLayout root holding one GridGalleryImageView,
 * to a holder class. The inflate overloads inflate the layout, optionally add it to a parent, and
 * hand the root to bind, which either finds the image view or throws.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.viewPresenter.gridGallery.GridGalleryImageView;

public final class GridGalleryItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridGalleryImageView gridImageView;

  private GridGalleryItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull GridGalleryImageView gridImageView) {
    this.rootView = rootView;
    this.gridImageView = gridImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridGalleryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridGalleryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.grid_gallery_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridGalleryItemViewBinding bind(@NonNull View rootView) {
    int id;
    // If gridImageView is not found under the root, the break skips the return and the exception
    // below reports its resource name.
    missingId: {
      id = R.id.gridImageView;
      GridGalleryImageView gridImageView = ViewBindings.findChildViewById(rootView, id);
      if (gridImageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a RelativeLayout.
      return new GridGalleryItemViewBinding((RelativeLayout) rootView, gridImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
