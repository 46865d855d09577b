/*
 * Polls a live-tracking endpoint every 30 seconds and shows the vehicles that pass the current
 * status filter and per-vehicle checks as clustered map markers. A timer tick calls
 * getLiveTrackingData. setVehicleOnMap then merges the response into tables keyed by vehicle id
 * and computes headings. setVehicleByFilter builds the matching lists, and
 * placeMarkerOnVisibleRegion draws them and frames the camera. The filter and map-settings dialogs
 * call back through their interfaces to change VEHICLE_STATUS, htSaveData, clustering, map type
 * and geofence selection. Geofences are fetched once the map is ready and redrawn whenever
 * GeofenceViewModel emits.
 */
package welratec.flion.ui.fragments.tracking

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.model.LatLng
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.Hashtable

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import welratec.flion.R
import welratec.flion.adapter.AutoCompleteLiveTrackingAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.FragmentLiveTrackingBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapProvider
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.interfaces.DrawGeofence
import welratec.flion.models.FilterLiveTrackingCheck
import welratec.flion.models.GeofenceDataBean
import welratec.flion.models.LiveTrackingItems
import welratec.flion.models.LiveTrackingModel
import welratec.flion.models.SpinnerItem
import welratec.flion.remote.ApiResponse
import welratec.flion.util.DialogUtil
import welratec.flion.viewmodel.GeofenceViewModel
import welratec.flion.viewmodel.LocateMeViewModel
import welratec.flion.viewmodel.TimerViewModel
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.CustomAlertDialogBuilder
import welratec.flion.widget.FilterDialogLiveTracking
import welratec.flion.widget.MapSettingsDialog
import welratec.flion.widget.basemap.BaseMapFragment

@SuppressLint("ClickableViewAccessibility")
class LiveTracking : BaseMapFragment<FragmentLiveTrackingBinding>(FragmentLiveTrackingBinding::inflate), FilterDialogLiveTracking.FilterClickIntegration,
    MapSettingsDialog.ClickIntegration {

    /**
     * The list that placeMarkerOnVisibleRegion draws and the search adapter receives. It is
     * refilled from alLiveTrackData only when at least one vehicle matches, and emptied otherwise.
     */
    private var trackingModels: ArrayList<LiveTrackingModel>? = null
    private lateinit var filterDialog: FilterDialogLiveTracking
    var mapSettingsDialog: MapSettingsDialog? = null
    private var adSearch: AutoCompleteLiveTrackingAdapter? = null
    /**
     * Vehicles passing the current filter, rebuilt on every setVehicleByFilter call. Its size
     * decides how the camera is framed.
     */
    private lateinit var alLiveTrackData : ArrayList<LiveTrackingModel>
    /**
     * Positions added alongside alLiveTrackData. They are used as camera bounds when more than one
     * vehicle matches.
     */
    private var alLatLng: ArrayList<LatLng>? = null
    /**
     * False means the next marker placement frames the camera on the matches; true keeps the
     * user's zoom. It is reset on filter apply and when nothing matches.
     */
    private var isZoom = false
    private var liveTrackingItems : LiveTrackingItems? = null
    /**
     * Latest model per vehicle id. Entries are only added or replaced, so a vehicle missing from a
     * later response keeps its last model.
     */
    private lateinit var hashtableLive: Hashtable<Int, LiveTrackingModel>
    /**
     * Last known position per vehicle id, compared with the next response to derive a heading.
     */
    private lateinit var htLastLatLng: Hashtable<Int, LatLng>
    /**
     * Last heading per vehicle id. It is reused when the vehicle has not moved and reports an
     * angle of 0.
     */
    private lateinit var htPrevAngle: Hashtable<Int, Int>
    private lateinit var rxPermissions: RxPermissions
    var isAnimateOnCurrentLocation = false
    private lateinit var locateMeViewModel: LocateMeViewModel
    private var statusName = ""
    /**
     * Indexed in step with statusFilterList by the filter dialog's position; for example, position
     * 2 gives R.string.idle and "IDLE".
     */
    private val statusList = arrayOf(R.string.total,R.string.running, R.string.idle, R.string.stop, R.string.inactive, R.string.no_data)

    companion object {
        private const val TIME_INTERVAL_LIVE_TRACKING: Long = 30 * 1000 // 30 Sec
        private const val INITIAL_DELAY_INTERVAL: Long = 0 // 0 Sec
        // Held in the companion object, so it is shared by all instances and outlives the
        // fragment's view. "ALL" means the status is not compared.
        private var VEHICLE_STATUS = "ALL"
    }

    private val statusFilterList = arrayOf("ALL","RUNNING", "IDLE", "STOP", "INACTIVE", "NODATA")

    /**
     * Per-vehicle checked flag plus last status. Vehicles first seen in a response enter checked,
     * and onFilterApply replaces the whole table.
     */
    private var htSaveData = Hashtable<Int, FilterLiveTrackingCheck>()
    private var isRepeatApiCall = true
    private lateinit var mTimerViewModel: TimerViewModel

    /**
     * init must run before the timer starts, because the first tick can request data that fills
     * the lateinit tables.
     */
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        init()
        showLoading()
        mTimerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
        // Timer ticks start a request only when no earlier one is pending. isRepeatApiCall is set
        // back to true in onComplete or onError. Clearing the value consumes the tick; without internet
        // it is left set.
        mTimerViewModel.mElapsedTime.observe(viewLifecycleOwner, Observer { aLong: Long? ->
            aLong?.let {
                if (isInternetAvailable()) {
                    if (isRepeatApiCall) {
                        getLiveTrackingData()
                        isRepeatApiCall = false
                    }
                    mTimerViewModel.mElapsedTime.value = null
                }
            }
        })

        // Zero initial delay sends the first request at once, then one every 30000 ms.
        mTimerViewModel.startTimer(
            INITIAL_DELAY_INTERVAL,
            TIME_INTERVAL_LIVE_TRACKING
        )

    }

    /**
     * Adds a search view whose suggestions come from adSearch. Because adSearch is created here,
     * updates made before the menu exists are skipped by the ?. calls.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_live_tracking, menu)

        val searchItem = menu.findItem(R.id.menu_search)
        val item = menu.findItem(R.id.menu_search)
        val searchView = item!!.actionView as SearchView

        // Lets the expanded search view take the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE

        /** ADDING SUGGESTIONS TO SEARCHVIEW */
        val searchAutoComplete = searchView.findViewById<View>(R.id.search_src_text) as AutoCompleteTextView

        /** AUTOCOMPLETETEXT SUGGESTION DROP DOWN LIST */
        searchAutoComplete.threshold = 0
        // Only the suggestion rows draw a background; the dropdown itself is transparent.
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.transparent)
        searchAutoComplete.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        searchAutoComplete.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        val v = searchView.findViewById<View>(R.id.search_plate)
        v.background = null
        searchView.queryHint = requireActivity().getString(R.string.search)

        adSearch = AutoCompleteLiveTrackingAdapter(requireActivity())
        searchAutoComplete.setAdapter(adSearch)

        /** VERTICAL OFFSET OF THE SUGGESTION DROP DOWN LIST */
        val resources: Resources = requireActivity().resources
        // 4.6 dp is converted to pixels; at a density of 2.0 it gives 9.2, truncated to a 9 px
        // offset.
        val pixelsDP: Float = 4.6f
        val pixelsPX: Float
        pixelsPX = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, pixelsDP,
            resources.displayMetrics
        )
        val widthDropDown = pixelsPX.toInt()
        searchAutoComplete.dropDownVerticalOffset = widthDropDown

        // On every layout change of the anchor, the dropdown width is reset to the screen width so
        // the suggestions span the whole display.
        val view3 = searchView.findViewById<View>(searchAutoComplete.dropDownAnchor)
        if (view3 != null) {
            view3.addOnLayoutChangeListener { v1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                val width =
                    requireActivity().getResources().getDisplayMetrics().widthPixels
                searchAutoComplete.dropDownWidth = width
            }
        }

        /** OPEN THE SELECTED VEHICLE FROM THE SUGGESTIONS */
        searchAutoComplete.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view1, position, id ->
                Utility.hideKeyboard(requireActivity(),searchView)
                // The chosen suggestion fills the query and opens SingleVehicleActivity. It uses
                // the same "openTooltipModel" extra key as a marker click in onBaseMapReady.
                val model = adSearch?.getItemAtPosition(position) as LiveTrackingModel
                searchView.setQuery(model.vehicleNumber, true)
                startActivity(Intent(requireActivity(),SingleVehicleActivity::class.java).putExtra("openTooltipModel", model as Serializable))
            }

        // Hide the other menu items as soon as the search view is opened
        searchView.setOnSearchClickListener {

            // All menu items except the search item are hidden while searching.
            setItemsVisibility(menu, searchItem!!, false)

        }
        // Set listener to restore items visibility when search view is closed
        searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Returning true lets the action view expand and collapse; on collapse the other items
            // become visible again.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                setItemsVisibility(menu, searchItem, true)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                setItemsVisibility(menu, searchItem, true)
                return true
            }
        })

        //Other Map Option
        binding.ivMapType.visibility = View.VISIBLE
        // The stored map type is the list index plus one, and the dialog preselects
        // mapTypePosition - 1; for example, choosing Satellite (index 1) stores 2.
        val normalMapType = ArrayList<String>()
        normalMapType.add(getString(R.string.normal))
        normalMapType.add(getString(R.string.satellite))
        normalMapType.add(getString(R.string.terrain))
        normalMapType.add(getString(R.string.hybrid))

        binding.ivMapType.setOnClickListener(View.OnClickListener {
            val normalValues = normalMapType.toTypedArray()
            CustomAlertDialogBuilder(requireActivity(), R.style.MyDialogStyle)
                .setCancelable(false)
                .setTitle(getString(R.string.map_type))
                .setSingleChoiceItems(normalValues, helper.mapTypePosition - 1, null)
                .setPositiveButton(
                    getString(R.string.save)
                ) { dialog, whichButton ->
                    run {
                        // The choice is read from the dialog's list on Save, because the
                        // single-choice listener is null.
                        val selectedPosition:Int = (dialog as AlertDialog).listView.checkedItemPosition
                        helper.setMapTypePosition(selectedPosition + 1)
                        setCheckMapType()
                        // The popup window is also told to refresh its map type so both stay in
                        // step.
                        VTSApplication.instance.popUpWindow?.setCheckMapType()
                        dialog.dismiss()
                    }
                }
                .setNegativeButton(getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialog, which -> dialog?.dismiss() }
                )
                .show()
        })
    }

    /**
     * Items are compared by identity, so only the exact exception item keeps its visibility.
     */
    private fun setItemsVisibility(menu: Menu, exception: MenuItem, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item !== exception) item.isVisible = visible
        }
    }

    /**
     * The filter item opens the filter dialog. The more item reads the checked geofence ids off
     * the main thread, then builds the geofence list for the settings dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_filter -> {
                filterDialog.show()
            }
            R.id.menu_more -> {
                Observable.fromCallable { appDatabase.geofenceDetailDao.getCheckedGeofenceId() }.subscribeOn(
                    Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { idSize ->
                        appDatabase.geofenceDetailDao.getAllGeofenceDetail().observe(this, Observer {
                            // Each emission of all geofence details rebuilds the list with an
                            // "All" row first. The list is then pushed into the settings dialog.
                            val list = ArrayList<SpinnerItem>()
                            val itemSelect = SpinnerItem()
                            itemSelect.spinnerId = "0"
                            itemSelect.spinnerText = "All"
                            itemSelect.imageId = -1
                            // "All" starts checked only when every geofence is checked; for
                            // example, 3 checked ids out of 3 details.
                            if (idSize?.size == it.size) {
                                itemSelect.isChecked = true
                            }
                            list.add(itemSelect)
                            for (detail in it) {
                                val item = SpinnerItem()
                                item.spinnerId = detail.geofenceId.toString()
                                item.spinnerText = detail.geoName
                                item.imageId = ImageHelper(requireActivity()).getGeofenceTypeImage(detail.geoType)
                                item.isChecked = detail.isCheck
                                list.add(item)
                            }
                            mapSettingsDialog?.addGeofenceData(list)
                        })
                        // The dialog is shown right after the observer is registered, and its list
                        // arrives when the LiveData delivers.
                        mapSettingsDialog?.show()
                    }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Creates the tables, dialogs and permission helper used by everything else.
     */
    fun init() {
        initializeMap()
        statusName = getString(R.string.total)
        hashtableLive = Hashtable()
        alLiveTrackData = ArrayList()
        trackingModels = ArrayList()
        htLastLatLng = Hashtable()
        htPrevAngle = Hashtable()
        filterDialog = FilterDialogLiveTracking(requireActivity(), R.style.FullScreenDialogFilter)
        filterDialog.setFilterClickIntegration(this)
        mapSettingsDialog = MapSettingsDialog(requireActivity(), R.style.FullScreenDialogFilter)
        mapSettingsDialog?.setClickIntegration(this)
        rxPermissions = RxPermissions(requireActivity())
        locateMeViewModel = ViewModelProvider(requireActivity()).get(LocateMeViewModel::class.java)
        // Resetting the activity-scoped flag keeps an earlier true value from starting a location
        // lookup as soon as onBaseMapReady observes it.
        locateMeViewModel.isGpsEnabled.value = false
    }

    /**
     * Clearing isZoom makes the next placement frame the camera on the newly filtered set.
     */
    private fun setFilterAndMapData(){
        isZoom = false
        filterDialog.updateStatus(htSaveData, liveTrackingItems)
        setVehicleByFilter()
    }

    @SuppressLint("SetTextI18n")
    private fun setVehicleByFilter() {
        try {
            // The same list instance is reused across calls.
            if (alLatLng != null) {
                alLatLng!!.clear()
            } else {
                alLatLng = ArrayList()
            }

            val set = hashtableLive.keys
            val it: Iterator<Int> = set.iterator()
            alLiveTrackData.clear()

            while (it.hasNext()) {
                val v = it.next().toInt()
                val model = hashtableLive[v]
                val objData = htSaveData[v]

                if (VEHICLE_STATUS.equals("ALL", ignoreCase = true)) {
                    if (objData != null && objData.isChecked) {
                        alLiveTrackData.add(model!!)
                        alLatLng?.add(model.position)
                    }
                } else {
                    if (model!= null && model.vehiclestatus == VEHICLE_STATUS && objData!= null && objData.isChecked
                    ) {
                        alLatLng?.add(model.position)
                        alLiveTrackData.add(model)
                    }
                }
            }
            // When nothing matches, the markers are cleared and no_vehicle_found is shown; the
            // search suggestions keep their previous contents.
            if (alLiveTrackData.size > 0) {
                if (trackingModels != null) {
                    trackingModels!!.clear()
                    trackingModels!!.addAll(alLiveTrackData)
                }

                // The adapter receives the trackingModels instance itself, so later clears and
                // refills change what it holds.
                adSearch?.addSearchData(trackingModels!!)
                adSearch?.notifyDataSetChanged()

                placeMarkerOnVisibleRegion()
            } else {
                trackingModels?.clear()
                placeMarkerOnVisibleRegion()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On no connection this opens the settings dialog instead of sending a request.
     */
    fun getLiveTrackingData() {
        if (isInternetAvailable()) {
            remote.getLiveTrackingData("getLiveTrackingData", helper.userId, null, null, null, "flitrackpro")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<LiveTrackingItems>>(this) {
                    // The response reaches setVehicleOnMap on the main thread because of
                    // observeOn.
                    override fun onSuccess(response: ApiResponse<LiveTrackingItems>) {
                        setVehicleOnMap(response)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        isRepeatApiCall = true
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        isRepeatApiCall = true
                    }
                })
        }
        else {
            openSettingDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setVehicleOnMap(response: ApiResponse<LiveTrackingItems>) {
        try {
            liveTrackingItems = response.data
            response.data?.let {
                val iterator: Iterator<LiveTrackingModel> = it.vehicleList.iterator()
                while (iterator.hasNext()) {
                    val model = iterator.next()
                    // An existing entry keeps the user's checked flag and only takes the new
                    // status. A new vehicle is added checked, with its id stored as a string.
                    if (htSaveData.containsKey(model.vehicleId)) {
                        val savedModel = htSaveData[model.vehicleId]
                        savedModel?.vehicleStatus = model.vehiclestatus
                    }else{
                        htSaveData[model.vehicleId] = FilterLiveTrackingCheck("" + model.vehicleId, true,model.vehiclestatus)
                    }
                    // Heading rule: if the vehicle moved more than 0 m since its last position,
                    // the bearing from the old to the new point is used, and a bearing of -90
                    // becomes 270. If it did not move and reports 0, the previous heading is kept.
                    // On first sighting, the reported angle is stored as is.
                    try { // Set Angle for vehicle using last & current lat lng
                        var angle = model.angle
                        if (htLastLatLng.containsKey(model.vehicleId)) {
                            val iDistance = getDistance(
                                htLastLatLng[model.vehicleId]!!.latitude, model.lat,
                                htLastLatLng[model.vehicleId]!!.longitude, model.lon
                            )
                            if (iDistance > 0) {
                                angle = Utility.getAngleFromTwoCordinate(
                                    htLastLatLng[model.vehicleId],
                                    model.position
                                ).toInt()

                                if (angle < 0) angle += 360
                                htPrevAngle[model.vehicleId] = angle
                            } else {
                                // An htPrevAngle entry exists here because the first sighting, or
                                // an earlier move, stored one.
                                if (angle == 0) angle = htPrevAngle[model.vehicleId]!!
                                if (angle < 0) angle += 360
                            }
                        } else {
                            htPrevAngle[model.vehicleId] = angle
                        }

                        // The current position is stored after the heading is computed, so the
                        // next response compares against it.
                        htLastLatLng[model.vehicleId] = model.position // Set Current Lat Lng
                        model.setAngle(angle)
                    } catch (e: java.lang.Exception) {
                        // If the heading cannot be computed, the model keeps its reported angle
                        // and is still stored below.
                        Log.e("AngleProblem", e.message.toString())
                    }
                    hashtableLive[model.vehicleId] = model
                }
                // Refiltering runs once, after every vehicle in the response is merged.
                setVehicleByFilter()

                liveTrackingItems?.let {
                    // The title reads like "Running - 12", with the count taken from the response
                    // for the active status.
                    setTitle(statusName + " - " +  it.getVehicleCountByStatus(VEHICLE_STATUS))
                }
                filterDialog.updateStatus(htSaveData, liveTrackingItems)
            }

            // Loading is hidden even when the response carries no data.
            hideLoading()
        } catch (e: java.lang.Exception) {
            makeToast("error")
            e.printStackTrace()
        }
    }

    /**
     * Haversine distance on a 6371 km sphere, returned in meters. The arguments are both
     * latitudes, then both longitudes. For example, 0.001 degrees of latitude apart gives about
     * 111 m.
     */
    private fun getDistance(
        lat1: Double,
        lat2: Double,
        lon1: Double,
        lon2: Double
    ): Double {
        val earthRadius = 6371.0
        val latDistance = Math.toRadians(lat2 - lat1)
        val lonDistance = Math.toRadians(lon2 - lon1)
        val a = (sin(latDistance / 2) * sin(latDistance / 2)
                + (cos(Math.toRadians(lat1)) * cos(
            Math.toRadians(
                lat2
            )
        )
                * sin(lonDistance / 2) * sin(lonDistance / 2)))
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val meter = earthRadius * c * 1000 // convert to meters
        // The square root of the square is the absolute value, and the result is already
        // non-negative.
        return sqrt(meter.pow(2.0))
    }

    /**
     * On success, the geofence list is saved in the activity and a DrawGeofence callback is
     * registered that asks the activity for the selected geofence data.
     */
    private fun getGeoFenceData() {
        if (isInternetAvailable()) {
            remote.getGeoFenceLive("getGeofenceData", helper.userId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<GeofenceDataBean>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<GeofenceDataBean>>) {
                        try {
                            response.data?.let { list ->
                                (requireActivity() as BaseActivity<*>).saveGeofenceData(list)
                                (requireActivity() as BaseActivity<*>).setDrawGeofence(object : DrawGeofence {
                                    override fun onDrawGeofence() {
                                        (requireActivity() as BaseActivity<*>).getSelectedGeofenceData()
                                    }
                                })
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Each bean's geopoints become a LatLng list, which is drawn with the bean's region, type and
     * colors. A null list throws on !! and is caught, so nothing is drawn.
     */
    private fun createGeoFence(alData : ArrayList<GeofenceDataBean>?) {
        try {
            for (model in alData!!) {
                val geofenceType = model.geotype
                val geofenceRegion = model.region
                val alTemp = ArrayList<LatLng>()
                model.geopoint.forEach {
                    alTemp.add(LatLng(it.lat,it.lon))
                }
                drawGeoFence(
                    alTemp,
                    geofenceRegion,
                    geofenceType,
                    model.fillColor,
                    model.strokeColor
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onFilterApply(position: Int, hashtable: Hashtable<Int, FilterLiveTrackingCheck>) {
        htSaveData = hashtable!!
        VEHICLE_STATUS = statusFilterList[position]
        statusName = requireActivity().getString(statusList[position])
        liveTrackingItems?.let {
            setTitle(statusName + " - " +  it.getVehicleCountByStatus(VEHICLE_STATUS))
        }
        setFilterAndMapData()
    }

    /**
     * Markers are re-added after the clustering setting changes so the renderer picks it up.
     */
    override fun isShowCluster(isChecked: Boolean) {
        setMaxZoom()
        showCluster(isChecked)
        setVehicleByFilter()
    }

    /**
     * Redraws the markers so the label setting applies to them.
     */
    override fun onMarkerShowLabel(isChecked: Boolean) {
        setMaxZoom()
        setVehicleByFilter()
    }

    override fun setMapType() {
        setCheckMapType()
        VTSApplication.instance.popUpWindow?.setCheckMapType()
    }

    /**
     * "0" checks all geofences and "" unchecks all. Any other value is a comma-separated id list:
     * everything is unchecked, then the listed ids are checked. For example, "4,9" checks "4" and
     * "9". The database work runs on the io scheduler; the dialog closes without waiting for it.
     */
    override fun geofenceTypeSelection(checkId: String) {
        Observable.fromCallable {
            when (checkId) {
                "0" -> appDatabase.geofenceDetailDao.checkUncheckAllGeofence(true)
                "" -> appDatabase.geofenceDetailDao.checkUncheckAllGeofence(false)
                else -> {
                    appDatabase.geofenceDetailDao.checkUncheckAllGeofence(false)
                    appDatabase.geofenceDetailDao.updateGeofenceCheckDetail(true, checkId.split(","))
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.Observer<Unit> {
            override fun onComplete() {
            }
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(t: Unit) {
                (requireActivity() as BaseActivity<*>).getSelectedGeofenceData()
            }
            override fun onError(e: Throwable) {
            }
        })
        mapSettingsDialog?.dismiss()
    }

    /**
     * Registers the map callbacks, the locate-me button, the GPS and geofence observers, and then
     * fetches the geofences.
     */
    override fun onBaseMapReady() {
        setCheckMapType()
        // Markers are added against the current screen bounds, so they are placed again each time
        // the camera comes to rest.
        onBaseIdleClickIntegration = {
            if (alLiveTrackData.isNotEmpty()) {
                placeMarkerOnVisibleRegion()
            }
        }
        onBaseMarkerClick = {
            startActivity(Intent(requireActivity(),SingleVehicleActivity::class.java).putExtra("openTooltipModel", it as LiveTrackingModel as Serializable))
        }

        isAnimateOnCurrentLocation = false
        binding.ivLocateMe.setOnClickListener {
            isAnimateOnCurrentLocation = true
            getCurrentLocationValidation()
        }

        // Once GPS is reported enabled, the location is fetched through Google or OSM, depending
        // on the map provider.
        locateMeViewModel.isGpsEnabled.observe(viewLifecycleOwner, Observer {
            if (it) {
                isAnimateOnCurrentLocation = true
                if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                    getCurrentLocation(isAnimateOnCurrentLocation)
                } else {
                    getOsmMyLocation()
                }
            }
        })

        val geofenceViewModel = ViewModelProvider(requireActivity()).get(GeofenceViewModel::class.java)
        // Every emission clears the drawn geofences; an empty list leaves the map with none.
        geofenceViewModel.alGeofenceData.observe(viewLifecycleOwner, Observer {
            clearGeofenceData()
            if (it.size > 0) createGeoFence(it)
        })
        getGeoFenceData()
    }

    /**
     * Without fine location permission, a single-button dialog is shown whose button handler
     * requests the permission. Otherwise the current location is fetched.
     */
    private fun getCurrentLocationValidation() {
        if (!Utility.hasPermission(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
            DialogUtil.showSingleButtonDialog(requireActivity(),getString(R.string.gps_location_permission),
                getString(R.string.you_must_enable_current_location_permission),getString(R.string.allow), true,
                object : DialogUtil.AlertButtonDialogInterface {
                    override fun negativeButtonPressed() {
                        getCurrentLocationPermission()
                    }
                })
        } else {
            getCurrentLocation(isAnimateOnCurrentLocation)
        }
    }

    @SuppressLint("CheckResult")
    private fun getCurrentLocationPermission() {
        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(object : io.reactivex.Observer<Permission> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }

            override fun onNext(t: Permission) {
                if (t.granted)  // Access Fine Location Scope
                {
                    getCurrentLocation(isAnimateOnCurrentLocation)
                } else if (!t.shouldShowRequestPermissionRationale) {
                    DialogUtil.showMultipleButtonDialog(requireActivity(),getString(R.string.gps_location_permission),
                        getString(R.string.you_must_enable_current_location_permission),
                        getString(R.string.go_to_settings), getString(R.string.cancel), true,
                        object : DialogUtil.AlertButtonsDialogInterface {
                            override fun positiveButtonPressed() {
                                openAllPermissions()
                            }

                            override fun negativeButtonPressed() {

                            }
                        })
                }
            }
        })
    }

    /**
     * Clears the cluster items and adds each trackingModels entry against the current screen
     * bounds. The Google path is used when clusterManager exists; otherwise the OSM overlay path
     * runs.
     */
    private fun placeMarkerOnVisibleRegion() {
        try {
            clearClusterItem()

            for (model in trackingModels!!) {
                addClusterItem(getScreenBound(), model)
            }

            if (clusterManager != null) {
                // Above zoom 14.6, markers are never clustered, whatever the user setting.
                if (getZoomLevel() > 14.6) {
                    clusterRender?.setCluster(false)
                } else {
                    clusterRender?.setCluster(helper.isCluster)
                }
                clusterManager?.cluster()
            }
            else {
                mapView.overlays.add(osmClusterRender)
                showCluster(helper.isCluster)

                osmClusterRender?.clusterer(mapView)
                mapView.invalidate()
            }

            // With no matches, a toast is shown and isZoom is cleared, so the next non-empty
            // result frames the camera.
            if (alLiveTrackData.size == 0) {
                isZoom = false
                Utility.makeLongToast(requireActivity(), requireActivity().getString(R.string.no_vehicle_found))
            }

            // Framing happens once per reset: one vehicle animates to it, several fit alLatLng
            // with 200 padding, and none sets the minimum zoom. Later placements keep the current
            // zoom.
            if (!isZoom) {
                isZoom = true
                if (alLiveTrackData.size == 1) {
                    val model = alLiveTrackData[0]
                    animateCameraWithZoom(model.position)
                } else if (alLiveTrackData.size > 0) {
                    boundCamera(200, alLatLng!!, true)
                } else {
                    setMinimumZoom()
                }
            } else {
                setCurrentZoom()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The container view that the base map fragment places the map into.
     */
    override fun getMapLayoutResId(): Int {
        return R.id.map_container
    }

}
