/*
 * Binds the popup_new_version_layout views to typed fields: two TextViews and two LinearLayouts
 * under a RelativeLayout root. Both inflate overloads funnel into bind. bind resolves each child
 * by ID in a fixed order and only then calls the private constructor, so every public field of a
 * returned instance is non-null. A missing child ends the search at once and is reported by its
 * resource name in a NullPointerException.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PopupNewVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final LinearLayout welcomeLayout;

  @NonNull
  public final LinearLayout whatNewLayout;

  @NonNull
  public final TextView whatNewTextView;

  private PopupNewVersionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView startTextView, @NonNull LinearLayout welcomeLayout,
      @NonNull LinearLayout whatNewLayout, @NonNull TextView whatNewTextView) {
    this.rootView = rootView;
    this.startTextView = startTextView;
    this.welcomeLayout = welcomeLayout;
    this.whatNewLayout = whatNewLayout;
    this.whatNewTextView = whatNewTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNewVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that parent, if given, only shapes its
    // layout params. Adding it to parent is a separate step done only when attachToParent is true,
    // and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_new_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewVersionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so when a break leaves this block, id identifies
    // exactly the view that was not found. For example, if welcomeLayout is missing, startTextView
    // is found first and the message names welcomeLayout.
    missingId: {
      id = R.id.startTextView;
      // findChildViewById searches beneath rootView, so a matching ID on the root itself does not
      // count.
      TextView startTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTextView == null) {
        break missingId;
      }

      id = R.id.welcomeLayout;
      LinearLayout welcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }

      id = R.id.whatNewLayout;
      LinearLayout whatNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatNewLayout == null) {
        break missingId;
      }

      id = R.id.whatNewTextView;
      TextView whatNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatNewTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new PopupNewVersionLayoutBinding((RelativeLayout) rootView, startTextView,
          welcomeLayout, whatNewLayout, whatNewTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
