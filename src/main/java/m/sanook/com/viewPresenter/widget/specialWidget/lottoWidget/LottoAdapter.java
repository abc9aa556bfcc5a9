/*
 * Builds the lottery header row for the shared special-widget list. The header shows a slider of
 * up to five gallery articles, the prize numbers from one LottoDataModel, and a pre-check banner
 * whose date and colour depend on how a stored banner date compares with today. addGallerySlider
 * replaces the articles and refreshes the adapter so the header is rebound with them.
 * lottoListener gets the lottery clicks (search, stats, pre-check); the base listener gets
 * read-more and share. Each slider view receives categoryModel as it is when binding runs.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daimajia.slider.library.Animations.DescriptionAnimation;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.LottoHeaderLayoutBinding;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.view.sliderGallery.LottoSliderView;
import m.sanook.com.view.sliderGallery.SliderLayout;
import m.sanook.com.view.sliderGallery.SliderView;
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialAdapter;

public class LottoAdapter extends SpecialAdapter<LottoDataModel> {

    /**
     * May be null; clicks routed to it then do nothing.
     */
    public LottoListener lottoListener;
    /**
     * addGallerySlider copies into this list instead of keeping the caller's list.
     */
    public ArrayList<ContentDataModel> contentDataModels;
    public CategoryModel categoryModel;

    public LottoAdapter() {
        contentDataModels = new ArrayList<>();
    }

    @Override
    protected BaseHeaderViewHolder onCreateHeaderView(ViewGroup parent) {
        LottoHeaderLayoutBinding binding = LottoHeaderLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LottoHeaderViewHolder(binding);
    }

    /**
     * Replaces the whole gallery, then calls notifyDataSetChanged so the header is bound again
     * with the new slides.
     */
    public void addGallerySlider(List<ContentDataModel> contentDataModels) {
        this.contentDataModels.clear();
        this.contentDataModels.addAll(contentDataModels);
        notifyDataSetChanged();
    }

    public class LottoHeaderViewHolder extends BaseHeaderViewHolder {
        /**
         * Cap on slides: with 8 gallery items only the first 5 become slides, and with 3 items all
         * 3 do.
         */
        private static final int MAX_SLIDER_VIEW = 5;
        private final LottoHeaderLayoutBinding binding;
        private SliderView mSliderView;

        public LottoHeaderViewHolder(LottoHeaderLayoutBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        @Override
        protected void bindViewHolder(LottoDataModel dataModel) {

            binding.slider.setPresetTransformer(SliderLayout.Transformer.Default);
            binding.slider.setCustomAnimation(new DescriptionAnimation());
            binding.slider.setDuration(6000);
            // When the gallery is empty, the slides from an earlier bind are neither removed nor
            // rebuilt.
            if (!contentDataModels.isEmpty()) {
                contentDataModels.get(0).galleryImageCount = 99;
                // Old slides are cleared first, so binding again does not stack duplicates.
                binding.slider.removeAllSliders();
                for (int i = 0; i < Math.min(MAX_SLIDER_VIEW, contentDataModels.size()); i++) {
                    // Each slide receives its own item, the whole gallery list and its index in
                    // that list.
                    mSliderView = new LottoSliderView(itemView.getContext(),
                            contentDataModels.get(i),
                            contentDataModels,
                            i,
                            "lottoPage",
                            categoryModel);
                    binding.slider.addSlider(mSliderView);
                }
                // The indicator is attached after the slides are added.
                binding.slider.setCustomIndicator(binding.pagerIndicator);
            }
            binding.prize1TextView.setText(dataModel.prize1);
            binding.prizeLast2TextView.setText(dataModel.prizeLast2);
            binding.prizeFirst31TextView.setText(dataModel.getPrizeFirst3(0));
            binding.prizeFirst32TextView.setText(dataModel.getPrizeFirst3(1));
            binding.prizeLast31TextView.setText(dataModel.getPrizeLast3(0));
            binding.prizeLast32TextView.setText(dataModel.getPrizeLast3(1));
            // The draw date is read with a date-only pattern and shown after a fixed prefix.
            binding.searchLottoTextView.setText("งวด "+ DateTimeUtils.getCheckLottoFormat(dataModel.getCreateDateLotto(),"yyyy-MM-dd"));
            binding.fullDateTextView.setText(dataModel.getFullDate());
            binding.readMoreImageView.setOnClickListener(v -> OptionalUtils.ifPresent(listener, l -> l.onItemCurrentClick(dataModel)));
            binding.shareImageViewButton.setOnClickListener(v -> OptionalUtils.ifPresent(listener, l -> l.onShareClick(dataModel)));
            binding.searchLottoButton.setOnClickListener(v -> OptionalUtils.ifPresent(lottoListener, l -> l.onLottoSearchClick(dataModel)));
            // The stored banner date; the stats click passes it on unchanged.
            String sharePreferenceBannerLotto = UserLocal.getInstance().getSharePreferenceBannerLotto();

            // Both dates become timestamps so they can be compared as numbers; today's date comes
            // from getCurrentSimpleDate.
            long timeStampCurrent = DateTimeUtils.convertDateToTimestampLong(DateTimeUtils.getCurrentSimpleDate());
            long timeStampPreCheck = DateTimeUtils.convertDateToTimestampLong(sharePreferenceBannerLotto);

            binding.statLottoButton.setOnClickListener(v -> OptionalUtils.ifPresent(lottoListener, l -> l.onLottoStatClick(sharePreferenceBannerLotto)));
            // A stored date equal to today gives a grey banner and a later one gives a red banner,
            // both showing the stored date. Otherwise the date is estimated from the draw's create
            // date. Each click passes the same date the banner shows.
            if (timeStampPreCheck == timeStampCurrent) {
                binding.preCheckBannerLottoTextView.setText("งวด "+ DateTimeUtils.getCheckLottoFormat(sharePreferenceBannerLotto,"yyyy-MM-dd"));
                binding.preCheckBannerLottoLayout.setBackgroundResource(R.drawable.round_button_grey);
                binding.preCheckBannerLottoLayout.setOnClickListener(v -> OptionalUtils.ifPresent(lottoListener, l -> l.onPreCheckLottoClick(sharePreferenceBannerLotto)));

            } else if (timeStampPreCheck > timeStampCurrent) {
                binding.preCheckBannerLottoTextView.setText("งวด "+ DateTimeUtils.getCheckLottoFormat(sharePreferenceBannerLotto,"yyyy-MM-dd"));
                binding.preCheckBannerLottoLayout.setBackgroundResource(R.drawable.round_button_red);
                binding.preCheckBannerLottoLayout.setOnClickListener(v -> OptionalUtils.ifPresent(lottoListener, l -> l.onPreCheckLottoClick(sharePreferenceBannerLotto)));

            } else {
                // Used when the stored date is earlier than today; the estimate comes from the
                // draw's create date.
                String estimateLottoDate = DateTimeUtils.getEstimateLottoDate(dataModel.getCreateDateLotto());
                binding.preCheckBannerLottoTextView.setText("งวด "+ DateTimeUtils.getCheckLottoFormat(estimateLottoDate,"yyyy-MM-dd"));
                binding.preCheckBannerLottoLayout.setBackgroundResource(R.drawable.round_button_red);
                binding.preCheckBannerLottoLayout.setOnClickListener(v -> OptionalUtils.ifPresent(lottoListener, l -> l.onPreCheckLottoClick(estimateLottoDate)));

            }
        }



    }

}
