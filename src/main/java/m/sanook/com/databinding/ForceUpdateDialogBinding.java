/*
 * Binds the force_update_dialog layout, exposing two buttons, two text views and the root
 * LinearLayout as typed fields. inflate creates the tree, optionally appends it to a parent, and
 * hands it to bind. bind resolves the cancel and confirm buttons, takes the root itself as the
 * container, then resolves the message and title. The first absent id aborts with a
 * NullPointerException that names it. forceupdateContainer and getRoot return the same object.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class ForceUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forceupdateCancel;

  @NonNull
  public final Button forceupdateConfirm;

  /**
   * Not found by id; it is the root view itself, so it always equals getRoot.
   */
  @NonNull
  public final LinearLayout forceupdateContainer;

  @NonNull
  public final TextView forceupdateMessage;

  @NonNull
  public final TextView forceupdateTitle;

  private ForceUpdateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button forceupdateCancel, @NonNull Button forceupdateConfirm,
      @NonNull LinearLayout forceupdateContainer, @NonNull TextView forceupdateMessage,
      @NonNull TextView forceupdateTitle) {
    this.rootView = rootView;
    this.forceupdateCancel = forceupdateCancel;
    this.forceupdateConfirm = forceupdateConfirm;
    this.forceupdateContainer = forceupdateContainer;
    this.forceupdateMessage = forceupdateMessage;
    this.forceupdateTitle = forceupdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the dialog content is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return is the new root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.force_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateDialogBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id still in "id".
    int id;
    missingId: {
      // Ids use underscores while the fields drop them, for example forceupdate_cancel maps to
      // forceupdateCancel.
      id = R.id.forceupdate_cancel;
      Button forceupdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (forceupdateCancel == null) {
        break missingId;
      }

      id = R.id.forceupdate_confirm;
      Button forceupdateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (forceupdateConfirm == null) {
        break missingId;
      }

      // No lookup and no id assignment here, so this step cannot break out; id still holds
      // forceupdate_confirm until the next lookup overwrites it.
      LinearLayout forceupdateContainer = (LinearLayout) rootView;

      id = R.id.forceupdate_message;
      TextView forceupdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (forceupdateMessage == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the other three, so renaming it in the layout
      // means changing this reference to match.
      id = R.id.forceupdateTitle;
      TextView forceupdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (forceupdateTitle == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as forceupdateContainer; the first cast already
      // succeeded on the container step.
      return new ForceUpdateDialogBinding((LinearLayout) rootView, forceupdateCancel,
          forceupdateConfirm, forceupdateContainer, forceupdateMessage, forceupdateTitle);
    }
    // The message carries the resource name of whichever of the four looked-up ids was absent
    // first, in the order cancel, confirm, message, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
