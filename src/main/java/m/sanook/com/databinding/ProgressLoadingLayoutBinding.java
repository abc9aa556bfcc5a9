/*
 * Wraps the progress_loading_layout, whose root view is itself a ProgressBar, so the binding has
 * no child fields and getRoot returns that ProgressBar. inflate builds the layout and hands its
 * root to bind, which only checks and casts it.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class ProgressLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ProgressLoadingLayoutBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard; a cast accepts
    // null, so without it a null root would be stored and later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ProgressBar.
    return new ProgressLoadingLayoutBinding((ProgressBar) rootView);
  }
}
