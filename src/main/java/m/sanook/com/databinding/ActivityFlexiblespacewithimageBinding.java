/*
 * Gives typed access to the views of the activity_flexiblespacewithimage layout through
 * twenty-nine view fields, one of which is the root itself. inflate builds the tree from the
 * layout resource and passes its root to bind. bind resolves each child by id in a fixed order
 * and, once every lookup succeeds, hands them all to the private constructor, which stores them in
 * final fields. The binding keeps no other state, so an instance stays tied to the one view tree
 * it was bound to. A missing child makes bind throw before any binding object exists.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;
import m.sanook.com.view.ContentImageView;
import m.sanook.com.widget.readpageHybridWidget.scroll.ObservableListView;

public final class ActivityFlexiblespacewithimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bigTextView;

  @NonNull
  public final AppBarLayout bottomAppbarLayout;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final LinearLayout consentLayout;

  @NonNull
  public final ContentImageView contentThumbnail;

  @NonNull
  public final RelativeLayout customViewContainerContent;

  @NonNull
  public final ObservableListView list;

  @NonNull
  public final View listBackground;

  @NonNull
  public final RelativeLayout lnThumbLayout;

  @NonNull
  public final Button okButton;

  @NonNull
  public final View overlay;

  /**
   * Not looked up by id: bind assigns the root view here, so this field and rootView always refer
   * to the same object.
   */
  @NonNull
  public final RelativeLayout parentReadPage;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final LinearLayout pauseRestartLayout;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final TextView policyMessage;

  @NonNull
  public final RelativeLayout progressLoadingLayout;

  @NonNull
  public final LinearLayout restartLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout shareIconRedBg;

  @NonNull
  public final LinearLayout shareRedBottom;

  @NonNull
  public final LinearLayout shareTextGrayBg;

  @NonNull
  public final TextView smallTextView;

  @NonNull
  public final ImageView text2speechImageView;

  @NonNull
  public final Toolbar topBar;

  @NonNull
  public final RelativeLayout videoLayout;

  private ActivityFlexiblespacewithimageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView bigTextView,
      @NonNull AppBarLayout bottomAppbarLayout, @NonNull LinearLayout bottomBarLayout,
      @NonNull LinearLayout consentLayout, @NonNull ContentImageView contentThumbnail,
      @NonNull RelativeLayout customViewContainerContent, @NonNull ObservableListView list,
      @NonNull View listBackground, @NonNull RelativeLayout lnThumbLayout, @NonNull Button okButton,
      @NonNull View overlay, @NonNull RelativeLayout parentReadPage, @NonNull LinearLayout pauseLayout,
      @NonNull LinearLayout pauseRestartLayout, @NonNull LinearLayout playLayout,
      @NonNull TextView policyMessage, @NonNull RelativeLayout progressLoadingLayout,
      @NonNull LinearLayout restartLayout, @NonNull SeekBar seekBar, @NonNull ImageView share,
      @NonNull ImageView shareButton, @NonNull LinearLayout shareIconRedBg,
      @NonNull LinearLayout shareRedBottom, @NonNull LinearLayout shareTextGrayBg,
      @NonNull TextView smallTextView, @NonNull ImageView text2speechImageView,
      @NonNull Toolbar topBar, @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bigTextView = bigTextView;
    this.bottomAppbarLayout = bottomAppbarLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.consentLayout = consentLayout;
    this.contentThumbnail = contentThumbnail;
    this.customViewContainerContent = customViewContainerContent;
    this.list = list;
    this.listBackground = listBackground;
    this.lnThumbLayout = lnThumbLayout;
    this.okButton = okButton;
    this.overlay = overlay;
    this.parentReadPage = parentReadPage;
    this.pauseLayout = pauseLayout;
    this.pauseRestartLayout = pauseRestartLayout;
    this.playLayout = playLayout;
    this.policyMessage = policyMessage;
    this.progressLoadingLayout = progressLoadingLayout;
    this.restartLayout = restartLayout;
    this.seekBar = seekBar;
    this.share = share;
    this.shareButton = shareButton;
    this.shareIconRedBg = shareIconRedBg;
    this.shareRedBottom = shareRedBottom;
    this.shareTextGrayBg = shareTextGrayBg;
    this.smallTextView = smallTextView;
    this.text2speechImageView = text2speechImageView;
    this.topBar = topBar;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlexiblespacewithimageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and no layout params are generated for
    // it; the caller must add it to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlexiblespacewithimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to generate layout params for the root. Attaching is
    // done separately below, so bind receives the inflated root rather than the parent, which
    // inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.activity_flexiblespacewithimage, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlexiblespacewithimageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Lookups run in the order written, so when several views are missing only the earliest is
    // reported. For example, with backButton and bigTextView found but bottomAppbarLayout and list
    // both absent, id equals R.id.bottomAppbarLayout at the break and the message names it.
    missingId: {
      id = R.id.backButton;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view with this id but another class throws ClassCastException here rather than taking
      // the break.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bigTextView;
      TextView bigTextView = ViewBindings.findChildViewById(rootView, id);
      if (bigTextView == null) {
        break missingId;
      }

      id = R.id.bottomAppbarLayout;
      AppBarLayout bottomAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppbarLayout == null) {
        break missingId;
      }

      id = R.id.bottomBarLayout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.consent_layout;
      LinearLayout consentLayout = ViewBindings.findChildViewById(rootView, id);
      if (consentLayout == null) {
        break missingId;
      }

      id = R.id.contentThumbnail;
      ContentImageView contentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contentThumbnail == null) {
        break missingId;
      }

      id = R.id.customViewContainerContent;
      RelativeLayout customViewContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainerContent == null) {
        break missingId;
      }

      id = R.id.list;
      ObservableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_background;
      // Declared as a plain View, so a view of any class with this id is accepted; only its
      // presence is checked.
      View listBackground = ViewBindings.findChildViewById(rootView, id);
      if (listBackground == null) {
        break missingId;
      }

      id = R.id.lnThumbLayout;
      RelativeLayout lnThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (lnThumbLayout == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Like listBackground, typed as View, so only the presence of the id matters.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root fills this field with no lookup and no null check, so it can never be the
      // reported missing id. The cast needs the root to be a RelativeLayout, the same requirement
      // as the final constructor call.
      RelativeLayout parentReadPage = (RelativeLayout) rootView;

      id = R.id.pauseLayout;
      LinearLayout pauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseLayout == null) {
        break missingId;
      }

      id = R.id.pauseRestartLayout;
      LinearLayout pauseRestartLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseRestartLayout == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.policy_message;
      TextView policyMessage = ViewBindings.findChildViewById(rootView, id);
      if (policyMessage == null) {
        break missingId;
      }

      id = R.id.progressLoadingLayout;
      RelativeLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.restartLayout;
      LinearLayout restartLayout = ViewBindings.findChildViewById(rootView, id);
      if (restartLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareIconRedBg;
      LinearLayout shareIconRedBg = ViewBindings.findChildViewById(rootView, id);
      if (shareIconRedBg == null) {
        break missingId;
      }

      id = R.id.shareRedBottom;
      LinearLayout shareRedBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareRedBottom == null) {
        break missingId;
      }

      id = R.id.shareTextGrayBg;
      LinearLayout shareTextGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (shareTextGrayBg == null) {
        break missingId;
      }

      id = R.id.smallTextView;
      TextView smallTextView = ViewBindings.findChildViewById(rootView, id);
      if (smallTextView == null) {
        break missingId;
      }

      id = R.id.text2speechImageView;
      ImageView text2speechImageView = ViewBindings.findChildViewById(rootView, id);
      if (text2speechImageView == null) {
        break missingId;
      }

      id = R.id.topBar;
      Toolbar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-eight id lookups found a view.
      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and parentReadPage are the
      // same object. The arguments must follow the constructor's parameter order exactly, since
      // many parameters share a type; swapping two LinearLayout arguments would still compile but
      // would bind the wrong views.
      return new ActivityFlexiblespacewithimageBinding((RelativeLayout) rootView, backButton,
          bigTextView, bottomAppbarLayout, bottomBarLayout, consentLayout, contentThumbnail,
          customViewContainerContent, list, listBackground, lnThumbLayout, okButton, overlay,
          parentReadPage, pauseLayout, pauseRestartLayout, playLayout, policyMessage,
          progressLoadingLayout, restartLayout, seekBar, share, shareButton, shareIconRedBg,
          shareRedBottom, shareTextGrayBg, smallTextView, text2speechImageView, topBar,
          videoLayout);
    }
    // Reached only after a break. Converts the numeric id into its resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
