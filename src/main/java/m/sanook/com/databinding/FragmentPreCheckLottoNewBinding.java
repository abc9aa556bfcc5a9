/*
 * Binds the fragment_pre_check_lotto_new layout to typed fields. These are toolbar parts, five
 * text views, two LinearLayouts, ten LottoSearchEditText inputs and ten LottoPreCheckView views.
 * Both inflate overloads build the tree and pass it to bind, which looks up 32 child ids under a
 * CoordinatorLayout root and hands them, in one fixed order, to the private constructor. A binding
 * returned from bind therefore has every field non-null, and any missing id aborts with a
 * NullPointerException naming it. The object only holds view references and keeps no other state.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;
import m.sanook.com.view.LottoPreCheckView;
import m.sanook.com.view.LottoSearchEditText;

public final class FragmentPreCheckLottoNewBinding implements ViewBinding {
  /**
   * Private root of the tree; getRoot returns it typed as CoordinatorLayout rather than View, so
   * callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addPreCheckLottoTextView;

  @NonNull
  public final TextView addPreCheckTextView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView leftImageView;

  /**
   * The numbered fields are declared in string order of their ids, so 10 sits between 1 and 2; the
   * constructor and bind follow that same order, and no code here uses the number beyond matching
   * the id.
   */
  @NonNull
  public final LottoPreCheckView lottoPreCheckView1;

  @NonNull
  public final LottoPreCheckView lottoPreCheckView10;

  @NonNull
  public final LottoPreCheckView lottoPreCheckView2;

  @NonNull
  public final LottoPreCheckView lottoPreCheckView3;

  @NonNull
  public final LottoPreCheckView lottoPreCheckView4;

  @NonNull
  public final LottoPreCheckView lottoPreCheckView5;

  @NonNull
  public final LottoPreCheckView lottoPreCheckView6;

  @NonNull
  public final LottoPreCheckView lottoPreCheckView7;

  @NonNull
  public final LottoPreCheckView lottoPreCheckView8;

  @NonNull
  public final LottoPreCheckView lottoPreCheckView9;

  @NonNull
  public final LinearLayout lottoSearchResultLayout;

  @NonNull
  public final TextView noModePreCheckLottoTextView;

  /**
   * Like the LottoPreCheckView fields, the ten search inputs run 1, 10, 2 through 9, so code that
   * treats them as a sequence must map them by name, not by declaration position.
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
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Takes 33 views by position; ten arguments share the type LottoPreCheckView, ten share
   * LottoSearchEditText and five share TextView, so swapping two of them still compiles, and any
   * edit must keep this order equal to the one bind passes.
   */
  private FragmentPreCheckLottoNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addPreCheckLottoTextView, @NonNull TextView addPreCheckTextView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout container,
      @NonNull TextView headerTextView, @NonNull ImageView leftImageView,
      @NonNull LottoPreCheckView lottoPreCheckView1, @NonNull LottoPreCheckView lottoPreCheckView10,
      @NonNull LottoPreCheckView lottoPreCheckView2, @NonNull LottoPreCheckView lottoPreCheckView3,
      @NonNull LottoPreCheckView lottoPreCheckView4, @NonNull LottoPreCheckView lottoPreCheckView5,
      @NonNull LottoPreCheckView lottoPreCheckView6, @NonNull LottoPreCheckView lottoPreCheckView7,
      @NonNull LottoPreCheckView lottoPreCheckView8, @NonNull LottoPreCheckView lottoPreCheckView9,
      @NonNull LinearLayout lottoSearchResultLayout, @NonNull TextView noModePreCheckLottoTextView,
      @NonNull LottoSearchEditText searchEditText1, @NonNull LottoSearchEditText searchEditText10,
      @NonNull LottoSearchEditText searchEditText2, @NonNull LottoSearchEditText searchEditText3,
      @NonNull LottoSearchEditText searchEditText4, @NonNull LottoSearchEditText searchEditText5,
      @NonNull LottoSearchEditText searchEditText6, @NonNull LottoSearchEditText searchEditText7,
      @NonNull LottoSearchEditText searchEditText8, @NonNull LottoSearchEditText searchEditText9,
      @NonNull LinearLayout searchLayout, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLayout) {
    // Each assignment only stores the reference; no view is touched or configured, so building the
    // binding changes nothing in the tree.
    this.rootView = rootView;
    this.addPreCheckLottoTextView = addPreCheckLottoTextView;
    this.addPreCheckTextView = addPreCheckTextView;
    this.appbar = appbar;
    this.container = container;
    this.headerTextView = headerTextView;
    this.leftImageView = leftImageView;
    this.lottoPreCheckView1 = lottoPreCheckView1;
    this.lottoPreCheckView10 = lottoPreCheckView10;
    this.lottoPreCheckView2 = lottoPreCheckView2;
    this.lottoPreCheckView3 = lottoPreCheckView3;
    this.lottoPreCheckView4 = lottoPreCheckView4;
    this.lottoPreCheckView5 = lottoPreCheckView5;
    this.lottoPreCheckView6 = lottoPreCheckView6;
    this.lottoPreCheckView7 = lottoPreCheckView7;
    this.lottoPreCheckView8 = lottoPreCheckView8;
    this.lottoPreCheckView9 = lottoPreCheckView9;
    this.lottoSearchResultLayout = lottoSearchResultLayout;
    this.noModePreCheckLottoTextView = noModePreCheckLottoTextView;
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
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance on every call, the one bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FragmentPreCheckLottoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and attachToParent false, so the returned root
    // has no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreCheckLottoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only shapes the root's layout params,
    // and the next step attaches if asked.
    View root = inflater.inflate(R.layout.fragment_pre_check_lotto_new, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // root is added before bind runs, so a bind failure leaves the root attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups run under the inflated root, so views elsewhere in the parent that share an id
    // do not affect the result.
    return bind(root);
  }

  @NonNull
  public static FragmentPreCheckLottoNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup leave with break; the code after the block runs
    // only on that path, because success returns from inside it.
    missingId: {
      // The check order follows the id names, not the layout, and decides which id is reported
      // when several are absent.
      id = R.id.addPreCheckLottoTextView;
      TextView addPreCheckLottoTextView = ViewBindings.findChildViewById(rootView, id);
      if (addPreCheckLottoTextView == null) {
        break missingId;
      }

      id = R.id.addPreCheckTextView;
      TextView addPreCheckTextView = ViewBindings.findChildViewById(rootView, id);
      if (addPreCheckTextView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView1;
      LottoPreCheckView lottoPreCheckView1 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView1 == null) {
        break missingId;
      }

      // This lookup comes before the one for lottoPreCheckView2; if lottoPreCheckView2 and
      // lottoPreCheckView10 are both missing, lottoPreCheckView10 is found missing first and named
      // in the exception.
      id = R.id.lottoPreCheckView10;
      LottoPreCheckView lottoPreCheckView10 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView10 == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView2;
      LottoPreCheckView lottoPreCheckView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView2 == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView3;
      LottoPreCheckView lottoPreCheckView3 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView3 == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView4;
      LottoPreCheckView lottoPreCheckView4 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView4 == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView5;
      LottoPreCheckView lottoPreCheckView5 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView5 == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView6;
      LottoPreCheckView lottoPreCheckView6 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView6 == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView7;
      LottoPreCheckView lottoPreCheckView7 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView7 == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView8;
      LottoPreCheckView lottoPreCheckView8 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView8 == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView9;
      LottoPreCheckView lottoPreCheckView9 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView9 == null) {
        break missingId;
      }

      id = R.id.lottoSearchResultLayout;
      LinearLayout lottoSearchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (lottoSearchResultLayout == null) {
        break missingId;
      }

      id = R.id.noModePreCheckLottoTextView;
      TextView noModePreCheckLottoTextView = ViewBindings.findChildViewById(rootView, id);
      if (noModePreCheckLottoTextView == null) {
        break missingId;
      }

      // The ten search inputs are checked only after every LottoPreCheckView,
      // lottoSearchResultLayout and noModePreCheckLottoTextView have been found, so a layout
      // missing both a LottoPreCheckView and a search input reports the LottoPreCheckView id.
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

      // searchLayout is looked up after all ten inputs, so a layout missing only this view still
      // runs the 28 lookups before it.
      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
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

      // Last check; reaching the return below means all 32 lookups returned a non-null view.
      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The lookups above never check the root's type; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentPreCheckLottoNewBinding((CoordinatorLayout) rootView,
          addPreCheckLottoTextView, addPreCheckTextView, appbar, container, headerTextView,
          leftImageView, lottoPreCheckView1, lottoPreCheckView10, lottoPreCheckView2,
          lottoPreCheckView3, lottoPreCheckView4, lottoPreCheckView5, lottoPreCheckView6,
          lottoPreCheckView7, lottoPreCheckView8, lottoPreCheckView9, lottoSearchResultLayout,
          noModePreCheckLottoTextView, searchEditText1, searchEditText10, searchEditText2,
          searchEditText3, searchEditText4, searchEditText5, searchEditText6, searchEditText7,
          searchEditText8, searchEditText9, searchLayout, titleTextView, toolbar, toolbarLayout);
    }
    // id holds the value set just before the failing break, and getResourceName turns it back into
    // the qualified resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind and of both inflate
    // overloads true for every caller that receives a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
