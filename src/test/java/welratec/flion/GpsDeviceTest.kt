/*
 * Drives the GPS device screens: the expandable device list with its project filter and search,
 * the add form with its searchable spinners and port sheet, the edit form, and the checks both
 * forms make before saving. main is set by open or leaveBeforeListArrives, and each form's result
 * is handed to it with receiveResult. laid gives a RecyclerView a fixed 1080 by 8000 layout so its
 * rows have child views to read. pick and quiet work as a pair: quiet waits until OkHttp's
 * dispatcher has no running or queued calls, because a list that arrives late resets its spinner
 * and would undo a pick.
 */
package welratec.flion

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import welratec.flion.TestApp.rows
import welratec.flion.TestApp.texts
import welratec.flion.TestApp.waitUntil
import welratec.flion.ui.activity.AddDeviceActivity
import welratec.flion.ui.activity.EditGpsDevice
import welratec.flion.ui.activity.MainActivity
import welratec.flion.widget.SearchableSpinner
import android.view.MotionEvent
import android.widget.CheckBox
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.models.AddDeviceSpinnerItem
import android.widget.Spinner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import welratec.flion.TestApp.lastToast
import welratec.flion.ui.fragments.GpsDeviceOverview

/** GPS devices: list, add, edit (J36–J38) and the checks they rest on. */
class GpsDeviceTest : AppTest() {
    /**
     * Set by open or leaveBeforeListArrives; options menu clicks and form results go through it.
     */
    private lateinit var main: MainActivity

    /**
     * Logs in and opens GPS Devices; single fails unless exactly one GpsDeviceOverview is
     * attached.
     */
    private fun open(): GpsDeviceOverview {
        main = TestApp.login()
        TestApp.drawer(main, "GPS Devices")
        return main.supportFragmentManager.fragments.filterIsInstance<GpsDeviceOverview>().single()
    }

    /**
     * Returns [rv] itself so calls can chain; the tall layout gives more rows a child view.
     */
    private fun laid(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        return rv
    }

    @Test
    fun deviceList() {
        val f = open()
        val rv = f.binding.expandableListView
        waitUntil { rows(rv) == 6 }
        assertEquals("GJ01AB1234 - Van 1", texts(laid(rv))[0])
        // Tapping the row's overview area expands it and shows the IMEI line.
        laid(rv).getChildAt(0).findViewById<View>(R.id.llGpsOverview).performClick()
        waitUntil { texts(laid(rv)).contains(":  356000000000001") }
        // two projects: the filter offers them; picking one lists only its devices
        assertTrue(shadowOf(main).optionsMenu.findItem(R.id.menu_filter).isVisible)
        fun project(name: String) {
            // Each call reopens the panel, checks that both projects are offered in this order,
            // and taps the radio button of the one named.
            shadowOf(main).clickMenuItem(R.id.menu_filter)
            assertEquals(View.VISIBLE, f.binding.panelProjectFilter.visibility)
            val projects = laid(f.binding.rvProjectFilter)
            assertEquals(listOf("Vehicle tracking", "Container tracking"), texts(projects))
            (0 until projects.childCount).map { projects.getChildAt(it) }.first { texts(it) == listOf(name) }.findViewById<View>(R.id.rb).performClick()
        }
        // Takes the first text of each laid-out row, which reads as number and name.
        fun numbers() = laid(rv).let { l -> (0 until l.childCount).map { texts(l.getChildAt(it))[0] } }
        project("Container tracking")
        // Container tracking has two devices; switching back to Vehicle tracking restores all six.
        waitUntil { rows(rv) == 2 }
        assertEquals(listOf("CONT-4501 - Reefer 1", "CONT-4502 - Reefer 2"), numbers())
        project("Vehicle tracking")
        waitUntil { rows(rv) == 6 }
        assertEquals("GJ01AB1234 - Van 1", numbers()[0])
        // The search narrows the current list: GJ05 matches two devices.
        f.binding.lay.edSearch.setText("GJ05")
        waitUntil { rows(rv) == 2 }
        f.binding.lay.edSearch.setText("zzz")
        waitUntil { f.binding.tvNoDataAvailableDevice.visibility == View.VISIBLE }
        // With no match, the empty text quotes the query.
        assertEquals("No match found for zzz", f.binding.tvNoDataAvailableDevice.text.toString())
    }

    /** Leaving the list before its replies arrive: the late replies must not touch the closed screen. */
    @Test
    fun leaveBeforeListArrives() {
        val errors = ArrayList<Throwable>()   // Rx hands a callback's crash here instead of to the looper
        // Errors are collected so the test can fail on them; the handler is reset to null before
        // the assert.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        main = TestApp.login()
        fun tap(title: String) {
            // Lays the drawer out and taps the first row with a text that starts with [title].
            val rv = laid(main.binding.rvDrawer)
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).any { t -> t.startsWith(title) } }.performClick()
        }
        tap("GPS Devices")
        tap("Travel Summary")   // at once: the list's replies arrive after it has closed
        // Gives the late replies time to arrive after the list has closed.
        TestApp.settle(3000)
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        assertEquals(emptyList<Throwable>(), errors)
        // Travel Summary has replaced the device list.
        assertTrue(main.supportFragmentManager.fragments.none { it is GpsDeviceOverview })
    }

    /** Waits until every call to the server has answered and the answers are handled (a late list resets its spinner). */
    private fun quiet() {
        // Uses the dispatcher of MyRetrofit's OkHttpClient; the !! fails if no Retrofit has been
        // built yet.
        val calls = (welratec.flion.remote.MyRetrofit.retrofit!!.callFactory() as okhttp3.OkHttpClient).dispatcher
        // Waits twice with a short settle after each, because handling one answer can start
        // another call, which the second wait catches.
        repeat(2) { waitUntil { calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 }; TestApp.settle(100) }
    }

    /** Picks the row named [name] through the searchable spinner's dialog. */
    private fun pick(sp: SearchableSpinner, name: String) {
        quiet()
        // Waits until the adapter holds a row named [name], so that the dialog will list it.
        waitUntil { sp.adapter.count > 0 && (sp.adapter as AddDeviceSpinnerAdapter).arrayList.any { it.name == name } }
        // The spinner is opened by sending an ACTION_UP touch event to it directly.
        sp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The dialog's view exists only once its fragment has been created.
        waitUntil { sp.dialog.view != null }
        val list = laid(sp.dialog.requireView().findViewById(R.id.rvSpinner))
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf(name) }.performClick()
        // The choice must show as the spinner's selected AddDeviceSpinnerItem; quiet then lets any
        // list the pick starts finish loading.
        waitUntil { sp.selectedItem.let { it is AddDeviceSpinnerItem && it.name == name } }
        quiet()
    }

    @Test
    fun addDevice() {
        val f = open()
        val rv = f.binding.expandableListView
        waitUntil { rows(rv) == 6 }
        f.binding.fabAddDevice.performClick()
        val add = TestApp.next(main, AddDeviceActivity::class.java)
        val b = add.binding
        pick(b.spReseller, "North Fleet Services")
        pick(b.spCompany, "City Logistics")
        // Add new on the branch spinner lets a new branch name be typed into edBranch.
        pick(b.spBranch, "Add new")
        b.edBranch.setText("North gate")
        b.edVehicleNumber.setText("GJ01ZZ0001")
        b.edVehicleName.setText("Van 9")
        pick(b.spVehicleModel, "Light van")
        b.edSimNumber.setText("9100000099")
        b.edImeiNumber.setText("356000000000099")
        // Picking a device model opens the port sheet without a tap, which the next wait relies
        // on.
        pick(b.spDeviceModel, "TK-200")
        val sheet = BottomSheetBehavior.from(b.bottomSheetAddDevice.viewPortSpecification)
        waitUntil { sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        val ports = laid(b.bottomSheetAddDevice.rvPortAllocation)
        val row = ports.getChildAt(0)
        // Ticks the first port property and gives it the port at index 1; imgSelectPort closes the
        // sheet, and the button then counts one allocated port.
        row.findViewById<CheckBox>(R.id.ch_property_name).performClick()
        row.findViewById<Spinner>(R.id.sp_port).setSelection(1)
        TestApp.settle(300)
        b.bottomSheetAddDevice.imgSelectPort.performClick()
        assertEquals(add.getString(R.string.port_specification) + "(1)", b.btnPortAllocation.text.toString())
        b.btnSave.performClick()
        waitUntil { add.isFinishing }
        assertEquals(add.getString(R.string.success), lastToast())
        // Only the form's result code is handed back, with no data; the list then reloads.
        shadowOf(main).receiveResult(add.intent, shadowOf(add).resultCode, null)
        // The new device makes a seventh row.
        waitUntil { rows(rv) == 7 }
        assertTrue(texts(laid(rv)).contains("GJ01ZZ0001 - Van 9"))
    }

    @Test
    fun editDevice() {
        val f = open()
        val rv = f.binding.expandableListView
        waitUntil { rows(rv) == 6 }
        // fab_edit on row 0 opens the edit form for GJ01AB1234.
        laid(rv).getChildAt(0).findViewById<View>(R.id.fab_edit).performClick()
        val edit = TestApp.next(main, EditGpsDevice::class.java)
        val b = edit.binding
        assertEquals("GJ01AB1234", b.edVehicleNumber.text.toString())
        assertEquals("Central depot", b.tvLocation.text.toString())
        // Both of the model's ports must be listed before the sheet is used.
        waitUntil { b.spTimeZone.selectedItem != null && rows(b.bottomSheetEditGps.rvPortAllocation) == 2 }
        b.edVehicleName.setText("Van 1A")
        b.btnPortAllocation.performClick()
        waitUntil { BottomSheetBehavior.from(b.bottomSheetEditGps.viewPortSpecification).state == BottomSheetBehavior.STATE_EXPANDED }
        val ac = laid(b.bottomSheetEditGps.rvPortAllocation).getChildAt(1)
        // Row 1 is the AC property on DIN2; after the tick the button counts one port, which the
        // expanded row then reports as Total port 1.
        assertEquals(listOf("AC", "DIN2"), texts(ac))
        ac.findViewById<CheckBox>(R.id.ch_property_name).performClick()
        TestApp.settle(300)
        b.bottomSheetEditGps.imgSelectPort.performClick()
        assertEquals(edit.getString(R.string.port_specification) + "(1)", b.btnPortAllocation.text.toString())
        b.btnSave.performClick()
        waitUntil { edit.isFinishing }
        assertEquals(edit.getString(R.string.device_data_updated_successfully), lastToast())
        shadowOf(main).receiveResult(edit.intent, shadowOf(edit).resultCode, null)
        waitUntil { texts(laid(rv)).contains("GJ01AB1234 - Van 1A") }
        laid(rv).getChildAt(0).findViewById<View>(R.id.llGpsOverview).performClick()
        waitUntil { texts(laid(rv)).containsAll(listOf("Total port", ":  1")) }
    }

    /** What the add and edit screens check before they save or open the port sheet. */
    @Test
    fun deviceChecks() {
        val f = open()
        waitUntil { rows(f.binding.expandableListView) == 6 }
        f.binding.fabAddDevice.performClick()
        val add = TestApp.next(main, AddDeviceActivity::class.java)
        val b = add.binding
        // a snackbar replaces the one shown only after that one's exit animation: the clock must run
        fun snack(text: String) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); texts(add.window.decorView).contains(text) }
        waitUntil { b.spReseller.selectedItem != null }
        // The port button needs a device model first and answers with a toast, while save answers
        // with a snackbar.
        b.btnPortAllocation.performClick()
        assertEquals(add.getString(R.string.select_device_model), lastToast())
        b.btnSave.performClick()
        // Each save reports the first missing field: reseller, then branch once a company is
        // picked, then the vehicle number.
        snack(add.getString(R.string.select_reseller))
        pick(b.spReseller, "North Fleet Services")
        pick(b.spCompany, "City Logistics")
        b.btnSave.performClick()
        snack(add.getString(R.string.select_branch))
        pick(b.spBranch, "Central depot")
        b.btnSave.performClick()
        snack(add.getString(R.string.enter_vehicle_number))
        pick(b.spDeviceModel, "TK-200")
        waitUntil { rows(b.bottomSheetAddDevice.rvPortAllocation) == 2 }
        val ports = laid(b.bottomSheetAddDevice.rvPortAllocation)
        // Ticks both ports and gives each one index 1; the second clash is refused with a toast.
        for (i in 0..1) {
            ports.getChildAt(i).findViewById<CheckBox>(R.id.ch_property_name).performClick()
            ports.getChildAt(i).findViewById<Spinner>(R.id.sp_port).setSelection(1)
            TestApp.settle(300)
        }
        assertEquals("This port already selected", lastToast())
        b.bottomSheetAddDevice.imgSelectPort.performClick()
        pick(b.spDeviceModel, "TK-100")   // a model without ports drops the last one's and their picks
        b.bottomSheetAddDevice.imgSelectPort.performClick()
        // After TK-100 no port is allocated, and the port button then reports that the model has
        // no port data.
        assertEquals(add.getString(R.string.port_specification) + "(0)", b.btnPortAllocation.text.toString())
        b.btnPortAllocation.performClick()
        assertEquals(add.getString(R.string.device_model_data_not_available), lastToast())
    }
}
