/*
 * Binds the video_youtube_activity layout: a RelativeLayout container and a YouTubePlayerView
 * under a RelativeLayout root. bind looks both up by id, container first, and returns a binding
 * only when both exist. Otherwise it throws a NullPointerException naming the first id it could
 * not find. The inflate overloads create the tree and delegate to bind.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.youtube.player.YouTubePlayerView;

import m.sanook.com.R;

public final class VideoYoutubeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutYoutube;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private VideoYoutubeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutYoutube, @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.layoutYoutube = layoutYoutube;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoYoutubeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoYoutubeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent shapes only LayoutParams. A true attachToParent adds
    // the root afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.video_youtube_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoYoutubeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the root-aliased fields in other bindings, layoutYoutube is a separate child found
      // by lookup, so its absence is an error.
      id = R.id.layoutYoutube;
      RelativeLayout layoutYoutube = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutube == null) {
        break missingId;
      }

      id = R.id.youtubeView;
      YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed.
      return new VideoYoutubeActivityBinding((RelativeLayout) rootView, layoutYoutube, youtubeView);
    }
    // For example, if layoutYoutube is present but youtubeView is not, id holds R.id.youtubeView,
    // and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
