/*
 * Binds the setting_item_version layout, a RelativeLayout root with a label and a version text
 * view, to typed fields. inflate produces the view tree and hands its root to bind, which finds
 * both text views by id. The binding is built only when both are present. Otherwise bind throws a
 * NullPointerException carrying the missing view's resource name.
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

public final class SettingItemVersionBinding implements ViewBinding {
  /**
   * Root view exposed by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingItemText;

  /**
   * Second text view, found by the versionTextView id.
   */
  @NonNull
  public final TextView versionTextView;

  private SettingItemVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingItemText, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.settingItemText = settingItemText;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind receives this layout's root. When
    // attachToParent is true, parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.setting_item_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemVersionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Label first, then version text. The first null ends the block, leaving its id in id.
    missingId: {
      id = R.id.setting_item_text;
      TextView settingItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingItemText == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new SettingItemVersionBinding((RelativeLayout) rootView, settingItemText,
          versionTextView);
    }
    // Looks up the readable resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
