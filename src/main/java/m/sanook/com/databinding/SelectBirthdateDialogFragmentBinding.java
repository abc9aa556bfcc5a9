/*
 * Binds the select_birthdate_dialog_fragment layout to typed fields so callers never call
 * findViewById themselves. Either inflate overload builds the view tree and passes its root to
 * bind, which looks up each required child by id and hands them all to the private constructor.
 * Every field is final and set once, so a binding always holds a full set of views. If any lookup
 * comes back empty, bind throws a NullPointerException naming that view's resource id and no
 * binding is made.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class SelectBirthdateDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. In this layout the same object also fills
   * parentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Spinner dateSpinner;

  @NonNull
  public final TextView foretellTextView;

  @NonNull
  public final Spinner monthSpinner;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and rootView are the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final Spinner yearSpinner;

  private SelectBirthdateDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertTextView, @NonNull ImageView closeImageView,
      @NonNull LinearLayout contentLayout, @NonNull Spinner dateSpinner,
      @NonNull TextView foretellTextView, @NonNull Spinner monthSpinner,
      @NonNull RelativeLayout parentLayout, @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
    this.closeImageView = closeImageView;
    this.contentLayout = contentLayout;
    this.dateSpinner = dateSpinner;
    this.foretellTextView = foretellTextView;
    this.monthSpinner = monthSpinner;
    this.parentLayout = parentLayout;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBirthdateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBirthdateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by hand below, so bind gets the layout's own root either
    // way.
    View root = inflater.inflate(R.layout.select_birthdate_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBirthdateDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Checks run in field order and stop at the first null. If both dateSpinner and yearSpinner
    // are absent, the error names dateSpinner's id, because yearSpinner is never reached.
    missingId: {
      id = R.id.alertTextView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateSpinner;
      Spinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      id = R.id.foretellTextView;
      TextView foretellTextView = ViewBindings.findChildViewById(rootView, id);
      if (foretellTextView == null) {
        break missingId;
      }

      id = R.id.monthSpinner;
      Spinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      // The root is cast rather than searched. A root that is not a RelativeLayout throws
      // ClassCastException here, before yearSpinner is checked.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.yearSpinner;
      Spinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      return new SelectBirthdateDialogFragmentBinding((RelativeLayout) rootView, alertTextView,
          closeImageView, contentLayout, dateSpinner, foretellTextView, monthSpinner, parentLayout,
          yearSpinner);
    }
    // Reached only through a break. id still holds the last id tried, which is the missing one,
    // and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
