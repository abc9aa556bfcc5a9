/*
 * Binds the oil header section: a LinearLayout root with nine TextViews and a share ImageView.
 * bind looks the ten views up one by one in a fixed order and stops at the first miss, throwing
 * with its id. Besides its own inflate path, OilContentFragmentBinding and OilHeaderLayoutBinding
 * both build it by calling bind on the included section they find. A missing child here therefore
 * also makes binding those two layouts fail.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

@SuppressWarnings("all")
public final class OilHeaderContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field below is set once by the constructor, from a non-null lookup in bind.
   */
  @NonNull
  public final TextView bensin95TextView;

  @NonNull
  public final TextView diesalTextView;

  @NonNull
  public final TextView fullDateTextView;

  @NonNull
  public final TextView gasohol91TextView;

  @NonNull
  public final TextView gasohol95TextView;

  @NonNull
  public final TextView gasoholE20TextView;

  @NonNull
  public final TextView gasoholE85TextView;

  @NonNull
  public final TextView hyforceDieselTextView;

  @NonNull
  public final TextView ngvTextView;

  @NonNull
  public final ImageView shareImageView;

  private OilHeaderContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bensin95TextView, @NonNull TextView diesalTextView,
      @NonNull TextView fullDateTextView, @NonNull TextView gasohol91TextView,
      @NonNull TextView gasohol95TextView, @NonNull TextView gasoholE20TextView,
      @NonNull TextView gasoholE85TextView, @NonNull TextView hyforceDieselTextView,
      @NonNull TextView ngvTextView, @NonNull ImageView shareImageView) {
    this.rootView = rootView;
    this.bensin95TextView = bensin95TextView;
    this.diesalTextView = diesalTextView;
    this.fullDateTextView = fullDateTextView;
    this.gasohol91TextView = gasohol91TextView;
    this.gasohol95TextView = gasohol95TextView;
    this.gasoholE20TextView = gasoholE20TextView;
    this.gasoholE85TextView = gasoholE85TextView;
    this.hyforceDieselTextView = hyforceDieselTextView;
    this.ngvTextView = ngvTextView;
    this.shareImageView = shareImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OilHeaderContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OilHeaderContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.oil_header_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OilHeaderContentLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run from bensin95TextView to shareImageView, and that order decides which id the
      // error names. Example: with diesalTextView and ngvTextView both absent, the break at
      // diesalTextView fires first and ngvTextView is never searched.
      id = R.id.bensin95TextView;
      TextView bensin95TextView = ViewBindings.findChildViewById(rootView, id);
      if (bensin95TextView == null) {
        break missingId;
      }

      id = R.id.diesalTextView;
      TextView diesalTextView = ViewBindings.findChildViewById(rootView, id);
      if (diesalTextView == null) {
        break missingId;
      }

      id = R.id.fullDateTextView;
      TextView fullDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullDateTextView == null) {
        break missingId;
      }

      id = R.id.gasohol91TextView;
      TextView gasohol91TextView = ViewBindings.findChildViewById(rootView, id);
      if (gasohol91TextView == null) {
        break missingId;
      }

      id = R.id.gasohol95TextView;
      TextView gasohol95TextView = ViewBindings.findChildViewById(rootView, id);
      if (gasohol95TextView == null) {
        break missingId;
      }

      id = R.id.gasoholE20TextView;
      TextView gasoholE20TextView = ViewBindings.findChildViewById(rootView, id);
      if (gasoholE20TextView == null) {
        break missingId;
      }

      id = R.id.gasoholE85TextView;
      TextView gasoholE85TextView = ViewBindings.findChildViewById(rootView, id);
      if (gasoholE85TextView == null) {
        break missingId;
      }

      id = R.id.hyforceDieselTextView;
      TextView hyforceDieselTextView = ViewBindings.findChildViewById(rootView, id);
      if (hyforceDieselTextView == null) {
        break missingId;
      }

      id = R.id.ngvTextView;
      TextView ngvTextView = ViewBindings.findChildViewById(rootView, id);
      if (ngvTextView == null) {
        break missingId;
      }

      // As with every lookup here, a view of the wrong type under this id fails with
      // ClassCastException at the assignment rather than reaching the missing-id error below.
      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, both here and when a parent binding passes in the
      // included view.
      return new OilHeaderContentLayoutBinding((LinearLayout) rootView, bensin95TextView,
          diesalTextView, fullDateTextView, gasohol91TextView, gasohol95TextView,
          gasoholE20TextView, gasoholE85TextView, hyforceDieselTextView, ngvTextView,
          shareImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name that getResourceName
    // returns for the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
