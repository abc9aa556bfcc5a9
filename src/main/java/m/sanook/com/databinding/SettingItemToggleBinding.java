/*
 * Binds the setting_item_toggle layout, a RelativeLayout root with a label and a SwitchCompat, to
 * typed fields. inflate creates the view tree from the layout and passes the root to bind. bind
 * looks up the label first, then the switch, and builds the binding only when both exist. If
 * either is missing, a NullPointerException names the first one not found.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class SettingItemToggleBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingItemText;

  /**
   * The switch in the row; it is found by the setting_item_toggle id.
   */
  @NonNull
  public final SwitchCompat settingItemToggle;

  private SettingItemToggleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingItemText, @NonNull SwitchCompat settingItemToggle) {
    this.rootView = rootView;
    this.settingItemText = settingItemText;
    this.settingItemToggle = settingItemToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never lets the inflater attach. The manual addView
    // below does that, and it throws on a null parent.
    View root = inflater.inflate(R.layout.setting_item_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemToggleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The label is checked before the switch. With both missing, the message names
    // setting_item_text.
    missingId: {
      id = R.id.setting_item_text;
      TextView settingItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingItemText == null) {
        break missingId;
      }

      id = R.id.setting_item_toggle;
      SwitchCompat settingItemToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingItemToggle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new SettingItemToggleBinding((RelativeLayout) rootView, settingItemText,
          settingItemToggle);
    }
    // id is left on whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
