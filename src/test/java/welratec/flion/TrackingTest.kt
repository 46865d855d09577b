package welratec.flion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.flion.TestApp.waitUntil
import welratec.flion.ui.activity.MainActivity
import welratec.flion.extra.SessionHelper
import welratec.flion.ui.fragments.tracking.LiveTracking
import welratec.flion.ui.fragments.tracking.SingleVehicleActivity
import welratec.flion.viewmodel.TooltipViewModel

/** A phone's screen: the maps fit their vehicles with 200 px of padding, which a 320 px screen can't hold. */
const val PHONE = "w360dp-h640dp-xhdpi"

/** Live map, single-vehicle tracking, playback, immobilize and parking (J09-J23). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class TrackingTest : AppTest() {
    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    /** Opens the live map with every vehicle drawn on it. */
    private fun liveMap(main: MainActivity): LiveTracking {
        TestApp.drawer(main, "Live Tracking")
        val live = screen(main) as LiveTracking
        waitUntil { (live.osmClusterRender?.items?.size ?: 0) == 6 }
        return live
    }

    /** Taps the map where the [i]-th vehicle marker is drawn. */
    private fun tapMarker(live: LiveTracking, i: Int) {
        val map = live.mapView
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
        val p = map.projection.toPixels(live.osmClusterRender!!.items[i].position, Point())
        map.overlayManager.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0), map)
    }

    @Test
    fun liveMapShowsTheVehiclesAndTheirCount() {
        val main = TestApp.login()
        TestApp.drawer(main, "Live Tracking")
        val live = screen(main) as LiveTracking
        waitUntil { (live.osmClusterRender?.items?.size ?: 0) > 0 }
        assertEquals(6, live.osmClusterRender!!.items.size)
        assertEquals("Total - 6", main.supportActionBar!!.title)
    }

    @Test
    fun markerOpensTheVehicleWithItsTooltipTabs() {
        val main = TestApp.login()
        SessionHelper.getInstance(main).setCluster(false)
        val live = liveMap(main)
        tapMarker(live, 0)
        val single = TestApp.next(main, SingleVehicleActivity::class.java)
        val sheet = single.binding.bottomSheetSingleVehicleToolTip
        waitUntil { sheet.tvLocation.text.isNotEmpty() }
        val item = ViewModelProvider(single)[TooltipViewModel::class.java].tooltipData.value!!
        assertEquals(item.vehicleNumber, single.supportActionBar!!.title)
        assertEquals("${item.speed} km/h", sheet.tvSpeed.text.toString())
        assertTrue(TestApp.texts(sheet.frameLayout).contains("Mahesh Kumar"))   // live tab: the driver
        waitUntil(15_000) { single.alPolyLine.isNotEmpty() }                   // the running vehicle leaves a trail
        sheet.tabLayout.getTabAt(1)!!.select(); TestApp.settle(300)
        assertTrue(TestApp.texts(sheet.frameLayout).contains(item.travelDistance))
        sheet.tabLayout.getTabAt(2)!!.select(); TestApp.settle(300)
        assertTrue(TestApp.texts(sheet.frameLayout).contains("11"))             // sensors: satellites
    }
}
