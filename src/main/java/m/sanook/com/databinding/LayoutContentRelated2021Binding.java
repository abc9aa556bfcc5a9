/*
 * Holds the views of the layout_content_related_2021 layout, whose top view is a LinearLayout, and
 * gives direct references to its thumbnail image, thumbnail container and title. The inflate
 * overloads build the view tree and pass its top view to bind. bind looks up each required child
 * by id and either returns a binding with every field filled or throws naming the first missing
 * id. All fields are final and set once in the private constructor, so a binding never exists with
 * a view absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

public final class LayoutContentRelated2021Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout relateContainer;

  @NonNull
  public final ContentImageView thumbnailImageView;

  @NonNull
  public final RelativeLayout thumbnailLayout;

  @NonNull
  public final TextView titleTextView;

  private LayoutContentRelated2021Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relateContainer, @NonNull ContentImageView thumbnailImageView,
      @NonNull RelativeLayout thumbnailLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.relateContainer = relateContainer;
    this.thumbnailImageView = thumbnailImageView;
    this.thumbnailLayout = thumbnailLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentRelated2021Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentRelated2021Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached because LayoutInflater returns the parent, not the new view,
    // when asked to attach. Adding it by hand keeps root pointing at the layout's own top view,
    // which is what bind expects. If attachToParent is true, parent must not be null, or addView
    // fails.
    View root = inflater.inflate(R.layout.layout_content_related_2021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentRelated2021Binding bind(@NonNull View rootView) {
    // The top view doubles as relateContainer. This cast runs before any id lookup, so a root that
    // is not a LinearLayout throws ClassCastException rather than the missing-id error.
    LinearLayout relateContainer = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. Checks
    // therefore run in the listed order and only the first missing view is reported. For example,
    // a layout lacking thumbnailLayout gives a message ending in id/thumbnailLayout, and
    // titleTextView is never searched.
    missingId: {
      id = R.id.thumbnailImageView;
      ContentImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.thumbnailLayout;
      RelativeLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new LayoutContentRelated2021Binding((LinearLayout) rootView, relateContainer,
          thumbnailImageView, thumbnailLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
