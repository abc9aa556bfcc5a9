/*
 * Binds the podcasts_program_detail_item layout, a RelativeLayout row with a ContentImageView
 * thumbnail, title, date and duration text, a play icon and two nested LinearLayouts. bind locates
 * the seven children by id in a fixed order. It constructs the binding only when all seven are
 * present. inflate creates the row and feeds its root to bind. The fields are final, so a binding
 * always refers to the single tree it was built from.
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
import m.sanook.com.view.ContentImageView;

public final class PodcastsProgramDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView podcastsDurationTime;

  @NonNull
  public final ImageView podcastsPlayIcon;

  /**
   * Found by id as a descendant of the root, not taken from the root itself, so the root and this
   * layout are different views.
   */
  @NonNull
  public final LinearLayout podcastsProgramTrackItem;

  @NonNull
  public final TextView podcastsProgramTrackItemDateTextView;

  @NonNull
  public final ContentImageView podcastsProgramTrackItemImage;

  @NonNull
  public final TextView podcastsProgramTrackItemTitle;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Reachable only from bind, which guarantees each argument is a found, non-null view.
   */
  private PodcastsProgramDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView podcastsDurationTime, @NonNull ImageView podcastsPlayIcon,
      @NonNull LinearLayout podcastsProgramTrackItem,
      @NonNull TextView podcastsProgramTrackItemDateTextView,
      @NonNull ContentImageView podcastsProgramTrackItemImage,
      @NonNull TextView podcastsProgramTrackItemTitle, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.podcastsDurationTime = podcastsDurationTime;
    this.podcastsPlayIcon = podcastsPlayIcon;
    this.podcastsProgramTrackItem = podcastsProgramTrackItem;
    this.podcastsProgramTrackItemDateTextView = podcastsProgramTrackItemDateTextView;
    this.podcastsProgramTrackItemImage = podcastsProgramTrackItemImage;
    this.podcastsProgramTrackItemTitle = podcastsProgramTrackItemTitle;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsProgramDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsProgramDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater give the root matching layout params. Attaching is left
    // to addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.podcasts_program_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsProgramDetailItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is set before each lookup, so it always holds the last id tried. For example, if the play
    // icon is missing, the loop breaks with id equal to R.id.podcastsPlayIcon and the remaining
    // five ids are never searched.
    missingId: {
      id = R.id.podcastsDurationTime;
      TextView podcastsDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (podcastsDurationTime == null) {
        break missingId;
      }

      id = R.id.podcastsPlayIcon;
      ImageView podcastsPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (podcastsPlayIcon == null) {
        break missingId;
      }

      id = R.id.podcastsProgramTrackItem;
      LinearLayout podcastsProgramTrackItem = ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramTrackItem == null) {
        break missingId;
      }

      id = R.id.podcastsProgramTrackItemDateTextView;
      TextView podcastsProgramTrackItemDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramTrackItemDateTextView == null) {
        break missingId;
      }

      id = R.id.podcastsProgramTrackItemImage;
      ContentImageView podcastsProgramTrackItemImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramTrackItemImage == null) {
        break missingId;
      }

      id = R.id.podcastsProgramTrackItemTitle;
      TextView podcastsProgramTrackItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramTrackItemTitle == null) {
        break missingId;
      }

      // The last required child; once it passes, every field has a view.
      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new PodcastsProgramDetailItemBinding((RelativeLayout) rootView, podcastsDurationTime,
          podcastsPlayIcon, podcastsProgramTrackItem, podcastsProgramTrackItemDateTextView,
          podcastsProgramTrackItemImage, podcastsProgramTrackItemTitle, rightLayout);
    }
    // getResourceName converts the failing id into a readable resource name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
