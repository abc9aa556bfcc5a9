/*
 * Binds the podcasts_home_section_list layout: a LinearLayout root with an arrow image, title and
 * view-all text views, an inner LinearLayout and a HorizontalScrollChangeView. inflate builds the
 * layout and passes its root to bind. bind resolves the five children in order and either returns
 * the binding or throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.view.HorizontalScrollChangeView;

public final class PodcastsHomeSectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * Typed as HorizontalScrollChangeView, so a view under this id that is not one fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final HorizontalScrollChangeView horizontalScrollView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewAllTextView;

  private PodcastsHomeSectionListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageView,
      @NonNull HorizontalScrollChangeView horizontalScrollView, @NonNull LinearLayout linearLayout,
      @NonNull TextView titleTextView, @NonNull TextView viewAllTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.horizontalScrollView = horizontalScrollView;
    this.linearLayout = linearLayout;
    this.titleTextView = titleTextView;
    this.viewAllTextView = viewAllTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsHomeSectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static PodcastsHomeSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcasts_home_section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched, so linearLayout is never the root LinearLayout
   * itself. The root cast happens after all five lookups succeed.
   */
  @NonNull
  public static PodcastsHomeSectionListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id kept in `id`.
    int id;
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollChangeView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewAllTextView;
      TextView viewAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTextView == null) {
        break missingId;
      }

      return new PodcastsHomeSectionListBinding((LinearLayout) rootView, arrowImageView,
          horizontalScrollView, linearLayout, titleTextView, viewAllTextView);
    }
    // id keeps the value set before the failing lookup. For example, it is R.id.titleTextView when
    // the arrow, scroll view and inner layout were found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
