/*
 * Provides a shared frame for lotto content screens: the subclass's layout is inflated into a
 * container inside a common action bar layout whose buttons call hooks. The left image closes the
 * screen, the right button calls an overridable hook, and the up and down arrows call abstract
 * hooks each subclass must implement; the two visibility helpers show one arrow at a time.
 */
package m.sanook.com.viewPresenter.lottoContentPage

import android.view.LayoutInflater
import android.view.View
import m.sanook.com.activity.BaseActivity
import m.sanook.com.databinding.BaseLottoActionbarActivityBinding

abstract class BaseLottoContentActivity : BaseActivity() {

    /**
     * Set only in setContentView, so the visibility and title helpers must not run before it.
     */
    private lateinit var binding: BaseLottoActionbarActivityBinding

    override fun setContentView(layoutResID: Int) {
        binding = BaseLottoActionbarActivityBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
        val inflater = LayoutInflater.from(this)
        inflater.inflate(layoutResID, binding.container, true)

        binding.rightButton.setOnClickListener {
            onRightButtonClick()
        }

        binding.leftImageView.setOnClickListener {
            onLeftButtonClick()
        }

        binding.arrowDownImageView.setOnClickListener {
            onDownButtonClick()
        }

        binding.arrowUpImageView.setOnClickListener {
            onTopButtonClick()
        }
    }

    abstract fun onDownButtonClick()

    abstract fun onTopButtonClick()

    open fun onRightButtonClick() {
        // Subclasses override this to handle the right button
    }

    fun onLeftButtonClick() {
        finish()
    }

    fun visibleTopButton() {
        binding.arrowDownImageView.visibility = View.GONE
        binding.arrowUpImageView.visibility = View.VISIBLE
    }

    fun visibleDownButton() {
        binding.arrowDownImageView.visibility = View.VISIBLE
        binding.arrowUpImageView.visibility = View.GONE
    }

    fun setTitle(title: String) {
        binding.titleTextView.text = title
        binding.titleTextView.visibility = View.VISIBLE
    }
}
