/*
 * Holds the views of layout_content_related_title_2021: a LinearLayout root with a single
 * TextView, relatedHeaderTextView. inflate builds the tree and hands its top view to bind. bind
 * fetches the header by id and throws if it is absent, so the public field is never null.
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

public final class LayoutContentRelatedTitle2021Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView relatedHeaderTextView;

  private LayoutContentRelatedTitle2021Binding(@NonNull LinearLayout rootView,
      @NonNull TextView relatedHeaderTextView) {
    this.rootView = rootView;
    this.relatedHeaderTextView = relatedHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentRelatedTitle2021Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentRelatedTitle2021Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root with the parent's layout
    // params. Attaching afterwards keeps root as the layout's own view instead of the parent.
    View root = inflater.inflate(R.layout.layout_content_related_title_2021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentRelatedTitle2021Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.relatedHeaderTextView;
      TextView relatedHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (relatedHeaderTextView == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds. A root of the wrong type therefore
      // surfaces here as ClassCastException, not as a missing-id error.
      return new LayoutContentRelatedTitle2021Binding((LinearLayout) rootView,
          relatedHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
