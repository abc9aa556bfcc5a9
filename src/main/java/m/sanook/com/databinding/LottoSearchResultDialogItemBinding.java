/*
 * Wraps the lotto_search_result_dialog_item layout: a RelativeLayout root with one SquareImageView
 * under the id lottoImageShare. inflate feeds the new tree to bind, which looks up that single
 * view. bind either returns the holder or throws a NullPointerException carrying the resource name
 * of lottoImageShare.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.SquareImageView;

public final class LottoSearchResultDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the app's own SquareImageView class, so a plain ImageView under this id in the
   * layout would fail the assignment in bind.
   */
  @NonNull
  public final SquareImageView lottoImageShare;

  private LottoSearchResultDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView lottoImageShare) {
    this.rootView = rootView;
    this.lottoImageShare = lottoImageShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoSearchResultDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoSearchResultDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the item, while attachToRoot false keeps the
    // item detached unless attachToParent asks for it to be added.
    View root = inflater.inflate(R.layout.lotto_search_result_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoSearchResultDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottoImageShare;
      SquareImageView lottoImageShare = ViewBindings.findChildViewById(rootView, id);
      if (lottoImageShare == null) {
        break missingId;
      }

      return new LottoSearchResultDialogItemBinding((RelativeLayout) rootView, lottoImageShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
