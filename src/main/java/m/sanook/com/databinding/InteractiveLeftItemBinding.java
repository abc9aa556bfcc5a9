/*
 * Binds the interactive_left_item layout: a RelativeLayout root holding an ImageView and a
 * TextView, with the root also exposed as parentLayout. The inflate methods inflate the layout and
 * pass the root to bind, which requires both children and reports the first missing one by
 * resource name.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class InteractiveLeftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as rootView, so both references always point to one view.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView textView;

  private InteractiveLeftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout parentLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.parentLayout = parentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached and is added by hand only when asked; a true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.interactive_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveLeftItemBinding bind(@NonNull View rootView) {
    int id;
    // imageView is checked before textView, so if both are absent the message names imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the child search never returns the root
      // itself; a non-RelativeLayout root throws ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new InteractiveLeftItemBinding((RelativeLayout) rootView, imageView, parentLayout,
          textView);
    }
    // The error path throws a NullPointerException carrying the resource name of the view recorded
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
