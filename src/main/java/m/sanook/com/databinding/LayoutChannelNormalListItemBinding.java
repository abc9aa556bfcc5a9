/*
 * Holds typed references to the views of layout_channel_normal_list_item: a LinearLayout root with
 * a FrameLayout, two ContentImageView and two TextView children. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id and creates the
 * object only when all of them are found. Otherwise it throws NullPointerException naming the
 * first missing id, and callers then read the public final fields or use getRoot.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

@SuppressWarnings({"unchecked", "deprecation"}) public final class LayoutChannelNormalListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmThumbnail;

  @NonNull
  public final ContentImageView imgListThumbnail;

  // Filled by casting the root rather than by a lookup, so this field and getRoot return the same
  // LinearLayout.
  @NonNull
  public final LinearLayout layoutChannelNormalList;

  @NonNull
  public final ContentImageView maskImageView;

  @NonNull
  public final TextView tvListTime;

  @NonNull
  public final TextView tvListTitle;

  private LayoutChannelNormalListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmThumbnail, @NonNull ContentImageView imgListThumbnail,
      @NonNull LinearLayout layoutChannelNormalList, @NonNull ContentImageView maskImageView,
      @NonNull TextView tvListTime, @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.fmThumbnail = fmThumbnail;
    this.imgListThumbnail = imgListThumbnail;
    this.layoutChannelNormalList = layoutChannelNormalList;
    this.maskImageView = maskImageView;
    this.tvListTime = tvListTime;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelNormalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelNormalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off; the parent, when given, only supplies LayoutParams for
    // the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_channel_normal_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelNormalListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.fmThumbnail;
      // findChildViewById is generic, so the conversion to FrameLayout happens at this assignment:
      // a view with this id of another class throws ClassCastException instead of being treated as
      // missing.
      FrameLayout fmThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (fmThumbnail == null) {
        break missingId;
      }

      id = R.id.imgListThumbnail;
      ContentImageView imgListThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgListThumbnail == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the two lookups
      // above have passed.
      LinearLayout layoutChannelNormalList = (LinearLayout) rootView;

      id = R.id.maskImageView;
      ContentImageView maskImageView = ViewBindings.findChildViewById(rootView, id);
      if (maskImageView == null) {
        break missingId;
      }

      id = R.id.tvListTime;
      TextView tvListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListTime == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      return new LayoutChannelNormalListItemBinding((LinearLayout) rootView, fmThumbnail,
          imgListThumbnail, layoutChannelNormalList, maskImageView, tvListTime, tvListTitle);
    }
    // getResourceName turns the int id into its package:type/entry name; if tvListTime and
    // tvListTitle were both absent, the check order makes the message name tvListTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
