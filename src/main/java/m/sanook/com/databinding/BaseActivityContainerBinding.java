/*
 * Binds the base_activity_container layout, whose only bound view is its root FrameLayout. inflate
 * builds the tree and hands it to bind, which does no id lookup. getRoot and baseContainer return
 * the same view.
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

/**
 * Binding for base_activity_container.
 */
public final class BaseActivityContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseContainer;

  private BaseActivityContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseContainer) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that attaching is done only through the explicit addView
    // below. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.base_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityContainerBinding bind(@NonNull View rootView) {
    // Gives a clear error for a null root, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // baseContainer is the root itself, so both fields hold the same FrameLayout.
    FrameLayout baseContainer = (FrameLayout) rootView;

    return new BaseActivityContainerBinding((FrameLayout) rootView, baseContainer);
  }
}
