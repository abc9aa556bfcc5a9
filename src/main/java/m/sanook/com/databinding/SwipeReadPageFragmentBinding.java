/*
 * Holds typed references to the views of the swipe_read_page_fragment layout, including a sliding
 * panel, a custom pager and a podcast bar view. The inflate overloads create the view tree and
 * hand its root to bind. bind resolves eight child views by id, one after another, and builds the
 * binding only when all of them are found; otherwise it throws. A returned instance therefore has
 * every public field non-null, and it holds nothing but these final references.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import m.sanook.com.R;
import m.sanook.com.view.PodCastBottomBarView;
import m.sanook.com.view.SwipeViewPager;

public final class SwipeReadPageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout PodcastContainer;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final RelativeLayout parentSwipeViewPager;

  @NonNull
  public final PodCastBottomBarView podcastBottomBarView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  @NonNull
  public final SwipeViewPager swipePager;

  private SwipeReadPageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout PodcastContainer, @NonNull FrameLayout bottomBar,
      @NonNull LinearLayout dragView, @NonNull RelativeLayout parentSwipeViewPager,
      @NonNull PodCastBottomBarView podcastBottomBarView, @NonNull ProgressBar progressBar,
      @NonNull SlidingUpPanelLayout slidingUpPanelLayout, @NonNull SwipeViewPager swipePager) {
    this.rootView = rootView;
    this.PodcastContainer = PodcastContainer;
    this.bottomBar = bottomBar;
    this.dragView = dragView;
    this.parentSwipeViewPager = parentSwipeViewPager;
    this.podcastBottomBarView = podcastBottomBarView;
    this.progressBar = progressBar;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.swipePager = swipePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeReadPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeReadPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams during inflation. The root is
    // added to it afterwards and only if attachToParent is true, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.swipe_read_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeReadPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // All eight fields come from child lookups, none from the root itself. id always names the
    // view currently being resolved, which is what lets the code after the block report exactly
    // which one was absent.
    missingId: {
      id = R.id.PodcastContainer;
      FrameLayout PodcastContainer = ViewBindings.findChildViewById(rootView, id);
      if (PodcastContainer == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.parentSwipeViewPager;
      RelativeLayout parentSwipeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (parentSwipeViewPager == null) {
        break missingId;
      }

      id = R.id.podcastBottomBarView;
      PodCastBottomBarView podcastBottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (podcastBottomBarView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.slidingUpPanelLayout;
      SlidingUpPanelLayout slidingUpPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingUpPanelLayout == null) {
        break missingId;
      }

      id = R.id.swipePager;
      SwipeViewPager swipePager = ViewBindings.findChildViewById(rootView, id);
      if (swipePager == null) {
        break missingId;
      }

      // The root is cast here, after all lookups succeed. A layout with a missing child therefore
      // reports the missing id even if its root type is also wrong.
      return new SwipeReadPageFragmentBinding((RelativeLayout) rootView, PodcastContainer,
          bottomBar, dragView, parentSwipeViewPager, podcastBottomBarView, progressBar,
          slidingUpPanelLayout, swipePager);
    }
    // For example, if slidingUpPanelLayout is the first view not found, id holds
    // R.id.slidingUpPanelLayout, and the exception text carries its full resource name. Views
    // later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
