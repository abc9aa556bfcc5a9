/*
 * Builds the setting tab as a ListView whose rows are Model objects rendered by
 * SettingListAdapter. onTabCreate fills the shared mModels list with a night-mode toggle,
 * feedback, complaint, privacy-policy and version rows, each carrying the listener that the
 * item-click handler or the row's switch calls. The feedback path writes a device-info text file
 * under the app's external files directory, then opens a mail chooser that attaches that file when
 * it exists. On API levels above 22 it may first request WRITE_EXTERNAL_STORAGE, and
 * onRequestPermissionsResult finishes the flow according to the request code. onTabResume and
 * onTabPause bracket time-on-page tracking through startInPage.
 */
package m.sanook.com.viewPresenter.bottomTabPage.settingPage

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import m.sanook.com.R
import m.sanook.com.activity.MainActivity
import m.sanook.com.activity.WebViewContentActivity
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.SettingPageFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.ContextManager
import m.sanook.com.manager.SettingManager
import m.sanook.com.model.local.UserLocal
import m.sanook.com.tab.TabChildFragment
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.viewPresenter.bottomTabPage.Tab

class SettingPageFragment : TabChildFragment<Tab, BaseFragment>() {

    companion object {
        /**
         * Request codes passed to requestPermissions; onRequestPermissionsResult matches them to
         * decide which mail to compose.
         */
        private const val REQUEST_FEEDBACK_PERMISSIONS = 1000
        private const val REQUEST_LEGAL_PERMISSIONS = 2000
    }

    private var _binding: SettingPageFragmentBinding? = null
    /**
     * Non-null view of _binding, which onCreateView sets; reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Set in onTabResume and read in onTabPause, so a pause must follow a resume or the lateinit
     * read throws.
     */
    private lateinit var startInPage: Date
    private lateinit var mSettingListAdapter: SettingListAdapter
    /**
     * The adapter is built with this same list instance, so rows added here appear once
     * notifyDataSetChanged runs.
     */
    private var mModels = ArrayList<Model>()
    /**
     * Full path of the device-info file, set in onTabCreate and shared by createFileDeviceInfo and
     * both mail builders.
     */
    private var mPathFileAppInfo = ""


    override fun getTab(): Tab =
        Tab.SETTING_TAB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SettingPageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onTabCreate() {
        super.onTabCreate()

       // Produces "<external files dir>/appInfo"; the !! throws if the fragment has no context or
       // getExternalFilesDir returns null.
       mPathFileAppInfo = StringBuilder()
            .append(context?.getExternalFilesDir(null)!!.absolutePath)
            .append(File.separator).append("appInfo").toString()

        TrackingAnalytics.getInstance().screenView("page_setting", "PageSetting")

        // A fresh list is made before the adapter so fragment and adapter share one list; every
        // add below is shown by the single notifyDataSetChanged at the end.
        mModels = ArrayList()
        mSettingListAdapter = SettingListAdapter(requireContext(), mModels)
        binding.settingList.adapter = mSettingListAdapter
        // Casts the clicked item to Model and runs its click listener if it has one; toggle and
        // version rows carry none, so clicks on them do nothing here, and any exception is logged
        // instead of propagating.
        binding.settingList.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView: AdapterView<*>, view: View, i: Int, _: Long ->
                try {
                    val item = adapterView.getItemAtPosition(i)
                    val model = item as Model
                    if (model.mOnClickListener != null) {
                        model.mOnClickListener?.onClick(view)
                    }

                } catch (e: Exception) {
                    Log.e(SettingManager.LOGTAG, "Can't Handle item click...")
                    e.printStackTrace()
                }
            }

        // Initial switch state is true only when the stored theme equals UserLocal.DARK_THEME; on
        // change it stores 1 or 0, records the mode as a Firebase user property and event, starts
        // MainActivity and finishes the host activity.
        mModels.add(
            Model(
                Model.Type.Toggle,
                getString(R.string.setting_night_mode),
                CompoundButton.OnCheckedChangeListener { _: CompoundButton?, checked: Boolean ->
                    if (checked) {
                        UserLocal.getInstance().setThemeColor(1)

                        FirebaseAnalytics.getInstance(requireContext())
                            .setUserProperty("screen_display_mode", "dark")
                        val bundle1 = Bundle()
                        bundle1.putString("screen_display_mode", "dark")
                        FirebaseAnalytics.getInstance(requireContext())
                            .logEvent("set_screen_display_mode", bundle1)
                    } else {
                        UserLocal.getInstance().setThemeColor(0)

                        FirebaseAnalytics.getInstance(requireContext())
                            .setUserProperty("screen_display_mode", "light")
                        val bundle = Bundle()
                        bundle.putString("screen_display_mode", "light")
                        FirebaseAnalytics.getInstance(requireContext())
                            .logEvent("set_screen_display_mode", bundle)
                    }
                    startActivity(Intent(context, MainActivity::class.java))
                    activity?.finish()
                }, UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME
            )
        )


            // When shouldAskPermissions is true and storage permission is missing, it requests it
            // and returns; the file and mail are then produced in onRequestPermissionsResult.
            // Otherwise the file is written first so sendMailFeedback can find and attach it.
            mModels.add(
                Model(
                    Model.Type.Item,
                    getString(R.string.setting_feedback),
                    View.OnClickListener { view: View? ->
                        if (shouldAskPermissions()) {
                            if (!checkPermissions(requireActivity())) {
                                askPermissions(requireActivity(),REQUEST_FEEDBACK_PERMISSIONS)
                                return@OnClickListener
                            }
                        }
                        createFileDeviceInfo(requireContext())
                        sendMailFeedback(requireContext())
                    }
                )
            )

        // Opens the web complaint form through openWebFeedbackReport.
        mModels.add(
            Model(
                Model.Type.Item,
                getString(R.string.setting_complain_inappropriate_content),
                View.OnClickListener {
                    openWebFeedbackReport()
                }
            )
        )

        // Opens the policy URL in WebViewContentActivity; the intent is built from
        // ContextManager's context and carries FLAG_ACTIVITY_NEW_TASK.
        mModels.add(
            Model(
                Model.Type.Item,
                getString(R.string.setting_privacy_policy),
                View.OnClickListener {
                    val intent = Intent(ContextManager.getInstance().context, WebViewContentActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("webview_url", getString(R.string.URL_POLICY))
                    intent.putExtra("from_parent", "setting_page")
                    startActivity(intent)
                }
            )
        )

        // Uses the two-argument constructor, so the row has no listener and only shows the version
        // text.
        mModels.add(
                Model(
                    Model.Type.Version,
                    getString(R.string.setting_app_version)
                )
            )
        mSettingListAdapter.notifyDataSetChanged()
    }

    /**
     * Same launch as the privacy-policy row, plus a fixed title extra and the feedback-report URL.
     */
    private fun openWebFeedbackReport() {
        val stringUrl = getString(R.string.URL_FEEDBACK_REPORT)
        val intent = Intent(ContextManager.getInstance().context, WebViewContentActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("webview_url", stringUrl)
        intent.putExtra("web_view_title", "ร้องเรียนเนื้อหาไม่เหมาะสม")
        intent.putExtra("from_parent", "setting_page")
        startActivity(intent)
    }

    override fun onTabResume() {
        super.onTabResume()
        // Marks the start of the visit measured in onTabPause.
        startInPage = Date()
    }

    override fun onTabPause() {
        super.onTabPause()
        val trackingAnalytics = TrackingAnalytics.getInstance()
        // Reports the time since startInPage for the setting page.
        trackingAnalytics.timeSpentEnd("page_setting", startInPage, "PageSetting")
    }


    /**
     * LOLLIPOP_MR1 is API 22, so this is true from API 23 up, where storage permission is
     * requested at run time.
     */
    private fun shouldAskPermissions(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted.
     */
    fun checkPermissions(activity: Activity): Boolean {
        val result: Int = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return if (result == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            false
        }
    }

    /**
     * Requests the permission only when it is not yet granted; the answer arrives in
     * onRequestPermissionsResult with the given requestCode.
     */
    fun askPermissions(activity: Activity, requestCode: Int) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val result: Int = ActivityCompat.checkSelfPermission(activity, permission)
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }

    private fun createFileDeviceInfo(context:Context){
        // createNewFile returns false without error when the file already exists, and
        // FileOutputStream then overwrites the old contents. Any failure is only printed, leaving
        // the mail builders to fall back to putting the device info in the subject.
        try {
            val file = File(mPathFileAppInfo)
            file.createNewFile()
            // Four "label:value" lines: app version, Android version, device name and UUID, with
            // no newline after the last.
            val content = StringBuilder().apply {
                append("NewsApp APPID:").append(DeviceUtils.getVersionApp(context)).append("\n")
                append("Android Version:").append(DeviceUtils.getAndroidVersion()).append("\n")
                append("Device Name:").append(DeviceUtils.getDeviceName()).append("\n")
                append("UUID:").append(DeviceUtils.getUuid())
            }
            if (file.exists()) {
                val stream = FileOutputStream(file)
                stream.write(content.toString().toByteArray())
                stream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With the file present, it attaches it as a file URI under a short subject; without it, the
     * subject itself carries "APPID:<app version>-<android version>-<device name>".
     */
    private fun sendMailFeedback(context: Context) {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null)
        )
        val file = File(mPathFileAppInfo)
        if (file.exists()) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[newsapp] ส่งความคิดเห็น")
        } else {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[NewsApp] ส่งความคิดเห็น " +
                    "APPID:${DeviceUtils.getVersionApp(context)}" +
                    "-${DeviceUtils.getAndroidVersion()}" +
                    "-${DeviceUtils.getDeviceName()}")
        }
        // The chooser lets the user pick a mail app for the SENDTO intent.
        context.startActivity(Intent.createChooser(emailIntent, "เลือกโปรแกรม"))
    }


    /**
     * Same flow as sendMailFeedback with a different recipient and subject; it is reached only
     * through the REQUEST_LEGAL_PERMISSIONS branch.
     */
    private fun sendMailLagel(context: Context) {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts("mailto", " rights@mail.example", null)
        )
        val file = File(mPathFileAppInfo)
        if (file.exists()) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[newsapp] แจ้งละเมิดสิทธิหรือความไม่เหมาะสมของเนื้อหา")
        } else {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[newsapp] แจ้งละเมิดสิทธิหรือความไม่เหมาะสมของเนื้อหา " +
                    "APPID:${DeviceUtils.getVersionApp(context)}" +
                    "-${DeviceUtils.getAndroidVersion()}" +
                    "-${DeviceUtils.getDeviceName()}")
        }
        context.startActivity(Intent.createChooser(emailIntent, "เลือกโปรแกรม"))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Writes the file only when the first result is a grant. For example, if the user denies,
        // grantResults[0] is PERMISSION_DENIED, no file is written, and unless an earlier file
        // exists the mail falls back to the subject-only form.
        if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            createFileDeviceInfo(requireContext())
        }

        // The mail is composed for either known request code whatever the grant result; other
        // codes do nothing further.
        when (requestCode) {
            REQUEST_FEEDBACK_PERMISSIONS -> {
                sendMailFeedback(requireContext())
                return
            } REQUEST_LEGAL_PERMISSIONS -> {
                sendMailLagel(requireContext())
                return
            }
        }
    }

    // ----------------------------
    // Models
    protected class Model {
        /**
         * val is the number that getItemViewType returns for each row type, from 0 to 3.
         */
        enum class Type(val `val`: Int) {
            Item(0), Toggle(1), Text(2), Version(3);

        }

        /**
         * Set by every constructor; getView picks the layout from it.
         */
        lateinit var mType: Type
        lateinit var mText: CharSequence

        /**
         * Run by the fragment's item-click handler; set only by the three-argument constructor.
         */
        var mOnClickListener: View.OnClickListener? = null
        /**
         * Attached to the row's switch by ViewHolderToggle.
         */
        var mOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

        /**
         * Initial switch state, read once when the toggle holder is built.
         */
        var mIsChecked = false

        /**
         * Plain row with no listener, as used for the version row.
         */
        constructor(type: Type, text: CharSequence) {
            mType = type
            mText = text
        }

        /**
         * Clickable row; the fragment's item-click handler runs onClickListener.
         */
        constructor(
            type: Type,
            text: CharSequence,
            onClickListener: View.OnClickListener
        ) {
            mType = type
            mText = text
            mOnClickListener = onClickListener
        }

        /**
         * Toggle row; the listener and initial state go to the switch instead of the item click.
         */
        constructor(
            type: Type,
            text: CharSequence,
            onCheckedChangeListener: CompoundButton.OnCheckedChangeListener,
            isChecked: Boolean
        ) {
            mType = type
            mText = text
            mOnCheckedChangeListener = onCheckedChangeListener
            mIsChecked = isChecked
        }

    }

    // ----------------------------
    // SettingListAdapter
    protected class SettingListAdapter(context: Context, objects: List<Model>) :
        ArrayAdapter<Model>(context, 0, objects) {
        /**
         * Obtained once from the adapter's context and reused for every inflate.
         */
        private val mLayoutInflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * The font asset path comes from a string resource; it is loaded once and passed to every
         * view holder.
         */
        private val mTypeface: Typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.font))



        /**
         * For example, a Version row returns 3 and a Toggle row returns 1.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            // 99 is used when the item or its type is missing
            return item?.mType?.`val` ?: 99
        }

        /**
         * Four enum values plus one, giving 5.
         */
        override fun getViewTypeCount(): Int {
            return Model.Type.values().size + 1
        }

        /**
         * Inflates the layout for the row type and builds its holder only when convertView is
         * null; the holder binds text and listeners in its init, and a recycled view is returned
         * as it is.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView

            val type = getItemViewType(position)
            val model = getItem(position)
            if (type == Model.Type.Item.`val`) {
                if (view == null) {
                    view = mLayoutInflater.inflate(R.layout.setting_item, parent, false)
                    val viewHolder = ViewHolderItem(view, model!!, mTypeface)
                    view.setTag(viewHolder)
                }
            } else if (type == Model.Type.Toggle.`val`) {
                if (view == null) {
                    view = mLayoutInflater.inflate(R.layout.setting_item_toggle, parent, false)
                    val viewHolder = ViewHolderToggle(view, model!!, mTypeface)
                    view.setTag(viewHolder)
                }
            } else if (type == Model.Type.Text.`val`) {
                if (view == null) {
                    view = mLayoutInflater.inflate(R.layout.setting_item_text, parent, false)
                    val viewHolder = ViewHolderText(view, model!!, mTypeface)
                    view.setTag(viewHolder)
                }
            } else if (type == Model.Type.Version.`val`) {
                if (view == null) {
                    view = mLayoutInflater.inflate(R.layout.setting_item_version, parent, false)
                    val viewHolder = ViewHolderVersion(view, model!!, mTypeface)
                    view.setTag(viewHolder)
                }
            }
            // Throws IllegalStateException when no branch matched, as with type 99 and no
            // convertView.
            return checkNotNull(view)
        }

        // ----------------------------
        // View Holders
        protected open inner class BaseViewHolder(
            view: View,
            model: Model,
            typeface: Typeface
        ) {
            /**
             * Every row layout must contain setting_item_text, or the cast fails.
             */
            private val mTextView: TextView = view.findViewById<View>(R.id.setting_item_text) as TextView

            init {
                // Binds the row label and font once, at holder creation.
                mTextView.text = model.mText
                mTextView.typeface = typeface
            }
        }

        protected inner class ViewHolderItem(
            view: View,
            model: Model,
            typeface: Typeface
        ) : BaseViewHolder(view, model, typeface)

        protected inner class ViewHolderToggle(
            view: View,
            model: Model,
            typeface: Typeface
        ) : BaseViewHolder(view, model, typeface) {
            /**
             * The toggle layout must contain setting_item_toggle as a SwitchCompat.
             */
            private val mToggleButton: SwitchCompat =
                view.findViewById<View>(R.id.setting_item_toggle) as SwitchCompat

            init {
                // The state is set before the listener is attached, so this initial value does not
                // fire the theme change.
                mToggleButton.isChecked = model.mIsChecked
                mToggleButton.setOnCheckedChangeListener(model.mOnCheckedChangeListener)
                // Clears any click listener set on the row view itself; the switch keeps its own.
                view.setOnClickListener(null)
            }

        }

        protected inner class ViewHolderText(
            view: View,
            model: Model,
            typeface: Typeface
        ) : BaseViewHolder(view, model, typeface) {
            init {
                // Clears any click listener on the row view; the text row has no switch or click
                // action of its own.
                view.setOnClickListener(null)
            }
        }

        protected inner class ViewHolderVersion(
            view: View,
            model: Model,
            typeface: Typeface
        ) : BaseViewHolder(view, model, typeface) {
            init {
                // The version layout must contain versionTextView, which shows
                // DeviceUtils.getAppFullVersion beside the label.
                val versionTextView = view.findViewById<TextView>(R.id.versionTextView)
                versionTextView.text = DeviceUtils.getAppFullVersion()
                view.setOnClickListener(null)
            }
        }
    }


}
