/*
 * Holds typed references to the twelve child views of layout_content_header_full_image under a
 * LinearLayout root. Compared with the header binding in this document, it lacks the author views,
 * ads2ndInreadLayout, partnerLayout and tvListTimeAuthor. Its thumbnail is a ContentFullImageView,
 * and imgPartner is a CircleImageView rather than an ImageView. The inflate overloads inflate the
 * layout and hand its root to bind, which checks each id in field order and builds the object only
 * when none is missing, else throws NullPointerException naming the first absent id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import m.sanook.com.R;
import m.sanook.com.view.ContentFullImageView;

@SuppressWarnings({"unchecked", "deprecation"}) public final class LayoutContentHeaderFullImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bigTextView;

  // Declared as ContentFullImageView, so the view with this id must be that class or a subclass,
  // or bind throws ClassCastException.
  @NonNull
  public final ContentFullImageView contentThumbnail;

  // A CircleImageView here, unlike the ImageView of the same name in the header binding; code
  // moved between the two must respect that type.
  @NonNull
  public final CircleImageView imgPartner;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView smallTextView;

  // Written with its full name, which resolves to the same appcompat Toolbar class as in the
  // header binding.
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView tvCatPartner;

  @NonNull
  public final TextView tvCatURLTitle;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvListTime;

  private LayoutContentHeaderFullImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView bigTextView,
      @NonNull ContentFullImageView contentThumbnail, @NonNull CircleImageView imgPartner,
      @NonNull SeekBar seekBar, @NonNull ImageView shareButton, @NonNull TextView smallTextView,
      @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull TextView tvCatPartner,
      @NonNull TextView tvCatURLTitle, @NonNull TextView tvContentTitle,
      @NonNull TextView tvListTime) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bigTextView = bigTextView;
    this.contentThumbnail = contentThumbnail;
    this.imgPartner = imgPartner;
    this.seekBar = seekBar;
    this.shareButton = shareButton;
    this.smallTextView = smallTextView;
    this.toolbar = toolbar;
    this.tvCatPartner = tvCatPartner;
    this.tvCatURLTitle = tvCatURLTitle;
    this.tvContentTitle = tvContentTitle;
    this.tvListTime = tvListTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentHeaderFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentHeaderFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for the root's LayoutParams; the addView below
    // attaches it and throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_content_header_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentHeaderFullImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.backButton;
      // Each lookup converts to its declared class at assignment; a wrong class throws
      // ClassCastException, while null means the id is absent and ends the block.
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
      ContentFullImageView contentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contentThumbnail == null) {
        break missingId;
      }

      id = R.id.imgPartner;
      CircleImageView imgPartner = ViewBindings.findChildViewById(rootView, id);
      if (imgPartner == null) {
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
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast here, after all twelve lookups; a non-LinearLayout root throws
      // ClassCastException at this point.
      return new LayoutContentHeaderFullImageBinding((LinearLayout) rootView, backButton,
          bigTextView, contentThumbnail, imgPartner, seekBar, shareButton, smallTextView, toolbar,
          tvCatPartner, tvCatURLTitle, tvContentTitle, tvListTime);
    }
    // If backButton and tvListTime were both absent, backButton is checked first, so its
    // package:type/entry name is the one put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
