/*
 * Binds the fluid_fullscreen_fragment layout, whose root is a RelativeLayout exposed both through
 * getRoot and as the container field. Only one child, parentLayout, is looked up by id. Both
 * inflate overloads create the tree, optionally add it to a parent, and pass the root to bind,
 * which either returns the binding or throws naming the absent id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class FluidFullscreenFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is not found by id but taken from the root itself.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout parentLayout;

  private FluidFullscreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.container = container;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FluidFullscreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FluidFullscreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; attachment happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fluid_fullscreen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FluidFullscreenFragmentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if parentLayout exists.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // The block is left by break only when parentLayout is absent, with id still holding
    // R.id.parentLayout for the message below.
    missingId: {
      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new FluidFullscreenFragmentBinding((RelativeLayout) rootView, container, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
