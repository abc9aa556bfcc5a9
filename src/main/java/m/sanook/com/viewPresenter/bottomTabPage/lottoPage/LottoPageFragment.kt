/*
 * Runs the lotto tab. When the tab is created, it reads the stored lotto category from UserLocal.
 * If a category exists, it adds a LottoFragment for it into the container frame; if not, it shows
 * the error page there. A retry from that error page repeats the same check.
 */
package m.sanook.com.viewPresenter.bottomTabPage.lottoPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import m.sanook.com.R
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.model.local.UserLocal
import m.sanook.com.tab.TabChildFragment
import m.sanook.com.viewPresenter.bottomTabPage.Tab
import m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget.LottoFragment

class LottoPageFragment : TabChildFragment<Tab, BaseFragment>(), ErrorPageManagerInterface {

    /**
     * The frame that holds either the child LottoFragment or the error page; it stays null until
     * onViewCreated looks it up.
     */
    private var container: FrameLayout? = null

    override fun getTab(): Tab {
        return Tab.LOTTO_TAB
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lotto_page_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById<FrameLayout>(R.id.container)
    }

    override fun onTabCreate() {
        super.onTabCreate()
        loadLottoCategoryFromLocal()
    }

    private fun loadLottoCategoryFromLocal() {
        if (UserLocal.getInstance().getLottoCategory() == null) {

            // There is no stored category, so the error page is drawn inside the container, and
            // this fragment receives its onRetryClick.
            ErrorPageManager.showErrorPage(container, this)

        } else {
            // commitAllowingStateLoss lets the add go through even after the fragment's state has
            // been saved, instead of throwing.
            childFragmentManager.beginTransaction()
                    .add(R.id.container, LottoFragment.newInstance(UserLocal.getInstance().getLottoCategory()))
                    .commitAllowingStateLoss()
        }
    }

    override fun onRetryClick() {
        loadLottoCategoryFromLocal()
    }

}
