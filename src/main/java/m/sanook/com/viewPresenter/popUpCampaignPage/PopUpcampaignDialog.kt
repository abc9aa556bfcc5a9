/*
 * Shows a full-screen campaign popup for one PopupCampaignData, loads its image and routes taps on
 * it. newInstance puts the data into the fragment arguments and onCreate reads it back, so the
 * dialog must be built through newInstance or onCreate throws. onCreateView creates the view
 * binding, and onActivityCreated then uses it to set the image and the three click listeners. A
 * tap on the image starts the screen chosen by the campaign's flags and then calls close, while a
 * tap on the background only calls close. The close button and onDestroy both record the campaign
 * id in UserLocal.
 */
package m.sanook.com.viewPresenter.popUpCampaignPage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.net.URLDecoder
import kunong.android.library.fragment.FullscreenDialogFragment
import m.sanook.com.activity.WebViewContentActivity
import m.sanook.com.databinding.PopupCampaignDialogBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.PopupCampaignData
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.deepLinkPodcastsController.DeepLinkPodcastsTrackFullPageActivity
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionActivity
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastTrackFullPageActivity
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity

class PopUpcampaignDialog : FullscreenDialogFragment() {

    /**
     * Set in onCreateView; the binding getter below throws if it is read before that.
     */
    private var _binding: PopupCampaignDialogBinding? = null
    private val binding get() = _binding!!

    companion object {

        /**
         * Shared by newInstance for writing and onCreate for reading, so the two must stay the
         * same.
         */
        private const val KEY_POPUP_DATA: String = "popupCampaignData"

        fun newInstance(
            popupCampaignData: PopupCampaignData
        ): PopUpcampaignDialog {
            val bundle = Bundle().apply {
                // Storing the data in the arguments rather than in a field lets it be restored
                // when the system recreates the fragment.
                putParcelable(KEY_POPUP_DATA, popupCampaignData)
            }
            return PopUpcampaignDialog().apply {
                arguments = bundle
            }
        }

    }

    /**
     * Assigned in onCreate and read later by the click handlers and onDestroy.
     */
    private lateinit var mPopUpCampaign: PopupCampaignData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPopUpCampaign = arguments?.getParcelable(KEY_POPUP_DATA) ?: throw IllegalStateException("PopupCampaignData must be provided")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PopupCampaignDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so the binding is already set here.
        ImageLoaderManager.getInstance().load(mPopUpCampaign.path_image, binding.popupImageView)
        binding.parentLayout.setOnClickListener {
            close()
        }
        binding.popupImageView.setOnClickListener {
            // Branches are tested top to bottom and only the first true flag acts, so a campaign
            // with several flags set follows the earliest one; with no flag set it falls through
            // to else.
            when {
                mPopUpCampaign.isLinkNotificationSelect -> {
                    val intent = Intent(context, NotificationSelectionActivity::class.java)
                    startActivity(intent)
                }
                mPopUpCampaign.isDeepLinkWebview -> {
                    val intent = Intent(context, WebViewContentActivity::class.java)
                    intent.putExtra("webview_url", mPopUpCampaign.deeplinkWebview)
                    intent.putExtra("from_parent", "PopupCampaign")
                    startActivity(intent)
                }
                mPopUpCampaign.isLinkHomeMainTab -> {

                }
                mPopUpCampaign.isLinkPodcastMainTab -> {

                }
                mPopUpCampaign.isLinkVideoMainTab -> {

                }
                mPopUpCampaign.isLinkNotificationMainTab -> {

                }
                mPopUpCampaign.isLinkSettingMainTab -> {

                }
                mPopUpCampaign.isLinkToPodcastsDetail -> {
                    // a program link splits into six parts, a track link into seven
                    var url = URLDecoder.decode(mPopUpCampaign.link, "UTF-8")
                    if (url.substring(url.length - 1, url.length) == "/") {
                        url = url.substring(0, url.length - 1)
                    }
                    var listArr = url.split("/")
                    var programSlug = ""
                    // Any other part count starts no screen, but the dialog still closes below.
                    when {
                        listArr.size == 6 -> {
                            // The last path segment is taken as the slug, for example "c" in the
                            // six-part link above.
                            programSlug = listArr[listArr.size - 1]
                            val intent = Intent(context, PodcastsProgramDetailActivity::class.java)
                            intent.putExtra("program_slug", programSlug)
                            startActivity(intent)
                        }
                        listArr.size == 7 -> {
                            programSlug = listArr[listArr.size - 1]
                            val intent = Intent(context, PodcastTrackFullPageActivity::class.java)
                            startActivity(intent)
                        }
                    }

                }
                mPopUpCampaign.isPodcastsProgramDetailDeeplink -> {
                    var pathList = mPopUpCampaign.deeplinkWebview.split("?")
                    try {
                        val query_pairs = StringUtils.splitQueryNonWeb(pathList[pathList.size - 1])
                        val program_id = query_pairs.get("program_id")
                        if (!program_id.isNullOrEmpty()) {
                            program_id?.let {
                                val intent = Intent(context, PodcastsProgramDetailActivity::class.java)
                                intent.putExtra("program_id", program_id)
                                startActivity(intent)
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
                mPopUpCampaign.isPodcastsTrackDetailDeeplink -> {
                    var pathList = mPopUpCampaign.deeplinkWebview.split("?")
                    try {
                        val query_pairs = StringUtils.splitQueryNonWeb(pathList[pathList.size - 1])
                        val entry_id = query_pairs.get("entry_id")
                        if (!entry_id.isNullOrEmpty()) {
                            entry_id?.let {
                                // The deep-link screen loads the track and program named in the
                                // link, then opens the player with both.
                                val intent = Intent(context, DeepLinkPodcastsTrackFullPageActivity::class.java)
                                // entry_id only decides whether to go on; the target screen gets
                                // the whole deep link as intent data.
                                intent.data = Uri.parse(mPopUpCampaign.deeplinkWebview)
                                startActivity(intent)
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
                else -> {
                    // Without a matching flag, the plain link opens in the web view with the same
                    // from_parent tag used for webview deep links.
                    val intent = Intent(context, WebViewContentActivity::class.java)
                    intent.putExtra("webview_url", mPopUpCampaign.link)
                    intent.putExtra("from_parent", "PopupCampaign")
                    startActivity(intent)
                }
            }
            // Runs after every branch, including the empty ones and failed parses, so a tap on the
            // image always calls close.
            close()
        }
        binding.closeImageView.setOnClickListener {
            // onDestroy records the id again, so on this path addCampaignId receives the same id
            // twice.
            UserLocal.getInstance().addCampaignId(mPopUpCampaign.id)
            close()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Records the id however the dialog ends, including a tap on the background or on the
        // image.
        UserLocal.getInstance().addCampaignId(mPopUpCampaign.id)
    }
}
