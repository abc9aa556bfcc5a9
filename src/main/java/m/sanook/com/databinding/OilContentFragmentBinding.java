/*
 * Binds the oil content fragment layout: a FrameLayout root holding an included oil header section
 * and a ProgressBar. bind finds the included section by id and hands it to
 * OilHeaderContentLayoutBinding.bind, so the header's own views are checked before the progress
 * bar is looked up. A missing view at either level ends in a NullPointerException naming its id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

@SuppressWarnings("all")
public final class OilContentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding for the included header section rather than a raw view; its text views are reached
   * through it.
   */
  @NonNull
  public final OilHeaderContentLayoutBinding oilHeaderContentLayout;

  @NonNull
  public final ProgressBar progressBar;

  private OilContentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull OilHeaderContentLayoutBinding oilHeaderContentLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.oilHeaderContentLayout = oilHeaderContentLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OilContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OilContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oil_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OilContentFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.oilHeaderContentLayout;
      // This is found as a plain View because it is the root of an included layout, which gets its
      // own binding below.
      View oilHeaderContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (oilHeaderContentLayout == null) {
        break missingId;
      }
      // The nested bind throws on its own if any header child is missing, naming that child's id,
      // and the progressBar lookup is then never reached.
      OilHeaderContentLayoutBinding binding_oilHeaderContentLayout = OilHeaderContentLayoutBinding.bind(oilHeaderContentLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new OilContentFragmentBinding((FrameLayout) rootView, binding_oilHeaderContentLayout,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
