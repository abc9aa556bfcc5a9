/*
 * Holds the views of layout_content_related, whose LinearLayout root contains one included item
 * layout. bind turns the inflated tree into a binding whose includeRelateItem is itself a
 * LayoutChannelNormalListItemBinding over the included subtree. The root is exposed twice: through
 * getRoot and as relateContainer, which are the same object.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class LayoutContentRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutChannelNormalListItemBinding includeRelateItem;

  @NonNull
  public final LinearLayout relateContainer;

  private LayoutContentRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChannelNormalListItemBinding includeRelateItem,
      @NonNull LinearLayout relateContainer) {
    this.rootView = rootView;
    this.includeRelateItem = includeRelateItem;
    this.relateContainer = relateContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_content_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentRelatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeRelateItem;
      // Only the included view's own id is checked here. Its children are bound by the nested bind
      // call below, and anything that call throws passes straight out, outside this block's
      // missing-id handling.
      View includeRelateItem = ViewBindings.findChildViewById(rootView, id);
      if (includeRelateItem == null) {
        break missingId;
      }
      LayoutChannelNormalListItemBinding binding_includeRelateItem = LayoutChannelNormalListItemBinding.bind(includeRelateItem);

      LinearLayout relateContainer = (LinearLayout) rootView;

      return new LayoutContentRelatedBinding((LinearLayout) rootView, binding_includeRelateItem,
          relateContainer);
    }
    // Reached only through the break, when includeRelateItem is absent. getResourceName turns the
    // numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
