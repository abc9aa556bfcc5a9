/*
 * Binds the dialog_photo layout, exposing the closeImageView and imageViewPhoto image views
 * beneath a root RelativeLayout. inflate builds the tree and calls bind, which requires both image
 * views to be present and otherwise throws a NullPointerException naming the absent id. getRoot
 * returns that RelativeLayout for use as a dialog or parent content view.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView imageViewPhoto;

  private DialogPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImageView,
      @NonNull ImageView imageViewPhoto) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.imageViewPhoto = imageViewPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned view is the layout root. A caller
    // asking for attachment must therefore supply a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // closeImageView is checked first, so if both are absent its id is the one named in the
    // exception.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.imageViewPhoto;
      ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      // Reaching this point means both lookups succeeded. The root must be a RelativeLayout, or
      // the cast throws.
      return new DialogPhotoBinding((RelativeLayout) rootView, closeImageView, imageViewPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
