/*
 * Binds the lotto_select_period_fragment layout and exposes a close ImageView and a
 * MaterialSpinner from a third-party library under a RelativeLayout root. inflate builds the tree
 * and delegates to bind. bind looks up both children in order, constructs the binding only when
 * both exist, and otherwise throws naming the first id it could not find.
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

import com.jaredrummler.materialspinner.MaterialSpinner;

import m.sanook.com.R;

public final class LottoSelectPeriodFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final MaterialSpinner periodSpinner;

  private LottoSelectPeriodFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImageView, @NonNull MaterialSpinner periodSpinner) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.periodSpinner = periodSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoSelectPeriodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoSelectPeriodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflated root, not parent, is returned. Attaching happens only
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lotto_select_period_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoSelectPeriodFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. If closeImageView exists but periodSpinner does not,
    // the break leaves id at R.id.periodSpinner, and that name goes into the NullPointerException
    // message.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.periodSpinner;
      MaterialSpinner periodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root of the given tree is not a
      // RelativeLayout.
      return new LottoSelectPeriodFragmentBinding((RelativeLayout) rootView, closeImageView,
          periodSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
