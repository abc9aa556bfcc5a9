/*
 * Holds the views of layout_line_1dp, where the LinearLayout root is also exposed as line1dp and
 * one child view, vPaddingTop, is required. bind casts the root, then looks up that child,
 * throwing with its resource name if it is absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class LayoutLine1dpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout line1dp;

  @NonNull
  public final View vPaddingTop;

  private LayoutLine1dpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout line1dp,
      @NonNull View vPaddingTop) {
    this.rootView = rootView;
    this.line1dp = line1dp;
    this.vPaddingTop = vPaddingTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLine1dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLine1dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_line_1dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLine1dpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast sits inside the block but before any id is assigned. It can only throw
      // ClassCastException, never break, so id is always set whenever the code after the block
      // runs.
      LinearLayout line1dp = (LinearLayout) rootView;

      id = R.id.vPaddingTop;
      // vPaddingTop is typed as plain View, so any view class with this id is accepted.
      View vPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (vPaddingTop == null) {
        break missingId;
      }

      return new LayoutLine1dpBinding((LinearLayout) rootView, line1dp, vPaddingTop);
    }
    // Reachable only when id equals R.id.vPaddingTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
