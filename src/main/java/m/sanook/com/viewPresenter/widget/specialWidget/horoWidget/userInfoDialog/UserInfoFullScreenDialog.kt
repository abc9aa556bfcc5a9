/*
 * Full-screen dialog that inflates HoroAddUserInfoLayoutBinding and closes when its root view is
 * tapped. A UserHoroInfoModel travels in the arguments Bundle under KEY_USER_HORO_INFO_MODEL:
 * newInstace stores it and onCreate reads it into mUserHoroInfoModel.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.horoWidget.userInfoDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kunong.android.library.fragment.FullscreenDialogFragment
import m.sanook.com.databinding.HoroAddUserInfoLayoutBinding
import m.sanook.com.model.UserHoroInfoModel

class UserInfoFullScreenDialog : FullscreenDialogFragment() {
    var mUserHoroInfoModel: UserHoroInfoModel? = null
    private var _binding: HoroAddUserInfoLayoutBinding? = null
    /**
     * Reading binding throws if onCreateView has not yet set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments an empty Bundle is used, so mUserHoroInfoModel ends up null rather
        // than throwing.
        val bundle = arguments ?: Bundle()
        mUserHoroInfoModel = bundle.getParcelable<UserHoroInfoModel>(Companion.KEY_USER_HORO_INFO_MODEL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HoroAddUserInfoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding is already set when the root gets its
        // close-on-tap listener.
        binding.root.setOnClickListener { close() }
    }

    companion object {
        val KEY_USER_HORO_INFO_MODEL = "userHoroInfoModel"

        fun newInstace(userHoroInfoModel: UserHoroInfoModel): UserInfoFullScreenDialog? {
            val dialog = UserInfoFullScreenDialog()
            val args = Bundle()
            args.putParcelable(Companion.KEY_USER_HORO_INFO_MODEL, userHoroInfoModel)
            dialog.arguments = args
            return dialog
        }
    }
}
