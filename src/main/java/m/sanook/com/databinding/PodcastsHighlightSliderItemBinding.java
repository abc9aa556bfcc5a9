/*
 * Binds the podcasts_highlight_slider_item layout: a LinearLayout root with a ContentImageView
 * thumbnail, its RelativeLayout container, and time and title text views. It is inflated on its
 * own or bound from an existing view, as PodcastsHighlightItemBinding does for its included slider
 * item. bind looks up the children by id in a fixed order and throws, naming the first one that is
 * absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

public final class PodcastsHighlightSliderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentImageView thumbnailImageView;

  @NonNull
  public final RelativeLayout thumbnailLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  private PodcastsHighlightSliderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ContentImageView thumbnailImageView, @NonNull RelativeLayout thumbnailLayout,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.thumbnailImageView = thumbnailImageView;
    this.thumbnailLayout = thumbnailLayout;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsHighlightSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the layout params fit it, but adds the root by hand only when
   * attachToParent is true. A null parent with true throws NullPointerException.
   */
  @NonNull
  public static PodcastsHighlightSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcasts_highlight_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched below rootView, never rootView itself, so a root carrying one of these
   * ids does not satisfy the lookup. The cast to LinearLayout runs only after all four lookups
   * succeed, and throws ClassCastException for any other root type.
   */
  @NonNull
  public static PodcastsHighlightSliderItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id kept in `id`.
    int id;
    missingId: {
      id = R.id.thumbnailImageView;
      ContentImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.thumbnailLayout;
      RelativeLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new PodcastsHighlightSliderItemBinding((LinearLayout) rootView, thumbnailImageView,
          thumbnailLayout, timeTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
