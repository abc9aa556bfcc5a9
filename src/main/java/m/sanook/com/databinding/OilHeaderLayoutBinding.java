/*
 * Binds the oil header layout, a LinearLayout root whose one tracked child is the included oil
 * header content section. bind finds that section by id and passes it to
 * OilHeaderContentLayoutBinding.bind, so the ten header views are reached through
 * oilHeaderContentLayout. If the section itself is missing, bind throws naming
 * R.id.oilHeaderContentLayout. If a view inside it is missing, the nested bind throws naming that
 * view.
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

@SuppressWarnings("all")
public final class OilHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OilHeaderContentLayoutBinding oilHeaderContentLayout;

  private OilHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull OilHeaderContentLayoutBinding oilHeaderContentLayout) {
    this.rootView = rootView;
    this.oilHeaderContentLayout = oilHeaderContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OilHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OilHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.oil_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OilHeaderLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.oilHeaderContentLayout;
      View oilHeaderContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (oilHeaderContentLayout == null) {
        break missingId;
      }
      // The nested binding uses the included view as its own root, so that view must be a
      // LinearLayout.
      OilHeaderContentLayoutBinding binding_oilHeaderContentLayout = OilHeaderContentLayoutBinding.bind(oilHeaderContentLayout);

      // This cast needs the outer root to be a LinearLayout as well.
      return new OilHeaderLayoutBinding((LinearLayout) rootView, binding_oilHeaderContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
