/*
 * Binds the menu_action_item layout, a FrameLayout root holding a TextView and an ImageView under
 * the ids menu_badge and menu_badge_icon. inflate builds the tree and delegates to bind. bind
 * resolves both children and either returns the binding or throws naming the missing id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class MenuActionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menuBadge;

  @NonNull
  public final ImageView menuBadgeIcon;

  private MenuActionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView menuBadge,
      @NonNull ImageView menuBadgeIcon) {
    this.rootView = rootView;
    this.menuBadge = menuBadge;
    this.menuBadgeIcon = menuBadgeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only by addView. Passing attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.menu_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the missing child. If
    // menu_badge is present and menu_badge_icon absent, the message names R.id.menu_badge_icon.
    missingId: {
      id = R.id.menu_badge;
      TextView menuBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuBadge == null) {
        break missingId;
      }

      id = R.id.menu_badge_icon;
      ImageView menuBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuBadgeIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MenuActionItemBinding((FrameLayout) rootView, menuBadge, menuBadgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
