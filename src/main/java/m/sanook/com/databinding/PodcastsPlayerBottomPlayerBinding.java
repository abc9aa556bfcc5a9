/*
 * Binds the podcasts_player_bottom_player layout, a LinearLayout root with backward, play and
 * forward image views, current and max time text views and a seek bar. inflate builds the tree and
 * passes its root to bind. bind looks up all six children by id, all of them required. It
 * constructs the binding only when every one is found; otherwise it throws, naming the first id
 * that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PodcastsPlayerBottomPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backwardImageView;

  @NonNull
  public final TextView currentTextView;

  @NonNull
  public final ImageView forwardImageView;

  @NonNull
  public final TextView maxTextView;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final SeekBar seekBar;

  private PodcastsPlayerBottomPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backwardImageView, @NonNull TextView currentTextView,
      @NonNull ImageView forwardImageView, @NonNull TextView maxTextView,
      @NonNull ImageView playImageView, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.backwardImageView = backwardImageView;
    this.currentTextView = currentTextView;
    this.forwardImageView = forwardImageView;
    this.maxTextView = maxTextView;
    this.playImageView = playImageView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static PodcastsPlayerBottomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsPlayerBottomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is supplied, so the parent only shapes
    // layout params. The explicit addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.podcasts_player_bottom_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsPlayerBottomPlayerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Lookups run in field order and id is reassigned before each one, so a break leaves id
    // pointing at the absent view. Ids after that one are not checked.
    missingId: {
      id = R.id.backwardImageView;
      ImageView backwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (backwardImageView == null) {
        break missingId;
      }

      id = R.id.currentTextView;
      TextView currentTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTextView == null) {
        break missingId;
      }

      id = R.id.forwardImageView;
      ImageView forwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (forwardImageView == null) {
        break missingId;
      }

      id = R.id.maxTextView;
      TextView maxTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxTextView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout for the cast
      // to hold.
      return new PodcastsPlayerBottomPlayerBinding((LinearLayout) rootView, backwardImageView,
          currentTextView, forwardImageView, maxTextView, playImageView, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
