/*
 * Wraps the lotto_content_prize_item layout, which consists of a single TextView used both as
 * getRoot and as prizeTextView. inflate creates it and bind casts it directly, without any child
 * lookup.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class LottoContentPrizeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView prizeTextView;

  private LottoContentPrizeItemBinding(@NonNull TextView rootView,
      @NonNull TextView prizeTextView) {
    this.rootView = rootView;
    this.prizeTextView = prizeTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoContentPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoContentPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lotto_content_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoContentPrizeItemBinding bind(@NonNull View rootView) {
    // Because there is no child id to report, a null root is rejected here with the parameter's
    // name instead of failing at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here. On success, rootView
    // and prizeTextView refer to the same view.
    TextView prizeTextView = (TextView) rootView;
    return new LottoContentPrizeItemBinding((TextView) rootView, prizeTextView);
  }
}
