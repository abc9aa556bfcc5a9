/*
 * Binds the horo_header_list layout, a LinearLayout root with a single TextView,
 * fullDateTextViewHoroList, found by id; inflate builds the tree and bind either returns a binding
 * holding both or throws.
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

public final class HoroHeaderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullDateTextViewHoroList;

  private HoroHeaderListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullDateTextViewHoroList) {
    this.rootView = rootView;
    this.fullDateTextViewHoroList = fullDateTextViewHoroList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.horo_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroHeaderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fullDateTextViewHoroList;
      // Only one lookup, so a failure here always reports R.id.fullDateTextViewHoroList; a view
      // with that id that is not a TextView gives ClassCastException instead.
      TextView fullDateTextViewHoroList = ViewBindings.findChildViewById(rootView, id);
      if (fullDateTextViewHoroList == null) {
        break missingId;
      }

      return new HoroHeaderListBinding((LinearLayout) rootView, fullDateTextViewHoroList);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
