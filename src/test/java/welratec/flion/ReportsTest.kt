/*
 * Exercises the report screens and the maintenance table. A report test opens a fragment from the
 * drawer by its tag, sets dates through the SlideDateTimePicker, applies, and follows a row into
 * its detail activity and then to a map or playback. Rows are read either as views after a fixed
 * layout or as the adapter's data through BaseRecyclerAdapter.all. The maintenance tests work the
 * fixed table's left column and header, the filter dialog and MaintenanceDetailActivity, which is
 * built from the intent main started for a result and hands its result back with receiveResult.
 * All dates are counted back from now.
 */
package welratec.flion

import android.view.View
import android.graphics.Bitmap
import android.graphics.Canvas
import android.app.Activity
import android.content.DialogInterface
import android.view.MotionEvent
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import welratec.flion.ui.activity.MaintenanceDetailActivity
import welratec.flion.ui.fragments.MaintenanceOverview
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welratec.flion.TestApp.lastToast
import welratec.flion.TestApp.rows
import welratec.flion.TestApp.texts
import welratec.flion.TestApp.waitUntil
import welratec.flion.models.StopReportItem
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.ui.activity.report.stoppage.StopDetail
import welratec.flion.ui.activity.report.stoppage.StoppageMap
import welratec.flion.ui.activity.report.stoppage.StoppageSummaryReport
import welratec.flion.ui.activity.report.travel.TravelDetail
import welratec.flion.ui.activity.report.travel.TravelSummary
import welratec.flion.ui.activity.report.trip.TripDetail
import welratec.flion.ui.activity.report.trip.TripDetailMapActivity
import welratec.flion.ui.activity.report.trip.TripSummaryReport
import welratec.flion.widget.BaseRecyclerAdapter
import welratec.flion.widget.slideDatePicker.SlideDateTimeDialogFragment
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker
import java.util.Calendar

/** Travel, trip and stoppage reports (J24–J26), maintenance (J30, J31), and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : AppTest() {
    /**
     * Logs in, opens the drawer entry [title] and returns main with the fragment found under
     * [tag], cast unchecked to [F].
     */
    private fun <F : Fragment> open(title: String, tag: String): Pair<MainActivity, F> {
        val main = TestApp.login()
        TestApp.drawer(main, title)
        @Suppress("UNCHECKED_CAST")
        return main to main.supportFragmentManager.findFragmentByTag(tag) as F
    }

    /** Lays the list out and taps row [pos] (the adapter's own click). */
    private fun tap(rv: RecyclerView, pos: Int) {
        // 20000 pixels tall so the row at [pos] gets a view holder;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // then fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    /** A finger tap: unlike performClick, it does nothing on a view that is not clickable. */
    private fun press(v: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }

    private fun tapList(lv: android.widget.ListView, pos: Int) {
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        lv.layout(0, 0, 1080, 4000)
        // Fires the ListView's item listener with the row's view, passing the position as the id
        // too.
        lv.performItemClick(lv.getChildAt(pos), pos, pos.toLong())
    }

    /** Opens the picker behind [button], sets [cal] on its date and time pages and presses OK. */
    private fun pick(fm: FragmentManager, button: View, cal: Calendar) {
        // Waits for the picker fragment's view, because its pickers exist only then; OK must
        // remove the fragment before the caller goes on.
        button.performClick()
        waitUntil { fm.findFragmentByTag(SlideDateTimePicker.TAG)?.view != null }
        val d = fm.findFragmentByTag(SlideDateTimePicker.TAG) as SlideDateTimeDialogFragment
        // Calendar's month is zero-based, as DatePicker.updateDate expects, so it is passed
        // unchanged.
        d.datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        // HOUR_OF_DAY runs 0 to 23, matching TimePicker's hour.
        d.timePicker.hour = cal.get(Calendar.HOUR_OF_DAY)
        d.timePicker.minute = cal.get(Calendar.MINUTE)
        d.binding.okButton.performClick()
        waitUntil { fm.findFragmentByTag(SlideDateTimePicker.TAG) == null }
    }

    /**
     * Counted back from now at the same clock time: daysAgo(2) is this time two days ago.
     */
    private fun daysAgo(n: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -n) }
    private fun hoursAgo(n: Int) = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -n) }

    /**
     * Returns the BaseRecyclerAdapter's all list, the data itself rather than views, so rows
     * outside the layout count too; the cast fails for any other adapter.
     */
    private fun <T> items(rv: RecyclerView): List<T> {
        @Suppress("UNCHECKED_CAST")
        return (rv.adapter as BaseRecyclerAdapter<T, *>).all
    }

    @Test
    fun travelSummaryThenDayDetail() {
        val (main, f) = open<TravelSummary>("Travel Summary", "TravelSummaryTag")
        // Only the from date is set; the range gives six rows.
        pick(f.childFragmentManager, f.binding.btnFromDate, daysAgo(2))
        f.binding.btnApply.performClick()
        waitUntil { rows(f.binding.rvReport) == 6 }
        assertTrue(texts(f.binding.rvReport).contains("GJ01AB1234"))
        // The lowercase query still matches, leaving two rows.
        f.binding.edSearch.setText("harbour")
        waitUntil { rows(f.binding.rvReport) == 2 }
        tap(f.binding.rvReport, 0)
        val detail = TestApp.next(main, TravelDetail::class.java)
        waitUntil { rows(detail.binding.rvReport) == 3 }
        // The detail's title is the tapped vehicle, and it lists three rows.
        assertEquals("GJ05GH3456", detail.supportActionBar!!.title)
        assertTrue(texts(detail.binding.rvReport).contains("Harbour Transport"))
    }

    @Test
    fun dateRangeRules() {
        val (_, f) = open<TravelSummary>("Travel Summary", "TravelSummaryTag")
        // A to date of yesterday is earlier than the default from date, so apply refuses it.
        pick(f.childFragmentManager, f.binding.btnToDate, daysAgo(1))
        f.binding.btnApply.performClick()
        assertEquals(f.getString(R.string.to_date_must_be_grater_then_from_date), lastToast())
        // Nine days back to yesterday spans eight days, one more than the seven allowed.
        pick(f.childFragmentManager, f.binding.btnFromDate, daysAgo(9))
        f.binding.btnApply.performClick()
        assertEquals(f.getString(R.string.date_difference_not_allow_more_then_seven_day), lastToast())
    }

    @Test
    fun emptyRangeNoMatchAndFilterErrors() {
        val (main, f) = open<TripSummaryReport>("Trip Summary", "TripSummaryTag")
        // 57 to 55 hours ago is a two-hour window with no trips, so the empty text shows and there
        // are no rows.
        pick(f.childFragmentManager, f.binding.btnFromDate, hoursAgo(57))
        pick(f.childFragmentManager, f.binding.btnToDate, hoursAgo(55))
        f.binding.btnApply.performClick()
        waitUntil { f.binding.txtNoDataAvailable.visibility == View.VISIBLE }
        assertEquals(0, rows(f.binding.rvStopReport))
        // Switches to Stoppage Summary inside the same main activity.
        TestApp.drawer(main, "Stoppage Summary")
        val s = main.supportFragmentManager.findFragmentByTag("StoppageSummaryTag") as StoppageSummaryReport
        pick(s.childFragmentManager, s.binding.btnFromDate, daysAgo(3))
        s.binding.btnApply.performClick()
        waitUntil { rows(s.binding.rvStopReport) == 5 }
        s.binding.edSearch.setText("zzz")
        // The no-match text is the string resource, a space, then the query.
        waitUntil { s.binding.txtNoDataAvailable.text.toString() == s.getString(R.string.no_match_found_for) + " zzz" }
        shadowOf(main).clickMenuItem(R.id.menu_filter)
        // The branch list needs a company picked first.
        s.binding.btnBranch.performClick()
        assertEquals(s.getString(R.string.please_select_company), lastToast())
    }

    /** Seven days and a few hours is more than the seven days the reports allow. */
    @Test
    fun rangeOverSevenDaysByHours() {
        val (_, f) = open<TravelSummary>("Travel Summary", "TravelSummaryTag")
        // 7 × 24 + 5 = 173 hours, five more than the 168 of seven days.
        pick(f.childFragmentManager, f.binding.btnFromDate, hoursAgo(7 * 24 + 5))
        f.binding.btnApply.performClick()
        assertEquals(f.getString(R.string.date_difference_not_allow_more_then_seven_day), lastToast())
    }

    @Test
    fun tripSummaryThenTripsByDayThenMapAndPlayback() {
        val (main, f) = open<TripSummaryReport>("Trip Summary", "TripSummaryTag")
        pick(f.childFragmentManager, f.binding.btnFromDate, daysAgo(3))
        f.binding.btnApply.performClick()
        waitUntil { rows(f.binding.rvStopReport) == 5 }
        // Finds GJ01AB1234's position among the adapter's items, since the row order is not
        // asserted.
        val van = items<welratec.trakzee.models.TripSummaryItem>(f.binding.rvStopReport).indexOfFirst { it.vehicleNo == "GJ01AB1234" }
        tap(f.binding.rvStopReport, van)
        val trips = TestApp.next(main, TripDetail::class.java)
        waitUntil { rows(trips.binding.rvReport) == 6 }
        // The six trips span at least two dates.
        assertTrue(items<welratec.flion.models.TripListItem.TripData>(trips.binding.rvReport).map { it.tripDate }.distinct().size >= 2)
        tap(trips.binding.rvReport, 0)
        // a shorter range on the detail screen itself
        pick(trips.supportFragmentManager, trips.binding.btnFromDate, hoursAgo(30))
        trips.binding.btnApply.performClick()
        // drawn while the cleared rows are still attached (position -1): the sticky header must skip them
        trips.binding.rvReport.draw(Canvas(Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888)))
        // 30 hours back leaves four trips.
        waitUntil { rows(trips.binding.rvReport) == 4 }
        tap(trips.binding.rvReport, 0)
        // The map was started by trips, so that is the activity TestApp.next is given.
        val map = TestApp.next(trips, TripDetailMapActivity::class.java)
        val list = items<welratec.flion.models.TripListItem.TripData>(trips.binding.rvReport)
        // Allows up to 30000 ms for the path to hold more than one point.
        waitUntil(30_000) { map.alPath.size > 1 }
        // The trip draws two markers and one line on the OSM map.
        assertEquals(2, map.mOsmMap.overlays.count { it is Marker })
        assertEquals(1, map.mOsmMap.overlays.count { it is Polyline })
        // The tooltip's start text ends with the first trip's start location.
        assertTrue(map.binding.bottomSheetToolTip.tvStartLocation.text.endsWith(list[0].startLocation))
        map.binding.bottomSheetToolTip.fab.performClick()
        // The playback button starts PlayBackActivity with the trip's playbackStartTime as
        // fromDate and vehicle id 1.
        val started = shadowOf(map).nextStartedActivity
        assertEquals(PlayBackActivity::class.java.name, started.component!!.className)
        assertEquals(list[0].playbackStartTime, started.getLongExtra("fromDate", 0))
        assertEquals(1, started.getIntExtra("vehicleId", 0))
    }

    @Test
    fun stoppageSummaryFilteredThenStopsThenMap() {
        val (main, f) = open<StoppageSummaryReport>("Stoppage Summary", "StoppageSummaryTag")
        pick(f.childFragmentManager, f.binding.btnFromDate, daysAgo(3))
        f.binding.btnApply.performClick()
        waitUntil { rows(f.binding.rvStopReport) == 5 }
        // filter panel: company City Logistics, all its branches, group Heavy trucks
        shadowOf(main).clickMenuItem(R.id.menu_filter)
        // Each list fills only after the panel or its button asks for it, so its count is awaited
        // before tapping.
        waitUntil { f.binding.lvCompany.adapter?.count == 3 }
        f.binding.btnCompany.performClick()
        tapList(f.binding.lvCompany, 1)
        f.binding.btnBranch.performClick()
        waitUntil { f.binding.lvBranch.adapter?.count == 3 }
        tapList(f.binding.lvBranch, 0)
        f.binding.btnGroup.performClick()
        waitUntil { f.binding.lvGroup.adapter?.count == 3 }
        tapList(f.binding.lvGroup, 2)
        // press sends real touches, so apply acts only if the button is clickable at that point.
        press(f.binding.btnFilterApply)
        waitUntil { rows(f.binding.rvStopReport) == 2 && items<StopReportItem>(f.binding.rvStopReport).all { it.company == "City Logistics" } }
        assertEquals(setOf("GJ01EF9012", "GJ01LM2468"), items<StopReportItem>(f.binding.rvStopReport).map { it.vehicle }.toSet())
        tap(f.binding.rvStopReport, 0)
        val stops = TestApp.next(main, StopDetail::class.java)
        // The stop list must hold as many rows as the summary row's totalstop.
        waitUntil { rows(stops.binding.lvStopDetailList) == items<StopReportItem>(f.binding.rvStopReport)[0].totalstop.toInt() }
        tap(stops.binding.lvStopDetailList, 0)
        val map = TestApp.next(stops, StoppageMap::class.java)
        // Reading the map before it is set up throws, and runCatching turns that into false so the
        // wait goes on.
        waitUntil(30_000) { runCatching { map.mOsmMap.overlays.any { it is Marker } }.getOrDefault(false) }
        val marker = map.mOsmMap.overlays.first { it is Marker } as Marker
        // The first marker sits at the first stop's latitude, within 1e-6.
        assertEquals(items<welratec.flion.models.StopReportDetailItem>(stops.binding.lvStopDetailList)[0].lat.toDouble(), marker.position.latitude, 1e-6)
    }

    // ---- maintenance

    private fun table(f: MaintenanceOverview) = f.binding.fixTableLayout.binding
    /**
     * 0 while the left column has no adapter yet.
     */
    private fun tableRows(f: MaintenanceOverview) = table(f).leftViews.adapter?.itemCount ?: 0

    /** The vehicle column's texts, top to bottom. */
    private fun vehicles(f: MaintenanceOverview): List<String> {
        // Reads only the left column, which holds each row's vehicle, laid out at 400 by 4000.
        val left = table(f).leftViews
        left.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        left.layout(0, 0, 400, 4000)
        return (0 until left.childCount).flatMap { texts(left.getChildAt(it)) }
    }

    /** Taps the header cell titled [title]: the table sorts by that column, or reverses it. */
    private fun sortBy(main: MainActivity, f: MaintenanceOverview, title: Int) {
        // The header row is the title view's first child; its cells are matched by the text of
        // [title].
        val header = table(f).titleView.getChildAt(0) as android.view.ViewGroup
        (0 until header.childCount).map { header.getChildAt(it) }.first { texts(it).contains(main.getString(title)) }.performClick()
        // Lets the sort finish before the caller reads the order.
        TestApp.settle(500)
    }

    /** Unticks Harbour Transport in the filter and applies it, so only City Logistics' rows load. */
    private fun filterOutHarbour(main: MainActivity) {
        shadowOf(main).clickMenuItem(R.id.menu_filter)
        // The filter is the latest dialog, cast to FilterDialog.
        val filter = ShadowDialog.getLatestDialog() as FilterDialog
        val list = filter.binding.recyclerFilter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.startsWith("Harbour") } }.performClick()
        // Applies through the toolbar menu's menu_apply action.
        filter.binding.toolbar.toolbar.menu.performIdentifierAction(R.id.menu_apply, 0)
    }

    /** Taps the vehicle cell of [vehicle] (the table's own touch handling). */
    private fun tapRow(f: MaintenanceOverview, vehicle: String) {
        val left = table(f).leftViews
        val row = (0 until left.childCount).map { left.getChildAt(it) }.first { texts(it).contains(vehicle) }
        // Touches at x 10 and the row's vertical middle, in the left column's own coordinates, so
        // the table's touch handling picks that row.
        val y = (row.top + row.bottom) / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            left.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
    }

    /** Opens the form the table started for a result; [done] waits for its lists. */
    private fun form(main: MainActivity): Pair<android.content.Intent, MaintenanceDetailActivity> {
        // Robolectric only records activities started for a result, so the form is built here from
        // the recorded intent.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        return intent to Robolectric.buildActivity(MaintenanceDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Clicks [item], waits for [toast], checks the form finished with RESULT_OK, and hands
     * RESULT_OK to main so the table reloads.
     */
    private fun save(main: MainActivity, intent: android.content.Intent, form: MaintenanceDetailActivity, item: Int, toast: String) {
        shadowOf(form).clickMenuItem(item)
        waitUntil { lastToast() == toast }
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
    }

    @Test
    fun maintenanceTableSearchFilterSort() {
        val (main, f) = open<MaintenanceOverview>("Maintenance", "MaintenanceTag")
        waitUntil { tableRows(f) == 2 }
        // Two vehicles, GJ01EF9012 above GJ05GH3456.
        assertEquals(listOf("GJ01EF9012", "GJ05GH3456"), vehicles(f))
        assertTrue(texts(table(f).recyclerView).containsAll(listOf("Vehicle In Maintenance", "Vehicle Out of Maintenance", "Gearbox repair")))
        val search = shadowOf(main).optionsMenu.findItem(R.id.menu_search).actionView as MySearchViewTable
        // gj05 in lowercase still keeps the one GJ05 row.
        search.setQuery("gj05", false)
        waitUntil { tableRows(f) == 1 }
        search.setQuery("", false)
        waitUntil { tableRows(f) == 2 }
        // sort by the vehicle column, then the other way
        sortBy(main, f, R.string.company)
        assertEquals(listOf("GJ01EF9012", "GJ05GH3456"), vehicles(f))
        // A second tap on the same header reverses the order.
        sortBy(main, f, R.string.company)
        assertEquals(listOf("GJ05GH3456", "GJ01EF9012"), vehicles(f))
        // filter: only City Logistics
        filterOutHarbour(main)
        // Only the City Logistics vehicle remains.
        waitUntil { tableRows(f) == 1 }
        assertEquals(listOf("GJ01EF9012"), vehicles(f))
    }

    @Test
    fun maintenanceSortByAColumnAgainAfterAnother() {
        val (main, f) = open<MaintenanceOverview>("Maintenance", "MaintenanceTag")
        waitUntil { tableRows(f) == 2 }
        // Date, then company, then date again: going back to a column sorts it afresh instead of
        // reusing an earlier direction.
        sortBy(main, f, R.string.maintenance_date)
        sortBy(main, f, R.string.company)
        sortBy(main, f, R.string.maintenance_date)   // sorted by date again, oldest first
        assertEquals(listOf("GJ01EF9012", "GJ05GH3456"), vehicles(f))
    }

    @Test
    fun maintenanceReloadAfterASearchWithNoMatch() {
        val (main, f) = open<MaintenanceOverview>("Maintenance", "MaintenanceTag")
        waitUntil { tableRows(f) == 2 }
        val search = shadowOf(main).optionsMenu.findItem(R.id.menu_search).actionView as MySearchViewTable
        search.setQuery("zzz", false)
        // The search leaves no rows.
        waitUntil { tableRows(f) == 0 }
        filterOutHarbour(main)                                                 // reload with only City Logistics
        waitUntil { tableRows(f) == 1 }
        search.setQuery("", false)                                             // the old rows are gone, not shown again
        TestApp.settle(500)
        // After the reload, clearing the search shows only City Logistics' row.
        assertEquals(listOf("GJ01EF9012"), vehicles(f))
    }

    @Test
    fun maintenanceAddRecoverEditDelete() {
        val (main, f) = open<MaintenanceOverview>("Maintenance", "MaintenanceTag")
        waitUntil { tableRows(f) == 2 }
        // add: the first company and branch, all their vehicles, the first type
        shadowOf(main).clickMenuItem(R.id.menu_maintenance_add)
        // Declared var so the later forms can reuse intent and form.
        var (intent, form) = form(main)
        // The add form defaults to All vehicles and Service, with Central depot as its branch.
        waitUntil { form.binding.rdTvVehicle.valueText == "All" && form.binding.rdTvMaintenanceType.valueText == "Service" }
        assertEquals("Central depot", form.binding.rdTvBranch.valueText)
        form.binding.rdTvVehicle.valueTextView.performClick()   // the picker: each row reads its own name beside its checkbox
        val picker = (ShadowDialog.getLatestDialog() as welratec.flion.widget.MultiSelectionDialog).binding.rvData
        picker.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 720, 2000)
        // All plus the two vehicles of Central depot, each row with an empty text before its name.
        assertEquals(listOf(listOf("", "All"), listOf("", "GJ01AB1234"), listOf("", "GJ01CD5678")), (0 until picker.childCount).map { texts(picker.getChildAt(it)) })
        // Closes the picker without changing the choice.
        ShadowDialog.getLatestDialog().dismiss()
        form.binding.rdEtRemark.valueEditText!!.setText("Brake check")
        save(main, intent, form, R.id.menu_save, "Vehicle added to maintenance")
        // Adding All in Central depot adds both its vehicles, so two rows become four.
        waitUntil { tableRows(f) == 4 }
        assertTrue(vehicles(f).containsAll(listOf("GJ01AB1234", "GJ01CD5678")))
        // recover: the vehicles now in maintenance in that branch
        shadowOf(main).clickMenuItem(R.id.menu_recovery)
        form(main).let { intent = it.first; form = it.second }
        waitUntil { form.binding.rdTvVehicle.valueText == "All" && form.binding.rdRecoveryDate.valueText.isNotEmpty() }
        // The recovery form hides the in-maintenance section.
        assertEquals(View.GONE, form.binding.layInMaintenance.visibility)
        save(main, intent, form, R.id.menu_save, "Vehicle recovered from maintenance")
        // Recovery closes the new records, so the row count stays at four and only one Vehicle In
        // Maintenance is left.
        waitUntil { tableRows(f) == 4 && texts(table(f).recyclerView).count { it == "Vehicle In Maintenance" } == 1 }
        // edit the open record
        tapRow(f, "GJ05GH3456")
        form(main).let { intent = it.first; form = it.second }
        waitUntil { form.binding.rdTvMaintenanceType.valueText == "Repair" }
        assertEquals("Gearbox repair", form.binding.rdEtRemark.valueText)
        form.binding.rdEtRemark.valueEditText!!.setText("Gearbox replaced")
        save(main, intent, form, R.id.menu_save, "Maintenance updated")
        waitUntil { texts(table(f).recyclerView).contains("Gearbox replaced") }
        // delete it
        tapRow(f, "GJ05GH3456")
        form(main).let { intent = it.first; form = it.second }
        // Delete asks for confirmation first; afterwards the form's own result code is handed
        // back.
        shadowOf(form).clickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { lastToast() == "Maintenance deleted" }
        shadowOf(main).receiveResult(intent, shadowOf(form).resultCode, null)
        // Deleting the record takes the table from four rows to three.
        waitUntil { tableRows(f) == 3 }
        assertTrue("GJ05GH3456" !in vehicles(f))
    }

    /** Picking another branch on the add form lists that branch's vehicles, not the first one's. */
    @Test
    fun maintenanceAddOtherBranch() {
        val (main, _) = open<MaintenanceOverview>("Maintenance", "MaintenanceTag")
        shadowOf(main).clickMenuItem(R.id.menu_maintenance_add)
        val form = form(main).second
        waitUntil { form.binding.rdTvVehicle.valueText == "All" && form.binding.rdTvBranch.valueText == "Central depot" }
        form.binding.rdTvBranch.valueTextView.performClick()
        val branches = (ShadowDialog.getLatestDialog() as welratec.flion.widget.SingleSelectionDialog).binding.rvData
        branches.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        branches.layout(0, 0, 720, 2000)
        (0 until branches.childCount).map { branches.getChildAt(it) }.first { texts(it).contains("East yard") }.performClick()
        // Lets the vehicle list reload for East yard.
        TestApp.settle()
        form.binding.rdTvVehicle.valueTextView.performClick()
        val picker = (ShadowDialog.getLatestDialog() as welratec.flion.widget.MultiSelectionDialog).binding.rvData
        picker.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 720, 2000)
        val names = (0 until picker.childCount).flatMap { texts(picker.getChildAt(it)) }
        // The names form the assert's message, shown if it fails.
        assertTrue(names.toString(), "GJ01LM2468" in names && "GJ01AB1234" !in names)
    }

    @Test
    fun maintenanceRecoverWithNothingInMaintenance() {
        val (main, _) = open<MaintenanceOverview>("Maintenance", "MaintenanceTag")
        shadowOf(main).clickMenuItem(R.id.menu_recovery)
        val form = form(main).second
        // With nothing in maintenance the vehicle field reads no_record_found; the save is refused
        // with a toast, and the form stays open.
        waitUntil { form.binding.rdTvVehicle.valueText == form.getString(R.string.no_record_found) }
        shadowOf(form).clickMenuItem(R.id.menu_save)
        assertEquals(form.getString(R.string.select_object_name_validation), lastToast())
        assertTrue(!form.isFinishing)
    }
}
