/*
 * Gives typed, non-null access to the views of the ad_content layout, whose root is a
 * NativeAdView. Callers either inflate the layout through one of the two inflate overloads or wrap
 * an already inflated view with bind. Both paths end in bind, which resolves every child by id and
 * only then calls the private constructor. The advertiser field is the root view itself, so only
 * five lookups can fail, and the first missing one stops the build with a NullPointerException
 * naming that id's resource.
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

public final class AdContentBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ContentImageView contentBackgroundImage;

  @NonNull
  public final NativeAdView contentadAdvertiser;

  @NonNull
  public final TextView contentadHeadline;

  @NonNull
  public final ContentImageView contentadImage;

  @NonNull
  public final MediaView contentadMedia;

  @NonNull
  public final TextView tvListTime;

  private AdContentBinding(@NonNull NativeAdView rootView,
      @NonNull ContentImageView contentBackgroundImage, @NonNull NativeAdView contentadAdvertiser,
      @NonNull TextView contentadHeadline, @NonNull ContentImageView contentadImage,
      @NonNull MediaView contentadMedia, @NonNull TextView tvListTime) {
    this.rootView = rootView;
    this.contentBackgroundImage = contentBackgroundImage;
    this.contentadAdvertiser = contentadAdvertiser;
    this.contentadHeadline = contentadHeadline;
    this.contentadImage = contentadImage;
    this.contentadMedia = contentadMedia;
    this.tvListTime = tvListTime;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches, while a given parent still supplies
    // layout params. Attaching happens by hand below, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ad_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdContentBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // the block, id names exactly that view; for example, a missing headline leaves id at
    // contentad_headline.
    int id;
    missingId: {
      id = R.id.content_background_image;
      ContentImageView contentBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (contentBackgroundImage == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a NativeAdView fails with
      // ClassCastException rather than the missing-id error.
      NativeAdView contentadAdvertiser = (NativeAdView) rootView;

      id = R.id.contentad_headline;
      TextView contentadHeadline = ViewBindings.findChildViewById(rootView, id);
      if (contentadHeadline == null) {
        break missingId;
      }

      id = R.id.contentad_image;
      ContentImageView contentadImage = ViewBindings.findChildViewById(rootView, id);
      if (contentadImage == null) {
        break missingId;
      }

      id = R.id.contentad_media;
      MediaView contentadMedia = ViewBindings.findChildViewById(rootView, id);
      if (contentadMedia == null) {
        break missingId;
      }

      id = R.id.tvListTime;
      TextView tvListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListTime == null) {
        break missingId;
      }

      return new AdContentBinding((NativeAdView) rootView, contentBackgroundImage,
          contentadAdvertiser, contentadHeadline, contentadImage, contentadMedia, tvListTime);
    }
    // Reached only through a break. It turns the numeric id into its package:type/name resource
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
