/*
 * Shows a campaign reward code and lets the user copy it or keep a saved image of it. The code and
 * optional campaign model arrive as arguments from newInstance and are read in onCreate.
 * onActivityCreated binds them to the layout, wires the click handlers, and starts a screen
 * capture that writes a PNG of captureLayout and adds it to the media store. The presenter must be
 * injected through setPresenter before onActivityCreated, because that method calls
 * mPresenter.start(). On API 23 and up without storage permission, the capture waits for the
 * permission result instead.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.rewardCodePage

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.tapadoo.alerter.Alerter

import es.dmoral.toasty.Toasty

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

import kunong.android.library.concurrent.Async

import m.sanook.com.R
import m.sanook.com.activity.WebViewContentActivity
import m.sanook.com.databinding.RewardCodeFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.CampaignDataModel
import m.sanook.com.utility.StringUtils

class RewardCodeFragment : BaseFragment() , RewardCodeContract.View
{
    // Set in onCreateView; the binding getter throws if it is read before inflation.
    private var _binding: RewardCodeFragmentBinding? = null
    private val binding get() = _binding!!

    private var mCampaignDataModel : CampaignDataModel? = null
    // Replaced in onCreate from the arguments; newInstance takes a non-null code, so the argument
    // should always be present.
    private var mVipCode = ""
    // Filled by setPresenter; reading it before then throws UninitializedPropertyAccessException.
    private lateinit var mPresenter: RewardCodeContract.Presenter


    companion object {
        const val KEY_VIP_CODE = "vipCode"
        const val KEY_CAMPAIGN_DATA_MODEL = "campaignDataModel"
        /**
         * Matched in onRequestPermissionsResult to tell this screen's permission request apart
         * from others.
         */
        const val REQUEST_CAPTURE_SCREEN = 14219


        /**
         * The campaign model may be null, and every later read of it is null-safe.
         */
        fun newInstance(campaignDataModel: CampaignDataModel?,vipCode :String): RewardCodeFragment {
            val fragment = RewardCodeFragment()
            val args = Bundle()
            args.putString(KEY_VIP_CODE,vipCode)
            args.putParcelable(KEY_CAMPAIGN_DATA_MODEL, campaignDataModel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, and the !! throws if the code key is
        // missing.
        mVipCode = requireArguments().getString(KEY_VIP_CODE)!!
        mCampaignDataModel = requireArguments().getParcelable(KEY_CAMPAIGN_DATA_MODEL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = RewardCodeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun setPresenter(presenter: RewardCodeContract.Presenter?) {
        // A null presenter throws here rather than failing later at start().
        mPresenter = presenter!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.titleTextView.text = mCampaignDataModel?.title

        binding.codeTextView.setOnClickListener {
            copyCode()
        }

        // Assigning the flags replaces any existing paint flags with the underline flag alone.
        binding.termAndConditionTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.endDateTextView.text = mCampaignDataModel?.responseRemark

        val imgLoader = ImageLoaderManager.getInstance()
        imgLoader.load(mCampaignDataModel?.responseImage,binding.campaignImageView)
        // Turns each literal backslash-n pair from the data into a real line break, so "a\\nb"
        // shows on two lines.
        binding.campaignMessageTextView.text = mCampaignDataModel?.responseMessage?.replace("\\n","\n")

        // When permission must be requested, the capture runs only from
        // onRequestPermissionsResult. Otherwise it is delayed by 500 ms, because screenShot needs
        // a laid-out view: Bitmap.createBitmap throws for a width or height of 0.
        if(shouldAskPermissions() && !checkPermissions(requireActivity())) {
            askPermissions(requireActivity(), REQUEST_CAPTURE_SCREEN)
        } else {
            Async.main({
                captureScreenCode()
            }, 500)
        }

        // Set before the delayed capture runs, so the saved image includes the code.
        binding.codeTextView.text = mVipCode

        binding.leftImageView.setOnClickListener { activity?.finish() }
        binding.linkTextView.setOnClickListener {
            // Appends the code to the campaign link, so a link of "p/" and a code of "AB12" open
            // "p/AB12". A null link becomes the text "null" followed by the code.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mCampaignDataModel?.link + mVipCode)))
        }

        if (StringUtils.isEmpty(mCampaignDataModel?.responseTermUrl)) {
            // A gone view receives no clicks, so the listener below has no effect in this case.
            binding.termAndConditionTextView.visibility = View.GONE
        }
        binding.termAndConditionTextView.setOnClickListener {
            val intent = Intent(context, WebViewContentActivity::class.java)
            intent.putExtra("webview_url", mCampaignDataModel?.responseTermUrl)
            startActivity(intent)
        }
        mPresenter.start()
    }

    // Copies the text on screen, which matches mVipCode once onActivityCreated has run.
    override fun copyCode() {
        val clipboard: ClipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", binding.codeTextView.text)
        clipboard.setPrimaryClip(clip)
        // Changes Toasty's shared config, so the success colour also applies to later success
        // toasts in the app.
        Toasty.Config.getInstance().setSuccessColor(ContextCompat.getColor(requireContext(),R.color.copied)).apply()
        Toasty.success(requireContext(), "คัดลอกไปยังคลิปบอร์ดแล้ว").show()
    }

    override fun captureScreenCode() {
        val now = Date()
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now)
        // Writes to the app-specific pictures directory, and the file name is built from the
        // Date's default string form.
        val file = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "$now.png")
        if (!file.exists()) {
            file.createNewFile()
        }
        try {
            val fOut = FileOutputStream(file)
            val bitmap = screenShot(binding.captureLayout)
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.flush()
            fOut.close()
            // Copies the saved file into the media store so it appears in the device gallery.
            MediaStore.Images.Media.insertImage(requireContext().contentResolver, file.absolutePath, file.name, file.name)

            Alerter.create(requireActivity())
                .setBackgroundColorRes(R.color.grayAlertBackground)
                .setIcon(R.drawable.ic_photo_camera)
                .setTitle("บันทึกภาพโค้ดลงเครื่องเรียบร้อยแล้ว")
                .setDuration(5000)
                .show()


        } catch ( e:FileNotFoundException) {
            // Save failures show a short toast and leave the partly written file in place.
            e.printStackTrace()
            Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show()
        } catch ( e:IOException) {
            e.printStackTrace()
            Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun  getBitmapFromView( view: View):Bitmap {
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        return returnedBitmap
    }

    // Draws the view as it currently looks onto an ARGB_8888 bitmap of the same size.
    private fun  screenShot( view: View):Bitmap{
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun shouldAskPermissions(): Boolean {
        // Runtime permissions apply from API 23, which is the first level above 22.
        return Build.VERSION.SDK_INT > 22
    }

    fun checkPermissions( activity: Activity):Boolean {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    fun askPermissions(activity: Activity, requestCode: Int) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The capture runs whatever grantResults holds, with the same 500 ms delay used in
        // onActivityCreated.
        if(requestCode == REQUEST_CAPTURE_SCREEN){
            Async.main({
                captureScreenCode()
            }, 500)
        }
    }
}
