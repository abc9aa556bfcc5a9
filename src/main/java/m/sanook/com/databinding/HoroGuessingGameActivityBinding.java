/*
 * Wraps the horo_guessing_game_activity layout and exposes only its root FrameLayout; inflate
 * builds the tree and bind just checks and casts the root, with no child lookups.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class HoroGuessingGameActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HoroGuessingGameActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroGuessingGameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroGuessingGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and only added to parent when asked, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.horo_guessing_game_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroGuessingGameActivityBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only check; a null root throws NullPointerException with
    // the message "rootView", a non-FrameLayout root a ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HoroGuessingGameActivityBinding((FrameLayout) rootView);
  }
}
