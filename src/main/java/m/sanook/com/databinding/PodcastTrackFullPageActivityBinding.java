/*
 * Wraps the podcast_track_full_page_activity layout, whose root FrameLayout is also its only bound
 * view, exposed as container. inflate builds the layout and passes its root to bind, which needs
 * no id lookups.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class PodcastTrackFullPageActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private PodcastTrackFullPageActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastTrackFullPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastTrackFullPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcast_track_full_page_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastTrackFullPageActivityBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the argument, before the casts
    // below run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView end up as the same FrameLayout object. A root of any other type
    // throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new PodcastTrackFullPageActivityBinding((FrameLayout) rootView, container);
  }
}
