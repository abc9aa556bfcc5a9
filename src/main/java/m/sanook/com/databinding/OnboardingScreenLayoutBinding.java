/*
 * Binds the onboarding screen layout: a RelativeLayout root holding a ViewPager, a skip TextView
 * and a LinearLayout named viewPagerCountDots. inflate creates the view from
 * R.layout.onboarding_screen_layout. bind then looks up the three children in order, returning
 * them together or throwing naming the first one absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import m.sanook.com.R;

@SuppressWarnings("all")
public final class OnboardingScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerIntroduction;

  @NonNull
  public final TextView skipTxt;

  /**
   * Declared as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout viewPagerCountDots;

  private OnboardingScreenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerIntroduction, @NonNull TextView skipTxt,
      @NonNull LinearLayout viewPagerCountDots) {
    this.rootView = rootView;
    this.pagerIntroduction = pagerIntroduction;
    this.skipTxt = skipTxt;
    this.viewPagerCountDots = viewPagerCountDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.onboarding_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScreenLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // The pager is checked first, then skipTxt, then the dots. Example: with skipTxt and the
      // dots both missing, the error names skipTxt.
      id = R.id.pagerIntroduction;
      ViewPager pagerIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (pagerIntroduction == null) {
        break missingId;
      }

      id = R.id.skipTxt;
      TextView skipTxt = ViewBindings.findChildViewById(rootView, id);
      if (skipTxt == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new OnboardingScreenLayoutBinding((RelativeLayout) rootView, pagerIntroduction, skipTxt,
          viewPagerCountDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
