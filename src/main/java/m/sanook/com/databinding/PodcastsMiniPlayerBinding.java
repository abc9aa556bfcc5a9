/*
 * Binds the podcasts_mini_player layout: a RelativeLayout root holding close, play, pause and
 * replay controls, a seek bar, a thumbnail, title and description text, container layouts and a
 * divider view. Callers get an instance through inflate or bind. inflate creates the view tree and
 * hands its root to bind. bind resolves each child by id in a fixed order and stores it in a final
 * field. Once built, every field is non-null and points into the same tree that getRoot returns.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentHorizontalImageView;

public final class PodcastsMiniPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeImageView;

  @NonNull
  public final RelativeLayout controllerLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final View line;

  @NonNull
  public final ImageButton pauseImageView;

  @NonNull
  public final ImageButton playImageView;

  /**
   * This is the same object as rootView, because the root itself carries this id; it is taken from
   * the root rather than searched for.
   */
  @NonNull
  public final RelativeLayout podcastsMiniPlayerLayout;

  @NonNull
  public final ImageView replayImageView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ContentHorizontalImageView thumbnailImageView;

  @NonNull
  public final TextView titleTextView;

  private PodcastsMiniPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeImageView, @NonNull RelativeLayout controllerLayout,
      @NonNull TextView descriptionTextView, @NonNull RelativeLayout imageLayout, @NonNull View line,
      @NonNull ImageButton pauseImageView, @NonNull ImageButton playImageView,
      @NonNull RelativeLayout podcastsMiniPlayerLayout, @NonNull ImageView replayImageView,
      @NonNull SeekBar seekBar, @NonNull ContentHorizontalImageView thumbnailImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.controllerLayout = controllerLayout;
    this.descriptionTextView = descriptionTextView;
    this.imageLayout = imageLayout;
    this.line = line;
    this.pauseImageView = pauseImageView;
    this.playImageView = playImageView;
    this.podcastsMiniPlayerLayout = podcastsMiniPlayerLayout;
    this.replayImageView = replayImageView;
    this.seekBar = seekBar;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params derived from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. Inflation always passes false, and the explicit
    // addView does the attaching, so the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.podcasts_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsMiniPlayerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Before each lookup, id is set to the view being looked up, so after a break the message
    // below names that view. Checks run in declaration order and stop at the first miss. If
    // seekBar and titleTextView were both absent, only seekBar would be reported.
    missingId: {
      id = R.id.closeImageView;
      ImageButton closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.controllerLayout;
      RelativeLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pauseImageView;
      ImageButton pauseImageView = ViewBindings.findChildViewById(rootView, id);
      if (pauseImageView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageButton playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so id is not updated here and a later miss still
      // reports the correct view.
      RelativeLayout podcastsMiniPlayerLayout = (RelativeLayout) rootView;

      id = R.id.replayImageView;
      ImageView replayImageView = ViewBindings.findChildViewById(rootView, id);
      if (replayImageView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.thumbnailImageView;
      ContentHorizontalImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as podcastsMiniPlayerLayout; the cast requires a
      // RelativeLayout root.
      return new PodcastsMiniPlayerBinding((RelativeLayout) rootView, closeImageView,
          controllerLayout, descriptionTextView, imageLayout, line, pauseImageView, playImageView,
          podcastsMiniPlayerLayout, replayImageView, seekBar, thumbnailImageView, titleTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
