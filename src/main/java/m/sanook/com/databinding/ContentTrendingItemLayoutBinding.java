/*
 * Holds typed references to the views of the content_trending_item_layout resource: a LinearLayout
 * root plus a close ImageView and a nested LinearLayout found by id. Callers either inflate the
 * layout through inflate, which then calls bind, or hand an already inflated view to bind
 * directly. Both paths end in the private constructor, so every instance has all three references
 * set.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for content_trending_item_layout.
 */
public final class ContentTrendingItemLayoutBinding implements ViewBinding {
  /**
   * Root view of the layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout parentLinearLayout;

  private ContentTrendingItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull LinearLayout parentLinearLayout) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.parentLinearLayout = parentLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTrendingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater means parent is used only for layout parameters. Attaching
   * happens here through addView, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ContentTrendingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_trending_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTrendingItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id records the last id looked up. When a lookup returns null, the break leaves the block
    // with that id, and the code below reports it by resource name. Lookups run in field order, so
    // only the first missing view is named.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.parentLinearLayout;
      LinearLayout parentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLinearLayout == null) {
        break missingId;
      }

      return new ContentTrendingItemLayoutBinding((LinearLayout) rootView, closeImageView,
          parentLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
