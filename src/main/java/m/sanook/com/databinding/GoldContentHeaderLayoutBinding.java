/*
 * Binds the gold_content_header_layout layout, a LinearLayout holding a date text, buy and sell
 * texts for gold bars and ornaments, and a share ImageView. It is used on its own through inflate
 * and also as a nested binding from the fragment and header bindings, which pass an already found
 * view to bind. bind requires all six children and throws a NullPointerException naming the first
 * one missing, checked in the order of the fields.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class GoldContentHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullDateTextView;

  @NonNull
  public final TextView goldBarBuyTextView;

  @NonNull
  public final TextView goldBarSellTextView;

  @NonNull
  public final TextView ornamentBuyTextView;

  @NonNull
  public final TextView ornamentSellTextView;

  @NonNull
  public final ImageView shareImageView;

  /**
   * Private so that callers go through bind, which guarantees each argument was found.
   */
  private GoldContentHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullDateTextView, @NonNull TextView goldBarBuyTextView,
      @NonNull TextView goldBarSellTextView, @NonNull TextView ornamentBuyTextView,
      @NonNull TextView ornamentSellTextView, @NonNull ImageView shareImageView) {
    this.rootView = rootView;
    this.fullDateTextView = fullDateTextView;
    this.goldBarBuyTextView = goldBarBuyTextView;
    this.goldBarSellTextView = goldBarSellTextView;
    this.ornamentBuyTextView = ornamentBuyTextView;
    this.ornamentSellTextView = ornamentSellTextView;
    this.shareImageView = shareImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldContentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldContentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attachment is done separately below, and a true
    // attachToParent with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.gold_content_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldContentHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss: if fullDateTextView is present but
      // goldBarBuyTextView and shareImageView are both absent, id holds goldBarBuyTextView when
      // the block exits and that is the name reported.
      id = R.id.fullDateTextView;
      TextView fullDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullDateTextView == null) {
        break missingId;
      }

      id = R.id.goldBarBuyTextView;
      TextView goldBarBuyTextView = ViewBindings.findChildViewById(rootView, id);
      if (goldBarBuyTextView == null) {
        break missingId;
      }

      id = R.id.goldBarSellTextView;
      TextView goldBarSellTextView = ViewBindings.findChildViewById(rootView, id);
      if (goldBarSellTextView == null) {
        break missingId;
      }

      id = R.id.ornamentBuyTextView;
      TextView ornamentBuyTextView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentBuyTextView == null) {
        break missingId;
      }

      id = R.id.ornamentSellTextView;
      TextView ornamentSellTextView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentSellTextView == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      // When called from a parent binding, rootView is the included view found there, and this
      // cast requires it to be a LinearLayout or ClassCastException follows.
      return new GoldContentHeaderLayoutBinding((LinearLayout) rootView, fullDateTextView,
          goldBarBuyTextView, goldBarSellTextView, ornamentBuyTextView, ornamentSellTextView,
          shareImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
