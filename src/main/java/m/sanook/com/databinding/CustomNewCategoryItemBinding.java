/*
 * Binds custom_new_category_item, a RelativeLayout root with one title TextView. Both inflate
 * overloads end in bind, which looks up the TextView by id and throws a NullPointerException
 * carrying its resource name when it is absent.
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

/**
 * Binding for custom_new_category_item.
 */
public final class CustomNewCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryTitleTextView;

  /**
   * Private, so instances come only from bind, which passes non-null views.
   */
  private CustomNewCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryTitleTextView) {
    this.rootView = rootView;
    this.categoryTitleTextView = categoryTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so no addView happens.
   */
  @NonNull
  public static CustomNewCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNewCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_new_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNewCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // If categoryTitleTextView is absent, the break skips the return and id still holds its id for
    // the message below.
    missingId: {
      id = R.id.categoryTitleTextView;
      TextView categoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout. Another root type throws
      // ClassCastException.
      return new CustomNewCategoryItemBinding((RelativeLayout) rootView, categoryTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
