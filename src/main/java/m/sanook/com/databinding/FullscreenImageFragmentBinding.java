/*
 * Binds the fullscreen_image_fragment layout, exposing a PhotoView for the image and a ProgressBar
 * under a RelativeLayout root. Inflation always ends in bind, which resolves fullScreenImageView
 * and then progressBar, and fails with a NullPointerException naming the first id it cannot find.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

import uk.co.senab.photoview.PhotoView;

public final class FullscreenImageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as PhotoView from the uk.co.senab.photoview library, so the view under this id must
   * be that type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView fullScreenImageView;

  @NonNull
  public final ProgressBar progressBar;

  private FullscreenImageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView fullScreenImageView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fullScreenImageView = fullScreenImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout itself; attaching, when requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fullscreen_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenImageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fullScreenImageView;
      PhotoView fullScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FullscreenImageFragmentBinding((RelativeLayout) rootView, fullScreenImageView,
          progressBar);
    }
    // Only a break reaches here, with id set to the lookup that failed; e.g. a missing progressBar
    // yields a message ending in its id/progressBar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
