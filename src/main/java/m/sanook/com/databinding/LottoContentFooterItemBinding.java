/*
 * Holds only the LinearLayout root of lotto_content_footer_item, which has no id-referenced
 * children. bind null-checks and casts that root, and inflate creates the tree and optionally
 * attaches it to a parent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class LottoContentFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LottoContentFooterItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoContentFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoContentFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own LinearLayout, and attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.lotto_content_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoContentFooterItemBinding bind(@NonNull View rootView) {
    // Needed because the cast below would let null through and produce a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, so a root of another type throws ClassCastException here and
    // nothing else is validated.
    return new LottoContentFooterItemBinding((LinearLayout) rootView);
  }
}
