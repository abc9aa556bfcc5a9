/*
 * Binds the reward_code_fragment tree: a LinearLayout root with nine required children, made up of
 * two ImageViews, six TextViews and a nested LinearLayout, captureLayout. inflate inflates the
 * layout and defers to bind. bind checks the nine IDs in a fixed order and returns a binding only
 * when all are present. The constructor just stores the references, so every public field is
 * non-null once a binding exists.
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
 * Binding for reward_code_fragment.
 */
public final class RewardCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView campaignImageView;

  @NonNull
  public final TextView campaignMessageTextView;

  @NonNull
  public final LinearLayout captureLayout;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView endDateTextView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView linkTextView;

  @NonNull
  public final TextView termAndConditionTextView;

  @NonNull
  public final TextView titleTextView;

  private RewardCodeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView campaignImageView, @NonNull TextView campaignMessageTextView,
      @NonNull LinearLayout captureLayout, @NonNull TextView codeTextView,
      @NonNull TextView endDateTextView, @NonNull ImageView leftImageView,
      @NonNull TextView linkTextView, @NonNull TextView termAndConditionTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.campaignImageView = campaignImageView;
    this.campaignMessageTextView = campaignMessageTextView;
    this.captureLayout = captureLayout;
    this.codeTextView = codeTextView;
    this.endDateTextView = endDateTextView;
    this.leftImageView = leftImageView;
    this.linkTextView = linkTextView;
    this.termAndConditionTextView = termAndConditionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added by hand when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.reward_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardCodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, from campaignImageView to titleTextView, and stop at the
    // first null. For example, with codeTextView and linkTextView both missing, only codeTextView
    // is reported, because id still holds R.id.codeTextView when the block is left.
    missingId: {
      id = R.id.campaignImageView;
      ImageView campaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageView == null) {
        break missingId;
      }

      id = R.id.campaignMessageTextView;
      TextView campaignMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignMessageTextView == null) {
        break missingId;
      }

      id = R.id.captureLayout;
      // findChildViewById's generic result is cast to the declared type on assignment, so a view
      // of another class under this ID throws ClassCastException rather than breaking out.
      LinearLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.endDateTextView;
      TextView endDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      TextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.termAndConditionTextView;
      TextView termAndConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so the constructor never receives null.
      return new RewardCodeFragmentBinding((LinearLayout) rootView, campaignImageView,
          campaignMessageTextView, captureLayout, codeTextView, endDateTextView, leftImageView,
          linkTextView, termAndConditionTextView, titleTextView);
    }
    // Runs only after a break. The message carries the missing view's resource name, for example
    // ending in :id/endDateTextView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
