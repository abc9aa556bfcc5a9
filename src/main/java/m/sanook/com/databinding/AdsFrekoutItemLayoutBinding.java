/*
 * Wraps the ads_frekout_item_layout root, a LinearLayout, without any child lookups; the only
 * public view, flAdplaceholder, is that root itself.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class AdsFrekoutItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout flAdplaceholder;

  private AdsFrekoutItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flAdplaceholder) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsFrekoutItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsFrekoutItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches directly; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.ads_frekout_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsFrekoutItemLayoutBinding bind(@NonNull View rootView) {
    // With no id lookups that can fail, the only checks are this null test and the cast below,
    // which throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout flAdplaceholder = (LinearLayout) rootView;

    return new AdsFrekoutItemLayoutBinding((LinearLayout) rootView, flAdplaceholder);
  }
}
