/*
 * Wraps the lotto_search_result_item layout, a LinearLayout root holding three TextViews, two
 * ImageViews and a Button, and gives typed references to each. Callers either call inflate, which
 * builds the view tree and passes it to bind, or call bind directly on a tree they already have.
 * bind resolves every required child once, and the resulting object only holds those references. A
 * missing child stops binding with an exception that names its resource id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class LottoSearchResultItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower LinearLayout type, so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeImage;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView lottoEmotion;

  @NonNull
  public final TextView lottoSearchDetail;

  @NonNull
  public final TextView lottoSearchTextView;

  @NonNull
  public final Button shareLottoResultButton;

  private LottoSearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeImage, @NonNull ImageView imageViewShare,
      @NonNull ImageView lottoEmotion, @NonNull TextView lottoSearchDetail,
      @NonNull TextView lottoSearchTextView, @NonNull Button shareLottoResultButton) {
    this.rootView = rootView;
    this.changeImage = changeImage;
    this.imageViewShare = imageViewShare;
    this.lottoEmotion = lottoEmotion;
    this.lottoSearchDetail = lottoSearchDetail;
    this.lottoSearchTextView = lottoSearchTextView;
    this.shareLottoResultButton = shareLottoResultButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to produce layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach false, so the returned view is the layout's own root rather
    // than parent, while parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lotto_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after any break, id names the child that was
    // missing. Lookups stop at the first miss: with changeImage present and imageViewShare absent,
    // the message ends with the resource name of R.id.imageViewShare.
    missingId: {
      id = R.id.changeImage;
      TextView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.lottoEmotion;
      ImageView lottoEmotion = ViewBindings.findChildViewById(rootView, id);
      if (lottoEmotion == null) {
        break missingId;
      }

      id = R.id.lottoSearchDetail;
      TextView lottoSearchDetail = ViewBindings.findChildViewById(rootView, id);
      if (lottoSearchDetail == null) {
        break missingId;
      }

      id = R.id.lottoSearchTextView;
      TextView lottoSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (lottoSearchTextView == null) {
        break missingId;
      }

      id = R.id.shareLottoResultButton;
      Button shareLottoResultButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLottoResultButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a LinearLayout.
      return new LottoSearchResultItemBinding((LinearLayout) rootView, changeImage, imageViewShare,
          lottoEmotion, lottoSearchDetail, lottoSearchTextView, shareLottoResultButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
