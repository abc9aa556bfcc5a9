/*
 * Binds the select_zodiac_chinese_dialog_fragment layout to typed fields for its close image,
 * animated parent view, parent layout and title text. inflate creates the tree from the layout
 * resource and hands its root to bind. bind finds each child under that root by id and builds the
 * binding through the private constructor. If a child is absent, bind throws a
 * NullPointerException carrying that child's resource name.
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

public final class SelectZodiacChineseDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts the given view to
   * NestedScrollView to fill it.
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

  private SelectZodiacChineseDialogFragmentBinding(@NonNull NestedScrollView rootView,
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
  public static SelectZodiacChineseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectZodiacChineseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Passing the parent still lets the inflater build layout params
    // for the root, and the addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.select_zodiac_chinese_dialog_fragment, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectZodiacChineseDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Each lookup sets id before searching, so when a null breaks out, id names the view that
    // failed. Lookups stop at the first miss.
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

      // A root of any other type than NestedScrollView makes this cast throw ClassCastException.
      return new SelectZodiacChineseDialogFragmentBinding((NestedScrollView) rootView, closeImageView,
          parentAnimateView, parentLayout, titleTextView);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
