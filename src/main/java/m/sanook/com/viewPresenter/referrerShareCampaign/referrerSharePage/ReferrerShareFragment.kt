/*
 * View side of the referrer share screen. It forwards start and share taps to the presenter and
 * carries out the presenter's decisions: it shows the share layout, shares a link, or replaces the
 * host activity with the reward or no-reward page. The presenter arrives through setPresenter
 * before onActivityCreated starts the status load, and onDestroy cancels pending requests.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.referrerSharePage

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import m.sanook.com.databinding.ReferrerShareFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.viewPresenter.referrerShareCampaign.noRewardPage.NoRewardActivity
import m.sanook.com.viewPresenter.referrerShareCampaign.privacyPolicyPage.PrivacyPolicyActivity
import m.sanook.com.viewPresenter.referrerShareCampaign.rewardPage.RewardActivity

/**
 * Fragment for display Referrer Share View.
 */

class ReferrerShareFragment : BaseFragment(), ReferrerShareContract.View {

    private var _binding: ReferrerShareFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Set by the presenter's init; reading it before then throws an uninitialized-property
     * exception.
     */
    private lateinit var mPresenter: ReferrerShareContract.Presenter

    companion object {
        /**
         * Attaches an empty arguments bundle; no arguments are read here.
         */
        fun newInstance(): ReferrerShareFragment {
            val referrerShareFragment = ReferrerShareFragment()
            val arguments = Bundle()
            referrerShareFragment.arguments = arguments
            return referrerShareFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReferrerShareFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    //Presenter
    override fun setPresenter(presenter: ReferrerShareContract.Presenter?) {
        // A null presenter fails here with a NullPointerException instead of later.
        mPresenter = presenter!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // start triggers the status request, and its result picks which page is shown.
        mPresenter.start()
        binding.leftImageView.setOnClickListener { activity?.finish() }
        binding.shareTextView.setOnClickListener { mPresenter.loadShareLink() }
        binding.termAndConditionTextView.setOnClickListener { showPrivacyPolicyPage() }
        // Wraps the current text so one UnderlineSpan can cover it from 0 to content.length.
        val content = SpannableString(binding.termAndConditionTextView.text)
        content.setSpan(UnderlineSpan(), 0, content.length, 0) // underline the whole text
        binding.termAndConditionTextView.text = content

    }

    override fun showRefererSharePage() {
        binding.progressBar.visibility = View.GONE
        binding.referrerShareLayout.visibility = View.VISIBLE
    }

    override fun showPrivacyPolicyPage() {
        startActivity(Intent(context, PrivacyPolicyActivity::class.java))
    }

    /**
     * Passes the fixed share message and the generated link to ShareCenterHelper.
     */
    override fun shareLink(shareLink: String) {
        ShareCenterHelper.localShare(
            activity,
            "มาเป็นเพื่อนกันใน Sanook ดาวน์โหลดครั้งแรกรับเลย JOOX VIP 30 วัน","$shareLink"
        )
    }

    /**
     * Finishing the host activity keeps back navigation from returning to the share screen.
     */
    override fun showNoRewardPage() {
        startActivity(Intent(context, NoRewardActivity::class.java))
        activity?.finish()
    }

    override fun showRewardPage() {
        startActivity(Intent(context, RewardActivity::class.java))
        activity?.finish()
    }

    /**
     * Both cancel calls act on the presenter's single stored request.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.cancelLoadStatus()
        mPresenter.cancelSendRefererId()
    }
}
