/*
 * Binds the native ad layout whose root is a NativeAdView holding a headline TextView, a MediaView
 * and a time TextView. inflate creates the view from
 * R.layout.notification_unified_native_ad_content and passes it to bind. bind fetches the three
 * children by id and throws naming the first one missing. The root itself fills two slots in the
 * result: getRoot() and contentadAdvertiser.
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

@SuppressWarnings("all")
public final class NotificationUnifiedNativeAdContentBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * Refers to the same NativeAdView object as the root, not to a child view.
   */
  @NonNull
  public final NativeAdView contentadAdvertiser;

  @NonNull
  public final TextView timeTextView;

  private NotificationUnifiedNativeAdContentBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull NativeAdView contentadAdvertiser, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.contentadAdvertiser = contentadAdvertiser;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationUnifiedNativeAdContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationUnifiedNativeAdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.notification_unified_native_ad_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationUnifiedNativeAdContentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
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

      // No lookup is done here: the root is taken as contentadAdvertiser, so this step cannot
      // break out. It throws ClassCastException instead if the root is not a NativeAdView.
      NativeAdView contentadAdvertiser = (NativeAdView) rootView;

      // This is looked up after the media view, so when ad_media and timeTextView are both absent,
      // the error names ad_media.
      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the root and once as contentadAdvertiser.
      return new NotificationUnifiedNativeAdContentBinding((NativeAdView) rootView, adHeadline,
          adMedia, contentadAdvertiser, timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
