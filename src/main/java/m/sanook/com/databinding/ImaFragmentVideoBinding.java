/*
 * Holds typed references to the views of the ima_fragment_video layout, so callers do not have to
 * look each one up. Both inflate methods inflate that layout and pass its root to bind. bind looks
 * up every required child by id, throws if any is missing, and otherwise builds the binding. The
 * root must be a LinearLayout, and it is exposed both through getRoot and as videoExampleLayout.
 * All fields are final and set only by the private constructor, so a binding is obtained only
 * through inflate or bind.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.videoPlayer.ima.SampleVideoPlayer;
import m.sanook.com.videoPlayer.ima.VideoPlayerWithAdPlayback;

public final class ImaFragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adUiContainer;

  @NonNull
  public final LinearLayout companionAdSlot;

  @NonNull
  public final TextView companionPlaceholder;

  @NonNull
  public final RelativeLayout mask;

  @NonNull
  public final LinearLayout playBG;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final RelativeLayout videoContainer;

  /**
   * This is the same object as the root rather than a separate child; bind casts the root instead
   * of searching for an id, so this field can never be reported missing.
   */
  @NonNull
  public final LinearLayout videoExampleLayout;

  @NonNull
  public final SampleVideoPlayer videoPlayer;

  @NonNull
  public final VideoPlayerWithAdPlayback videoPlayerWithAdPlayback;

  private ImaFragmentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adUiContainer, @NonNull LinearLayout companionAdSlot,
      @NonNull TextView companionPlaceholder, @NonNull RelativeLayout mask,
      @NonNull LinearLayout playBG, @NonNull ImageButton playButton,
      @NonNull RelativeLayout videoContainer, @NonNull LinearLayout videoExampleLayout,
      @NonNull SampleVideoPlayer videoPlayer,
      @NonNull VideoPlayerWithAdPlayback videoPlayerWithAdPlayback) {
    this.rootView = rootView;
    this.adUiContainer = adUiContainer;
    this.companionAdSlot = companionAdSlot;
    this.companionPlaceholder = companionPlaceholder;
    this.mask = mask;
    this.playBG = playBG;
    this.playButton = playButton;
    this.videoContainer = videoContainer;
    this.videoExampleLayout = videoExampleLayout;
    this.videoPlayer = videoPlayer;
    this.videoPlayerWithAdPlayback = videoPlayerWithAdPlayback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImaFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImaFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the root is added by hand
    // afterwards, so bind always receives the new root. Passing the parent still lets the inflater
    // build layout params for the root. If attachToParent is true while parent is null, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.ima_fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImaFragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view's id, and the code after the block turns it into the message. The lookups run in the
    // order listed: if both adUiContainer and mask are absent, the message names adUiContainer.
    missingId: {
      id = R.id.adUiContainer;
      FrameLayout adUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (adUiContainer == null) {
        break missingId;
      }

      id = R.id.companionAdSlot;
      LinearLayout companionAdSlot = ViewBindings.findChildViewById(rootView, id);
      if (companionAdSlot == null) {
        break missingId;
      }

      id = R.id.companionPlaceholder;
      TextView companionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (companionPlaceholder == null) {
        break missingId;
      }

      id = R.id.mask;
      RelativeLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.playBG;
      LinearLayout playBG = ViewBindings.findChildViewById(rootView, id);
      if (playBG == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants. If the root is not a LinearLayout, this cast throws ClassCastException.
      LinearLayout videoExampleLayout = (LinearLayout) rootView;

      id = R.id.videoPlayer;
      SampleVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerWithAdPlayback;
      VideoPlayerWithAdPlayback videoPlayerWithAdPlayback = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerWithAdPlayback == null) {
        break missingId;
      }

      return new ImaFragmentVideoBinding((LinearLayout) rootView, adUiContainer, companionAdSlot,
          companionPlaceholder, mask, playBG, playButton, videoContainer, videoExampleLayout,
          videoPlayer, videoPlayerWithAdPlayback);
    }
    // This is reached only through a break; getResourceName converts the integer id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means a caller never receives a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
