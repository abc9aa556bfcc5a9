/*
 * Holds typed references to the views of the pre_check_lotto_fragment layout: a RelativeLayout
 * root with four TextViews, ten LottoPreCheckView slots, ten LottoSearchEditText inputs and two
 * LinearLayout containers. Callers get an instance from inflate, which builds the layout and hands
 * its root to bind, or by calling bind directly on a root that is already inflated. bind looks up
 * each child by resource ID in a fixed order. It either returns a binding with every field filled
 * or throws on the first ID it cannot find, so a returned object never holds a null view. getRoot
 * then yields the RelativeLayout for the caller to display.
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
import m.sanook.com.view.LottoPreCheckView;
import m.sanook.com.view.LottoSearchEditText;

/**
 * Every field is final and set once by the private constructor, and the only caller of that
 * constructor is bind, after all lookups have succeeded.
 */
public final class PreCheckLottoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addPreCheckLottoTextView;

  @NonNull
  public final TextView addPreCheckTextView;

  @NonNull
  public final TextView headerTextView;

  /**
   * The ten numbered slots are declared in text order of their names, so lottoPreCheckView10 sits
   * between 1 and 2, and bind looks them up in this same order.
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
   * Unlike the other public fields, this one is not found by lookup; it is the root view itself,
   * so parentLayout == getRoot().
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * The ten search inputs follow the same text ordering as the LottoPreCheckView fields, with
   * searchEditText10 placed right after searchEditText1.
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

  /**
   * Only stores references and does no checks of its own; the non-null guarantee comes from bind,
   * which rejects any missing view before calling here.
   */
  private PreCheckLottoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addPreCheckLottoTextView, @NonNull TextView addPreCheckTextView,
      @NonNull TextView headerTextView, @NonNull LottoPreCheckView lottoPreCheckView1,
      @NonNull LottoPreCheckView lottoPreCheckView10, @NonNull LottoPreCheckView lottoPreCheckView2,
      @NonNull LottoPreCheckView lottoPreCheckView3, @NonNull LottoPreCheckView lottoPreCheckView4,
      @NonNull LottoPreCheckView lottoPreCheckView5, @NonNull LottoPreCheckView lottoPreCheckView6,
      @NonNull LottoPreCheckView lottoPreCheckView7, @NonNull LottoPreCheckView lottoPreCheckView8,
      @NonNull LottoPreCheckView lottoPreCheckView9,
      @NonNull LinearLayout lottoSearchResultLayout, @NonNull TextView noModePreCheckLottoTextView,
      @NonNull RelativeLayout parentLayout, @NonNull LottoSearchEditText searchEditText1,
      @NonNull LottoSearchEditText searchEditText10, @NonNull LottoSearchEditText searchEditText2,
      @NonNull LottoSearchEditText searchEditText3, @NonNull LottoSearchEditText searchEditText4,
      @NonNull LottoSearchEditText searchEditText5, @NonNull LottoSearchEditText searchEditText6,
      @NonNull LottoSearchEditText searchEditText7, @NonNull LottoSearchEditText searchEditText8,
      @NonNull LottoSearchEditText searchEditText9, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.addPreCheckLottoTextView = addPreCheckLottoTextView;
    this.addPreCheckTextView = addPreCheckTextView;
    this.headerTextView = headerTextView;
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
    this.parentLayout = parentLayout;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so adding it to a parent attaches the
    // whole layout at once.
    return rootView;
  }

  @NonNull
  public static PreCheckLottoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreCheckLottoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent; the parent,
    // when given, still supplies layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.pre_check_lotto_fragment, parent, false);
    // A true flag requires a non-null parent; with parent null this reaches addView on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreCheckLottoFragmentBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so when a break exits the block it names
    // exactly the view that was not found.
    int id;
    // The labeled block lets any failed check leave with a single break, skipping the constructor
    // call and falling through to the error path below.
    missingId: {
      id = R.id.addPreCheckLottoTextView;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID; a match of another view type fails with ClassCastException on assignment.
      TextView addPreCheckLottoTextView = ViewBindings.findChildViewById(rootView, id);
      if (addPreCheckLottoTextView == null) {
        break missingId;
      }

      id = R.id.addPreCheckTextView;
      TextView addPreCheckTextView = ViewBindings.findChildViewById(rootView, id);
      if (addPreCheckTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.lottoPreCheckView1;
      LottoPreCheckView lottoPreCheckView1 = ViewBindings.findChildViewById(rootView, id);
      if (lottoPreCheckView1 == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are absent: if both
      // lottoPreCheckView10 and lottoPreCheckView2 are missing, the message names
      // lottoPreCheckView10 because it is checked first.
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

      // There is no lookup here, so this step can never trigger the missing-ID path; it throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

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

      // Reached only after all 26 lookups returned non-null; rootView is passed twice, once as the
      // private root and once as parentLayout.
      return new PreCheckLottoFragmentBinding((RelativeLayout) rootView, addPreCheckLottoTextView,
          addPreCheckTextView, headerTextView, lottoPreCheckView1, lottoPreCheckView10,
          lottoPreCheckView2, lottoPreCheckView3, lottoPreCheckView4, lottoPreCheckView5,
          lottoPreCheckView6, lottoPreCheckView7, lottoPreCheckView8, lottoPreCheckView9,
          lottoSearchResultLayout, noModePreCheckLottoTextView, parentLayout, searchEditText1,
          searchEditText10, searchEditText2, searchEditText3, searchEditText4, searchEditText5,
          searchEditText6, searchEditText7, searchEditText8, searchEditText9, searchLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that resource name, thrown before
    // any binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
