/*
 * Binds the campaign_reward_code_dialog_fragment layout, whose root is a RelativeLayout. bind
 * treats that root as parentLayout and looks up only one child, campaignImageView, by id. If that
 * child is missing, bind throws with its resource name. inflate builds the tree and passes it to
 * bind.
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

/**
 * Binding for campaign_reward_code_dialog_fragment.
 */
public final class CampaignRewardCodeDialogFragmentBinding implements ViewBinding {
  /**
   * The same view as parentLayout, because both come from the one root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView campaignImageView;

  @NonNull
  public final RelativeLayout parentLayout;

  private CampaignRewardCodeDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView campaignImageView, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.campaignImageView = campaignImageView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignRewardCodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignRewardCodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so that attaching is done only through the explicit addView below. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.campaign_reward_code_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignRewardCodeDialogFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup that failed, for the error message.
    int id;
    missingId: {
      // parentLayout is not looked up by id. It is the root cast to RelativeLayout, and a root of
      // another type throws ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.campaignImageView;
      // Searches only below the root.
      ImageView campaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageView == null) {
        break missingId;
      }

      return new CampaignRewardCodeDialogFragmentBinding((RelativeLayout) rootView,
          campaignImageView, parentLayout);
    }
    // With campaignImageView as the only lookup, this message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
