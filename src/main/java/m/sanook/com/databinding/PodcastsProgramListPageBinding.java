/*
 * Binds the podcasts_program_list_page layout. Its RelativeLayout root contains a toolbar, back
 * button, header text, RecyclerView, progressLoadingLayout and SwipeRefreshLayout. Both inflate
 * overloads produce the tree and hand it to bind. bind resolves the six children by id in a fixed
 * order and passes them, together with the root, to the private constructor. The page field and
 * getRoot share one object. A child that cannot be found ends binding with an exception naming its
 * resource id, so a binding never holds a null view.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PodcastsProgramListPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind sets it to the root view itself, so it is always identical to rootView.
   */
  @NonNull
  public final RelativeLayout podcastsProgramListPage;

  @NonNull
  public final RecyclerView podcastsProgramListRecyclerView;

  @NonNull
  public final ImageView podcastsProgramPageBackButton;

  @NonNull
  public final TextView podcastsProgramPageHeader;

  @NonNull
  public final Toolbar podcastsProgramPageTopBar;

  /**
   * Held as a RelativeLayout because bind casts whatever view carries this id to that class.
   * Changing the view's type in the layout therefore requires changing this field's type too.
   */
  @NonNull
  public final RelativeLayout progressLoadingLayout;

  /**
   * Typed as the androidx SwipeRefreshLayout, and the same cast rule applies: the layout view with
   * this id must be that class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PodcastsProgramListPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout podcastsProgramListPage,
      @NonNull RecyclerView podcastsProgramListRecyclerView,
      @NonNull ImageView podcastsProgramPageBackButton,
      @NonNull TextView podcastsProgramPageHeader, @NonNull Toolbar podcastsProgramPageTopBar,
      @NonNull RelativeLayout progressLoadingLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.podcastsProgramListPage = podcastsProgramListPage;
    this.podcastsProgramListRecyclerView = podcastsProgramListRecyclerView;
    this.podcastsProgramPageBackButton = podcastsProgramPageBackButton;
    this.podcastsProgramPageHeader = podcastsProgramPageHeader;
    this.podcastsProgramPageTopBar = podcastsProgramPageTopBar;
    this.progressLoadingLayout = progressLoadingLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsProgramListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsProgramListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent generate the root's layout
    // params, and the addView below attaches only on request. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.podcasts_program_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsProgramListPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and breaks out on null, so the first missing view in this
    // order is the one reported and later ids are never checked. For example, if the RecyclerView
    // exists but the back button does not, the message names podcastsProgramPageBackButton even if
    // more views are also absent.
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException ahead of any missing-view report.
      RelativeLayout podcastsProgramListPage = (RelativeLayout) rootView;

      id = R.id.podcastsProgramListRecyclerView;
      RecyclerView podcastsProgramListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramListRecyclerView == null) {
        break missingId;
      }

      id = R.id.podcastsProgramPageBackButton;
      ImageView podcastsProgramPageBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramPageBackButton == null) {
        break missingId;
      }

      id = R.id.podcastsProgramPageHeader;
      TextView podcastsProgramPageHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramPageHeader == null) {
        break missingId;
      }

      id = R.id.podcastsProgramPageTopBar;
      Toolbar podcastsProgramPageTopBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (podcastsProgramPageTopBar == null) {
        break missingId;
      }

      id = R.id.progressLoadingLayout;
      RelativeLayout progressLoadingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new PodcastsProgramListPageBinding((RelativeLayout) rootView,
          podcastsProgramListPage, podcastsProgramListRecyclerView, podcastsProgramPageBackButton,
          podcastsProgramPageHeader, podcastsProgramPageTopBar, progressLoadingLayout,
          swipeRefreshLayout);
    }
    // getResourceName returns the package:type/entry form. If only the last lookup fails, the
    // message reads "Missing required view with ID: m.sanook.com:id/swipeRefreshLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
