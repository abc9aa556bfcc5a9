/*
 * Wraps the read_history_error layout, whose root is a LinearLayout with no child views
 * referenced, so the binding carries only that root. Both inflate overloads build the tree and
 * pass it to bind, which null-checks it and casts it.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class ReadHistoryErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ReadHistoryErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadHistoryErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHistoryErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the error layout's root; a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.read_history_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHistoryErrorBinding bind(@NonNull View rootView) {
    // There are no children to look up, so only the argument is checked; a root that is not a
    // LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReadHistoryErrorBinding((LinearLayout) rootView);
  }
}
