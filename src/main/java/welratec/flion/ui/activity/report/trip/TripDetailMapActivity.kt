/*
 * Shows one recorded trip on a map: the trip summary passed in the launching intent fills a
 * bottom-sheet panel, and once the map is ready the trip's route points are fetched and drawn as a
 * blue polyline with start and end markers. The sheet's peek height and the map's bottom padding
 * follow the measured height of the summary header, so the route stays framed above the sheet as
 * it expands or collapses. From the panel the user can open the full playback screen for the same
 * time window or call or message the driver. The fetch reads the calendars and date format that
 * onCreate sets up.
 */
package welratec.flion.ui.activity.report.trip

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import welratec.flion.R
import welratec.flion.databinding.ActivityTripDetailMapBinding
import welratec.flion.extra.MapHelper
import welratec.flion.models.PlayPathItem
import welratec.flion.models.TripListItem
import welratec.flion.remote.ApiResult
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.util.DialogUtil
import welratec.flion.widget.basemap.BaseMapActivity

class TripDetailMapActivity :
    BaseMapActivity<ActivityTripDetailMapBinding>(ActivityTripDetailMapBinding::inflate) {

    private lateinit var mContext: AppCompatActivity
    /**
     * Behaviour of the trip panel; its peek height is always the header height plus 40 pixels,
     * re-measured after layout.
     */
    private lateinit var bsTrip: BottomSheetBehavior<*>
    /**
     * Kept as text and converted with toInt when building requests; falls back to "0" when the
     * extra is missing.
     */
    private var vehicleId: String = ""
    private var vehicleType: String? = null

    private lateinit var mapHelper: MapHelper
    private lateinit var sdfMain: SimpleDateFormat
    private var speedUnit: String? = null
    private var speedUnitFirst: String? = null
    /**
     * Bottom map padding used while the sheet is expanded; stays 0 until setTripPath draws a
     * route.
     */
    private var iBottomSheetHeight = 0
    private var vehicleNo: String = ""
    private lateinit var tripData: TripListItem.TripData
    /**
     * Route points from the latest response; cleared on every response and reused to re-fit the
     * camera on each sheet state change.
     */
    val alPath = ArrayList<LatLng>()

    companion object {
        private const val POLYLINE_WIDTH = 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        initializeMap()
        bindToolBar()
        displayHomeButton()
        mapHelper = MapHelper(this@TripDetailMapActivity)
        bsTrip = BottomSheetBehavior.from(binding.bottomSheetToolTip.panelTripVehicleTooltip)
        bsTrip.addBottomSheetCallback(MyBottomSheetCallBack())
        // The launching intent must carry a TripData under "tripDetailData", because the cast of a
        // missing extra throws before any other field is read.
        intent?.let { intent ->

            tripData = intent.getSerializableExtra("tripDetailData") as TripListItem.TripData
            vehicleId = intent.getStringExtra("vehicleId") ?: "0"
            vehicleNo = intent.getStringExtra("vehicleNo") ?: ""
            // The speed unit travels under a key made of a single space, and PlayBackActivity
            // receives it under the same key.
            speedUnit = intent.getStringExtra(" ")
            speedUnitFirst = intent.getStringExtra("speedUnitFirst")
            vehicleType = intent.getStringExtra("vehicletype")
            // These two times bound both the route request and the window handed to the playback
            // screen.
            calFrom.timeInMillis = tripData.playbackStartTime
            calTo.timeInMillis = tripData.playbackEndTime
            setTooltipData()
            // Posted so the header has been laid out and its real height is available.
            binding.bottomSheetToolTip.panelPort.post(object : Runnable {
                override fun run() {
                    bsTrip.setPeekHeight(binding.bottomSheetToolTip.panelPort.height + 40)
                }

            })
        }

        // Formats the from and to times sent to the server; the English locale keeps the digits
        // independent of the device language.
        sdfMain = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        setTitle(vehicleNo)
        // Any state other than expanded, including dragging or settling, is treated as collapsed
        // and toggles to expanded.
        binding.bottomSheetToolTip.panelPort.setOnClickListener {
            if ((bsTrip.state) == BottomSheetBehavior.STATE_EXPANDED) {
                bsTrip.state = (BottomSheetBehavior.STATE_COLLAPSED)
            } else {
                bsTrip.state = (BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        // Playback opens only when online; otherwise the settings dialog is shown instead.
        binding.bottomSheetToolTip.fab.setOnClickListener {
            //open PlayBackActivity
            if(isInternetAvailable()){
                val intent = Intent(this@TripDetailMapActivity, PlayBackActivity::class.java)
                intent.putExtra("vehicleId", vehicleId.toInt())
                intent.putExtra("vehicletype", vehicleType)
                intent.putExtra(" ", speedUnit)
                intent.putExtra("fromTripDetail", true)
                intent.putExtra("fromDate", calFrom.timeInMillis)
                intent.putExtra("toDate", calTo.timeInMillis)
                intent.putExtra("vehicleNumber", vehicleNo)
                startActivity(intent)
            }else{
                openSettingDialog()
            }
        }
        // Both numbers empty gives a toast; only the second empty dials the first directly; a
        // non-empty second number always offers both, so an empty first number still appears in
        // the picker.
        binding.bottomSheetToolTip.btnDriver.setOnClickListener {
            if (tripData.driverNumber1 == "" && tripData.driverNumber2 == "") {
                makeLongToast(getString(R.string.mobile_number_not_available))
                return@setOnClickListener

            }
            if (tripData.driverNumber2 == "") {
                if (tripData.driverNumber1 != "") {
                    openCallSmsDialog(tripData.driverNumber1)
                } else
                    makeToast(getString(R.string.mobile_number_not_available))
            } else {
                val ss = arrayOf(tripData.driverNumber1, tripData.driverNumber2)
                DialogUtil.singleSelectionDialog(
                    this@TripDetailMapActivity,
                    getString(R.string.select_phone_number),
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    ss, false,
                    object : DialogUtil.singleSelectionDialogInterface {
                        override fun positiveButtonPressed(position: Int) {
                            // The position indexes the same array shown in the dialog.
                            openCallSmsDialog(ss[position])
                        }

                        override fun negativeButtonPressed() {

                        }
                    })
            }
        }

    }

    /**
     * Container the base activity places the map into.
     */
    override fun getMapLayoutResId(): Int {
        return R.id.mapContainer
    }

    /**
     * On the first ready call iBottomSheetHeight is still 0, so the bottom padding starts at 0
     * until a route is drawn. With no connection the route is simply not requested and no message
     * is shown.
     */
    override fun onBaseMapReady() {
        setMapType()
        binding.bottomSheetToolTip.panelTripVehicleTooltip.post(object : Runnable {
            override fun run() {
                setMapPadding(30, 30, 30, iBottomSheetHeight)
            }

        })
        if (isInternetAvailable()) {
            getPlayBackData()
        }
    }

    /**
     * Expanding pads the map by the header height captured when the route was drawn; collapsing
     * re-measures the header and pads by its current height plus 40. Both re-fit the camera to
     * alPath with a margin of 100.
     */
    private inner class MyBottomSheetCallBack : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                setMapPadding(30, 30, 30, iBottomSheetHeight)
                boundCamera(100, alPath, true)
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.bottomSheetToolTip.panelPort.post(object : Runnable {
                    override fun run() {
                        bsTrip.peekHeight = binding.bottomSheetToolTip.panelPort.height + 40
                    }

                })
                setMapPadding(30, 30,30, binding.bottomSheetToolTip.panelPort.height + 40)
                boundCamera(100, alPath, true)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Runs on map ready and again on every resume, so the map type is reapplied when the user
     * returns to this screen.
     */
    private fun setMapType() {
        if (mGoogleMap != null) {
            setCheckMapType()

        }
    }

    /**
     * Distance is suffixed with speedUnitFirst and both speeds with speedUnit. Any exception is
     * logged and leaves the fields after it unset.
     */
    private fun setTooltipData() {
        try {
            binding.bottomSheetToolTip.tvDistance.text = tripData.travelDistance.toString() + " " + speedUnitFirst
            binding.bottomSheetToolTip.tvRunning.text = tripData.runningTime
            binding.bottomSheetToolTip.tvIdleDuration.text = tripData.idleTime
            binding.bottomSheetToolTip.tvTotalDuration.text = tripData.travelDuration
            binding.bottomSheetToolTip.tvAvgSpeed.text = tripData.avrageSpeed + " " + speedUnit
            binding.bottomSheetToolTip.tvMaxSpeed.text = tripData.maxSpeed + " " + speedUnit
            binding.bottomSheetToolTip.tvAlert.text = tripData.alerts
            binding.bottomSheetToolTip.tvDriverName.text = tripData.driverName
            spanTextView(binding.bottomSheetToolTip.tvStartLocation, tripData.startTime, tripData.startLocation)
            spanTextView(binding.bottomSheetToolTip.tvEndLocation, tripData.endTime, tripData.endLocation)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Colours only the leading text: for colorText "10:15" and value "Depot" the string is "10:15
     * Depot" and characters 0 to 4 take the primary colour.
     */
    private fun spanTextView(textView: AppCompatTextView, colorText: String, value: String) {
        val spannable = Spannable.Factory.getInstance().newSpannable("$colorText $value")
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(mContext, R.color.colorPrimary)
            ), 0, colorText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Requests the route between the trip's start and end times, formatted by sdfMain.
     */
    private fun getPlayBackData() {
        val fromDate = sdfMain.format(calFrom.time)
        val toDate = sdfMain.format(calTo.time)
        showLoading()
        remote.getPlayBackData(
            "getPlayBackData",
            helper.userId,
            vehicleId.toInt(),
            fromDate,
            toDate,
            "26",
            "26"
        ).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                try {
                    // Cleared and loader hidden before parsing, so a failed parse still removes
                    // the loader and leaves no stale points.
                    alPath.clear()
                    hideLoading()
                    val body = response.body()
                    if (body != null) {
                        if (body.isSuccess) {
                            val array = body.data
                            if (array != null) {
                                if (array.size > 0) {
                                    // Only the first result element is read; its PATH array must
                                    // hold more than one point, so a single-point trip shows the
                                    // no-data toast. A missing PATH yields null from
                                    // getAsJsonArray, which throws and lands in the catch below.
                                    val obj = array[0]
                                    val pathArray = obj.getAsJsonArray("PATH")
                                    if (pathArray.size() > 1) {
                                        for (j in 0 until pathArray.size()) {
                                            // Each path element is re-serialised and parsed with
                                            // Gson, and only its position is kept.
                                            val listItem =
                                                Gson().fromJson(pathArray[j].toString(),PlayPathItem::class.java)
                                            alPath.add(listItem.position)
                                        }
                                        setTripPath(alPath)
                                    } else {
                                        makeToast(getString(R.string.no_data))
                                    }
                                } else {
                                    makeToast(getString(R.string.no_data))
                                }
                            } else {
                                serverErrorToast()
                            }
                        } else {

                            serverErrorToast()
                        }
                    } else {

                        serverErrorToast()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    makeToast("error")
                }
            }

            // Network or conversion failures end here; the server-error text gets "onFailure"
            // appended.
            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                hideLoading()
                makeToast(getString(R.string.oops_something_wrong_server) + "onFailure")

            }
        })
    }

    /**
     * Draws nothing for an empty list. The start marker goes on the first point and the end marker
     * on the last, so a two-point route gets one marker at each point.
     */
    private fun setTripPath(alPath: ArrayList<LatLng>) {
        if (alPath.size > 0) {
            addPolyLine(Color.BLUE, POLYLINE_WIDTH, alPath)
            var model = alPath[0]
            addMarker(
                LatLng(model.latitude, model.longitude),
                mapHelper.getStoppageMarker("start", true),
                0.2f,
                1f, 0f
            )
            model = alPath[alPath.size - 1]
            addMarker(
                LatLng(model.latitude, model.longitude),
                mapHelper.getStoppageMarker("end", true),
                0.2f,
                1f, 0f
            )
            boundCamera(100, alPath, true)
            binding.bottomSheetToolTip.panelPort.post(object : Runnable {
                override fun run() {
                    bsTrip.setPeekHeight(binding.bottomSheetToolTip.panelPort.height + 40)

                }

            })
            // Read synchronously, unlike the posted peek height above, and kept as the
            // expanded-state padding used by the sheet callback.
            iBottomSheetHeight = binding.bottomSheetToolTip.panelPort.height + 40
            setPadding(0, 0, 0, iBottomSheetHeight)
        }
    }

    override fun onResume() {
        super.onResume()
        setMapType()
    }

    /**
     * The dialog title is the number itself, so a null number throws at the assertion below. The
     * text NONUMBER in any letter case blocks both actions; calling uses ACTION_DIAL, which opens
     * the dialer with the number filled in rather than placing the call.
     */
    fun openCallSmsDialog(mobileNumber: String?) {

        val ss = arrayOf(getString(R.string.call), getString(R.string.sms))
        DialogUtil.singleSelectionDialog(
            this@TripDetailMapActivity,
            mobileNumber!!,
            getString(R.string.ok),
            getString(R.string.cancel),
            ss, false,
            object : DialogUtil.singleSelectionDialogInterface {
                override fun positiveButtonPressed(position: Int) {
                    if (position == 0) {
                        if (mobileNumber.equals("NONUMBER", ignoreCase = true)) {
                            makeLongToast(getString(R.string.mobile_number_not_available))
                        } else {
                            val callIntent = Intent(Intent.ACTION_DIAL)
                            callIntent.data = Uri.parse("tel:$mobileNumber")
                            startActivity(callIntent)
                        }
                    } else {
                        if (mobileNumber.equals("NONUMBER", ignoreCase = true)) {
                            makeLongToast(getString(R.string.mobile_number_not_available))
                        } else {
                            // Messaging opens a viewer for an sms: URI addressed to the number.
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse("sms:$mobileNumber"))
                            startActivity(intent)
                        }
                    }
                }

                override fun negativeButtonPressed() {

                }
            })

    }

}
