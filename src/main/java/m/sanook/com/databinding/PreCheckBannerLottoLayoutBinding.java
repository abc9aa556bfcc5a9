/*
 * Binds the pre_check_banner_lotto_layout views, a LinearLayout root and one TextView, to typed
 * fields. inflate produces the view tree and passes it to bind. bind either returns an instance
 * holding both views or throws a NullPointerException naming preCheckBannerLottoTextView when that
 * child is not found.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class PreCheckBannerLottoLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns this narrower type and callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView preCheckBannerLottoTextView;

  private PreCheckBannerLottoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView preCheckBannerLottoTextView) {
    this.rootView = rootView;
    this.preCheckBannerLottoTextView = preCheckBannerLottoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreCheckBannerLottoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreCheckBannerLottoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when passed, only shapes the layout params here. Attachment is a separate step below
    // that runs only when attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.pre_check_banner_lotto_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreCheckBannerLottoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preCheckBannerLottoTextView;
      // The search covers only views beneath rootView, not the root itself.
      TextView preCheckBannerLottoTextView = ViewBindings.findChildViewById(rootView, id);
      if (preCheckBannerLottoTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PreCheckBannerLottoLayoutBinding((LinearLayout) rootView,
          preCheckBannerLottoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
