/*
 * Robolectric tests that log in through TestApp, open the alert-definition and announcement
 * screens from the drawer, and drive them as a user would: tapping table rows, picking from
 * selection dialogs, setting dates and times, and pressing menu items. They then check toasts,
 * dialog texts and table rows. The private helpers force a measure and layout on lists so that
 * their row views exist before a tap, and back hands a finished form's result to MainActivity by
 * hand. Each list is expected to start with two entries, and every asynchronous load is awaited
 * with waitUntil.
 */
package welratec.flion

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import com.welratec.report.detail.componentes.ReportDetailTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.interfaces.ITableData
import java.io.File
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import welratec.flion.TestApp.lastToast
import welratec.flion.TestApp.settle
import welratec.flion.TestApp.waitUntil
import welratec.flion.models.AddAlertOverViewItem
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.ui.activity.AddAlertActivity
import welratec.flion.ui.activity.AddAnnouncementActivityNew
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.fragments.AddAlertOverViewFragment
import welratec.flion.ui.fragments.AnnouncementOverViewFragment
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.SingleSelectionDialog
import welratec.flion.widget.dialog.AddDataDialog
import welratec.flion.widget.dialog.FilterDialogAddAlert
import welratec.flion.widget.dialog.FilterDialogAnnouncementPriority

/** Alert definitions and announcements (J39-J42) and the checks they rest on. */
class AlertsTest : AppTest() {
    /**
     * The fragment in the main container, which is the screen the drawer last opened.
     */
    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Because of erasure the cast cannot check T. A wrong T shows up only as a ClassCastException
     * when an item is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ITableData> table(f: FixTableLayout) = f.binding.recyclerView.adapter as BaseTableAdapter<T>

    private fun menu(main: MainActivity) = main.findViewById<Toolbar>(R.id.toolbar).menu

    /** Lays [rv] out so its rows exist, and taps row [i]. */
    private fun tapRow(rv: RecyclerView, i: Int) {
        // An exact 1080 by 8000 size lays the list out from its top, so child i is adapter row i
        // as long as that many rows fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        rv.getChildAt(i).performClick()
        // Lets work posted by the click handler run before the caller checks the result.
        settle(300)
    }

    /** Picks row [i] of the single-choice dialog that [field]'s tap opens. */
    private fun pick(field: ReportDetailTextView, i: Int) {
        field.valueTextView.performClick()
        // The cast fails the test if the field opened any other kind of dialog.
        tapRow((ShadowDialog.getLatestDialog() as SingleSelectionDialog).binding.rvData, i)
    }

    /** Taps row [i] of the table's left column, as a finger does (the table's own touch handling). */
    private fun tapTableRow(f: FixTableLayout, i: Int) {
        val rv = f.binding.leftViews
        // Only the left column list is measured and laid out here, which gives its rows real
        // bounds to aim a touch at.
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 400, 4000)
        val row = rv.getChildAt(i)
        val x = row.left + row.width / 2f; val y = row.top + row.height / 2f
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // not a double tap
        // A down and an up 50 ms apart at the same point, dispatched to the list itself, go
        // through its own touch handling as one short tap. performClick would bypass that
        // handling.
        val t0 = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle(300)
    }

    /** Hands the finished form's result back to the list, as Android does. */
    private fun back(main: MainActivity, form: Activity) {
        waitUntil { form.isFinishing }
        // Robolectric does not deliver activity results by itself, so the form's start intent,
        // result code and data are fed to MainActivity here.
        shadowOf(main).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }

    /**
     * Reads the message text of the newest platform AlertDialog. The !! fails the test when that
     * dialog has no message view.
     */
    private fun dialogText(): String =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The laid-out row [i] of the table's grid. */
    private fun tableRow(f: FixTableLayout, i: Int): ViewGroup {
        val rv = f.binding.recyclerView
        // 4000 px in each direction, so wide grid rows get all their cells laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 4000, 4000)
        return rv.getChildAt(i) as ViewGroup
    }

    /**
     * Depth-first, parent before children: the view itself, then each child's subtree in child
     * order.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** Ticks rows [rows] of the multi-choice dialog that [field]'s tap opens, and applies. */
    private fun choose(field: ReportDetailTextView, vararg rows: Int) {
        field.valueTextView.performClick()
        val d = ShadowDialog.getLatestDialog() as MultiSelectionDialog
        // Each tap toggles one row, so a row listed twice ends up unticked.
        rows.forEach { tapRow(d.binding.rvData, it) }
        d.binding.toolbar.toolbar.menu.performIdentifierAction(R.id.menu_apply, 0)
    }

    /** Picks [day] in the date dialog that [field]'s tap opens. */
    private fun date(field: ReportDetailTextView, day: Calendar) {
        field.valueTextView.performClick()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        // The date dialog is a plain AlertDialog, so its DatePicker is found by walking the view
        // tree. Calendar.DATE is the day of the month.
        all(d.window!!.decorView).filterIsInstance<DatePicker>().first()
            .updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DATE])
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the field update posted by the positive button land before the next step.
        settle(200)
    }

    private fun time(field: ReportDetailTextView, h: Int) {
        field.valueTextView.performClick()
        val d = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Sets the time to h o'clock exactly. Unlike date, no settle follows.
        d.updateTime(h, 0)
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun alertDefinitionTableSortsSearchesAndFilters() {
        // Each test starts from a fresh login and opens its screen through the drawer by its
        // title.
        val main = TestApp.login()
        TestApp.drawer(main, "Alert Definitions")
        val list = screen(main) as AddAlertOverViewFragment
        val t = table<AddAlertOverViewItem>(list.binding.fixTableLayout)
        // The table fills asynchronously; the test relies on the data holding exactly two alerts.
        waitUntil { t.itemCount == 2 }
        assertEquals(listOf("Van overspeed", "Trucks at the estate"), t.getItemData().map { it.alertName })
        // sort by the name column
        ((list.binding.fixTableLayout.binding.titleView.getChildAt(0) as LinearLayout).getChildAt(0)).performClick()
        // One click on the first header sorts ascending by name. "T" comes before "V", so the two
        // rows swap.
        assertEquals("Trucks at the estate", t.getItemAtPosition(0).alertName)
        // search by name
        (menu(main).findItem(R.id.menu_search).actionView as MySearchViewTable).setQuery("van", false)
        // Lower-case "van" still finds "Van overspeed", so the search ignores case.
        waitUntil { t.itemCount == 1 }
        assertEquals("Overspeed", t.getItemAtPosition(0).alertType)
        (menu(main).findItem(R.id.menu_search).actionView as MySearchViewTable).setQuery("", false)
        // An empty query brings both rows back.
        waitUntil { t.itemCount == 2 }

        // filter: every type off -> refused; then Geofence in only
        menu(main).performIdentifierAction(R.id.menu_filter, 0)
        val filter = ShadowDialog.getLatestDialog() as FilterDialogAddAlert
        val rv = filter.binding.recyclerFilterAlert
        tapRow(rv, 0)   // "All" off
        // With no alert type ticked, apply is refused with a toast.
        filter.binding.toolbar.toolbar.menu.performIdentifierAction(R.id.menu_apply, 0)
        assertEquals(main.getString(R.string.please_select_alert_type), lastToast())
        tapRow(rv, 2)   // Geofence in
        filter.binding.toolbar.toolbar.menu.performIdentifierAction(R.id.menu_apply, 0)
        // Only the geofence alert is left.
        waitUntil { t.itemCount == 1 }
        assertEquals("Trucks at the estate", t.getItemAtPosition(0).alertName)
    }

    @Test
    fun alertCreateEditDelete() {
        val main = TestApp.login()
        TestApp.drawer(main, "Alert Definitions")
        val list = screen(main) as AddAlertOverViewFragment
        val t = table<AddAlertOverViewItem>(list.binding.fixTableLayout)
        waitUntil { t.itemCount == 2 }
        menu(main).performIdentifierAction(R.id.menu_add, 0)
        // The add menu starts AddAlertActivity, which is returned here once it is running.
        val add = TestApp.next(main, AddAlertActivity::class.java)
        val b = add.binding
        // The form loads its defaults asynchronously, so the checks below wait for them first.
        waitUntil { b.rdTvAlertType.valueText == "Overspeed" && b.rdTvObject.valueText == "All" }
        assertEquals("City Logistics", b.rdTvCompany.valueText)
        shadowOf(add).clickMenuItem(R.id.menu_save)
        // With everything else at its defaults, the first missing field reported is the name.
        assertEquals(add.getString(R.string.please_enter_alert_name), lastToast())
        b.rdEtAlertName.valueText = "Bus overspeed"
        b.panelOverSpeed.rdEtValueOverSpeed.valueText = "70"
        b.panelOverSpeed.rdEtValueOverSpeedMinutes.valueText = "30"
        // The message text is built from the type and the threshold: "Overspeed" + "Greater than"
        // + 70. The 30 minutes do not appear in it.
        assertEquals("Overspeed Greater than 70", b.rdEtText.valueText)
        b.rdChkAction.setCheckBoxStatus(2, true)
        // Ticking action index 2 (notification) shows the notification receivers field.
        assertEquals(View.VISIBLE, b.rdTvNotification.visibility)
        shadowOf(add).clickMenuItem(R.id.menu_save)
        // an overspeed alert for these objects exists already
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue(dialogText().startsWith("Alert \"Van overspeed\" already covers"))
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()

        pick(b.rdTvAlertType, 3)   // Ignition
        // Switching the type to Ignition takes the form out of the overspeed clash.
        assertEquals("Ignition", b.rdTvAlertType.valueText)
        b.rdEtAlertName.valueText = "Ignition watch"
        b.rdChkAction.setCheckBoxStatus(0, true)   // SMS: needs a number
        shadowOf(add).clickMenuItem(R.id.menu_save)
        assertEquals(add.getString(R.string.please_enter_mobile_number), lastToast())
        b.rdTvSms.valueTextView.performClick()
        val sms = ShadowDialog.getLatestDialog() as AddDataDialog
        sms.binding.searchDataDialog.setQuery("12", false)
        sms.binding.btnAdd.performClick()
        // Two digits are rejected, because a number must have 10 to 15 digits.
        assertEquals(add.getString(R.string.mobile_number_must_be_between_10_to_15), lastToast())
        sms.binding.searchDataDialog.setQuery("9800000200", false)
        sms.binding.btnAdd.performClick()
        // Apply copies the added number into the SMS field.
        sms.binding.toolbar.toolbar.menu.performIdentifierAction(R.id.menu_apply, 0)
        assertEquals("9800000200", b.rdTvSms.valueText)
        pick(b.rdNotificationSound, 0)
        // Row 0 of the sound list is Siren.
        assertEquals("Siren", b.rdNotificationSound.valueText)
        shadowOf(add).clickMenuItem(R.id.menu_save)
        back(main, add)
        // Once the form's result has reached the list, the success toast is the latest toast.
        assertEquals(add.getString(R.string.alert_added_successfully), lastToast())
        waitUntil { t.itemCount == 3 }
        // The new alert is appended last, after the two existing ones.
        assertEquals(listOf("Van overspeed", "Trucks at the estate", "Ignition watch"), t.getItemData().map { it.alertName })

        // edit: the saved alert comes back; rename it
        tapTableRow(list.binding.fixTableLayout, 2)
        val edit = TestApp.next(main, AddAlertActivity::class.java)
        // The edit form fills asynchronously, so each loaded value is awaited.
        waitUntil { edit.binding.rdEtAlertName.valueText == "Ignition watch" }
        waitUntil { edit.binding.rdTvNotification.valueText == "All" }
        // Type, objects, SMS number and sound all come back as they were saved.
        assertEquals(listOf("Ignition", "All", "9800000200", "Siren"),
            listOf(edit.binding.rdTvAlertType, edit.binding.rdTvObject, edit.binding.rdTvSms, edit.binding.rdNotificationSound).map { it.valueText })
        edit.binding.rdEtAlertName.valueText = "Ignition check"
        // Row 1 of the sound list is Beep, a second change to the form.
        pick(edit.binding.rdNotificationSound, 1)   // Beep
        edit.onBackPressed()   // changed: the discard dialog offers to save
        assertEquals(edit.getString(R.string.discard_changes_label), dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button saves the edit before the form finishes.
        back(main, edit)
        // The renamed alert keeps its place as the third row.
        waitUntil { t.itemCount == 3 && t.getItemAtPosition(2).alertName == "Ignition check" }

        // delete after the confirmation
        tapTableRow(list.binding.fixTableLayout, 2)
        val del = TestApp.next(main, AddAlertActivity::class.java)
        waitUntil { del.binding.rdEtAlertName.valueText == "Ignition check" }
        // Delete asks for confirmation first; the positive button confirms.
        shadowOf(del).clickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        back(main, del)
        // The table is back to its two original alerts.
        waitUntil { t.itemCount == 2 }
    }

    @Test
    fun announcementListFiltersAndShowsMessageAndReceivers() {
        val main = TestApp.login()
        TestApp.drawer(main, "Announcements")
        val list = screen(main) as AnnouncementOverViewFragment
        val t = table<AnnouncementOverViewItem>(list.binding.fixTableLayout)
        waitUntil { t.itemCount == 2 }
        // Grid row 1 is the second announcement, whose message and receivers icon are used below.
        val row = tableRow(list.binding.fixTableLayout, 1)
        // the message opens in a sheet, its web links live
        all(row).filterIsInstance<TextView>().first { it.text == "New fuel cards are ready at the office." }.performClick()
        // Tapping the message opens the full text in a bottom sheet.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals("New fuel cards are ready at the office.", sheet.findViewById<TextView>(R.id.tvFullMessage)!!.text.toString())
        sheet.dismiss()
        // the receivers icon lists who got it
        all(row).filterIsInstance<ImageView>().first { it.hasOnClickListeners() }.performClick()
        // This is the AndroidX AlertDialog, not the platform one that dialogText reads.
        val receivers = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val names = receivers.findViewById<RecyclerView>(R.id.rvMissingContactList)!!
        // The announcement went to two receivers.
        assertEquals(2, names.adapter!!.itemCount)
        receivers.dismiss()
        // priority filter: high only
        menu(main).performIdentifierAction(R.id.menu_filter, 0)
        val filter = ShadowDialog.getLatestDialog() as FilterDialogAnnouncementPriority
        // Filter row 1 is the high priority.
        tapRow(filter.binding.recyclerFilter, 1)
        filter.binding.toolbar.toolbar.menu.performIdentifierAction(R.id.menu_apply, 0)
        waitUntil { t.itemCount == 1 }
        // Only the high-priority announcement remains.
        assertEquals("high", t.getItemAtPosition(0).priority)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // as the start command: real image decoding
    fun announcementCreateAndReschedule() {
        val main = TestApp.login()
        TestApp.drawer(main, "Announcements")
        val list = screen(main) as AnnouncementOverViewFragment
        val t = table<AnnouncementOverViewItem>(list.binding.fixTableLayout)
        waitUntil { t.itemCount == 2 }
        menu(main).performIdentifierAction(R.id.menu_add, 0)
        val add = TestApp.next(main, AddAnnouncementActivityNew::class.java)
        val b = add.binding
        // The form is ready once its audience field is shown.
        waitUntil { b.rdTvAnnouncementFor.visibility == View.VISIBLE }
        shadowOf(add).clickMenuItem(R.id.menu_save)
        // With nothing filled in, the announcement type is the first check.
        assertEquals(add.getString(R.string.please_select_announcement_type), lastToast())
        pick(b.rdTvAnnouncementFor, 3)   // Company: admin, reseller and company pickers show
        assertEquals("Company", b.rdTvAnnouncementFor.valueText)
        // Row 0 is ticked in the admin, reseller and company pickers, in that order.
        choose(b.rdTvAdmin, 0)
        choose(b.rdTvReseller, 0)
        choose(b.rdTvCompany, 0)
        assertEquals("City Logistics", b.rdTvCompany.valueText)
        choose(b.rdTvSubLevel, 1)   // the admin, who has no mobile number
        b.rdEtMessage.valueText = "Yard closed on Friday, see https://fleet.example/notice"
        b.rdChkVia.setCheckBoxStatus(1, true)   // notification
        b.rdRbPriority.getRadioButton(0).performClick()   // high
        pick(b.rdTvSchedule, 2)   // daily: start and end dates
        shadowOf(add).clickMenuItem(R.id.menu_save)
        // A daily schedule needs an end date, so the save is refused until both dates are set.
        assertEquals(add.getString(R.string.please_select_end_date), lastToast())
        val day = Calendar.getInstance()
        // The start is tomorrow. day is then moved three more days for the end, so with today as
        // day D the range runs from D+1 to D+4.
        day.add(Calendar.DATE, 1)
        date(b.rdTvStartDate, day)
        day.add(Calendar.DATE, 3)
        date(b.rdTvEndDate, day)
        // attachment from the gallery
        b.rdTvAttachment.valueTextView.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        // List item 1 of the attachment chooser launches a gallery pick.
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // An 8 by 8 PNG is written to the cache directory and returned as the gallery result.
        // Encoding it needs the native graphics mode set on this test.
        val png = File(add.cacheDir, "notice.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // Any non-empty value counts: the picked file has filled the field.
        assertTrue(b.rdTvAttachment.valueText.isNotEmpty())
        // then a photo: the camera writes it through the app's FileProvider
        shadowOf(add.application).grantPermissions(Manifest.permission.CAMERA)
        // With the camera permission already granted, item 0 starts the camera intent.
        b.rdTvAttachment.valueTextView.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        val cam = shadowOf(add).nextStartedActivityForResult
        // The camera is told to write to this Uri, and the form reads the photo from it
        // afterwards.
        val out = cam.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", out.scheme)   // getUriForFile found the path covered
        // The test acts as the camera. It writes the PNG bytes to the file with the Uri's last
        // path segment as its name, in the ".Sample App" external files directory.
        File(add.getExternalFilesDir(".Sample App"), out.lastPathSegment!!).writeBytes(png.readBytes())
        // The camera result carries no data, so the form relies on the file it named.
        shadowOf(add).receiveResult(cam.intent, Activity.RESULT_OK, null)
        // The field now shows the photo's file name in place of the gallery file.
        assertEquals(out.lastPathSegment, b.rdTvAttachment.valueText)
        shadowOf(add).clickMenuItem(R.id.menu_save)
        // the admin chosen lacks a contact: confirm to send anyway
        val missing = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Exactly one chosen receiver lacks a contact; the positive button sends anyway.
        assertEquals(1, missing.findViewById<RecyclerView>(R.id.rvMissingContactList)!!.adapter!!.itemCount)
        missing.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        back(main, add)
        waitUntil { t.itemCount == 3 }
        // The last stored announcement object, parsed from the JSON that StandIn.table returns.
        val stored = JsonParser.parseString(StandIn.table("announcements")).asJsonArray.last().asJsonObject
        // The stored attachment matches the name the form shows.
        assertEquals(b.rdTvAttachment.valueText, stored["attachment"].asString)
        val made = t.getItemAtPosition(2)
        // scheduleType is turned into a string for the comparison; 2 is the daily row picked
        // above.
        assertEquals(listOf("high", "notification", "Admin, Reseller, Company", "2"), listOf(made.priority, made.announcementVia, made.receiverUserLevel, "" + made.scheduleType))

        // reschedule from the row's schedule icon: only the dates change
        all(tableRow(list.binding.fixTableLayout, 2)).filterIsInstance<ImageView>().filter { it.hasOnClickListeners() }[1].performClick()
        // The second clickable image in the row opens the form for rescheduling, with the message
        // field hidden.
        val edit = TestApp.next(main, AddAnnouncementActivityNew::class.java)
        assertEquals(View.GONE, edit.binding.rdEtMessage.visibility)
        // The end moves two days past the old end, to D+6 in the example above.
        day.add(Calendar.DATE, 2)
        date(edit.binding.rdTvEndDate, day)
        shadowOf(edit).clickMenuItem(R.id.menu_save)
        back(main, edit)
        // Waits until the third row's end date is later than before.
        waitUntil { t.itemCount == 3 && t.getItemAtPosition(2).endDate > made.endDate }
        // The reschedule leaves the message untouched.
        assertEquals(made.message, t.getItemAtPosition(2).message)
    }

    @Test
    fun alertFormChecks() {
        val main = TestApp.login()
        TestApp.drawer(main, "Alert Definitions")
        menu(main).performIdentifierAction(R.id.menu_add, 0)
        val add = TestApp.next(main, AddAlertActivity::class.java)
        val b = add.binding
        waitUntil { b.rdTvAlertType.valueText == "Overspeed" && b.rdTvObject.valueText == "All" }
        b.rdEtAlertName.valueText = "Braking"
        pick(b.rdTvAlertType, 4)   // Harsh braking: its speed limit is required
        shadowOf(add).clickMenuItem(R.id.menu_save)
        // The missing speed limit is reported as the field's hint rather than as a toast.
        assertEquals(add.getString(R.string.error_speed_limit), b.panelHarshBraking.rdEtSpeedLimit.valueEditText.hint.toString())
        b.panelHarshBraking.rdEtSpeedLimit.valueText = "40"
        time(b.rdTvValidStartTime, 10)
        // An end of 09:00 before a start of 10:00 is refused.
        time(b.rdTvValidEndTime, 9)
        shadowOf(add).clickMenuItem(R.id.menu_save)
        assertEquals(add.getString(R.string.to_time_cant_smaller_from_time), lastToast())
        // Action index 1 is email.
        b.rdChkAction.setCheckBoxStatus(1, true)
        b.rdTvEmail.valueTextView.performClick()
        val mail = ShadowDialog.getLatestDialog() as AddDataDialog
        mail.binding.searchDataDialog.setQuery("not-a-mail", false)
        mail.binding.btnAdd.performClick()
        // A text that is not an email address is refused.
        assertEquals(add.getString(R.string.enter_valid_email), lastToast())
        // After every refusal the form is still open.
        assertFalse(add.isFinishing)
    }

    @Test
    fun announcementScheduleChecks() {
        val main = TestApp.login()
        TestApp.drawer(main, "Announcements")
        menu(main).performIdentifierAction(R.id.menu_add, 0)
        val add = TestApp.next(main, AddAnnouncementActivityNew::class.java)
        val b = add.binding
        waitUntil { b.rdTvAnnouncementFor.visibility == View.VISIBLE }
        pick(b.rdTvSchedule, 1)   // fixed date: needs the date
        shadowOf(add).clickMenuItem(R.id.menu_save)
        // A fixed-date schedule needs its start date.
        assertEquals(add.getString(R.string.please_select_start_date), lastToast())
        pick(b.rdTvSchedule, 3)   // weekly on Sunday, but the range holds no Sunday
        // A weekly schedule shows the day choice.
        assertEquals(View.VISIBLE, b.rdTvScheduleDays.visibility)
        val day = Calendar.getInstance()
        // Moves forward to a Monday that is not the 1st, so a one-day range holds neither a Sunday
        // nor the 1st of a month.
        while (day[Calendar.DAY_OF_WEEK] != Calendar.MONDAY || day[Calendar.DATE] == 1) day.add(Calendar.DATE, 1)
        date(b.rdTvStartDate, day)
        // Start and end fall on the same day.
        date(b.rdTvEndDate, day)
        shadowOf(add).clickMenuItem(R.id.menu_save)
        assertEquals(add.getString(R.string.selected_day_does_not_occur_between_start_date_and_end_date), lastToast())
        // Clears the toasts so the next check, which expects the same message, cannot pass on the
        // old one.
        ShadowToast.reset()
        pick(b.rdTvSchedule, 4)   // monthly on the 1st: not in the range either
        shadowOf(add).clickMenuItem(R.id.menu_save)
        // A monthly schedule on the 1st fails the same way for this range.
        assertEquals(add.getString(R.string.selected_day_does_not_occur_between_start_date_and_end_date), lastToast())
        assertFalse(add.isFinishing)
    }
}
