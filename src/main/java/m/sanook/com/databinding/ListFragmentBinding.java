/*
 * Holds the views of list_fragment, a RelativeLayout root exposed both through getRoot and as
 * parentListFragment, which are the same object. bind needs no id lookups, only a null check and a
 * cast.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout parentListFragment;

  private ListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentListFragment) {
    this.rootView = rootView;
    this.parentListFragment = parentListFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what stops a binding with null fields from
    // being returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException at this cast.
    RelativeLayout parentListFragment = (RelativeLayout) rootView;
    return new ListFragmentBinding((RelativeLayout) rootView, parentListFragment);
  }
}
