/*
 * Holds typed references to the views of the swipe_gallery_pager_fragment layout, so callers can
 * reach them without their own lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up nine child views by id in a fixed order, takes one more field from
 * the root itself, and passes everything to the private constructor. If any lookup finds nothing,
 * bind throws instead of returning a partial binding, so every public field of a returned instance
 * is non-null.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.HackyViewPager;

public final class SwipeGalleryPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdsLayout;

  @NonNull
  public final RelativeLayout eventLayout;

  @NonNull
  public final RelativeLayout fmMask;

  @NonNull
  public final ImageView gridImageView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView pagerTextView;

  /**
   * This is the same object as the root, not a separate child, because bind assigns it by casting
   * the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final HackyViewPager viewPager;

  private SwipeGalleryPagerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdsLayout, @NonNull RelativeLayout eventLayout,
      @NonNull RelativeLayout fmMask, @NonNull ImageView gridImageView,
      @NonNull ImageView leftImageView, @NonNull TextView pagerTextView,
      @NonNull RelativeLayout parentLayout, @NonNull ImageView shareImageView,
      @NonNull LinearLayout shareLayout, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.bannerAdsLayout = bannerAdsLayout;
    this.eventLayout = eventLayout;
    this.fmMask = fmMask;
    this.gridImageView = gridImageView;
    this.leftImageView = leftImageView;
    this.pagerTextView = pagerTextView;
    this.parentLayout = parentLayout;
    this.shareImageView = shareImageView;
    this.shareLayout = shareLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeGalleryPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeGalleryPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies LayoutParams for
    // the root. Attaching is then done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_gallery_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeGalleryPagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup fails and the block is left, id still holds the
    // view that was not found. Lookups run in this order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.bannerAdsLayout;
      FrameLayout bannerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsLayout == null) {
        break missingId;
      }

      id = R.id.eventLayout;
      RelativeLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.fmMask;
      RelativeLayout fmMask = ViewBindings.findChildViewById(rootView, id);
      if (fmMask == null) {
        break missingId;
      }

      id = R.id.gridImageView;
      ImageView gridImageView = ViewBindings.findChildViewById(rootView, id);
      if (gridImageView == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.pagerTextView;
      TextView pagerTextView = ViewBindings.findChildViewById(rootView, id);
      if (pagerTextView == null) {
        break missingId;
      }

      // A cast cannot yield null, so no check follows. A wrong root type throws here instead of
      // reaching the missing-view exception below.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SwipeGalleryPagerFragmentBinding((RelativeLayout) rootView, bannerAdsLayout,
          eventLayout, fmMask, gridImageView, leftImageView, pagerTextView, parentLayout,
          shareImageView, shareLayout, viewPager);
    }
    // For example, if fmMask is absent, the block exits with id equal to R.id.fmMask, and the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
