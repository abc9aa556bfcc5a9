/*
 * Binds the horo_user_info_view layout: a LinearLayout root with birthDateEditText,
 * cancelImageView and nameEditText found by id. inflate builds the tree and calls bind, which
 * looks them up in that order. bind throws a NullPointerException naming the first missing one, or
 * else hands all four views to the private constructor.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class HoroUserInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not EditText, since bind looks it up as a TextView; any view with this id
   * that is a TextView or subclass fits.
   */
  @NonNull
  public final TextView birthDateEditText;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final EditText nameEditText;

  private HoroUserInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView birthDateEditText, @NonNull ImageView cancelImageView,
      @NonNull EditText nameEditText) {
    this.rootView = rootView;
    this.birthDateEditText = birthDateEditText;
    this.cancelImageView = cancelImageView;
    this.nameEditText = nameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroUserInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroUserInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.horo_user_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroUserInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.birthDateEditText;
      TextView birthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateEditText == null) {
        break missingId;
      }

      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      // The lookup is typed EditText, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      return new HoroUserInfoViewBinding((LinearLayout) rootView, birthDateEditText,
          cancelImageView, nameEditText);
    }
    // Example: with birthDateEditText present and cancelImageView absent, id is
    // R.id.cancelImageView and nameEditText was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
