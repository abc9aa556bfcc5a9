/*
 * Gives typed access to the podcasts_program_item layout, whose LinearLayout root holds a circular
 * image and a title. The inflate overloads create the tree and delegate to bind. bind checks both
 * children by id and then builds the binding through the private constructor. A missing child
 * makes bind throw rather than return a binding with null fields.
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

public final class PodcastsProgramItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root rather than by an id lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final LinearLayout podcastsProgramItem;

  @NonNull
  public final CircleImageView podcastsProgramItemImage;

  @NonNull
  public final TextView podcastsProgramItemTitle;

  private PodcastsProgramItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout podcastsProgramItem,
      @NonNull CircleImageView podcastsProgramItemImage,
      @NonNull TextView podcastsProgramItemTitle) {
    this.rootView = rootView;
    this.podcastsProgramItem = podcastsProgramItem;
    this.podcastsProgramItemImage = podcastsProgramItemImage;
    this.podcastsProgramItemTitle = podcastsProgramItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout params,
    // while the explicit addView below does the attaching only when requested.
    View root = inflater.inflate(R.layout.podcasts_program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsProgramItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a LinearLayout raises
      // ClassCastException before a missing child could be reported.
      LinearLayout podcastsProgramItem = (LinearLayout) rootView;

      id = R.id.podcastsProgramItemImage;
      // The found view is cast to CircleImageView, so the layout must use that class for this id
      // or binding fails with ClassCastException.
      CircleImageView podcastsProgramItemImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramItemImage == null) {
        break missingId;
      }

      id = R.id.podcastsProgramItemTitle;
      TextView podcastsProgramItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramItemTitle == null) {
        break missingId;
      }

      return new PodcastsProgramItemBinding((LinearLayout) rootView, podcastsProgramItem,
          podcastsProgramItemImage, podcastsProgramItemTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null. For
    // example, if the image was found but the title was not, this is the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
