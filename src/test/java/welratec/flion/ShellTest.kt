/*
 * Drives the app's main screens end to end under Robolectric: each test logs in through TestApp,
 * moves by the drawer, a tile, a tapped row or a push, then checks the screen, toast, started
 * intent, posted notification or stored preference that results. The private helpers share one
 * pattern. screen reads whatever fragment sits in R.id.container, and tapRow forces a layout so
 * that rows exist before a click. started takes the next launched intent, push hands a data bundle
 * straight to the messaging service, and notifications reads back what the notification manager
 * holds. Results that arrive later are awaited with waitUntil or settle rather than asserted at
 * once.
 */
package welratec.flion

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import welratec.flion.TestApp.lastToast
import welratec.flion.TestApp.rows
import welratec.flion.TestApp.settle
import welratec.flion.TestApp.waitUntil
import welratec.flion.extra.Constants
import welratec.flion.extra.SessionHelper
import welratec.flion.fcm.FirebaseMessegingReceiver
import welratec.flion.fcm.NotificationTextToSpeechService
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.ui.activity.AnnouncementsActivity
import welratec.flion.ui.activity.ContactUsActivity
import welratec.flion.ui.activity.LoginActivity
import welratec.flion.ui.activity.ImmobilizeActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.ui.activity.PrivacyPolicyActivity
import welratec.flion.ui.fragments.SettingsFragment
import welratec.flion.ui.fragments.VehicleList
import welratec.flion.ui.fragments.dashboard.Dashboard
import welratec.flion.ui.fragments.tracking.SingleVehicleActivity
import welratec.flion.widget.VehicleInfoDialog

/** Dashboard, vehicle list, alert history, push, announcements, settings and support (J07, J08, J27-J29, J43-J46). */
@RunWith(RobolectricTestRunner::class)
class ShellTest : AppTest() {
    /**
     * Callers cast the result to the screen they expect, so a wrong navigation shows up as a
     * failed cast.
     */
    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    /** Lays [rv] out so its rows exist, and taps row [i]. */
    private fun tapRow(rv: RecyclerView, i: Int) {
        // A RecyclerView that was never measured and laid out has no child views, so getChildAt
        // would return null. The fixed 1080 by 8000 frame is tall enough to bind every row index
        // the tests tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        // The child index equals the adapter position only because nothing has scrolled since the
        // layout above.
        rv.getChildAt(i).performClick()
        // The click's follow-on work gets time to run before the caller looks for dialogs or
        // started activities.
        settle(300)
    }

    /**
     * Activity launches are checked first, then launches on the application context, since a start
     * can go through either. Each call consumes the intent it returns, so the next call sees the
     * next launch, and null means neither holds one.
     */
    private fun started(from: android.app.Activity): Intent? =
        shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * The real service is created and its onMessageReceived runs on a RemoteMessage built only
     * from data pairs, the same path a delivered data push takes.
     */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(FirebaseMessegingReceiver::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
    }

    /**
     * The push tests expect either exactly one posted notification or none.
     */
    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun dashboardCountsOpenTheFilteredListAndAlerts() {
        val main = TestApp.login()
        TestApp.drawer(main, "Dashboard")
        val dashboard = screen(main) as Dashboard
        // Tile text has the form count, newline, label. The total must reach 6 before the running
        // tile is checked for exactly one.
        waitUntil { dashboard.binding.tvTotal.text.startsWith("6\n") }
        assertTrue(dashboard.binding.tvRunning.text.toString() == "1\n" + main.getString(R.string.running))
        // Tapping a tile replaces the dashboard with a VehicleList whose arguments carry the
        // status under Constants.STATUS. With one running vehicle, that list binds one row.
        dashboard.binding.cvRunning.performClick()
        settle()
        val list = screen(main) as VehicleList
        assertEquals("RUNNING", list.requireArguments().getString(Constants.STATUS))
        waitUntil { rows(list.binding.rvList) == 1 }

        // Back must bring a Dashboard back into the container, so it is looked up again instead of
        // reusing the earlier reference.
        main.onBackPressed()
        settle()
        val again = screen(main) as Dashboard
        // The alert badge is awaited before the alert icon is tapped, and the tap must start
        // AlertActivity.
        waitUntil { again.binding.tvDasAlert.visibility == View.VISIBLE }
        again.binding.imgAlert.performClick()
        assertEquals(AlertActivity::class.java.name, started(main)?.component?.className)
    }

    @Test
    fun dashboardZeroTileOnlyToasts() {
        val main = TestApp.login("fleet", "fleet123")
        val dashboard = screen(main) as Dashboard
        // For this account the inactive count is zero. Tapping that tile must only toast
        // no_data_available, and the Dashboard is checked again after settle so that a delayed
        // navigation would still be caught.
        waitUntil { dashboard.binding.tvInactive.text.startsWith("0\n") }
        dashboard.binding.cvInactive.performClick()
        assertEquals(main.getString(R.string.no_data_available), lastToast())
        settle()
        assertTrue(screen(main) is Dashboard)
    }

    /**
     * The unfiltered list is opened and awaited until all six vehicles are bound, so filter checks
     * start from the full count.
     */
    private fun vehicleList(main: MainActivity): VehicleList {
        TestApp.drawer(main, "Vehicle Status")
        return (screen(main) as VehicleList).also { l -> waitUntil { rows(l.binding.rvList) == 6 } }
    }

    /** Taps the first row, then [action] on the vehicle sheet that opens. */
    private fun sheetAction(list: VehicleList, action: Int) {
        // VehicleInfoDialog must be shown in the list's parent fragment manager under the tag
        // "TAG"; requireDialog throws if the fragment has no dialog yet.
        tapRow(list.binding.rvList, 0)
        val sheet = (list.parentFragmentManager.findFragmentByTag("TAG") as VehicleInfoDialog).requireDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(action).performClick()
        settle(300)
    }

    @Test
    fun vehicleListFiltersByStatusAndSorts() {
        val list = vehicleList(TestApp.login())
        // Stopped leaves two of the six rows and All restores six. tvShort then sorts the
        // adapter's list by vehicle number ignoring case, checked by comparing the list with its
        // own case-insensitive sort.
        list.binding.fabStopped.performClick()
        waitUntil { rows(list.binding.rvList) == 2 }
        list.binding.fabAll.performClick()
        waitUntil { rows(list.binding.rvList) == 6 }
        list.binding.tvShort.performClick()
        assertEquals("Sorting applied", lastToast())
        val numbers = (list.binding.rvList.adapter as welratec.flion.adapter.VehicleListAdapter).all.map { it.vehicleNumber }
        assertEquals(numbers.sortedBy { it.lowercase() }, numbers)
    }

    @Test
    fun vehicleSheetOpensLiveMapDialerRouteAndLock() {
        val main = TestApp.login()
        val list = vehicleList(main)
        // Each sheetAction reopens the sheet on row 0. Because started consumes the intent it
        // reads, one action's launch is never mistaken for the next one's. The dial intent is
        // awaited, not asserted directly.
        sheetAction(list, R.id.tv_live_map)
        assertEquals(SingleVehicleActivity::class.java.name, started(main)?.component?.className)
        sheetAction(list, R.id.tv_dialer)
        waitUntil { started(main)?.action == Intent.ACTION_DIAL }
        sheetAction(list, R.id.tv_route)
        assertEquals(PlayBackActivity::class.java.name, started(main)?.component?.className)

        // The lock action depends on the vehicle in row 0. For the single inactive vehicle it only
        // toasts that no port is attached, while for the single running vehicle it starts
        // ImmobilizeActivity.
        list.binding.fabInactive.performClick()
        waitUntil { rows(list.binding.rvList) == 1 }
        sheetAction(list, R.id.tv_lock)
        waitUntil { lastToast() == "Immobilize or Security port not attach" }
        list.binding.fabRunning.performClick()
        waitUntil { rows(list.binding.rvList) == 1 }
        sheetAction(list, R.id.tv_lock)
        waitUntil { started(main)?.component?.className == ImmobilizeActivity::class.java.name }
    }

    @Test
    fun vehicleSheetRebuiltAfterRotationClosesOnATap() {
        val main = TestApp.login()
        val sheet = VehicleInfoDialog.newInstance("GJ01AB1234")                 // as Android rebuilds it after a rotation: no listener
        sheet.show(main.supportFragmentManager, "TAG")
        settle(300)
        // A sheet created by newInstance alone must still close when an action is tapped. isAdded
        // being false after settle shows the fragment was removed, not left showing.
        sheet.requireDialog().findViewById<View>(R.id.tv_route).performClick()
        settle(300)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun alertHistoryListsSearchesAndChecksTheRange() {
        val main = TestApp.login()
        TestApp.drawer(main, "Alerts")
        val alerts = TestApp.next(main, AlertActivity::class.java)
        settle()
        alerts.calFrom.timeInMillis = alerts.calTo.timeInMillis - 2 * 86_400_000L   // today alone may hold one alert
        alerts.binding.btnApply.performClick()
        // The count after Apply is kept so that clearing the search can be checked to restore
        // exactly that list.
        waitUntil { rows(alerts.binding.rvNotification) > 1 }
        val all = rows(alerts.binding.rvNotification)
        // A query that matches nothing must empty the list and show tvNoData.
        alerts.binding.edSearch.setText("no such place")
        waitUntil { alerts.binding.tvNoData.visibility == View.VISIBLE }
        assertEquals(0, rows(alerts.binding.rvNotification))
        alerts.binding.edSearch.setText("")
        waitUntil { rows(alerts.binding.rvNotification) == all }

        // The range checks run on Apply. To set two hours before From fails the order check. To
        // set nine days after From (9 × 86,400,000 ms) fails the seven-day limit. To set 30
        // minutes before From fails the order check too, so that rejection does not need a gap of
        // a whole hour.
        alerts.calTo.timeInMillis = alerts.calFrom.timeInMillis - 2 * 3600_000L
        alerts.binding.btnApply.performClick()
        assertEquals("To Date : Must be greater than From Date", lastToast())
        alerts.calTo.timeInMillis = alerts.calFrom.timeInMillis + 9 * 86_400_000L
        alerts.binding.btnApply.performClick()
        assertEquals("Date difference not allowed more than 7 day", lastToast())
        alerts.calTo.timeInMillis = alerts.calFrom.timeInMillis - 30 * 60_000L   // under an hour before From
        alerts.binding.btnApply.performClick()
        assertEquals("To Date : Must be greater than From Date", lastToast())
    }

    @Test
    fun alertPushPostsANotificationThatOpensAlerts() {
        TestApp.login()
        // With sound "Voice Notification", the service posts one notification whose tap opens
        // AlertActivity for alert_type 3. It also starts NotificationTextToSpeechService with
        // voice_msg in the "voiceSoundData" extra.
        push("title" to "Overspeed", "body" to "GJ01AB1234 crossed 80 km/h", "alert_type" to "3", "sound" to "Voice Notification",
            "voice_msg" to "Van 1 is over speed")
        val posted = notifications().single()
        assertEquals("Overspeed", shadowOf(posted).contentTitle)
        assertEquals(AlertActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
        val voice = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(NotificationTextToSpeechService::class.java.name, voice.component?.className)
        assertEquals("Van 1 is over speed", voice.getStringExtra("voiceSoundData"))
        // The speech service is built from the captured intent and started twice. The second start
        // must shut down the first TextToSpeech engine and make a new one. That engine speaks only
        // after the test delivers onInit(SUCCESS) itself. Once the main looper idles, the service
        // must have stopped itself.
        val speaker = Robolectric.buildService(NotificationTextToSpeechService::class.java, voice).create().startCommand(0, 1)
        val first = ShadowTextToSpeech.getLastTextToSpeechInstance()
        speaker.startCommand(0, 2)   // the next alert's voice
        assertTrue(shadowOf(first).isShutdown)
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Van 1 is over speed", engine.lastSpokenText)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(speaker.get()).isStoppedBySelf)
    }

    @Test
    fun pushIsDroppedWhenNotificationsAreOffOrTheDataIsBad() {
        val main = TestApp.login()
        // The bad push is sent while notifications are still on, so its drop comes from the
        // non-numeric alert_type alone. The second push is dropped because
        // notificationSwitchState(false) turned notifications off. Neither may post anything.
        push("title" to "Bad", "alert_type" to "x")
        SessionHelper.getInstance(main).notificationSwitchState(false)
        push("title" to "Off", "alert_type" to "3")
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun announcementPushOpensTheInboxNewestFirstAndMarksRead() {
        TestApp.login("fleet", "fleet123")
        // alert_type 1 makes the notification's tap intent target AnnouncementsActivity, and the
        // inbox is launched from that same intent.
        push("title" to "Announcement", "body" to "Service centre closed on Friday", "alert_type" to "1")
        val tap = shadowOf(notifications().single().contentIntent).savedIntent
        assertEquals(AnnouncementsActivity::class.java.name, tap.component?.className)
        val inbox = Robolectric.buildActivity(AnnouncementsActivity::class.java, tap).setup().get()
        waitUntil { rows(inbox.binding.rvAnnouncement) > 1 }
        val adapter = inbox.binding.rvAnnouncement.adapter as welratec.flion.adapter.AnnouncementAdapter
        // Announcements must be ordered by millis, newest first.
        val millis = adapter.all.map { it.millis }
        assertEquals(millis.sortedDescending(), millis)
        // The first unread entry is tapped. A second activity built from the same intent must show
        // it as read, so the read flag outlives the first activity.
        val unread = adapter.all.indexOfFirst { !it.read }
        tapRow(inbox.binding.rvAnnouncement, unread)
        waitUntil { adapter.all[unread].read }
        val again = Robolectric.buildActivity(AnnouncementsActivity::class.java, tap).setup().get()
        waitUntil { rows(again.binding.rvAnnouncement) > 1 }
        assertTrue((again.binding.rvAnnouncement.adapter as welratec.flion.adapter.AnnouncementAdapter).all[unread].read)
    }

    private fun settings(main: MainActivity): SettingsFragment {
        TestApp.drawer(main, "Settings")
        return screen(main) as SettingsFragment
    }

    /**
     * Row 0 opens the password dialog. getLatestDialog returns the most recently shown dialog, so
     * each call fills and saves the dialog that this tap opened.
     */
    private fun passwordDialog(s: SettingsFragment, old: String, new: String, again: String): Dialog {
        tapRow(s.binding.rvSettings, 0)
        val d = ShadowDialog.getLatestDialog() as Dialog
        d.findViewById<EditText>(R.id.et_old_password).setText(old)
        d.findViewById<EditText>(R.id.et_new_password).setText(new)
        d.findViewById<EditText>(R.id.et_re_type_password).setText(again)
        d.findViewById<View>(R.id.btn_save_pass).performClick()
        return d
    }

    @Test
    fun changePasswordReturnsToLogin() {
        val main = TestApp.login("fleet", "fleet123")
        // Success must toast, start LoginActivity, finish main and clear the session's logged-in
        // flag.
        passwordDialog(settings(main), "fleet123", "fleet456", "fleet456")
        waitUntil { lastToast() == main.getString(R.string.password_change_successfully) }
        assertEquals(LoginActivity::class.java.name, started(main)?.component?.className)
        assertTrue(main.isFinishing)
        assertFalse(SessionHelper.getInstance(main).isLogIn)
    }

    @Test
    fun changePasswordErrors() {
        val main = TestApp.login("fleet", "fleet123")
        val s = settings(main)
        // Empty fields are reported in order: old, new, retype. "fleet456 " against "fleet456"
        // must count as a mismatch, so the values are compared untrimmed. Only the wrong old
        // password is reported later, hence waitUntil, and the user stays logged in.
        passwordDialog(s, "", "", "")
        assertEquals(main.getString(R.string.please_enter_old_password), lastToast())
        passwordDialog(s, "fleet123", "", "")
        assertEquals(main.getString(R.string.please_enter_new_password), lastToast())
        passwordDialog(s, "fleet123", "fleet456", "")
        assertEquals(main.getString(R.string.please_retype_new_password), lastToast())
        passwordDialog(s, "fleet123", "fleet456 ", "fleet456")
        assertEquals(main.getString(R.string.retype_password_doesn_match), lastToast())
        passwordDialog(s, "fleet123", "fleet456", "fleet789")
        assertEquals(main.getString(R.string.retype_password_doesn_match), lastToast())
        passwordDialog(s, "wrong", "fleet456", "fleet456")
        waitUntil { lastToast() == "Old password does not match" }
        assertTrue(SessionHelper.getInstance(main).isLogIn)
    }

    @Test
    fun notificationAndMapPreferencesAreStored() {
        val main = TestApp.login()
        val helper = SessionHelper.getInstance(main)
        val s = settings(main)
        tapRow(s.binding.rvSettings, 1)
        val d = ShadowDialog.getLatestDialog() as Dialog
        // Vibrate off is stored at once. Notifications off also clears sound and disables the
        // sound switch. Turning notifications back on restores sound and vibrate to true,
        // including the vibrate setting switched off just before.
        d.findViewById<CompoundButton>(R.id.sw_vibrate).performClick()
        assertFalse(helper.isVibrate())
        d.findViewById<CompoundButton>(R.id.sw_notification).performClick()
        assertFalse(helper.switchState)
        assertFalse(helper.isSound())
        assertFalse(d.findViewById<CompoundButton>(R.id.sw_sound).isEnabled)
        d.findViewById<CompoundButton>(R.id.sw_notification).performClick()
        assertTrue(helper.switchState && helper.isSound() && helper.isVibrate())

        // Row 2 opens the map dialog. Traffic starts unchecked, and one click stores it as
        // enabled.
        tapRow(s.binding.rvSettings, 2)
        val map = ShadowDialog.getLatestDialog() as Dialog
        val traffic = map.findViewById<CompoundButton>(R.id.chk_traffic)
        assertFalse(traffic.isChecked)
        traffic.performClick()
        assertTrue(helper.isTrafficLayerEnable())
    }

    @Test
    fun privacyPolicyLoadsThePolicyPage() {
        val main = TestApp.login()
        // Row 3 opens PrivacyPolicyActivity, whose WebView loads Constants.URL_PRIVACY_POLICY.
        // That constant is the first SERVER_URL_ARRAY entry followed by "privacy-policy".
        tapRow(settings(main).binding.rvSettings, 3)
        val policy = TestApp.next(main, PrivacyPolicyActivity::class.java)
        assertEquals(Constants.URL_PRIVACY_POLICY, shadowOf(policy.binding.webView).lastLoadedUrl)
        assertEquals(BuildConfig.SERVER_URL_ARRAY[0] + "privacy-policy", Constants.URL_PRIVACY_POLICY)
    }

    @Test
    fun contactUsShowsSupportAndStartsIntents() {
        val main = TestApp.login()
        TestApp.drawer(main, "Contact Us")
        val contact = TestApp.next(main, ContactUsActivity::class.java)
        assertEquals("Fleet Support Desk", contact.binding.tvSupportPersonName.text.toString())
        assertEquals("support@fleet.example", contact.binding.tvSupportMailValue.text.toString())
        // Mail starts ACTION_SENDTO and mobile starts ACTION_DIAL, each built from the shown
        // contact details. The messaging option only toasts until its package is registered with
        // the shadow package manager, and then it starts a send link for the same number.
        contact.binding.viewMailClick.performClick()
        started(contact)!!.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:support@fleet.example", it.dataString) }
        contact.binding.viewMobileClick.performClick()
        started(contact)!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+910000000001", it.dataString) }
        contact.binding.viewWhatsAppClick.performClick()
        assertEquals("WhatApp not installed", lastToast())
        shadowOf(contact.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.whatsapp" })
        contact.binding.viewWhatsAppClick.performClick()
        assertEquals("http://api.whatsapp.com/send?phone=+910000000001", started(contact)!!.dataString)

        // The profile tap shows a full-screen image panel. Back first hides that panel instead of
        // finishing the activity.
        contact.binding.ivSupportPersonProfile.performClick()
        assertEquals(View.VISIBLE, contact.binding.panelImageFullScreen.visibility)
        contact.onBackPressed()
        assertEquals(View.GONE, contact.binding.panelImageFullScreen.visibility)
        assertFalse(contact.isFinishing)
    }
}
