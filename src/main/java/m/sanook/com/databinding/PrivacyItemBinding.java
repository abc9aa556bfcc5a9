/*
 * Binds the privacy_item layout, a LinearLayout root holding privacyNameTextView and a
 * SwitchCompat, into typed fields. inflate builds the layout and hands its root to bind. bind
 * looks up the two children by ID and returns a binding only when both exist; otherwise it throws,
 * naming the ID that failed.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PrivacyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyNameTextView;

  @NonNull
  public final SwitchCompat switchCompat;

  private PrivacyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView privacyNameTextView,
      @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.privacyNameTextView = privacyNameTextView;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the inflated root, not the parent, which bind requires;
    // attaching to the parent is then done explicitly only when asked.
    View root = inflater.inflate(R.layout.privacy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so if both children are missing the error names
    // privacyNameTextView, since the loop of checks stops at the first null.
    missingId: {
      id = R.id.privacyNameTextView;
      TextView privacyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyNameTextView == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new PrivacyItemBinding((LinearLayout) rootView, privacyNameTextView, switchCompat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
