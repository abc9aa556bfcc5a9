/*
 * Gives typed access to the views of the content_interest_item_layout layout. inflate builds the
 * view tree and passes its root to bind. bind looks up four views by id below a LinearLayout root,
 * and the first one not found ends the search with an exception naming it. getRoot returns the
 * root, which is a different view from parentLinearLayout.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for content_interest_item_layout.
 */
public final class ContentInterestItemLayoutBinding implements ViewBinding {
  /**
   * Cast from the root in bind. A root that is not a LinearLayout throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView interestTextView;

  /**
   * Found by id among the root's descendants. The lookup skips the root, so this view is never the
   * root itself.
   */
  @NonNull
  public final LinearLayout parentLinearLayout;

  private ContentInterestItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull TextView interestTextView, @NonNull LinearLayout parentLinearLayout) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.horizontalScrollView = horizontalScrollView;
    this.interestTextView = interestTextView;
    this.parentLinearLayout = parentLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInterestItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are left unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInterestItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.content_interest_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInterestItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the error after a break names the missing view.
    int id;
    // A null from any lookup breaks out of this block. Reaching the end builds the binding.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      // Typed as HorizontalScrollView. The result is not checked before it is assigned here.
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.interestTextView;
      TextView interestTextView = ViewBindings.findChildViewById(rootView, id);
      if (interestTextView == null) {
        break missingId;
      }

      id = R.id.parentLinearLayout;
      // Because the root is not searched, a layout whose only parentLinearLayout id sits on the
      // root fails this lookup.
      LinearLayout parentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLinearLayout == null) {
        break missingId;
      }

      return new ContentInterestItemLayoutBinding((LinearLayout) rootView, closeImageView,
          horizontalScrollView, interestTextView, parentLinearLayout);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
