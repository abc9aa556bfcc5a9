/*
 * Binds search_actionbar_layout: a RelativeLayout root with cancelImageView and the searchEditText
 * field. inflate creates the tree and passes it to bind. bind looks up both children and builds
 * the binding only when both exist; otherwise the NullPointerException names the one missing.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for search_actionbar_layout.
 */
public final class SearchActionbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final EditText searchEditText;

  private SearchActionbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelImageView, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added here only if requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_actionbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActionbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's ID, so the throw below can report
    // it.
    missingId: {
      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      // The view under this ID is assigned to an EditText, so a different view class here throws
      // ClassCastException, not the missing-view error.
      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      return new SearchActionbarLayoutBinding((RelativeLayout) rootView, cancelImageView,
          searchEditText);
    }
    // For example, if searchEditText is absent, id is R.id.searchEditText here, and the message
    // ends in :id/searchEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
