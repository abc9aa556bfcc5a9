/*
 * Shows a list of notification options under a header, fills it from the presenter, and saves the
 * user's choices when the back image is tapped. The adapter owns the header model and the option
 * list. Each show* callback and each save reads that state from the adapter. setPresenter must run
 * before onActivityCreated, which starts the presenter only after the adapter is attached. On
 * Android 13 and later, the back tap asks for the POST_NOTIFICATIONS permission before saving. A
 * denial either clears every option or offers the app's system settings page. The date option
 * opens a birth-date dialog, and the choice is either sent to the presenter or rolled back on
 * dismissal.
 */
package m.sanook.com.viewPresenter.notificationSelectPage

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.FragmentNotificationSelectionNewBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.permission.IPermissionsResult
import m.sanook.com.helper.permission.PermissionUtils
import m.sanook.com.model.HoroCategoryModel
import m.sanook.com.model.NotificationHeaderModel
import m.sanook.com.model.NotificationSelectionModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectBirthDateFullScreenDialogFragment
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectBirthDateListener

class NotificationSelectionNewFragment : BaseFragment(), NotificationSelectionContract.View, NotificationSelectionAdapterListener, SelectBirthDateListener {

    private var _binding: FragmentNotificationSelectionNewBinding? = null
    /**
     * Valid only from onCreateView onward; before that the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Toggle value the date option had before its dialog opened; onDismiss writes it back to that
     * option.
     */
    var isSelectDateNotification = false
    /**
     * Injected through setPresenter; onActivityCreated and onDestroy use it and fail if it was
     * never set.
     */
    lateinit var mPresenter: NotificationSelectionContract.Presenter
    private lateinit var mNotificationHeaderModel: NotificationHeaderModel
    private lateinit var mNotificationSelectionAdapter: NotificationSelectionAdapter
    /**
     * The option that opened the birth-date dialog; onSelectBirthDate dereferences it with !!, so
     * onSelectDate must have run first.
     */
    var mSelectDateNotificationModel: NotificationSelectionModel? = null

    private val requestPermissions = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS,
    )

    private var alertDialog: androidx.appcompat.app.AlertDialog? = null
    private var isDeniedPermission: Boolean = true
    /**
     * Read just before the permission request so forbidPermissions can compare it with the value
     * after the denial.
     */
    var isShouldShowPermissionRationale: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotificationSelectionNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The adapter and its header model are created before mPresenter.start(), because the
        // presenter's show* callbacks write into this adapter.
        mNotificationSelectionAdapter = NotificationSelectionAdapter()
        mNotificationHeaderModel = NotificationHeaderModel()
        mNotificationSelectionAdapter.mHeaderNotificationModel = mNotificationHeaderModel
        binding.recyclerView.adapter = mNotificationSelectionAdapter
        mNotificationSelectionAdapter.listener = this
        mPresenter.start()

        binding.leftImageView.setOnClickListener {
            //track if permission is on
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED){
                    TrackingAnalytics.getInstance().event("user", "os_noti_status_on", "")
                }
                else{
                    TrackingAnalytics.getInstance().event("user", "os_noti_status_off", "")
                }
            }

            //check if at least 1 option is selected
            var isFoundOptionSelect = false
            // Stops at the first option whose receiveNotification is true; an empty list leaves
            // the flag false.
            for( option in mNotificationSelectionAdapter.mNotificationSelectionModels){
                if(option.receiveNotification){
                    isFoundOptionSelect = true
                    break
                }
            }

            //check permission then do thing
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                // Header type 3 with no option on needs no notification permission, so the choices
                // are saved and the screen closes without asking.
                if(mNotificationSelectionAdapter.mHeaderNotificationModel.notificationType == 3 && isFoundOptionSelect == false) {
                    changeNotificationReceive()
                    requireActivity().finish()
                }
                else{
                    // Worked trace of the denial branches. On a first request the value is false;
                    // after one denial the second check is true, so all options are cleared and
                    // saved. On a later request it is already true, so the first branch clears
                    // them. When both checks are false, the system no longer shows its own prompt,
                    // so the settings dialog is offered instead.
                    isShouldShowPermissionRationale = shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS,
                    )
                    // Every branch except the settings dialog ends with changeNotificationReceive
                    // followed by finishing the activity, so the save always comes before the
                    // close.
                    PermissionUtils.get().requestPermission(requireActivity(), requestPermissions, object : IPermissionsResult {
                        override fun passPermissions() {
                            changeNotificationReceive()
                            requireActivity().finish()
                        }

                        override fun forbidPermissions() {
                            if(isShouldShowPermissionRationale == true){
                                resetAllOptions()
                                changeNotificationReceive()
                                requireActivity().finish()
                            }
                            else{

                                if(shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)){
                                    resetAllOptions()
                                    changeNotificationReceive()
                                    requireActivity().finish()
                                }
                                else
                                    showPermissionDeniedDialog()
                            }
                        }
                    })
                }
            }
            else {
                // Below Android 13, notifications need no runtime permission, so the choices are
                // saved directly.
                changeNotificationReceive()
                requireActivity().finish()
            }
        }

        if (UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME) {
            //change title color to white
            binding.titleTextView.setTextColor(Color.parseColor("#" + "ffffff"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any presenter load still running once the fragment is gone.
        mPresenter.cancelLoadData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to PermissionUtils so that the IPermissionsResult passed in
        // requestPermission gets its callback.
        PermissionUtils.get().onRequestPermissionsResult(requireContext() as Activity, requestCode, permissions, grantResults)
    }

    /**
     * Blocking dialog, since it cannot be cancelled, shown after the permission is denied with no
     * further system prompt.
     */
    fun showPermissionDeniedDialog(){
    val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
            builder.setCancelable(false)
            builder.setView(R.layout.permission_denied_dialog)
            alertDialog = builder.create()
            // The dialog is shown before the findViewById lookups below, because its custom view
            // exists only once the dialog is built.
            alertDialog!!.show()
            // A transparent window leaves only the layout's own background drawable visible.
            alertDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val okButton: Button = alertDialog!!.findViewById(R.id.ok_button)!!
            okButton.setOnClickListener {
                alertDialog?.dismiss()
                // Opens this app's system details page, where the user can allow notifications by
                // hand.
                val uri = Uri.parse("package:" + requireContext().packageName)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                requireActivity().startActivity(intent)
            }

            val cancelButton: Button = alertDialog!!.findViewById(R.id.cancel_button)!!
            // Cancel is handled like a plain denial: every option is cleared, the cleared state is
            // saved, and the activity closes.
            cancelButton.setOnClickListener {
                alertDialog?.dismiss()
                resetAllOptions()
                changeNotificationReceive()
                requireActivity().finish()
            }

            //dark theme
            if(UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME){
                val layout: LinearLayout = alertDialog!!.findViewById(R.id.main_layout)!!
                val title: TextView = alertDialog!!.findViewById(R.id.title_text_view)!!
                val detail: TextView = alertDialog!!.findViewById(R.id.detail_text_view)!!

                title.setTextColor(Color.parseColor("#" + "cfcfcf"))
                detail.setTextColor(Color.parseColor("#" + "cfcfcf"))

                layout.setBackground(resources.getDrawable(R.drawable.alert_dialog_radius_dark, null))
                okButton.setBackground(resources.getDrawable(R.drawable.settings_radius_dark, null))
                cancelButton.setBackground(resources.getDrawable(R.drawable.cancel_radius_dark, null))
            }
        }

    /**
     * Turns everything off: the header type becomes 3 and every option's receiveNotification
     * becomes false. The adapter is not redrawn, since each caller saves and finishes right after.
     */
    fun resetAllOptions(){
        val mHeaderNotificationModel = mNotificationSelectionAdapter.mHeaderNotificationModel
        mHeaderNotificationModel.notificationType = 3

        for(option in mNotificationSelectionAdapter.mNotificationSelectionModels){
            option.receiveNotification = false
        }
        mNotificationSelectionAdapter.mHeaderNotificationModel = mHeaderNotificationModel
        mNotificationSelectionAdapter.mNotificationSelectionModels = mNotificationSelectionAdapter.mNotificationSelectionModels
    }

    /**
     * Called by the adapter when the date-based option is used.
     */
    override fun onSelectDate(notificationSelectionModel: NotificationSelectionModel, preSelectNotification: Boolean) {
        /**
         * check this date selection toggle before changing the value.
         * need to handle on dismiss.
         */
        isSelectDateNotification = preSelectNotification
        mSelectDateNotificationModel = notificationSelectionModel
        // Prefills the dialog with the birth date stored in UserLocal.
        val selectBirthDateFragment = SelectBirthDateFullScreenDialogFragment.newInstance(
            selectedDay = UserLocal.getInstance().getBirthDateDay(),
            selectedMonth = UserLocal.getInstance().getBirthDateMonth(),
            selectedYear = UserLocal.getInstance().getBirthDateYear(),
            buttonText = "บันทึก",
            isShowHoroTitleSelection = true
        )
        selectBirthDateFragment.show(childFragmentManager, SelectBirthDateFullScreenDialogFragment::class.toString())
    }

    override fun showHeaderNotificationSelection(headerNotificationSelectionModel: NotificationHeaderModel) {
        mNotificationSelectionAdapter.mHeaderNotificationModel = headerNotificationSelectionModel
        mNotificationSelectionAdapter.notifyDataSetChanged()
    }

    override fun showNotificationSelection(notificationSelectionModels: List<NotificationSelectionModel>) {
        // Replaces the adapter's list contents in place rather than assigning a new list.
        mNotificationSelectionAdapter.mNotificationSelectionModels.clear()
        mNotificationSelectionAdapter.mNotificationSelectionModels.addAll(notificationSelectionModels)
        mNotificationSelectionAdapter.notifyDataSetChanged()
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun setPresenter(presenter: NotificationSelectionContract.Presenter?) {
        // A null presenter throws here.
        mPresenter = presenter!!
    }

    /**
     * Empty: the presenter receives the options only through changeNotificationReceive and
     * setUserSettingFeatureHoro.
     */
    override fun onChangeReceiveNotification(headerModel: NotificationHeaderModel, notificationSelectionModels: List<NotificationSelectionModel>) {

    }

    override fun onSwitchChange(notificationSelectionModel: NotificationSelectionModel) {

    }

    /**
     * Stores the chosen date in UserLocal first, then asks the presenter to save it for the
     * pending option.
     */
    override fun onSelectBirthDate(day: String, month: String, year: String, horoCategoryModel: HoroCategoryModel?) {
        UserLocal.getInstance().setBirthDateDay(day)
        UserLocal.getInstance().setBirthDateMonth(month)
        UserLocal.getInstance().setBirthDateYear(year)
        // Parts are joined as year, month, day. For example, year "1990", month "07" and day "03"
        // give "19900703".
        mPresenter.setUserSettingFeatureHoro(year + month + day, mSelectDateNotificationModel!!)
    }

    /**
     * Restores the pending option's toggle to the value captured in onSelectDate, then redraws the
     * whole list. Nothing is restored if no date dialog was opened.
     */
    override fun onDismiss() {
        if (mSelectDateNotificationModel != null) {
            mSelectDateNotificationModel!!.receiveNotification = isSelectDateNotification
        }
        mNotificationSelectionAdapter.notifyDataSetChanged()
    }

    fun changeNotificationReceive(){
        // Sends the adapter's live header and option list, so any changes made just before this
        // call, such as those from resetAllOptions, are included.
        mPresenter.changeNotificationReceive(mNotificationSelectionAdapter.mHeaderNotificationModel, mNotificationSelectionAdapter.mNotificationSelectionModels)
    }

    override fun onContentNotificationChange(headerModel: NotificationHeaderModel) {

    }

    companion object {
        private val TAG: String? = NotificationSelectionNewFragment::class.simpleName
        fun newInstance(): NotificationSelectionNewFragment {
            return NotificationSelectionNewFragment()
        }
    }
}
