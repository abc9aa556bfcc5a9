/*
 * Hosts the same pre-check lottery fragment and presenter as the older activity, but returns
 * early, with an empty container and no presenter, when the lottery date extra is missing. It
 * calls setDisableFinish(true) and then closes itself explicitly from onLeftButtonClick.
 * Permission results are forwarded to the shared PermissionUtils helper. A permission-denied
 * dialog offers either the app's system settings page or closing the screen, and it is restyled
 * when the user's theme is dark.
 */
package m.sanook.com.viewPresenter.preCheckLottoPage

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.helper.permission.PermissionUtils
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.ResourceUtils

class PreCheckLottoNewActivity : BaseActionBarActivity() {
    private var alertDialog: AlertDialog? = null
    private val requestPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    /**
     * Stays empty until onCreate copies the extra into it.
     */
    private var lottoDate: String = ""
    private var isDeniedPermission: Boolean = true
    private var isShouldShowPermissionRationale: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pre_check_lotto_activity)
        title = getString(R.string.lottery_pre_check_title)

        setDisableFinish(true)

        val lottoDate = intent.getStringExtra("lottoDate") ?: return
        this.lottoDate = lottoDate

        var fragment =
            supportFragmentManager.findFragmentById(R.id.container) as PreCheckLottoFragment?

        if (fragment == null) {
            fragment = PreCheckLottoFragment.newInstance(lottoDate)
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager, fragment, R.id.container
            )
        }

        PreCheckLottoPresenter(fragment, lottoDate)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards every result to the shared PermissionUtils instance after the framework's own
        // handling.
        PermissionUtils.get().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onLeftButtonClick() {
        super.onLeftButtonClick()

        // Closes the screen explicitly after the base left-button handling.
        finish()
    }

    private fun changeNotificationReceive() {

    }

    private fun showPermissionDeniedDialog() {
        val builder = AlertDialog.Builder(this)
        // Back presses and outside taps cannot dismiss it, so the user has to choose one of the
        // two buttons.
        builder.setCancelable(false)
        builder.setView(R.layout.permission_denied_dialog)

        alertDialog = builder.create()
        // show() comes first because AlertDialog inflates the view set through setView only when
        // shown, so the findViewById calls below would return null before it.
        alertDialog!!.show()
        // A transparent window lets the layout's own rounded background show instead of the
        // default dialog frame.
        alertDialog!!.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        val okButton: Button = alertDialog!!.findViewById(R.id.ok_button)!!
        okButton.setOnClickListener {
            alertDialog?.dismiss()
            // For package p this builds "package:p", which the details-settings action uses to
            // open that app's settings page.
            val uri = Uri.parse("package:$packageName")
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
        }
        val cancelButton: Button = alertDialog!!.findViewById(R.id.cancel_button)!!
        cancelButton.setOnClickListener {
            alertDialog?.dismiss()
            // Cancelling also closes the activity, not just the dialog.
            finish()
        }
        // Only the dark theme changes anything here: the fixed text color and the dark rounded
        // backgrounds replace the layout defaults, which the light theme keeps.
        if (UserLocal.getInstance().themeColor == UserLocal.DARK_THEME) {
            val mainLayout: LinearLayout = alertDialog!!.findViewById(R.id.main_layout)!!
            val titleTextView: TextView = alertDialog!!.findViewById(R.id.title_text_view)!!
            val detailTextView: TextView = alertDialog!!.findViewById(R.id.detail_text_view)!!
            val textColor = Color.parseColor("#cfcfcf")

            titleTextView.setTextColor(textColor)
            detailTextView.setTextColor(textColor)

            mainLayout.background =
                ResourceUtils.getDrawable(R.drawable.alert_dialog_radius_dark)
            okButton.background =
                ResourceUtils.getDrawable(R.drawable.settings_radius_dark)
            cancelButton.background =
                ResourceUtils.getDrawable(R.drawable.cancel_radius_dark)
        }
    }
}
