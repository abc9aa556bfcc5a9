/*
 * Binds an inflated edit_category_header_item tree to three typed fields under a LinearLayout
 * root. inflate builds the tree from the resource, optionally adds it to a parent, and then calls
 * bind. bind checks editTextView, nonCategoryLayout and nonCategoryTextView in that order. The
 * first one not found aborts with a NullPointerException carrying its resource name. On success
 * every field is non-null and points into the same tree returned by getRoot.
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

public final class EditCategoryHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final LinearLayout nonCategoryLayout;

  @NonNull
  public final TextView nonCategoryTextView;

  private EditCategoryHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editTextView, @NonNull LinearLayout nonCategoryLayout,
      @NonNull TextView nonCategoryTextView) {
    this.rootView = rootView;
    this.editTextView = editTextView;
    this.nonCategoryLayout = nonCategoryLayout;
    this.nonCategoryTextView = nonCategoryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller must place
    // getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The root is added by hand so that
    // bind always receives the inflated root; inflating with attachToRoot true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.edit_category_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCategoryHeaderItemBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still in "id".
    int id;
    missingId: {
      // Lookups run in field order, so if several children are absent the exception names
      // editTextView's id first.
      id = R.id.editTextView;
      TextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.nonCategoryLayout;
      LinearLayout nonCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonCategoryLayout == null) {
        break missingId;
      }

      id = R.id.nonCategoryTextView;
      TextView nonCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (nonCategoryTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new EditCategoryHeaderItemBinding((LinearLayout) rootView, editTextView,
          nonCategoryLayout, nonCategoryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
