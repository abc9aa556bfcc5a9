/*
 * Binds the pre_check_lotto_item layout, a LinearLayout root holding two ImageViews and one
 * TextView, into typed fields. inflate builds the layout and passes its root to bind. bind finds
 * cancelImageView, lottoTextView and searchImageView by ID in that order and throws, naming the
 * first one absent, so a returned binding always has all three.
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

public final class PreCheckLottoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final TextView lottoTextView;

  @NonNull
  public final ImageView searchImageView;

  private PreCheckLottoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelImageView,
      @NonNull TextView lottoTextView, @NonNull ImageView searchImageView) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.lottoTextView = lottoTextView;
    this.searchImageView = searchImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreCheckLottoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreCheckLottoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root itself, with the parent used only for layout
    // params; attaching happens below, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.pre_check_lotto_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreCheckLottoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view: if lottoTextView
    // is absent, id is R.id.lottoTextView and the searchImageView lookup never runs.
    missingId: {
      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.lottoTextView;
      TextView lottoTextView = ViewBindings.findChildViewById(rootView, id);
      if (lottoTextView == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all three children were found.
      return new PreCheckLottoItemBinding((LinearLayout) rootView, cancelImageView, lottoTextView,
          searchImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
