/*
 * Binds the podcasts_highlight_item layout: a RelativeLayout root with two relative layouts, a
 * PagerIndicator, a SliderLayout and an included slider item. The included item gets its own
 * PodcastsHighlightSliderItemBinding. inflate builds the layout and passes its root to bind, which
 * resolves the children in a fixed order. For the included item, bind delegates to
 * PodcastsHighlightSliderItemBinding.bind, so that item's inner views are checked too. A missing
 * view at either level ends binding with a NullPointerException naming that view's id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.Indicators.PagerIndicator;

import m.sanook.com.R;
import m.sanook.com.view.sliderGallery.SliderLayout;

public final class PodcastsHighlightItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout highlightSliderLayout;

  @NonNull
  public final RelativeLayout highlightThumbnailLayout;

  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final PodcastsHighlightSliderItemBinding podcastsHighlightSliderItem;

  @NonNull
  public final SliderLayout slider;

  private PodcastsHighlightItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout highlightSliderLayout,
      @NonNull RelativeLayout highlightThumbnailLayout, @NonNull PagerIndicator pagerIndicator,
      @NonNull PodcastsHighlightSliderItemBinding podcastsHighlightSliderItem,
      @NonNull SliderLayout slider) {
    this.rootView = rootView;
    this.highlightSliderLayout = highlightSliderLayout;
    this.highlightThumbnailLayout = highlightThumbnailLayout;
    this.pagerIndicator = pagerIndicator;
    this.podcastsHighlightSliderItem = podcastsHighlightSliderItem;
    this.slider = slider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsHighlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView throws NullPointerException. The inflater
   * itself never attaches the layout.
   */
  @NonNull
  public static PodcastsHighlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcasts_highlight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsHighlightItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id kept in `id`.
    int id;
    missingId: {
      id = R.id.highlightSliderLayout;
      RelativeLayout highlightSliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (highlightSliderLayout == null) {
        break missingId;
      }

      id = R.id.highlightThumbnailLayout;
      RelativeLayout highlightThumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (highlightThumbnailLayout == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The included item is found as a plain View and only then bound. If it exists but lacks one
      // of its own children, the nested bind throws with the inner id, before slider below is ever
      // checked.
      id = R.id.podcastsHighlightSliderItem;
      View podcastsHighlightSliderItem = ViewBindings.findChildViewById(rootView, id);
      if (podcastsHighlightSliderItem == null) {
        break missingId;
      }
      PodcastsHighlightSliderItemBinding binding_podcastsHighlightSliderItem = PodcastsHighlightSliderItemBinding.bind(podcastsHighlightSliderItem);

      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      return new PodcastsHighlightItemBinding((RelativeLayout) rootView, highlightSliderLayout,
          highlightThumbnailLayout, pagerIndicator, binding_podcastsHighlightSliderItem, slider);
    }
    // id holds the last id set before the break, e.g. R.id.pagerIndicator when the indicator is
    // the first absent view. getResourceName turns that id into its full package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
