/*
 * Gives typed access to the two ImageView children of the horo category layout, horoBy7days and
 * horoByDate, inside a LinearLayout root. bind checks horoBy7days first and then horoByDate, so
 * when both are absent only horoBy7days is named in the exception.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class ContentHoroCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ContentHoroLayoutBinding has a field with the same ID name, but here the view is typed as a
   * plain ImageView; each binding's types follow its own layout.
   */
  @NonNull
  public final ImageView horoBy7days;

  @NonNull
  public final ImageView horoByDate;

  private ContentHoroCategoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView horoBy7days, @NonNull ImageView horoByDate) {
    this.rootView = rootView;
    this.horoBy7days = horoBy7days;
    this.horoByDate = horoByDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHoroCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHoroCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params and attaching separately gives the same tree whether
    // or not the view is added to parent.
    View root = inflater.inflate(R.layout.content_horo_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHoroCategoryLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.horoBy7days;
      ImageView horoBy7days = ViewBindings.findChildViewById(rootView, id);
      if (horoBy7days == null) {
        break missingId;
      }

      id = R.id.horoByDate;
      ImageView horoByDate = ViewBindings.findChildViewById(rootView, id);
      if (horoByDate == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a LinearLayout root in the layout file.
      return new ContentHoroCategoryLayoutBinding((LinearLayout) rootView, horoBy7days, horoByDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
