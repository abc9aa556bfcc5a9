/*
 * Holds typed references to the eighteen child views of layout_content_header under its
 * LinearLayout root. They are a Toolbar, three ImageView, two RelativeLayout, a CircleImageView, a
 * ContentImageView, a SeekBar, a FrameLayout and eight TextView. Both inflate overloads inflate
 * the layout and forward its root to bind. bind looks the children up by id one by one in field
 * order and, only when every lookup is non-null, builds the binding through the private
 * constructor. Otherwise it throws NullPointerException naming the first absent id, and the fields
 * never change after construction.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;

@SuppressWarnings({"unchecked", "deprecation"}) public final class LayoutContentHeaderBinding implements ViewBinding {
  // Returned by getRoot; in this layout no public field refers to the root.
  @NonNull
  private final LinearLayout rootView;

  // Like every field here it is required: bind has no optional lookups, so removing this id from
  // the layout makes bind throw.
  @NonNull
  public final FrameLayout ads2ndInreadLayout;

  @NonNull
  public final CircleImageView authorImageView;

  @NonNull
  public final RelativeLayout authorLayout;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bigTextView;

  @NonNull
  public final ContentImageView contentThumbnail;

  @NonNull
  public final ImageView imgPartner;

  @NonNull
  public final RelativeLayout partnerLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView smallTextView;

  // The appcompat Toolbar, as imported above; the view with this id has to be that class, or its
  // assignment in bind throws ClassCastException.
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCatPartner;

  @NonNull
  public final TextView tvCatURLTitle;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvListTime;

  // Distinct from tvListTime: each has its own id, and both must exist in the layout for bind to
  // succeed.
  @NonNull
  public final TextView tvListTimeAuthor;

  // Takes the root and eighteen views positionally; eight of them are TextView, so an argument
  // swapped in bind's call compiles and quietly binds one label to another field.
  private LayoutContentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ads2ndInreadLayout, @NonNull CircleImageView authorImageView,
      @NonNull RelativeLayout authorLayout, @NonNull TextView authorTextView,
      @NonNull ImageView backButton, @NonNull TextView bigTextView,
      @NonNull ContentImageView contentThumbnail, @NonNull ImageView imgPartner,
      @NonNull RelativeLayout partnerLayout, @NonNull SeekBar seekBar,
      @NonNull ImageView shareButton, @NonNull TextView smallTextView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCatPartner, @NonNull TextView tvCatURLTitle,
      @NonNull TextView tvContentTitle, @NonNull TextView tvListTime,
      @NonNull TextView tvListTimeAuthor) {
    this.rootView = rootView;
    this.ads2ndInreadLayout = ads2ndInreadLayout;
    this.authorImageView = authorImageView;
    this.authorLayout = authorLayout;
    this.authorTextView = authorTextView;
    this.backButton = backButton;
    this.bigTextView = bigTextView;
    this.contentThumbnail = contentThumbnail;
    this.imgPartner = imgPartner;
    this.partnerLayout = partnerLayout;
    this.seekBar = seekBar;
    this.shareButton = shareButton;
    this.smallTextView = smallTextView;
    this.toolbar = toolbar;
    this.tvCatPartner = tvCatPartner;
    this.tvCatURLTitle = tvCatURLTitle;
    this.tvContentTitle = tvContentTitle;
    this.tvListTime = tvListTime;
    this.tvListTimeAuthor = tvListTimeAuthor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent only supplies the root's LayoutParams. Attaching is done next,
    // where a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.ads2ndInreadLayout;
      // findChildViewById is generic, so the conversion to FrameLayout happens at this assignment:
      // a view with this id of a different class throws ClassCastException instead of being
      // reported as missing.
      FrameLayout ads2ndInreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (ads2ndInreadLayout == null) {
        break missingId;
      }

      id = R.id.authorImageView;
      // The same rule holds for every lookup below: the declared type is checked at assignment,
      // and null means the id is absent.
      CircleImageView authorImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorImageView == null) {
        break missingId;
      }

      id = R.id.authorLayout;
      RelativeLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.authorTextView;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bigTextView;
      TextView bigTextView = ViewBindings.findChildViewById(rootView, id);
      if (bigTextView == null) {
        break missingId;
      }

      id = R.id.contentThumbnail;
      ContentImageView contentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contentThumbnail == null) {
        break missingId;
      }

      id = R.id.imgPartner;
      ImageView imgPartner = ViewBindings.findChildViewById(rootView, id);
      if (imgPartner == null) {
        break missingId;
      }

      id = R.id.partnerLayout;
      RelativeLayout partnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.smallTextView;
      TextView smallTextView = ViewBindings.findChildViewById(rootView, id);
      if (smallTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCatPartner;
      TextView tvCatPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvCatPartner == null) {
        break missingId;
      }

      id = R.id.tvCatURLTitle;
      TextView tvCatURLTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCatURLTitle == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvListTime;
      TextView tvListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListTime == null) {
        break missingId;
      }

      id = R.id.tvListTimeAuthor;
      TextView tvListTimeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvListTimeAuthor == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order. The root is cast to
      // LinearLayout only here, so a root of another type fails with ClassCastException after all
      // eighteen lookups.
      return new LayoutContentHeaderBinding((LinearLayout) rootView, ads2ndInreadLayout,
          authorImageView, authorLayout, authorTextView, backButton, bigTextView, contentThumbnail,
          imgPartner, partnerLayout, seekBar, shareButton, smallTextView, toolbar, tvCatPartner,
          tvCatURLTitle, tvContentTitle, tvListTime, tvListTimeAuthor);
    }
    // Converts the int id of the first absent child to its package:type/entry name; for example,
    // if only tvListTimeAuthor were absent, the seventeen earlier checks pass and the message
    // names tvListTimeAuthor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
