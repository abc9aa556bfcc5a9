/*
 * Binds the search_recent_item layout, rooted at a LinearLayout, to final references to one
 * TextViewSanook and two ImageViewSanook views. The inflate overloads inflate the resource without
 * attaching, add the root to parent only on request, and then call bind, which resolves the three
 * views in field order. The binding is built only when every lookup succeeds; the first failure
 * raises a NullPointerException carrying that view's resource name.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;
import m.sanook.com.view.ImageViewSanook;
import m.sanook.com.view.TextViewSanook;

public final class SearchRecentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSanook recentSearchTextView;

  @NonNull
  public final ImageViewSanook removeRecentSearch;

  @NonNull
  public final ImageViewSanook searchImageView;

  private SearchRecentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSanook recentSearchTextView, @NonNull ImageViewSanook removeRecentSearch,
      @NonNull ImageViewSanook searchImageView) {
    this.rootView = rootView;
    this.recentSearchTextView = recentSearchTextView;
    this.removeRecentSearch = removeRecentSearch;
    this.searchImageView = searchImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row's own root because attachToRoot is false. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.search_recent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup means a missing text view is reported by its own name, even
      // if the later views are also missing.
      id = R.id.recentSearchTextView;
      TextViewSanook recentSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchTextView == null) {
        break missingId;
      }

      id = R.id.removeRecentSearch;
      ImageViewSanook removeRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (removeRecentSearch == null) {
        break missingId;
      }

      // The lotto search layout binding also looks up the id searchImageView, but each bind
      // searches only from the root it was given.
      id = R.id.searchImageView;
      ImageViewSanook searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The ImageViewSanook and TextViewSanook
      // types were already enforced when each lookup result was assigned.
      return new SearchRecentItemBinding((LinearLayout) rootView, recentSearchTextView,
          removeRecentSearch, searchImageView);
    }
    // Runs only after a break, turning the failed id into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
