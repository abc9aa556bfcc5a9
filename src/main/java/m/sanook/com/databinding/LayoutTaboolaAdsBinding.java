/*
 * Holds the views of layout_taboola_ads: a LinearLayout root containing a LinearLayout
 * taboolaContainer and a TextView tvContentTaboola. bind looks up the container first, then the
 * text view, and fails on the first one that is missing. The inflate overloads feed it a freshly
 * inflated root.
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

public final class LayoutTaboolaAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout taboolaContainer;

  @NonNull
  public final TextView tvContentTaboola;

  private LayoutTaboolaAdsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout taboolaContainer, @NonNull TextView tvContentTaboola) {
    this.rootView = rootView;
    this.taboolaContainer = taboolaContainer;
    this.tvContentTaboola = tvContentTaboola;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaboolaAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached; the
    // caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaboolaAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_taboola_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaboolaAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.taboolaContainer;
      LinearLayout taboolaContainer = ViewBindings.findChildViewById(rootView, id);
      // A null here leaves id at R.id.taboolaContainer, so the exception names the container and
      // the text view is never looked up.
      if (taboolaContainer == null) {
        break missingId;
      }

      id = R.id.tvContentTaboola;
      TextView tvContentTaboola = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTaboola == null) {
        break missingId;
      }

      return new LayoutTaboolaAdsBinding((LinearLayout) rootView, taboolaContainer,
          tvContentTaboola);
    }
    // Runs only after a break, with id set to whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
