/*
 * Keeps direct references to the views of the podcasts_track_full_page_fragment layout. The
 * inflate overloads create that tree and pass it to bind. bind resolves each required child by
 * resource id in a fixed sequence and feeds them to the private constructor. Unlike a nested
 * binding, the PodCastBottomBarView child is stored as the view object itself. A returned instance
 * therefore holds non-null references into one tree whose root is getRoot(), and any lookup that
 * fails ends construction with an exception instead of a partly filled object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;
import m.sanook.com.view.PodCastBottomBarView;

public final class PodcastsTrackFullPageFragmentBinding implements ViewBinding {
  /**
   * The tree's root. bind casts its argument to RelativeLayout, so this is exactly the view given
   * to bind or produced by inflate.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CircleImageView authorImageView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ContentImageView contentThumbnail;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Filled from rootView itself rather than an id lookup, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout partnerLayout;

  @NonNull
  public final TextView playTextView;

  /**
   * Stored as the custom view found under podcastBottomBarView. bind's assignment casts to
   * PodCastBottomBarView, so that id must refer to a view of this class.
   */
  @NonNull
  public final PodCastBottomBarView podcastBottomBarView;

  @NonNull
  public final RelativeLayout progressLoadingLayout;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, and only after all lookups succeeded.
   */
  private PodcastsTrackFullPageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CircleImageView authorImageView,
      @NonNull TextView authorTextView, @NonNull TextView bodyTextView,
      @NonNull FrameLayout bottomBar, @NonNull FrameLayout container,
      @NonNull ContentImageView contentThumbnail, @NonNull LinearLayout dragView,
      @NonNull ImageView leftImageView, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout parentLayout, @NonNull LinearLayout partnerLayout,
      @NonNull TextView playTextView, @NonNull PodCastBottomBarView podcastBottomBarView,
      @NonNull RelativeLayout progressLoadingLayout, @NonNull ImageView rightButton,
      @NonNull TextView rightTextView, @NonNull NestedScrollView scrollView,
      @NonNull SlidingUpPanelLayout slidingUpPanelLayout, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authorImageView = authorImageView;
    this.authorTextView = authorTextView;
    this.bodyTextView = bodyTextView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.contentThumbnail = contentThumbnail;
    this.dragView = dragView;
    this.leftImageView = leftImageView;
    this.mainLayout = mainLayout;
    this.parentLayout = parentLayout;
    this.partnerLayout = partnerLayout;
    this.playTextView = playTextView;
    this.podcastBottomBarView = podcastBottomBarView;
    this.progressLoadingLayout = progressLoadingLayout;
    this.rightButton = rightButton;
    this.rightTextView = rightTextView;
    this.scrollView = scrollView;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The layout's root is created without container
   * layout params and is left detached.
   */
  @NonNull
  public static PodcastsTrackFullPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here so inflate returns the layout's own root rather than parent.
   * Attaching, when requested, is done afterwards through parent.addView, so attachToParent true
   * requires a non-null parent. Passing parent to inflate still lets it build matching layout
   * params for the root.
   */
  @NonNull
  public static PodcastsTrackFullPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcasts_track_full_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView, returning a full binding or throwing
   * NullPointerException that names the first absent view. rootView must be a RelativeLayout, as
   * it is cast twice.
   */
  @NonNull
  public static PodcastsTrackFullPageFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its resource id held in id.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so that after a break it identifies the view that
      // was missing. If the bottomBar lookup returns null, for instance, id still holds
      // R.id.bottomBar when the exception is built.
      id = R.id.appbar;
      // The generic result is cast to the local variable's type. A child of the wrong class under
      // this id throws ClassCastException rather than being treated as missing.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.authorImageView;
      CircleImageView authorImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorImageView == null) {
        break missingId;
      }

      id = R.id.authorTextView;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentThumbnail;
      ContentImageView contentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contentThumbnail == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root itself, so there is nothing to look up or null-check. This cast is where a
      // non-RelativeLayout root fails.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.partnerLayout;
      LinearLayout partnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerLayout == null) {
        break missingId;
      }

      id = R.id.playTextView;
      TextView playTextView = ViewBindings.findChildViewById(rootView, id);
      if (playTextView == null) {
        break missingId;
      }

      id = R.id.podcastBottomBarView;
      // Found like any other child and kept as the view itself. No nested binding is created for
      // it.
      PodCastBottomBarView podcastBottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (podcastBottomBarView == null) {
        break missingId;
      }

      id = R.id.progressLoadingLayout;
      RelativeLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slidingUpPanelLayout;
      SlidingUpPanelLayout slidingUpPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingUpPanelLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Only reached once every lookup has produced a view. rootView is cast again for the
      // rootView field, so that field and parentLayout refer to the same object.
      return new PodcastsTrackFullPageFragmentBinding((RelativeLayout) rootView, appbar,
          authorImageView, authorTextView, bodyTextView, bottomBar, container, contentThumbnail,
          dragView, leftImageView, mainLayout, parentLayout, partnerLayout, playTextView,
          podcastBottomBarView, progressLoadingLayout, rightButton, rightTextView, scrollView,
          slidingUpPanelLayout, titleTextView, toolbar, toolbarLayout);
    }
    // Converts the saved id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
