/*
 * Holds typed references to the views of the lotto_search_fragment layout so callers can reach
 * them without their own id lookups. A caller either calls inflate, which builds the tree and then
 * calls bind, or passes an already inflated root straight to bind. bind resolves every required
 * view by id in a fixed order and builds the holder only when all of them are present. The first
 * absent id aborts with an exception naming that id. The fields are final and never refreshed, so
 * if views in the tree are later replaced, the fields keep pointing at the old objects.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import m.sanook.com.R;
import m.sanook.com.view.LottoResultView;
import m.sanook.com.view.LottoSearchEditText;

/**
 * Immutable holder: every field is final and set once in the private constructor, so the static
 * inflate and bind factories are the only way to obtain an instance.
 */
public final class LottoSearchFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind makes it the same object as parentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView even though the name ends in TextView; if the layout element under this id
   * is not an ImageView, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView changePeriodsTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final LottieAnimationView lottoLoadingAnimate;

  /**
   * The result views and the search fields further down are numbered 1 to 10 and ordered
   * alphabetically by id name, which is why the 10 entry sits right after the 1 entry rather than
   * at the end.
   */
  @NonNull
  public final LottoResultView lottoResultView1;

  @NonNull
  public final LottoResultView lottoResultView10;

  @NonNull
  public final LottoResultView lottoResultView2;

  @NonNull
  public final LottoResultView lottoResultView3;

  @NonNull
  public final LottoResultView lottoResultView4;

  @NonNull
  public final LottoResultView lottoResultView5;

  @NonNull
  public final LottoResultView lottoResultView6;

  @NonNull
  public final LottoResultView lottoResultView7;

  @NonNull
  public final LottoResultView lottoResultView8;

  @NonNull
  public final LottoResultView lottoResultView9;

  @NonNull
  public final LinearLayout lottoSearchResultLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not looked up by id: bind assigns the root itself here, so parentLayout and rootView are one
   * object and both cover the whole layout.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The ten LottoSearchEditText fields follow the same alphabetical numbering as the result views,
   * so searchEditText10 precedes searchEditText2.
   */
  @NonNull
  public final LottoSearchEditText searchEditText1;

  @NonNull
  public final LottoSearchEditText searchEditText10;

  @NonNull
  public final LottoSearchEditText searchEditText2;

  @NonNull
  public final LottoSearchEditText searchEditText3;

  @NonNull
  public final LottoSearchEditText searchEditText4;

  @NonNull
  public final LottoSearchEditText searchEditText5;

  @NonNull
  public final LottoSearchEditText searchEditText6;

  @NonNull
  public final LottoSearchEditText searchEditText7;

  @NonNull
  public final LottoSearchEditText searchEditText8;

  @NonNull
  public final LottoSearchEditText searchEditText9;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchMoreTextView;

  @NonNull
  public final TextView searchTextView;

  /**
   * Private, so only bind can construct an instance, and only after checking every looked-up
   * reference for null; the arguments arrive in the same alphabetical order as the fields.
   */
  private LottoSearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView changePeriodsTextView, @NonNull TextView headerTextView,
      @NonNull LottieAnimationView lottoLoadingAnimate, @NonNull LottoResultView lottoResultView1,
      @NonNull LottoResultView lottoResultView10, @NonNull LottoResultView lottoResultView2,
      @NonNull LottoResultView lottoResultView3, @NonNull LottoResultView lottoResultView4,
      @NonNull LottoResultView lottoResultView5, @NonNull LottoResultView lottoResultView6,
      @NonNull LottoResultView lottoResultView7, @NonNull LottoResultView lottoResultView8,
      @NonNull LottoResultView lottoResultView9, @NonNull LinearLayout lottoSearchResultLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout parentLayout,
      @NonNull ProgressBar progressBar, @NonNull LottoSearchEditText searchEditText1,
      @NonNull LottoSearchEditText searchEditText10, @NonNull LottoSearchEditText searchEditText2,
      @NonNull LottoSearchEditText searchEditText3, @NonNull LottoSearchEditText searchEditText4,
      @NonNull LottoSearchEditText searchEditText5, @NonNull LottoSearchEditText searchEditText6,
      @NonNull LottoSearchEditText searchEditText7, @NonNull LottoSearchEditText searchEditText8,
      @NonNull LottoSearchEditText searchEditText9, @NonNull LinearLayout searchLayout,
      @NonNull TextView searchMoreTextView, @NonNull TextView searchTextView) {
    this.rootView = rootView;
    this.changePeriodsTextView = changePeriodsTextView;
    this.headerTextView = headerTextView;
    this.lottoLoadingAnimate = lottoLoadingAnimate;
    this.lottoResultView1 = lottoResultView1;
    this.lottoResultView10 = lottoResultView10;
    this.lottoResultView2 = lottoResultView2;
    this.lottoResultView3 = lottoResultView3;
    this.lottoResultView4 = lottoResultView4;
    this.lottoResultView5 = lottoResultView5;
    this.lottoResultView6 = lottoResultView6;
    this.lottoResultView7 = lottoResultView7;
    this.lottoResultView8 = lottoResultView8;
    this.lottoResultView9 = lottoResultView9;
    this.lottoSearchResultLayout = lottoSearchResultLayout;
    this.nestedScrollView = nestedScrollView;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.searchEditText1 = searchEditText1;
    this.searchEditText10 = searchEditText10;
    this.searchEditText2 = searchEditText2;
    this.searchEditText3 = searchEditText3;
    this.searchEditText4 = searchEditText4;
    this.searchEditText5 = searchEditText5;
    this.searchEditText6 = searchEditText6;
    this.searchEditText7 = searchEditText7;
    this.searchEditText8 = searchEditText8;
    this.searchEditText9 = searchEditText9;
    this.searchLayout = searchLayout;
    this.searchMoreTextView = searchMoreTextView;
    this.searchTextView = searchTextView;
  }

  /**
   * Returns the RelativeLayout at the top of the layout, which is the view a caller places into
   * its hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the root are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static LottoSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static LottoSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be generated, and attachToRoot is always
    // false. With true, the inflater would return the parent rather than this layout's root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.lotto_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. That root must be a RelativeLayout and contain every
   * id checked below; otherwise the method throws a ClassCastException or a NullPointerException
   * respectively.
   */
  @NonNull
  public static LottoSearchFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was just not found.
    int id;
    // A labeled block used as an early exit: any break jumps past the return to the error path,
    // while the success path returns from inside the block.
    missingId: {
      id = R.id.changePeriodsTextView;
      ImageView changePeriodsTextView = ViewBindings.findChildViewById(rootView, id);
      // Every lookup follows this pattern, and the first null stops the search, so only one
      // missing id is reported even if several are absent.
      if (changePeriodsTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.lottoLoadingAnimate;
      LottieAnimationView lottoLoadingAnimate = ViewBindings.findChildViewById(rootView, id);
      if (lottoLoadingAnimate == null) {
        break missingId;
      }

      id = R.id.lottoResultView1;
      LottoResultView lottoResultView1 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView1 == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id names, so lottoResultView10 is checked before
      // lottoResultView2; if both are missing, the error names lottoResultView10.
      id = R.id.lottoResultView10;
      LottoResultView lottoResultView10 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView10 == null) {
        break missingId;
      }

      id = R.id.lottoResultView2;
      LottoResultView lottoResultView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView2 == null) {
        break missingId;
      }

      id = R.id.lottoResultView3;
      LottoResultView lottoResultView3 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView3 == null) {
        break missingId;
      }

      id = R.id.lottoResultView4;
      LottoResultView lottoResultView4 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView4 == null) {
        break missingId;
      }

      id = R.id.lottoResultView5;
      LottoResultView lottoResultView5 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView5 == null) {
        break missingId;
      }

      id = R.id.lottoResultView6;
      LottoResultView lottoResultView6 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView6 == null) {
        break missingId;
      }

      id = R.id.lottoResultView7;
      LottoResultView lottoResultView7 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView7 == null) {
        break missingId;
      }

      id = R.id.lottoResultView8;
      LottoResultView lottoResultView8 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView8 == null) {
        break missingId;
      }

      id = R.id.lottoResultView9;
      LottoResultView lottoResultView9 = ViewBindings.findChildViewById(rootView, id);
      if (lottoResultView9 == null) {
        break missingId;
      }

      id = R.id.lottoSearchResultLayout;
      LinearLayout lottoSearchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (lottoSearchResultLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // This step has no id lookup and no null check; the root itself is cast, so it cannot take
      // the missing-id path, only throw a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchEditText1;
      LottoSearchEditText searchEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText1 == null) {
        break missingId;
      }

      id = R.id.searchEditText10;
      LottoSearchEditText searchEditText10 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText10 == null) {
        break missingId;
      }

      id = R.id.searchEditText2;
      LottoSearchEditText searchEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText2 == null) {
        break missingId;
      }

      id = R.id.searchEditText3;
      LottoSearchEditText searchEditText3 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText3 == null) {
        break missingId;
      }

      id = R.id.searchEditText4;
      LottoSearchEditText searchEditText4 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText4 == null) {
        break missingId;
      }

      id = R.id.searchEditText5;
      LottoSearchEditText searchEditText5 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText5 == null) {
        break missingId;
      }

      id = R.id.searchEditText6;
      LottoSearchEditText searchEditText6 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText6 == null) {
        break missingId;
      }

      id = R.id.searchEditText7;
      LottoSearchEditText searchEditText7 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText7 == null) {
        break missingId;
      }

      id = R.id.searchEditText8;
      LottoSearchEditText searchEditText8 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText8 == null) {
        break missingId;
      }

      id = R.id.searchEditText9;
      LottoSearchEditText searchEditText9 = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText9 == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchMoreTextView;
      TextView searchMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchMoreTextView == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the root is cast to RelativeLayout once more
      // and passed twice, as rootView and as parentLayout.
      return new LottoSearchFragmentBinding((RelativeLayout) rootView, changePeriodsTextView,
          headerTextView, lottoLoadingAnimate, lottoResultView1, lottoResultView10, lottoResultView2,
          lottoResultView3, lottoResultView4, lottoResultView5, lottoResultView6, lottoResultView7,
          lottoResultView8, lottoResultView9, lottoSearchResultLayout, nestedScrollView,
          parentLayout, progressBar, searchEditText1, searchEditText10, searchEditText2,
          searchEditText3, searchEditText4, searchEditText5, searchEditText6, searchEditText7,
          searchEditText8, searchEditText9, searchLayout, searchMoreTextView, searchTextView);
    }
    // Turns the numeric id that failed into its resource name, so a missing search label gives a
    // name ending in id/searchTextView. getResourceName throws Resources.NotFoundException if the
    // id itself is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout that lacks a required view fail at
    // bind time rather than at first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
