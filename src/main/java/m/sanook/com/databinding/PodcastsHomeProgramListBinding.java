/*
 * Binds the podcasts_home_program_list layout: a LinearLayout root with a HorizontalScrollView and
 * an inner LinearLayout, both found by id. inflate builds the layout and passes its root to bind.
 * bind returns the binding once both children are found and otherwise throws, naming the missing
 * one.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PodcastsHomeProgramListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Found by id below the root, so it is a different LinearLayout from rootView even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private PodcastsHomeProgramListBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsHomeProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView. With false,
   * parent only shapes the root's layout params.
   */
  @NonNull
  public static PodcastsHomeProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcasts_home_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsHomeProgramListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id kept in `id`.
    int id;
    missingId: {
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new PodcastsHomeProgramListBinding((LinearLayout) rootView, horizontalScrollView,
          linearLayout);
    }
    // If the scroll view is absent, the message names horizontalScrollView, since that lookup
    // comes first and ends the block before linearLayout is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
