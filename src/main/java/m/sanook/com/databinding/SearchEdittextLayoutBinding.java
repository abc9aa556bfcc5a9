/*
 * Binds search_edittext_layout: a RelativeLayout root with cancelImageView, scanBarcodeImageView,
 * searchEditText and warningTextView. Both inflate overloads build the tree and defer to bind.
 * bind checks the four IDs in that order and returns a binding only when all resolve, so its
 * public fields are never null. Otherwise it throws NullPointerException naming the first missing
 * view.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for search_edittext_layout.
 */
public final class SearchEdittextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final ImageView scanBarcodeImageView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView warningTextView;

  private SearchEdittextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelImageView, @NonNull ImageView scanBarcodeImageView,
      @NonNull EditText searchEditText, @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.scanBarcodeImageView = scanBarcodeImageView;
    this.searchEditText = searchEditText;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.search_edittext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEdittextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every check writes its ID to id before looking it up. A break therefore always leaves id on
    // the first view that was not found.
    missingId: {
      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      // This ID and cancelImageView are both ImageViews. Each ID is distinct, so neither lookup
      // can satisfy the other.
      id = R.id.scanBarcodeImageView;
      ImageView scanBarcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanBarcodeImageView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the layout's root isn't a RelativeLayout.
      return new SearchEdittextLayoutBinding((RelativeLayout) rootView, cancelImageView,
          scanBarcodeImageView, searchEditText, warningTextView);
    }
    // For example, with scanBarcodeImageView and warningTextView both missing, the message ends in
    // :id/scanBarcodeImageView, because that check fails first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
