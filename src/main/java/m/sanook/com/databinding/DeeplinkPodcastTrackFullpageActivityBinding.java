/*
 * Holds the deeplink_podcast_track_fullpage_activity layout, whose root RelativeLayout is exposed
 * both as getRoot and as parentLayout. The two inflate overloads build the tree and delegate to
 * bind. bind only checks for null and casts, with no id lookups, so a valid RelativeLayout root
 * always yields a binding.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class DeeplinkPodcastTrackFullpageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout parentLayout;

  private DeeplinkPodcastTrackFullpageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinkPodcastTrackFullpageActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeeplinkPodcastTrackFullpageActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root, which is what bind expects.
    // When attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.deeplink_podcast_track_fullpage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeeplinkPodcastTrackFullpageActivityBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds and would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // parentLayout is the root itself, so it needs no lookup and cannot be reported missing.
    RelativeLayout parentLayout = (RelativeLayout) rootView;

    return new DeeplinkPodcastTrackFullpageActivityBinding((RelativeLayout) rootView, parentLayout);
  }
}
