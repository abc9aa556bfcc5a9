/*
 * Binds the gold_header_layout layout, a LinearLayout root wrapping the included header, and
 * exposes that header through a nested GoldContentHeaderLayoutBinding. bind finds the included
 * view by id and delegates its children to the nested bind. A failure therefore reports either the
 * include's id or the first missing child inside it.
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

public final class GoldHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoldContentHeaderLayoutBinding GoldContentHeaderLayout;

  private GoldHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GoldContentHeaderLayoutBinding GoldContentHeaderLayout) {
    this.rootView = rootView;
    this.GoldContentHeaderLayout = GoldContentHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gold_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.GoldContentHeaderLayout;
      // The search covers rootView's descendants, so the include must sit below the root rather
      // than be the root itself.
      View GoldContentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (GoldContentHeaderLayout == null) {
        break missingId;
      }
      GoldContentHeaderLayoutBinding binding_GoldContentHeaderLayout = GoldContentHeaderLayoutBinding.bind(GoldContentHeaderLayout);

      // Both this root and the nested binding's root go through LinearLayout casts, so a type
      // mismatch in either throws ClassCastException.
      return new GoldHeaderLayoutBinding((LinearLayout) rootView, binding_GoldContentHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
