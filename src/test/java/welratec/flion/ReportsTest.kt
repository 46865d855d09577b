package welratec.flion

import android.view.View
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

/** Travel, trip and stoppage reports (J24–J26) and the date-range rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : AppTest() {
    private fun <F : Fragment> open(title: String, tag: String): Pair<MainActivity, F> {
        val main = TestApp.login()
        TestApp.drawer(main, title)
        @Suppress("UNCHECKED_CAST")
        return main to main.supportFragmentManager.findFragmentByTag(tag) as F
    }

    /** Lays the list out and taps row [pos] (the adapter's own click). */
    private fun tap(rv: RecyclerView, pos: Int) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    private fun tapList(lv: android.widget.ListView, pos: Int) {
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        lv.layout(0, 0, 1080, 4000)
        lv.performItemClick(lv.getChildAt(pos), pos, pos.toLong())
    }

    /** Opens the picker behind [button], sets [cal] on its date and time pages and presses OK. */
    private fun pick(fm: FragmentManager, button: View, cal: Calendar) {
        button.performClick()
        waitUntil { fm.findFragmentByTag(SlideDateTimePicker.TAG)?.view != null }
        val d = fm.findFragmentByTag(SlideDateTimePicker.TAG) as SlideDateTimeDialogFragment
        d.datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        d.timePicker.hour = cal.get(Calendar.HOUR_OF_DAY)
        d.timePicker.minute = cal.get(Calendar.MINUTE)
        d.binding.okButton.performClick()
        waitUntil { fm.findFragmentByTag(SlideDateTimePicker.TAG) == null }
    }

    private fun daysAgo(n: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -n) }

    private fun <T> items(rv: RecyclerView): List<T> {
        @Suppress("UNCHECKED_CAST")
        return (rv.adapter as BaseRecyclerAdapter<T, *>).all
    }

    @Test
    fun travelSummaryThenDayDetail() {
        val (main, f) = open<TravelSummary>("Travel Summary", "TravelSummaryTag")
        pick(f.childFragmentManager, f.binding.btnFromDate, daysAgo(2))
        f.binding.btnApply.performClick()
        waitUntil { rows(f.binding.rvReport) == 6 }
        assertTrue(texts(f.binding.rvReport).contains("GJ01AB1234"))
        f.binding.edSearch.setText("harbour")
        waitUntil { rows(f.binding.rvReport) == 2 }
        tap(f.binding.rvReport, 0)
        val detail = TestApp.next(main, TravelDetail::class.java)
        waitUntil { rows(detail.binding.rvReport) == 3 }
        assertEquals("GJ05GH3456", detail.supportActionBar!!.title)
        assertTrue(texts(detail.binding.rvReport).contains("Harbour Transport"))
    }

    @Test
    fun dateRangeRules() {
        val (_, f) = open<TravelSummary>("Travel Summary", "TravelSummaryTag")
        pick(f.childFragmentManager, f.binding.btnToDate, daysAgo(1))
        f.binding.btnApply.performClick()
        assertEquals(f.getString(R.string.to_date_must_be_grater_then_from_date), lastToast())
        pick(f.childFragmentManager, f.binding.btnFromDate, daysAgo(9))
        f.binding.btnApply.performClick()
        assertEquals(f.getString(R.string.date_difference_not_allow_more_then_seven_day), lastToast())
    }

    @Test
    fun tripSummaryThenTripsByDayThenMapAndPlayback() {
        val (main, f) = open<TripSummaryReport>("Trip Summary", "TripSummaryTag")
        pick(f.childFragmentManager, f.binding.btnFromDate, daysAgo(3))
        f.binding.btnApply.performClick()
        waitUntil { rows(f.binding.rvStopReport) == 5 }
        val van = items<welratec.trakzee.models.TripSummaryItem>(f.binding.rvStopReport).indexOfFirst { it.vehicleNo == "GJ01AB1234" }
        tap(f.binding.rvStopReport, van)
        val trips = TestApp.next(main, TripDetail::class.java)
        waitUntil { rows(trips.binding.rvReport) == 6 }
        val list = items<welratec.flion.models.TripListItem.TripData>(trips.binding.rvReport)
        assertTrue(list.map { it.tripDate }.distinct().size >= 2)
        tap(trips.binding.rvReport, 0)
        val map = TestApp.next(trips, TripDetailMapActivity::class.java)
        waitUntil(30_000) { map.alPath.size > 1 }
        assertEquals(2, map.mOsmMap.overlays.count { it is Marker })
        assertEquals(1, map.mOsmMap.overlays.count { it is Polyline })
        assertTrue(map.binding.bottomSheetToolTip.tvStartLocation.text.endsWith(list[0].startLocation))
        map.binding.bottomSheetToolTip.fab.performClick()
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
        // filter panel: company City Logistics, branch East yard
        shadowOf(main).clickMenuItem(R.id.menu_filter)
        waitUntil { f.binding.lvCompany.adapter?.count == 3 }
        f.binding.btnCompany.performClick()
        tapList(f.binding.lvCompany, 1)
        f.binding.btnBranch.performClick()
        waitUntil { f.binding.lvBranch.adapter?.count == 3 }
        tapList(f.binding.lvBranch, 2)
        f.binding.btnFilterApply.performClick()
        waitUntil { rows(f.binding.rvStopReport) == 2 && items<StopReportItem>(f.binding.rvStopReport).all { it.company == "City Logistics" } }
        assertEquals(setOf("GJ01EF9012", "GJ01LM2468"), items<StopReportItem>(f.binding.rvStopReport).map { it.vehicle }.toSet())
        tap(f.binding.rvStopReport, 0)
        val stops = TestApp.next(main, StopDetail::class.java)
        waitUntil { rows(stops.binding.lvStopDetailList) > 0 }
        tap(stops.binding.lvStopDetailList, 0)
        val map = TestApp.next(stops, StoppageMap::class.java)
        waitUntil(30_000) { runCatching { map.mOsmMap.overlays.any { it is Marker } }.getOrDefault(false) }
        val marker = map.mOsmMap.overlays.first { it is Marker } as Marker
        assertEquals(items<welratec.flion.models.StopReportDetailItem>(stops.binding.lvStopDetailList)[0].lat.toDouble(), marker.position.latitude, 1e-6)
    }
}
