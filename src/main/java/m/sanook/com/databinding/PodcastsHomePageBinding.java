/*
 * Binds the podcasts_home_page layout: a FrameLayout root with descendants for a toolbar and its
 * title, a progress bar, a swipe-to-refresh layout, a RecyclerView and a RelativeLayout. inflate
 * builds the layout and passes its root to bind. bind resolves the children by id in a fixed order
 * and either returns a filled binding or throws, naming the first missing id. The root is exposed
 * twice, through getRoot and through the podcastsHomePage field.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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

public final class PodcastsHomePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Same object as rootView; bind assigns it by casting the root instead of looking it up.
   */
  @NonNull
  public final FrameLayout podcastsHomePage;

  @NonNull
  public final Toolbar podcastsHomePageTopBar;

  @NonNull
  public final TextView podcastsHomePageTopBarTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PodcastsHomePageBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout parentLayout, @NonNull FrameLayout podcastsHomePage,
      @NonNull Toolbar podcastsHomePageTopBar, @NonNull TextView podcastsHomePageTopBarTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.podcastsHomePage = podcastsHomePage;
    this.podcastsHomePageTopBar = podcastsHomePageTopBar;
    this.podcastsHomePageTopBarTitle = podcastsHomePageTopBarTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so bind always sees the layout root. A null
   * parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static PodcastsHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcasts_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsHomePageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id kept in `id`.
    int id;
    missingId: {
      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast instead. A
      // root that is not a FrameLayout throws ClassCastException here, after parentLayout has
      // already been found.
      FrameLayout podcastsHomePage = (FrameLayout) rootView;

      id = R.id.podcastsHomePageTopBar;
      Toolbar podcastsHomePageTopBar = ViewBindings.findChildViewById(rootView, id);
      if (podcastsHomePageTopBar == null) {
        break missingId;
      }

      id = R.id.podcastsHomePageTopBarTitle;
      TextView podcastsHomePageTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastsHomePageTopBarTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // swipeRefreshLayout is checked last, so reaching the constructor means all six children
      // were present.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new PodcastsHomePageBinding((FrameLayout) rootView, parentLayout, podcastsHomePage,
          podcastsHomePageTopBar, podcastsHomePageTopBarTitle, progressBar, recyclerView,
          swipeRefreshLayout);
    }
    // The order of checks decides the message. If both progressBar and recyclerView are absent,
    // only the progress bar's id is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
