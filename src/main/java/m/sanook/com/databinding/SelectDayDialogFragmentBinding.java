/*
 * Binds the select_day_dialog_fragment layout, whose root is a NestedScrollView, to four typed
 * child fields. Inflating goes through inflate, which passes the new root to bind. bind looks up
 * every child by id, and only when all four are found does it build the binding through the
 * private constructor. A child that cannot be found makes bind throw a NullPointerException naming
 * its resource id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.animateView.ParentCenterAnimateView;

public final class SelectDayDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. Unlike the children, it is taken from the inflater or
   * from the caller of bind, not looked up.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ParentCenterAnimateView parentAnimateView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleTextView;

  private SelectDayDialogFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeImageView, @NonNull ParentCenterAnimateView parentAnimateView,
      @NonNull RelativeLayout parentLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.parentAnimateView = parentAnimateView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's root rather than the parent.
    // The manual addView below then attaches it, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.select_day_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDayDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The first missing id in this order ends the block. For example, with parentLayout and
    // titleTextView both absent, the message names parentLayout.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.parentAnimateView;
      ParentCenterAnimateView parentAnimateView = ViewBindings.findChildViewById(rootView, id);
      if (parentAnimateView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new SelectDayDialogFragmentBinding((NestedScrollView) rootView, closeImageView,
          parentAnimateView, parentLayout, titleTextView);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
