/*
 * Gives typed access to the read_page_fragment views: an ObservableWebView inside a
 * NestedScrollView, a bottom app bar and bar with a share view, the flAds and flAdsBottom
 * FrameLayouts, video and non-video containers, a thumbnail ImageView, a loading layout and
 * taboolaContainer. inflate builds the tree and passes its root to bind. bind looks up each child
 * by ID in a fixed order and builds the binding only when all of them are present. parentReadPage
 * is the root RelativeLayout itself, the same object getRoot returns.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;
import m.sanook.com.view.webview_page.ObservableWebView;

public final class ReadPageFragmentBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot and also stored in the public parentReadPage field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout bottomAppbarLayout;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final FrameLayout flAds;

  @NonNull
  public final FrameLayout flAdsBottom;

  @NonNull
  public final FrameLayout nonVideoLayout;

  /**
   * Not found by ID: bind fills it by casting the root, so it never refers to a child view.
   */
  @NonNull
  public final RelativeLayout parentReadPage;

  @NonNull
  public final RelativeLayout progressLoadingLayout;

  @NonNull
  public final NestedScrollView scrollReadPage;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout taboolaContainer;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ImageView viewThumbLayout;

  @NonNull
  public final ObservableWebView wvReadPage;

  /**
   * Private so that only bind can construct an instance, and only after every lookup has
   * succeeded.
   */
  private ReadPageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout bottomAppbarLayout, @NonNull LinearLayout bottomBarLayout,
      @NonNull FrameLayout flAds, @NonNull FrameLayout flAdsBottom,
      @NonNull FrameLayout nonVideoLayout, @NonNull RelativeLayout parentReadPage,
      @NonNull RelativeLayout progressLoadingLayout, @NonNull NestedScrollView scrollReadPage,
      @NonNull LinearLayout share, @NonNull LinearLayout taboolaContainer,
      @NonNull RelativeLayout videoLayout, @NonNull ImageView viewThumbLayout,
      @NonNull ObservableWebView wvReadPage) {
    this.rootView = rootView;
    this.bottomAppbarLayout = bottomAppbarLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.flAds = flAds;
    this.flAdsBottom = flAdsBottom;
    this.nonVideoLayout = nonVideoLayout;
    this.parentReadPage = parentReadPage;
    this.progressLoadingLayout = progressLoadingLayout;
    this.scrollReadPage = scrollReadPage;
    this.share = share;
    this.taboolaContainer = taboolaContainer;
    this.videoLayout = videoLayout;
    this.viewThumbLayout = viewThumbLayout;
    this.wvReadPage = wvReadPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent false, so the root
    // is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's RelativeLayout root;
    // returning the parent instead would break the cast in bind.
    View root = inflater.inflate(R.layout.read_page_fragment, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadPageFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched; after a break it is the first missing one in the
    // lookup order below, and later IDs are never checked.
    int id;
    missingId: {
      id = R.id.bottomAppbarLayout;
      AppBarLayout bottomAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppbarLayout == null) {
        break missingId;
      }

      id = R.id.bottomBarLayout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.flAds;
      FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.flAdsBottom;
      FrameLayout flAdsBottom = ViewBindings.findChildViewById(rootView, id);
      if (flAdsBottom == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      FrameLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      // Casts the root rather than looking it up, so there is no null check; a root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining children are searched.
      RelativeLayout parentReadPage = (RelativeLayout) rootView;

      id = R.id.progressLoadingLayout;
      RelativeLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.scrollReadPage;
      NestedScrollView scrollReadPage = ViewBindings.findChildViewById(rootView, id);
      if (scrollReadPage == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.taboolaContainer;
      LinearLayout taboolaContainer = ViewBindings.findChildViewById(rootView, id);
      if (taboolaContainer == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.viewThumbLayout;
      ImageView viewThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewThumbLayout == null) {
        break missingId;
      }

      id = R.id.wvReadPage;
      // The lookup result is typed by this assignment, so a view with this ID of another class
      // fails with ClassCastException rather than with the missing-ID error below.
      ObservableWebView wvReadPage = ViewBindings.findChildViewById(rootView, id);
      if (wvReadPage == null) {
        break missingId;
      }

      return new ReadPageFragmentBinding((RelativeLayout) rootView, bottomAppbarLayout,
          bottomBarLayout, flAds, flAdsBottom, nonVideoLayout, parentReadPage,
          progressLoadingLayout, scrollReadPage, share, taboolaContainer, videoLayout,
          viewThumbLayout, wvReadPage);
    }
    // The resource name lookup turns, for example, a missing wvReadPage ID into its full name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
