/*
 * Wraps the banner_lotto_layout layout, a LinearLayout root with one required ImageView. inflate
 * can attach the new root to a parent, then bind finds the image by id and either builds the
 * binding or throws a NullPointerException naming the missing id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class BannerLottoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerLotto;

  private BannerLottoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bannerLotto) {
    this.rootView = rootView;
    this.bannerLotto = bannerLotto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLottoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLottoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.banner_lotto_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLottoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerLotto;
      ImageView bannerLotto = ViewBindings.findChildViewById(rootView, id);
      if (bannerLotto == null) {
        break missingId;
      }

      // The root cast has no check; a root that is not a LinearLayout throws ClassCastException.
      return new BannerLottoLayoutBinding((LinearLayout) rootView, bannerLotto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
