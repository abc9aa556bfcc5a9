/*
 * Gives typed access to the views of the base_lotto_actionbar_activity layout. inflate builds the
 * view tree and passes its root to bind. bind finds six required views by id below a LinearLayout
 * root. The first lookup that fails stops the search and raises an error naming that id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for base_lotto_actionbar_activity.
 */
public final class BaseLottoActionbarActivityBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind. A root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDownImageView;

  @NonNull
  public final ImageView arrowUpImageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView titleTextView;

  private BaseLottoActionbarActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowDownImageView, @NonNull ImageView arrowUpImageView,
      @NonNull FrameLayout container, @NonNull ImageView leftImageView,
      @NonNull ImageView rightButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowDownImageView = arrowDownImageView;
    this.arrowUpImageView = arrowUpImageView;
    this.container = container;
    this.leftImageView = leftImageView;
    this.rightButton = rightButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLottoActionbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLottoActionbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. With attachToParent true, the parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.base_lotto_actionbar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLottoActionbarActivityBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the error after a break can name it.
    int id;
    // Any missing view breaks out of the block. Only a complete set of six reaches the
    // constructor.
    missingId: {
      id = R.id.arrowDownImageView;
      // Looks among the root's descendants only.
      ImageView arrowDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownImageView == null) {
        break missingId;
      }

      id = R.id.arrowUpImageView;
      ImageView arrowUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpImageView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The view arguments follow the same order as the fields.
      return new BaseLottoActionbarActivityBinding((LinearLayout) rootView, arrowDownImageView,
          arrowUpImageView, container, leftImageView, rightButton, titleTextView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
