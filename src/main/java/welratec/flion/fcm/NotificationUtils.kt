/*
 * Builds the app's alert notifications from incoming message data. It wraps a Context so it can
 * reach system services and resources, and can start activities and services. The main builder
 * takes a title, body, sound name and alert type. Type 1 makes an announcement with an optional
 * downloaded picture, type 2 raises the parking violation flow and returns a plain parking notice,
 * and any other type opens the alert screen. From Android O each sound name gets its own channel,
 * created before the builder is made; below O, sound, priority and vibration go on the builder
 * itself.
 */
package welratec.flion.fcm

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import welratec.flion.R
import welratec.flion.extra.Constants
import welratec.flion.extra.SessionHelper
import welratec.flion.roomdatabase.AppDatabase
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.ui.activity.AnnouncementsActivity
import welratec.flion.ui.parkingmode.ParkingViolationActivity

class NotificationUtils(base: Context) : ContextWrapper(base) {
    /**
     * Filled on first read of manager and reused after that.
     */
    private var mManager: NotificationManager? = null
    /**
     * Set only by the type 1 branch and read when choosing the announcement style; it lives on the
     * instance, so it keeps its value until the next download replaces it.
     */
    private var announcementBitmap: Bitmap? = null
    /**
     * Looks the service up once; later reads return the cached instance.
     */
    val manager: NotificationManager?
        get() {
            if (mManager == null) {
                mManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            }
            return mManager
        }

    @TargetApi(Build.VERSION_CODES.O)
    fun getAndroidChannelNotification(
        helper: SessionHelper,
        title: String,
        body: String,
        sound: String,
        voiceMessage: String,
        alertType: Int,
        vehicleId: Int,
        vehicleNo: String,
        imageUrl: String
    ): NotificationCompat.Builder {
        // The channel id is the sound name, so the builder made next posts to the channel created
        // here.
        if (SDK_INT >= O) {
            createChannels(sound, voiceMessage, helper)
        }
        val notification: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, sound)
        var action: Intent
        val ls: LongArray
        // The alert screen is the default tap target; type 1 replaces it, and type 2 returns
        // before it is used.
        action = Intent(this, AlertActivity::class.java)
        when (alertType) {
            1 -> {
                action = Intent(this, AnnouncementsActivity::class.java)
                action.putExtra(Constants.IS_FROM_ANNOUNCEMENT, true)
                // An empty broadcast with the announcement action lets registered receivers
                // refresh their announcement data.
                val intent = Intent()
                intent.action = Constants.ANNOUNCEMENT_DATA
                sendBroadcast(intent)
                // runBlocking makes this call wait for the download, so the style chosen below can
                // see the bitmap; the fetch itself runs on the IO dispatcher.
                runBlocking {
                    if (imageUrl.isNotBlank() || imageUrl.isNotEmpty()) {
                        // Only http and https addresses are fetched; any other string leaves the
                        // bitmap as it was.
                        if (URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl)) {
                            var url = withContext(Dispatchers.IO) {
                                var url = URL(imageUrl)
                                // Any failure opening or decoding the stream yields null instead
                                // of throwing, which sends the style choice below to plain big
                                // text.
                                try {
                                    url.openStream().use { BitmapFactory.decodeStream(it) }
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            announcementBitmap = url
                        }
                    }
                }
            }
            2 -> {
                startActivityForNotification(vehicleId, vehicleNo, body)
                // The database write runs in the background and is not awaited before the
                // broadcast.
                updateParkingViolationData(vehicleId)
                val intent = Intent()
                // Receivers of "parkingData" get the vehicle id and number under the same extra
                // keys the parking screen reads.
                intent.action = "parkingData"
                intent.putExtra("parking_vehicle_id", vehicleId)
                intent.putExtra("parking_vehicle_number", vehicleNo)
                sendBroadcast(intent)
                // The alarm itself is posted or started in startActivityForNotification; the
                // caller posts this plain parking notice.
                return getParkingNotification(body)
            }
            else -> {
                openAlertScreen()
                action.putExtra("openFromNotificationBar", true)
            }
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, a later pending intent for the same
        // activity replaces the extras of an earlier one.
        val contentIntent =
            PendingIntent.getActivity(this, 0, action, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Vibration pattern values alternate off and on, starting with a 500 ms wait, for 2500 ms
        // in all.
        ls = longArrayOf(500, 500, 500, 500, 500)
        val myBitmapMap = BitmapFactory.decodeResource(
            resources,
            R.mipmap.ic_launcher
        )
        notification.setSmallIcon(R.drawable.ic_bell_notification)
        notification.setLargeIcon(myBitmapMap)
        // Announcements show the downloaded picture when there is one; every other type shows the
        // expanded body text.
        if (alertType == 1) {
            if (announcementBitmap == null) {
                notification.setStyle(NotificationCompat.BigTextStyle().bigText(body))
            } else {
                notification.setStyle(
                    NotificationCompat.BigPictureStyle().bigPicture((announcementBitmap))
                )
            }
        } else {
            notification.setStyle(NotificationCompat.BigTextStyle().bigText(body))
        }
        notification.setTicker(
            applicationContext.getString(
                R.string.app_name
            )
        )
        notification.setWhen(System.currentTimeMillis())
        notification.setContentText(body)
        notification.setContentTitle(title)
        notification.setAutoCancel(true)
        // Below O the builder carries the sound itself; from O the channel's sound applies and
        // builder sound settings are ignored.
        if (SDK_INT < O) {
            var alarmSound: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            if (!sound.equals("", ignoreCase = true)) {
                alarmSound =
                    Uri.parse("android.resource://" + applicationContext.packageName + "/raw/" + sound)
            }
            // The voice key hands the message text to the text-to-speech service in place of a
            // tone.
            if (sound.equals(VOICE_NOTIFICATION_KEY, ignoreCase = true)) {
                val voiceServiceIntent =
                    Intent(this, NotificationTextToSpeechService::class.java)
                voiceServiceIntent.putExtra("voiceSoundData", voiceMessage)
                startService(voiceServiceIntent)
            } else if (helper.isSound() && !sound.equals(
                    "no sound",
                    ignoreCase = true
                )
            ) notification.setSound(alarmSound)
        }
        if (SDK_INT < O) {
            notification.setPriority(NotificationCompat.PRIORITY_HIGH)
        }
        // Vibration follows the user's session setting; from O the channel's vibration flag set in
        // createChannels applies.
        if (helper.isVibrate()) {
            notification.setVibrate(ls)
        }
        notification.setContentIntent(contentIntent)
        notification.setGroupSummary(true)
        return notification
    }

    /** Create the channel base on sound  */
    @TargetApi(Build.VERSION_CODES.O)
    fun createChannels(
        sound: String,
        voiceMessage: String,
        helper: SessionHelper
    ) {
        var mChannel: NotificationChannel? = null
        // The id and visible name are both the sound string. Android applies the sound, lights and
        // vibration set below only when a channel with that id is first created.
        mChannel = NotificationChannel(
            sound,
            sound,
            NotificationManager.IMPORTANCE_HIGH
        )
        var alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (!sound.equals("", ignoreCase = true)) {
            alarmSound =
                Uri.parse("android.resource://" + applicationContext.packageName + "/raw/" + sound)
        }
        if (SDK_INT >= O) {
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            // The sound is attached only when the user has sound enabled and the sound name is not
            // "no sound"; otherwise the channel is silent.
            if (helper.isSound() && !sound.equals(
                    "no sound",
                    ignoreCase = true
                )
            ) mChannel.setSound(alarmSound, audioAttributes)
            else mChannel.setSound(null, null)
        }
        // From O the voice service is started here, when the channel is created, and not in the
        // pre-O builder path.
        if (sound.equals(VOICE_NOTIFICATION_KEY, ignoreCase = true)) {
            val voiceServiceIntent =
                Intent(this, NotificationTextToSpeechService::class.java)
            voiceServiceIntent.putExtra("voiceSoundData", voiceMessage)
            startService(voiceServiceIntent)
        }
        mChannel.enableLights(true)
        mChannel.enableVibration(helper.isVibrate())
        mChannel.lightColor = Color.GREEN
        // Private visibility hides the content on a secure lock screen.
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        manager?.createNotificationChannel(mChannel)
    }

    companion object {
        /**
         * Channel id used by the parking notice and, below O, by the full-screen parking builder.
         */
        const val ANDROID_CHANNEL_ID = "com.vts.suvidhalivegpstracker.vts.ANDROID"
        /**
         * Sound name that selects spoken playback of the message instead of a tone.
         */
        const val VOICE_NOTIFICATION_KEY = "Voice Notification"
    }

    /**
     * Builds but does not post the notice. It always uses the default notification tone and the
     * fixed vibration pattern, whatever the user's sound and vibration settings.
     */
    fun getParkingNotification(body: String): NotificationCompat.Builder {
        val notification =
            NotificationCompat.Builder(applicationContext, ANDROID_CHANNEL_ID)
        val ls = longArrayOf(500, 500, 500, 500, 500)
        notification.setSmallIcon(R.mipmap.ic_launcher)
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notification.setTicker("" + applicationContext.getString(R.string.app_name))
        notification.setWhen(System.currentTimeMillis())
        notification.setContentText(body)
        notification.setContentTitle(applicationContext.getString(R.string.parking_violation))
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notification.priority = NotificationCompat.PRIORITY_HIGH
        }
        notification.setSound(sound)
        notification.setVibrate(ls)
        notification.setGroupSummary(true)
        notification.setAutoCancel(true)
        return notification
    }

    /**
     * Removes every notification this app has posted.
     */
    fun cancelAllNotification() {
        manager?.cancelAll()
    }

    /**
     * On Android 10 and above posts a full-screen parking violation notification,
     * otherwise opens the parking violation screen directly.
     */
    private fun startActivityForNotification(vehicleId: Int, vehicleNo: String, body: String) {
        val uri = Uri.parse("android.resource://" + packageName + "/2131820565")
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The full-screen notification path runs from Q on; older versions start the parking
        // screen directly.
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            val builder: NotificationCompat.Builder
            if (SDK_INT >= O) {
                val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build()
                val channelId = "com.vts.suvidhalivegpstracker.vts_parking_notification_id"
                val channelName = "com.vts.suvidhalivegpstracker.vts_parking_notification_name"
                // The channel is created only if it is missing, so the alarm sound and attributes
                // take effect only on that first creation.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    val channel = NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    channel.setSound(uri, audioAttributes)
                    notificationManager.createNotificationChannel(channel)
                }
                builder = NotificationCompat.Builder(this, channelId)
            } else {
                builder = NotificationCompat.Builder(this, ANDROID_CHANNEL_ID)
            }
            val myBitmapMap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            builder.setSmallIcon(R.drawable.ic_bell_notification)
                .setContentTitle(getString(R.string.app_name))
                .setAutoCancel(true)
                .setContentTitle(applicationContext.getString(R.string.parking_violation))
                .setLargeIcon(myBitmapMap)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            // The full-screen intent with the call category lets the parking screen open over the
            // lock screen. Ongoing keeps the notification from being swiped away.
            builder.setFullScreenIntent(openParkingViolationScreen(vehicleId, vehicleNo), true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(true)
                .setOngoing(true)
            val notification: Notification = builder.build()
            // The current time truncated to Int serves as the id, so successive violations post
            // separately instead of replacing each other.
            notificationManager.notify(System.currentTimeMillis().toInt(), notification)
        } else {
            // NEW_TASK is required because the activity is started from a non-activity context.
            startActivity(
                Intent(this, ParkingViolationActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("parking_vehicle_id", vehicleId)
                    .putExtra("parking_vehicle_number", vehicleNo)
            )
        }
    }

    /**
     * Builds the same alert-screen tap target as the default path, with the
     * openFromNotificationBar flag set.
     */
    private fun openAlertScreen(): PendingIntent {
        val intentAlertActivity = Intent(this, AlertActivity::class.java)
        intentAlertActivity.putExtra("openFromNotificationBar", true)
        return PendingIntent.getActivity(
            this,
            0,
            intentAlertActivity,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means the newest violation's vehicle extras replace
     * older ones on pending intents for this screen.
     */
    private fun openParkingViolationScreen(vehicleId: Int, vehicleNo: String): PendingIntent {
        val intentAlertActivity = Intent(this, ParkingViolationActivity::class.java)
        intentAlertActivity.putExtra("parking_vehicle_id", vehicleId)
        intentAlertActivity.putExtra("parking_vehicle_number", vehicleNo)
        return PendingIntent.getActivity(
            this,
            0,
            intentAlertActivity,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Runs on a new IO scope without waiting for it. The vehicle is marked as violating by passing
     * a one-element id list with true to the DAO.
     */
    private fun updateParkingViolationData(vehicleId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val notificationList: ArrayList<Int> = ArrayList()
            notificationList.add(vehicleId)
            AppDatabase.getDatabase(this@NotificationUtils)
                .getParkingObjectDetailDao()
                .updateObjectViolateStatus(notificationList, true)
        }
    }
}
