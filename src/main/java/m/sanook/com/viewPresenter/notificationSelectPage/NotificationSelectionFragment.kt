/*
 * Hosts the notification list, acting as the presenter's view, the adapter's listener and the
 * receiver of birth date dialog results. The presenter must be injected through setPresenter
 * before onActivityCreated, which builds the adapter and then starts the presenter. Row callbacks
 * that need a date record the row and a flag, open the dialog, and rely on onSelectBirthDate or
 * onDismiss to send the chosen date or write the flag back into the row. Leaving with back sends
 * the adapter's current header and list to the presenter.
 */
package m.sanook.com.viewPresenter.notificationSelectPage

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import m.sanook.com.databinding.NotificationSelectionFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.model.HoroCategoryModel
import m.sanook.com.model.NotificationHeaderModel
import m.sanook.com.model.NotificationSelectionModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectBirthDateFullScreenDialogFragment
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectBirthDateListener

open class NotificationSelectionFragment : BaseFragment(), NotificationSelectionContract.View, NotificationSelectionAdapterListener, SelectBirthDateListener {

    private var _binding: NotificationSelectionFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: NotificationSelectionFragmentBinding get() = _binding!!

    /**
     * Reading it before setPresenter runs throws, which is why the presenter has to be set before
     * onActivityCreated.
     */
    lateinit var mPresenter: NotificationSelectionContract.Presenter
    private lateinit var mNotificationHeaderModel: NotificationHeaderModel
    protected lateinit var mNotificationSelectionAdapter: NotificationSelectionAdapter

    /**
     * Both hold what the latest onSelectDate received, for use by the dialog callbacks.
     */
    var mSelectDateNotificationModel: NotificationSelectionModel? = null
    var isSelectDateNotification: Boolean = false

    override fun setPresenter(presenter: NotificationSelectionContract.Presenter?) {
        this.mPresenter = presenter!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NotificationSelectionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set up Recyclerview
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mNotificationSelectionAdapter = NotificationSelectionAdapter()
        // A fresh header model is handed to the adapter so the header row can bind before the
        // presenter supplies its own.
        mNotificationHeaderModel = NotificationHeaderModel()
        mNotificationSelectionAdapter.mHeaderNotificationModel = mNotificationHeaderModel
        binding.recyclerView.adapter = mNotificationSelectionAdapter
        mNotificationSelectionAdapter.listener = this

        // Started last so that view calls coming back from the presenter find the adapter and its
        // listener already in place.
        mPresenter.start()
    }

    override fun showHeaderNotificationSelection(headerNotificationSelectionModel: NotificationHeaderModel) {
        mNotificationSelectionAdapter.mHeaderNotificationModel = headerNotificationSelectionModel
        mNotificationSelectionAdapter.notifyDataSetChanged()
    }

    override fun showNotificationSelection(notificationSelectionModels: List<NotificationSelectionModel>) {
        // The adapter's own list instance is refilled rather than replaced, because the adapter
        // passes that same instance to its listener.
        mNotificationSelectionAdapter.mNotificationSelectionModels.clear()
        mNotificationSelectionAdapter.mNotificationSelectionModels.addAll(notificationSelectionModels)
        mNotificationSelectionAdapter.notifyDataSetChanged()
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.cancelLoadData()
    }

    override fun onDismiss() {
        // Writes the saved flag into the row and redraws, so a row whose switch was just turned on
        // shows off again, while one opened from the link stays on.
        mSelectDateNotificationModel?.receiveNotification = isSelectDateNotification
        mNotificationSelectionAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        mPresenter.changeNotificationReceive(mNotificationSelectionAdapter.mHeaderNotificationModel, mNotificationSelectionAdapter.mNotificationSelectionModels)
    }

    override fun onContentNotificationChange(headerModel: NotificationHeaderModel) {

    }

    override fun onSelectDate(notificationSelectionModel: NotificationSelectionModel, preSelectNotification: Boolean) {
        this@NotificationSelectionFragment.isSelectDateNotification = preSelectNotification
        mSelectDateNotificationModel = notificationSelectionModel
        // The dialog opens prefilled with the birth date stored in UserLocal.
        val mCallbackFragment = SelectBirthDateFullScreenDialogFragment.newInstance(UserLocal.getInstance().birthDateDay, UserLocal.getInstance().birthDateMonth, UserLocal.getInstance().birthDateYear,
                "\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01", true)
        mCallbackFragment.show(this.childFragmentManager, SelectBirthDateFullScreenDialogFragment::class.toString())
    }

    override fun onChangeReceiveNotification(headerModel: NotificationHeaderModel, notificationSelectionModels: List<NotificationSelectionModel>) {
        Log.d(TAG,"onChangeReceiveNotification")
    }

    override fun onSelectBirthDate(day: String, month: String, year: String, horoCategoryModel: HoroCategoryModel?) {
        UserLocal.getInstance().setBirthDateDay(day)
        UserLocal.getInstance().setBirthDateMonth(month)
        UserLocal.getInstance().setBirthDateYear(year)
        // Example: year "1990", month "07", day "15" become "19900715".
        val valueSend = "$year$month$day"
        // Throws if onSelectDate has not recorded a row beforehand.
        mPresenter.setUserSettingFeatureHoro(valueSend, mSelectDateNotificationModel!!)
    }

    override fun onSwitchChange(notificationSelectionModel: NotificationSelectionModel) {

    }

    companion object {
        private val TAG = NotificationSelectionFragment::class.simpleName
        fun newInstance(): NotificationSelectionFragment {
            return NotificationSelectionFragment()
        }
    }
}
