/*
 * Binds new_custom_category_fragment: a LinearLayout root containing a RecyclerView and an
 * ImageView named rightButton. inflate produces the tree and passes it to bind. bind resolves both
 * children by id in that order and only then constructs the binding; a failed lookup ends in an
 * exception instead.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for new_custom_category_fragment.
 */
public final class NewCustomCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightButton;

  private NewCustomCategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rightButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCustomCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters and never attaches. addView does the
   * attaching, so attachToParent true with a null parent throws.
   */
  @NonNull
  public static NewCustomCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_custom_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCustomCategoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run recyclerView, then rightButton. If both are missing, only recyclerView is named,
    // since the first null breaks out at once.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new NewCustomCategoryFragmentBinding((LinearLayout) rootView, recyclerView,
          rightButton);
    }
    // missingId here is a String local. Java keeps labels in their own namespace, so it does not
    // clash with the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
