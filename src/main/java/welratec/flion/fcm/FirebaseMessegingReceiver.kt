/*
 * Receives push messages and turns each data payload into a system notification. onCreate builds
 * the session helper and notification utilities that onMessageReceived depends on.
 * onMessageReceived reads each payload field with a default for a missing key and hands the values
 * to createNotification. createNotification asks NotificationUtils for a builder and posts the
 * result through its manager. Exceptions in either step are caught and logged, so a malformed
 * payload drops that notification without stopping the service.
 */
package welratec.flion.fcm

import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.Locale

import welratec.flion.extra.SessionHelper

class FirebaseMessegingReceiver : FirebaseMessagingService() {
    private var mNotificationUtils: NotificationUtils? = null
    private lateinit var helper: SessionHelper
    /**
     * helper is lateinit and read by onMessageReceived, so it must be assigned here before any
     * message is handled.
     */
    override fun onCreate() {
        super.onCreate()
        helper = SessionHelper(this)
        mNotificationUtils = NotificationUtils(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("FCM", "Call onMessageReceived\n" + remoteMessage)
        try {
            // A notification is shown only when the user is logged in and notifications are switched on
            if (helper.isLogIn) {
                if (helper.switchState) {
                    val title =
                        if (remoteMessage.data.containsKey("title")) remoteMessage.data["title"] as String? else ""
                    val body =
                        if (remoteMessage.data.containsKey("body")) remoteMessage.data["body"] as String? else ""
                    // A missing or empty sound value becomes "no sound". Any other value is
                    // lowercased, so "Alarm" is passed on as "alarm".
                    val sound =
                        if (remoteMessage.data.containsKey("sound")
                            && remoteMessage.data["sound"] != ""
                        ) remoteMessage.data["sound"]
                            ?.lowercase(Locale.ENGLISH)
                        else "no sound"
                    // A missing key gives 0. A non-numeric value such as "x" throws
                    // NumberFormatException, and the catch below skips the notification.
                    val alert =
                        if (remoteMessage.data.containsKey("alert_type")) remoteMessage.data["alert_type"]
                            ?.toInt() else 0
                    val vehicleId =
                        if (remoteMessage.data.containsKey("vehicle_id")) remoteMessage.data["vehicle_id"]
                            ?.toInt() else 0
                    val vehicleNo = if (remoteMessage.data.containsKey("vehicle_no")) remoteMessage.data["vehicle_no"] else ""
                    val imageUrl = if (remoteMessage.data.containsKey("attachment_url")) remoteMessage.data["attachment_url"] else ""
                    val voiceMsg = if (remoteMessage.data.containsKey("voice_msg")) remoteMessage.data["voice_msg"] else ""

                    Log.e("notification parking", remoteMessage.data.toString())
                    createNotification(
                        title!!, body!!, sound!!, voiceMsg!!, alert!!,
                        vehicleId!!, vehicleNo!!, imageUrl!!
                    )
                }
            }
        } catch (e1: Exception) {
            Log.e("FCM", "Failed to handle message", e1)
        }
    }
    private fun createNotification(title :String, body :String , sound:String ,voiceMessage: String, alertType:Int, vehicleId:Int ,vehicleNo:String,imageUrl:String) {
        try {
            var builderAndroidNotification: NotificationCompat.Builder?= null
            builderAndroidNotification = mNotificationUtils?.getAndroidChannelNotification(helper,
                title, body, sound,voiceMessage,alertType, vehicleId,vehicleNo,imageUrl)
            // The current time serves as a unique notification id
            notify_no = System.currentTimeMillis().toInt()
            mNotificationUtils?.manager?.notify(notify_no, builderAndroidNotification?.build())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("error",e.message.toString())
        }
    }

    companion object{
        /**
         * Kept in the companion object, so it holds the id of the most recently posted
         * notification.
         */
        var notify_no = 0
    }
}
