/*
 * Binds the podcasts_program_detail layout: a LinearLayout root with author, description and title
 * text views and a CircleImageView. bind resolves the four children by id and builds a holder
 * whose fields cannot be reassigned. The inflate overloads create the view tree first and then
 * hand it to bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

import m.sanook.com.R;

public final class PodcastsProgramDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView podcastsProgramDetailAuthor;

  @NonNull
  public final TextView podcastsProgramDetailDesc;

  /**
   * Typed as CircleImageView, so the view with this id must be that class or a subclass. Otherwise
   * the generic lookup's result fails its cast with a ClassCastException.
   */
  @NonNull
  public final CircleImageView podcastsProgramDetailImage;

  @NonNull
  public final TextView podcastsProgramDetailTitle;

  private PodcastsProgramDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView podcastsProgramDetailAuthor, @NonNull TextView podcastsProgramDetailDesc,
      @NonNull CircleImageView podcastsProgramDetailImage,
      @NonNull TextView podcastsProgramDetailTitle) {
    this.rootView = rootView;
    this.podcastsProgramDetailAuthor = podcastsProgramDetailAuthor;
    this.podcastsProgramDetailDesc = podcastsProgramDetailDesc;
    this.podcastsProgramDetailImage = podcastsProgramDetailImage;
    this.podcastsProgramDetailTitle = podcastsProgramDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.podcasts_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsProgramDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id tracks the lookup in progress, so when a check fails, that id is the one reported.
    // Lookups stop at the first miss, so an absent author view hides any later absences.
    missingId: {
      id = R.id.podcastsProgramDetailAuthor;
      TextView podcastsProgramDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramDetailAuthor == null) {
        break missingId;
      }

      id = R.id.podcastsProgramDetailDesc;
      TextView podcastsProgramDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramDetailDesc == null) {
        break missingId;
      }

      id = R.id.podcastsProgramDetailImage;
      CircleImageView podcastsProgramDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramDetailImage == null) {
        break missingId;
      }

      id = R.id.podcastsProgramDetailTitle;
      TextView podcastsProgramDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramDetailTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; all four children are known to be non-null at this
      // point.
      return new PodcastsProgramDetailBinding((LinearLayout) rootView, podcastsProgramDetailAuthor,
          podcastsProgramDetailDesc, podcastsProgramDetailImage, podcastsProgramDetailTitle);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
