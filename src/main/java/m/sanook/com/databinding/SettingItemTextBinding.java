/*
 * Binds the setting_item_text layout, a RelativeLayout root with a single text view, into a typed
 * holder; either inflate overload produces the root and bind verifies the text view exists before
 * calling the private constructor.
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

public final class SettingItemTextBinding implements ViewBinding {
  /**
   * Root view, handed out by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingItemText;

  private SettingItemTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingItemText) {
    this.rootView = rootView;
    this.settingItemText = settingItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so the returned view is this layout's root. The optional
    // attach is done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // One lookup only. If setting_item_text is absent, the break leaves id on it and bind throws.
    missingId: {
      id = R.id.setting_item_text;
      TextView settingItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingItemText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RelativeLayout.
      return new SettingItemTextBinding((RelativeLayout) rootView, settingItemText);
    }
    // id here is always setting_item_text, the only id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
