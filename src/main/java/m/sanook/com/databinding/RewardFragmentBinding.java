/*
 * Binds the reward_fragment tree: a LinearLayout root with leftImageView, redeemTextView and
 * termAndConditionTextView. inflate creates the tree and passes it to bind. bind looks the three
 * views up in that order and either returns a binding holding all of them or throws
 * NullPointerException naming the first one not found.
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

/**
 * Binding for reward_fragment.
 */
public final class RewardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView redeemTextView;

  @NonNull
  public final TextView termAndConditionTextView;

  private RewardFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImageView,
      @NonNull TextView redeemTextView, @NonNull TextView termAndConditionTextView) {
    this.rootView = rootView;
    this.leftImageView = leftImageView;
    this.redeemTextView = redeemTextView;
    this.termAndConditionTextView = termAndConditionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next line so inflate returns the binding either way; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.reward_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so breaking out of this block tells the throw below
    // which view was missing.
    missingId: {
      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.redeemTextView;
      TextView redeemTextView = ViewBindings.findChildViewById(rootView, id);
      if (redeemTextView == null) {
        break missingId;
      }

      id = R.id.termAndConditionTextView;
      TextView termAndConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionTextView == null) {
        break missingId;
      }

      // Returned only after the three checks pass; a root that isn't a LinearLayout fails the cast
      // with ClassCastException.
      return new RewardFragmentBinding((LinearLayout) rootView, leftImageView, redeemTextView,
          termAndConditionTextView);
    }
    // For example, a layout without redeemTextView reaches this line with id =
    // R.id.redeemTextView, and the message ends in :id/redeemTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
