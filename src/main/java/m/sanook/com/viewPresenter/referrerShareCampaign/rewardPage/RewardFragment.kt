/*
 * Displays the reward screen and turns taps into presenter calls or navigation. The presenter
 * arrives through setPresenter, and redeem taps call getRewardCode. The presenter answers through
 * showRewardCodePage or showNoRewardPage, and each of these starts the next activity and finishes
 * the host. The underlined terms label opens the privacy policy page, and onDestroy cancels any
 * pending request.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.rewardPage

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import m.sanook.com.databinding.RewardFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.model.local.UserLocal
import m.sanook.com.viewPresenter.referrerShareCampaign.noRewardPage.NoRewardActivity
import m.sanook.com.viewPresenter.referrerShareCampaign.privacyPolicyPage.PrivacyPolicyActivity
import m.sanook.com.viewPresenter.referrerShareCampaign.rewardCodePage.RewardCodeActivity

class RewardFragment : BaseFragment(), RewardContract.View {

    private lateinit var mPresenter: RewardContract.Presenter

    private var _binding: RewardFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RewardFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setPresenter(presenter: RewardContract.Presenter?) {
        // A null presenter fails here at once rather than at the first click.
        this.mPresenter = presenter!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Wraps the label's current text and underlines every character, from index 0 to its
        // length, so it reads as a link.
        val spanText = SpannableString(binding.termAndConditionTextView.text)
        spanText.setSpan(
            UnderlineSpan(),
            0,
            spanText.length,
            0
        )
        binding.termAndConditionTextView.text = spanText
        binding.leftImageView.setOnClickListener {
            activity?.finish()
        }
        binding.redeemTextView.setOnClickListener {
            mPresenter.getRewardCode()
        }
        binding.termAndConditionTextView.setOnClickListener {
            showPrivacyPolicyPage()
        }
    }

    override fun showPrivacyPolicyPage() {
        val privacyPolicyIntent = Intent(context, PrivacyPolicyActivity::class.java)
        startActivity(privacyPolicyIntent)
    }

    override fun showRewardCodePage(vipCode: String) {
        // Records locally that the prize was received before leaving the screen.
        UserLocal.getInstance().setReceivePrize(true)
        val rewardCodePageIntent = Intent(context, RewardCodeActivity::class.java).apply {
            // RewardCodeActivity reads the code from the "vipCode" extra key.
            putExtra("vipCode", vipCode)
        }
        startActivity(rewardCodePageIntent)
        activity?.finish()
    }

    override fun showNoRewardPage() {
        val noRewardPageIntent = Intent(context, NoRewardActivity::class.java)
        startActivity(noRewardPageIntent)
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter's pending reward-code request, if there is one, when the fragment is
        // destroyed.
        mPresenter.cancelRewardCode()
    }

    companion object {
        fun newInstance(): RewardFragment {
            return RewardFragment().apply {
                arguments = Bundle()
            }
        }
    }

}
