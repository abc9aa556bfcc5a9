/*
 * Binds the speed_test_fragment layout: one close ImageView and twenty TextViews named in five
 * numbered groups, each group holding one view for each of four name endings. inflate builds the
 * tree and passes its RelativeLayout root to bind. bind looks up all twenty-one child views by id
 * in a fixed order and throws for the first missing one. The private constructor takes the views
 * in that same order, so adding or removing a view means changing the fields, the constructor
 * parameters, the lookups and the constructor call together.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Instances come only from bind, through the private constructor; the views are held for as long
 * as the binding is kept.
 */
public final class SpeedTestFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout without it fails before any text view is checked.
   */
  @NonNull
  public final ImageView closeImageView;

  /**
   * The text view fields follow group numbers 1 to 5, with the same four endings in each group, in
   * the order bind looks them up.
   */
  @NonNull
  public final TextView time1MBAmazonTextView;

  @NonNull
  public final TextView time1MBBenmarkTextView;

  @NonNull
  public final TextView time1MBSanookTextView;

  @NonNull
  public final TextView time1MBSumTextView;

  @NonNull
  public final TextView time2MBAmazonTextView;

  @NonNull
  public final TextView time2MBBenmarkTextView;

  @NonNull
  public final TextView time2MBSanookTextView;

  @NonNull
  public final TextView time2MBSumTextView;

  @NonNull
  public final TextView time3MBAmazonTextView;

  @NonNull
  public final TextView time3MBBenmarkTextView;

  @NonNull
  public final TextView time3MBSanookTextView;

  @NonNull
  public final TextView time3MBSumTextView;

  @NonNull
  public final TextView time4MBAmazonTextView;

  @NonNull
  public final TextView time4MBBenmarkTextView;

  @NonNull
  public final TextView time4MBSanookTextView;

  @NonNull
  public final TextView time4MBSumTextView;

  @NonNull
  public final TextView time5MBAmazonTextView;

  @NonNull
  public final TextView time5MBBenmarkTextView;

  @NonNull
  public final TextView time5MBSanookTextView;

  @NonNull
  public final TextView time5MBSumTextView;

  /**
   * Arguments must come in exactly this order. Every parameter after closeImageView is a TextView,
   * so swapping two at a call site would still compile and quietly put the wrong view in a field.
   */
  private SpeedTestFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImageView, @NonNull TextView time1MBAmazonTextView,
      @NonNull TextView time1MBBenmarkTextView, @NonNull TextView time1MBSanookTextView,
      @NonNull TextView time1MBSumTextView, @NonNull TextView time2MBAmazonTextView,
      @NonNull TextView time2MBBenmarkTextView, @NonNull TextView time2MBSanookTextView,
      @NonNull TextView time2MBSumTextView, @NonNull TextView time3MBAmazonTextView,
      @NonNull TextView time3MBBenmarkTextView, @NonNull TextView time3MBSanookTextView,
      @NonNull TextView time3MBSumTextView, @NonNull TextView time4MBAmazonTextView,
      @NonNull TextView time4MBBenmarkTextView, @NonNull TextView time4MBSanookTextView,
      @NonNull TextView time4MBSumTextView, @NonNull TextView time5MBAmazonTextView,
      @NonNull TextView time5MBBenmarkTextView, @NonNull TextView time5MBSanookTextView,
      @NonNull TextView time5MBSumTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.time1MBAmazonTextView = time1MBAmazonTextView;
    this.time1MBBenmarkTextView = time1MBBenmarkTextView;
    this.time1MBSanookTextView = time1MBSanookTextView;
    this.time1MBSumTextView = time1MBSumTextView;
    this.time2MBAmazonTextView = time2MBAmazonTextView;
    this.time2MBBenmarkTextView = time2MBBenmarkTextView;
    this.time2MBSanookTextView = time2MBSanookTextView;
    this.time2MBSumTextView = time2MBSumTextView;
    this.time3MBAmazonTextView = time3MBAmazonTextView;
    this.time3MBBenmarkTextView = time3MBBenmarkTextView;
    this.time3MBSanookTextView = time3MBSanookTextView;
    this.time3MBSumTextView = time3MBSumTextView;
    this.time4MBAmazonTextView = time4MBAmazonTextView;
    this.time4MBBenmarkTextView = time4MBBenmarkTextView;
    this.time4MBSanookTextView = time4MBSanookTextView;
    this.time4MBSumTextView = time4MBSumTextView;
    this.time5MBAmazonTextView = time5MBAmazonTextView;
    this.time5MBBenmarkTextView = time5MBBenmarkTextView;
    this.time5MBSanookTextView = time5MBSanookTextView;
    this.time5MBSumTextView = time5MBSumTextView;
  }

  /**
   * Returns the same RelativeLayout that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the layout root for bind; the
    // addView below attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.speed_test_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedTestFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each of the twenty-one lookups sets id before it searches, so the error path reports the
      // right name. Leaving out an assignment would make a failure report the previous view's id.
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // Each numbered group is checked in the same four-view order before the next group begins, 1
      // through 5.
      id = R.id.time1MBAmazonTextView;
      TextView time1MBAmazonTextView = ViewBindings.findChildViewById(rootView, id);
      if (time1MBAmazonTextView == null) {
        break missingId;
      }

      id = R.id.time1MBBenmarkTextView;
      TextView time1MBBenmarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (time1MBBenmarkTextView == null) {
        break missingId;
      }

      id = R.id.time1MBSanookTextView;
      TextView time1MBSanookTextView = ViewBindings.findChildViewById(rootView, id);
      if (time1MBSanookTextView == null) {
        break missingId;
      }

      id = R.id.time1MBSumTextView;
      TextView time1MBSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (time1MBSumTextView == null) {
        break missingId;
      }

      id = R.id.time2MBAmazonTextView;
      TextView time2MBAmazonTextView = ViewBindings.findChildViewById(rootView, id);
      if (time2MBAmazonTextView == null) {
        break missingId;
      }

      id = R.id.time2MBBenmarkTextView;
      TextView time2MBBenmarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (time2MBBenmarkTextView == null) {
        break missingId;
      }

      id = R.id.time2MBSanookTextView;
      TextView time2MBSanookTextView = ViewBindings.findChildViewById(rootView, id);
      if (time2MBSanookTextView == null) {
        break missingId;
      }

      id = R.id.time2MBSumTextView;
      TextView time2MBSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (time2MBSumTextView == null) {
        break missingId;
      }

      id = R.id.time3MBAmazonTextView;
      TextView time3MBAmazonTextView = ViewBindings.findChildViewById(rootView, id);
      if (time3MBAmazonTextView == null) {
        break missingId;
      }

      id = R.id.time3MBBenmarkTextView;
      TextView time3MBBenmarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (time3MBBenmarkTextView == null) {
        break missingId;
      }

      id = R.id.time3MBSanookTextView;
      TextView time3MBSanookTextView = ViewBindings.findChildViewById(rootView, id);
      if (time3MBSanookTextView == null) {
        break missingId;
      }

      id = R.id.time3MBSumTextView;
      TextView time3MBSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (time3MBSumTextView == null) {
        break missingId;
      }

      id = R.id.time4MBAmazonTextView;
      TextView time4MBAmazonTextView = ViewBindings.findChildViewById(rootView, id);
      if (time4MBAmazonTextView == null) {
        break missingId;
      }

      id = R.id.time4MBBenmarkTextView;
      TextView time4MBBenmarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (time4MBBenmarkTextView == null) {
        break missingId;
      }

      id = R.id.time4MBSanookTextView;
      TextView time4MBSanookTextView = ViewBindings.findChildViewById(rootView, id);
      if (time4MBSanookTextView == null) {
        break missingId;
      }

      id = R.id.time4MBSumTextView;
      TextView time4MBSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (time4MBSumTextView == null) {
        break missingId;
      }

      id = R.id.time5MBAmazonTextView;
      TextView time5MBAmazonTextView = ViewBindings.findChildViewById(rootView, id);
      if (time5MBAmazonTextView == null) {
        break missingId;
      }

      id = R.id.time5MBBenmarkTextView;
      TextView time5MBBenmarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (time5MBBenmarkTextView == null) {
        break missingId;
      }

      id = R.id.time5MBSanookTextView;
      TextView time5MBSanookTextView = ViewBindings.findChildViewById(rootView, id);
      if (time5MBSanookTextView == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-one views were found.
      id = R.id.time5MBSumTextView;
      TextView time5MBSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (time5MBSumTextView == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. The arguments are listed group by group to match the
      // constructor's parameters one to one.
      return new SpeedTestFragmentBinding((RelativeLayout) rootView, closeImageView,
          time1MBAmazonTextView, time1MBBenmarkTextView, time1MBSanookTextView, time1MBSumTextView,
          time2MBAmazonTextView, time2MBBenmarkTextView, time2MBSanookTextView, time2MBSumTextView,
          time3MBAmazonTextView, time3MBBenmarkTextView, time3MBSanookTextView, time3MBSumTextView,
          time4MBAmazonTextView, time4MBBenmarkTextView, time4MBSanookTextView, time4MBSumTextView,
          time5MBAmazonTextView, time5MBBenmarkTextView, time5MBSanookTextView, time5MBSumTextView);
    }
    // For example, if the layout lacked time3MBSumTextView, the first twelve lookups succeed, the
    // thirteenth fails, id holds R.id.time3MBSumTextView, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
