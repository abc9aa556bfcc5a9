/*
 * Collects the fifteen views of the horo content layout behind one object: twelve category image
 * views of two custom types, a WebView, a thumbnail ContentImageView and a title TextView. The
 * inflate methods create the tree from content_horo_layout and pass it to bind, which resolves
 * every view in a fixed order. One missing view aborts the whole bind, so a layout that only
 * partly matches yields no binding at all. getRoot returns the LinearLayout that contains them
 * all.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;
import m.sanook.com.view.HoroCategoryImageView;
import m.sanook.com.view.HoroFullCategoryImageView;

/**
 * Instances hold only references into the inflated tree; they keep no state beyond the root and
 * its fifteen descendants.
 */
public final class ContentHoroLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HoroCategoryImageView horoBy7days;

  @NonNull
  public final HoroCategoryImageView horoByChinese;

  @NonNull
  public final HoroCategoryImageView horoByDate;

  @NonNull
  public final HoroCategoryImageView horoByMonthly;

  @NonNull
  public final HoroCategoryImageView horoByWeekly;

  @NonNull
  public final HoroCategoryImageView horoByYearly;

  @NonNull
  public final HoroCategoryImageView horoForetell;

  /**
   * Typed as HoroFullCategoryImageView, unlike most neighbouring fields. The lookup result is cast
   * to this type on assignment, so a different view class in the layout throws ClassCastException
   * during bind.
   */
  @NonNull
  public final HoroFullCategoryImageView horoFullSecondHalfYear2017;

  @NonNull
  public final HoroFullCategoryImageView horoFullYear2018;

  @NonNull
  public final HoroCategoryImageView horoGame;

  @NonNull
  public final HoroCategoryImageView horoSecondHalfYear2017;

  /**
   * Looked up under R.id.horo_webview, so renaming this field alone does not change which view is
   * bound.
   */
  @NonNull
  public final WebView horoWebview;

  @NonNull
  public final HoroCategoryImageView horoYear2018;

  @NonNull
  public final ContentImageView thumbnailImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Takes sixteen arguments in the order bind passes them; the ten HoroCategoryImageView
   * parameters are interchangeable to the compiler, so only reading the code confirms their order.
   */
  private ContentHoroLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HoroCategoryImageView horoBy7days, @NonNull HoroCategoryImageView horoByChinese,
      @NonNull HoroCategoryImageView horoByDate, @NonNull HoroCategoryImageView horoByMonthly,
      @NonNull HoroCategoryImageView horoByWeekly, @NonNull HoroCategoryImageView horoByYearly,
      @NonNull HoroCategoryImageView horoForetell,
      @NonNull HoroFullCategoryImageView horoFullSecondHalfYear2017,
      @NonNull HoroFullCategoryImageView horoFullYear2018,
      @NonNull HoroCategoryImageView horoGame,
      @NonNull HoroCategoryImageView horoSecondHalfYear2017, @NonNull WebView horoWebview,
      @NonNull HoroCategoryImageView horoYear2018,
      @NonNull ContentImageView thumbnailImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.horoBy7days = horoBy7days;
    this.horoByChinese = horoByChinese;
    this.horoByDate = horoByDate;
    this.horoByMonthly = horoByMonthly;
    this.horoByWeekly = horoByWeekly;
    this.horoByYearly = horoByYearly;
    this.horoForetell = horoForetell;
    this.horoFullSecondHalfYear2017 = horoFullSecondHalfYear2017;
    this.horoFullYear2018 = horoFullYear2018;
    this.horoGame = horoGame;
    this.horoSecondHalfYear2017 = horoSecondHalfYear2017;
    this.horoWebview = horoWebview;
    this.horoYear2018 = horoYear2018;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHoroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached anywhere; callers that need it on screen add getRoot()
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHoroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent, when given, only shapes the layout
    // params. attachToParent true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.content_horo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHoroLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // The lookups run in declaration order, from horoBy7days to titleTextView; on failure, the
    // code after the block turns the current id into its resource name.
    missingId: {
      id = R.id.horoBy7days;
      HoroCategoryImageView horoBy7days = ViewBindings.findChildViewById(rootView, id);
      if (horoBy7days == null) {
        break missingId;
      }

      id = R.id.horoByChinese;
      HoroCategoryImageView horoByChinese = ViewBindings.findChildViewById(rootView, id);
      if (horoByChinese == null) {
        break missingId;
      }

      id = R.id.horoByDate;
      HoroCategoryImageView horoByDate = ViewBindings.findChildViewById(rootView, id);
      if (horoByDate == null) {
        break missingId;
      }

      id = R.id.horoByMonthly;
      HoroCategoryImageView horoByMonthly = ViewBindings.findChildViewById(rootView, id);
      if (horoByMonthly == null) {
        break missingId;
      }

      id = R.id.horoByWeekly;
      HoroCategoryImageView horoByWeekly = ViewBindings.findChildViewById(rootView, id);
      if (horoByWeekly == null) {
        break missingId;
      }

      id = R.id.horoByYearly;
      HoroCategoryImageView horoByYearly = ViewBindings.findChildViewById(rootView, id);
      if (horoByYearly == null) {
        break missingId;
      }

      id = R.id.horoForetell;
      HoroCategoryImageView horoForetell = ViewBindings.findChildViewById(rootView, id);
      if (horoForetell == null) {
        break missingId;
      }

      // Example: a layout with all six horoBy views and horoForetell but no
      // horoFullSecondHalfYear2017 passes seven checks, breaks here and reports
      // package:id/horoFullSecondHalfYear2017. horoFullYear2018 and the views after it are never
      // looked up.
      id = R.id.horoFullSecondHalfYear2017;
      HoroFullCategoryImageView horoFullSecondHalfYear2017 = ViewBindings.findChildViewById(rootView, id);
      if (horoFullSecondHalfYear2017 == null) {
        break missingId;
      }

      id = R.id.horoFullYear2018;
      HoroFullCategoryImageView horoFullYear2018 = ViewBindings.findChildViewById(rootView, id);
      if (horoFullYear2018 == null) {
        break missingId;
      }

      id = R.id.horoGame;
      HoroCategoryImageView horoGame = ViewBindings.findChildViewById(rootView, id);
      if (horoGame == null) {
        break missingId;
      }

      id = R.id.horoSecondHalfYear2017;
      HoroCategoryImageView horoSecondHalfYear2017 = ViewBindings.findChildViewById(rootView, id);
      if (horoSecondHalfYear2017 == null) {
        break missingId;
      }

      // The resource name uses snake case, so the error for this view reads
      // package:id/horo_webview rather than the field name.
      id = R.id.horo_webview;
      WebView horoWebview = ViewBindings.findChildViewById(rootView, id);
      if (horoWebview == null) {
        break missingId;
      }

      id = R.id.horoYear2018;
      HoroCategoryImageView horoYear2018 = ViewBindings.findChildViewById(rootView, id);
      if (horoYear2018 == null) {
        break missingId;
      }

      id = R.id.thumbnailImageView;
      ContentImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; any other root type throws ClassCastException,
      // but only after all fifteen lookups have succeeded.
      return new ContentHoroLayoutBinding((LinearLayout) rootView, horoBy7days, horoByChinese,
          horoByDate, horoByMonthly, horoByWeekly, horoByYearly, horoForetell,
          horoFullSecondHalfYear2017, horoFullYear2018, horoGame, horoSecondHalfYear2017,
          horoWebview, horoYear2018, thumbnailImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
