/*
 * Binds the text2speech_mini_player layout: play, pause and repeat-toggle image buttons plus an
 * ExoPlayer DefaultTimeBar under a RelativeLayout root. bind resolves the four controls in a fixed
 * order and takes the root itself as text2speechMiniPlayerLayout. It throws with the first missing
 * id, so a returned binding has all fields non-null. The inflate overloads only create the tree
 * and call bind.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import m.sanook.com.R;

public final class Text2speechMiniPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout id is exo_pause; the field name drops the underscore and capitalises the next
   * letter, and the other exo_ fields follow the same pattern.
   */
  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRepeatToggle;

  /**
   * The same object as the root, set by cast in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout text2speechMiniPlayerLayout;

  private Text2speechMiniPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRepeatToggle,
      @NonNull RelativeLayout text2speechMiniPlayerLayout) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.exoRepeatToggle = exoRepeatToggle;
    this.text2speechMiniPlayerLayout = text2speechMiniPlayerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Text2speechMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Text2speechMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only affects LayoutParams. A true attachToParent
    // then adds the root to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.text2speech_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Text2speechMiniPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is pause, play, progress bar, repeat toggle. When several are absent, the
      // earliest in this order is the one reported.
      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_repeat_toggle;
      ImageButton exoRepeatToggle = ViewBindings.findChildViewById(rootView, id);
      if (exoRepeatToggle == null) {
        break missingId;
      }

      // The root cast happens only after all four controls are found, so missing controls are
      // reported before a wrong root type would be.
      RelativeLayout text2speechMiniPlayerLayout = (RelativeLayout) rootView;

      return new Text2speechMiniPlayerBinding((RelativeLayout) rootView, exoPause, exoPlay,
          exoProgress, exoRepeatToggle, text2speechMiniPlayerLayout);
    }
    // For example, if exo_progress is absent, id holds R.id.exo_progress, and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
