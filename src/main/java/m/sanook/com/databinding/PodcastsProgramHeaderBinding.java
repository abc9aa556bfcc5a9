/*
 * Holds typed references to the views of the podcasts_program_header layout, so callers can reach
 * the back button, share button, title and toolbar without their own id lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each required child by id and
 * hands them to the private constructor, which means instances come only from bind. Every
 * reference is final and fixed at binding time, so one binding describes exactly one inflated
 * tree. If a child is missing, binding stops with an exception that names the absent id, instead
 * of leaving a null field.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PodcastsProgramHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView podcastsProgramHeaderBackButton;

  @NonNull
  public final ImageView podcastsProgramHeaderShareButton;

  @NonNull
  public final TextView podcastsProgramHeaderTitle;

  @NonNull
  public final Toolbar podcastsProgramHeaderTopBar;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout podcastsProgramPage;

  private PodcastsProgramHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView podcastsProgramHeaderBackButton,
      @NonNull ImageView podcastsProgramHeaderShareButton,
      @NonNull TextView podcastsProgramHeaderTitle, @NonNull Toolbar podcastsProgramHeaderTopBar,
      @NonNull LinearLayout podcastsProgramPage) {
    this.rootView = rootView;
    this.podcastsProgramHeaderBackButton = podcastsProgramHeaderBackButton;
    this.podcastsProgramHeaderShareButton = podcastsProgramHeaderShareButton;
    this.podcastsProgramHeaderTitle = podcastsProgramHeaderTitle;
    this.podcastsProgramHeaderTopBar = podcastsProgramHeaderTopBar;
    this.podcastsProgramPage = podcastsProgramPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsProgramHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsProgramHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply the root's layout params,
    // while the addView below attaches only when asked. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.podcasts_program_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsProgramHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id of the lookup in progress, so breaking out leaves the id
    // of the first missing view for the message. For example, if the back button is found but the
    // share button is not, the message ends with m.sanook.com:id/podcastsProgramHeaderShareButton.
    missingId: {
      id = R.id.podcastsProgramHeaderBackButton;
      ImageView podcastsProgramHeaderBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramHeaderBackButton == null) {
        break missingId;
      }

      id = R.id.podcastsProgramHeaderShareButton;
      ImageView podcastsProgramHeaderShareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramHeaderShareButton == null) {
        break missingId;
      }

      id = R.id.podcastsProgramHeaderTitle;
      TextView podcastsProgramHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramHeaderTitle == null) {
        break missingId;
      }

      id = R.id.podcastsProgramHeaderTopBar;
      Toolbar podcastsProgramHeaderTopBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramHeaderTopBar == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a root of the wrong type could raise ClassCastException.
      LinearLayout podcastsProgramPage = (LinearLayout) rootView;

      return new PodcastsProgramHeaderBinding((LinearLayout) rootView,
          podcastsProgramHeaderBackButton, podcastsProgramHeaderShareButton,
          podcastsProgramHeaderTitle, podcastsProgramHeaderTopBar, podcastsProgramPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
