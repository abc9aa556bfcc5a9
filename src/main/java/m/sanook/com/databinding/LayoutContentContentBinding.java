/*
 * Holds typed references to the views of layout_content_content, whose LinearLayout root holds an
 * ObservableWebView, a ProgressBar, a Space, a RelativeLayout and three FrameLayout containers.
 * The inflate overloads produce the view tree and hand its root to bind. bind casts the root,
 * looks up the seven children in a fixed order and returns a binding only when none is null. A
 * missing child ends in NullPointerException naming its resource id, so a layout edit that drops
 * or renames one of these ids fails at bind time.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.webview_page.ObservableWebView;

/**
 * A view binding class for the layout layout/layout_content_content.xml.
 */
@SuppressWarnings({"unchecked", "deprecation"}) public final class LayoutContentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Not found by id: bind assigns it the root itself, so container and getRoot are one object.
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final FrameLayout flAds;

  @NonNull
  public final FrameLayout flAds2;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space spaceWV;

  // Declared with the ObservableWebView class, so the view carrying this id must be that class or
  // a subclass, or bind throws ClassCastException.
  @NonNull
  public final ObservableWebView webview;

  private LayoutContentContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout customViewContainer, @NonNull FrameLayout flAds,
      @NonNull FrameLayout flAds2, @NonNull RelativeLayout nonVideoLayout,
      @NonNull ProgressBar progressBar, @NonNull Space spaceWV,
      @NonNull ObservableWebView webview) {
    this.rootView = rootView;
    this.container = container;
    this.customViewContainer = customViewContainer;
    this.flAds = flAds;
    this.flAds2 = flAds2;
    this.nonVideoLayout = nonVideoLayout;
    this.progressBar = progressBar;
    this.spaceWV = spaceWV;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for the root's LayoutParams; attaching happens in the next step, and
    // a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_content_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.customViewContainer;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainer == null) {
        break missingId;
      }

      id = R.id.flAds;
      FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.flAds2;
      FrameLayout flAds2 = ViewBindings.findChildViewById(rootView, id);
      if (flAds2 == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spaceWV;
      Space spaceWV = ViewBindings.findChildViewById(rootView, id);
      if (spaceWV == null) {
        break missingId;
      }

      id = R.id.webview;
      ObservableWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same object
      // as container.
      return new LayoutContentContentBinding((LinearLayout) rootView, container, customViewContainer,
          flAds, flAds2, nonVideoLayout, progressBar, spaceWV, webview);
    }
    // Resolves the int id of the first absent child, checked in the order customViewContainer
    // through webview, to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
