/*
 * Binds the barcode_capture layout, a RelativeLayout root containing an app bar with a toolbar,
 * title and side controls, a gallery area, and a camera preview paired with a graphic overlay from
 * the app's barcode reader package. The inflate overloads build or attach the tree and defer to
 * bind, which resolves all twelve child views by id in declaration order. The private constructor
 * runs only when every lookup succeeds; otherwise a NullPointerException reports the first absent
 * id by resource name. The binding only holds references and never starts or configures the
 * camera.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;
import m.sanook.com.helper.barcodereader.ui.camera.CameraSourcePreview;
import m.sanook.com.helper.barcodereader.ui.camera.GraphicOverlay;

public final class BarcodeCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike in AppbarLayoutBinding, the app bar here is a child found by id, not the root.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout galleryLayout;

  /**
   * A custom view type; the lookup casts to GraphicOverlay, so a view of another class under this
   * id throws ClassCastException.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final LinearLayout topLayout;

  private BarcodeCaptureBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout galleryLayout, @NonNull GraphicOverlay graphicOverlay,
      @NonNull ImageView leftImageView, @NonNull CameraSourcePreview preview,
      @NonNull ImageView rightButton, @NonNull TextView rightTextView,
      @NonNull ImageView titleImageView, @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.galleryLayout = galleryLayout;
    this.graphicOverlay = graphicOverlay;
    this.leftImageView = leftImageView;
    this.preview = preview;
    this.rightButton = rightButton;
    this.rightTextView = rightTextView;
    this.titleImageView = titleImageView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.barcode_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeCaptureBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.galleryLayout;
      LinearLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.titleImageView;
      ImageView titleImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // All twelve views were found; the root is cast to RelativeLayout without a check.
      return new BarcodeCaptureBinding((RelativeLayout) rootView, appbar, galleryLayout,
          graphicOverlay, leftImageView, preview, rightButton, rightTextView, titleImageView,
          titleTextView, toolbar, toolbarLayout, topLayout);
    }
    // Lookup order decides the report: if both preview and topLayout are absent, preview is
    // checked first, so its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
