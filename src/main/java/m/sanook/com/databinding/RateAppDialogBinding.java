/*
 * Holds typed references to the views of the rate_app_dialog layout: a close icon, like and
 * dislike buttons, five star images, and the text and thank-you sections. Either inflate overload
 * builds the view tree and hands its root to bind. bind resolves every child by ID in a fixed
 * order and constructs the object only if all of them are found; otherwise it throws. The fields
 * are final and set once in the private constructor, so each inflated tree needs its own binding.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class RateAppDialogBinding implements ViewBinding {
  /**
   * Top-level view, kept private and exposed through getRoot; bind sets it to the same object that
   * parentLayout holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout dislikeButton;

  @NonNull
  public final LinearLayout likeAppLayout;

  @NonNull
  public final LinearLayout likeAppTextLayout;

  @NonNull
  public final LinearLayout likeButton;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same
   * instance getRoot returns, not a child.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout rateAppLayout;

  @NonNull
  public final LinearLayout rateAppTextView;

  @NonNull
  public final ImageView starFiveImageView;

  @NonNull
  public final ImageView starFourImageView;

  @NonNull
  public final ImageView starOneImageView;

  @NonNull
  public final ImageView starThreeImageView;

  @NonNull
  public final ImageView starTwoImageView;

  @NonNull
  public final LinearLayout thankForRateLayout;

  /**
   * Private so instances come only from bind, which has already null-checked every child it passes
   * in.
   */
  private RateAppDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImageView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout dislikeButton,
      @NonNull LinearLayout likeAppLayout, @NonNull LinearLayout likeAppTextLayout,
      @NonNull LinearLayout likeButton, @NonNull RelativeLayout parentLayout,
      @NonNull LinearLayout rateAppLayout, @NonNull LinearLayout rateAppTextView,
      @NonNull ImageView starFiveImageView, @NonNull ImageView starFourImageView,
      @NonNull ImageView starOneImageView, @NonNull ImageView starThreeImageView,
      @NonNull ImageView starTwoImageView, @NonNull LinearLayout thankForRateLayout) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.contentLayout = contentLayout;
    this.dislikeButton = dislikeButton;
    this.likeAppLayout = likeAppLayout;
    this.likeAppTextLayout = likeAppTextLayout;
    this.likeButton = likeButton;
    this.parentLayout = parentLayout;
    this.rateAppLayout = rateAppLayout;
    this.rateAppTextView = rateAppTextView;
    this.starFiveImageView = starFiveImageView;
    this.starFourImageView = starFourImageView;
    this.starOneImageView = starOneImageView;
    this.starThreeImageView = starThreeImageView;
    this.starTwoImageView = starTwoImageView;
    this.thankForRateLayout = thankForRateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false, so the root is
    // left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // expects; with true it would return the parent instead and the cast in bind would fail.
    View root = inflater.inflate(R.layout.rate_app_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppDialogBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here before searching, so after an early exit id names the first
    // view not found; if several are missing, only the earliest in this order is reported.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the exception
    // below; the return inside it is the only success path.
    missingId: {
      id = R.id.closeImageView;
      // findChildViewById searches rootView's descendants for the ID and returns null when none
      // matches; a match of another class fails at this assignment with ClassCastException
      // instead.
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dislikeButton;
      LinearLayout dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.likeAppLayout;
      LinearLayout likeAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeAppLayout == null) {
        break missingId;
      }

      id = R.id.likeAppTextLayout;
      LinearLayout likeAppTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeAppTextLayout == null) {
        break missingId;
      }

      id = R.id.likeButton;
      LinearLayout likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      // The root itself rather than a child, so no lookup or null check applies; a root that is
      // not a RelativeLayout throws ClassCastException here before the remaining IDs are searched.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.rateAppLayout;
      LinearLayout rateAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateAppLayout == null) {
        break missingId;
      }

      id = R.id.rateAppTextView;
      LinearLayout rateAppTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateAppTextView == null) {
        break missingId;
      }

      id = R.id.starFiveImageView;
      ImageView starFiveImageView = ViewBindings.findChildViewById(rootView, id);
      if (starFiveImageView == null) {
        break missingId;
      }

      id = R.id.starFourImageView;
      ImageView starFourImageView = ViewBindings.findChildViewById(rootView, id);
      if (starFourImageView == null) {
        break missingId;
      }

      id = R.id.starOneImageView;
      ImageView starOneImageView = ViewBindings.findChildViewById(rootView, id);
      if (starOneImageView == null) {
        break missingId;
      }

      id = R.id.starThreeImageView;
      ImageView starThreeImageView = ViewBindings.findChildViewById(rootView, id);
      if (starThreeImageView == null) {
        break missingId;
      }

      id = R.id.starTwoImageView;
      ImageView starTwoImageView = ViewBindings.findChildViewById(rootView, id);
      if (starTwoImageView == null) {
        break missingId;
      }

      id = R.id.thankForRateLayout;
      LinearLayout thankForRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (thankForRateLayout == null) {
        break missingId;
      }

      return new RateAppDialogBinding((RelativeLayout) rootView, closeImageView, contentLayout,
          dislikeButton, likeAppLayout, likeAppTextLayout, likeButton, parentLayout,
          rateAppLayout, rateAppTextView, starFiveImageView, starFourImageView, starOneImageView,
          starThreeImageView, starTwoImageView, thankForRateLayout);
    }
    // Turns the numeric ID into its full resource name, such as one ending in id/likeButton, so
    // the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
