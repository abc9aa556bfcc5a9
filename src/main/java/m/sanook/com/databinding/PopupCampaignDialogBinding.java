/*
 * Binds the views of the popup_campaign_dialog layout to typed fields so callers do not have to
 * look each view up. Callers get an instance either through inflate, which builds the layout and
 * then delegates to bind, or by calling bind on a view tree they already inflated. Only bind
 * reaches the private constructor, and it does so only after both image views are found beneath
 * the root. If either one is absent, bind throws with the missing view's resource name instead.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PopupCampaignDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView popupImageView;

  private PopupCampaignDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImageView, @NonNull RelativeLayout parentLayout,
      @NonNull ImageView popupImageView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.parentLayout = parentLayout;
    this.popupImageView = popupImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCampaignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCampaignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. The view is
    // attached on the next line only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.popup_campaign_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCampaignDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the last lookup, so a break out of this block leaves it naming the
    // view that was not found. For example, if closeImageView is found but popupImageView is not,
    // the message names popupImageView.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // parentLayout is the root view itself, not a child, so it and getRoot() refer to the same
      // object. This cast runs only after closeImageView was found.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.popupImageView;
      ImageView popupImageView = ViewBindings.findChildViewById(rootView, id);
      if (popupImageView == null) {
        break missingId;
      }

      return new PopupCampaignDialogBinding((RelativeLayout) rootView, closeImageView,
          parentLayout, popupImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
