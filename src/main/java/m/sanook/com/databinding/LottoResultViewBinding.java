/*
 * Gives typed access to the three children of the lotto_result_view layout, two TextViews and a
 * RelativeLayout, under a LinearLayout root. Inflating through either inflate overload and binding
 * an existing view both go through bind. bind checks each child by resource ID and either returns
 * a complete binding or throws.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class LottoResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lottoDetailTextView;

  @NonNull
  public final RelativeLayout lottoResultLayout;

  @NonNull
  public final TextView lottoTextView;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has returned a
   * non-null view.
   */
  private LottoResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lottoDetailTextView, @NonNull RelativeLayout lottoResultLayout,
      @NonNull TextView lottoTextView) {
    this.rootView = rootView;
    this.lottoDetailTextView = lottoDetailTextView;
    this.lottoResultLayout = lottoResultLayout;
    this.lottoTextView = lottoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.lotto_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoResultViewBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order lottoDetailTextView, lottoResultLayout, lottoTextView. The
    // first null breaks out with id still set to that view's ID, and the later views are not
    // looked up.
    missingId: {
      id = R.id.lottoDetailTextView;
      TextView lottoDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (lottoDetailTextView == null) {
        break missingId;
      }

      id = R.id.lottoResultLayout;
      RelativeLayout lottoResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultLayout == null) {
        break missingId;
      }

      id = R.id.lottoTextView;
      TextView lottoTextView = ViewBindings.findChildViewById(rootView, id);
      if (lottoTextView == null) {
        break missingId;
      }

      return new LottoResultViewBinding((LinearLayout) rootView, lottoDetailTextView,
          lottoResultLayout, lottoTextView);
    }
    // For example, if only lottoTextView is missing, the message ends with its resource name in
    // package:id/lottoTextView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
