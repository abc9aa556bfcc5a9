/*
 * Binds the podcasts_track_detail_page_fragment layout, the track playback page. It exposes the
 * auto-play switch, seek bar, time labels, control images, content image, next-track label,
 * RecyclerView and title. The inflate overloads build the view tree, optionally under a parent,
 * and delegate to bind. bind resolves fourteen children by id in a fixed order and passes them
 * with the root to the private constructor. Fifteen public final fields result, one of which,
 * parentLayout, is the root itself. If any required child cannot be found, bind throws with that
 * child's resource name, so a returned binding never holds a null view.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

public final class PodcastsTrackDetailPageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the appcompat SwitchCompat. bind casts the view with this id to that class, so a
   * plain Switch in the layout would fail with ClassCastException.
   */
  @NonNull
  public final SwitchCompat autoPlaySwitch;

  @NonNull
  public final ImageView backwardImageView;

  @NonNull
  public final ImageView collapsedImageView;

  /**
   * The app's own ContentImageView class. The layout must declare this exact type, or a subclass,
   * for the cast in bind.
   */
  @NonNull
  public final ContentImageView contentImageView;

  @NonNull
  public final TextView currentTextView;

  @NonNull
  public final ImageView forwardImageView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView maxTextView;

  @NonNull
  public final TextView nextTrackTextView;

  /**
   * Not looked up by id: bind assigns the root view here, so it is the same object as rootView and
   * getRoot.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView trackDetailTitleTextView;

  /**
   * The parameters include several ImageViews and TextViews, so two same-typed arguments could be
   * swapped without a compile error. The order must match the call in bind.
   */
  private PodcastsTrackDetailPageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat autoPlaySwitch, @NonNull ImageView backwardImageView,
      @NonNull ImageView collapsedImageView, @NonNull ContentImageView contentImageView,
      @NonNull TextView currentTextView, @NonNull ImageView forwardImageView,
      @NonNull ImageView leftImageView, @NonNull TextView maxTextView,
      @NonNull TextView nextTrackTextView, @NonNull LinearLayout parentLayout,
      @NonNull ImageView playImageView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView rightButton, @NonNull SeekBar seekBar,
      @NonNull TextView trackDetailTitleTextView) {
    this.rootView = rootView;
    this.autoPlaySwitch = autoPlaySwitch;
    this.backwardImageView = backwardImageView;
    this.collapsedImageView = collapsedImageView;
    this.contentImageView = contentImageView;
    this.currentTextView = currentTextView;
    this.forwardImageView = forwardImageView;
    this.leftImageView = leftImageView;
    this.maxTextView = maxTextView;
    this.nextTrackTextView = nextTrackTextView;
    this.parentLayout = parentLayout;
    this.playImageView = playImageView;
    this.recyclerView = recyclerView;
    this.rightButton = rightButton;
    this.seekBar = seekBar;
    this.trackDetailTitleTextView = trackDetailTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsTrackDetailPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not derived from any container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsTrackDetailPageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can produce layout params for the root.
    // Attaching happens only in the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.podcasts_track_detail_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsTrackDetailPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves the id of the first view that
    // returned null. For example, if the first three views are found but contentImageView is not,
    // the message names m.sanook.com:id/contentImageView and the remaining ten lookups never run.
    missingId: {
      id = R.id.autoPlaySwitch;
      SwitchCompat autoPlaySwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.backwardImageView;
      ImageView backwardImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backwardImageView == null) {
        break missingId;
      }

      id = R.id.collapsedImageView;
      ImageView collapsedImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collapsedImageView == null) {
        break missingId;
      }

      id = R.id.contentImageView;
      ContentImageView contentImageView = (ContentImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.currentTextView;
      TextView currentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTextView == null) {
        break missingId;
      }

      id = R.id.forwardImageView;
      ImageView forwardImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (forwardImageView == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.maxTextView;
      TextView maxTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTextView == null) {
        break missingId;
      }

      id = R.id.nextTrackTextView;
      TextView nextTrackTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextTrackTextView == null) {
        break missingId;
      }

      // This root cast comes after nine successful lookups and before playImageView. A missing
      // view among the first nine is reported ahead of a wrong root type, while the later five are
      // checked only after the cast succeeds.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.playImageView;
      ImageView playImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.trackDetailTitleTextView;
      TextView trackDetailTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackDetailTitleTextView == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order exactly. Same-typed
      // views in the wrong position would compile but leave fields pointing at the wrong widgets.
      return new PodcastsTrackDetailPageFragmentBinding((LinearLayout) rootView, autoPlaySwitch,
          backwardImageView, collapsedImageView, contentImageView, currentTextView,
          forwardImageView, leftImageView, maxTextView, nextTrackTextView, parentLayout,
          playImageView, recyclerView, rightButton, seekBar, trackDetailTitleTextView);
    }
    // Only a break reaches this point, so id is always the id of a lookup that returned null. The
    // message includes the full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
