/*
 * Binds the seven required child views of the lotto_search_result_dialog_fragment layout under a
 * LinearLayout root: an AppBarLayout, a Toolbar, a RelativeLayout, an ImageView, two TextViews and
 * a RecyclerView. A caller obtains the holder through inflate or by passing an existing root to
 * bind. bind checks the ids in alphabetical order and throws a NullPointerException naming the
 * first one it cannot find, so a constructed instance never has a null field.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;

public final class LottoSearchResultDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView leftImageView;

  /**
   * The only list in this layout; the holder sets no adapter or layout manager, so a caller must
   * set both before any items can appear.
   */
  @NonNull
  public final RecyclerView lottoDialogRecyclerView;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * This is the AppCompat Toolbar class, not android.widget.Toolbar; the layout must use the
   * AppCompat class under this id, or the assignment in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private LottoSearchResultDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView leftImageView,
      @NonNull RecyclerView lottoDialogRecyclerView, @NonNull TextView rightTextView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.leftImageView = leftImageView;
    this.lottoDialogRecyclerView = lottoDialogRecyclerView;
    this.rightTextView = rightTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoSearchResultDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoSearchResultDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lotto_search_result_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is appbar, leftImageView, lottoDialogRecyclerView, rightTextView, titleTextView,
   * toolbar, toolbarLayout. If both titleTextView and toolbar are missing, the exception names
   * titleTextView.
   */
  @NonNull
  public static LottoSearchResultDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.lottoDialogRecyclerView;
      RecyclerView lottoDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lottoDialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup. When the root has the wrong type
      // and an id is also missing, the exception reports the missing id rather than a
      // ClassCastException.
      return new LottoSearchResultDialogFragmentBinding((LinearLayout) rootView, appbar, leftImageView,
          lottoDialogRecyclerView, rightTextView, titleTextView, toolbar, toolbarLayout);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
