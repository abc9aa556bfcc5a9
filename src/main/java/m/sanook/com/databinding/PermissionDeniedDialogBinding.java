/*
 * Binds the permission_denied_dialog layout into one object that holds typed references to its
 * root ConstraintLayout, two buttons, two text views and a linear layout. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up each child by id in a fixed order,
 * then either returns a fully filled binding or throws. Callers reach the views through the public
 * final fields, and getRoot gives the view to show.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PermissionDeniedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleTextView;

  private PermissionDeniedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView detailTextView,
      @NonNull LinearLayout mainLayout, @NonNull Button okButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.detailTextView = detailTextView;
    this.mainLayout = mainLayout;
    this.okButton = okButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static PermissionDeniedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view, so bind always receives the layout's own root. Passing
   * parent still lets the inflater build layout params for it. With attachToParent true and a null
   * parent, addView throws NullPointerException.
   */
  @NonNull
  public static PermissionDeniedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_denied_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order cancel, detail, main layout, ok, title. The first absent one
   * ends the search, so only one missing id is reported even if several are absent. A root that is
   * not a ConstraintLayout throws ClassCastException at the final cast.
   */
  @NonNull
  public static PermissionDeniedDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id kept in `id`.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.detail_text_view;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new PermissionDeniedDialogBinding((ConstraintLayout) rootView, cancelButton,
          detailTextView, mainLayout, okButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
