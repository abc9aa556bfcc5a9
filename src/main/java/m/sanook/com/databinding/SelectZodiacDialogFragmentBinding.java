/*
 * Binds the select_zodiac_dialog_fragment layout to four typed child views under a
 * NestedScrollView root. inflate turns the layout resource into a view tree, optionally adds it to
 * a parent, and delegates to bind. bind resolves the close image, animated parent view, parent
 * layout and title by id in that order. Only a complete set reaches the private constructor. The
 * first missing child stops bind with a NullPointerException naming its id.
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
import m.sanook.com.view.animateView.ParentAnimateView;

public final class SelectZodiacDialogFragmentBinding implements ViewBinding {
  /**
   * Root view given back by getRoot. It is the view passed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ParentAnimateView parentAnimateView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleTextView;

  private SelectZodiacDialogFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeImageView, @NonNull ParentAnimateView parentAnimateView,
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
  public static SelectZodiacDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectZodiacDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. This keeps the returned view the layout's root, which bind
    // needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.select_zodiac_dialog_fragment, parent, false);
    // Requires a non-null parent; a null one throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectZodiacDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Stops at the first child not found. If closeImageView is missing, no later lookup runs and
    // its id is reported.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.parentAnimateView;
      ParentAnimateView parentAnimateView = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the root view is not a NestedScrollView.
      return new SelectZodiacDialogFragmentBinding((NestedScrollView) rootView, closeImageView,
          parentAnimateView, parentLayout, titleTextView);
    }
    // Only reached after a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
