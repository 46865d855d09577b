/*
 * Shows a user's vehicles on a map and in a list, lets the user switch parking mode for each, and
 * reloads their positions on a timer. When the base map is ready, TimerViewModel ticks trigger
 * getData, which fills alData and trackingModels; placeMarkerOnVisibleRegion then draws
 * trackingModels on the map, while the adapter gets alData together with alIds and searchingText.
 * The isRepeatApiCall flag keeps only one request open at a time. Ids that come from the starting
 * intent or from "parkingData" broadcasts collect in alIds and are passed to the adapter each time
 * the list is rebuilt.
 */
package welratec.flion.ui.parkingmode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.ParkingObjectAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.FragmentParkingMapBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.ParkingObjectBean
import welratec.flion.remote.ApiResponse
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetail
import welratec.flion.viewmodel.TimerViewModel
import welratec.flion.widget.basemap.BaseMapActivity
import welratec.flion.widget.basemap.inter.MarkerItem

class ParkingMapActivity : BaseMapActivity<FragmentParkingMapBinding>(FragmentParkingMapBinding::inflate),
    ParkingObjectAdapter.ClickIntegration{
    /**
     * Set in init and used by the menu search, the polls and the switch callbacks; each use after
     * init goes through ?. or !!, so it is never null once init has run.
     */
    var adapter: ParkingObjectAdapter? = null
    private lateinit var mTimerViewModel: TimerViewModel
    /**
     * Becomes true after the camera has been fitted to the markers, so later polls leave the
     * user's pan and zoom alone.
     */
    private var isZoom = false
    private var searchView: SearchView? = null
    /**
     * Ids from the "violationObjectId" intent extra and from parkingData broadcasts; the receiver
     * skips duplicates and 0.
     */
    private var alIds = ArrayList<Int>()
    /**
     * The latest server list, replaced on each successful poll; this is what the adapter and the
     * empty-result check read.
     */
    private var alData = ArrayList<ParkingObjectBean>()
    private var searchingText = ""
    /**
     * Copy of alData that placeMarkerOnVisibleRegion reads; it is cleared and refilled, not
     * reassigned, on each poll.
     */
    private var trackingModels = ArrayList<ParkingObjectBean>()
    /**
     * Gets each drawn marker's position and is passed to boundCamera to fit the camera.
     */
    private var alLatLng = ArrayList<LatLng>()

    override fun getMapLayoutResId() = R.id.map_parking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        bindToolBar()
        displayHomeButton()

        // The ViewModel is scoped to this activity, so the timer and its LiveData last across
        // configuration changes.
        mTimerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setTitle(R.string.PARKING_MODE)
        }

        trackingModels = ArrayList()

        initializeMap()

        adapter = ParkingObjectAdapter(this@ParkingMapActivity, this@ParkingMapActivity)
        binding.rvObject.layoutManager = LinearLayoutManager(this@ParkingMapActivity)
        binding.rvObject.adapter = adapter

        // The ids are read before the first addData call, so the list starts out with them even
        // though alData is still empty.
        if (intent != null) {
            val intArray = intent.getIntArrayExtra("violationObjectId")
            if (intArray != null) {
                for (i in intArray.indices) {
                    alIds.add(intArray[i])
                }
            }
        }
        adapter!!.addData(alData, alIds, searchingText)
        // Tapping a row zooms the map to that vehicle at 18.6 and closes the keyboard, so the list
        // and map stay visible.
        adapter!!.setOnItemClick { view, data ->
            animateCameraWithZoom(data.position, 18.6.toDouble())
            Utility.hideKeyboard(this@ParkingMapActivity, searchView)
            if (searchView != null) searchView!!.clearFocus()
        }
    }

    override fun onBaseMapReady() {
        // Marker taps only move the camera, at the base class's default zoom.
        onBaseMarkerClick = { item ->
            animateCameraWithZoom((item as MarkerItem).position)
        }
        // When the camera comes to rest the markers are redrawn against the new screenBound, but
        // only once some data has arrived.
        onBaseIdleClickIntegration = {
            if (alData.size > 0) {
                placeMarkerOnVisibleRegion()
            }
        }

        // The loader stays up until the first poll ends, because onNext or onError hides it.
        showLoading()
        mTimerViewModel.mElapsedTime.observe(this@ParkingMapActivity, object : Observer<Long?>{
            override fun onChanged(t: Long?) {
                if (t != null){
                    if (isInternetAvailable()) {
                        // isRepeatApiCall keeps polls from overlapping. A tick that arrives while
                        // a request is still open does nothing, because only onComplete or onError
                        // sets the flag back to true.
                        if (isRepeatApiCall) {
                            getData()
                            isRepeatApiCall = false
                        }
                        // The tick is cleared so that the same value does not fire again. This
                        // happens only while online; when offline the value is left as it is.
                        mTimerViewModel.mElapsedTime.value = null
                    }
                }
            }


        })
        // Passes INITIAL_DELAY_INTERVAL 0 and TIME_INTERVAL_LIVE_TRACKING 30000, so with no delay
        // the first poll comes right after the map is ready.
        mTimerViewModel.startTimer(INITIAL_DELAY_INTERVAL, TIME_INTERVAL_LIVE_TRACKING)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val item = menu.findItem(R.id.menu_search)
        searchView = item.actionView as SearchView
        searchView!!.queryHint = getString(R.string.enter_vehicle_number)
        searchView!!.setOnQueryTextListener(MySearchChangeListener())
        val searchAutoComplete = searchView!!.findViewById(R.id.search_src_text) as SearchView.SearchAutoComplete
        searchAutoComplete.setTextColor(-0x1)
        searchAutoComplete.setHintTextColor(-0x1)
        searchAutoComplete.gravity = Gravity.START
        return super.onCreateOptionsMenu(menu)
    }

    private var isRepeatApiCall = true

    /**
     * Stores the query in searchingText as well as filtering, because each poll rebuilds the
     * adapter and must apply the same text again.
     */
    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            searchingText = query
            adapter!!.filter.filter(query)
            searchView!!.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            searchingText = newText
            adapter!!.filter.filter(newText)
            return true
        }
    }

    /**
     * The subscription goes to addToDisposable and the results come back on the main thread, so
     * the map, the adapter and the flags are changed only there.
     */
    private fun getData() {
        remote.getParkingMapObjectData("getParkingMapObjectData",helper.getUserId(), helper.getFCMToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<ApiResponse<ArrayList<ParkingObjectBean>>> {
                override fun onComplete() {
                    isRepeatApiCall = true
                }

                override fun onSubscribe(d: Disposable) {
                    addToDisposable(d)
                }
                override fun onNext(response: ApiResponse<ArrayList<ParkingObjectBean>>) {
                    hideLoading()
                    if (response.isSuccess) {
                        if (response.data != null) {
                            try {
                                // alData is reassigned to the response list itself, while
                                // trackingModels gets a copy of its elements.
                                alData = response.data
                                if (alData.size > 0) {
                                    trackingModels.clear()
                                    trackingModels.addAll(alData)
                                    placeMarkerOnVisibleRegion()
                                } else {
                                    clearClusterItem()
                                    trackingModels.clear()
                                    placeMarkerOnVisibleRegion()
                                }

                                adapter?.addData(alData, alIds, searchingText)
                                // After each refresh the adapter's parking vehicle data is stored
                                // through helper, so the stored value follows the latest server
                                // state.
                                adapter?.let { helper.setParkingObjectId(it.getParkingVehicleData()) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                }

                override fun onError(e: Throwable) {
                    isRepeatApiCall = true
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }
            })
    }

    /**
     * Builds the Room record before any network call, so the same object goes into both the
     * request and the local insert.
     */
    override fun onSwitchCheckChanged(position: Int, data: ParkingObjectBean, isChecked: Boolean) {
        val objectDetail = ParkingObjectDetail()
        objectDetail.objectId = data.objectId
        objectDetail.objectName = data.objectNumber
        objectDetail.parkingStatus = isChecked
        objectDetail.lat = data.lat
        objectDetail.lon = data.lon
        objectDetail.imeiNo = data.imeiNo

        if (isInternetAvailable()) {
            showLoading()
            // The request body has the FCM key, a one-item vehicle array, the coordinates, and
            // parking_mode 1 when the switch is on or 0 when it is off.
            remote.setParking(BaseParameter.getJsonProperty(
                Pair("fcm_key", helper.getFCMToken()),
                Pair("vehicle_data", BaseParameter.getJsonArrayParking(ArrayList(),objectDetail.objectId,objectDetail)),
                Pair("lat", objectDetail.lat),
                Pair("lng", objectDetail.lon),
                Pair("parking_mode", if (isChecked) 1 else 0)
            ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this@ParkingMapActivity){
                    override fun onSuccess(t: ApiResponse<JsonObject>) {
                        // Only an accepted change gets here; BaseObserver sends a refusal to onUnknownError.
                        data.isParkingOnOff = isChecked
                        adapter?.sortParkingWise()
                        // The parked object is kept in Room, where a violation push marks it.
                        Single.fromCallable { appDatabase.getParkingObjectDetailDao().insertParkingObject(objectDetail) }
                            .subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
                        if (!t.isSuccess) {
                            makeToast(t.message)
                            if (adapter != null) adapter!!.notifyDataSetChanged()
                        }
                        adapter?.let { helper.setParkingObjectId(it.getParkingVehicleData()) }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // The list is redrawn from unchanged beans, so a switch the user flipped
                        // goes back to its old state after a failed request.
                        if (adapter != null) adapter!!.notifyDataSetChanged()
                    }

                })
        } else {
            // When offline nothing is sent, and the redraw below puts the flipped switch back.
            openSettingDialog()
            adapter?.notifyDataSetChanged()
        }
    }

    /** BaseObserver hands a refused park change here: the list is redrawn from the unchanged data, so the switch goes back. */
    override fun onUnknownError(message: String?) {
        super.onUnknownError(message)
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the global flag that marks this screen as open.
        Constants.isOpenParking = false
    }

    override fun onBackPressed() {
        searchView!!.clearFocus()
        super.onBackPressed()
    }

    /**
     * A broadcast adds a new, non-zero vehicle id and rebuilds the list with the current data and
     * search text. The list is rebuilt even when no id was added.
     */
    private val parkingReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "parkingData") {
                val id = intent.getIntExtra("parking_vehicle_id", 0)
                if (!alIds.contains(id) && id != 0) {
                    alIds.add(id)
                }

                adapter?.addData(alData, alIds, searchingText)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so broadcasts reach this screen only
        // while it is visible.
        registerReceiver(parkingReceiver, IntentFilter("parkingData"))
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(parkingReceiver)
    }

    /**
     * The markers are rebuilt from scratch each time: the cluster items are cleared, then each
     * bean is added again with the current screenBound.
     */
    private fun placeMarkerOnVisibleRegion() {
        try {
            clearClusterItem()
            for (trackingBean in trackingModels) {
                val bound = screenBound
                addClusterItem(bound, trackingBean);
                alLatLng.add(trackingBean.position)
            }
            // A non-null clusterManager means the Google map is in use; when it is null, the
            // osmdroid overlay is drawn instead.
            if (clusterManager != null) {
                // Above zoom 14.6 each vehicle gets its own marker; at 14.6 or below, nearby
                // markers are grouped into clusters.
                if (getZoomLevel() > 14.6) {
                    clusterRender?.setCluster(false)
                } else if ("com.vts.suvidhalivegpstracker.vts" == "com.vts.satcop.vts") {
                    // build-specific check: clustering is off for this package
                    clusterRender?.setCluster(false)
                } else {
                    clusterRender?.setCluster(true)
                }
                clusterManager?.cluster()
            } else {
                mOsmMap.overlays.add(osmClusterRender)
                if ("com.vts.suvidhalivegpstracker.vts" == "com.vts.satcop.vts") {
                    showCluster(false)
                } else {
                    showCluster(true)
                }
                osmClusterRender?.clusterer(mOsmMap)
                mOsmMap.invalidate()
            }
            // An empty result sets isZoom to false, so the block below fits the camera again
            // during this same call.
            if (alData.size == 0) {
                isZoom = false
                val noData = getString(R.string.no_data)
                makeLongToast(noData)
            }
            // On the first poll with 5 vehicles, isZoom is false, so the camera fits the points
            // with 200 padding and isZoom becomes true. Later polls skip this step.
            if (!isZoom) {
                isZoom = true
                boundCamera(200, alLatLng, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val INITIAL_DELAY_INTERVAL: Long = 0
        private const val TIME_INTERVAL_LIVE_TRACKING: Long = 30000
    }
}
