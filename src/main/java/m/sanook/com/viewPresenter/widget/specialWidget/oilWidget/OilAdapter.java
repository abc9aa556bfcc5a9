/*
 * Builds and fills the header row for the oil price list: onCreateHeaderView inflates the oil
 * header layout into an OilHeaderViewHolder, and that holder's bindViewHolder copies each price
 * string of an OilDataModel into its text view and formats the update time. The share icon hands
 * the bound item to the outer adapter's listener through OptionalUtils.ifPresent.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.oilWidget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import m.sanook.com.databinding.OilHeaderLayoutBinding;
import m.sanook.com.model.OilDataModel;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialAdapter;

public class OilAdapter extends SpecialAdapter<OilDataModel> {

    @Override
    protected OilHeaderViewHolder onCreateHeaderView(ViewGroup parent) {
        OilHeaderLayoutBinding headerLayoutBinding = OilHeaderLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OilHeaderViewHolder(headerLayoutBinding);
    }

    /**
     * Declared as an inner class so that the click lambda can read OilAdapter.this.listener.
     */
    public class OilHeaderViewHolder extends BaseHeaderViewHolder {

        private final OilHeaderLayoutBinding binding;

        public OilHeaderViewHolder(OilHeaderLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        protected void bindViewHolder(OilDataModel item) {
            // The listener field is read when the icon is clicked, not when the row is bound. The
            // click listener is replaced on each bind, so a recycled holder always shares the item
            // it currently shows.
            binding.oilHeaderContentLayout.shareImageView.setOnClickListener(v -> OptionalUtils.ifPresent(OilAdapter.this.listener, it -> it.onShareClick(item)));
            binding.oilHeaderContentLayout.bensin95TextView.setText(item.alpha95);
            binding.oilHeaderContentLayout.gasohol95TextView.setText(item.gasohol95);
            binding.oilHeaderContentLayout.gasohol91TextView.setText(item.gasohol91);
            binding.oilHeaderContentLayout.gasoholE20TextView.setText(item.gasoholE20);
            binding.oilHeaderContentLayout.gasoholE85TextView.setText(item.e85plus);
            binding.oilHeaderContentLayout.diesalTextView.setText(item.delta);
            binding.oilHeaderContentLayout.ngvTextView.setText(item.ngv);
            binding.oilHeaderContentLayout.hyforceDieselTextView.setText(item.hyforceDiesel);
            binding.oilHeaderContentLayout.fullDateTextView.setText(DateTimeUtils.getFullDateDay(item.updateTime, "yyyy-MM-dd'T'HH:mm:ss"));
        }
    }
}
