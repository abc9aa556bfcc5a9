/*
 * Binds referrer_share_fragment and gives typed access to its app bar, toolbar, toolbar layout,
 * left image, title, progress bar, share layout, and the share and terms text views, under a
 * LinearLayout root. Use inflate to create and bind the tree in one call, or bind for a tree
 * inflated elsewhere. All nine children are required: bind fills them in a fixed order and throws
 * for the first one missing, so each field is non-null once constructed.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;

public final class ReferrerShareFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout referrerShareLayout;

  @NonNull
  public final TextView shareTextView;

  @NonNull
  public final TextView termAndConditionTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Receives views that bind has already found and checked for null. Ten references are stored,
   * the root plus nine children.
   */
  private ReferrerShareFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView leftImageView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout referrerShareLayout,
      @NonNull TextView shareTextView, @NonNull TextView termAndConditionTextView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.leftImageView = leftImageView;
    this.progressBar = progressBar;
    this.referrerShareLayout = referrerShareLayout;
    this.shareTextView = shareTextView;
    this.termAndConditionTextView = termAndConditionTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferrerShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind. Passing null as parent
    // with attachToParent true would make the addView call throw.
    View root = inflater.inflate(R.layout.referrer_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrerShareFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order appbar, leftImageView, progressBar, referrerShareLayout,
    // shareTextView, termAndConditionTextView, titleTextView, toolbar, toolbarLayout. If only
    // toolbar and progressBar are absent, the error names progressBar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.referrerShareLayout;
      LinearLayout referrerShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (referrerShareLayout == null) {
        break missingId;
      }

      id = R.id.shareTextView;
      TextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      id = R.id.termAndConditionTextView;
      TextView termAndConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionTextView == null) {
        break missingId;
      }

      // R.id.titleTextView is the same id constant used by other layouts in this package. The
      // lookup is limited to this rootView, so it finds only this layout's title.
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

      // Throws ClassCastException if the root of referrer_share_fragment is not a LinearLayout.
      return new ReferrerShareFragmentBinding((LinearLayout) rootView, appbar, leftImageView,
          progressBar, referrerShareLayout, shareTextView, termAndConditionTextView, titleTextView,
          toolbar, toolbarLayout);
    }
    // Turns the int left in id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
