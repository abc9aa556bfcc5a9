/*
 * Wraps the views of one podcasts_program_track_item: a LinearLayout root with a duration label,
 * date label, ContentImageView and title. inflate builds the tree under an optional parent and
 * passes it to bind. bind resolves the four children by id and hands them to the private
 * constructor, so every instance comes from bind. The item field is the root itself rather than a
 * looked-up child. Any missing child makes bind throw with that child's resource name instead of
 * producing a partial binding.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

public final class PodcastsProgramTrackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView podcastsDurationTime;

  /**
   * Assigned from the root in bind, not by id, so it is the same object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout podcastsProgramTrackItem;

  @NonNull
  public final TextView podcastsProgramTrackItemDate;

  /**
   * ContentImageView is this app's own view class. bind casts the found view to it, so the layout
   * must declare that class for this id.
   */
  @NonNull
  public final ContentImageView podcastsProgramTrackItemImage;

  @NonNull
  public final TextView podcastsProgramTrackItemTitle;

  private PodcastsProgramTrackItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView podcastsDurationTime, @NonNull LinearLayout podcastsProgramTrackItem,
      @NonNull TextView podcastsProgramTrackItemDate,
      @NonNull ContentImageView podcastsProgramTrackItemImage,
      @NonNull TextView podcastsProgramTrackItemTitle) {
    this.rootView = rootView;
    this.podcastsDurationTime = podcastsDurationTime;
    this.podcastsProgramTrackItem = podcastsProgramTrackItem;
    this.podcastsProgramTrackItemDate = podcastsProgramTrackItemDate;
    this.podcastsProgramTrackItemImage = podcastsProgramTrackItemImage;
    this.podcastsProgramTrackItemTitle = podcastsProgramTrackItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsProgramTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsProgramTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.podcasts_program_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsProgramTrackItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break carries the first missing id down to the
    // message. For example, if the duration and date views are found but the image is not, the
    // message ends with m.sanook.com:id/podcastsProgramTrackItemImage.
    missingId: {
      id = R.id.podcastsDurationTime;
      TextView podcastsDurationTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsDurationTime == null) {
        break missingId;
      }

      // This root cast sits between the first and second lookups. A missing duration view is
      // reported before a non-LinearLayout root would throw ClassCastException, but a missing
      // date, image or title view is not.
      LinearLayout podcastsProgramTrackItem = (LinearLayout) rootView;

      id = R.id.podcastsProgramTrackItemDate;
      TextView podcastsProgramTrackItemDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramTrackItemDate == null) {
        break missingId;
      }

      id = R.id.podcastsProgramTrackItemImage;
      ContentImageView podcastsProgramTrackItemImage = (ContentImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramTrackItemImage == null) {
        break missingId;
      }

      id = R.id.podcastsProgramTrackItemTitle;
      TextView podcastsProgramTrackItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramTrackItemTitle == null) {
        break missingId;
      }

      return new PodcastsProgramTrackItemBinding((LinearLayout) rootView, podcastsDurationTime,
          podcastsProgramTrackItem, podcastsProgramTrackItemDate, podcastsProgramTrackItemImage,
          podcastsProgramTrackItemTitle);
    }
    // Reached only when a lookup returned null. The resource name is taken from the view's own
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
