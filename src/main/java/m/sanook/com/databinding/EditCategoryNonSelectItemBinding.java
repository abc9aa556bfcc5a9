/*
 * Exposes the three required children of the edit_category_non_select_item layout, two ImageViews
 * and a TextView, as typed fields under a LinearLayout root. Inflation and binding run in one
 * direction: inflate creates the tree, optionally adds it to a parent, and hands the root to bind.
 * bind looks up addImageView, categoryImageView and categoryTextView in that order. It returns a
 * fully populated binding or throws a NullPointerException naming the first absent id. The root
 * view is retained and returned by getRoot.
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

public final class EditCategoryNonSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants by R.id.addImageView; never null once bind returns.
   */
  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ImageView categoryImageView;

  @NonNull
  public final TextView categoryTextView;

  private EditCategoryNonSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImageView, @NonNull ImageView categoryImageView,
      @NonNull TextView categoryTextView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.categoryImageView = categoryImageView;
    this.categoryTextView = categoryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCategoryNonSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the caller attaches getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCategoryNonSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the new root rather than the parent.
    // Attachment is done by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_category_non_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCategoryNonSelectItemBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still in "id".
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves the id of the view that was
      // not found.
      id = R.id.addImageView;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.categoryImageView;
      ImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      // A view with this id that is not a TextView makes the assignment throw ClassCastException
      // rather than taking the missing-id path.
      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      return new EditCategoryNonSelectItemBinding((LinearLayout) rootView, addImageView,
          categoryImageView, categoryTextView);
    }
    // For an absent categoryTextView the message ends with "id/categoryTextView", the entry name
    // of that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
