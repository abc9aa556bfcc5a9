/*
 * Binds the horo_webview_fragment layout: a RelativeLayout root with progressLoadingLayout and an
 * ObservableWebView, wvPage, found by id. inflate builds the tree and calls bind, which looks up
 * the two children in that order. bind throws a NullPointerException naming the first missing one,
 * and otherwise builds the binding.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.webview_page.ObservableWebView;

public final class HoroWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressLoadingLayout;

  /**
   * Typed as ObservableWebView, so the view with id wvPage must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ObservableWebView wvPage;

  private HoroWebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressLoadingLayout, @NonNull ObservableWebView wvPage) {
    this.rootView = rootView;
    this.progressLoadingLayout = progressLoadingLayout;
    this.wvPage = wvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only on request, needing a non-null parent then.
    View root = inflater.inflate(R.layout.horo_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroWebviewFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.progressLoadingLayout;
      RelativeLayout progressLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingLayout == null) {
        break missingId;
      }

      id = R.id.wvPage;
      ObservableWebView wvPage = ViewBindings.findChildViewById(rootView, id);
      if (wvPage == null) {
        break missingId;
      }

      return new HoroWebviewFragmentBinding((RelativeLayout) rootView, progressLoadingLayout,
          wvPage);
    }
    // Example: if progressLoadingLayout exists but wvPage does not, id is R.id.wvPage when control
    // reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
