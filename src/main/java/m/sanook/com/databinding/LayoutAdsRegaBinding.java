/*
 * Wraps layout_ads_rega, whose FrameLayout root has no required children. bind null-checks and
 * casts the root, exposing the same view through getRoot and as flAds.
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

public final class LayoutAdsRegaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flAds is the root itself, so a caller adding views to it is adding them directly to the root.
   */
  @NonNull
  public final FrameLayout flAds;

  private LayoutAdsRegaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAds) {
    this.rootView = rootView;
    this.flAds = flAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdsRegaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdsRegaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflating; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.layout_ads_rega, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdsRegaBinding bind(@NonNull View rootView) {
    // This is the only check, because there are no lookups; a null root fails here with the
    // parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout flAds = (FrameLayout) rootView;

    return new LayoutAdsRegaBinding((FrameLayout) rootView, flAds);
  }
}
