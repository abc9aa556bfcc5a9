/*
 * Shows a fullscreen dialog that starts on a welcome view and can switch to a what's-new view,
 * then marks the popup as shown in UserLocal once the fragment is destroyed. The binding is
 * created in onCreateView and then read by onActivityCreated to attach the click listeners.
 */
package m.sanook.com.viewPresenter.popupNewVersionPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kunong.android.library.fragment.FullscreenDialogFragment

import m.sanook.com.databinding.PopupNewVersionLayoutBinding
import m.sanook.com.model.local.UserLocal

class PopupNewVersionDialog : FullscreenDialogFragment() {
    private var _binding: PopupNewVersionLayoutBinding? = null
    /**
     * Non-null view of _binding; the !! throws if this is read before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): PopupNewVersionDialog {
            return PopupNewVersionDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = PopupNewVersionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Swaps the two layouts in place; nothing in this class switches back to the welcome view.
        binding.whatNewTextView.setOnClickListener {
            binding.welcomeLayout.visibility = View.GONE
            binding.whatNewLayout.visibility = View.VISIBLE
        }

        binding.startTextView.setOnClickListener { close() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set here rather than in the start button's listener, so any teardown of the fragment
        // records the flag as true.
        UserLocal.getInstance().setPopupNewVersion(true)
    }
}
