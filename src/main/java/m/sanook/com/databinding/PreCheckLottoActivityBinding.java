/*
 * Wraps the pre_check_lotto_activity layout in a typed binding whose only bound view is its root
 * FrameLayout. inflate creates the tree and delegates to bind, which performs no child lookups and
 * just casts the given root.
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

public final class PreCheckLottoActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private PreCheckLottoActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreCheckLottoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreCheckLottoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pre_check_lotto_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreCheckLottoActivityBinding bind(@NonNull View rootView) {
    // With no child IDs to check, this null test is the only input validation, and it throws a
    // NullPointerException labeled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root view itself, so container and getRoot() return the same FrameLayout. A
    // root of any other type throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new PreCheckLottoActivityBinding((FrameLayout) rootView, container);
  }
}
