/*
 * Shows the no-reward screen, with a title from the optional KEY_TITLE string extra or the default
 * referrer share title when the extra is missing; the left image closes it.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.noRewardPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.databinding.NoRewardActivityBinding
import m.sanook.com.utility.OptionalUtils

class NoRewardActivity : BaseActivity() {

    private var binding: NoRewardActivityBinding? = null

    companion object {
        const val KEY_TITLE = "title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoRewardActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val extra = intent.getStringExtra(KEY_TITLE)
        // The first lambda receives the extra string, and the second supplies the fallback title.
        OptionalUtils.ifPresentOrElse(extra, { s -> title = s }) { title = getString(R.string.referrer_share_title) }

        binding!!.leftImageView.setOnClickListener { finish() }
    }
}
