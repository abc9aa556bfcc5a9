/*
 * Wraps the deeplink_gallery_activity layout, whose only bound view is its root RelativeLayout, so
 * parentLayout and getRoot return the same object. inflate creates the tree and passes its root to
 * bind. bind does no child lookups, so it can never fail on a missing id; it fails only on null
 * input or a root of another type.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class DeeplinkGalleryActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout parentLayout;

  private DeeplinkGalleryActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinkGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeeplinkGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root instead of the parent. A
    // true attachToParent therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.deeplink_gallery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeeplinkGalleryActivityBinding bind(@NonNull View rootView) {
    // A null view would otherwise pass the cast unchanged and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout parentLayout = (RelativeLayout) rootView;

    return new DeeplinkGalleryActivityBinding((RelativeLayout) rootView, parentLayout);
  }
}
