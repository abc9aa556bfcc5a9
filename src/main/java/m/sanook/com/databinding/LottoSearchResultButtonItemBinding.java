/*
 * Wraps the lotto_search_result_button_item layout: a RelativeLayout root holding one Button found
 * under the id selectButton. inflate builds the tree and hands it to bind, which either returns
 * the holder or throws a NullPointerException naming selectButton when the button is absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class LottoSearchResultButtonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button selectButton;

  private LottoSearchResultButtonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button selectButton) {
    this.rootView = rootView;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoSearchResultButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoSearchResultButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this item's own root. When attachToParent is
    // true, the caller must also supply a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.lotto_search_result_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoSearchResultButtonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectButton;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast even though the
      // button was already found.
      return new LottoSearchResultButtonItemBinding((RelativeLayout) rootView, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
