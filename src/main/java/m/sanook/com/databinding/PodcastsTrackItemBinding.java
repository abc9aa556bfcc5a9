/*
 * Keeps direct references to the six views of the podcasts_track_item layout, whose root is a
 * LinearLayout. inflate builds the tree and bind fills every field, throwing NullPointerException
 * that names the first child it cannot find.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentThumbnailImageView;

public final class PodcastsTrackItemBinding implements ViewBinding {
  /**
   * The layout's root. bind casts its argument to LinearLayout, so a root of another class fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both currentTrack views are kept as plain View. bind checks only that they exist, not their
   * class.
   */
  @NonNull
  public final View currentTrackTopView;

  @NonNull
  public final View currentTrackView;

  @NonNull
  public final ContentThumbnailImageView podcastsTrackDetailTrackImageView;

  @NonNull
  public final TextView podcastsTrackDetailTrackTitleTextView;

  @NonNull
  public final ImageView podcastsTrackItemTool;

  @NonNull
  public final RelativeLayout trackLayout;

  private PodcastsTrackItemBinding(@NonNull LinearLayout rootView,
      @NonNull View currentTrackTopView, @NonNull View currentTrackView,
      @NonNull ContentThumbnailImageView podcastsTrackDetailTrackImageView,
      @NonNull TextView podcastsTrackDetailTrackTitleTextView,
      @NonNull ImageView podcastsTrackItemTool, @NonNull RelativeLayout trackLayout) {
    this.rootView = rootView;
    this.currentTrackTopView = currentTrackTopView;
    this.currentTrackView = currentTrackView;
    this.podcastsTrackDetailTrackImageView = podcastsTrackDetailTrackImageView;
    this.podcastsTrackDetailTrackTitleTextView = podcastsTrackDetailTrackTitleTextView;
    this.podcastsTrackItemTool = podcastsTrackItemTool;
    this.trackLayout = trackLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's own root is returned, then adds it to parent when
   * attachToParent is true. That case requires a non-null parent.
   */
  @NonNull
  public static PodcastsTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcasts_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent child. For example, a tree with every child except trackLayout runs
   * five lookups, then throws naming trackLayout.
   */
  @NonNull
  public static PodcastsTrackItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its resource id held in id.
    int id;
    missingId: {
      // id is set before the lookup so that after a break it names the missing view.
      id = R.id.currentTrackTopView;
      View currentTrackTopView = ViewBindings.findChildViewById(rootView, id);
      if (currentTrackTopView == null) {
        break missingId;
      }

      id = R.id.currentTrackView;
      View currentTrackView = ViewBindings.findChildViewById(rootView, id);
      if (currentTrackView == null) {
        break missingId;
      }

      id = R.id.podcastsTrackDetailTrackImageView;
      ContentThumbnailImageView podcastsTrackDetailTrackImageView = ViewBindings.findChildViewById(rootView, id);
      if (podcastsTrackDetailTrackImageView == null) {
        break missingId;
      }

      id = R.id.podcastsTrackDetailTrackTitleTextView;
      TextView podcastsTrackDetailTrackTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (podcastsTrackDetailTrackTitleTextView == null) {
        break missingId;
      }

      id = R.id.podcastsTrackItemTool;
      ImageView podcastsTrackItemTool = ViewBindings.findChildViewById(rootView, id);
      if (podcastsTrackItemTool == null) {
        break missingId;
      }

      id = R.id.trackLayout;
      RelativeLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new PodcastsTrackItemBinding((LinearLayout) rootView, currentTrackTopView,
          currentTrackView, podcastsTrackDetailTrackImageView, podcastsTrackDetailTrackTitleTextView,
          podcastsTrackItemTool, trackLayout);
    }
    // The saved id becomes a resource name here so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
