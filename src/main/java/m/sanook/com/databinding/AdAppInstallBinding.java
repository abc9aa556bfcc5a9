/*
 * Binds the ad_app_install layout, whose root is a NativeAdView from the Google Mobile Ads
 * library, to typed fields for its images, headline, media view and time text. inflate builds the
 * tree and passes the root to bind. bind resolves each child by id in order and builds the holder
 * only when every one is present. The call-to-action field is not a separate child: it holds the
 * root NativeAdView itself.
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
import m.sanook.com.view.ContentImageView;

public final class AdAppInstallBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ContentImageView appinstallBackgroundImage;

  @NonNull
  public final NativeAdView appinstallCallToAction;

  @NonNull
  public final TextView appinstallHeadline;

  @NonNull
  public final ContentImageView appinstallImage;

  @NonNull
  public final MediaView appinstallMedia;

  @NonNull
  public final TextView tvListTime;

  private AdAppInstallBinding(@NonNull NativeAdView rootView,
      @NonNull ContentImageView appinstallBackgroundImage,
      @NonNull NativeAdView appinstallCallToAction, @NonNull TextView appinstallHeadline,
      @NonNull ContentImageView appinstallImage, @NonNull MediaView appinstallMedia,
      @NonNull TextView tvListTime) {
    this.rootView = rootView;
    this.appinstallBackgroundImage = appinstallBackgroundImage;
    this.appinstallCallToAction = appinstallCallToAction;
    this.appinstallHeadline = appinstallHeadline;
    this.appinstallImage = appinstallImage;
    this.appinstallMedia = appinstallMedia;
    this.tvListTime = tvListTime;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and no layout params are generated for
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so the value passed to bind
    // is the inflated NativeAdView, not the parent.
    View root = inflater.inflate(R.layout.ad_app_install, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAppInstallBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // For example, if appinstall_background_image is found but appinstall_headline is not, id
    // holds R.id.appinstall_headline at the break. The call-to-action step between them never
    // changes id.
    missingId: {
      id = R.id.appinstall_background_image;
      ContentImageView appinstallBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (appinstallBackgroundImage == null) {
        break missingId;
      }

      // There is no lookup or null check here, so this entry can never be the reported missing id.
      // The root must be a NativeAdView, or the cast throws ClassCastException.
      NativeAdView appinstallCallToAction = (NativeAdView) rootView;

      id = R.id.appinstall_headline;
      TextView appinstallHeadline = ViewBindings.findChildViewById(rootView, id);
      if (appinstallHeadline == null) {
        break missingId;
      }

      id = R.id.appinstall_image;
      ContentImageView appinstallImage = ViewBindings.findChildViewById(rootView, id);
      if (appinstallImage == null) {
        break missingId;
      }

      id = R.id.appinstall_media;
      // MediaView is a class from the ads library; a view with this id of another class throws
      // ClassCastException at this assignment.
      MediaView appinstallMedia = ViewBindings.findChildViewById(rootView, id);
      if (appinstallMedia == null) {
        break missingId;
      }

      id = R.id.tvListTime;
      TextView tvListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListTime == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter, so getRoot and appinstallCallToAction
      // return the same view. The other arguments must keep the constructor's parameter order.
      return new AdAppInstallBinding((NativeAdView) rootView, appinstallBackgroundImage,
          appinstallCallToAction, appinstallHeadline, appinstallImage, appinstallMedia, tvListTime);
    }
    // Runs only after a break, turning the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
