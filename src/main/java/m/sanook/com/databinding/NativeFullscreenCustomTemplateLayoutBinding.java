/*
 * Binds the native_fullscreen_custom_template_layout, a RelativeLayout root holding a countdown
 * TextView, an ImageView inside a RelativeLayout, and an ExoPlayer PlayerView. inflate builds the
 * tree and delegates to bind. bind resolves the four children in order and builds the binding only
 * when all exist, otherwise it throws naming the first missing id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import m.sanook.com.R;

public final class NativeFullscreenCustomTemplateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countDownTextView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * PlayerView comes from the ExoPlayer UI library. The lookup result is cast to it at assignment,
   * so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final PlayerView simpleExoPlayerView;

  private NativeFullscreenCustomTemplateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countDownTextView, @NonNull ImageView image,
      @NonNull RelativeLayout imageLayout, @NonNull PlayerView simpleExoPlayerView) {
    this.rootView = rootView;
    this.countDownTextView = countDownTextView;
    this.image = image;
    this.imageLayout = imageLayout;
    this.simpleExoPlayerView = simpleExoPlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeFullscreenCustomTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeFullscreenCustomTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so the returned view is the layout root.
    // Attachment happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.native_fullscreen_custom_template_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFullscreenCustomTemplateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, with id left naming that child. For example, with image
    // missing, countDownTextView is found, then the break fires and the message names R.id.image.
    missingId: {
      id = R.id.countDownTextView;
      TextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.simpleExoPlayerView;
      PlayerView simpleExoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (simpleExoPlayerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new NativeFullscreenCustomTemplateLayoutBinding((RelativeLayout) rootView,
          countDownTextView, image, imageLayout, simpleExoPlayerView);
    }
    // Reached only through a break. The stored int id is turned into a readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
