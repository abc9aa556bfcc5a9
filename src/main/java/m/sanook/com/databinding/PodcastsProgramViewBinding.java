/*
 * Gives typed access to the podcasts_program_view layout: a LinearLayout root holding a circular
 * thumbnail and a title. inflate creates the tree and calls bind. bind finds both children by id
 * and constructs the binding, or throws with the first missing id.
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

public final class PodcastsProgramViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view with this id to the de.hdodenhof CircleImageView class, so the layout must
   * use that class here.
   */
  @NonNull
  public final CircleImageView thumbnailImageView;

  @NonNull
  public final TextView titleTextView;

  private PodcastsProgramViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView thumbnailImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsProgramViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsProgramViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached solely through the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.podcasts_program_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsProgramViewBinding bind(@NonNull View rootView) {
    int id;
    // The thumbnail is checked before the title. If both are missing, only the thumbnail id
    // appears in the exception message, because the first null lookup breaks out at once.
    missingId: {
      id = R.id.thumbnailImageView;
      CircleImageView thumbnailImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported before a
      // wrong root type surfaces.
      return new PodcastsProgramViewBinding((LinearLayout) rootView, thumbnailImageView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
