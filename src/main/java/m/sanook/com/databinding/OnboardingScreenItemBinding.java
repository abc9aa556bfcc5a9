/*
 * Binds one onboarding page layout: a LinearLayout root holding a single ImageView. inflate builds
 * the view from R.layout.onboarding_screen_item, and bind fetches the image or throws naming its
 * id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

@SuppressWarnings("all")
public final class OnboardingScreenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOnboard;

  private OnboardingScreenItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOnboard) {
    this.rootView = rootView;
    this.ivOnboard = ivOnboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.onboarding_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScreenItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // The resource id is iv_onboard while the field is ivOnboard; only the id has to match the
      // layout.
      id = R.id.iv_onboard;
      ImageView ivOnboard = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboard == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new OnboardingScreenItemBinding((LinearLayout) rootView, ivOnboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
