/*
 * Binds the notification_selection_fragment tree: a RelativeLayout root holding a ProgressBar and
 * a RecyclerView. Both inflate overloads inflate the layout and hand it to bind. bind resolves
 * progressBar and then recyclerView by ID, and throws NullPointerException naming the first absent
 * one instead of returning a half-filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

/**
 * Binding for notification_selection_fragment.
 */
public final class NotificationSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private NotificationSelectionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added below only on request, so a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.notification_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSelectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: every null lookup jumps past the return to
    // the throw, with id still set to the view that was not found.
    missingId: {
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

      // The cast runs only after both children are found; a root that isn't a RelativeLayout
      // throws ClassCastException here.
      return new NotificationSelectionFragmentBinding((RelativeLayout) rootView, progressBar,
          recyclerView);
    }
    // Reached only through a break. If recyclerView is absent, the message names the recyclerView
    // entry, not progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
