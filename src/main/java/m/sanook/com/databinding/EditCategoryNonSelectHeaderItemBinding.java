/*
 * Binds the edit_category_non_select_header_item layout: a LinearLayout root holding a second
 * LinearLayout and a TextView, each found by id. inflate creates the tree, optionally appends it
 * to a parent, and delegates to bind. bind resolves the two children in declaration order and
 * either builds the binding or throws a NullPointerException naming the first absent id. The
 * resulting object only holds references and keeps no state beyond them.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class EditCategoryNonSelectHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout distinct from the root, even though both share the type; only this one is
   * located by id.
   */
  @NonNull
  public final LinearLayout nonSelectCategoryLayout;

  @NonNull
  public final TextView nonSelectCategoryTextView;

  private EditCategoryNonSelectHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nonSelectCategoryLayout,
      @NonNull TextView nonSelectCategoryTextView) {
    this.rootView = rootView;
    this.nonSelectCategoryLayout = nonSelectCategoryLayout;
    this.nonSelectCategoryTextView = nonSelectCategoryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCategoryNonSelectHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCategoryNonSelectHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the new root, then attached manually when
    // requested; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.edit_category_non_select_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCategoryNonSelectHeaderItemBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still in "id".
    int id;
    missingId: {
      // The layout child is checked before the text view, so when both are absent the message
      // names nonSelectCategoryLayout.
      id = R.id.nonSelectCategoryLayout;
      LinearLayout nonSelectCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonSelectCategoryLayout == null) {
        break missingId;
      }

      id = R.id.nonSelectCategoryTextView;
      TextView nonSelectCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (nonSelectCategoryTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new EditCategoryNonSelectHeaderItemBinding((LinearLayout) rootView,
          nonSelectCategoryLayout, nonSelectCategoryTextView);
    }
    // Converts the numeric id held at the break into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
