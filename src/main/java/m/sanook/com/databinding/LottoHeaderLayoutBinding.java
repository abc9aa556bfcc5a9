/*
 * Holds typed references to the sixteen child views of the lotto_header_layout layout, whose root
 * is a LinearLayout. Callers can inflate the layout through either inflate overload, or pass a
 * view that is already inflated to bind. Both routes end in bind, which looks up every child by
 * its resource ID and only then calls the private constructor. All fields are final and set once,
 * so a binding always points at the views of the one root it was built from.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.Indicators.PagerIndicator;

import m.sanook.com.R;
import m.sanook.com.view.sliderGallery.SliderLayout;

public final class LottoHeaderLayoutBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind fills it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullDateTextView;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final LinearLayout preCheckBannerLottoLayout;

  @NonNull
  public final TextView preCheckBannerLottoTextView;

  @NonNull
  public final TextView prize1TextView;

  @NonNull
  public final TextView prizeFirst31TextView;

  @NonNull
  public final TextView prizeFirst32TextView;

  @NonNull
  public final TextView prizeLast2TextView;

  @NonNull
  public final TextView prizeLast31TextView;

  @NonNull
  public final TextView prizeLast32TextView;

  @NonNull
  public final TextView readMoreImageView;

  @NonNull
  public final LinearLayout searchLottoButton;

  @NonNull
  public final TextView searchLottoTextView;

  @NonNull
  public final ImageView shareImageViewButton;

  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final LinearLayout statLottoButton;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private LottoHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullDateTextView, @NonNull PagerIndicator pagerIndicator,
      @NonNull LinearLayout preCheckBannerLottoLayout,
      @NonNull TextView preCheckBannerLottoTextView, @NonNull TextView prize1TextView,
      @NonNull TextView prizeFirst31TextView, @NonNull TextView prizeFirst32TextView,
      @NonNull TextView prizeLast2TextView, @NonNull TextView prizeLast31TextView,
      @NonNull TextView prizeLast32TextView, @NonNull TextView readMoreImageView,
      @NonNull LinearLayout searchLottoButton, @NonNull TextView searchLottoTextView,
      @NonNull ImageView shareImageViewButton, @NonNull SliderLayout slider,
      @NonNull LinearLayout statLottoButton) {
    this.rootView = rootView;
    this.fullDateTextView = fullDateTextView;
    this.pagerIndicator = pagerIndicator;
    this.preCheckBannerLottoLayout = preCheckBannerLottoLayout;
    this.preCheckBannerLottoTextView = preCheckBannerLottoTextView;
    this.prize1TextView = prize1TextView;
    this.prizeFirst31TextView = prizeFirst31TextView;
    this.prizeFirst32TextView = prizeFirst32TextView;
    this.prizeLast2TextView = prizeLast2TextView;
    this.prizeLast31TextView = prizeLast31TextView;
    this.prizeLast32TextView = prizeLast32TextView;
    this.readMoreImageView = readMoreImageView;
    this.searchLottoButton = searchLottoButton;
    this.searchLottoTextView = searchLottoTextView;
    this.shareImageViewButton = shareImageViewButton;
    this.slider = slider;
    this.statLottoButton = statLottoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true. The parent is used only to build
    // layout params, and attaching happens in the next step. This way the view handed to bind is
    // the layout root itself, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.lotto_header_layout, parent, false);
    if (attachToParent) {
      // Adding the root after inflation makes it the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching. When the labeled block is left early, id
    // still holds the ID of the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path.
    // Lookups run in field order, so if several views are missing, only the first one in this
    // order is reported and the rest are never searched.
    missingId: {
      id = R.id.fullDateTextView;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the ID.
      TextView fullDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullDateTextView == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.preCheckBannerLottoLayout;
      LinearLayout preCheckBannerLottoLayout = ViewBindings.findChildViewById(rootView, id);
      if (preCheckBannerLottoLayout == null) {
        break missingId;
      }

      id = R.id.preCheckBannerLottoTextView;
      TextView preCheckBannerLottoTextView = ViewBindings.findChildViewById(rootView, id);
      if (preCheckBannerLottoTextView == null) {
        break missingId;
      }

      id = R.id.prize1TextView;
      TextView prize1TextView = ViewBindings.findChildViewById(rootView, id);
      if (prize1TextView == null) {
        break missingId;
      }

      id = R.id.prizeFirst3_1TextView;
      TextView prizeFirst31TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeFirst31TextView == null) {
        break missingId;
      }

      id = R.id.prizeFirst3_2TextView;
      TextView prizeFirst32TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeFirst32TextView == null) {
        break missingId;
      }

      id = R.id.prizeLast2TextView;
      TextView prizeLast2TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeLast2TextView == null) {
        break missingId;
      }

      id = R.id.prizeLast3_1TextView;
      TextView prizeLast31TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeLast31TextView == null) {
        break missingId;
      }

      id = R.id.prizeLast3_2TextView;
      TextView prizeLast32TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeLast32TextView == null) {
        break missingId;
      }

      id = R.id.readMoreImageView;
      TextView readMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreImageView == null) {
        break missingId;
      }

      id = R.id.searchLottoButton;
      LinearLayout searchLottoButton = ViewBindings.findChildViewById(rootView, id);
      if (searchLottoButton == null) {
        break missingId;
      }

      id = R.id.searchLottoTextView;
      TextView searchLottoTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchLottoTextView == null) {
        break missingId;
      }

      id = R.id.shareImageViewButton;
      ImageView shareImageViewButton = ViewBindings.findChildViewById(rootView, id);
      if (shareImageViewButton == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.statLottoButton;
      LinearLayout statLottoButton = ViewBindings.findChildViewById(rootView, id);
      if (statLottoButton == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new LottoHeaderLayoutBinding((LinearLayout) rootView, fullDateTextView, pagerIndicator,
          preCheckBannerLottoLayout, preCheckBannerLottoTextView, prize1TextView,
          prizeFirst31TextView, prizeFirst32TextView, prizeLast2TextView, prizeLast31TextView,
          prizeLast32TextView, readMoreImageView, searchLottoButton, searchLottoTextView,
          shareImageViewButton, slider, statLottoButton);
    }
    // Turns the numeric ID into its full resource name, in package:id/entry form, for example
    // ending in id/slider when the slider lookup failed. The message can then name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view ends in this NullPointerException, so a partly filled
    // binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
