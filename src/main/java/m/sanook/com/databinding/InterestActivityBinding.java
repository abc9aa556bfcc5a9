/*
 * Wraps interest_activity, whose FrameLayout root has no required children. bind only null-checks
 * the root and casts it, exposing the same view through getRoot and as container.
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

public final class InterestActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private InterestActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflating; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.interest_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check; a null root fails here with the parameter
    // name as its message instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself; a root that is not a FrameLayout throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new InterestActivityBinding((FrameLayout) rootView, container);
  }
}
