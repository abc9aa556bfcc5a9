/*
 * Binds the appbar_layout layout, whose root is an AppBarLayout holding a toolbar, a divider view,
 * a Lottie animation view, an icon container and several image views. The inflate overloads create
 * the view tree and pass it to bind. bind takes appbar straight from the root and then looks up
 * the other eight views by id in a fixed order. Any absent view stops construction with a
 * NullPointerException naming its resource, so a constructed binding never holds a null field.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;

public final class AppbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, exposed under its layout id.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final LottieAnimationView campaignLottieAnimationView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final ImageView settingTopImageView;

  @NonNull
  public final Toolbar toolbar;

  private AppbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView cameraImageView,
      @NonNull LottieAnimationView campaignLottieAnimationView, @NonNull ImageView iconImageView,
      @NonNull RelativeLayout iconLayout, @NonNull View line, @NonNull ImageView searchImageView,
      @NonNull ImageView settingTopImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cameraImageView = cameraImageView;
    this.campaignLottieAnimationView = campaignLottieAnimationView;
    this.iconImageView = iconImageView;
    this.iconLayout = iconLayout;
    this.line = line;
    this.searchImageView = searchImageView;
    this.settingTopImageView = settingTopImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; addView below does it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.appbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast of the root rather than a lookup, so id is still unassigned here. No break can
      // happen before the first id assignment below, which keeps id defined for the failure path.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.cameraImageView;
      ImageView cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.campaignLottieAnimationView;
      // findChildViewById is generic over the target type, so a view of the wrong class under this
      // id fails with ClassCastException, not the missing-id error.
      LottieAnimationView campaignLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (campaignLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.settingTopImageView;
      ImageView settingTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingTopImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppbarLayoutBinding((AppBarLayout) rootView, appbar, cameraImageView,
          campaignLottieAnimationView, iconImageView, iconLayout, line, searchImageView,
          settingTopImageView, toolbar);
    }
    // Uses the id left by the failed step; a missing toolbar, for instance, gives a message naming
    // the toolbar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
