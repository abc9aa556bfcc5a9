/*
 * Wraps the lotto_search_result_fragment layout: a LinearLayout root containing a TextView under
 * fullDateTextView and a RecyclerView under recyclerView. inflate builds the tree and delegates to
 * bind, which looks up both views, fullDateTextView first. bind throws a NullPointerException
 * naming the first id it cannot find.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class LottoSearchResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullDateTextView;

  /**
   * Exposed without an adapter or layout manager; a caller configures the list after binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LottoSearchResultFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullDateTextView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fullDateTextView = fullDateTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own root, which bind needs; with
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.lotto_search_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoSearchResultFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullDateTextView;
      TextView fullDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullDateTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point, so the cast of the root to LinearLayout is the
      // only step that can still fail.
      return new LottoSearchResultFragmentBinding((LinearLayout) rootView, fullDateTextView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
