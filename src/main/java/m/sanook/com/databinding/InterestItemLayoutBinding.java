/*
 * Binds the interest_item_layout layout: a RelativeLayout root holding a ContentImageView and two
 * TextViews, one for a number and one for a title. The inflate methods inflate the layout and pass
 * the root to bind, which requires all three children, checked in order, and reports the first
 * missing one by resource name.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

public final class InterestItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The id imageView also names a plain ImageView in InteractiveLeftItemBinding. Each binding
   * searches only below its own root, so the shared id does not collide, but here the view must be
   * a ContentImageView.
   */
  @NonNull
  public final ContentImageView imageView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final TextView titleTextView;

  private InterestItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentImageView imageView, @NonNull TextView numberTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.numberTextView = numberTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView only on request; a true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.interest_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order imageView, numberTextView, titleTextView; id holds whichever one
    // is found missing first.
    missingId: {
      id = R.id.imageView;
      ContentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a non-RelativeLayout root throws
      // ClassCastException.
      return new InterestItemLayoutBinding((RelativeLayout) rootView, imageView, numberTextView,
          titleTextView);
    }
    // Reached only through a break; the message names the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
