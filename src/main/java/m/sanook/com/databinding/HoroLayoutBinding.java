/*
 * Binds the horo_layout layout: a RelativeLayout root holding horoImageView and horoTextView,
 * found by id. inflate builds the tree and passes its root to bind, which looks up the image first
 * and the text second. bind throws a NullPointerException with the first missing view's name, and
 * otherwise builds the binding.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class HoroLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView horoImageView;

  @NonNull
  public final TextView horoTextView;

  private HoroLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView horoImageView,
      @NonNull TextView horoTextView) {
    this.rootView = rootView;
    this.horoImageView = horoImageView;
    this.horoTextView = horoTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the layout's own root is returned; addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.horo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.horoImageView;
      ImageView horoImageView = ViewBindings.findChildViewById(rootView, id);
      if (horoImageView == null) {
        break missingId;
      }

      id = R.id.horoTextView;
      TextView horoTextView = ViewBindings.findChildViewById(rootView, id);
      if (horoTextView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a non-RelativeLayout root fails
      // with ClassCastException, not the missing-view error.
      return new HoroLayoutBinding((RelativeLayout) rootView, horoImageView, horoTextView);
    }
    // Example: if horoImageView is missing, id is R.id.horoImageView and horoTextView was never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
