/*
 * Binds the popup_reward_code_dialog_fragment layout, a RelativeLayout root with one TextView
 * child, to typed fields. inflate creates the view tree and hands it to bind. bind looks up
 * redeemTextView and builds the instance, or throws a NullPointerException naming that ID when it
 * is absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PopupRewardCodeDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView redeemTextView;

  private PopupRewardCodeDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView redeemTextView) {
    this.rootView = rootView;
    this.redeemTextView = redeemTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRewardCodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRewardCodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only provides layout params. The view is added to
    // parent below only on request, and that step then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_reward_code_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRewardCodeDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only come from redeemTextView, so the message below always
    // names that ID.
    missingId: {
      id = R.id.redeemTextView;
      TextView redeemTextView = ViewBindings.findChildViewById(rootView, id);
      if (redeemTextView == null) {
        break missingId;
      }

      return new PopupRewardCodeDialogFragmentBinding((RelativeLayout) rootView, redeemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
