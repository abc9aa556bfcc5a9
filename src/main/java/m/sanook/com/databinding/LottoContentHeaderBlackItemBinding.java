/*
 * Binds the lotto_content_header_black_item layout to typed fields: a full-date text view, ten
 * prize text views and a nested binding for an included search layout. inflate builds the tree and
 * hands it to bind. bind resolves each id in a fixed order, stops at the first one that is absent
 * and throws with that id's resource name. The search area is found as a plain view and then
 * wrapped by SearchLottoLayoutBinding.bind, so one instance gives access to both levels of the
 * tree.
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
 * Every field is required and non-null once bind returns, so callers can set text on any of them
 * without checks.
 */
public final class LottoContentHeaderBlackItemBinding implements ViewBinding {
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
  public final TextView prizeLast2TextView;

  @NonNull
  public final TextView prizeLast31TextView;

  @NonNull
  public final TextView prizeLast32TextView;

  @NonNull
  public final TextView prizeLast33TextView;

  @NonNull
  public final TextView prizeLast34TextView;

  @NonNull
  public final TextView prizeSpecial11TextView;

  @NonNull
  public final TextView prizeSpecial12TextView;

  /**
   * This field covers the included search_lotto_layout subtree. Its child views are reached
   * through this nested binding and are not fields of this class.
   */
  @NonNull
  public final SearchLottoLayoutBinding searchLottoLayout;

  private LottoContentHeaderBlackItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullDateTextView, @NonNull TextView prize1Close1TextView,
      @NonNull TextView prize1Close2TextView, @NonNull TextView prize1TextView,
      @NonNull TextView prizeLast2TextView, @NonNull TextView prizeLast31TextView,
      @NonNull TextView prizeLast32TextView, @NonNull TextView prizeLast33TextView,
      @NonNull TextView prizeLast34TextView, @NonNull TextView prizeSpecial11TextView,
      @NonNull TextView prizeSpecial12TextView, @NonNull SearchLottoLayoutBinding searchLottoLayout) {
    this.rootView = rootView;
    this.fullDateTextView = fullDateTextView;
    this.prize1Close1TextView = prize1Close1TextView;
    this.prize1Close2TextView = prize1Close2TextView;
    this.prize1TextView = prize1TextView;
    this.prizeLast2TextView = prizeLast2TextView;
    this.prizeLast31TextView = prizeLast31TextView;
    this.prizeLast32TextView = prizeLast32TextView;
    this.prizeLast33TextView = prizeLast33TextView;
    this.prizeLast34TextView = prizeLast34TextView;
    this.prizeSpecial11TextView = prizeSpecial11TextView;
    this.prizeSpecial12TextView = prizeSpecial12TextView;
    this.searchLottoLayout = searchLottoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottoContentHeaderBlackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoContentHeaderBlackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching happens
    // separately, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lotto_content_header_black_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottoContentHeaderBlackItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first absent id ends the block. For example, if
      // prizeLast3_2TextView is missing, id holds R.id.prizeLast3_2TextView at the break, and the
      // ids after it are never checked.
      id = R.id.fullDateTextView;
      TextView fullDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullDateTextView == null) {
        break missingId;
      }

      // The resource ids keep underscores (prize1Close_1TextView) that the field names drop
      // (prize1Close1TextView). The id written here must match the layout, not the field.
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

      id = R.id.prizeLast3_3TextView;
      TextView prizeLast33TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeLast33TextView == null) {
        break missingId;
      }

      id = R.id.prizeLast3_4TextView;
      TextView prizeLast34TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeLast34TextView == null) {
        break missingId;
      }

      // The two prizeSpecial1 lookups appear only in this black variant; the red variant binds the
      // same views without them.
      id = R.id.prizeSpecial1_1TextView;
      TextView prizeSpecial11TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeSpecial11TextView == null) {
        break missingId;
      }

      id = R.id.prizeSpecial1_2TextView;
      TextView prizeSpecial12TextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeSpecial12TextView == null) {
        break missingId;
      }

      id = R.id.search_lotto_layout;
      // This view is found as a plain View because it is only handed on to
      // SearchLottoLayoutBinding.bind, which builds the nested binding from it. Any exception
      // thrown by that call leaves this method unchanged, without this method's own message.
      View searchLottoLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLottoLayout == null) {
        break missingId;
      }
      SearchLottoLayoutBinding binding_searchLottoLayout = SearchLottoLayoutBinding.bind(searchLottoLayout);

      // The root is cast to LinearLayout only after every child is found, so a root of the wrong
      // type gives ClassCastException instead of the missing-view error.
      return new LottoContentHeaderBlackItemBinding((LinearLayout) rootView, fullDateTextView,
          prize1Close1TextView, prize1Close2TextView, prize1TextView, prizeLast2TextView,
          prizeLast31TextView, prizeLast32TextView, prizeLast33TextView, prizeLast34TextView,
          prizeSpecial11TextView, prizeSpecial12TextView, binding_searchLottoLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
