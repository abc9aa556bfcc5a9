/*
 * Holds direct references to the two views of the consent banner layout, an OK button and a policy
 * message text, so callers reach them without doing their own lookups. Either inflate method
 * builds the view tree and hands it to bind. bind finds each view by ID in a fixed order and
 * builds the object only when both exist; otherwise it throws, naming the first missing ID.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class ConsentBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView policyMessage;

  private ConsentBannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button okButton,
      @NonNull TextView policyMessage) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.policyMessage = policyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent supply
    // layout params while attaching stays the caller's choice; passing attachToParent true with a
    // null parent makes addView fail.
    View root = inflater.inflate(R.layout.consent_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentBannerLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.policy_message;
      TextView policyMessage = ViewBindings.findChildViewById(rootView, id);
      if (policyMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding any other root view throws
      // ClassCastException.
      return new ConsentBannerLayoutBinding((ConstraintLayout) rootView, okButton, policyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
