/*
 * Binds referrer_campaign_layout, a LinearLayout whose one required child is the bannerLotto
 * image. RecommendHeaderLayoutBinding.bind calls this on its included referrerLayout view, so a
 * missing bannerLotto here stops the whole header binding.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class ReferrerCampaignLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerLotto;

  private ReferrerCampaignLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bannerLotto) {
    this.rootView = rootView;
    this.bannerLotto = bannerLotto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferrerCampaignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerCampaignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referrer_campaign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrerCampaignLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the failure path can only ever name bannerLotto.
    missingId: {
      id = R.id.bannerLotto;
      ImageView bannerLotto = ViewBindings.findChildViewById(rootView, id);
      if (bannerLotto == null) {
        break missingId;
      }

      // Throws ClassCastException if the included view's root is not a LinearLayout.
      return new ReferrerCampaignLayoutBinding((LinearLayout) rootView, bannerLotto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
