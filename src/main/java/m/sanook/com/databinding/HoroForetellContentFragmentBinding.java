/*
 * Binds the horo_foretell_content_fragment layout, rooted at a RelativeLayout, to typed fields: an
 * AppBarLayout, a Toolbar, an ObservableWebView, several RelativeLayout and FrameLayout
 * containers, image and text views, and a plain View. Inflate creates the tree and hands the root
 * to bind. bind looks up thirteen child ids one after another and stops at the first missing one
 * with a NullPointerException that names it. parentLayout is not looked up but taken from the
 * root, so it and rootView always refer to the same view.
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

public final class HoroForetellContentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  /**
   * Not looked up; bind assigns the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout parentWebViewFragment;

  @NonNull
  public final RelativeLayout progressLoadingLayout;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ObservableWebView wvPage;

  private HoroForetellContentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View emptyView, @NonNull FrameLayout frameContent,
      @NonNull ImageView leftImageView, @NonNull RelativeLayout nonVideoLayout,
      @NonNull RelativeLayout parentLayout, @NonNull RelativeLayout parentWebViewFragment,
      @NonNull RelativeLayout progressLoadingLayout, @NonNull ImageView rightButton,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout, @NonNull RelativeLayout videoLayout,
      @NonNull ObservableWebView wvPage) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyView = emptyView;
    this.frameContent = frameContent;
    this.leftImageView = leftImageView;
    this.nonVideoLayout = nonVideoLayout;
    this.parentLayout = parentLayout;
    this.parentWebViewFragment = parentWebViewFragment;
    this.progressLoadingLayout = progressLoadingLayout;
    this.rightButton = rightButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.videoLayout = videoLayout;
    this.wvPage = wvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroForetellContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroForetellContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false. The addView below attaches the root and requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.horo_foretell_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroForetellContentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the failing id. For example, with
    // wvPage absent, all twelve earlier lookups succeed and the exception names R.id.wvPage.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      // Taken directly from the root between the nonVideoLayout and parentWebViewFragment lookups.
      // A root that is not a RelativeLayout throws ClassCastException here, before the later
      // lookups run.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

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

      // Reached only after all thirteen lookups returned views. The same root is passed both as
      // rootView and, through parentLayout, as its own field.
      return new HoroForetellContentFragmentBinding((RelativeLayout) rootView, appbar, emptyView,
          frameContent, leftImageView, nonVideoLayout, parentLayout, parentWebViewFragment,
          progressLoadingLayout, rightButton, titleTextView, toolbar, toolbarLayout, videoLayout,
          wvPage);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
