/*
 * Binds the native_custom_template_layout, a RelativeLayout holding two TextViews and two
 * instances of the app's ContentImageView. bind resolves four children by id. The fifth reference,
 * appinstallCallToAction, is not looked up but taken from the root, so it is the same object
 * getRoot returns. Any missing child aborts binding with an exception naming its id.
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
import m.sanook.com.view.ContentImageView;

public final class NativeCustomTemplateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ContentImageView appinstallBackgroundImage;

  /**
   * Same object as rootView, set in bind. A listener or property set through either reference
   * affects both.
   */
  @NonNull
  public final RelativeLayout appinstallCallToAction;

  @NonNull
  public final ContentImageView image;

  @NonNull
  public final TextView tvListTime;

  private NativeCustomTemplateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adHeadline, @NonNull ContentImageView appinstallBackgroundImage,
      @NonNull RelativeLayout appinstallCallToAction, @NonNull ContentImageView image,
      @NonNull TextView tvListTime) {
    this.rootView = rootView;
    this.adHeadline = adHeadline;
    this.appinstallBackgroundImage = appinstallBackgroundImage;
    this.appinstallCallToAction = appinstallCallToAction;
    this.image = image;
    this.tvListTime = tvListTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeCustomTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeCustomTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only on request. attachToParent true requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.native_custom_template_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeCustomTemplateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so an early break leaves id naming the child that was
      // absent.
      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.appinstall_background_image;
      ContentImageView appinstallBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (appinstallBackgroundImage == null) {
        break missingId;
      }

      // The call-to-action layout is the root view itself.
      RelativeLayout appinstallCallToAction = (RelativeLayout) rootView;

      // The root assignment above sets no id and cannot fail, so every break in this block still
      // pairs with the id assigned just before its lookup.
      id = R.id.image;
      ContentImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvListTime;
      TextView tvListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListTime == null) {
        break missingId;
      }

      // Both casts of rootView, here and above, throw ClassCastException when the tree's root is
      // not a RelativeLayout.
      return new NativeCustomTemplateLayoutBinding((RelativeLayout) rootView, adHeadline,
          appinstallBackgroundImage, appinstallCallToAction, image, tvListTime);
    }
    // getResourceName renders the stored id as a package:id/name string. If only tvListTime is
    // missing, the message ends in id/tvListTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
