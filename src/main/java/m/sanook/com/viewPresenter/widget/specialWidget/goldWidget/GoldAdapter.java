/*
 * Supplies the gold-price header row for the shared special-widget list. The base adapter asks
 * onCreateHeaderView for a holder, and that holder fills the buy and sell prices for bars and
 * ornaments, plus the update time, from one GoldDataModel. The share button passes the same model
 * to the adapter's listener when one is set.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.goldWidget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import m.sanook.com.databinding.GoldHeaderLayoutBinding;
import m.sanook.com.model.GoldDataModel;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.NumberUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialAdapter;

public class GoldAdapter extends SpecialAdapter<GoldDataModel> {

    @Override
    protected BaseHeaderViewHolder onCreateHeaderView(ViewGroup parent) {
        // attachToRoot is false, so the inflater does not add the row to parent; the adapter's
        // list places the row itself.
        GoldHeaderLayoutBinding binding = GoldHeaderLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GoldHeaderViewHolder(binding);
    }


    protected class GoldHeaderViewHolder extends BaseHeaderViewHolder {

        private final GoldHeaderLayoutBinding binding;

        public GoldHeaderViewHolder(GoldHeaderLayoutBinding view) {
            super(view.getRoot());
            this.binding = view;
        }

        @Override
        protected void bindViewHolder(GoldDataModel dataModel) {
            // The listener is looked up when the click happens, not at bind time, so a listener
            // set after binding still receives it; with no listener the tap does nothing.
            binding.GoldContentHeaderLayout.shareImageView.setOnClickListener(v -> OptionalUtils.ifPresent(listener, l -> l.onShareClick(dataModel)));
            binding.GoldContentHeaderLayout.goldBarBuyTextView.setText(NumberUtils.numberFormatDouble(dataModel.bar965BuyBath));
            binding.GoldContentHeaderLayout.goldBarSellTextView.setText(NumberUtils.numberFormatDouble(dataModel.bar965SellBath));
            binding.GoldContentHeaderLayout.ornamentBuyTextView.setText(NumberUtils.numberFormatDouble(dataModel.ornament965BuyBath));
            binding.GoldContentHeaderLayout.ornamentSellTextView.setText(NumberUtils.numberFormatDouble(dataModel.ornament965SellBath));
            // updateTime is read with this pattern: a date, a literal T, then the time to the
            // second.
            binding.GoldContentHeaderLayout.fullDateTextView.setText(DateTimeUtils.getFullDateTime(dataModel.updateTime, "yyyy-MM-dd'T'HH:mm:ss"));
        }

    }


}
