/*
 * Binds the views of the tab_title_badge_layout layout: a badge image, an icon image and a
 * TextRegularView label inside a LinearLayout root. bind finds the three children by id and uses
 * the root itself as the customTab field. A missing child makes bind throw, naming the first id
 * not found. The inflate overloads only create the tree and delegate to bind.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.TextRegularView;

public final class TabTitleBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImageView;

  /**
   * Refers to the same LinearLayout as the root. It is set by a cast in bind, not by a lookup, so
   * it can never be missing.
   */
  @NonNull
  public final LinearLayout customTab;

  @NonNull
  public final TextRegularView customTextSubmenu;

  @NonNull
  public final ImageView iconImageView;

  private TabTitleBadgeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeImageView, @NonNull LinearLayout customTab,
      @NonNull TextRegularView customTextSubmenu, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.customTab = customTab;
    this.customTextSubmenu = customTextSubmenu;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTitleBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTitleBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation never attaches, addView below is the only place the root joins the parent.
    // It runs only when attachToParent is true, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.tab_title_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTitleBadgeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      // Assigned between two lookups but never null-checked, because a cast cannot produce null. A
      // root that is not a LinearLayout throws ClassCastException at this line.
      LinearLayout customTab = (LinearLayout) rootView;

      id = R.id.customTextSubmenu;
      TextRegularView customTextSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (customTextSubmenu == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      return new TabTitleBadgeLayoutBinding((LinearLayout) rootView, badgeImageView, customTab,
          customTextSubmenu, iconImageView);
    }
    // For example, if iconImageView is absent, id was last set to R.id.iconImageView, so the
    // message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
