/*
 * Shows a fullscreen rating prompt whose buttons and five star images send the user either to the
 * store page or to a feedback email. onAttach takes the parent fragment as the listener,
 * onCreateView inflates the binding, and onActivityCreated wires every click handler, so the
 * handlers depend on the binding already being set. Star taps go through starChange, which either
 * reveals the rate button for three stars or fewer or opens the store at once through rateApp. The
 * dislike path writes a device-info file to the external cache and attaches it to an email
 * launched through a chooser, asking for the storage permission first on the API levels where it
 * can be granted. Closing or disliking records a later time to show the prompt again.
 */
package m.sanook.com.viewPresenter.rateAppController

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import java.io.File
import java.io.FileOutputStream
import java8.util.stream.IntStreams
import kunong.android.library.fragment.FullscreenDialogFragment
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.RateAppDialogBinding
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.utility.Utils

class RateAppDialogFragment : FullscreenDialogFragment() {

    /**
     * Set in onCreateView; the binding getter's !! throws if it is read before then.
     */
    private var _binding: RateAppDialogBinding? = null

    private val binding get() = _binding!!

    /**
     * Star views in display order, so index i stands for a rating of i + 1; filled in
     * onActivityCreated before any star click can fire.
     */
    lateinit var mStarImageView: ArrayList<ImageView>

    /**
     * Set only when the parent fragment implements RateAppDialogListener; otherwise it stays null
     * and every listener?. call does nothing.
     */
    var listener: RateAppDialogListener? = null

    /**
     * Last rating tapped, 1 to 5; it stays 0 until a star is tapped and is reported in the rate
     * button's tracking label.
     */
    var mStar: Int = 0

    /**
     * Path of the device-info file in the external cache; createFileDeviceInfo writes it and
     * sendMailFeedback attaches it if the file exists.
     */
    private var mPathFileAppInfo: String = ""

    fun newInstance(): RateAppDialogFragment {
        return RateAppDialogFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is RateAppDialogListener) {
            this.listener = parentFragment as RateAppDialogListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RateAppDialogBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // externalCacheDir can be null, or the context can be absent; the !! then throws, and the
        // catch leaves the path at its initial value.
        try {
            mPathFileAppInfo =
                context?.externalCacheDir!!.absolutePath + File.separator + "appInfo"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        TrackingAnalytics.getInstance().event(EVENT_CATEGORY, "show", "")
        UserLocal.getInstance().setShowRateApp(true)
        val starOneImageView = binding.starOneImageView
        val starTwoImageView = binding.starTwoImageView
        val starThreeImageView = binding.starThreeImageView
        val starFourImageView = binding.starFourImageView
        val starFiveImageView = binding.starFiveImageView
        mStarImageView = arrayListOf(starOneImageView, starTwoImageView, starThreeImageView, starFourImageView, starFiveImageView)
        // A tap on the backdrop counts as a close: it puts off the next prompt, notifies the
        // listener and dismisses.
        binding.parentLayout.setOnClickListener {
            UserLocal.getInstance()
                .setShowNextRateApp(Utils.getTimestampString().toInt() + 5184000) // show again after 60 days
            listener?.onClose()
            dismiss()
            TrackingAnalytics.getInstance().event(EVENT_CATEGORY, "close", "")
        }

        // Each star keeps its own index, so tapping the third star (i = 2) sets mStar to 3.
        IntStreams.range(0, mStarImageView.size).forEachOrdered { i ->
            mStarImageView[i].setOnClickListener {
                mStar = i + 1 // index 0
                starChange(mStar)
            }
        }

        // Liking only swaps which section is visible; no listener callback or store launch happens
        // here.
        binding.likeButton.setOnClickListener {
            binding.rateAppLayout.visibility = View.GONE
            binding.likeAppLayout.visibility = View.VISIBLE
            TrackingAnalytics.getInstance().event(EVENT_CATEGORY,"result_good", "")
        }
        binding.dislikeButton.setOnClickListener {
            TrackingAnalytics.getInstance().event(EVENT_CATEGORY,"result_bad", "")
            UserLocal.getInstance().setShowNextRateApp(Utils.getTimestampString().toInt() + 5184000) // show again after 60 days
            // On API 23 to 28 the grant is required; when it is missing, only the request is made,
            // and this tap ends without sending mail or dismissing.
            if (shouldAskPermissions()) {
                if (!checkPermissions(requireActivity())) {
                    askPermissions(requireActivity(), REQUEST_FEEDBACK_PERMISSIONS)
                } else {
                    createFileDeviceInfo(requireContext())
                    sendMailFeedback(requireContext())
                    listener?.onDisLike()
                    dismiss()
                }
            }else {
                createFileDeviceInfo(requireContext())
                sendMailFeedback(requireContext())
                listener?.onDisLike()
                dismiss()
            }
        }

        // consume clicks so they do not reach the parent layout
        binding.contentLayout.setOnClickListener {

        }

        // starChange makes this button visible for ratings of three or fewer; tapping it opens the
        // store and tracks the stored rating.
        binding.rateAppTextView.setOnClickListener {
            rateApp(requireContext())
            TrackingAnalytics.getInstance().event(EVENT_CATEGORY,"result_good_$mStar", "")
            listener?.onClose()
        }

        binding.closeImageView.setOnClickListener {
            UserLocal.getInstance()
                .setShowNextRateApp(Utils.getTimestampString().toInt() + 5184000) // show again after 60 days
            listener?.onClose()
            dismiss()
            TrackingAnalytics.getInstance().event(EVENT_CATEGORY, "close", "")
        }
    }

    /**
     * For 4 or 5 the store opens immediately. For example, star = 2 shows the rate button, resets
     * all five images to inactive, then lights indexes 0 and 1. The reset must come first so that
     * a lower rating clears stars lit by an earlier tap.
     */
    private fun starChange(star: Int) {
        if (star <= 3) {
            binding.rateAppTextView.visibility = View.VISIBLE
        } else {
            rateApp(requireContext())
            listener?.onClose()
        }

        IntStreams.range(0, mStarImageView.size).forEachOrdered { i ->
            mStarImageView[i].setImageResource(R.drawable.ic_unactive_star)
        }

        IntStreams.range(0, star).forEachOrdered { i ->
            mStarImageView[i].setImageResource(R.drawable.ic_active_star)
        }

        binding.likeAppTextLayout.visibility = View.GONE
        binding.thankForRateLayout.visibility = View.VISIBLE
        // Ratings of 4 and 5 are tracked here; lower ratings are tracked only if the rate button
        // is tapped later.
        if (star >= 4)
            TrackingAnalytics.getInstance().event(EVENT_CATEGORY,"result_good_$star", "")

    }

    /**
     * Records the rate choice, then looks for an activity that resolves the market: URI and
     * belongs to the Play Store package, and targets that activity directly by component.
     */
    private fun rateApp(context: Context) {
        UserLocal.getInstance().setRateAppAfterWards()
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        val pm = context.packageManager
        val list = pm.queryIntentActivities(goToMarket, 0)
        var marketFound = false
        for (resolveInfo in list) {
            val packgname = resolveInfo.activityInfo.applicationInfo.packageName
            if (packgname.equals("com.android.vending")) {
                val activityInfo = resolveInfo.activityInfo
                val name = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                goToMarket.component = name
                context.startActivity(goToMarket)
                marketFound = true
                // The first match wins; break stops the loop so that only one store activity
                // starts.
                break
            }
        }
        // no Play Store app: open the store page in a browser
        if (!marketFound) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            )
        }
        close()
    }

    // The storage grant exists only up to API 28 (the manifest's maxSdkVersion); later it is never given.
    private fun shouldAskPermissions(): Boolean {
        return Build.VERSION.SDK_INT > 22 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
    }

    /**
     * In this class it is called only when shouldAskPermissions is true.
     */
    fun checkPermissions(activity: Activity): Boolean {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks the grant again so that a request is made only when it is missing; the outcome goes
     * to the activity's permission callback under requestCode.
     */
    fun askPermissions(activity: Activity, requestCode: Int) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }

    /**
     * With the info file present, it is attached as a file Uri and the subject carries no device
     * details; otherwise the app version, Android version and device name go into the subject
     * instead.
     */
    private fun sendMailFeedback(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null))
        val filesAttached = File(mPathFileAppInfo)
        if (filesAttached.exists()) { // attached system info
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(filesAttached))
            intent.putExtra(Intent.EXTRA_SUBJECT, "แนะนำ ติชม - Portal!")
        } else {
            intent.putExtra(Intent.EXTRA_SUBJECT, "แนะนำ ติชม - Portal! APPID:" + DeviceUtils.getVersionApp(context) + "-" + DeviceUtils.getAndroidVersion() + "-" + DeviceUtils.getDeviceName())
        }
        context.startActivity(Intent.createChooser(intent, "เลือกโปรแกรม"))
    }

    /**
     * Writes the app version, Android version, device name and UUID as newline-separated text,
     * replacing any earlier contents. An I/O failure is only logged, and sendMailFeedback then
     * falls back to the subject-line details if the file does not exist.
     */
    private fun createFileDeviceInfo(context: Context) {
        val fileInfo = File(mPathFileAppInfo)
        try {
            fileInfo.createNewFile()
            val stringAppInfo = "Portal! APPID:" + DeviceUtils.getVersionApp(context) + "\nAndroid Version:" + DeviceUtils.getAndroidVersion() + "\nDevice Name:" + DeviceUtils.getDeviceName() + "\nUUID:" + DeviceUtils.getUuid()
            val data = stringAppInfo.toByteArray()

            if (fileInfo.exists()) {
                val fos = FileOutputStream(fileInfo)
                fos.write(data)
                fos.close()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Category shared by every analytics event this dialog sends.
         */
        private const val EVENT_CATEGORY = "popup_rate"
        private const val REQUEST_FEEDBACK_PERMISSIONS = 1

        fun newInstance(): RateAppDialogFragment {
            return RateAppDialogFragment()
        }
    }
}
