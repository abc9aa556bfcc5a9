/*
 * Binds the over-18 layout: a LinearLayout root, two TextRegularView children with ids notOver18
 * and over18, and a warning ImageView. bind takes the root itself as layoutFail and looks up the
 * three children in order, throwing naming the first one missing. layoutFail and getRoot()
 * therefore return the same LinearLayout.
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

@SuppressWarnings("all")
public final class Over18LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, not a child view; bind sets it from the root.
   */
  @NonNull
  public final LinearLayout layoutFail;

  @NonNull
  public final TextRegularView notOver18;

  @NonNull
  public final TextRegularView over18;

  @NonNull
  public final ImageView warningImageView;

  private Over18LayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFail,
      @NonNull TextRegularView notOver18, @NonNull TextRegularView over18,
      @NonNull ImageView warningImageView) {
    this.rootView = rootView;
    this.layoutFail = layoutFail;
    this.notOver18 = notOver18;
    this.over18 = over18;
    this.warningImageView = warningImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Over18LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Over18LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.over_18_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Over18LayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup and has no id to report, so a root that is not a
      // LinearLayout throws ClassCastException even when every child exists.
      LinearLayout layoutFail = (LinearLayout) rootView;

      // notOver18 is searched before over18 and warningImageView, so its id is the one reported
      // when several are absent.
      id = R.id.notOver18;
      TextRegularView notOver18 = ViewBindings.findChildViewById(rootView, id);
      if (notOver18 == null) {
        break missingId;
      }

      id = R.id.over18;
      TextRegularView over18 = ViewBindings.findChildViewById(rootView, id);
      if (over18 == null) {
        break missingId;
      }

      id = R.id.warningImageView;
      ImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutFail.
      return new Over18LayoutBinding((LinearLayout) rootView, layoutFail, notOver18, over18,
          warningImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
