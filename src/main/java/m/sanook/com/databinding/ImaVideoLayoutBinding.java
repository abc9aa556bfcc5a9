/*
 * Wraps the ima_video_layout layout, whose RelativeLayout root must contain one FrameLayout child
 * with the id video_example_container. The inflate methods inflate the layout and hand the root to
 * bind, which finds that child and throws, naming the resource, if it is absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class ImaVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout videoExampleContainer;

  private ImaVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout videoExampleContainer) {
    this.rootView = rootView;
    this.videoExampleContainer = videoExampleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImaVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImaVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached with addView after inflating rather than by the inflater; a true flag
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.ima_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImaVideoLayoutBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: one local holds the id for both the
    // lookup and the error message.
    int viewId = R.id.video_example_container;
    FrameLayout videoExampleContainer = ViewBindings.findChildViewById(rootView, viewId);
    if (videoExampleContainer == null) {
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
    return new ImaVideoLayoutBinding((RelativeLayout) rootView, videoExampleContainer);
  }
}
