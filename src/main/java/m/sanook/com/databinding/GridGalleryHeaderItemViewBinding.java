/*
 * Holds typed references to the root LinearLayout and three child views of the
 * grid_gallery_header_item_view layout. Both inflate overloads end in bind, which can also be
 * called on a root inflated elsewhere. bind either returns a holder with every field set or
 * throws, so no field is ever null.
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

public final class GridGalleryHeaderItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final ImageView readMoreImageView;

  @NonNull
  public final TextView titleTextView;

  private GridGalleryHeaderItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTimeTextView, @NonNull ImageView readMoreImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dateTimeTextView = dateTimeTextView;
    this.readMoreImageView = readMoreImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridGalleryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated without parent layout
    // parameters and left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridGalleryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater only uses parent for layout parameters. Attaching is done by
    // the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.grid_gallery_header_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridGalleryHeaderItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so the
    // exception names the first absent view in lookup order. For example, if only
    // readMoreImageView is missing, it reports R.id.readMoreImageView and titleTextView is never
    // searched.
    missingId: {
      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.readMoreImageView;
      ImageView readMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new GridGalleryHeaderItemViewBinding((LinearLayout) rootView, dateTimeTextView,
          readMoreImageView, titleTextView);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
