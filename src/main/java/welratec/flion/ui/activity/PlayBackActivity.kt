/*
 * Replays a vehicle's or patrol route's recorded track on a map for a chosen time range. It
 * fetches path points, stoppages and optional patrol points from the remote service. It draws the
 * route as polylines coloured by whether each point's speed exceeds the over-speed limit, and
 * places stop markers. A CountDownTimer moves a vehicle marker one path point per tick, at the
 * interval picked in the speed spinner, and keeps its position in iPlay so a pause and resume
 * continue from the same point. The date pickers set calFrom and calTo and raise bDateChange, so
 * the next press of play reloads data instead of playing; the settings dialog changes the stoppage
 * and over-speed thresholds and redraws the loaded data.
 */
package welratec.flion.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.flion.R
import welratec.flion.adapter.MapTypeAdapter
import welratec.flion.databinding.DialogLiveTrackingPlaybackSettingBinding
import welratec.flion.databinding.PlaybackActivityBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapHelper
import welratec.flion.extra.Utility
import welratec.flion.models.GeofenceDataBean
import welratec.flion.models.MapTypeBean
import welratec.flion.models.PlayPathItem
import welratec.flion.models.PlayPatrolPoiItem
import welratec.flion.models.PlayStopItem
import welratec.flion.remote.ApiResult
import welratec.flion.viewmodel.GeofenceViewModel
import welratec.flion.widget.basemap.BaseMapActivity
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker

/**
 * The activity is its own OnCheckedChangeListener and OnItemSelectedListener, so the play toggle
 * (tgPlay) and the speed spinner (sbSpeed) both lead into onCheckedChanged and onItemSelected. The
 * map-type spinner uses its own anonymous listener instead.
 */
class PlayBackActivity : BaseMapActivity<PlaybackActivityBinding>(PlaybackActivityBinding::inflate), CompoundButton.OnCheckedChangeListener,
    AdapterView.OnItemSelectedListener {

    /**
     * Read from the "vehicleId" extra, 0 when that extra is missing, and sent as the fourth
     * argument of the playback request.
     */
    private var iVehicleId: Int = 0
    /**
     * Index into htPath of the next point to play. It survives a pause, so a restart resumes
     * there. It returns to 0 when playback reaches the end, when new data loads, when settings are
     * saved, and when htPath is empty.
     */
    private var iPlay: Int = 0
    private lateinit var fromDateListener: FromDateListener
    private lateinit var toDateListener: ToDateListener
    /**
     * Tick intervals in milliseconds, indexed by the speed spinner position: position 0 steps
     * every 1000 ms and position 5 every 50 ms. The spinner must therefore offer no more than six
     * entries.
     */
    private lateinit var arrPlaySpeed: Array<Int>
    private var isPatrolManRoute: Boolean = false
    private lateinit var notificationIcon: MenuItem
    /**
     * Path points in server order; both the polyline drawing and the playback walk this list by
     * index.
     */
    private lateinit var htPath: ArrayList<PlayPathItem>
    private var htPatrolPoi: ArrayList<PlayPatrolPoiItem> = arrayListOf()
    /**
     * Stops keyed by their millis string. A repeated key replaces the earlier stop but keeps that
     * stop's original place in iteration order.
     */
    private lateinit var htStoppage: LinkedHashMap<String, PlayStopItem>
    /**
     * Points of the polyline run that drawAllPolyLine is building. The run is flushed into a
     * polyline whenever the speed class changes and again at the last path point.
     */
    private val alTempLatLng: ArrayList<LatLng> = ArrayList()
    /**
     * Location of the stop whose details the tooltip sheet last showed.
     */
    internal var markerStopLatLng: LatLng? = null
    /**
     * These hold the map objects returned by the base activity's add methods, kept so that
     * clearPlayBackMap can remove them later.
     */
    private var markerVehicle: Any? = null
    private var alMarker: ArrayList<Any> = ArrayList()
    private var alPolyLine: ArrayList<Any> = ArrayList()
    /**
     * Two loops share this field. While drawing, it is the previous path point, used to join a new
     * polyline run to the old one. While playing, it is the previous played point, used to derive
     * a heading when the data gives angle 0. Both loops set it to null at the last point.
     */
    private var latLngLastPoly: LatLng? = null
    private var anglePlayBack: Float = 0f
    private var anchorMarker: Float = 0f
    /**
     * Speed class of the run in alTempLatLng: true while points stay within the over-speed limit
     * (flushed blue), false while they exceed it (flushed red).
     */
    private var bPoly: Boolean = false
    /**
     * Dates taken from the intent outside patrol mode. calFrom and calTo use them only when the
     * screen was opened from a trip detail and both values are positive.
     */
    private var fromDateMillies: Long = 0
    private var toDateMillies: Long = 0
    /**
     * Set by the date listeners. While it is true, pressing play reloads data for the new range
     * instead of playing. The camera callback that runs after the redraw clears it and presses
     * play again.
     */
    private var bDateChange: Boolean = false
    private var sVehicleType: String? = null
    private var sSpeedUnit: String = ""
    private lateinit var inflate: (LayoutInflater) -> DialogLiveTrackingPlaybackSettingBinding
    private lateinit var dSetting: AppCompatDialog
    private lateinit var settingDialogBinding: DialogLiveTrackingPlaybackSettingBinding
    /**
     * True when the "isFromGrofenceTrip" extra is set. The range then comes from the intent, the
     * settings and date pickers are not offered, and geofences are not loaded.
     */
    private var isFromReport: Boolean = false

    private var isFromTripDetail = false
    /**
     * The running playback timer. It is null until the first play, and stopPlayBack cancels it
     * rather than clearing it.
     */
    private var timer: CountDownTimer? = null
    private lateinit var sdfMain: SimpleDateFormat
    private lateinit var sdfDisplay: SimpleDateFormat
    private lateinit var mapHelper: MapHelper
    private lateinit var imgHelper: ImageHelper
    private lateinit var bottomSheetTooltip: BottomSheetBehavior<ViewGroup>

    /**
     * Runs once the map is available. It syncs the map-type controls and, unless the screen was
     * opened from a report, subscribes to geofence data. It then sends the track request and
     * installs the marker and map click handlers.
     */
    override fun onBaseMapReady() {
        setMapTypeCheckbox()
        setCheckMapType()
        if (!isFromReport) {
            val geofenceViewModel = ViewModelProvider(this).get(GeofenceViewModel::class.java)
            // Each emission removes all drawn geofences first, so an empty list only clears them.
            geofenceViewModel.alGeofenceData.observe(this) {
                clearGeofence()
                if (it.size > 0) {
                    createGeoFence(it)
                }
            }
            getSelectedGeofenceData()
        }
        getPlayBackData()
        // Only stop markers that carry a location fill the sheet. A click expands the sheet and
        // copies that stop's fields into it. The distance unit is the part of spdUnit before "/",
        // so "km/h" shows as "km".
        onMarkerClickIntegration = { _, item ->
            if (item.location != null) {
                markerStopLatLng = LatLng(item!!.lat, item.lon)
                if (bottomSheetTooltip.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetTooltip.state = BottomSheetBehavior.STATE_EXPANDED
                }
                binding.bottomSheetPlayBack.imgStop.setImageBitmap(mapHelper.getStoppageMarker(item.stopno, false))
                binding.bottomSheetPlayBack.tvLocation.text = item.location
                binding.bottomSheetPlayBack.tvArrTime.text = item.arrival
                binding.bottomSheetPlayBack.tvDepTime.text = item.departure
                binding.bottomSheetPlayBack.tvDuration.text = item.duration
                binding.bottomSheetPlayBack.tvAvgSpeed.text = item?.avgspeed + " " + item.spdUnit
                binding.bottomSheetPlayBack.tvAlert.text = item.noofalert
                binding.bottomSheetPlayBack.tvParking.text = item?.parking
                binding.bottomSheetPlayBack.tvTotalDistance.text =
                    item?.totaldistance + " " + item.spdUnit?.split("/")?.dropLastWhile { it.isEmpty() }!![0]
            }
        }

        // A tap elsewhere on the map only collapses the stop tooltip, and only when it is
        // expanded.
        onBaseMapClick = {
            if (bottomSheetTooltip.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetTooltip.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

    }

    /**
     * Converts each geofence's point list to LatLngs and draws it with its own fill and stroke
     * colours. An exception on any fence is logged and ends the loop, so later fences in the list
     * are not drawn.
     */
    private fun createGeoFence(arrGeoFence: ArrayList<GeofenceDataBean>) {
        try {
            for (geofence in arrGeoFence) {
                val sRegionType = geofence.geotype
                val sRegionName = geofence.region
                val alPointData = ArrayList<LatLng>()
                for (bean in geofence.geopoint) {
                    alPointData.add(LatLng(bean.lat, bean.lon))
                }
                drawGeoFence(alPointData, sRegionName, sRegionType, geofence.fillColor, geofence.strokeColor)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds the map-type spinner from the JSON in helper.mapProviderData. The stored
     * mapTypePosition is matched against each entry's typeId to pick the preselected row, and row
     * 0 is used when nothing matches. Selecting a row stores its typeId and applies the map type
     * again.
     */
    private fun setMapType() {

        val typeBean = Gson().fromJson(helper.mapProviderData, MapTypeBean::class.java)
        if (typeBean != null && typeBean.types.size > 0) {
            binding.spMapType.visibility = View.VISIBLE
            val arrStr = ArrayList<String>()
            var iSelectedPos = 0
            for (iType in typeBean.types.indices) {
                arrStr.add(typeBean.types[iType].typeName)
                if (typeBean.types[iType].typeId == helper.mapTypePosition) {
                    helper.mapTypePosition = typeBean.types[iType].typeId
                    iSelectedPos = iType
                }
            }
            val mapTypeAdapter = MapTypeAdapter(this)
            binding.spMapType.adapter = mapTypeAdapter
            mapTypeAdapter.addData(arrStr)
            binding.spMapType.setSelection(iSelectedPos)
            binding.spMapType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    helper.mapTypePosition = typeBean!!.types[position].typeId
                    setCheckMapType()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        }
    }

    /**
     * The alert shortcut is hidden when the screen was opened from a trip detail.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_playback, menu)
        notificationIcon = menu!!.findItem(R.id.action_notification)
        notificationIcon.isVisible = (!isFromTripDetail)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_notification -> {
                startActivity(Intent(this, AlertActivity::class.java))
            }
            // Pauses playback and opens the settings dialog, prefilled with the stored geofence
            // flag, stoppage duration and over-speed limit. The over-speed label shows the current
            // speed unit.
            R.id.setting -> {
                settingDialogBinding.chGeofence.isChecked = helper.isGeofence
                settingDialogBinding.etStoppage.setText(helper.stoppagePointDuration.toString())
                settingDialogBinding.etOverSpeed.setText(helper.overSpeed.toString())
                if (!dSetting.isShowing) {
                    dSetting.show()
                    settingDialogBinding.tvOverSpeedMin.text = sSpeedUnit
                }
                binding.tgPlay.isChecked = false
                stopPlayBack()
                dSetting.show()
                settingDialogBinding.tvOverSpeedMin.text = sSpeedUnit
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * The default range runs from today at midnight (hour, minute and second set to zero) to now,
     * and the intent can then override it. Report mode and patrol mode take the fromDate and
     * toDate extras. Trip-detail mode takes them only when both are positive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.playback))
        imgHelper = ImageHelper(this)
        binding.playBackMenuLiveTracking.panelGeofence.visibility = View.GONE
        binding.playBackMenuLiveTracking.panelCluster.visibility = View.GONE
        calFrom = Calendar.getInstance()
        calTo = Calendar.getInstance()

        calFrom.set(Calendar.SECOND, 0)
        calFrom.set(Calendar.MINUTE, 0)
        calFrom.set(Calendar.HOUR_OF_DAY, 0)
        isFromReport = intent.getBooleanExtra("isFromGrofenceTrip", false)
        if (isFromReport) {
            binding.cdSettings.visibility = View.INVISIBLE

            // In report mode a missing extra gives 0, which is the start of the epoch.
            calTo.timeInMillis = intent.getLongExtra("toDate", 0)
            calFrom.timeInMillis = intent.getLongExtra("fromDate", 0)
        }

        isPatrolManRoute = intent.getBooleanExtra("isFromPatrolMan", false)
        if (isPatrolManRoute) {
            // Patrol mode keeps midnight and now as defaults when the extras are absent. It skips
            // the vehicle type, speed unit and trip-detail extras.
            calFrom.timeInMillis = intent.getLongExtra("fromDate", calFrom.timeInMillis)
            calTo.timeInMillis = intent.getLongExtra("toDate", System.currentTimeMillis())
        } else {
            sVehicleType = intent.getStringExtra("vehicletype")
            sSpeedUnit = intent.getStringExtra(" ") ?: ""
            isFromTripDetail = intent.getBooleanExtra("fromTripDetail", false)
            fromDateMillies = intent.getLongExtra("fromDate", 0)
            toDateMillies = intent.getLongExtra("toDate", 0)
        }

        if (isFromTripDetail && fromDateMillies > 0 && toDateMillies > 0) {
            calFrom.timeInMillis = intent.getLongExtra("fromDate", 0)
            calTo.timeInMillis = intent.getLongExtra("toDate", 0)
        }
        initializeMap(true)
        htPath = ArrayList()
        htStoppage = LinkedHashMap()
        alPolyLine = ArrayList()
        alMarker = ArrayList()
        arrPlaySpeed = arrayOf<Int>(1000, 800, 600, 250, 150, 50)
        mapHelper = MapHelper(this)

        binding.tgPlay.setOnCheckedChangeListener(this)
        // Choosing a speed row goes through onItemSelected, which restarts a running timer at the
        // matching arrPlaySpeed interval.
        val speedAdapter = ArrayAdapter(this, R.layout.lay_playback_spin, resources.getStringArray(R.array.spinner_item))
        binding.sbSpeed.adapter = speedAdapter
        binding.sbSpeed.onItemSelectedListener = this
        // Both formats use the same pattern. sdfMain formats the dates sent to the server, and
        // sdfDisplay formats the dates shown next to the pickers.
        sdfMain = Utility.getUserDateFormat(this, "dd-MM-yyyy HH:mm:ss")
        sdfDisplay = Utility.getUserDateFormat(this, "dd-MM-yyyy HH:mm:ss")
        binding.tvFromDate.text = sdfDisplay.format(calFrom.time)
        binding.tvToDate.text = sdfDisplay.format(calTo.time)
        fromDateListener = FromDateListener()
        toDateListener = ToDateListener()
        iVehicleId = intent.getIntExtra("vehicleId", 0)

        initTooltipSheet()
        settingDialog()
        try {
            val density: Float = resources.displayMetrics.density
            // On screens with a density below 2, the tooltip's scroll area is fixed at 250 pixels.
            if (density < 2) {
                binding.bottomSheetPlayBack.nsvTooltip.layoutParams.height = 250
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Behaves like the setting menu item: it pauses playback, then shows the prefilled dialog.
        binding.imgSetting.setOnClickListener {
            settingDialogBinding.chGeofence.isChecked = helper.isGeofence
            settingDialogBinding.etStoppage.setText(helper.stoppagePointDuration.toString())
            settingDialogBinding.etOverSpeed.setText(helper.overSpeed.toString())
            if (!dSetting.isShowing) {
                dSetting.show()
                settingDialogBinding.tvOverSpeedMin.text = sSpeedUnit
            }
            binding.tgPlay.isChecked = false
            stopPlayBack()
            dSetting.show()
            settingDialogBinding.tvOverSpeedMin.text = sSpeedUnit
        }

        // The date pickers are wired only outside report mode, so a report launch keeps the range
        // it was given. The route button works in both modes.
        if (!isFromReport) {
            binding.imgFromDate.setOnClickListener { onClickPlayBackPanel(it) }
            binding.imgToDate.setOnClickListener { onClickPlayBackPanel(it) }
        }
        binding.imgRoute.setOnClickListener { onClickPlayBackPanel(it) }

        // Toggles the map-type menu panel between visible and gone.
        binding.fabMenu.setOnClickListener {
            if (binding.playBackMenuLiveTracking.panelMenu.visibility == View.GONE) {
                binding.playBackMenuLiveTracking.panelMenu.visibility = View.VISIBLE
                return@setOnClickListener
            }
            binding.playBackMenuLiveTracking.panelMenu.visibility = View.GONE
            return@setOnClickListener

        }

        // Maps each radio button to a mapTypePosition (normal 0, hybrid 1, satellite 2, terrain
        // 3), the same numbering that setMapTypeCheckbox reads back, and closes the panel. No map
        // type is applied before the map exists.
        binding.playBackMenuLiveTracking.rgMaptype.setOnCheckedChangeListener { grp, checkedId ->
            if (grp.id == R.id.rg_maptype) {
                binding.playBackMenuLiveTracking.panelMenu.visibility = View.GONE

                if (mGoogleMap != null) {
                    when (grp.checkedRadioButtonId) {
                        R.id.rb_hybrid -> helper.mapTypePosition = 1
                        R.id.rb_normal -> helper.mapTypePosition = 0
                        R.id.rb_satellite -> helper.mapTypePosition = 2
                        R.id.rb_terrain -> helper.mapTypePosition = 3
                    }

                    utility.setCheckMapType(mGoogleMap)
                }
            }
        }

        binding.playBackMenuLiveTracking.panelMenu.setOnClickListener {
            binding.playBackMenuLiveTracking.panelMenu.visibility = View.GONE
        }
    }

    /**
     * The reverse of the radio group listener: it checks the button for the stored
     * mapTypePosition. Values outside 0 to 3 leave the group unchanged.
     */
    private fun setMapTypeCheckbox() {
        if (mGoogleMap != null) {
            when (helper.mapTypePosition) {
                0 -> binding.playBackMenuLiveTracking.rbNormal.isChecked = true
                1 -> binding.playBackMenuLiveTracking.rbHybrid.isChecked = true
                2 -> binding.playBackMenuLiveTracking.rbSatellite.isChecked = true
                3 -> binding.playBackMenuLiveTracking.rbTerrain.isChecked = true
            }
        }
    }


    /**
     * Cancels the timer so that ticks stop updating views and the map after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlayBack()
    }

    override fun getMapLayoutResId() = R.id.map_container

    /*
        * Create Settings Dialog
        * */

    private fun settingDialog() {
        // Builds the settings dialog once. It is centred and full width, and setCancelable(false)
        // blocks back presses and outside taps, so only its two buttons close it.
        dSetting = AppCompatDialog(this)
        inflate = DialogLiveTrackingPlaybackSettingBinding::inflate
        settingDialogBinding = inflate(layoutInflater)
        dSetting.setContentView(settingDialogBinding.root)
        val latWindow = dSetting.window
        val lWdlp: WindowManager.LayoutParams? = latWindow?.attributes
        lWdlp?.gravity = Gravity.CENTER
        latWindow?.attributes = lWdlp
        dSetting.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dSetting.setCancelable(false)
        settingDialogBinding.btnPositive.setOnClickListener {
            // empty or non-numeric input yields null and is reported below
            val stoppage = settingDialogBinding.etStoppage.text.toString().trim { it <= ' ' }.toIntOrNull()
            val overSpeed = settingDialogBinding.etOverSpeed.text.toString().trim { it <= ' ' }.toIntOrNull()
            // The checks run in order and stop at the first failure: the stoppage must parse and
            // be at most 300, and the over-speed must parse and be at most 199. For example, 10
            // and 80 pass, while 301 and 80 shows the stoppage toast.
            when {
                stoppage == null -> {
                    makeToast(getString(R.string.please_enter_valid_stoppage))
                }
                stoppage > 300 -> {
                    makeToast(getString(R.string.stoppage_time_toast))
                }
                overSpeed == null -> {
                    makeToast(getString(R.string.please_enter_valid_speed))
                }
                overSpeed > 199 -> {
                    makeToast(getString(R.string.over_speed_time_toast))
                }

                else -> {
                    // On success the route is redrawn from the already loaded htPath and
                    // htStoppage using the new thresholds, with no new request, and the next play
                    // starts from the first point.
                    iPlay = 0
                    helper.addStoppage(stoppage)
                    helper.addOverSpeed(overSpeed)
                    if (dSetting.isShowing) {
                        dSetting.dismiss()
                    }
                    closeKeyboard()
                    clearPlayBackMap()
                    setPlayBackData()
                }
            }

        }
        settingDialogBinding.btnNegative.setOnClickListener { dSetting.dismiss() }
    }

    /**
     * Removes the vehicle marker, every stop marker and every polyline held in alPolyLine from the
     * map.
     */
    private fun clearPlayBackMap() {

        if (markerVehicle != null) {
            removeMarker(markerVehicle!!)
            markerVehicle = null
        }

        if (alMarker.size > 0) {
            for (mark in alMarker) {
                removeMarker(mark)
            }
            alMarker.clear()
        }

        if (alPolyLine.size > 0) {
            for (poly in alPolyLine) {
                removePolyline(poly)
            }
        }
    }

    /**
     * Requests the track for calFrom to calTo, formatted with sdfMain, after clearing the map and
     * resetting playback. On a SUCCESS result it rebuilds the lists from data[0], updates the
     * title, over-speed limit, vehicle type and speed unit, and draws the route through
     * setPlayBackData. A null body, a non-SUCCESS result or a failed call shows the server error
     * toast. Any parsing exception, such as a missing PATH, STOPPAGE or VECHICLEINFO array, shows
     * "error".
     */
    private fun getPlayBackData() {

        val sFromDate = sdfMain.format(calFrom.time)
        val sToDate = sdfMain.format(calTo.time)
        clearPlayBackMap()
        showLoading()
        iPlay = 0
        binding.panelTopToolTip.visibility = View.INVISIBLE
        latLngLastPoly = null
        markerVehicle = null

        val fevehicle = helper.userId
        val fescompid = iVehicleId
        remote.getPlayBackData("getPlayBackData", fevehicle, fescompid, sFromDate, sToDate, "26", "26")
            .enqueue(object : Callback<ApiResult> {
                override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                    try {
                        hideLoading()
                        val apiResult = response.body()
                        if (apiResult != null) {

                            if (apiResult.result == "SUCCESS") {

                                // Old results are dropped only when a previous path was loaded, so
                                // the new lists replace it instead of extending it.
                                if (htPath.size > 0) {
                                    htPath.clear()
                                    htStoppage.clear()
                                    htPatrolPoi.clear()
                                    markerVehicle = null
                                    clearPlayBackMap()
                                }
                                if (apiResult!!.data.size > 0) {
                                    val jsonObject = apiResult.data[0]
                                    val jsonObjectPatoralPoi = if (isPatrolManRoute) {
                                        jsonObject.getAsJsonArray("patrol_poi")
                                    } else JsonArray()

                                    val jsonObjectPath = jsonObject.getAsJsonArray("PATH")
                                    val jsonObjectStoppage = jsonObject.getAsJsonArray("STOPPAGE")
                                    val jsonObjectVehicleInfo = jsonObject.getAsJsonArray("VECHICLEINFO")
                                    val sVehicleNumber =
                                        jsonObjectVehicleInfo[0].asJsonObject["VehicleNumber"].asString

                                    // When the response has a speed_limit, it overwrites the
                                    // stored over-speed limit on every load, including a value
                                    // saved from the settings dialog. Without it, the default
                                    // depends on the app's package name: 120 for one package and
                                    // 60 otherwise.
                                    val iDefaultVehicleSpeed = if (jsonObject.has("speed_limit")) {
                                        jsonObject["speed_limit"].asInt
                                    } else {
                                        if (packageName == "com.vts.dsntracking.vts") 120 else 60
                                    }
                                    helper.addOverSpeed(iDefaultVehicleSpeed)
                                    sVehicleType = if (jsonObject.has("vehicle_type")) {
                                        jsonObject["vehicle_type"].asString
                                    } else {
                                        ""
                                    }
                                    // A missing speed unit defaults to "km/h". The tooltip and
                                    // playback labels split it at "/" to get the distance unit.
                                    sSpeedUnit = if (jsonObject.has("speed_unit")) {
                                        jsonObject["speed_unit"].asString
                                    } else {
                                        "km/h"
                                    }
                                    binding.bottomSheetPlayBack.tvVehicleNo.text = sVehicleNumber
                                    setToolbarTitle(sVehicleNumber)

                                    // A path with zero or one point counts as no data: nothing is
                                    // drawn and the stoppages are not read.
                                    if (jsonObjectPath.size() > 1) {
                                        for (otd in jsonObjectPath) {
                                            val item = Gson().fromJson(otd.toString(), PlayPathItem::class.java)
                                            htPath.add(item)
                                        }

                                        for (otd in jsonObjectStoppage) {
                                            val item = Gson().fromJson(otd.toString(), PlayStopItem::class.java)
                                            htStoppage[item.millis] = item
                                        }

                                        setPlayBackData()
                                    } else {
                                        makeToast(getString(R.string.playback_data_is_not_available))
                                    }


                                    // Patrol points are parsed after the route has been drawn, and
                                    // here they are only stored in htPatrolPoi.
                                    if (isPatrolManRoute) {
                                        if (jsonObjectPatoralPoi.size() > 0) {
                                            for (otd in jsonObjectPatoralPoi) {
                                                val item = Gson().fromJson(otd.toString(), PlayPatrolPoiItem::class.java)
                                                htPatrolPoi.add(item)
                                            }
                                        } else {
                                            makeToast(getString(R.string.patrol_poi_data_is_not_available))
                                        }
                                    }

                                } else {
                                    makeToast(getString(R.string.playback_data_is_not_available))
                                }

                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        makeToast("error")
                        Log.e("e", "error in get playback data " + ex.localizedMessage, ex)
                    }
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }
            })
    }

    /**
     * Only cancels the timer. iPlay and the vehicle marker stay as they are, so a later
     * startPlayBack resumes from the paused point.
     */
    private fun stopPlayBack() {
        timer?.cancel()
    }

    /**
     * The sheet starts with a peek height of 0, so it stays hidden until a stop marker click
     * expands it. State changes go to PlayBackActivityTooltipSheetCallback.
     */
    private fun initTooltipSheet() {
        try {
            bottomSheetTooltip = BottomSheetBehavior.from(binding.bottomSheetPlayBack.bottomSheetPanelMain)
            bottomSheetTooltip.addBottomSheetCallback(PlayBackActivityTooltipSheetCallback(this))
            bottomSheetTooltip.peekHeight = 0
        } catch (exBaseMap: Exception) {
            exBaseMap.printStackTrace()
        }
    }

    /**
     * Redraws everything from htPath and htStoppage without a request. It clears the map, builds
     * speed-coloured polylines, places stop markers, and fits the camera to all path points. A
     * failure while drawing polylines is logged, and the stop markers and camera steps still run.
     */
    private fun setPlayBackData() {

        val alBound: ArrayList<LatLng> = ArrayList()
        try {
            alTempLatLng.clear()
            bPoly = false
            showLoading()
            clearPlayBackMap()
            binding.tgPlay.isChecked = false
            latLngLastPoly = null
            markerVehicle = null
            try {
                for ((j, r) in htPath.withIndex()) {
                    val latLng = LatLng(r.lat, r.lng)
                    Log.e("lat", "${r.lat}\t lng${r.lng}\t${htPath.size}")
                    alBound.add(latLng)
                    drawAllPolyLine(r)
                    latLngLastPoly = latLng

                    // At the last point the open run is flushed in its current colour, so the
                    // drawn route reaches the final point.
                    if (htPath.size - 1 == j) {
                        latLngLastPoly = null
                        val poly = addPolyLine(if (bPoly) Color.BLUE else Color.RED, POLYLINE_WIDTH, alTempLatLng)
                        alPolyLine.add(poly)
                        alTempLatLng.clear()
                    }
                }
            } catch (exPolyLine: Exception) {
                Log.e("e", "error in draw polyline", exPolyLine)
            }

            for (item in htStoppage.values.map { it }) {
                placeStoppageMarker(item)
            }
            hideLoading()
            try {
                boundCamera(BOUND_PADDING, alBound,true)
                // If a date change caused this load, the callback presses play once the camera has
                // moved. That reaches onCheckedChanged with bDateChange now false, so playback
                // starts.
                onAnimateCameraCallback = {
                    if (bDateChange) {
                        bDateChange = false
                        binding.tgPlay.isChecked = true
                    }
                }
            } catch (e: Exception) {
                hideLoading()
                e.printStackTrace()

            }
        } catch (exMap: Exception) {
            hideLoading()
            makeToast("error")
            exMap.printStackTrace()
            Log.e("e", "error in set playback data" + exMap.localizedMessage, exMap)
        }
    }

    /**
     * Adds one path point to the current run. The speed is parsed as an integer and compared with
     * helper.overSpeed. When the speed class changes, the run so far is flushed and the new run
     * starts from the previous point, so the segments join. With a limit of 60 and speeds 30, 30
     * and 90, the first and second points end up in a blue line and the second and third in a red
     * line. A speed string that is not an integer throws, and setPlayBackData's catch logs it, so
     * drawing ends at that point.
     */
    private fun drawAllPolyLine(pathItem: PlayPathItem) {
        val latLng = LatLng(pathItem.lat, pathItem.lng)

        Log.e("SPEED_POLYLINE", pathItem.spd)
        // Only the very first point enters the run here; later points are added in the branches
        // below, after any flush.
        if (latLngLastPoly == null) {
            alTempLatLng.add(latLng)
        }
        if (pathItem.spd.toInt() > helper.overSpeed) {
            if (latLngLastPoly != null) {

                if (bPoly) {
                    val poly = addPolyLine(Color.BLUE, POLYLINE_WIDTH, alTempLatLng)
                    alPolyLine.add(poly)
                    Log.e("red", pathItem.spd)
                    alTempLatLng.clear()
                    alTempLatLng.add(0, latLngLastPoly!!)
                }
                bPoly = false
                alTempLatLng.add(latLng)
            }

        } else {
            if (latLngLastPoly != null) {
                if (!bPoly) {
                    val poly = addPolyLine(Color.RED, POLYLINE_WIDTH, alTempLatLng)
                    alPolyLine.add(poly)
                    alTempLatLng.clear()
                    alTempLatLng.add(0, latLngLastPoly!!)
                }
                bPoly = true
                alTempLatLng.add(latLng)
            }

        }
    }

    /*
    * Place Marker on Stoppage location
    * */
    private fun placeStoppageMarker(stopItem: PlayStopItem) {

        // Start, Continue and End markers are placed regardless of duration, anchored at (0.1, 1).
        // Other stops are placed centred, and only when their parking time in minutes is at least
        // helper.stoppagePointDuration, so with a threshold of 10 a 5-minute stop is skipped. An
        // exception, for example from converting the parking time, skips only this stop.
        try {
            val iDuration = Utility.convertHHmmToMinute(stopItem.parking)
            val sStopNumber = stopItem.stopno
            if (sStopNumber.equals("Start", true) || sStopNumber.equals("Continue", true) || sStopNumber.equals(
                    "End",
                    true
                )) {
                val latLng = LatLng(stopItem.lat, stopItem.lon)
                val marker = addMarkerPlayback(stopItem, latLng, mapHelper.getStoppageMarker(sStopNumber, true), 0.1f, 1f, 0f)
                alMarker.add(marker)
            } else {
                if (iDuration >= helper.stoppagePointDuration) {
                    val latLng = LatLng(stopItem.lat, stopItem.lon)
                    val marker = addMarkerPlayback(stopItem, latLng, mapHelper.getStoppageMarker(sStopNumber, true), 0.5f, 0.5f, 0f)
                    alMarker.add(marker)
                }
            }
        } catch (e: Exception) {
            Log.e("e", "error in place marker")
        }
    }

    /*
    * Play or stop the vehicle playback
    * */
    override fun onCheckedChanged(compoundButton: CompoundButton, isPlay: Boolean) {
        // Turning play on after a date change validates the range and, when online, reloads the
        // data instead of playing; the toggle goes back off, and playback starts later through the
        // camera callback. When offline, openSettingDialog is shown. An invalid range switches the
        // toggle off. Without a date change, play starts or resumes, and turning the toggle off
        // pauses.
        if (isPlay) {
            if (bDateChange) {
                if (dateValidation()) {
                    if (isInternetAvailable()) {
                        binding.tgPlay.isChecked = false
                        stopPlayBack()
                        getPlayBackData()

                    } else {
                        openSettingDialog()
                    }
                } else {
                    binding.tgPlay.isChecked = false
                    stopPlayBack()
                }
            } else {
                startPlayBack()
            }
        } else {
            stopPlayBack()
        }
    }

    /**
     * Shows the value followed by the label, with only the value enlarged to the size returned by
     * getMarkerHeightWidth for 20. For the value "45" and the label "km/h", the span covers the
     * first two characters.
     */
    private fun setSpanText(spanTxeView: TextView, value: String, label: String) {
        val span = SpannableString(value + label)
        span.setSpan(AbsoluteSizeSpan(Utility.getMarkerHeightWidth(applicationContext, 20)), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxeView.setText(span, TextView.BufferType.SPANNABLE)
    }

    /**
     * Starts a timer that moves the vehicle marker one htPath point per tick, continuing from
     * iPlay. When iPlay is 0, any old vehicle marker is removed first. With an empty path it
     * resets the playback state and turns the toggle off instead.
     */
    private fun startPlayBack() {

        if (htPath.size > 0) {
            bottomSheetTooltip.state = BottomSheetBehavior.STATE_COLLAPSED

            if (iPlay == 0) {

                if (markerVehicle != null) {
                    removeMarker(markerVehicle!!)
                    markerVehicle = null
                }
                latLngLastPoly = null
            }

            if (binding.panelTopToolTip.visibility != View.VISIBLE) {
                binding.panelTopToolTip.visibility = View.VISIBLE
            }

            try {
                // The duration passed is the current epoch time in milliseconds, far longer than
                // any track takes to play, so the timer in effect runs until stopPlayBack cancels
                // it. The end of the track is detected in onTick, not in onFinish.
                timer = object : CountDownTimer(System.currentTimeMillis(), arrPlaySpeed[binding.sbSpeed.selectedItemPosition].toLong()) {
                    override fun onTick(millisUntilFinished: Long) {
                        // While points remain, each tick plays htPath[iPlay]. Once iPlay equals
                        // the list size, the tick removes the marker, resets to the start and
                        // cancels the timer.
                        if (iPlay != htPath.size) {
                            val r = htPath[iPlay]
                            val latLng = LatLng(r.lat, r.lng)
                            //Vehicle Angle draw
                            if (Utility.isNeedAngleReset(sVehicleType)) anglePlayBack = 0f else {
                                // A recorded angle of 0 is replaced by the bearing from the
                                // previous played point when one exists. Vehicle types that need
                                // an angle reset are drawn at angle 0.
                                anglePlayBack = r.agl.toFloat()
                                if (anglePlayBack == 0f && latLngLastPoly != null && latLngLastPoly !== latLng) {
                                    Log.e("new Angle", "" + Utility.getAngleFromTwoCordinate(latLngLastPoly!!, latLng))
                                    anglePlayBack = Utility.getAngleFromTwoCordinate(latLngLastPoly!!, latLng)
                                }
                            }
                            anchorMarker = 0.5f
                            latLngLastPoly = latLng
                            // Clearing the previous point at the last index keeps the next run
                            // from computing a heading across the restart.
                            if (htPath.size - 1 == iPlay) {
                                latLngLastPoly = null
                            }

                            binding.tvDateTime.text = r.tm
                            // The distance label uses the unit before "/", so "km/h" becomes "km".
                            setSpanText(binding.tvKm, r.km, r.spdUnit.split("/").dropLastWhile { it.isEmpty() }[0])
                            setSpanText(binding.tvSpeed, r.spd, r.spdUnit)
                            // The first tick creates the marker centred with rotation 0. Later
                            // ticks move it and apply the heading and the icon for the point's
                            // status.
                            if (markerVehicle == null) {
                                markerVehicle = addMarker(latLng, imgHelper.getMapVehicleImage(sVehicleType,r.sts),
                                    anchorMarker, anchorMarker, 0f)
                            } else {
                                changeMarkerPosition(markerVehicle!!, latLng,  imgHelper.getMapVehicleImage(sVehicleType,r.sts),anglePlayBack)
                            }
                            // iPlay advances before the camera moves, so a pause after this tick
                            // resumes at the next point.
                            iPlay++
                            moveCameraWithObject(latLng)
                        } else {
                            if (markerVehicle != null) {
                                removeMarker(markerVehicle!!)
                            }

                            markerVehicle = null
                            iPlay = 0
                            binding.tgPlay.isChecked = false
                            binding.panelTopToolTip.visibility = View.INVISIBLE
                            stopPlayBack()
                        }
                    }

                    override fun onFinish() {

                    }
                }
                timer!!.start()
            } catch (exPlay: Exception) {
                makeToast("error in play ")
                Log.e("e", "error in play", exPlay)
                exPlay.printStackTrace()

            }
        } else {
            markerVehicle = null
            iPlay = 0
            binding.tgPlay.isChecked = false
            binding.panelTopToolTip.visibility = View.INVISIBLE
            stopPlayBack()
        }

    }

    /**
     * A new speed takes effect only by restarting the timer, and only while playing. iPlay is
     * kept, so playback continues from the same point.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (parent.id == R.id.sb_speed) {
            if (binding.tgPlay.isChecked) {
                stopPlayBack()
                startPlayBack()
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }

    /**
     * The date icons open pickers whose maximum date is now. The route icon reloads the track when
     * the range is valid and the device is online, and it clears bDateChange so play will not
     * reload again. Every click also pauses playback.
     */
    private fun onClickPlayBackPanel(view: View) {

        when (view.id) {
            R.id.img_from_date -> {
                SlideDateTimePicker.Builder(supportFragmentManager).setListener(fromDateListener).setInitialDate(calFrom.time).setTheme(1).setIs24HourTime(true)
                    .setMaxDate(Calendar.getInstance().time).setIndicatorColor(Color.parseColor("#1B9FCF")).build().show()
            }

            R.id.img_to_date -> {
                SlideDateTimePicker.Builder(supportFragmentManager).setListener(toDateListener).setInitialDate(calTo.time).setTheme(1).setIs24HourTime(true)
                    .setMaxDate(Calendar.getInstance().time).setIndicatorColor(Color.parseColor("#1B9FCF")).build().show()
            }

            R.id.img_route -> {
                if (dateValidation()) {
                    if (isInternetAvailable()) {
                        bDateChange = false
                        getPlayBackData()
                    }
                }

            }
        }

        binding.tgPlay.isChecked = false
        stopPlayBack()
    }

    /**
     * Returns false and shows a long toast when the end is before the start, or when the range
     * exceeds 7*24*60 = 10080 minutes. Equal dates are accepted.
     */
    private fun dateValidation(): Boolean {
        var bValid = true
        val fromDateInMilli = calFrom.timeInMillis
        val toDateInMilli = calTo.timeInMillis
        val diff = toDateInMilli - fromDateInMilli

        // The seconds the pickers do not show are ignored, so 7 days and 30 seconds is accepted,
        // while 7 days 1 minute is rejected.
        val minutes = diff / (1000 * 60)
        if (diff < 0) {
            bValid = false
            val sMessage = getString(R.string.to_date_must_be_grater_then_from_date)
            makeLongToast(sMessage)
        } else if (minutes > 7 * 24 * 60) {
            bValid = false
            val sMessage = getString(R.string.date_difference_not_allow_more_then_seven_day)
            makeLongToast(sMessage)
        }
        return bValid
    }

    /*
    * Hide Keyboard
    * */
    private fun closeKeyboard() {
        // Uses the stoppage field's window token, so the call targets the settings dialog's
        // window.
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(settingDialogBinding.etStoppage.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /*
   * Create Listener for From Date
   * */

    private inner class FromDateListener : SlideDateTimeListener() {

        /**
         * Only records the new start and marks the range as changed. The data reloads through the
         * route button or the next press of play.
         */
        override fun onDateTimeSet(date: Date) {
            calFrom.time = date
            binding.tvFromDate.text = sdfDisplay.format(calFrom.time)
            bDateChange = true
        }
    }

    /*
    * Create Listener for To Date
    * */

    private inner class ToDateListener : SlideDateTimeListener() {

        /**
         * Works like the start listener but for the end of the range. The order of the two dates
         * is not checked until dateValidation runs.
         */
        override fun onDateTimeSet(date: Date) {
            calTo.time = date
            binding.tvToDate.text = sdfDisplay.format(calTo.time)
            bDateChange = true
        }
    }

    /**
     * Rebuilds the map-type spinner and the radio buttons on every resume, so both show the stored
     * mapTypePosition.
     */
    override fun onResume() {
        super.onResume()
        setMapType()
        setMapTypeCheckbox()
    }


    /**
     * POLYLINE_WIDTH is passed to addPolyLine for every route segment, and BOUND_PADDING is the
     * padding used when fitting the camera to the route.
     */
    companion object {
        private const val POLYLINE_WIDTH = 5
        private const val BOUND_PADDING = 150
    }

}
