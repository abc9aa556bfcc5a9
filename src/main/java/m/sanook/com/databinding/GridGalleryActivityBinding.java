/*
 * Binds the grid_gallery_activity layout, whose FrameLayout root doubles as the container, so
 * binding needs no child lookups and cannot report a missing view.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class GridGalleryActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private GridGalleryActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_gallery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridGalleryActivityBinding bind(@NonNull View rootView) {
    // Explicit guard so a null argument fails with the message rootView instead of inside the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself; a root of another type makes this cast throw
    // ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new GridGalleryActivityBinding((FrameLayout) rootView, container);
  }
}
