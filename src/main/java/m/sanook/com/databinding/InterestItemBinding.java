/*
 * Binds the interest_item layout: a LinearLayout root holding a RoundRectCornerSquareImageView and
 * a TextView for the category name. The inflate methods inflate the layout and pass the root to
 * bind, which requires both children and reports the first missing one by resource name.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.RoundRectCornerSquareImageView;

public final class InterestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field has the app's own view type; if the view at this id has another type, the
   * assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final RoundRectCornerSquareImageView categoryImageView;

  @NonNull
  public final TextView categoryNameTextView;

  private InterestItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRectCornerSquareImageView categoryImageView,
      @NonNull TextView categoryNameTextView) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.categoryNameTextView = categoryNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so bind sees the same root either way; a true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.interest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestItemBinding bind(@NonNull View rootView) {
    int id;
    // categoryImageView is checked before categoryNameTextView, so when both are absent the
    // message names the image view.
    missingId: {
      id = R.id.categoryImageView;
      RoundRectCornerSquareImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryNameTextView;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike InterestItemLayoutBinding, whose root is a
      // RelativeLayout; the wrong root type throws ClassCastException.
      return new InterestItemBinding((LinearLayout) rootView, categoryImageView,
          categoryNameTextView);
    }
    // The integer id becomes its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
