/*
 * Binds the trending_item_layout view: a single TextView under a RelativeLayout root. The inflate
 * overloads create the tree and pass the root to bind. bind finds the TextView by id, throws if it
 * is absent, and otherwise wraps it with the root.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class TrendingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView trendingTextView;

  private TrendingItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView trendingTextView) {
    this.rootView = rootView;
    this.trendingTextView = trendingTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. The root is added to it only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.trending_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingItemLayoutBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block. The check and the throw sit inline,
    // and id is fixed at this single value.
    int id = R.id.trendingTextView;
    TextView trendingTextView = ViewBindings.findChildViewById(rootView, id);
    if (trendingTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a missing trendingTextView is reported even when
    // the root type is also wrong.
    return new TrendingItemLayoutBinding((RelativeLayout) rootView, trendingTextView);
  }
}
