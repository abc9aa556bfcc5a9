/*
 * Shows the referrer campaign privacy policy; both the left image and the submit text just finish
 * the activity.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.privacyPolicyPage

import android.os.Bundle
import m.sanook.com.activity.BaseActivity
import m.sanook.com.databinding.ReferrerSharePrivacyPolicyActivityBinding

class PrivacyPolicyActivity : BaseActivity(){

    private var binding: ReferrerSharePrivacyPolicyActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReferrerSharePrivacyPolicyActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.leftImageView.setOnClickListener { finish() }
        // Submitting records nothing and closes the page exactly like the back image.
        binding!!.submitTextView.setOnClickListener { finish() }
    }
}
