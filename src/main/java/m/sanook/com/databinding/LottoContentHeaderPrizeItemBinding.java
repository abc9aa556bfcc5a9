/*
 * Wraps the lotto_content_header_prize_item layout, whose whole tree is a single TextView. The
 * binding therefore exposes that one view twice, through getRoot and through headerTextView.
 * inflate creates the view and bind casts it, with no child lookups.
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

public final class LottoContentHeaderPrizeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTextView;

  private LottoContentHeaderPrizeItemBinding(@NonNull TextView rootView,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoContentHeaderPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoContentHeaderPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lotto_content_header_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoContentHeaderPrizeItemBinding bind(@NonNull View rootView) {
    // With no child lookup there is no id to report, so a null root is rejected here by name
    // rather than failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException. headerTextView and
    // rootView end up as the same object.
    TextView headerTextView = (TextView) rootView;
    return new LottoContentHeaderPrizeItemBinding((TextView) rootView, headerTextView);
  }
}
