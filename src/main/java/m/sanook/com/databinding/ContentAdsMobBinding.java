/*
 * Wraps the content_ads_mob layout, whose LinearLayout root holds one required child LinearLayout,
 * lnAdsMob. bind looks that child up and returns the binding, or throws NullPointerException
 * naming lnAdsMob when it is absent.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class ContentAdsMobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnAdsMob;

  private ContentAdsMobBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnAdsMob) {
    this.rootView = rootView;
    this.lnAdsMob = lnAdsMob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdsMobBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdsMobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_ads_mob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdsMobBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.lnAdsMob;
      // The lookup searches the root's descendants, so an lnAdsMob ID placed on the root view
      // itself would not be found.
      LinearLayout lnAdsMob = ViewBindings.findChildViewById(rootView, id);
      if (lnAdsMob == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast fails.
      return new ContentAdsMobBinding((LinearLayout) rootView, lnAdsMob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
