/*
 * Presenter for a lottery pre-check screen that keeps, per draw round, a list of at most ten
 * lottery numbers stored through UserLocal. start() shows the header and subscribes to stored
 * changes for the round, redrawing the view from mLottoPreCheckModel on each emission.
 * validatePreCheck and removePreCheckLotto change that model's list and write it back through
 * setLottoPreCheck. When the list goes from empty to non-empty the device is registered for
 * notifications, and when it goes back to empty it is unregistered. Both notification calls share
 * mCall, so starting one cancels any request still in flight.
 */
package m.sanook.com.viewPresenter.preCheckLottoPage

import android.util.Log
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import m.sanook.com.R
import m.sanook.com.api.API
import m.sanook.com.api.request.ReceiveLottoNotificationRequest
import m.sanook.com.api.request.RemoveLottoNotificationRequest
import m.sanook.com.helper.validator.LottoValidator
import m.sanook.com.model.LottoNotificationResponse
import m.sanook.com.model.LottoPreCheckModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.utility.InternetConnection
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.utility.ResourceUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.view.LottoSearchEditText
import retrofit2.Call

class PreCheckLottoPresenter(
        var mView: PreCheckLottoContract.View,
        private val mLottoDate: String
) : PreCheckLottoContract.Presenter {

    private val mCompositeDisposable = CompositeDisposable()

    init {
        // Property initializers below run after this init block, so the view must not call back
        // into the presenter from setPresenter, because mLottoRound and mLottoPreCheckModel are
        // still null at that point.
        mView.setPresenter(this)
    }

    private val mLottoRound = DateTimeUtils.getLottoRoundStamp(mLottoDate)
    /**
     * Read once at construction and null when nothing is stored for the round; the subscriber
     * reads this field, not the value the subscription emits.
     */
    var mLottoPreCheckModel = UserLocal.getInstance().getLottoPreCheck(DateTimeUtils.getLottoRoundStamp(mLottoDate))
    private var mCall: Call<*>? = null

    override fun start() {

        val headerDate = ResourceUtils.getString(R.string.lotteryFullDate) + DateTimeUtils.getFullDate(mLottoDate, "yyyy-MM-dd")
        mView.showHeader(headerDate)

        mCompositeDisposable.add(
                UserLocal.getInstance().subscribePreCheckLotto(mLottoRound)
                        .subscribe {
                            // If the model is null, the view shows the empty state and a fresh
                            // empty model is kept in memory but not saved. If the model exists but
                            // its list is null, the list is set to empty. If both are present, the
                            // list is shown, along with the empty state when it has no items.
                            OptionalUtils.ifPresentOrElse(mLottoPreCheckModel, { lottoPreCheckModel: LottoPreCheckModel? ->
                                OptionalUtils.ifPresentOrElse(mLottoPreCheckModel!!.lottoPreChecks, {
                                    mView.showLottoPreCheckView(lottoPreCheckModel!!)
                                    if (lottoPreCheckModel.lottoPreChecks.size == 0) {
                                        mView.showNonPreCheckLotto()
                                    }
                                }) {
                                    mLottoPreCheckModel!!.apply {
                                        lottoPreChecks = mutableListOf()
                                    }
                                    mView.showNonPreCheckLotto()
                                }
                            }) {

                                mView.showNonPreCheckLotto()

                                val requestLottoPreCheck = LottoPreCheckModel(mLottoDate).apply {
                                    lottoRound = mLottoRound
                                    lottoPreChecks = mutableListOf()
                                }

                                mLottoPreCheckModel = requestLottoPreCheck
                            }
                        })
    }

    override fun validatePreCheck(listSearchEditText: List<LottoSearchEditText>) {

        var isValidated = true


        // Only visible fields that are non-empty and fail LottoValidator get a warning; every
        // other field has its warning hidden.
        listSearchEditText.indices.reversed().forEach {

            val editText = listSearchEditText[it]

            when {
                ((editText.visibility == View.VISIBLE) && !StringUtils.isEmpty(editText.text) && !LottoValidator.validate(editText.text)) -> {
                    isValidated = false
                    mView.showWarningText(editText)
                }
                else -> {
                    mView.hideWarningText(editText)
                }
            }
        }

        // Takes text from every non-empty field whatever its visibility, in field order.
        val listPreCheckLotto = listSearchEditText.filterNot { StringUtils.isEmpty(it.text) }.map { it.text }

        when {
            listPreCheckLotto.isEmpty() -> {
                // Assumes at least one field; an empty list would throw here.
                mView.showWarningText(listSearchEditText[0])
            }

            // If any field was invalid, nothing is saved and only the warnings remain.
            isValidated -> {
                var listPreCheck = mLottoPreCheckModel!!.lottoPreChecks

                // first pre check number: register for notification
                if (listPreCheck.size == 0) {
                    // Registration is sent only when the stored list was empty before this entry,
                    // and it runs before the new numbers are added.
                    sendReceiveNotification()
                }

                // New numbers go to the front, so older ones are dropped first. For example, 9
                // stored plus 3 new makes 12, and the cut keeps the 3 new and the 6 newest older
                // ones.
                listPreCheck.addAll(0, listPreCheckLotto)
                listPreCheck = listPreCheck.subList(0, if (listPreCheck.size <= 10) listPreCheck.size else 10)
                mLottoPreCheckModel!!.lottoPreChecks = listPreCheck
                UserLocal.getInstance().setLottoPreCheck(mLottoRound, mLottoPreCheckModel!!)
                mView.clearEditTextSearch()
            }
            
        }
    }

    override fun removePreCheckLotto(position: Int) {
        var listPreCheck = mLottoPreCheckModel!!.lottoPreChecks
        // position must be inside the list, or removeAt throws.
        listPreCheck.removeAt(position)

        // check if no pre check remove notification
        if (mLottoPreCheckModel!!.lottoPreChecks.size == 0) {
            removeReceiveNotification()
        }

        // Saved whether or not the unregister request later succeeds.
        UserLocal.getInstance().setLottoPreCheck(mLottoRound, mLottoPreCheckModel)
    }

    override fun disposeComposite() {
        mCompositeDisposable.dispose()
    }

    override fun sendReceiveNotification() {
        mCall?.cancel()

        if (InternetConnection.isConnection()) {
            // Dashes are stripped from the round date before it is sent with the device UUID.
            mCall = ReceiveLottoNotificationRequest.request(DeviceUtils.getUuid(), mLottoDate.replace("-", ""), object : ReceiveLottoNotificationRequest.ReceiveLottoListener {
                override fun onFailure() {
                    mView.showErrorReceiveNotificationPage()
                }

                override fun onSuccess(responseCode: Int, lottoNotificationResponse: LottoNotificationResponse?) {
                    // Success needs the OK code, a body and errorCode 0; anything else is treated
                    // as an error.
                    if (responseCode == API.CODE_OK && lottoNotificationResponse != null && lottoNotificationResponse.errorCode == 0) {
                        Log.e("PreCheckLottoPresenter", "lottoNoti: receive noti Success")
                    } else {
                        // The server's errorMessage is shown when present, otherwise a generic
                        // error page.
                        val errorMessage = lottoNotificationResponse?.errorMessage
                        if (errorMessage != null) {
                            mView.showErrorReceiveNotificationPage(errorMessage)
                        } else {
                            mView.showErrorReceiveNotificationPage()
                        }
                    }
                }
            })
        } else {
            mView.showNoInternetReceiveNotificationPage()
        }
    }

    override fun removeReceiveNotification() {
        mCall?.cancel()

        if (InternetConnection.isConnection()) {
            // Uses the receive listener type; every non-success result shows the same generic
            // remove error, without the server message.
            mCall = RemoveLottoNotificationRequest.request(DeviceUtils.getUuid(), mLottoDate.replace("-", ""), object : ReceiveLottoNotificationRequest.ReceiveLottoListener {

                override fun onFailure() {
                    mView.showErrorRemoveNotificationPage()
                }

                override fun onSuccess(responseCode: Int, lottoNotificationResponse: LottoNotificationResponse?) {
                    if (responseCode == API.CODE_OK && lottoNotificationResponse != null && lottoNotificationResponse.errorCode == 0) {
                        Log.e("PreCheckLottoPresenter", "lottoNoti: receive noti Success")
                    } else {
                        mView.showErrorRemoveNotificationPage()
                    }
                }
            })
        } else {
            mView.showNoInternetRemoveNotificationPage()
        }
    }
}
