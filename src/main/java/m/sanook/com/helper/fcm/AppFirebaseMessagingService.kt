/*
 * Turns Firebase data pushes into system notifications and handles token refresh.
 * onMessageReceived hands messages that TBLPushManager recognises to that manager. Otherwise, when
 * the stored notification flag is on, it classifies the data map as a lotto, link or campaign
 * push. Lotto pushes go to genLottoNotification. The other pushes are reduced to a channel and an
 * entry id for genNotification, which packs them into a ContentDataModel intent. onNewToken
 * forwards a new token to the push manager and to both registration requests, then records it in
 * default preferences.
 */
package m.sanook.com.helper.fcm

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyratra.android.plus.core.TBLPushManager
import m.sanook.com.R
import m.sanook.com.activity.PushNotificationActivity
import m.sanook.com.api.API
import m.sanook.com.api.request.AddTokenRequest
import m.sanook.com.api.request.PostRegisterNotificationRequest
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.Utils
import m.sanook.com.viewPresenter.preCheckLottoNotificationPage.PreCheckLottoNotificationActivity

class AppFirebaseMessagingService : FirebaseMessagingService() {

    private var notification: Notification? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Each gen method overwrites this intent before wrapping it in a PendingIntent, so it only
     * ever holds the latest notification's intent.
     */
    private var notificationIntent: Intent? = null
    private var sharedPreferences: SharedPreferences? = null
    private var sharedPreferencesKey: String? = null
    private var notiKey: String? = null
    /**
     * Holds the flag read on the last message. It defaults to true when the key is absent, so
     * notifications are on unless the user stored false.
     */
    var prefNotiStatus: Boolean = true


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages claimed by TBLPushManager skip the preference check and all local parsing.
        if (TBLPushManager.isTaboolaMessage(remoteMessage)) {
            TBLPushManager.handleTaboolaPush(remoteMessage) // Handle Taboola push message
        } else {
            // Current and previous storage of application
            sharedPreferencesKey = ContextManager.getInstance().context.packageName
            // This preferences file is named after the package. It holds the on/off flag read
            // below and the last entry id and channel written at the end.
            sharedPreferences = ContextManager.getInstance().context.getSharedPreferences(
                sharedPreferencesKey, Context.MODE_PRIVATE
            )
            // Check status receive notification
            notiKey = ContextManager.getInstance().context.resources.getString(R.string.key_txt_notification)
            prefNotiStatus = sharedPreferences!!.getBoolean(notiKey, true)
            if (prefNotiStatus) {
                // Get push notification from server
                val pushMessage = remoteMessage.data["from_php_post_message"]
                val pushImage = remoteMessage.data["image"]
                var pushLink = remoteMessage.data["link"]
                val pushPlink = remoteMessage.data["plink"]
                val pushLottoDate = remoteMessage.data["check_lotto_date"]
                val pushBatchId = remoteMessage.data["batch_id"]
                val widget = remoteMessage.data["widget"]

                // An empty string means "no value"; the checks further down rely on this when
                // deciding whether anything should be shown.
                var channel = ""
                var entry_id = ""
                var site_name = ""
                var message = ""
                // Create checker condition for get data model to check
                if (pushMessage != null && pushLottoDate != null) {
                    // A lotto date takes precedence over link and plink. Clearing pushLink leaves
                    // channel and entry id empty, so the generic path below posts a second
                    // notification only if a plink was also sent.
                    genLottoNotification(pushMessage, pushLottoDate, pushBatchId, pushImage)
                    pushLink = ""
                } else if (pushMessage != null && pushImage != null && pushLink != null) {
                    // site_name only feeds the non-empty check below. The channel, not this value,
                    // is what genNotification receives as its site name.
                    site_name = "99"
                    message = pushMessage
                    // The link is classified by the first resource key it contains, tested in this
                    // order. Lotto and store links need only a channel, so their entry id stays
                    // empty.
                    if (pushLink.contains(resources.getString(R.string.key_noti_lotto))) {
                        channel = resources.getString(R.string.ch_lotto)
                        entry_id = ""
                    } else if (pushLink.contains(resources.getString(R.string.key_noti_store))) {
                        channel = resources.getString(R.string.ch_googleplay)
                        entry_id = ""
                    } else if (pushLink.contains(resources.getString(R.string.key_noti_webboard))) {
                        // The scheme is stripped and the webboard split key is replaced by a
                        // slash. The text before the first slash becomes the channel and the next
                        // segment the entry id. For example, if the rest is A followed by the key
                        // and 555, it becomes A/555, giving channel A and entry id 555.
                        entry_id =
                            pushLink.replace("http://", "").replace("https://", "").replace(
                                resources.getString(R.string.key_split_webboard),
                                "/"
                            ).split("/".toRegex()).toTypedArray()[1].replace("/", "")
                        channel =
                            pushLink.replace("http://", "").replace("https://", "").replace(
                                resources.getString(R.string.key_split_webboard),
                                "/"
                            ).split("/".toRegex()).toTypedArray()[0]
                    } else {
                        entry_id = pushLink.replace("http://", "").split(".sanook.com/".toRegex())
                            .toTypedArray()[1].replace("/", "")
                        channel = pushLink.replace("http://", "").replace("https://", "").split(".sanook.com/".toRegex())
                            .toTypedArray()[0]
                    }
                } else if (pushMessage != null && pushImage != null && pushPlink != null) {
                    site_name = "99"
                    message = pushMessage
                    entry_id = ""
                    channel = resources.getString(R.string.ch_campaign)
                    pushLink = pushPlink
                } else {
                    // An unrecognised shape leaves channel and entry id empty, so a notification
                    // is posted below only when a plink was sent.
                    pushLink = ""
                }
                // The music channel is renamed before it is used as the notification's site name
                // and saved.
                if (channel == "music") {
                    channel = "joox"
                }
                // Set shared preference for check page currently screen is open ?
                if (entry_id != "" || message != "" || pushImage != "" || channel != "" || site_name != "" || pushLink != "") {
                    // With neither a channel nor an entry id, the plink is required and becomes
                    // the notification URL. Nothing is saved to preferences in this case.
                    if ("" == entry_id && "" == channel) {
                        if (pushPlink != null) {
                            genNotification(
                                this,
                                channel,
                                entry_id,
                                pushMessage,
                                pushPlink,
                                pushBatchId,
                                pushImage,
                                widget
                            )
                        }
                    } else {
                        genNotification(
                            this,
                            channel,
                            entry_id,
                            pushMessage,
                            pushPlink,
                            pushBatchId,
                            pushImage,
                            widget
                        )
                        // Only pushes with a channel or an entry id are recorded. The channel goes
                        // under the site_name key, and apply writes asynchronously.
                        val editor = sharedPreferences!!.edit()
                        editor.putString("entry_id", entry_id)
                        editor.putString("site_name", channel)
                        editor.apply()
                    }
                }
            }
        }

    }

    /************************ genLottoNotification Method ************************  */
    private fun genLottoNotification(
        pushMessage: String,
        pushLottoDate: String,
        pushBatchID: String?,
        pushImage: String?
    ) {


        // The launcher icon serves as the large icon when no picture bitmap is obtained.
        val largeIcon = BitmapFactory.decodeResource(
            applicationContext?.resources,
            R.mipmap.ic_launcher
        )

        // Create notification loto
        var objIMG: Bitmap? = null
        var pic: Bitmap? = null
        // objIMG keeps the full picture for the expanded view. pic becomes its
        // Utils.getBitmapSquareResize thumbnail at width 100 for the large icon. If no bitmap is
        // returned, both stay null.
        if (pushImage != "") {
            objIMG = Utils.getBitmapFromURL(pushImage)
            pic = objIMG

            val targetWidth = 100
            if (objIMG != null) {
                pic = Utils.getBitmapSquareResize(objIMG, targetWidth)
            }
        }

        notificationIntent = Intent(
            this,
            PreCheckLottoNotificationActivity::class.java
        )
        // PreCheckLottoNotificationActivity receives the draw date and batch id as the lottoDate
        // and batchId extras.
        notificationIntent!!.putExtra("lottoDate", pushLottoDate)
        notificationIntent!!.putExtra("batchId", pushBatchID)
        notificationIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notificationIntent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val intent: PendingIntent
        // With request code 0 and FLAG_CANCEL_CURRENT, each new lotto PendingIntent cancels the
        // previous one. FLAG_IMMUTABLE fixes the extras once created.
        intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // The notification is posted on the default channel at high priority, and auto-cancel
        // dismisses it once tapped.
        val notificationBuilder = NotificationCompat.Builder(this, "default")
            .setSmallIcon(getNotificationIcon())
            .setContentText(pushMessage)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(intent)

        if (objIMG != null) {
            notificationBuilder.setLargeIcon(pic)
            // bigLargeIcon(null) hides the thumbnail in the expanded view, so only the big picture
            // shows there.
            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(objIMG).bigLargeIcon(null as Bitmap?)
            )
        }else{
            notificationBuilder.setLargeIcon(largeIcon)
        }


        val notificationManager = NotificationManagerCompat.from(this)

        // Without POST_NOTIFICATIONS permission the method returns after the image work has
        // already been done, and nothing is shown.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The fixed id 0 means a later lotto notification replaces the one already on screen.
        notificationManager.notify(0, notificationBuilder.build())

    }

    /************************ genNotification Method ************************  */
    private fun genNotification(
        cContext: Context, site_name: String,
        entry_id: String, message: String?,
        url: String?, batchID: String?, img: String?, widget: String?
    ) {

        // The push is wrapped in a one-item ContentDataModel list, the same serialized form that
        // DeepLinkHelper builds for content links.
        val listDataModel: ArrayList<ContentDataModel?> = ArrayList()
        val dataModel = ContentDataModel()
        dataModel.entryId = entry_id
        dataModel.siteName = site_name
        dataModel.title = message
        dataModel.galleryImageCount = 99
        dataModel.urlDisplay = url
        dataModel.widget = widget
        listDataModel.add(dataModel)


        val largeIcon = BitmapFactory.decodeResource(cContext.resources, R.mipmap.ic_launcher)

        // Create notification intent
        var objIMG: Bitmap? = null
        var pic: Bitmap? = null
        if (img != "") {
            // Get show big picture (Image)
            objIMG = Utils.getBitmapFromURL(img)
            pic = objIMG

            // Get resize image ratio with square
            val targetWidth = 100
            if (objIMG != null) {
                pic = Utils.getBitmapSquareResize(objIMG, targetWidth)
            }
        }

        notificationIntent = Intent(this, PushNotificationActivity::class.java)
        notificationIntent!!.putExtra("listDataModel", ContentDataModel.ListToString(listDataModel))
        notificationIntent!!.putExtra("batchId", batchID)
        notificationIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notificationIntent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val intent: PendingIntent
        // The millisecond time truncated to Int gives each call its own request code. As a result,
        // FLAG_CANCEL_CURRENT does not cancel the PendingIntent of an earlier notification still
        // on screen.
        val requestCode = System.currentTimeMillis().toInt()
        intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this, requestCode,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, requestCode,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }


        val notificationBuilder = NotificationCompat.Builder(this, "default")
            .setSmallIcon(getNotificationIcon())
            .setContentText(message)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(intent)

        if (objIMG != null) {
            notificationBuilder.setLargeIcon(pic)
            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(objIMG).bigLargeIcon(null as Bitmap?)
            )
        }else{
            notificationBuilder.setLargeIcon(largeIcon)
        }

        // Notification id from the last four digits of the entry id
        var newEntryId = entry_id
        // For example, entry 1234567 gives id 4567 and entry 89 stays 89. A non-numeric or empty
        // id gives 0, which it shares with the lotto notification, so they replace each other.
        if (entry_id.length > 4) {
            newEntryId = entry_id.substring(entry_id.length - 4, entry_id.length)
        }
        val notificationId = newEntryId.toIntOrNull() ?: 0

        val notificationManager = NotificationManagerCompat.from(this)

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(notificationId, notificationBuilder.build())

    }

    /************************ getNotificationIcon Method ************************  */
    private fun getNotificationIcon(): Int {
        return R.drawable.ic_notification_small
    }


    /**
     * Runs when Firebase issues a new token. The token goes to TBLPushManager,
     * API.postRegisterNotification and AddTokenRequest, and is then saved as gcmToken.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        TBLPushManager.onNewFirebaseToken(token)
        Log.d(TAG, "onNewToken: $token")
        sendRegistrationToServer(token)
        // request register token
        AddTokenRequest.request(token)
        // sentTokenToServer is set to true as soon as the requests are issued, without waiting for
        // either request to finish.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(
            "sentTokenToServer", true
        ).apply()
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString(
                "gcmToken", token
            ).apply()
    }

    /************************ sendRegistrationToServer Method ************************  */
    private fun sendRegistrationToServer(token: String) {
        // On success the callback only logs the token, and the failure callback does nothing, so
        // no retry starts from here.
        API.postRegisterNotification(token, object :
            PostRegisterNotificationRequest.Listener {
            override fun onSuccess(statusCode: Int, response: Int) {
                Utils.LOG("Register Success Token : $token")

            }

            override fun onFailure() {

            }

        })
    }

    companion object {
        /* the LOG TAG */
        private const val TAG = "AppFirebaseMsgSvc"

        const val KEY_BADGE_VALUE = "badgeValueKey"
    }
}
