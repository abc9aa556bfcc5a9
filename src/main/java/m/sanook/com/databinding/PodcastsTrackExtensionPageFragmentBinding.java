/*
 * Keeps direct references to the views of the podcasts_track_extension_page_fragment layout so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree from
 * that layout and pass it to bind. bind finds each required child by resource id, wraps the
 * playerView child in a PodcastsPlayerBottomPlayerBinding, and hands everything to the private
 * constructor. Because bind stops at the first view it cannot find, a returned object has every
 * field set, and all of them point into the same tree rooted at getRoot().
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

public final class PodcastsTrackExtensionPageFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to RelativeLayout, so this is the view
   * given to bind or produced by inflate.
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
  public final SwitchCompat autoPlaySwitch;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ImageView collapsedImageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ContentImageView contentThumbnail;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final LinearLayout footerViewLayout;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView nextTrackTextView;

  /**
   * Not looked up by id: bind stores the root view itself here, so parentLayout and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout partnerLayout;

  /**
   * Holds a nested binding rather than a View. bind finds the playerView child, passes it to
   * PodcastsPlayerBottomPlayerBinding.bind and stores the result.
   */
  @NonNull
  public final PodcastsPlayerBottomPlayerBinding playerView;

  @NonNull
  public final RelativeLayout progressLoadingLayout;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  @NonNull
  public final TextView titleNextTrackTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned non-null.
   */
  private PodcastsTrackExtensionPageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CircleImageView authorImageView,
      @NonNull TextView authorTextView, @NonNull SwitchCompat autoPlaySwitch,
      @NonNull TextView bodyTextView, @NonNull ImageView collapsedImageView,
      @NonNull FrameLayout container, @NonNull ContentImageView contentThumbnail,
      @NonNull LinearLayout dragView, @NonNull LinearLayout footerViewLayout,
      @NonNull ImageView leftImageView, @NonNull RelativeLayout mainLayout,
      @NonNull TextView nextTrackTextView, @NonNull RelativeLayout parentLayout,
      @NonNull LinearLayout partnerLayout, @NonNull PodcastsPlayerBottomPlayerBinding playerView,
      @NonNull RelativeLayout progressLoadingLayout, @NonNull ImageView rightButton,
      @NonNull NestedScrollView scrollView, @NonNull SlidingUpPanelLayout slidingUpPanelLayout,
      @NonNull TextView titleNextTrackTextView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authorImageView = authorImageView;
    this.authorTextView = authorTextView;
    this.autoPlaySwitch = autoPlaySwitch;
    this.bodyTextView = bodyTextView;
    this.collapsedImageView = collapsedImageView;
    this.container = container;
    this.contentThumbnail = contentThumbnail;
    this.dragView = dragView;
    this.footerViewLayout = footerViewLayout;
    this.leftImageView = leftImageView;
    this.mainLayout = mainLayout;
    this.nextTrackTextView = nextTrackTextView;
    this.parentLayout = parentLayout;
    this.partnerLayout = partnerLayout;
    this.playerView = playerView;
    this.progressLoadingLayout = progressLoadingLayout;
    this.rightButton = rightButton;
    this.scrollView = scrollView;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
    this.titleNextTrackTextView = titleNextTrackTextView;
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
   * Same as inflate(inflater, null, false). With no parent, the layout's root gets no layout
   * params from a container and is not attached anywhere.
   */
  @NonNull
  public static PodcastsTrackExtensionPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, then attaches by calling parent.addView when asked.
   * With true, LayoutInflater would return parent instead of the layout's own root, and bind would
   * search and cast the wrong view. parent is still passed to inflate so the root's layout params
   * are created for that container. attachToParent true needs a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static PodcastsTrackExtensionPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcasts_track_extension_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child and throws NullPointerException naming the first one absent. For
   * example, a tree with no appbar child fails on the very first lookup and reports the appbar
   * resource name. rootView must be a RelativeLayout, or the cast for parentLayout throws
   * ClassCastException.
   */
  @NonNull
  public static PodcastsTrackExtensionPageFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its resource id held in id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. Moving a lookup above its id assignment would make the error report the previous
      // view instead.
      id = R.id.appbar;
      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // another class under this id throws ClassCastException here instead of returning null.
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

      id = R.id.autoPlaySwitch;
      SwitchCompat autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.collapsedImageView;
      ImageView collapsedImageView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedImageView == null) {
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

      id = R.id.footerViewLayout;
      LinearLayout footerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerViewLayout == null) {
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

      id = R.id.nextTrackTextView;
      TextView nextTrackTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextTrackTextView == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is rootView itself. A rootView that is not
      // a RelativeLayout fails at this cast.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.partnerLayout;
      LinearLayout partnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      View playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Its result,
      // not the raw view, becomes the playerView field.
      PodcastsPlayerBottomPlayerBinding bindingPlayerView = PodcastsPlayerBottomPlayerBinding.bind(playerView);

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

      id = R.id.titleNextTrackTextView;
      TextView titleNextTrackTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleNextTrackTextView == null) {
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

      // Reached only when every lookup succeeded. rootView is cast again here, so the rootView and
      // parentLayout fields receive the same object.
      return new PodcastsTrackExtensionPageFragmentBinding((RelativeLayout) rootView, appbar,
          authorImageView, authorTextView, autoPlaySwitch, bodyTextView, collapsedImageView,
          container, contentThumbnail, dragView, footerViewLayout, leftImageView, mainLayout,
          nextTrackTextView, parentLayout, partnerLayout, bindingPlayerView, progressLoadingLayout,
          rightButton, scrollView, slidingUpPanelLayout, titleNextTrackTextView, titleTextView,
          toolbar, toolbarLayout);
    }
    // getResourceName turns the saved id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
