/*
 * Gives typed access to the views of interactive_fragment: a text input, a send image and its
 * layout, a progress bar, a RecyclerView and a SwipeRefreshLayout. The inflate methods inflate the
 * layout and pass the root to bind. bind checks each child by id in a fixed order and fails with
 * the resource name of the first one missing. The RelativeLayout root is returned by getRoot and
 * is also exposed as parentLayout.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class InteractiveFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * parentLayout is the root itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sendImageView;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private InteractiveFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull RelativeLayout parentLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ImageView sendImageView, @NonNull RelativeLayout sendLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sendImageView = sendImageView;
    this.sendLayout = sendLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflating, so the same root reaches bind either way; a
    // true flag with a null parent throws.
    View root = inflater.inflate(R.layout.interactive_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break carries the first missing view's id. editText is
    // checked first and swipeRefreshLayout last, so when several views are absent the message
    // names the earliest one.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is taken as parentLayout by casting, because findChildViewById looks only at
      // descendants and would never return the root. A root that is not a RelativeLayout throws
      // ClassCastException here, before any later lookup runs.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendImageView;
      ImageView sendImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendImageView == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The lookup searches the whole subtree below the root, so this view may be nested at any
      // depth, not only a direct child.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new InteractiveFragmentBinding((RelativeLayout) rootView, editText, parentLayout,
          progressBar, recyclerView, sendImageView, sendLayout, swipeRefreshLayout);
    }
    // Reached only by a break; the integer id becomes a resource name so the failure shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
