/*
 * Binds the main_tab_fragment layout under a RelativeLayout root. The layout holds six ImageViews,
 * a badge TextView, several LinearLayout and FrameLayout containers, the app's
 * PodCastBottomBarView, another RelativeLayout, and a SlidingUpPanelLayout from a third-party
 * library. inflate produces the view tree and hands it to bind. bind resolves fifteen children by
 * id in a fixed order and constructs the binding only after every one is found. The resulting
 * object never changes and only exposes those references together with the root.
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

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import m.sanook.com.R;
import m.sanook.com.view.PodCastBottomBarView;

public final class MainTabFragmentBinding implements ViewBinding {
  /**
   * The top element of the inflated tree, returned by getRoot; this is the view a caller adds to
   * or removes from a hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final ImageView historyImageView;

  @NonNull
  public final ImageView homeImageView;

  @NonNull
  public final ImageView lottoImageView;

  @NonNull
  public final ImageView notificationImageView;

  /**
   * Found by child lookup, so it is a descendant of rootView rather than the same object, even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final PodCastBottomBarView podcastBottomBarView;

  @NonNull
  public final FrameLayout podcastContainer;

  @NonNull
  public final ImageView podcastsImageView;

  @NonNull
  public final ImageView settingImageView;

  /**
   * Looked up under the id sliding_layout, unlike the other children, whose ids match their field
   * names.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  private MainTabFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView badgeTextView,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout bottomBarLayout,
      @NonNull FrameLayout container, @NonNull LinearLayout dragView,
      @NonNull ImageView historyImageView, @NonNull ImageView homeImageView,
      @NonNull ImageView lottoImageView, @NonNull ImageView notificationImageView,
      @NonNull RelativeLayout parentLayout, @NonNull PodCastBottomBarView podcastBottomBarView,
      @NonNull FrameLayout podcastContainer, @NonNull ImageView podcastsImageView,
      @NonNull ImageView settingImageView, @NonNull SlidingUpPanelLayout slidingLayout) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.bottomBar = bottomBar;
    this.bottomBarLayout = bottomBarLayout;
    this.container = container;
    this.dragView = dragView;
    this.historyImageView = historyImageView;
    this.homeImageView = homeImageView;
    this.lottoImageView = lottoImageView;
    this.notificationImageView = notificationImageView;
    this.parentLayout = parentLayout;
    this.podcastBottomBarView = podcastBottomBarView;
    this.podcastContainer = podcastContainer;
    this.podcastsImageView = podcastsImageView;
    this.settingImageView = settingImageView;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned root is the layout's own RelativeLayout.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups run in this order, and the first null ends the block with id still set
    // to that child's id. For example, if bottomBar and every later child exist but badgeTextView
    // does not, binding stops at once, and the message names R.id.badgeTextView without any
    // further lookups being tried.
    missingId: {
      id = R.id.badgeTextView;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomBarLayout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.historyImageView;
      ImageView historyImageView = ViewBindings.findChildViewById(rootView, id);
      if (historyImageView == null) {
        break missingId;
      }

      id = R.id.homeImageView;
      ImageView homeImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeImageView == null) {
        break missingId;
      }

      id = R.id.lottoImageView;
      ImageView lottoImageView = ViewBindings.findChildViewById(rootView, id);
      if (lottoImageView == null) {
        break missingId;
      }

      id = R.id.notificationImageView;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.podcastBottomBarView;
      // The lookup's generic result is cast to the app's own view class at this assignment. A view
      // with this id of another class throws ClassCastException here rather than producing a null.
      PodCastBottomBarView podcastBottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (podcastBottomBarView == null) {
        break missingId;
      }

      id = R.id.podcastContainer;
      FrameLayout podcastContainer = ViewBindings.findChildViewById(rootView, id);
      if (podcastContainer == null) {
        break missingId;
      }

      id = R.id.podcastsImageView;
      ImageView podcastsImageView = ViewBindings.findChildViewById(rootView, id);
      if (podcastsImageView == null) {
        break missingId;
      }

      id = R.id.settingImageView;
      ImageView settingImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingImageView == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor below means every one of the fifteen references is
      // non-null.
      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      // The constructor argument order must match the parameter order exactly. Several parameters
      // share a type, such as six ImageViews and two FrameLayouts, so a swap would compile but
      // bind the wrong views.
      return new MainTabFragmentBinding((RelativeLayout) rootView, badgeTextView, bottomBar,
          bottomBarLayout, container, dragView, historyImageView, homeImageView, lottoImageView,
          notificationImageView, parentLayout, podcastBottomBarView, podcastContainer,
          podcastsImageView, settingImageView, slidingLayout);
    }
    // getResourceName converts the stored int id into a package:id/name string, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
