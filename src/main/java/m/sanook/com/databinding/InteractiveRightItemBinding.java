/*
 * Binds the interactive_right_item layout: a RelativeLayout root, exposed also as parentLayout,
 * holding one required TextView. The inflate methods inflate the layout and pass the root to bind,
 * which fails, naming the resource, if the TextView is absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class InteractiveRightItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView textView;

  private InteractiveRightItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflating; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.interactive_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveRightItemBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is textView, so any break here reports textView's id.
    missingId: {
      // The cast runs before the lookup: a root of the wrong type throws ClassCastException even
      // if the TextView is present.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new InteractiveRightItemBinding((RelativeLayout) rootView, parentLayout, textView);
    }
    // The integer id is turned into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
