/*
 * Drives the tracking screens end to end under Robolectric on a phone-sized configuration. Each
 * test logs in through TestApp.login, which starts the in-process server and reaches MainActivity.
 * It then opens a screen through a drawer row, a menu item, a map tap or an intent it builds
 * itself. Server answers reach the views only through the main looper, so every check after an
 * action waits in waitUntil or settle before reading the views. Several helpers lay out
 * RecyclerViews and map views by hand, or read private fields and view models, to find where to
 * tap and what to expect. AppTest destroys the activities and clears the static singletons after
 * each test, so each test starts from a fresh login.
 */
package welratec.flion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import java.util.Calendar
import org.osmdroid.views.overlay.Polyline
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.lifecycle.ViewModelProvider
import org.robolectric.annotation.Config
import welratec.flion.TestApp.waitUntil
import welratec.flion.ui.activity.MainActivity
import welratec.flion.TestApp.lastToast
import welratec.flion.extra.SessionHelper
import welratec.flion.ui.activity.ImmobilizeActivity
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.ui.fragments.VehicleList
import welratec.flion.ui.parkingmode.ParkingMapActivity
import welratec.flion.ui.parkingmode.ParkingViolationActivity
import welratec.flion.widget.VehicleInfoDialog
import welratec.flion.widget.slideDatePicker.SlideDateTimeDialogFragment
import welratec.flion.ui.fragments.tracking.FindNearByFragment
import welratec.flion.ui.fragments.tracking.LiveTracking
import welratec.flion.ui.fragments.tracking.ShareLocationActivity
import welratec.flion.ui.fragments.tracking.SingleVehicleActivity
import welratec.flion.viewmodel.TooltipViewModel

/** A phone's screen: the maps fit their vehicles with 200 px of padding, which a 320 px screen can't hold. */
const val PHONE = "w360dp-h640dp-xhdpi"

/** Live map, single-vehicle tracking, playback, immobilize and parking (J09-J23). */
@Config(qualifiers = PHONE)
class TrackingTest : AppTest() {
    /**
     * The drawer swaps its screens into R.id.container, so after a drawer tap this returns the
     * fragment that tap opened.
     */
    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    /** Opens the live map with every vehicle drawn on it. */
    private fun liveMap(main: MainActivity): LiveTracking {
        TestApp.drawer(main, "Live Tracking")
        val live = screen(main) as LiveTracking
        // The server reports six vehicles. Waiting for all six means a later marker tap or count
        // check sees the full map, and a renderer that is not yet created counts as zero.
        waitUntil { (live.osmClusterRender?.items?.size ?: 0) == 6 }
        return live
    }

    /** Lays [rv] out on a phone-sized area so its rows exist. */
    private fun lay(rv: androidx.recyclerview.widget.RecyclerView) {
        // Exact measure specs of 720 x 4000 px, followed by layout, make the RecyclerView bind its
        // rows so getChildAt returns them; 4000 px is tall enough for every row in these lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 4000)
    }

    /**
     * It lays out again before each read, so the rows follow the adapter's current order. Call it
     * again after any change, because bound views are reused and move.
     */
    private fun rowsOf(rv: androidx.recyclerview.widget.RecyclerView) = lay(rv).let { (0 until rv.childCount).map { rv.getChildAt(it) } }
    /** The parking list's vehicle numbers, in the order shown. */
    private fun rowNos(rv: androidx.recyclerview.widget.RecyclerView) = rowsOf(rv).map { it.findViewById<android.widget.TextView>(R.id.tvObjectNo).text.toString() }

    /** Taps the map where vehicle [id]'s marker is drawn, closed in so that no other marker lies under the tap. */
    private fun tapMarker(live: LiveTracking, id: Int) {
        val map = live.mapView
        @Suppress("UNCHECKED_CAST")
        val shown = LiveTracking::class.java.getDeclaredField("alLiveTrackData").apply { isAccessible = true }.get(live) as List<welratec.flion.models.LiveTrackingModel>
        // first() throws if the vehicle is not in the private live list, so the list must already
        // be loaded; liveMap waits for that.
        val at = shown.first { it.vehicleId == id }.let { org.osmdroid.util.GeoPoint(it.lat, it.lon) }
        // Centring the map on the vehicle puts its marker near the middle of the view, well inside
        // its bounds.
        map.controller.setZoom(18.0); map.controller.setCenter(at)
        // Drawing once into an offscreen bitmap lets the map apply the new zoom and centre before
        // its projection is read.
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
        // Converts the vehicle's geo point to pixel coordinates in this map view.
        val p = map.projection.toPixels(at, Point())
        // Sends an ACTION_UP at the marker's pixel through the overlay manager's single-tap path,
        // the path a confirmed tap takes, so the overlays do their own hit test.
        map.overlayManager.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0), map)
    }

    @Test
    fun liveMapShowsTheVehiclesAndTheirCount() {
        val main = TestApp.login()
        TestApp.drawer(main, "Live Tracking")
        val live = screen(main) as LiveTracking
        // It waits for any item, and the next line then requires exactly six, so a partial load
        // fails the assertion instead of hanging.
        waitUntil { (live.osmClusterRender?.items?.size ?: 0) > 0 }
        assertEquals(6, live.osmClusterRender!!.items.size)
        // With no status filter the title pairs Total with the vehicle count; the filter test
        // later expects Stop - 2 once a status is chosen.
        assertEquals("Total - 6", main.supportActionBar!!.title)
    }

    /** Live map without clustering, then a tap on the running vehicle. */
    private fun openRunningVehicle(): SingleVehicleActivity {
        val main = TestApp.login()
        // Clustering is turned off in SessionHelper before the map opens, so the tap can land on
        // vehicle 1's own marker rather than on a cluster icon.
        SessionHelper.getInstance(main).setCluster(false)
        // Vehicle 1 is the one the later tests expect to move, leave a trail and show the driver's
        // details.
        tapMarker(liveMap(main), 1)
        // next waits for MainActivity to start SingleVehicleActivity and builds the activity from
        // that very intent, so its extras reach the new screen.
        return TestApp.next(main, SingleVehicleActivity::class.java)
    }

    /** Picks [cal] in the date-time dialog that [panel] opens, as a user would, and presses OK. */
    private fun pick(pb: PlayBackActivity, panel: View, cal: Calendar) {
        // The click shows the picker as a dialog fragment tagged SlideDateTimePicker; 300 ms of
        // settling lets that fragment transaction run.
        panel.performClick(); TestApp.settle(300)
        val d = pb.supportFragmentManager.findFragmentByTag("SlideDateTimePicker") as SlideDateTimeDialogFragment
        // Calendar.MONTH is zero-based, which is what DatePicker.updateDate expects, so the month
        // passes through unchanged.
        d.datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        // HOUR_OF_DAY runs from 0 to 23, matching the 24-hour value that TimePicker.hour takes.
        // Seconds are never set.
        d.timePicker.hour = cal.get(Calendar.HOUR_OF_DAY); d.timePicker.minute = cal.get(Calendar.MINUTE)
        // OK hands the chosen date and time back to the activity, and the short settle lets its
        // listener update the panel.
        d.binding.okButton.performClick(); TestApp.settle(300)
    }

    @Test
    fun markerOpensTheVehicleWithItsTooltipTabs() {
        val single = openRunningVehicle()
        val sheet = single.binding.bottomSheetSingleVehicleToolTip
        // A non-empty location line shows that the tooltip sheet has been bound to the server's
        // data.
        waitUntil { sheet.tvLocation.text.isNotEmpty() }
        // The expected values come from the same TooltipViewModel the activity observes, so the
        // checks follow whatever the server sent.
        val item = ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value!!
        assertEquals(item.vehicleNumber, single.supportActionBar!!.title)
        assertEquals("${item.speed} km/h", sheet.tvSpeed.text.toString())
        assertTrue(TestApp.texts(sheet.frameLayout).contains("Mahesh Kumar"))   // live tab: the driver
        waitUntil(15_000) { single.alPolyLine.isNotEmpty() }                   // the running vehicle leaves a trail
        // Each tab swaps what frameLayout shows. texts() reads only visible views, so each check
        // sees the current tab alone.
        sheet.tabLayout.getTabAt(1)!!.select(); TestApp.settle(300)
        assertTrue(TestApp.texts(sheet.frameLayout).contains(item.travelDistance))
        sheet.tabLayout.getTabAt(2)!!.select(); TestApp.settle(300)
        assertTrue(TestApp.texts(sheet.frameLayout).contains("11"))             // sensors: satellites
        val tooltip = ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData
        // Setting value on the LiveData from the main thread notifies its active observers at
        // once, so the rows are already updated by the next assertion.
        tooltip.value = tooltip.value!!.apply { sensorData = null }              // a report without sensors: no stale readings
        assertEquals(View.GONE, sheet.frameLayout.findViewById<View>(R.id.satelliteRow).visibility)
    }

    @Test
    fun playbackDrawsTodaysRouteAndPlaysIt() {
        val single = openRunningVehicle()
        // Playback is opened only after the tooltip data has loaded.
        waitUntil { ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value != null }
        // clickMenuItem sends the item through the activity's onOptionsItemSelected, as a real
        // menu tap would.
        shadowOf(single).clickMenuItem(R.id.menu_playback)
        val pb = TestApp.next(single, PlayBackActivity::class.java)
        // The vehicle number in the sheet shows that the route data has arrived and been drawn.
        waitUntil { pb.binding.bottomSheetPlayBack.tvVehicleNo.text.toString() == "GJ01AB1234" }
        assertEquals("GJ01AB1234", pb.supportActionBar!!.title)
        assertEquals(setOf(android.graphics.Color.RED, android.graphics.Color.BLUE),               // over-speed runs red, the rest blue
            pb.mOsmMap.overlays.filterIsInstance<Polyline>().map { it.outlinePaint.color }.toSet())
        val flags = pb.mOsmMap.overlays.filterIsInstance<org.osmdroid.views.overlay.Marker>()
        assertTrue(flags.size >= 2)                                                              // start and end flags
        // Draw once so that the projection matches the current viewport before the End flag's
        // position is converted to pixels.
        pb.mOsmMap.draw(Canvas(Bitmap.createBitmap(pb.mOsmMap.width, pb.mOsmMap.height, Bitmap.Config.ARGB_8888)))
        val p = pb.mOsmMap.projection.toPixels(flags.last().position, Point())                   // tap the End flag: its stop sheet opens
        // The tap lands 5 px right of and 5 px above the flag's geo point.
        pb.mOsmMap.overlayManager.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x + 5f, p.y - 5f, 0), pb.mOsmMap)
        // idleFor advances the looper clock by one second, so the sheet's expansion and its state
        // callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = pb.binding.bottomSheetPlayBack
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED,
            com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet.bottomSheetPanelMain).state)
        assertTrue(sheet.tvLocation.text.isNotEmpty())
        assertTrue(sheet.nsvTooltip.height > 0 && pb.binding.spMapType.paddingBottom == sheet.nsvTooltip.height)  // the sheet callback lifts the map-type spinner
        // Checking the toggle starts playback through its change listener, and 3 s of looper time
        // moves the vehicle along the path.
        pb.binding.tgPlay.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, pb.binding.panelTopToolTip.visibility)
        assertTrue(pb.binding.tvSpeed.text.endsWith("km/h"))
        assertEquals(0, pb.binding.spMapType.paddingBottom)                                      // playing collapses the sheet
        // The time shown for the current point is read while playing, then compared after 3 s of
        // paused looper time.
        val at = pb.binding.tvDateTime.text.toString()
        pb.binding.tgPlay.isChecked = false                                                      // pause holds the vehicle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(at, pb.binding.tvDateTime.text.toString())
        // There are six speed choices, so index 5 is the last and fastest.
        assertEquals(6, pb.binding.sbSpeed.adapter.count)
        pb.binding.sbSpeed.setSelection(5)                                                       // 6x: 50 ms a point, today's path ends within 2 s
        pb.binding.tgPlay.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At the end of the path the toggle unchecks itself and the top tooltip panel hides.
        assertTrue(!pb.binding.tgPlay.isChecked)
        assertEquals(View.INVISIBLE, pb.binding.panelTopToolTip.visibility)
    }

    @Test
    fun playbackRulesForDatesSettingsAndEmptyPaths() {
        val main = TestApp.login()
        // Opens playback directly with a vehicleId extra, without going through the single-vehicle
        // screen.
        fun playback(vehicleId: Int) = Robolectric.buildActivity(PlayBackActivity::class.java,
            Intent(main, PlayBackActivity::class.java).putExtra("vehicleId", vehicleId).putExtra("vehicletype", "bus").putExtra(" ", "km/h")).setup().get()
        val empty = playback(5)
        // The server has no path for vehicle 5, so the only effect to wait for is the
        // not-available toast.
        waitUntil { lastToast() == main.getString(R.string.playback_data_is_not_available) }

        val pb = playback(1)
        waitUntil { pb.binding.bottomSheetPlayBack.tvVehicleNo.text.isNotEmpty() }
        // To is set a day back while From is left as it was, so Route is refused with the order
        // message.
        pick(pb, pb.binding.imgToDate, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) })
        pb.binding.imgRoute.performClick()
        assertEquals(main.getString(R.string.to_date_must_be_grater_then_from_date), lastToast())
        pick(pb, pb.binding.imgToDate, Calendar.getInstance())
        // From nine days back with To now gives a nine-day span, more than the seven days the
        // message names.
        pick(pb, pb.binding.imgFromDate, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -9) })
        pb.binding.imgRoute.performClick()
        assertEquals(main.getString(R.string.date_difference_not_allow_more_then_seven_day), lastToast())
        pick(pb, pb.binding.imgFromDate, Calendar.getInstance())
        // From is now and To is 30 minutes earlier, so To is once more before From.
        pick(pb, pb.binding.imgToDate, Calendar.getInstance().apply { add(Calendar.MINUTE, -30) })   // under an hour before From
        pb.binding.imgRoute.performClick()
        assertEquals(main.getString(R.string.to_date_must_be_grater_then_from_date), lastToast())

        pb.binding.imgSetting.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Each save fills both fields and presses the positive button, then returns the latest
        // toast, whether or not this press raised it.
        fun save(stoppage: String, speed: String): String? {
            dialog.findViewById<android.widget.EditText>(R.id.et_stoppage).setText(stoppage)
            dialog.findViewById<android.widget.EditText>(R.id.et_over_speed).setText(speed)
            dialog.findViewById<View>(R.id.btn_positive).performClick()
            return lastToast()
        }
        assertEquals(main.getString(R.string.please_enter_valid_stoppage), save("", "60"))
        // Each wrong field gets its own toast: an empty or 400 stoppage, then an empty or 250
        // speed, each with the other field valid.
        assertEquals(main.getString(R.string.stoppage_time_toast), save("400", "60"))
        assertEquals(main.getString(R.string.please_enter_valid_speed), save("5", ""))
        assertEquals(main.getString(R.string.over_speed_time_toast), save("5", "250"))
        save("5", "80")
        // The valid pair (5, 80) is stored, with the speed as an Int in SessionHelper, and the
        // dialog is closed.
        assertEquals(80, SessionHelper.getInstance(main).overSpeed)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun lockSendsTheOppositeCommandAndListsItsHistory() {
        val main = TestApp.login()
        TestApp.drawer(main, "Vehicle Status")
        val list = screen(main) as VehicleList
        // The list first shows all six vehicles. The running filter button then narrows it to one
        // row.
        waitUntil { TestApp.rows(list.binding.rvList) == 6 }
        list.binding.fabRunning.performClick()
        waitUntil { TestApp.rows(list.binding.rvList) == 1 }
        val rv = list.binding.rvList
        // The layout makes the single row exist, so it can be tapped.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 4000)
        // The row tap shows VehicleInfoDialog under the tag "TAG" in the list's parent fragment
        // manager, and its lock action is clicked next.
        rv.getChildAt(0).performClick(); TestApp.settle(300)
        (list.parentFragmentManager.findFragmentByTag("TAG") as VehicleInfoDialog).requireDialog().findViewById<View>(R.id.tv_lock).performClick()
        // next also checks the intents the application started, so it finds the start whichever
        // context made it.
        val imb = TestApp.next(main, ImmobilizeActivity::class.java)
        val b = imb.binding
        waitUntil { b.tvImmobilize.text.isNotEmpty() }
        // The status shows the current state, and the button offers the opposite command.
        assertEquals("Immobilize Off", b.tvImmobilize.text.toString())
        assertEquals("Turn On Immobilize", b.btnImb.text.toString())
        b.btnImb.performClick()
        // The button disables while the command is pending.
        waitUntil { !b.btnImb.isEnabled }
        waitUntil(15_000) { b.tvImmobilize.text.toString() == "Immobilize On" }           // the next poll
        assertEquals("Turn Off Immobilize", b.btnImb.text.toString())
        // The last-command line ends with the command that was sent.
        assertTrue(b.tvImbLastSendCommand.text.endsWith("Immobilize On"))
        b.imgImbHistory.performClick()
        // The history sheet lists the one command, and its no-data text stays invisible.
        waitUntil { TestApp.rows(b.panelHistory.rvHistory) == 1 }
        assertEquals(View.INVISIBLE, b.panelHistory.tvNoData.visibility)
        imb.onBackPressed()                                                               // back closes the sheet first
        // The activity is not finishing, because the first back press only closed the open sheet.
        assertTrue(!imb.isFinishing)
    }

    /** The server's parking-violation push (alert_type 2) for vehicle [id]. */
    private fun violation(id: Int, no: String) = Robolectric.buildService(welratec.flion.fcm.FirebaseMessegingReceiver::class.java).create().get()
        .onMessageReceived(com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply {
            // These bundle keys become the message's data. onMessageReceived is called directly on
            // a service created by Robolectric, so no real Firebase delivery is involved.
            putString("alert_type", "2"); putString("vehicle_id", "$id"); putString("vehicle_no", no); putString("body", "$no left its parking place")
        }))

    @Test
    fun parkingModeParksAStoppedVehicleAndSearches() {
        val main = TestApp.login()
        TestApp.drawer(main, "Parking Mode")
        val park = TestApp.next(main, ParkingMapActivity::class.java)
        val rv = park.binding.rvObject
        // Both the list and the map must hold all six vehicles before the park switches are read.
        waitUntil { TestApp.rows(rv) == 6 }
        waitUntil { park.osmClusterRender?.items?.size == 6 }
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 4000)
        // Counts the rows whose swPark switch is visible.
        val stopped = (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.swPark).visibility == View.VISIBLE }
        assertEquals(2, stopped.size)                                           // only stopped vehicles can be parked
        // switchOf lays the list out again on each lookup, because parking reorders the rows and
        // their views move.
        fun switchOf(no: String) = rowsOf(rv).first { TestApp.texts(it).contains(no) }.findViewById<android.widget.CompoundButton>(R.id.swPark)
        switchOf("GJ01EF9012").performClick()
        val helper = SessionHelper.getInstance(main)
        // parkingObjectId is a set of id strings, so the order in which vehicles are parked does
        // not matter to these checks.
        waitUntil { helper.parkingObjectId == setOf("3") }
        switchOf("GJ01LM2468").performClick()
        waitUntil { helper.parkingObjectId == setOf("3", "6") }
        assertEquals(listOf("GJ01EF9012", "GJ01LM2468"), rowNos(rv).take(2))   // parked first on screen
        // The park is also written to the Room database. waitUntil re-runs the query until object
        // 3's parking_status reads 1.
        waitUntil { park.appDatabase.openHelper.readableDatabase.query("SELECT parking_status FROM parking_object_detail WHERE object_id = 3")
            .use { it.moveToFirst() && it.getInt(0) == 1 } }
        violation(1, "GJ01AB1234")                                             // a parked vehicle drove off: its row comes first, switch shown
        // The violation push moves vehicle 1's row to the top.
        waitUntil { rowNos(rv).first() == "GJ01AB1234" }
        switchOf("GJ01AB1234").performClick()                                                  // a moving vehicle can't be parked: refused and switched back
        waitUntil { lastToast() == "GJ01AB1234 is not stopped and cannot be parked" }
        // The refused switch is unchecked again, and the set of parked vehicles is unchanged.
        assertTrue(!switchOf("GJ01AB1234").isChecked)
        assertEquals(setOf("3", "6"), helper.parkingObjectId)
        val search = shadowOf(park).optionsMenu.findItem(R.id.menu_search).actionView as androidx.appcompat.widget.SearchView
        // The query is typed without being submitted, and the list filters to the one matching row
        // on the text alone.
        search.setQuery("Canal", false)
        waitUntil { TestApp.rows(rv) == 1 }
    }

    @Test
    fun parkingViolationPushRaisesTheAlarmScreen() {
        val main = TestApp.login()
        // Robolectric's MediaPlayer rejects a data source that has no registered MediaInfo, so the
        // siren's resource URI is given a 3000 ms length before the push plays it.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("android.resource://welratec.flion/${R.raw.siren}"),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0))                          // the host's media for the siren
        violation(3, "GJ01EF9012")
        val nm = main.getSystemService(android.app.NotificationManager::class.java)
        // all() also passes when nothing was posted. The next line's first() is what proves that a
        // full-screen notification exists.
        assertTrue(shadowOf(nm).allNotifications.all { it.extras.getString(android.app.Notification.EXTRA_TITLE) == main.getString(R.string.parking_violation) })
        // The full-screen intent is a PendingIntent. Its shadow keeps the Intent it wraps, which
        // then builds the alarm screen as the system would.
        val alarm = shadowOf(shadowOf(nm).allNotifications.first { it.fullScreenIntent != null }.fullScreenIntent).savedIntent
        val v = Robolectric.buildActivity(ParkingViolationActivity::class.java, alarm).setup().get()
        waitUntil { TestApp.rows(v.binding.rvViolationObject) == 1 }
        v.binding.rvViolationObject.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        v.binding.rvViolationObject.layout(0, 0, 720, 2000)
        // The first two visible texts are the screen's title line and the vehicle number in its
        // single row.
        assertEquals(listOf("Parking violation - GJ01EF9012", "GJ01EF9012"), TestApp.texts(v.binding.root).take(2))
        // Unticking sound writes isParkingSound false to SessionHelper at once.
        v.binding.chkSound.performClick()
        assertTrue(!SessionHelper.getInstance(main).isParkingSound)
        v.binding.btnViewOnMap.performClick()
        val park = TestApp.next(v, ParkingMapActivity::class.java)
        waitUntil { TestApp.rows(park.binding.rvObject) == 6 }
        waitUntil { rowNos(park.binding.rvObject).first() == "GJ01EF9012" }              // the violating vehicle comes first on screen
        // The same intent opens the alarm screen again, and it still lists the one vehicle.
        val again = Robolectric.buildActivity(ParkingViolationActivity::class.java, alarm).setup().get()
        waitUntil { TestApp.rows(again.binding.rvViolationObject) == 1 }
        again.binding.btnExit.performClick()
        assertTrue(again.isFinishing)
        // After Exit, the database's violate_status for object 3 goes back to 0; the query is
        // retried until it does.
        waitUntil { again.appDatabase.openHelper.readableDatabase.query("SELECT violate_status FROM parking_object_detail WHERE object_id = 3")
            .use { it.moveToFirst() && it.getInt(0) == 0 } }
    }

    @Test
    fun searchPicksAVehicleAndOpensIt() {
        val main = TestApp.login()
        liveMap(main)
        // The search box is the action view of MainActivity's menu_search item. search_src_text is
        // its inner text field.
        val search = shadowOf(main).optionsMenu.findItem(R.id.menu_search).actionView as androidx.appcompat.widget.SearchView
        val text = search.findViewById<android.widget.AutoCompleteTextView>(R.id.search_src_text)
        // The lower-case "lm24" matches exactly one vehicle number, GJ01LM2468.
        text.setText("lm24")
        waitUntil { text.adapter.count == 1 }
        // Calls the listener with null views and position 0, the path a tap on the first
        // suggestion takes.
        text.onItemClickListener.onItemClick(null, null, 0, 0)                   // the suggestion's row
        val single = TestApp.next(main, SingleVehicleActivity::class.java)
        assertEquals("GJ01LM2468", single.supportActionBar!!.title)
    }

    @Test
    fun filterKeepsTheChosenStatusAndNeedsACompanyAndAVehicle() {
        val main = TestApp.login()
        val live = liveMap(main)
        shadowOf(main).clickMenuItem(R.id.menu_filter)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val rv = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerFilter)
        // apply fires the Apply item of the dialog's toolbar menu without needing a view for it.
        val apply = { dialog.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_apply, 0) }
        // On the status page, tapping the Stop row chooses that status.
        rowsOf(rv).first { TestApp.texts(it).contains("Stop") }.performClick()
        apply()
        // The Stop filter leaves two vehicles on the map.
        waitUntil { live.osmClusterRender?.items?.size == 2 }
        assertEquals("Stop - 2", main.supportActionBar!!.title)

        shadowOf(main).clickMenuItem(R.id.menu_filter)
        // On the company page each row is then tapped once, so every company ends unchecked.
        dialog.findViewById<View>(R.id.rbCompany).performClick()
        rowsOf(rv).forEach { it.performClick() }                                    // uncheck every company
        apply()
        assertEquals(main.getString(R.string.please_select_company), lastToast())
        // Re-checking the first company lets the vehicle page be filled again.
        rowsOf(rv).first().performClick()
        TestApp.settle(300)
        // The first row (All) is checked if it is not, then tapped once more, so it ends unchecked
        // whatever state it started in.
        fun uncheckAll() = rowsOf(rv).first().let { if (!it.findViewById<android.widget.CheckBox>(R.id.ch_main).isChecked) it.performClick(); rowsOf(rv).first().performClick() }
        dialog.findViewById<View>(R.id.rbVehicle).performClick()
        // Stop is still the chosen status, so the vehicle page offers All plus only the stopped
        // vehicles. last() takes each row's final text.
        assertEquals(listOf("All", "GJ01EF9012", "GJ01LM2468"), rowsOf(rv).map { TestApp.texts(it).last() })   // the stopped ones
        uncheckAll()
        apply()
        // With no vehicle chosen, Apply clears the map to zero items and shows the not-found
        // toast.
        waitUntil { lastToast() == main.getString(R.string.no_vehicle_found) }
        assertEquals(0, live.osmClusterRender!!.items.size)

        shadowOf(main).clickMenuItem(R.id.menu_filter)
        dialog.findViewById<View>(R.id.rbStatus).performClick()
        rowsOf(rv).first().performClick()                                           // all statuses
        dialog.findViewById<View>(R.id.rbVehicle).performClick()
        uncheckAll()
        apply()
        // With every status but no vehicle chosen, Apply is refused with please_select_vehicle.
        assertEquals(main.getString(R.string.please_select_vehicle), lastToast())
    }

    @Test
    fun mapSettingsSwitchClusteringAndLabelsAndTheMapType() {
        val main = TestApp.login()
        val live = liveMap(main)
        val helper = SessionHelper.getInstance(main)
        shadowOf(main).clickMenuItem(R.id.menu_more)
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val settings = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val cluster = settings.findViewById<android.widget.CompoundButton>(R.id.swShowCluster)
        // Setting isChecked directly, without a click, still fires the switch's change listener,
        // which writes isCluster at once.
        cluster.isChecked = !helper.isCluster
        assertEquals(cluster.isChecked, helper.isCluster)
        // performClick toggles the label switch the way a tap does, and the stored setting follows
        // the switch.
        settings.findViewById<android.widget.CompoundButton>(R.id.swShowLabel).performClick()
        assertTrue(helper.isMarkerLabel == settings.findViewById<android.widget.CompoundButton>(R.id.swShowLabel).isChecked)
        // The change redraws the markers. Waiting for six items again shows that the map has
        // refilled.
        waitUntil { live.osmClusterRender?.items?.size == 6 }                      // redrawn
        settings.dismiss()
        live.binding.ivMapType.performClick()
        val types = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Row 1 of the map-type list, confirmed with OK, is stored as mapTypePosition 2.
        shadowOf(types.listView).performItemClick(1)
        types.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); TestApp.settle(200)
        assertEquals(2, helper.mapTypePosition)                                    // satellite
    }

    @Test
    fun locateMeAsksForTheLocationPermission() {
        val main = TestApp.login()
        val live = liveMap(main)
        fun dialog() = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        // The first tap shows an explanation dialog before any system permission request is made.
        live.binding.ivLocateMe.performClick()
        assertEquals(main.getString(R.string.gps_location_permission), shadowOf(dialog()).title)
        dialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); TestApp.settle(300)   // "Allow"
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
        // A denial is fed straight into onRequestPermissionsResult, using the request code and
        // permissions the activity asked with.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        TestApp.settle(300)
        // After the denial, a dialog offers to go to settings, and its positive button opens the
        // app's details page.
        assertEquals(main.getString(R.string.go_to_settings), dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); TestApp.settle(300)
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun geofencesChosenInMapSettingsAreDrawn() {
        val main = TestApp.login()
        val live = liveMap(main)
        // Counts the Polygon overlays on the live map. Before any geofence is chosen there are
        // none.
        fun shapes() = live.mapView.overlays.count { it is org.osmdroid.views.overlay.Polygon }
        assertEquals(0, shapes())
        shadowOf(main).clickMenuItem(R.id.menu_more)
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnGeofence).performClick()
        val list = org.robolectric.shadows.ShadowDialog.getLatestDialog() as welratec.flion.widget.MultiSelectionDialog
        // The geofence list has five rows, and the first is All.
        waitUntil { TestApp.rows(list.binding.rvData) == 5 }
        rowsOf(list.binding.rvData).first().performClick()                          // "All"
        // Apply is fired through the toolbar menu, and the geofences are then drawn as polygons.
        list.binding.toolbar.toolbar.menu.performIdentifierAction(R.id.menu_apply, 0)
        waitUntil { shapes() == 4 }                                                 // two circles, a square and a polygon
    }

    @Test
    fun navigateCallSmsAndStreetViewUseTheVehicle() {
        val single = openRunningVehicle()
        waitUntil { ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value != null }
        val item = ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value!!
        fun started() = shadowOf(single).nextStartedActivity
        // The GPS provider is reported as enabled before the navigation action is tried.
        shadowOf(single.getSystemService(android.location.LocationManager::class.java)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        single.binding.fabNavigation.performClick()
        // The started intent is a chooser, and the navigation intent itself is its EXTRA_INTENT.
        val nav = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val now = ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value!!
        // The tooltip is read again after the click. The expected URI is formatted with %f, which
        // gives six decimals, before it is compared with the decoded data string.
        assertEquals("geo:0,0?q=Source@%f,%f".format(now.lat, now.lon), android.net.Uri.decode(nav.dataString))
        single.binding.fabNavigationFindNearBy.performClick()
        // Find-nearby opens a maps query at the coordinates read before the click.
        assertEquals("http://maps.google.com/maps?q=loc:${item.lat},${item.lon}", started().dataString)

        // driverRow opens a list titled with the driver's number. Row 0 dials it and row 1 starts
        // an SMS to it.
        fun choose(row: Int) {
            single.findViewById<View>(R.id.driverRow).performClick()
            val d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("9800000001", shadowOf(d).title)
            shadowOf(d.listView).performItemClick(row)
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); TestApp.settle(200)
        }
        choose(0)
        assertEquals(Intent.ACTION_DIAL, started().action)
        choose(1)
        assertEquals("sms:9800000001", started().dataString)
        // Street view opens at the vehicle's own coordinates.
        single.findViewById<View>(R.id.streetViewRow).performClick()
        assertEquals("google.streetview:cbll=${item.lat},${item.lon}", started().dataString)
    }

    @Test
    fun aDriverWithoutANumberCannotBeCalled() {
        val main = TestApp.login()
        // A hand-built model for vehicle 5 is passed as openTooltipModel, which skips the map tap.
        // The toast shows that its driver has no mobile number.
        val model = welratec.flion.models.LiveTrackingModel().apply { setVehicleId(5); setVehicleNumber("GJ05JK7890"); vehicletype = "bus" }
        val single = Robolectric.buildActivity(SingleVehicleActivity::class.java,
            Intent(main, SingleVehicleActivity::class.java).putExtra("openTooltipModel", model)).setup().get()
        waitUntil { ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value != null }
        single.findViewById<View>(R.id.driverRow).performClick()
        assertEquals(main.getString(R.string.mobile_number_not_available), lastToast())
    }

    @Test
    fun shareSendsTheLocationAndSharesTheLink() {
        val single = openRunningVehicle()
        waitUntil { ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value != null }
        single.binding.bottomSheetSingleVehicleToolTip.btnShareLocation.performClick()
        val share = TestApp.next(single, ShareLocationActivity::class.java)
        val b = share.binding
        // Two digits is below the 10 to 15 range that the message names, so sending is refused.
        b.rdEtMobileNumber.valueEditText!!.setText("98")
        shadowOf(share).clickMenuItem(R.id.menu_send)
        assertEquals(share.getString(R.string.mobile_number_must_be_between_10_to_15), lastToast())
        b.rdEtMobileNumber.valueEditText!!.setText("9812345678")
        // An address with nothing after the @ is refused as an invalid email.
        b.rdEtEmail.valueEditText!!.setText("owner@")
        shadowOf(share).clickMenuItem(R.id.menu_send)
        assertEquals(share.getString(R.string.enter_valid_email), lastToast())
        b.rdEtEmail.valueEditText!!.setText("owner@example.com")
        shadowOf(share).clickMenuItem(R.id.menu_send)
        // The link appears only after the server has answered the send, so the test waits for
        // /share/ in the text.
        waitUntil { b.tvShareLink.text.contains("/share/") }
        assertTrue(b.tvShareLink.text.startsWith(share.getString(R.string.vehicle_number) + " : GJ01AB1234"))
        b.btnShareLocation.performClick()
        // The share also goes through a chooser, with the ACTION_SEND intent inside it.
        val sent = shadowOf(share).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The text shared is exactly the link text shown on screen.
        assertEquals(b.tvShareLink.text.toString(), sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun floatingWindowFollowsTheVehicleAndTakesYouBack() {
        val single = openRunningVehicle()
        waitUntil { ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value != null }
        // Overlay permission is granted first, and the window menu item then opens the floating
        // window.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        shadowOf(single).clickMenuItem(R.id.menu_window)
        // The open window is kept in VTSApplication.instance.popUpWindow. Its vehicleId is a
        // String, "1" here.
        val pip = welratec.flion.extra.VTSApplication.instance.popUpWindow!!
        assertEquals("1", pip.vehicleId)
        val wm = single.applicationContext.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
        // Keeps only the WindowManager views that contain view_touch, which are the floating
        // window's own.
        fun windows() = (shadowOf(wm) as org.robolectric.shadows.ShadowWindowManagerImpl).views.filter { it.findViewById<View>(R.id.view_touch) != null }
        val window = windows().single()
        val no = window.findViewById<android.widget.TextView>(R.id.tv_vehicle_no)
        waitUntil { no.width > 0 }                                                  // the window takes the card's width
        assertEquals("GJ01AB1234", no.text.toString())
        val map = window.findViewById<org.osmdroid.views.MapView>(R.id.mapView)
        fun marker() = map.overlays.filterIsInstance<org.osmdroid.views.overlay.Marker>().single().position
        val start = pip.tooltipItem!!
        // At first the window's single marker sits at the tooltip's position.
        assertEquals(org.osmdroid.util.GeoPoint(start.lat, start.lon), marker())
        waitUntil(70_000) { pip.tooltipItem!!.let { it.lat != start.lat || it.lon != start.lon } }   // the window polls on its own; the stand-in moves it each minute
        // After the move, the marker has followed the new position.
        assertEquals(pip.tooltipItem!!.let { org.osmdroid.util.GeoPoint(it.lat, it.lon) }, marker())
        // Tapping the window starts SingleVehicleActivity again with openFromWindow set.
        window.findViewById<View>(R.id.view_touch).performClick()
        val back = TestApp.next(single, SingleVehicleActivity::class.java)
        assertTrue(back.intent.getBooleanExtra("openFromWindow", false))
        assertEquals("GJ01AB1234", back.supportActionBar!!.title)
        window.findViewById<View>(R.id.iv_close).performClick()
        // Closing sets vehicleId back to "0" and removes the window's view.
        assertEquals("0", pip.vehicleId)
        assertTrue(windows().isEmpty())
    }

    /** J19: the radius circle and what lies inside it, per tab; a tapped item gets its route and a distance/time label. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun findNearbyShowsWhatIsInTheRadiusAndRoutesToIt() {
        val single = openRunningVehicle()
        waitUntil { ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value != null }
        shadowOf(single).clickMenuItem(R.id.menu_find_near_by)
        // The fragment is added after the menu tap, so the test waits until it is present before
        // reading it.
        waitUntil { single.supportFragmentManager.fragments.any { it is FindNearByFragment } }
        val near = single.supportFragmentManager.fragments.filterIsInstance<FindNearByFragment>().single()
        val map = near.mapView
        fun items() = near.osmClusterRender?.items.orEmpty().map { it.position }
        val fuel = org.osmdroid.util.GeoPoint(23.031, 72.582)                       // seed POI "Ring Road fuel", category 1
        // Every item must lie within 5000 m of the source point, and an empty list fails, so the
        // check cannot pass with nothing shown.
        fun inRadius() = items().isNotEmpty() && items().all { it.distanceToAsDouble(org.osmdroid.util.GeoPoint(near.latLngSource!!.latitude, near.latLngSource!!.longitude)) <= 5000 }
        waitUntil { map.overlays.any { it is org.osmdroid.views.overlay.Polygon } && inRadius() }    // circle, vehicles
        // The first tab shows only vehicles, so the fuel POI is not among them.
        assertTrue(fuel !in items())
        near.binding.tabFindNearBy.getTabAt(1)!!.select()
        waitUntil { fuel in items() && inRadius() }                                 // addresses
        repeat(2) {                                                                  // the first tap opens its cluster
            map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
            val p = map.projection.toPixels(fuel, Point())
            map.overlayManager.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0), map)
            TestApp.settle(500)
        }
        // The route drawn is a single polyline, and it ends at the POI.
        assertEquals(fuel, map.overlays.filterIsInstance<Polyline>().single().actualPoints.last())
        val a = near.latLngSource!!; val r = Math.PI / 180                           // the stand-in's straight route at 40 km/h
        // The haversine distance in km between the source and the POI, using an Earth radius of
        // 6371 km.
        val km = 6371 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((fuel.latitude - a.latitude) * r / 2), 2.0) +
                Math.cos(a.latitude * r) * Math.cos(fuel.latitude * r) * Math.pow(Math.sin((fuel.longitude - a.longitude) * r / 2), 2.0)))
        // Minutes are km / 40 hours times 3600 s, rounded to a Long, then divided by 60 in whole
        // numbers. For example, 2.5 km gives 225 s, which gives 3 minutes. %.2f gives two decimals
        // for the km.
        val label = "Ring Road fuel - ${"%.2f".format(km)} Km / ${Math.round(km / 40 * 3600) / 60} ${near.getString(R.string.mins_away)}"
        // The expected marker is drawn by the app's own ImageHelper with the same label and POI,
        // so only the label's numbers can differ.
        val expected = welratec.flion.extra.ImageHelper(single).getFindNearByMarkerWithLabel(label,
            welratec.flion.models.FindNearByAddress().apply { vehicleNumber = "Ring Road fuel"; lat = fuel.latitude; lon = fuel.longitude; poiImageId = "1" })
        // Bitmap.sameAs compares size, config and every pixel. The NATIVE graphics mode makes both
        // drawings real, so the check passes only if one marker shows exactly this label.
        assertTrue(map.overlays.filterIsInstance<org.osmdroid.views.overlay.Marker>().any { (it.icon as? android.graphics.drawable.BitmapDrawable)?.bitmap?.sameAs(expected) == true })
    }
}
