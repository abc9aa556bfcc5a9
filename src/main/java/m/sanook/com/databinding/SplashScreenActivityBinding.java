/*
 * Binds the splash_screen_activity layout: a CoordinatorLayout root, also exposed as parentLayout,
 * and one required ImageView found by id. inflate builds the tree and calls bind, which throws if
 * the image view is absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class SplashScreenActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final ImageView splashScreenImageView;

  private SplashScreenActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout parentLayout, @NonNull ImageView splashScreenImageView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.splashScreenImageView = splashScreenImageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the returned view is the CoordinatorLayout root that bind
    // casts; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenActivityBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup block, so a root that is not a CoordinatorLayout throws
    // ClassCastException before the image view is searched for.
    CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.splashScreenImageView;
      ImageView splashScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenImageView == null) {
        break missingId;
      }

      return new SplashScreenActivityBinding((CoordinatorLayout) rootView, parentLayout,
          splashScreenImageView);
    }
    // Only one view is checked, so id here is always R.id.splashScreenImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
