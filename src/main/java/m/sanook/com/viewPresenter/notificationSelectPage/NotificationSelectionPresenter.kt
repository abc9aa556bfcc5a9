/*
 * Drives the notification-settings screen: it fetches the notification category list from the
 * server, applies the on/off choices saved in UserLocal, and hands the filtered list to the view.
 * When the user saves, it stores the header choice and the per-category flags locally, logs
 * analytics events, and sends the selected ids to the server. Config loading and user-setting
 * saves share one request handle, so starting either one cancels whichever is still pending. The
 * constructor registers this presenter with the view, and start shows the saved header before it
 * loads data.
 */
package m.sanook.com.viewPresenter.notificationSelectPage

import java8.util.stream.Collectors
import java8.util.stream.StreamSupport

import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.API
import m.sanook.com.api.request.GetNotificationConfigRequest
import m.sanook.com.api.request.SetNotificationSettingFeatureRequest
import m.sanook.com.api.request.SetNotificationUserRequest
import m.sanook.com.model.NotificationConfigResponse
import m.sanook.com.model.NotificationHeaderModel
import m.sanook.com.model.NotificationSelectionModel
import m.sanook.com.model.NotificationSettingResponse
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DeviceUtils

import retrofit2.Call

class NotificationSelectionPresenter(
    var mView: NotificationSelectionContract.View
) :
    NotificationSelectionContract.Presenter {
    /**
     * Shared by loadData, cancelLoadData and setUserSetting, so it holds only the most recent of
     * those requests.
     */
    var mCall: Call<*>? = null
    /**
     * Kept apart from mCall so that a feature update neither cancels nor is cancelled by a load or
     * a user-setting save.
     */
    var mSetFeatureCall: Call<*>? = null

    override fun start() {
        mView.showHeaderNotificationSelection(UserLocal.getInstance().headerSelectionModel)
        loadData()
    }

    init {
        mView.setPresenter(this)
    }

    override fun loadData() {
        if (mCall != null) mCall?.cancel()

        mCall = GetNotificationConfigRequest.request(object : GetNotificationConfigRequest.Listener {
            override fun onFailure() {
                mView.hideProgressBar()
            }

            override fun onSuccess(statusCode: Int, response: NotificationConfigResponse?) {
                // The view is updated only on this branch. A non-OK status, a null body or a
                // nonzero errorCode calls nothing on the view.
                if (statusCode == API.CODE_OK && response != null && response.errorCode == 0) {
                    mView.hideProgressBar()
                    // peek runs before filter, so models that are filtered out still get their
                    // saved flag. For example, a saved {3=false} turns model 3 off even if the
                    // server sent it on, while ids with no saved entry keep the server value.
                    val modelList = StreamSupport.stream(response.notificationSelectionModels)
                        .peek { model ->
                            val receiveNotification = UserLocal.getInstance().receiveNotification
                            if (receiveNotification.containsKey(model.id)) {
                                model.receiveNotification = receiveNotification[model.id]!!
                            }
                        }
                        .filter { model ->
                            model.isPublish && (model.featureType == "default" || model.featureType == "date")
                        }
                        .collect(Collectors.toList<NotificationSelectionModel>())
                    mView.showNotificationSelection(modelList)
                }
            }
        })
    }

    /**
     * Because the handle is shared, this also cancels a pending user-setting save.
     */
    override fun cancelLoadData() {
        mCall?.cancel()
    }

    override fun changeNotificationReceive(
        headerModel: NotificationHeaderModel,
        notificationSelectionModels: List<NotificationSelectionModel>
    ) {
        UserLocal.getInstance().headerSelectionModel = headerModel
        // Rebuilt only from the given list, so the saved map holds exactly these models' flags.
        val receiveNotificationHashMap = HashMap<Int, Boolean>()

        StreamSupport.stream<NotificationSelectionModel>(notificationSelectionModels).forEach { model ->
            receiveNotificationHashMap[model.id] = model.receiveNotification
        }
        UserLocal.getInstance().setReceiveNotification(receiveNotificationHashMap)

        // Joins the ids of enabled models. For example, model 4 on, 7 off and 9 on gives "4,9".
        val ids = StreamSupport.stream(notificationSelectionModels)
            .filter { model -> model.receiveNotification }
            .map { model -> model.id.toString() }.collect(Collectors.joining(","))

        // Logs one event per model with an action such as "noti_<subName>_true" or
        // "noti_<subName>_false".
        StreamSupport.stream(notificationSelectionModels).forEach { model ->
            TrackingAnalytics.getInstance().event(
                "page_noti_setting",
                "noti_" + model.subName + "_" + model.receiveNotification,
                ""
            )
        }

        // There is no else branch, so any other header type logs no content event.
        when (headerModel.notificationType) {
            NotificationHeaderModel.FREQUENT_TYPE -> {
                TrackingAnalytics.getInstance().event(
                    "page_noti_setting",
                    "noti_content_full",
                    ""
                )
            }
            NotificationHeaderModel.NORMAL_TYPE -> {
                TrackingAnalytics.getInstance().event(
                    "page_noti_setting",
                    "noti_content_half",
                    ""
                )
            }
            NotificationHeaderModel.NOTHING_TYPE -> {
                TrackingAnalytics.getInstance().event(
                    "page_noti_setting",
                    "noti_content_off",
                    ""
                )
            }
        }

        // "noti_status_off" is logged only when the header is NOTHING_TYPE and no model is
        // enabled. Every other combination logs "noti_status_on".
        if (headerModel.notificationType == NotificationHeaderModel.NOTHING_TYPE) {
            if (StreamSupport.stream(notificationSelectionModels).anyMatch { model -> model.receiveNotification }) {
                TrackingAnalytics.getInstance()
                    .event(
                        "user",
                        "noti_status_on",
                        ""
                    );
            } else {
                TrackingAnalytics.getInstance()
                    .event(
                        "user",
                        "noti_status_off",
                        ""
                    );
            }
        } else {
            TrackingAnalytics.getInstance()
                .event(
                    "user",
                    "noti_status_on",
                    ""
                );
        }
        // The header meta ids come first. For example, "1,2" with "4,9" sends "1,2,4,9", and with
        // no enabled models it sends "1,2,".
        setUserSetting("${headerModel.metaIds},$ids")
    }

    override fun setUserSetting(metaIds: String) {
        if (mCall != null) mCall?.cancel()

        mCall = SetNotificationUserRequest.request(
            DeviceUtils.getUuid(), metaIds,
            object : SetNotificationUserRequest.Listener {
                override fun onSuccess(statusCode: Int, response: NotificationSettingResponse?) {
                    if (statusCode == API.CODE_OK && response != null && response.errorCode == 0)
                        // The local meta string is replaced only after a confirmed success, so a
                        // failure keeps the previous value.
                        UserLocal.getInstance().setNotificationMeta(metaIds)
                }

                override fun onFailure() {

                }
            }
        )
    }

    /**
     * Sends the model id together with the given date under its own call handle, and a new call
     * cancels the one before it.
     */
    override fun setUserSettingFeatureHoro(date: String, notificationSelectionModel: NotificationSelectionModel) {
        if (mSetFeatureCall != null) mSetFeatureCall?.cancel()

        mSetFeatureCall = SetNotificationSettingFeatureRequest.request(
            DeviceUtils.getUuid(),
            notificationSelectionModel.id.toString(),
            date,
            object :
                SetNotificationSettingFeatureRequest.Listener {
                override fun onSuccess(
                    statusCode: Int,
                    response: NotificationSettingResponse?
                ) {
                    // The result is not acted on.
                    if (statusCode == API.CODE_OK && response != null && response.errorCode == 0) {
                    }
                }

                override fun onFailure() {
                }
            })
    }
}
