/*
 * Binds the tab_title_layout views: an icon image and a TextRegularView label under a LinearLayout
 * root. It matches the badge variant of the tab title minus the badge image. bind finds two
 * children by id, aliases the root as customTab, and throws if either child is missing. The
 * inflate overloads create the tree and pass it to bind.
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

public final class TabTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, obtained by cast in bind rather than by id lookup.
   */
  @NonNull
  public final LinearLayout customTab;

  @NonNull
  public final TextRegularView customTextSubmenu;

  @NonNull
  public final ImageView iconImageView;

  private TabTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customTab,
      @NonNull TextRegularView customTextSubmenu, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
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
  public static TabTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation. Attaching happens separately, and
    // only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is first assigned. A wrong root type throws ClassCastException
      // here rather than reaching the missing-view message below.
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

      return new TabTitleLayoutBinding((LinearLayout) rootView, customTab, customTextSubmenu,
          iconImageView);
    }
    // This is reached only through a break, and every break follows an assignment to id, so id is
    // definitely assigned and names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
