/*
 * Binds the ad_unified layout, rooted at a NativeAdView, to a headline text, a media view and a
 * list-time text. inflate builds the tree, optionally attaches it, then hands off to bind. bind
 * looks the children up in a fixed order and builds the instance only when all three are found;
 * appinstallCallToAction is the root under another name.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import m.sanook.com.R;

public final class AdUnifiedBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final NativeAdView appinstallCallToAction;

  @NonNull
  public final TextView tvListTime;

  private AdUnifiedBinding(@NonNull NativeAdView rootView, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull NativeAdView appinstallCallToAction,
      @NonNull TextView tvListTime) {
    this.rootView = rootView;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.appinstallCallToAction = appinstallCallToAction;
    this.tvListTime = tvListTime;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without the inflater attaching; the addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnifiedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path after the labeled block can
    // report which view was absent.
    int id;
    missingId: {
      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it can never trigger the missing-id error.
      NativeAdView appinstallCallToAction = (NativeAdView) rootView;

      id = R.id.tvListTime;
      TextView tvListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListTime == null) {
        break missingId;
      }

      return new AdUnifiedBinding((NativeAdView) rootView, adHeadline, adMedia,
          appinstallCallToAction, tvListTime);
    }
    // The first missing view wins: if both ad_media and tvListTime are absent, the message names
    // ad_media because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
