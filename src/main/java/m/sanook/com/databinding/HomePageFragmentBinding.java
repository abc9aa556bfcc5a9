/*
 * Binds the home_page_fragment layout, rooted at a CoordinatorLayout, to typed fields for a
 * TabLayout, a ViewPager, several image, text and layout views, and a nested binding for the
 * appbarLayout child. Inflate builds the view tree and passes its root to bind. bind looks up nine
 * ids in a fixed order, stops at the first one missing, and otherwise builds the holder. The
 * nested holder is produced by AppbarLayoutBinding.bind on the found child, so that child's own
 * views are resolved within it.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import m.sanook.com.R;

public final class HomePageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Unlike the other fields, this holds a binding object for the appbarLayout child rather than
   * the view itself.
   */
  @NonNull
  public final AppbarLayoutBinding appbarLayout;

  @NonNull
  public final ImageView campaignOverlayImageView;

  @NonNull
  public final FrameLayout campaignOverlayLayout;

  @NonNull
  public final ImageView customCategoryImageView;

  @NonNull
  public final TextView interestTextView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout tabCategoryLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private HomePageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppbarLayoutBinding appbarLayout,
      @NonNull ImageView campaignOverlayImageView,
      @NonNull FrameLayout campaignOverlayLayout, @NonNull ImageView customCategoryImageView,
      @NonNull TextView interestTextView, @NonNull RelativeLayout parentLayout,
      @NonNull RelativeLayout tabCategoryLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.campaignOverlayImageView = campaignOverlayImageView;
    this.campaignOverlayLayout = campaignOverlayLayout;
    this.customCategoryImageView = customCategoryImageView;
    this.interestTextView = interestTextView;
    this.parentLayout = parentLayout;
    this.tabCategoryLayout = tabCategoryLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here. addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it names the view that was not
    // found. For example, a layout lacking tabLayout fails with id equal to R.id.tabLayout after
    // the seven earlier lookups succeeded.
    missingId: {
      id = R.id.appbarLayout;
      // Found as a plain View because it is only passed on to AppbarLayoutBinding.bind, not stored
      // directly.
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // the checks for campaignOverlayImageView and the later ids.
      AppbarLayoutBinding binding_appbarLayout = AppbarLayoutBinding.bind(appbarLayout);

      id = R.id.campaignOverlayImageView;
      ImageView campaignOverlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (campaignOverlayImageView == null) {
        break missingId;
      }

      id = R.id.campaignOverlayLayout;
      FrameLayout campaignOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignOverlayLayout == null) {
        break missingId;
      }

      id = R.id.customCategoryImageView;
      ImageView customCategoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (customCategoryImageView == null) {
        break missingId;
      }

      id = R.id.interestTextView;
      TextView interestTextView = ViewBindings.findChildViewById(rootView, id);
      if (interestTextView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.tabCategoryLayout;
      RelativeLayout tabCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabCategoryLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups and the nested bind succeeded. The cast requires the
      // root to be a CoordinatorLayout.
      return new HomePageFragmentBinding((CoordinatorLayout) rootView, binding_appbarLayout,
          campaignOverlayImageView, campaignOverlayLayout, customCategoryImageView,
          interestTextView, parentLayout, tabCategoryLayout, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
