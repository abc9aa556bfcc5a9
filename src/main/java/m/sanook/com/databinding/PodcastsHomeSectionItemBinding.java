/*
 * Binds the podcasts_home_section_item layout: a RelativeLayout root with created-at, duration and
 * title text views, a ContentImageView and a FrameLayout for a gallery count. inflate builds the
 * layout and passes its root to bind. bind checks the five children in a fixed order and either
 * builds the binding or throws with the first missing id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

public final class PodcastsHomeSectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final FrameLayout galleryCountLayout;

  @NonNull
  public final ContentImageView imageView;

  @NonNull
  public final TextView podcastsDurationTime;

  @NonNull
  public final TextView titleTextView;

  private PodcastsHomeSectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createdAtTextView, @NonNull FrameLayout galleryCountLayout,
      @NonNull ContentImageView imageView, @NonNull TextView podcastsDurationTime,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.createdAtTextView = createdAtTextView;
    this.galleryCountLayout = galleryCountLayout;
    this.imageView = imageView;
    this.podcastsDurationTime = podcastsDurationTime;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsHomeSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. attachToParent true adds it by hand, and throws
   * NullPointerException if parent is null.
   */
  @NonNull
  public static PodcastsHomeSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcasts_home_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order createdAt, galleryCount, image, duration, title. Each found view is
   * cast to its local type at the call. A view with the right id but a different class therefore
   * fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static PodcastsHomeSectionItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id kept in `id`.
    int id;
    missingId: {
      id = R.id.createdAtTextView;
      TextView createdAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.galleryCountLayout;
      FrameLayout galleryCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryCountLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ContentImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.podcastsDurationTime;
      TextView podcastsDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (podcastsDurationTime == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child has been found.
      return new PodcastsHomeSectionItemBinding((RelativeLayout) rootView, createdAtTextView,
          galleryCountLayout, imageView, podcastsDurationTime, titleTextView);
    }
    // Reached only through a break, with id holding the absent resource. For example, it is
    // R.id.podcastsDurationTime when the first three lookups succeed and the duration view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
