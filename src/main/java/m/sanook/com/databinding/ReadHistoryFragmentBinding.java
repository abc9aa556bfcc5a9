/*
 * Gives typed access to the read_history_fragment views: an app bar, a toolbar with a title, a
 * swipe-refresh container, a RecyclerView, a progress bar and an included layout held as
 * noContentLayout. inflate creates the tree and passes its root to bind, which resolves each child
 * by ID in order and throws as soon as one is absent. The included layout is bound through
 * ReadHistoryErrorBinding, so noContentLayout is a nested binding rather than a plain view, and
 * its root must be a LinearLayout. parentLayout and getRoot both refer to the same root
 * FrameLayout.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;

public final class ReadHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nested binding for the view with ID noContentLayout; its getRoot gives that included
   * LinearLayout.
   */
  @NonNull
  public final ReadHistoryErrorBinding noContentLayout;

  /**
   * Filled by casting the root in bind, not by an ID lookup, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private ReadHistoryFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ReadHistoryErrorBinding noContentLayout, @NonNull FrameLayout parentLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.noContentLayout = noContentLayout;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the fragment layout's own root for bind; the
    // optional parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.read_history_fragment, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On any missing child, the break leaves this block with id still holding that child's ID,
    // which the code after the block reports.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.noContentLayout;
      // Held as a plain View because its concrete type is checked later by
      // ReadHistoryErrorBinding.bind through its cast to LinearLayout.
      View noContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContentLayout == null) {
        break missingId;
      }
      // Bound right after its null check, so a wrong root type in the included layout throws
      // ClassCastException before the remaining IDs are searched.
      ReadHistoryErrorBinding binding_noContentLayout = ReadHistoryErrorBinding.bind(noContentLayout);

      // The root is cast directly rather than found by ID, so there is no missing-ID check; a root
      // of another type throws ClassCastException here.
      FrameLayout parentLayout = (FrameLayout) rootView;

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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      return new ReadHistoryFragmentBinding((FrameLayout) rootView, appbar,
          binding_noContentLayout, parentLayout, progressBar, recyclerView, swipeRefreshLayout,
          titleTextView, toolbar, toolbarLayout);
    }
    // Converts the remembered ID to its resource name, so, for example, a missing toolbar produces
    // a message naming the toolbar ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
