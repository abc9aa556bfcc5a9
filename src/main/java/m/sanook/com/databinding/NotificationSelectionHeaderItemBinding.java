/*
 * Wraps the notification selection header layout. Its LinearLayout root holds six CardViews:
 * normal, nothing and rapid cards, plus a margin card for each of them. Callers get an instance
 * from inflate, which builds the view from R.layout.notification_selection_header_item and then
 * binds it, or from bind on a view that already exists. bind looks up all six cards and returns a
 * binding holding them, or throws naming the first id it could not find, so a returned binding
 * never holds a null card.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

@SuppressWarnings("all")
public final class NotificationSelectionHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView marginNormalTypeCardView;

  @NonNull
  public final CardView marginNothingTypeCardView;

  @NonNull
  public final CardView marginRapidTypeCardView;

  @NonNull
  public final CardView normalTypeCardView;

  @NonNull
  public final CardView nothingTypeCardView;

  @NonNull
  public final CardView rapidTypeCardView;

  private NotificationSelectionHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView marginNormalTypeCardView, @NonNull CardView marginNothingTypeCardView,
      @NonNull CardView marginRapidTypeCardView, @NonNull CardView normalTypeCardView,
      @NonNull CardView nothingTypeCardView, @NonNull CardView rapidTypeCardView) {
    this.rootView = rootView;
    this.marginNormalTypeCardView = marginNormalTypeCardView;
    this.marginNothingTypeCardView = marginNothingTypeCardView;
    this.marginRapidTypeCardView = marginRapidTypeCardView;
    this.normalTypeCardView = normalTypeCardView;
    this.nothingTypeCardView = nothingTypeCardView;
    this.rapidTypeCardView = rapidTypeCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSelectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSelectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use it to create the
    // root's LayoutParams. Attaching, when asked for, is done by the addView below instead.
    View root = inflater.inflate(R.layout.notification_selection_header_item, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSelectionHeaderItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    // Example: if marginNormalTypeCardView is found but marginNothingTypeCardView is not, id holds
    // R.id.marginNothingTypeCardView at the break, and the exception below carries that name. The
    // later four lookups never run.
    missingId: {
      id = R.id.marginNormalTypeCardView;
      CardView marginNormalTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (marginNormalTypeCardView == null) {
        break missingId;
      }

      id = R.id.marginNothingTypeCardView;
      CardView marginNothingTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (marginNothingTypeCardView == null) {
        break missingId;
      }

      id = R.id.marginRapidTypeCardView;
      CardView marginRapidTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (marginRapidTypeCardView == null) {
        break missingId;
      }

      id = R.id.normalTypeCardView;
      CardView normalTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (normalTypeCardView == null) {
        break missingId;
      }

      id = R.id.nothingTypeCardView;
      CardView nothingTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (nothingTypeCardView == null) {
        break missingId;
      }

      id = R.id.rapidTypeCardView;
      CardView rapidTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (rapidTypeCardView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a root of another type fails here with
      // ClassCastException even when all six cards were found.
      return new NotificationSelectionHeaderItemBinding((LinearLayout) rootView,
          marginNormalTypeCardView, marginNothingTypeCardView, marginRapidTypeCardView,
          normalTypeCardView, nothingTypeCardView, rapidTypeCardView);
    }
    // Only the first missing view is reported, so a layout missing several cards shows them one at
    // a time as each is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
