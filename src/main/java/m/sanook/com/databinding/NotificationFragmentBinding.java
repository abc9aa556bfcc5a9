/*
 * Binds notification_fragment: a RelativeLayout root, also exposed as parentLayout, with a
 * no-content child, a ProgressBar, a RecyclerView and a SwipeRefreshLayout. inflate creates the
 * tree and calls bind. bind casts the root, finds the no-content view by id and wraps it in its
 * own NotificationNoContentLayoutBinding, then finds the remaining three children. The private
 * constructor runs only after every lookup succeeds.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for notification_fragment.
 */
public final class NotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object for the no-content child, built by passing that child view to
   * NotificationNoContentLayoutBinding.bind.
   */
  @NonNull
  public final NotificationNoContentLayoutBinding noContentLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private NotificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull NotificationNoContentLayoutBinding noContentLayout,
      @NonNull RelativeLayout parentLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noContentLayout = noContentLayout;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.noContentLayout;
      // Found as a plain View, because the nested binding, not this class, gives typed access to
      // its contents.
      View noContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContentLayout == null) {
        break missingId;
      }
      // Called before progressBar, recyclerView and swipeRefreshLayout are looked up, so the
      // nested bind runs before any later lookup can fail.
      NotificationNoContentLayoutBinding binding_noContentLayout = NotificationNoContentLayoutBinding.bind(noContentLayout);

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

      // Arguments follow constructor order: root first, then the nested binding, then the
      // remaining views.
      return new NotificationFragmentBinding((RelativeLayout) rootView, binding_noContentLayout,
          parentLayout, progressBar, recyclerView, swipeRefreshLayout);
    }
    // id holds whichever lookup failed first. For example, it holds progressBar when
    // noContentLayout was found and progressBar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
