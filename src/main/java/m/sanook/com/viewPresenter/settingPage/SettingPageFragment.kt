/*
 * Builds a fixed list of five rows whose layout id decides how each is drawn: a switch row bound
 * to the stored theme, a version row, and plain rows. A tap on a row runs its onClick, which opens
 * the mail chooser or an in-app web page. The switch and version rows have no onClick, so taps on
 * them do nothing there. The presenter comes from outside through setPresenter and is started once
 * the list is in place.
 */
package m.sanook.com.viewPresenter.settingPage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import m.sanook.com.R
import m.sanook.com.activity.MainActivity
import m.sanook.com.activity.WebViewContentActivity
import m.sanook.com.databinding.SettingPageTopFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DeviceUtils

/**
 * The settings list as a screen of its own: night mode, feedback mail, content report, privacy
 * policy and the app version, the same rows as the setting tab.
 */
class SettingPageFragment : BaseFragment(), SettingPageContract.View {
    private var _binding: SettingPageTopFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Null until setPresenter is called; start() is skipped if it never is.
     */
    private var mPresenter: SettingPageContract.Presenter? = null

    /**
     * One list row: its label, its layout and what a tap does.
     */
    private class Row(val text: String, val layout: Int, val onClick: (() -> Unit)?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingPageTopFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = getString(R.string.settings)
        // Back finishes the whole activity, not only this fragment.
        binding.backButton.setOnClickListener { requireActivity().finish() }

        val rows = listOf(
            Row(getString(R.string.setting_night_mode), R.layout.setting_item_toggle, null),
            Row(getString(R.string.setting_feedback), R.layout.setting_item) { sendMailFeedback() },
            Row(getString(R.string.setting_complain_inappropriate_content), R.layout.setting_item) {
                openWebView(getString(R.string.URL_FEEDBACK_REPORT))
            },
            Row(getString(R.string.setting_privacy_policy), R.layout.setting_item) {
                openWebView(getString(R.string.URL_POLICY))
            },
            Row(getString(R.string.setting_app_version), R.layout.setting_item_version, null)
        )
        // The adapter reads rows directly; each getView inflates a fresh row view.
        binding.settingList.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = rows[position]
                val rowView = layoutInflater.inflate(row.layout, parent, false)
                rowView.findViewById<TextView>(R.id.setting_item_text).text = row.text
                // The layout id doubles as the row kind.
                if (row.layout == R.layout.setting_item_toggle) {
                    val toggle = rowView.findViewById<SwitchCompat>(R.id.setting_item_toggle)
                    // Checked is set before the listener is attached, so filling the row does not
                    // trigger a restart.
                    toggle.isChecked = UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME
                    toggle.setOnCheckedChangeListener { _, checked ->
                        // 1 is dark, 0 light; the app restarts to read the stored theme.
                        UserLocal.getInstance().setThemeColor(if (checked) 1 else 0)
                        startActivity(Intent(context, MainActivity::class.java))
                        requireActivity().finish()
                    }
                } else if (row.layout == R.layout.setting_item_version) {
                    rowView.findViewById<TextView>(R.id.versionTextView).text = DeviceUtils.getAppFullVersion()
                }
                return rowView
            }
        }
        // Rows with a null onClick, the switch and version rows, ignore taps here.
        binding.settingList.setOnItemClickListener { _, _, position, _ -> rows[position].onClick?.invoke() }
        mPresenter?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setPresenter(presenter: SettingPageContract.Presenter) {
        mPresenter = presenter
    }

    private fun openWebView(url: String) {
        val intent = Intent(context, WebViewContentActivity::class.java)
        // The page and its source travel as extras under these keys.
        intent.putExtra("webview_url", url)
        intent.putExtra("from_parent", "setting_page")
        startActivity(intent)
    }

    private fun sendMailFeedback() {
        // ACTION_SENDTO with a mailto URI limits the targets to mail apps.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null))
        // The subject carries the app version, the Android version and the device name, joined by
        // dashes after a fixed prefix.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[NewsApp] ส่งความคิดเห็น " +
                "APPID:${DeviceUtils.getVersionApp(context)}" +
                "-${DeviceUtils.getAndroidVersion()}" +
                "-${DeviceUtils.getDeviceName()}")
        // A chooser is shown each time, even when a default mail app is set.
        startActivity(Intent.createChooser(emailIntent, "เลือกโปรแกรม"))
    }

    companion object {
        fun newInstance(): SettingPageFragment = SettingPageFragment()
    }
}
