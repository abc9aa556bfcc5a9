/*
 * Gives typed access to the views of the category_content_activity layout. inflate builds the view
 * tree, and bind then requires three views by id below a LinearLayout root. If one is missing,
 * bind throws a NullPointerException naming its resource id. The fields are final and set once in
 * the private constructor.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for category_content_activity.
 */
public final class CategoryContentActivityBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind. Any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView titleTextView;

  private CategoryContentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView leftImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.leftImageView = leftImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A null parent with attachToParent true then fails at addView.
    View root = inflater.inflate(R.layout.category_content_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryContentActivityBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup, so a break leaves it pointing at the missing view.
    int id;
    // Each failed lookup jumps past the constructor to the error code after the block.
    missingId: {
      id = R.id.container;
      // Looks only at the root's descendants.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Built only once container, leftImageView and titleTextView are all found.
      return new CategoryContentActivityBinding((LinearLayout) rootView, container, leftImageView,
          titleTextView);
    }
    // Converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
