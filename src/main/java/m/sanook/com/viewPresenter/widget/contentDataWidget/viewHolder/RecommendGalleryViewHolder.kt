/*
 * Binds the header of a recommendation feed: a slider of the first five recommended contents, a
 * banner area chosen from flags, and a horizontal strip of interest items. onBindViewHolder works
 * in a fixed order. It configures and refills the slider, picks the indicator for the current
 * theme, sets banner visibility, rebuilds the interest strip, and then wires the close and banner
 * click listeners. fromParent is set at the start of each bind and read by both the sliders and
 * the banner click, so the banner listener uses the value from the latest bind.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daimajia.slider.library.Animations.DescriptionAnimation

import java8.util.stream.IntStreams

import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.PreCheckBannerLottoLayoutBinding
import m.sanook.com.databinding.RecommendHeaderLayoutBinding
import m.sanook.com.manager.ContextManager
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.InterestModel
import m.sanook.com.model.RecommendModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.view.InterestView
import m.sanook.com.view.sliderGallery.RecommendSliderView
import m.sanook.com.view.sliderGallery.SliderLayout
import m.sanook.com.view.sliderGallery.SliderView
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentActivity

class RecommendGalleryViewHolder(private val binding: RecommendHeaderLayoutBinding,
                                 recommendModel: RecommendModel?,
                                 catURLTitle: String?,
                                 categoryModel: CategoryModel?,
                                 showBanner: Boolean) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the view with id preCheckBannerLotto to its own layout binding, so that its text view
     * can be exposed as a field.
     */
    val fmBannerLotto: PreCheckBannerLottoLayoutBinding = PreCheckBannerLottoLayoutBinding.bind(itemView.findViewById(R.id.preCheckBannerLotto))
    @JvmField
    val preCheckBannerLottoTextView: TextView = fmBannerLotto.preCheckBannerLottoTextView
    @JvmField
    val mReferrerLayout: View = itemView.findViewById(R.id.referrerLayout)
    private lateinit var fromParent: String
    private lateinit var mSliderView: SliderView
    var mInterestView: ArrayList<InterestView> = ArrayList()
    private val isShowTrending = true

    @Synchronized
    fun onBindViewHolder(recommendModel: RecommendModel, catURLTitle: String, categoryModel: CategoryModel?, showBanner: Boolean, showPreBanner : Boolean,showReferer:Boolean, dateLotto: String?, interestModel: InterestModel?, isLoadInterest: Boolean) {

        this.binding.slider.setPresetTransformer(SliderLayout.Transformer.Default)
        this.binding.slider.setCustomAnimation(DescriptionAnimation())
        this.binding.slider.setDuration(6000L)

        // For a catURLTitle of "news" this gives "feed_news_page". That value goes to each slider,
        // and with "/lotto/" appended it goes to the lotto screen.
        fromParent = "feed_${catURLTitle}_page"

        // Writes into the first content object of the given list before the sliders are built, so
        // the first slider is constructed with this value already set.
        recommendModel.contentDataModels[0].galleryImageCount = 99

        // Clearing before adding keeps a rebound holder at exactly five slides instead of
        // appending to the previous ones.
        this.binding.slider.removeAllSliders()

        for (i in 0 until MAX_SLIDER_VIEW) {
            mSliderView = RecommendSliderView(itemView.context,
                    recommendModel.contentDataModels[i],
                    recommendModel.contentDataModels,
                    i,
                    fromParent,
                    categoryModel)
            this.binding.slider.addSlider(mSliderView)
        }

        // Exactly one of the two indicators is shown and attached to the slider, chosen by the
        // stored theme.
        if (UserLocal.getInstance().themeColor == UserLocal.DARK_THEME) {
            this.binding.pagerIndicator.visibility = View.GONE
            this.binding.pagerIndicatorDark.visibility = View.VISIBLE
            this.binding.slider.setCustomIndicator(this.binding.pagerIndicatorDark)
        } else {
            this.binding.pagerIndicator.visibility = View.VISIBLE
            this.binding.pagerIndicatorDark.visibility = View.GONE
            this.binding.slider.setCustomIndicator(this.binding.pagerIndicator)
        }


        // The flags are checked in priority order: showBanner, then showReferer, then
        // showPreBanner, and only the first true flag has an effect here. Views that a branch does
        // not touch keep whatever visibility they had from an earlier bind.
        if (showBanner) {
            this.binding.fmBannerLotto.root.visibility = View.VISIBLE
            ImageLoaderManager.getInstance().load(UserLocal.getInstance().lottoImage, this.binding.fmBannerLotto.bannerLotto)
            binding.interestLayout.root.visibility = View.GONE
        } else if (showReferer) {
            this.binding.fmBannerLotto.root.visibility = View.GONE
            this.binding.referrerLayout.root.visibility = View.VISIBLE
        }  else if (showPreBanner) {
            this.binding.referrerLayout.root.visibility = View.GONE
            this.binding.preCheckBannerLotto.root.visibility = View.VISIBLE
            this.binding.fmBannerLotto.root.visibility = View.GONE
            // The draw date is parsed with a yyyy-MM-dd pattern and appended to a fixed prefix.
            this.binding.preCheckBannerLotto.preCheckBannerLottoTextView.text = "ฝากตรวจลอตเตอรี่ งวด ${DateTimeUtils.getSimpleDateMonth(dateLotto,"yyyy-MM-dd")}"
            binding.interestLayout.root.visibility = View.GONE
        } else if (!isShowTrending){
            binding.interestLayout.root.visibility = View.GONE
        }else {
            this.binding.fmBannerLotto.root.visibility = View.GONE
            this.binding.preCheckBannerLotto.root.visibility = View.GONE
            binding.interestLayout.root.visibility = View.GONE
        }

        // When isLoadInterest is false, the strip is filled from interestModel. When it is true,
        // the strip is filled with ten InterestView items that receive no data, framed by spacers.
        if (!isLoadInterest) {
            binding.interestLayout.parentLinearLayout.removeAllViews()
            mInterestView.clear()
            // The "top10" interest gets a fixed heading and numbered items. Any other interest
            // gets a heading ending with its category display name.
            if (interestModel?.interest == "top10")
                binding.interestLayout.interestTextView.text = "ข่าวร้อนประจำวัน"
            else
                binding.interestLayout.interestTextView.text = "เพราะคุณสนใจหมวด${interestModel?.mCategoryModel?.catNameDisplay}"

            interestModel?.mInterestViewModels?.let {
                // Indices run from 0 up to the size of mInterestViewModels, capped at ten, and
                // each index reads mInterestModels, which must therefore have at least that many
                // entries. For example, 14 view models give indices 0 to 9.
                IntStreams.range(0, it.size).limit(10)
                        .forEach { indexItem ->
                            val contentDataModel = interestModel.mInterestModels[indexItem]
                            val mInterest = InterestView(itemView.context)
                            mInterest.setInterestView(contentDataModel, indexItem)
                            val param = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            if (interestModel.interest == "top10") {
                                mInterest.showNumberTextView()
                            } else {
                                mInterest.hideNumberTextView()
                            }
                            binding.interestLayout.parentLinearLayout.addView(mInterest, param)
                            mInterestView.add(mInterest)
                        }
            }
            // Only a trailing spacer is added in this branch, and the strip scrolls back to its
            // start on every such bind.
            val paddingRightViewSearch = View(itemView.context)
            val paramsRight = LinearLayout.LayoutParams(15, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.interestLayout.parentLinearLayout.addView(paddingRightViewSearch, paramsRight)
            binding.interestLayout.horizontalScrollView.scrollTo(0, 0)
        } else {
            binding.interestLayout.parentLinearLayout.removeAllViews()
            mInterestView.clear()
            binding.interestLayout.interestTextView.text = ""

            val paddingLeftViewSearch = View(itemView.context)
            val params = LinearLayout.LayoutParams(15, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.interestLayout.parentLinearLayout.addView(paddingLeftViewSearch, params)
            // These ten items are added with margins but without setInterestView, and
            // mInterestView is refilled with them in order.
            IntStreams.range(0, 10)
                    .forEach { indexItem ->
                        val mInterest = InterestView(itemView.context)
                        val param = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        param.setMargins(
                                15,
                                15,
                                15,
                                10
                        )
                        binding.interestLayout.parentLinearLayout.addView(mInterest, param)
                        mInterestView.add(mInterest)
                    }

            val paddingRightViewSearch = View(itemView.context)
            val paramsRight = LinearLayout.LayoutParams(15, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.interestLayout.parentLinearLayout.addView(paddingRightViewSearch, paramsRight)
        }

        // The close icon is hidden on every bind, but its click listener is still replaced so that
        // it refers to this bind's interestModel.
        binding.interestLayout.closeImageView.visibility = View.GONE
        // Closing hides the strip. For any interest other than "top10", it also moves the stored
        // index and removes that interest from the stored box before saving the box back.
        binding.interestLayout.closeImageView.setOnClickListener {
            binding.interestLayout.root.visibility = View.GONE
            if (interestModel?.interest != "top10") {
                // Resets the box index to 0 when indexInterest % size equals zero, otherwise
                // it stores indexInterest - 1. An empty interestBox makes the modulo divide by
                // zero.
                if (0 == (UserLocal.getInstance().indexInterest % UserLocal.getInstance().interestBox.size)) {
                    // For example, an index of 4 with a box of 2 gives remainder 0 and stores 0,
                    // while an index of 3 gives remainder 1 and stores 2.
                    UserLocal.getInstance().setIndexInterestBox(0)
                } else {
                    UserLocal.getInstance().setIndexInterestBox(UserLocal.getInstance().indexInterest - 1)
                }

                val interestBox = UserLocal.getInstance().interestBox
                interestBox.remove(interestModel?.interest)

                UserLocal.getInstance().setInterestBox(interestBox)
            }
        }
        // These lines run after the flag checks above, so on every bind the interest strip ends
        // visible and the referrer layout ends hidden.
        binding.interestLayout.root.visibility = View.VISIBLE
        binding.referrerLayout.root.visibility = View.GONE
        // Tracks the click, then starts LottoContentActivity from the shared context with the
        // from-parent path and the stored lotto category as extras. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity run when that context is not an Activity.
        binding.fmBannerLotto.bannerLotto.setOnClickListener {
            TrackingAnalytics.getInstance().event("feed_recommend_banner", "banner_lotto_click", "")
            val intent = Intent(ContextManager.getInstance().context, LottoContentActivity::class.java)
            intent.putExtra("key_from_parent", fromParent + "/lotto/")
            intent.putExtra("key_categories_model", UserLocal.getInstance().lottoCategory)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextManager.getInstance().context.startActivity(intent)
        }

    }

    companion object {
        /**
         * Number of slides built per bind, which is also the minimum size of contentDataModels.
         */
        private const val MAX_SLIDER_VIEW = 5
    }
}
