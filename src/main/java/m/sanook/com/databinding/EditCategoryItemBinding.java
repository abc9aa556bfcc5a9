/*
 * Wraps an inflated edit_category_item tree in an object whose public fields reference its five
 * required children. Callers either inflate from the resource, with an optional parent to add to,
 * or hand an existing root to bind, and both routes end in the same lookup sequence. bind stops at
 * the first child id that cannot be found among the root's descendants and throws. A successful
 * result therefore never holds a null field, and every field belongs to the tree returned by
 * getRoot.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class EditCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryImageView;

  @NonNull
  public final TextView categoryTextView;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView moveImageView;

  @NonNull
  public final ImageView removeImageView;

  private EditCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryImageView, @NonNull TextView categoryTextView,
      @NonNull View lineView, @NonNull ImageView moveImageView,
      @NonNull ImageView removeImageView) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.categoryTextView = categoryTextView;
    this.lineView = lineView;
    this.moveImageView = moveImageView;
    this.removeImageView = removeImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_category_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; addView places the root after
      // the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCategoryItemBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still in "id".
    int id;
    missingId: {
      id = R.id.categoryImageView;
      // findChildViewById is generic. If a view with this id exists but is not an ImageView, the
      // assignment throws ClassCastException instead of reaching the missing-id path.
      ImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.lineView;
      // Unlike the other lookups, no type check applies here, so only absence can fail it.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.moveImageView;
      ImageView moveImageView = ViewBindings.findChildViewById(rootView, id);
      if (moveImageView == null) {
        break missingId;
      }

      id = R.id.removeImageView;
      ImageView removeImageView = ViewBindings.findChildViewById(rootView, id);
      if (removeImageView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast still requires a LinearLayout
      // top element.
      return new EditCategoryItemBinding((LinearLayout) rootView, categoryImageView,
          categoryTextView, lineView, moveImageView, removeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
