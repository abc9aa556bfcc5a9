/*
 * Binds the custom_new_category_non_select_item layout to typed fields. inflate builds the view
 * tree and hands its root to bind. bind looks up the title and plus text views by id and stores
 * them with the root RelativeLayout in one holder of final fields. A caller can either inflate
 * fresh views or bind a root that was inflated elsewhere.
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

public final class CustomNewCategoryNonSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryTitleTextView;

  @NonNull
  public final TextView plusTextView;

  private CustomNewCategoryNonSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryTitleTextView, @NonNull TextView plusTextView) {
    this.rootView = rootView;
    this.categoryTitleTextView = categoryTitleTextView;
    this.plusTextView = plusTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNewCategoryNonSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNewCategoryNonSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself rather than the
    // parent. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_new_category_non_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNewCategoryNonSelectItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup either succeeds or breaks out with id still holding the failed id. So if both
    // views are missing, the categoryTitleTextView id is the one reported.
    missingId: {
      id = R.id.categoryTitleTextView;
      TextView categoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTextView == null) {
        break missingId;
      }

      id = R.id.plusTextView;
      TextView plusTextView = ViewBindings.findChildViewById(rootView, id);
      if (plusTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new CustomNewCategoryNonSelectItemBinding((RelativeLayout) rootView,
          categoryTitleTextView, plusTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
