/*
 * Binds the horo_foretell_fragment_content_item layout, a LinearLayout root, to typed fields for a
 * ContentImageView, a RelativeLayout and a TextView. bind looks them up in that order and builds
 * the holder only when all three are present. Otherwise it throws a NullPointerException naming
 * the first id not found. Both inflate overloads end in bind, so a freshly inflated layout goes
 * through the same checks.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

public final class HoroForetellFragmentContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentImageView thumbnailImageView;

  @NonNull
  public final RelativeLayout thumbnailLayout;

  @NonNull
  public final TextView titleTextView;

  private HoroForetellFragmentContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ContentImageView thumbnailImageView, @NonNull RelativeLayout thumbnailLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.thumbnailImageView = thumbnailImageView;
    this.thumbnailLayout = thumbnailLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroForetellFragmentContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroForetellFragmentContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by addView below, which
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.horo_foretell_fragment_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroForetellFragmentContentItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the lookup that failed. For example, if the thumbnail image view exists
    // but thumbnailLayout does not, the exception names R.id.thumbnailLayout and titleTextView is
    // never searched.
    missingId: {
      id = R.id.thumbnailImageView;
      ContentImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.thumbnailLayout;
      RelativeLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new HoroForetellFragmentContentItemBinding((LinearLayout) rootView, thumbnailImageView,
          thumbnailLayout, titleTextView);
    }
    // The numeric id is turned into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
