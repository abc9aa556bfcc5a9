/*
 * Binds the api_activity layout: a LinearLayout root holding ten buttons. Both inflate overloads
 * end in bind, which resolves each button by id in the same order as the fields are declared and
 * builds the binding only when all ten exist. Because the checks run one after another, a layout
 * lacking several buttons reports only the first in that order. Callers get a NullPointerException
 * carrying the resource name, never a binding with a null field.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class ApiActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; every button field is a descendant of this layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contentBlogButton;

  @NonNull
  public final Button contentBlogCustomButton;

  @NonNull
  public final Button contentButton;

  @NonNull
  public final Button contentCustomButton;

  @NonNull
  public final Button goldButton;

  @NonNull
  public final Button historyNotificationButton;

  @NonNull
  public final Button lottoByDateButton;

  @NonNull
  public final Button lottoLatestButton;

  @NonNull
  public final Button oilButton;

  @NonNull
  public final Button registerNotification;

  private ApiActivityBinding(@NonNull LinearLayout rootView, @NonNull Button contentBlogButton,
      @NonNull Button contentBlogCustomButton, @NonNull Button contentButton,
      @NonNull Button contentCustomButton, @NonNull Button goldButton,
      @NonNull Button historyNotificationButton, @NonNull Button lottoByDateButton,
      @NonNull Button lottoLatestButton, @NonNull Button oilButton,
      @NonNull Button registerNotification) {
    this.rootView = rootView;
    this.contentBlogButton = contentBlogButton;
    this.contentBlogCustomButton = contentBlogCustomButton;
    this.contentButton = contentButton;
    this.contentCustomButton = contentCustomButton;
    this.goldButton = goldButton;
    this.historyNotificationButton = historyNotificationButton;
    this.lottoByDateButton = lottoByDateButton;
    this.lottoLatestButton = lottoLatestButton;
    this.oilButton = oilButton;
    this.registerNotification = registerNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and a given parent only shapes the layout params.
    // The addView below then attaches exactly once, and it needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.api_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; every lookup assigns it first, so on the failure path it
    // holds the id that returned null.
    int id;
    // The labeled block acts as a single exit: any null lookup breaks out to the shared error code
    // instead of repeating the throw ten times.
    missingId: {
      id = R.id.contentBlogButton;
      Button contentBlogButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBlogButton == null) {
        break missingId;
      }

      id = R.id.contentBlogCustomButton;
      Button contentBlogCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBlogCustomButton == null) {
        break missingId;
      }

      id = R.id.contentButton;
      Button contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = R.id.contentCustomButton;
      Button contentCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (contentCustomButton == null) {
        break missingId;
      }

      id = R.id.goldButton;
      Button goldButton = ViewBindings.findChildViewById(rootView, id);
      if (goldButton == null) {
        break missingId;
      }

      id = R.id.historyNotificationButton;
      Button historyNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (historyNotificationButton == null) {
        break missingId;
      }

      id = R.id.lottoByDateButton;
      Button lottoByDateButton = ViewBindings.findChildViewById(rootView, id);
      if (lottoByDateButton == null) {
        break missingId;
      }

      id = R.id.lottoLatestButton;
      Button lottoLatestButton = ViewBindings.findChildViewById(rootView, id);
      if (lottoLatestButton == null) {
        break missingId;
      }

      id = R.id.oilButton;
      Button oilButton = ViewBindings.findChildViewById(rootView, id);
      if (oilButton == null) {
        break missingId;
      }

      id = R.id.registerNotification;
      Button registerNotification = ViewBindings.findChildViewById(rootView, id);
      if (registerNotification == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast to LinearLayout without a
      // check.
      return new ApiActivityBinding((LinearLayout) rootView, contentBlogButton,
          contentBlogCustomButton, contentButton, contentCustomButton, goldButton,
          historyNotificationButton, lottoByDateButton, lottoLatestButton, oilButton,
          registerNotification);
    }
    // For example, if goldButton and oilButton are both absent, the checks stop at goldButton, so
    // the message names goldButton's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
