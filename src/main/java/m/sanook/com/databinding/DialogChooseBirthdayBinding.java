/*
 * Binds the dialog_choose_birthday layout: seven day buttons, an ArcLayout, a ClipRevealFrame, a
 * text view and the root RelativeLayout, which is also exposed as parentLayout. inflate creates
 * the tree and passes the root to bind. bind resolves each child by id in a fixed order and throws
 * with the resource name of the first one it cannot find. The result only holds references to the
 * views and does not copy or change them.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ogaclejapan.arclayout.ArcLayout;

import m.sanook.com.R;
import m.sanook.com.widget.ClipRevealFrame;

public final class DialogChooseBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArcLayout arcLayout;

  /**
   * The day buttons come from ids written with an underscore, such as dayBirthD_Fri; the field
   * names drop it.
   */
  @NonNull
  public final Button dayBirthDFri;

  @NonNull
  public final Button dayBirthDMon;

  @NonNull
  public final Button dayBirthDSat;

  @NonNull
  public final Button dayBirthDSun;

  @NonNull
  public final Button dayBirthDThru;

  @NonNull
  public final Button dayBirthDTue;

  @NonNull
  public final Button dayBirthDWed;

  @NonNull
  public final ClipRevealFrame menuLayout;

  /**
   * The same object as rootView, taken by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView textView;

  private DialogChooseBirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull ArcLayout arcLayout, @NonNull Button dayBirthDFri, @NonNull Button dayBirthDMon,
      @NonNull Button dayBirthDSat, @NonNull Button dayBirthDSun, @NonNull Button dayBirthDThru,
      @NonNull Button dayBirthDTue, @NonNull Button dayBirthDWed,
      @NonNull ClipRevealFrame menuLayout, @NonNull RelativeLayout parentLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.arcLayout = arcLayout;
    this.dayBirthDFri = dayBirthDFri;
    this.dayBirthDMon = dayBirthDMon;
    this.dayBirthDSat = dayBirthDSat;
    this.dayBirthDSun = dayBirthDSun;
    this.dayBirthDThru = dayBirthDThru;
    this.dayBirthDTue = dayBirthDTue;
    this.dayBirthDWed = dayBirthDWed;
    this.menuLayout = menuLayout;
    this.parentLayout = parentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root is the layout's own top view. The manual
    // addView then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBirthdayBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, from arc_layout to textView, and the first miss stops the
    // search. For example, a layout lacking both menu_layout and textView reports menu_layout.
    missingId: {
      id = R.id.arc_layout;
      // findChildViewById returns whatever view carries the id, cast to the declared type. If a
      // view with this id has another class, the assignment throws ClassCastException rather than
      // taking the missing-view path.
      ArcLayout arcLayout = ViewBindings.findChildViewById(rootView, id);
      if (arcLayout == null) {
        break missingId;
      }

      id = R.id.dayBirthD_Fri;
      Button dayBirthDFri = ViewBindings.findChildViewById(rootView, id);
      if (dayBirthDFri == null) {
        break missingId;
      }

      id = R.id.dayBirthD_Mon;
      Button dayBirthDMon = ViewBindings.findChildViewById(rootView, id);
      if (dayBirthDMon == null) {
        break missingId;
      }

      id = R.id.dayBirthD_Sat;
      Button dayBirthDSat = ViewBindings.findChildViewById(rootView, id);
      if (dayBirthDSat == null) {
        break missingId;
      }

      id = R.id.dayBirthD_Sun;
      Button dayBirthDSun = ViewBindings.findChildViewById(rootView, id);
      if (dayBirthDSun == null) {
        break missingId;
      }

      id = R.id.dayBirthD_Thru;
      Button dayBirthDThru = ViewBindings.findChildViewById(rootView, id);
      if (dayBirthDThru == null) {
        break missingId;
      }

      id = R.id.dayBirthD_Tue;
      Button dayBirthDTue = ViewBindings.findChildViewById(rootView, id);
      if (dayBirthDTue == null) {
        break missingId;
      }

      id = R.id.dayBirthD_Wed;
      Button dayBirthDWed = ViewBindings.findChildViewById(rootView, id);
      if (dayBirthDWed == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      ClipRevealFrame menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // No id is set before this step because the root cannot be missing. A root of the wrong type
      // throws ClassCastException here instead of the missing-view exception.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so two fields refer to one view.
      return new DialogChooseBirthdayBinding((RelativeLayout) rootView, arcLayout, dayBirthDFri,
          dayBirthDMon, dayBirthDSat, dayBirthDSun, dayBirthDThru, dayBirthDTue, dayBirthDWed,
          menuLayout, parentLayout, textView);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
