/*
 * Opens the lottery search result screen. It reads a list of search strings and a LottoDataModel
 * from the intent. It reuses or adds a LottoSearchResultFragment in R.id.container. It then builds
 * a LottoSearchResultPresenter with the fragment, the model and the list.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.model.LottoDataModel
import m.sanook.com.utility.ActivityUtils

class LottoSearchResultActivity : BaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lotto_search_result_activity)
        setTitle(getString(R.string.lottery_search_result_title))
        // Null when the extra is absent; it is passed to the presenter as read.
        val searchList = intent.getStringArrayListExtra(KEY_SEARCH_LIST)
        val dataModel = intent.getParcelableExtra<LottoDataModel>(KEY_LOTTO_MODEL)

        val contentFragment = supportFragmentManager.findFragmentById(R.id.container) as LottoSearchResultFragment?
                ?: LottoSearchResultFragment.newInstance(dataModel).also {
                    ActivityUtils.addFragmentToActivity(this.supportFragmentManager, it, R.id.container)
                }

        LottoSearchResultPresenter(contentFragment, dataModel, searchList)
    }

    companion object {

        /**
         * Same string as LottoSearchActivity.KEY_LOTTO_MODEL, so both screens use one extra name.
         */
        const val KEY_LOTTO_MODEL = "lottoModel"
        const val KEY_SEARCH_LIST = "searchList"
    }
}
