/*
 * Pairs a category model with the swipe fragment that displays it. The fragment is picked from the
 * model's function and catUrlTitle when the Pager is built. createCategoryContentFragment makes a
 * separate preview fragment on demand. The companion object builds pagers from category lists and
 * finds which pager matches the category stored in UserLocal.
 */
package m.sanook.com.fragment.baseFragment

import java8.util.stream.Collectors
import java8.util.stream.StreamSupport

import m.sanook.com.model.BaseCategoryModel
import m.sanook.com.model.CategoryCampaignModel
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.categoryContentPage.CategoryContentFragment
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataFragment
import m.sanook.com.viewPresenter.widget.recommendWidget.RecommendFragment
import m.sanook.com.viewPresenter.widget.specialWidget.goldWidget.GoldFragment
import m.sanook.com.viewPresenter.widget.specialWidget.goldWidget.GoldPreviewFragment
import m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget.LottoFragment
import m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget.LottoPreviewFragment
import m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.NewHoroFragment
import m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.NewHoroPreviewFragment
import m.sanook.com.viewPresenter.widget.specialWidget.oilWidget.OilFragment
import m.sanook.com.viewPresenter.widget.specialWidget.oilWidget.OilPreviewFragment
import m.sanook.com.viewPresenter.widget.webviewWidget.WebViewContentDataFragment

class Pager(var categoryModel: BaseCategoryModel) {
    /**
     * Built once during construction; assigning a new categoryModel later does not rebuild it.
     */
    var fragment: BaseSwipeFragment = createFragment()

    private fun createFragment(): BaseSwipeFragment {
        val catFragment: BaseSwipeFragment

        // The order of checks decides the result. An empty function wins over every title, so a
        // "gold" title with an empty function gets ContentDataFragment. A "data" function, in any
        // case, wins over gold, oil and lotto titles but not over recommend or horoscope. Only the
        // "webview_campaign" branch, matched case-sensitively, casts to CategoryCampaignModel.
        // Every other branch casts to CategoryModel, and the cast throws if the model is another
        // subtype.
        if (StringUtils.isEmpty(categoryModel.function)) {
            catFragment = ContentDataFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.function == TYPE_WEB_VIEW_CAMPAIGN) {
            catFragment = WebViewContentDataFragment.newInstance(categoryModel as CategoryCampaignModel)
        } else if (categoryModel.catUrlTitle == TYPE_RECOMMEND) {
            catFragment = RecommendFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.catUrlTitle == TYPE_HOROSCOPE) {
            catFragment = NewHoroFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.function.equals(TYPE_DATA, ignoreCase = true)) {
            catFragment = ContentDataFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.catUrlTitle == TYPE_GOLD) {
            catFragment = GoldFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.catUrlTitle == TYPE_OIL) {
            catFragment = OilFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.catUrlTitle == TYPE_LOTTO) {
            catFragment = LottoFragment.newInstance(categoryModel as CategoryModel)
        } else {
            catFragment = ContentDataFragment.newInstance(categoryModel as CategoryModel)
        }

        return catFragment
    }


    /**
     * A preview version of the same selection, with no branch for an empty function or
     * webview_campaign, so every model is cast to CategoryModel. A recommend title falls through
     * to CategoryContentFragment.
     */
    fun createCategoryContentFragment(): BaseSwipeFragment {
        val catFragment: BaseSwipeFragment
        if (categoryModel.catUrlTitle == TYPE_HOROSCOPE) {
            catFragment = NewHoroPreviewFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.function.equals(TYPE_DATA, ignoreCase = true)) {
            catFragment = CategoryContentFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.catUrlTitle == TYPE_GOLD) {
            catFragment = GoldPreviewFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.catUrlTitle == TYPE_OIL) {
            catFragment = OilPreviewFragment.newInstance(categoryModel as CategoryModel)
        } else if (categoryModel.catUrlTitle == TYPE_LOTTO) {
            catFragment = LottoPreviewFragment.newInstance(categoryModel as CategoryModel)
        } else {
            catFragment = CategoryContentFragment.newInstance(categoryModel as CategoryModel)
        }

        return catFragment
    }

    companion object {

        /**
         * These are vars, so reassigning one changes which models the factory methods match from
         * then on.
         */
        var TYPE_DATA = "data"
        @JvmField
        var TYPE_WEB_VIEW_CAMPAIGN = "webview_campaign"
        @JvmField
        var TYPE_GOLD = "gold"
        @JvmField
        var TYPE_OIL = "oil"
        @JvmField
        var TYPE_LOTTO = "lotto"
        @JvmField
        var TYPE_HOROSCOPE = "horoscope"
        @JvmField
        var TYPE_RECOMMEND = "recommend"

        //suggestion
        @JvmField
        var SUGGESTION_FUNCTION = "feed"

        /**
         * Wraps a campaign model; its fragment is chosen by createFragment like any other.
         */
        fun createPager(categoryCampaignModel: CategoryCampaignModel): Pager {
            return Pager(categoryCampaignModel)
        }

        /**
         * Keeps only models whose catInAppDisplay equals "Yes" in any case and that are selected,
         * in input order; the result can be empty.
         */
        fun createPager(list: List<CategoryModel>): List<Pager> {
            return StreamSupport.stream(list)
                    .filter { categoryModel1 -> categoryModel1.catInAppDisplay.equals("Yes", ignoreCase = true) }
                    .filter { obj -> obj.isSelected }
                    .map { Pager(it) }
                    .collect(Collectors.toList())
        }

        /**
         * Returns the index of the first pager whose catUrlTitle equals the stored selection. If
         * none matches, it returns 0 when the stored value is "recommend" and 1 otherwise. For
         * example, titles [recommend, news] with stored "news" give 1, and with stored "sport"
         * also give 1 through the fallback.
         */
        fun getSelectPosition(pager: List<Pager>): Int {
            val categoryModels = StreamSupport.stream(pager).map { pager1 -> pager1.categoryModel }.collect(Collectors.toList())
            for (i in categoryModels.indices) {
                if (categoryModels[i].catUrlTitle == UserLocal.getInstance().selectCategory) {
                    return i
                }
            }
            return if (UserLocal.getInstance().selectCategory != Pager.TYPE_RECOMMEND) 1 else 0
        }
    }

}
