/*
 * Binds the main_activity layout: a LinearLayout root with two FrameLayouts found by the ids
 * container and policy_banner_container. inflate creates the tree and hands it to bind. bind
 * resolves both children and builds an object that only returns those references.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout policyBannerContainer;

  private MainActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout policyBannerContainer) {
    this.rootView = rootView;
    this.container = container;
    this.policyBannerContainer = policyBannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches afterwards only on request. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Failing lookups break out with id still holding the missing child's id, so the exception
    // names exactly that view.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The resource id is policy_banner_container; the field holding it is its camelCase form.
      id = R.id.policy_banner_container;
      FrameLayout policyBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (policyBannerContainer == null) {
        break missingId;
      }

      return new MainActivityBinding((LinearLayout) rootView, container, policyBannerContainer);
    }
    // Reached only through a break. getResourceName turns the stored int into a package:id/name
    // string; when the first lookup fails, the name ends in id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
