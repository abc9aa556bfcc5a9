/*
 * Wraps the view tree of recommend_header_layout and keeps typed references to its slider, its two
 * pager indicators and four included sub-layouts. Each sub-layout gets its own nested binding.
 * Callers either inflate, which builds the tree and then binds it, or call bind on a tree that
 * already exists. Binding looks up every required child once, in a fixed order, and stops at the
 * first id it cannot find by throwing with that id's resource name, so no public field is ever
 * null.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.Indicators.PagerIndicator;

import m.sanook.com.R;
import m.sanook.com.view.sliderGallery.SliderLayout;

public final class RecommendHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerLottoLayoutBinding fmBannerLotto;

  @NonNull
  public final ContentInterestItemLayoutBinding interestLayout;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final PagerIndicator pagerIndicatorDark;

  @NonNull
  public final PreCheckBannerLottoLayoutBinding preCheckBannerLotto;

  @NonNull
  public final ReferrerCampaignLayoutBinding referrerLayout;

  @NonNull
  public final SliderLayout slider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RecommendHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BannerLottoLayoutBinding fmBannerLotto,
      @NonNull ContentInterestItemLayoutBinding interestLayout,
      @NonNull PagerIndicator pagerIndicator, @NonNull PagerIndicator pagerIndicatorDark,
      @NonNull PreCheckBannerLottoLayoutBinding preCheckBannerLotto,
      @NonNull ReferrerCampaignLayoutBinding referrerLayout, @NonNull SliderLayout slider) {
    this.rootView = rootView;
    this.fmBannerLotto = fmBannerLotto;
    this.interestLayout = interestLayout;
    this.pagerIndicator = pagerIndicator;
    this.pagerIndicatorDark = pagerIndicatorDark;
    this.preCheckBannerLotto = preCheckBannerLotto;
    this.referrerLayout = referrerLayout;
    this.slider = slider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot stays
    // false so the returned view is the inflated root and not the parent. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.recommend_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id holding
    // the first id not found. For example, if fmBannerLotto is found but interestLayout is not,
    // the message names interestLayout.
    missingId: {
      id = R.id.fmBannerLotto;
      View fmBannerLotto = ViewBindings.findChildViewById(rootView, id);
      if (fmBannerLotto == null) {
        break missingId;
      }
      // The found view is wrapped by the included layout's own bind, so any exception from that
      // nested call leaves this method before the later ids are checked.
      BannerLottoLayoutBinding binding_fmBannerLotto = BannerLottoLayoutBinding.bind(fmBannerLotto);

      id = R.id.interestLayout;
      View interestLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestLayout == null) {
        break missingId;
      }
      ContentInterestItemLayoutBinding binding_interestLayout = ContentInterestItemLayoutBinding.bind(interestLayout);

      id = R.id.pagerIndicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.pagerIndicatorDark;
      PagerIndicator pagerIndicatorDark = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorDark == null) {
        break missingId;
      }

      id = R.id.preCheckBannerLotto;
      View preCheckBannerLotto = ViewBindings.findChildViewById(rootView, id);
      if (preCheckBannerLotto == null) {
        break missingId;
      }
      PreCheckBannerLottoLayoutBinding binding_preCheckBannerLotto = PreCheckBannerLottoLayoutBinding.bind(preCheckBannerLotto);

      id = R.id.referrerLayout;
      View referrerLayout = ViewBindings.findChildViewById(rootView, id);
      if (referrerLayout == null) {
        break missingId;
      }
      ReferrerCampaignLayoutBinding binding_referrerLayout = ReferrerCampaignLayoutBinding.bind(referrerLayout);

      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException and not with the missing-id message.
      return new RecommendHeaderLayoutBinding((LinearLayout) rootView, binding_fmBannerLotto,
          binding_interestLayout, pagerIndicator, pagerIndicatorDark, binding_preCheckBannerLotto,
          binding_referrerLayout, slider);
    }
    // getResourceName returns the package:type/entry form, such as package:id/slider, so the
    // message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
