/*
 * Binds the search_lotto_layout resource, rooted at a RelativeLayout, to final references to its
 * two image views and to the inner RelativeLayout held in searchLottoTextView. The inflate
 * overloads inflate without attaching, add the root to parent only on request, and then call bind.
 * bind checks the three views in field order and constructs the binding only once all are found;
 * otherwise it throws a NullPointerException with the first missing view's resource name.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class SearchLottoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scanBarcodeImageView;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final RelativeLayout searchLottoTextView;

  private SearchLottoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView scanBarcodeImageView, @NonNull ImageView searchImageView,
      @NonNull RelativeLayout searchLottoTextView) {
    this.rootView = rootView;
    this.scanBarcodeImageView = scanBarcodeImageView;
    this.searchImageView = searchImageView;
    this.searchLottoTextView = searchLottoTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLottoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLottoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root for bind. A null parent with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.search_lotto_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLottoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and goes to the error path, with id holding
    // the failed lookup's id.
    missingId: {
      id = R.id.scanBarcodeImageView;
      ImageView scanBarcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanBarcodeImageView == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.searchLottoTextView;
      RelativeLayout searchLottoTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchLottoTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws a ClassCastException if the
      // root is not a RelativeLayout.
      return new SearchLottoLayoutBinding((RelativeLayout) rootView, scanBarcodeImageView,
          searchImageView, searchLottoTextView);
    }
    // getResourceName expands the failed id, so when only the searchImageView lookup fails the
    // message ends in id/searchImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
