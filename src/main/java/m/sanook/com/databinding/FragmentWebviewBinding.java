/*
 * Holds typed references to the views of the fragment_webview layout so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * required child id in a fixed order and constructs the binding only when all are found; otherwise
 * it throws a NullPointerException naming the first missing id. The root must be a RelativeLayout,
 * and it is also exposed as uniqueWebviewRoot, so both refer to the same object. Every field is
 * final and set once by the private constructor, so a binding never changes after it is built.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;
import m.sanook.com.view.webview_page.ObservableWebView;

public final class FragmentWebviewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; after bind it is the same object as
   * uniqueWebviewRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final RelativeLayout parentWebViewFragment;

  @NonNull
  public final RelativeLayout progressLoadingLayout;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView titleCenterTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RelativeLayout uniqueWebviewRoot;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Typed as ObservableWebView, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ObservableWebView wvPage;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentWebviewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout frameContent, @NonNull ImageView leftImageView,
      @NonNull RelativeLayout nonVideoLayout, @NonNull RelativeLayout parentWebViewFragment,
      @NonNull RelativeLayout progressLoadingLayout, @NonNull ImageView rightButton,
      @NonNull TextView titleCenterTextView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLayout,
      @NonNull RelativeLayout uniqueWebviewRoot, @NonNull RelativeLayout videoLayout,
      @NonNull ObservableWebView wvPage) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.frameContent = frameContent;
    this.leftImageView = leftImageView;
    this.nonVideoLayout = nonVideoLayout;
    this.parentWebViewFragment = parentWebViewFragment;
    this.progressLoadingLayout = progressLoadingLayout;
    this.rightButton = rightButton;
    this.titleCenterTextView = titleCenterTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.uniqueWebviewRoot = uniqueWebviewRoot;
    this.videoLayout = videoLayout;
    this.wvPage = wvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no parent LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching and adds the view by hand afterwards,
    // so root is always the layout's own root rather than parent; parent is still passed so its
    // LayoutParams type shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so when a break exits the block id still holds the id
    // that failed; the order below decides which one is reported, e.g. with both toolbar and
    // wvPage absent the message names toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.parentWebViewFragment;
      RelativeLayout parentWebViewFragment = ViewBindings.findChildViewById(rootView, id);
      if (parentWebViewFragment == null) {
        break missingId;
      }

      id = R.id.progressLoadingLayout;
      RelativeLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleCenterTextView;
      TextView titleCenterTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as this view, so the cast throws ClassCastException
      // if the layout root is not a RelativeLayout, and nothing can be missing at this step.
      RelativeLayout uniqueWebviewRoot = (RelativeLayout) rootView;

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.wvPage;
      ObservableWebView wvPage = ViewBindings.findChildViewById(rootView, id);
      if (wvPage == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((RelativeLayout) rootView, appbar, frameContent,
          leftImageView, nonVideoLayout, parentWebViewFragment, progressLoadingLayout, rightButton,
          titleCenterTextView, titleTextView, toolbar, toolbarLayout, uniqueWebviewRoot,
          videoLayout, wvPage);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
