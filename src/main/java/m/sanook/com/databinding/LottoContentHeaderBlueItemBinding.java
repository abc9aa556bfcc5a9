/*
 * Binds the lotto_content_header_blue_item layout to a full-date text view, eight prize text views
 * and a nested search layout binding. It follows the same pattern as the other header bindings:
 * inflate creates the tree, and bind looks up each id in sequence and then constructs the object.
 * This variant has two prizeFirst3 views and only two prizeLast3 views. bind aborts at the first
 * id that is missing and reports that id's resource name.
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

/**
 * All fields are final and non-null after construction. The private constructor means instances
 * come only from bind, which guarantees that every view exists.
 */
public final class LottoContentHeaderBlueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullDateTextView;

  @NonNull
  public final TextView prize1Close1TextView;

  @NonNull
  public final TextView prize1Close2TextView;

  @NonNull
  public final TextView prize1TextView;

  @NonNull
  public final TextView prizeFirst31TextView;

  @NonNull
  public final TextView prizeFirst32TextView;

  @NonNull
  public final TextView prizeLast2TextView;

  @NonNull
  public final TextView prizeLast31TextView;

  @NonNull
  public final TextView prizeLast32TextView;

  /**
   * This nested binding wraps the search_lotto_layout child; that child's own views are reached
   * through it.
   */
  @NonNull
  public final SearchLottoLayoutBinding searchLottoLayout;

  private LottoContentHeaderBlueItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullDateTextView, @NonNull TextView prize1Close1TextView,
      @NonNull TextView prize1Close2TextView, @NonNull TextView prize1TextView,
      @NonNull TextView prizeFirst31TextView, @NonNull TextView prizeFirst32TextView,
      @NonNull TextView prizeLast2TextView, @NonNull TextView prizeLast31TextView,
      @NonNull TextView prizeLast32TextView, @NonNull SearchLottoLayoutBinding searchLottoLayout) {
    this.rootView = rootView;
    this.fullDateTextView = fullDateTextView;
    this.prize1Close1TextView = prize1Close1TextView;
    this.prize1Close2TextView = prize1Close2TextView;
    this.prize1TextView = prize1TextView;
    this.prizeFirst31TextView = prizeFirst31TextView;
    this.prizeFirst32TextView = prizeFirst32TextView;
    this.prizeLast2TextView = prizeLast2TextView;
    this.prizeLast31TextView = prizeLast31TextView;
    this.prizeLast32TextView = prizeLast32TextView;
    this.searchLottoLayout = searchLottoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoContentHeaderBlueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoContentHeaderBlueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout parameters for the root. The root is added to
    // parent afterwards only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.lotto_content_header_blue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoContentHeaderBlueItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The first null result breaks out with id still naming that view. If fullDateTextView is
      // absent, for example, none of the later ids are looked up.
      id = R.id.fullDateTextView;
      TextView fullDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullDateTextView == null) {
        break missingId;
      }

      id = R.id.prize1Close_1TextView;
      TextView prize1Close1TextView = ViewBindings.findChildViewById(rootView, id);
      if (prize1Close1TextView == null) {
        break missingId;
      }

      id = R.id.prize1Close_2TextView;
      TextView prize1Close2TextView = ViewBindings.findChildViewById(rootView, id);
      if (prize1Close2TextView == null) {
        break missingId;
      }

      id = R.id.prize1TextView;
      TextView prize1TextView = ViewBindings.findChildViewById(rootView, id);
      if (prize1TextView == null) {
        break missingId;
      }

      // The resource ids prizeFirst3_1TextView and prizeFirst3_2TextView map to the fields
      // prizeFirst31TextView and prizeFirst32TextView; the underscore is dropped in the field
      // names.
      id = R.id.prizeFirst3_1TextView;
      TextView prizeFirst31TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeFirst31TextView == null) {
        break missingId;
      }

      id = R.id.prizeFirst3_2TextView;
      TextView prizeFirst32TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeFirst32TextView == null) {
        break missingId;
      }

      id = R.id.prizeLast2TextView;
      TextView prizeLast2TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeLast2TextView == null) {
        break missingId;
      }

      id = R.id.prizeLast3_1TextView;
      TextView prizeLast31TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeLast31TextView == null) {
        break missingId;
      }

      id = R.id.prizeLast3_2TextView;
      TextView prizeLast32TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeLast32TextView == null) {
        break missingId;
      }

      id = R.id.search_lotto_layout;
      // The search area is looked up as a generic View and then passed to
      // SearchLottoLayoutBinding.bind. Exceptions from that call propagate directly and skip this
      // method's message.
      View searchLottoLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLottoLayout == null) {
        break missingId;
      }
      SearchLottoLayoutBinding binding_searchLottoLayout = SearchLottoLayoutBinding.bind(searchLottoLayout);

      // The cast to LinearLayout comes last, so a root of another type fails with
      // ClassCastException only after all the child lookups have succeeded.
      return new LottoContentHeaderBlueItemBinding((LinearLayout) rootView, fullDateTextView,
          prize1Close1TextView, prize1Close2TextView, prize1TextView, prizeFirst31TextView,
          prizeFirst32TextView, prizeLast2TextView, prizeLast31TextView, prizeLast32TextView,
          binding_searchLottoLayout);
    }
    // Only a break reaches this line, so id is the failed lookup. Resources.getResourceName
    // expands it to its full package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
