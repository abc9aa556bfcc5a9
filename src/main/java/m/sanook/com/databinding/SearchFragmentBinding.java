/*
 * Binds the search screen's layout, whose root is a CoordinatorLayout, to an object holding typed,
 * final references to twenty-eight views found under that root. Callers either inflate the layout
 * resource through one of the two inflate overloads or pass an already inflated view to bind, and
 * both inflate paths end in bind. bind looks the views up one by one in a fixed order and calls
 * the private constructor only when every lookup succeeds, so a returned binding never holds a
 * null view. The first lookup that fails ends the sequence and raises a NullPointerException
 * naming that view's resource id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;
import m.sanook.com.view.FailureView;
import m.sanook.com.view.SearchActionBarView;

/**
 * Instances can only come from bind, because the constructor is private, and the class is final,
 * so no subclass can add another way in.
 */
public final class SearchFragmentBinding implements ViewBinding {
  /**
   * The view that bind was given, stored with its concrete CoordinatorLayout type so getRoot can
   * return it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, and it holds a reference
   * that bind has already checked is non-null, so callers can use it without a null check.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView clearRecentSearch;

  @NonNull
  public final FailureView failureView;

  @NonNull
  public final TextView leftImageView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView recentSearchHeaderText;

  @NonNull
  public final RecyclerView recentSearchRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final SearchActionBarView searchActionBarView;

  @NonNull
  public final RelativeLayout searchDescriptionDefault;

  @NonNull
  public final RelativeLayout searchDescriptionLayout;

  @NonNull
  public final RelativeLayout searchDescriptionNotFound;

  @NonNull
  public final TextView searchDescriptionNotFoundTextView1;

  @NonNull
  public final TextView searchDescriptionNotFoundTextView2;

  @NonNull
  public final TextView searchDescriptionNotFoundTextView3;

  @NonNull
  public final TextView searchDescriptionTextView;

  @NonNull
  public final RelativeLayout searchRecentHeaderLayout;

  @NonNull
  public final RelativeLayout searchRecentLayout;

  @NonNull
  public final ImageView searchTitleImageView;

  @NonNull
  public final ImageView searchTitleNotFoundImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RelativeLayout trendingLayout;

  @NonNull
  public final TextView trendingTextView;

  /**
   * Copies each argument into the field of the same name and checks nothing itself; it relies on
   * bind having already rejected any missing view.
   */
  private SearchFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView backImageView, @NonNull ImageView clearRecentSearch,
      @NonNull FailureView failureView, @NonNull TextView leftImageView,
      @NonNull RelativeLayout loadingLayout, @NonNull RelativeLayout parentLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView recentSearchHeaderText,
      @NonNull RecyclerView recentSearchRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView rightButton, @NonNull SearchActionBarView searchActionBarView,
      @NonNull RelativeLayout searchDescriptionDefault,
      @NonNull RelativeLayout searchDescriptionLayout,
      @NonNull RelativeLayout searchDescriptionNotFound,
      @NonNull TextView searchDescriptionNotFoundTextView1,
      @NonNull TextView searchDescriptionNotFoundTextView2,
      @NonNull TextView searchDescriptionNotFoundTextView3,
      @NonNull TextView searchDescriptionTextView,
      @NonNull RelativeLayout searchRecentHeaderLayout,
      @NonNull RelativeLayout searchRecentLayout, @NonNull ImageView searchTitleImageView,
      @NonNull ImageView searchTitleNotFoundImageView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout, @NonNull RelativeLayout trendingLayout,
      @NonNull TextView trendingTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backImageView = backImageView;
    this.clearRecentSearch = clearRecentSearch;
    this.failureView = failureView;
    this.leftImageView = leftImageView;
    this.loadingLayout = loadingLayout;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recentSearchHeaderText = recentSearchHeaderText;
    this.recentSearchRecyclerView = recentSearchRecyclerView;
    this.recyclerView = recyclerView;
    this.rightButton = rightButton;
    this.searchActionBarView = searchActionBarView;
    this.searchDescriptionDefault = searchDescriptionDefault;
    this.searchDescriptionLayout = searchDescriptionLayout;
    this.searchDescriptionNotFound = searchDescriptionNotFound;
    this.searchDescriptionNotFoundTextView1 = searchDescriptionNotFoundTextView1;
    this.searchDescriptionNotFoundTextView2 = searchDescriptionNotFoundTextView2;
    this.searchDescriptionNotFoundTextView3 = searchDescriptionNotFoundTextView3;
    this.searchDescriptionTextView = searchDescriptionTextView;
    this.searchRecentHeaderLayout = searchRecentHeaderLayout;
    this.searchRecentLayout = searchRecentLayout;
    this.searchTitleImageView = searchTitleImageView;
    this.searchTitleNotFoundImageView = searchTitleNotFoundImageView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.trendingLayout = trendingLayout;
    this.trendingTextView = trendingTextView;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout and returns the same object on
   * every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching. With a null parent,
   * LayoutInflater has no container to build layout parameters from, so the caller must supply
   * them when it adds the root somewhere.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The returned binding's root is the newly inflated view, never parent.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the layout's own root instead of
    // parent, and bind needs that root; parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent reaches
    // parent.addView and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order and builds the binding, or throws
   * if any one is absent. rootView must be a CoordinatorLayout, or the final cast fails with a
   * ClassCastException.
   */
  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Any break jumps past the return to the error path. The label shares the name missingId with
    // the String declared after the block, but Java keeps labels in a separate namespace, so the
    // two do not clash.
    missingId: {
      // Each step writes id before its lookup, which lets the error path report the right view.
      // For example, if both appbar and toolbar are absent, the first break happens here with id
      // still equal to R.id.appbar, and toolbar is never searched for.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found, and all later lookups are skipped.
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.clearRecentSearch;
      ImageView clearRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearRecentSearch == null) {
        break missingId;
      }

      id = R.id.failureView;
      FailureView failureView = ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      TextView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recentSearchHeaderText;
      TextView recentSearchHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchHeaderText == null) {
        break missingId;
      }

      id = R.id.recentSearchRecyclerView;
      RecyclerView recentSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The local variable's type fixes the result type, so a view with this id that is not a
      // SearchActionBarView fails here with a ClassCastException rather than a missing-view error.
      id = R.id.searchActionBarView;
      SearchActionBarView searchActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchActionBarView == null) {
        break missingId;
      }

      id = R.id.searchDescriptionDefault;
      RelativeLayout searchDescriptionDefault = ViewBindings.findChildViewById(rootView, id);
      if (searchDescriptionDefault == null) {
        break missingId;
      }

      id = R.id.searchDescriptionLayout;
      RelativeLayout searchDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.searchDescriptionNotFound;
      RelativeLayout searchDescriptionNotFound = ViewBindings.findChildViewById(rootView, id);
      if (searchDescriptionNotFound == null) {
        break missingId;
      }

      id = R.id.searchDescriptionNotFoundTextView1;
      TextView searchDescriptionNotFoundTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (searchDescriptionNotFoundTextView1 == null) {
        break missingId;
      }

      id = R.id.searchDescriptionNotFoundTextView2;
      TextView searchDescriptionNotFoundTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (searchDescriptionNotFoundTextView2 == null) {
        break missingId;
      }

      id = R.id.searchDescriptionNotFoundTextView3;
      TextView searchDescriptionNotFoundTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (searchDescriptionNotFoundTextView3 == null) {
        break missingId;
      }

      id = R.id.searchDescriptionTextView;
      TextView searchDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.searchRecentHeaderLayout;
      RelativeLayout searchRecentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.searchRecentLayout;
      RelativeLayout searchRecentLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentLayout == null) {
        break missingId;
      }

      id = R.id.searchTitleImageView;
      ImageView searchTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleImageView == null) {
        break missingId;
      }

      id = R.id.searchTitleNotFoundImageView;
      ImageView searchTitleNotFoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleNotFoundImageView == null) {
        break missingId;
      }

      // This is the AndroidX appcompat Toolbar, so the view with this id in the layout must be
      // that class for the assignment to succeed.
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

      id = R.id.trendingLayout;
      RelativeLayout trendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendingLayout == null) {
        break missingId;
      }

      // This is the last of the twenty-eight lookups; reaching the return below means none of them
      // broke out.
      id = R.id.trendingTextView;
      TextView trendingTextView = ViewBindings.findChildViewById(rootView, id);
      if (trendingTextView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order.
      // Swapping two views of the same type, such as the two RecyclerViews, would still compile
      // but bind the wrong views.
      return new SearchFragmentBinding((CoordinatorLayout) rootView, appbar, backImageView,
          clearRecentSearch, failureView, leftImageView, loadingLayout, parentLayout, progressBar,
          recentSearchHeaderText, recentSearchRecyclerView, recyclerView, rightButton,
          searchActionBarView, searchDescriptionDefault, searchDescriptionLayout,
          searchDescriptionNotFound, searchDescriptionNotFoundTextView1,
          searchDescriptionNotFoundTextView2, searchDescriptionNotFoundTextView3,
          searchDescriptionTextView, searchRecentHeaderLayout, searchRecentLayout,
          searchTitleImageView, searchTitleNotFoundImageView, toolbar, toolbarLayout,
          trendingLayout, trendingTextView);
    }
    // Runs only after a break. getResourceName turns the failed id into its full name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown inside bind, so the caller's inflate or bind call fails at once
    // rather than on a later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
