/*
 * Hosts the lottery search screen. It reads an optional LottoDataModel and an optional date string
 * from the launching intent. It reuses or adds a LottoSearchFragment in R.id.container and builds
 * a LottoSearchPresenter over it. The presenter gets the date when that extra is non-empty and the
 * model otherwise. Pressing the back button also hides the soft keyboard for the focused view.
 */
package m.sanook.com.viewPresenter.lottoSearchPage

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.model.LottoDataModel
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.StringUtils

class LottoSearchActivity : BaseActionBarActivity() {

    companion object {
        /**
         * Intent key for the parcelable model; the date extra is read under the literal
         * "lottoDate" key instead.
         */
        const val KEY_LOTTO_MODEL = "lottoModel"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lotto_search_activity)
        setTitle(getString(R.string.lottery_search_title))
        val dataModel = intent.getParcelableExtra<LottoDataModel>(KEY_LOTTO_MODEL)
        val lottoDate = intent.getStringExtra("lottoDate")

        // After a configuration change the fragment manager still holds the fragment, so it is
        // found by container id and reused rather than added a second time.
        val contentFragment = supportFragmentManager.findFragmentById(R.id.container) as LottoSearchFragment?
                ?: LottoSearchFragment.newInstance().also {
                    ActivityUtils.addFragmentToActivity(this.supportFragmentManager, it, R.id.container)
                }
        // StringUtils.isEmpty picks the presenter constructor; dataModel is null if the launching
        // intent carried no model extra.
        if (StringUtils.isEmpty(lottoDate)) {
            // The new presenter is not kept in a field; only contentFragment is handed to it.
            LottoSearchPresenter(dataModel, contentFragment)
        } else {
            LottoSearchPresenter(lottoDate, contentFragment)
        }

    }

    override fun onLeftButtonClick() {
        super.onLeftButtonClick()
        //Back for hide keyboard
        val v = currentFocus
        // currentFocus is null when no view in the window has focus, and then there is no keyboard
        // window token to hide.
        if (v != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 asks for the hide with no extra conditions.
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
