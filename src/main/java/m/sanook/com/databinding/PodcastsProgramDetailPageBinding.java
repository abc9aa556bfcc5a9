/*
 * Binds the podcasts_program_detail_page layout: a RelativeLayout root containing a
 * SlidingUpPanelLayout, a drag view, a bottom bar, a PodCastBottomBarView, a RecyclerView, a
 * loading layout, a container and an included program header. bind resolves each child by id in
 * declaration order. It wraps the included header in its own PodcastsProgramHeaderBinding and then
 * constructs the page binding. inflate creates the tree and defers to bind. A lookup that finds
 * nothing ends the search and raises an exception naming that id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import m.sanook.com.R;
import m.sanook.com.view.PodCastBottomBarView;

public final class PodcastsProgramDetailPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final PodCastBottomBarView podcastBottomBarView;

  @NonNull
  public final RelativeLayout podcastsProgramDetailPage;

  @NonNull
  public final RecyclerView podcastsProgramDetailRecyclerView;

  /**
   * Nested binding for the included header: its views are reached through this object, not as
   * fields of the page binding.
   */
  @NonNull
  public final PodcastsProgramHeaderBinding programHeader;

  @NonNull
  public final RelativeLayout progressLoadingLayout;

  @NonNull
  public final SlidingUpPanelLayout slidingUpPanelLayout;

  private PodcastsProgramDetailPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBar, @NonNull FrameLayout container,
      @NonNull LinearLayout dragView, @NonNull PodCastBottomBarView podcastBottomBarView,
      @NonNull RelativeLayout podcastsProgramDetailPage,
      @NonNull RecyclerView podcastsProgramDetailRecyclerView,
      @NonNull PodcastsProgramHeaderBinding programHeader,
      @NonNull RelativeLayout progressLoadingLayout,
      @NonNull SlidingUpPanelLayout slidingUpPanelLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.dragView = dragView;
    this.podcastBottomBarView = podcastBottomBarView;
    this.podcastsProgramDetailPage = podcastsProgramDetailPage;
    this.podcastsProgramDetailRecyclerView = podcastsProgramDetailRecyclerView;
    this.programHeader = programHeader;
    this.progressLoadingLayout = progressLoadingLayout;
    this.slidingUpPanelLayout = slidingUpPanelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsProgramDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsProgramDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, not the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.podcasts_program_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsProgramDetailPageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each lookup sets id first; a break therefore reports the view that was absent, and lookups
    // after it are skipped.
    missingId: {
      id = R.id.bottomBar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.podcastBottomBarView;
      PodCastBottomBarView podcastBottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (podcastBottomBarView == null) {
        break missingId;
      }

      // The root itself is this view, so there is no lookup and id is left unchanged.
      RelativeLayout podcastsProgramDetailPage = (RelativeLayout) rootView;

      id = R.id.podcastsProgramDetailRecyclerView;
      RecyclerView podcastsProgramDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramDetailRecyclerView == null) {
        break missingId;
      }

      // The include is first found as a plain View under its own id, so this method reports a
      // missing header as program_header.
      id = R.id.program_header;
      View programHeader = ViewBindings.findChildViewById(rootView, id);
      if (programHeader == null) {
        break missingId;
      }
      // Binding the header's own children is handed to PodcastsProgramHeaderBinding.bind; anything
      // thrown there propagates out of this method directly.
      PodcastsProgramHeaderBinding binding_programHeader = PodcastsProgramHeaderBinding.bind(programHeader);

      id = R.id.progressLoadingLayout;
      RelativeLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.slidingUpPanelLayout;
      SlidingUpPanelLayout slidingUpPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingUpPanelLayout == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as podcastsProgramDetailPage, and must be a
      // RelativeLayout for the cast.
      return new PodcastsProgramDetailPageBinding((RelativeLayout) rootView, bottomBar, container,
          dragView, podcastBottomBarView, podcastsProgramDetailPage, podcastsProgramDetailRecyclerView,
          binding_programHeader, progressLoadingLayout, slidingUpPanelLayout);
    }
    // Converts the failed id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
