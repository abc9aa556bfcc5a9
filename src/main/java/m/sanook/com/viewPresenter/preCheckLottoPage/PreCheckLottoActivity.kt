/*
 * Hosts the pre-check lottery screen: it reads the lottery date extra, reuses a
 * PreCheckLottoFragment already in the container (as after recreation) or adds a new one, and then
 * wraps that fragment and date in a new PreCheckLottoPresenter on every onCreate.
 */
package m.sanook.com.viewPresenter.preCheckLottoPage

import android.app.Activity
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.utility.ActivityUtils

class PreCheckLottoActivity : BaseActionBarActivity() {
    companion object {
        const val KEY_LOTTO_DATE: String = "lottoDate"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pre_check_lotto_activity)
        title = getString(R.string.lottery_pre_check_title)

        val lottoDate = intent.getStringExtra(KEY_LOTTO_DATE)

        // Non-null after a configuration change, because the fragment manager restores the
        // fragment into the container.
        var fragment = supportFragmentManager.findFragmentById(R.id.container) as PreCheckLottoFragment?

        if (fragment == null) {
            // Callers must supply KEY_LOTTO_DATE; the non-null assertion throws when the extra is
            // absent.
            fragment = PreCheckLottoFragment.newInstance(lottoDate!!)
            ActivityUtils.addFragmentToActivity(
                    supportFragmentManager,
                    fragment, R.id.container)
        }

        val preCheckLottoPresenter = PreCheckLottoPresenter(fragment, lottoDate!!)
    }

    override fun onLeftButtonClick() {
        super.onLeftButtonClick()

        // currentFocus is null when no view has focus, and then there is no keyboard window to
        // hide.
        val view = currentFocus
        if (view != null) {
            val imm: InputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
