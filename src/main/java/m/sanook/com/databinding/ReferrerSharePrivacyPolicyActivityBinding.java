/*
 * Binds referrer_share_privacy_policy_activity. It holds the same app bar, toolbar, toolbar
 * layout, left image and title ids as the share fragment binding, plus a privacy-policy title and
 * a submit text view, under a LinearLayout root. inflate builds the tree and then calls bind. bind
 * resolves all seven children in order and throws with the first missing id's name, so a
 * constructed instance has every field set.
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

public final class ReferrerSharePrivacyPolicyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView submitTextView;

  @NonNull
  public final TextView titlePrivacyPolicyTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Private, so every argument has passed bind's null checks before it is stored.
   */
  private ReferrerSharePrivacyPolicyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView leftImageView,
      @NonNull TextView submitTextView, @NonNull TextView titlePrivacyPolicyTextView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.leftImageView = leftImageView;
    this.submitTextView = submitTextView;
    this.titlePrivacyPolicyTextView = titlePrivacyPolicyTextView;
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
  public static ReferrerSharePrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerSharePrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflated root, not the parent, reaches bind. Attaching
    // happens afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.referrer_share_privacy_policy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrerSharePrivacyPolicyActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. After a break it still holds the failing id, for example
    // R.id.submitTextView if appbar and leftImageView were found and submitTextView was not.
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

      id = R.id.submitTextView;
      TextView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      // Of the ids here, only this one does not also appear in the share fragment binding.
      id = R.id.titlePrivacyPolicyTextView;
      TextView titlePrivacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (titlePrivacyPolicyTextView == null) {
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

      // The root is cast to LinearLayout, and a different root type fails with ClassCastException.
      return new ReferrerSharePrivacyPolicyActivityBinding((LinearLayout) rootView, appbar,
          leftImageView, submitTextView, titlePrivacyPolicyTextView, titleTextView, toolbar,
          toolbarLayout);
    }
    // Reports only the first missing child. Any later missing children surface after the first is
    // fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
