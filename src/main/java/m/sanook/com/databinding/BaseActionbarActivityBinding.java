/*
 * Gives typed access to the views of the base_actionbar_activity layout. inflate builds the view
 * tree and passes its root to bind. bind looks up each of the seven required views by id and
 * throws on the first one that is missing, naming it. getRoot returns the CoordinatorLayout that
 * was passed to bind.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for base_actionbar_activity.
 */
public final class BaseActionbarActivityBinding implements ViewBinding {
  /**
   * The root itself, cast to CoordinatorLayout in bind. If the layout's root is of another type,
   * bind throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private BaseActionbarActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView leftImageView,
      @NonNull ImageView rightButton, @NonNull TextView rightTextView,
      @NonNull ImageView titleImageView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.leftImageView = leftImageView;
    this.rightButton = rightButton;
    this.rightTextView = rightTextView;
    this.titleImageView = titleImageView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActionbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the caller places the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActionbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching. The parent is still used to resolve the
    // root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.base_actionbar_activity, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActionbarActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Every lookup breaks out of this block on null. Reaching the end of the block without a break
    // is the only way to build the binding.
    missingId: {
      id = R.id.container;
      // Searches the root's descendants, not the root itself.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.titleImageView;
      ImageView titleImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven views were found, in the order of the fields.
      return new BaseActionbarActivityBinding((CoordinatorLayout) rootView, container, leftImageView,
          rightButton, rightTextView, titleImageView, titleTextView, toolbar);
    }
    // Turns the id into its full resource name, so the message names the layout entry that lacks
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
