/*
 * Holds the views of layout_loading_view: a LinearLayout root with a ProgressBar
 * bottomProgressBar, a LinearLayout lnFooterError and a TextView txtFooterError. inflate produces
 * the tree, and bind resolves the three children in that order. bind returns a binding only when
 * all three exist; otherwise it throws naming the first missing one.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final LinearLayout lnFooterError;

  @NonNull
  public final TextView txtFooterError;

  private LayoutLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bottomProgressBar, @NonNull LinearLayout lnFooterError,
      @NonNull TextView txtFooterError) {
    this.rootView = rootView;
    this.bottomProgressBar = bottomProgressBar;
    this.lnFooterError = lnFooterError;
    this.txtFooterError = txtFooterError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root stays the layout's LinearLayout, which bind
    // casts. It is added to parent only afterwards, when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Suppose both lnFooterError and txtFooterError are absent. The break after lnFooterError's
    // lookup leaves id at R.id.lnFooterError, so only that name appears and txtFooterError is
    // never searched.
    missingId: {
      id = R.id.bottomProgressBar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.lnFooterError;
      LinearLayout lnFooterError = ViewBindings.findChildViewById(rootView, id);
      if (lnFooterError == null) {
        break missingId;
      }

      id = R.id.txtFooterError;
      TextView txtFooterError = ViewBindings.findChildViewById(rootView, id);
      if (txtFooterError == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a wrong root type is reported
      // as ClassCastException and not as a missing id.
      return new LayoutLoadingViewBinding((LinearLayout) rootView, bottomProgressBar, lnFooterError,
          txtFooterError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
