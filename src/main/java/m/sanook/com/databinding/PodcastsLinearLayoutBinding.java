/*
 * Wraps an inflated podcasts_linear_layout, whose root is a LinearLayout, and exposes its single
 * required child, a PodcastTrackDetailTrackItem, as a final field. Both inflate overloads end in
 * bind. bind looks the child up by id and either builds the binding or throws with the missing
 * id's resource name.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.viewPresenter.podcastTrackDetailPage.adapter.view.PodcastTrackDetailTrackItem;

public final class PodcastsLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PodcastTrackDetailTrackItem podcastTrackDetailItem;

  /**
   * Private, so instances come only from bind, which first checks that every field is non-null.
   */
  private PodcastsLinearLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PodcastTrackDetailTrackItem podcastTrackDetailItem) {
    this.rootView = rootView;
    this.podcastTrackDetailItem = podcastTrackDetailItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.podcasts_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsLinearLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.podcastTrackDetailItem;
      PodcastTrackDetailTrackItem podcastTrackDetailItem = ViewBindings.findChildViewById(rootView, id);
      if (podcastTrackDetailItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new PodcastsLinearLayoutBinding((LinearLayout) rootView, podcastTrackDetailItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
