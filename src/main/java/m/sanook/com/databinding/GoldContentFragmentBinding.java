/*
 * Binds the gold_content_fragment layout: a FrameLayout root, a ProgressBar, and an included
 * header whose own views are bound by GoldContentHeaderLayoutBinding. bind locates the header
 * container first, hands it to the nested bind, then looks up the progress bar. A missing view at
 * either level ends in a NullPointerException naming the absent id.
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

public final class GoldContentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View, giving access to the header's text and share views; its
   * getRoot is the included view found by id.
   */
  @NonNull
  public final GoldContentHeaderLayoutBinding GoldContentHeaderLayout;

  @NonNull
  public final ProgressBar progressBar;

  private GoldContentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull GoldContentHeaderLayoutBinding GoldContentHeaderLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.GoldContentHeaderLayout = GoldContentHeaderLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gold_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldContentFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.GoldContentHeaderLayout;
      // Found as a plain View because only its presence is checked here; the nested bind does the
      // typing and casts it to LinearLayout.
      View GoldContentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (GoldContentHeaderLayout == null) {
        break missingId;
      }
      // Any missing view inside the header makes this nested call throw its own
      // NullPointerException, so progressBar is never searched and the message names the header's
      // child id rather than anything set in this method.
      GoldContentHeaderLayoutBinding binding_GoldContentHeaderLayout = GoldContentHeaderLayoutBinding.bind(GoldContentHeaderLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new GoldContentFragmentBinding((FrameLayout) rootView, binding_GoldContentHeaderLayout,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
