/*
 * Holds the views of layout_content_related_title: a LinearLayout root with one TextView,
 * tvRelate. Both inflate overloads end in bind, which requires tvRelate below the root and
 * otherwise throws with its resource name.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class LayoutContentRelatedTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRelate;

  private LayoutContentRelatedTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRelate) {
    this.rootView = rootView;
    this.tvRelate = tvRelate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentRelatedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentRelatedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_content_related_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentRelatedTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRelate;
      // findChildViewById searches below the root and returns null when nothing matches. Its
      // generic result is cast to TextView on assignment, so a view of another type carrying this
      // id throws ClassCastException.
      TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelate == null) {
        break missingId;
      }

      return new LayoutContentRelatedTitleBinding((LinearLayout) rootView, tvRelate);
    }
    // id here can only be R.id.tvRelate, the sole lookup, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
