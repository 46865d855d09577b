/*
 * Shows one vehicle on the map and keeps it current. A TimerViewModel ticks every
 * TOOLTIP_DATA_INTERVAL, and each tick requests tooltip data unless a request is still in flight.
 * Each response updates the marker, the bottom sheet and the TooltipViewModel that the tab
 * fragments read. While following with smoothing on, readings are queued in alTooltipData and an
 * Rx interval timer walks the marker through points interpolated between consecutive readings,
 * drawing short segments that are later merged into one polyline. The activity also works with the
 * app-wide popup window: handing a vehicle to the popup resets the local track through followStop,
 * and followStart takes a popup's history back.
 */
package welratec.flion.ui.fragments.tracking

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.maps.android.SphericalUtil
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.Hashtable
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.osmdroid.views.overlay.Marker

import welratec.flion.R
import welratec.flion.adapter.PortTooltipAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivitySingleVehicleBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapProvider
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.models.GeofenceDataBean
import welratec.flion.models.LiveTrackingModel
import welratec.flion.models.TooltipItem
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.util.DialogUtil
import welratec.flion.viewmodel.GeofenceViewModel
import welratec.flion.viewmodel.TimerViewModel
import welratec.flion.viewmodel.TooltipViewModel
import welratec.flion.widget.basemap.BaseMapActivity

/*
* Tooltip data of the vehicle is requested every 5 sec; the states of the current and next position are kept
* so that the marker can be moved smoothly between them. For a running vehicle the first data is cloned
* and its last location is used as the starting position.
* */

class SingleVehicleActivity : BaseMapActivity<ActivitySingleVehicleBinding>(ActivitySingleVehicleBinding::inflate),
    PopUpWindow.ClickIntegration {

    /*region Declaration */
    // for animation start
    private var marker: Any? = null //common for google map and osm
    /**
     * Set to true in init; it selects the interpolated animation branch in getToolTipData rather
     * than the branch that moves the marker straight to each reading.
     */
    private var isSmooth: Boolean = false
    /**
     * Heading between the last two distinct interpolated points. It is kept unchanged when two
     * consecutive points coincide, so the marker does not snap back to zero while standing still.
     */
    private var dummyAngle: Double = 0.0
    /**
     * Index into alDummyLatLng of the next point the smooth timer will show. It is reset to 0
     * whenever a new segment's points are generated.
     */
    var countSmooth: Int = 0
    /**
     * The last point shown by the smooth timer; a polyline segment is drawn from preLatLng to this
     * point on each tick.
     */
    private var curLatLng: LatLng? = null
    private var preLatLng: LatLng? = null
    /**
     * Positions of the latest and the previous response. Comparing the two decides whether a new
     * reading is a move worth queuing for animation.
     */
    private var liveLatLng: LatLng? = null
    private var preLiveLatLng: LatLng? = null
    /**
     * Short segments drawn one per timer tick. Once there are more than 50, they are removed and
     * replaced by the single merged polyline in mAllPolyLines.
     */
    var alPolyLine = ArrayList<Any>() //common for google polyline and osm polyline
    /**
     * Queue of readings in arrival order. The animation runs from index prevIndex to nextIndex,
     * and only followStop empties the queue, so it keeps growing while following.
     */
    private lateinit var alTooltipData: ArrayList<TooltipItem>
    /**
     * Interpolated points between the positions at prevIndex and nextIndex, consumed one per timer
     * tick through countSmooth.
     */
    private lateinit var alDummyLatLng: ArrayList<LatLng>
    /**
     * nextIndex may run one past the end of alTooltipData; a segment starts only once the queue
     * has grown past it.
     */
    private var nextIndex: Int = 0
    private var prevIndex: Int = 0
    /**
     * Subscription of the smooth timer currently running. It is replaced by each startSmoothTimer
     * call and disposed by stopSmoothTimer.
     */
    private var disposableTimer: Disposable? = null
    //for animation end

    private var historyPolyline: Any? = null
    /**
     * When false, each response only replaces the marker and no track is built. Only followStart
     * and onCloseClick set it back to true.
     */
    private var isFollow: Boolean = true
    /**
     * True while no segment animation is running. getToolTipData starts a new segment only in this
     * state, and the timer sets it back to true once the queue is used up.
     */
    private var isStop: Boolean = true
    /**
     * Read from the intent. The first response then loads the popup's history through followStart,
     * and the flag is cleared so this happens once.
     */
    private var isOpenFromWindow: Boolean = false

    /**
     * Vehicle type of the latest response, used by the smooth timer to decide whether the heading
     * is reset to zero.
     */
    private var mVehicleType: String? = null
    /**
     * Replaced by each response's unit; only the part before "/" is used, stored in
     * speedUnitWithoutSeparator.
     */
    private var mSpeedUnit: String = "Km/h"

    private lateinit var imageHelper: ImageHelper

    /**
     * Last recorded position per vehicle id, from which setAngleManually derives the heading of
     * the next reading.
     */
    private lateinit var htLastLatLng: Hashtable<Int, LatLng>
    private var currentVehiclePosition: LatLng? = null
    /**
     * Last angle stored per vehicle id. It is reused when the vehicle has not moved and reports an
     * angle of 0.
     */
    private lateinit var htPrevAngle: Hashtable<Int, Int>
    /**
     * Start point of the next segment in the non-smooth branch. followStop clears it and
     * followStart sets it to the handed item's position.
     */
    private var lastLatLngPoly: LatLng? = null

    /**
     * Latest reading from the server. It is the source for the marker, the bottom sheet, the
     * playback, find-nearby and share actions, and the popup hand-over.
     */
    private var tooltipItem: TooltipItem? = null

    /**
     * Both adapters receive every reading. The horizontal list is brought to the front when the
     * sheet collapses and the vertical panel when it expands.
     */
    private lateinit var portVerticalAdapter: PortTooltipAdapter
    private lateinit var portHorizontalAdapter: PortTooltipAdapter


    /**
     * True when helper.portInfo has no non-empty entries. It decides which panel's height is added
     * to the sheet's peek height.
     */
    private var isNoPort = false
    /**
     * Id of the vehicle shown, as a string so that it can be compared with the popup's vehicleId
     * ignoring case.
     */
    private var mVehicleId: String? = null
    private lateinit var bsTooltip: BottomSheetBehavior<ViewGroup>
    /**
     * Position of the last selected tab; comparing it with the new position picks the slide
     * direction of the fragment transition.
     */
    private var mPreviousTabPosition = 0

    /**
     * Every point drawn on the track, including history handed over by followStart.
     * addRemovePolyline rebuilds the merged polyline from it, and the smooth timer trims it once
     * it exceeds 3000 points.
     */
    internal var alPolyLinesLatLng: ArrayList<LatLng> = ArrayList()

    /**
     * Ten density-independent pixels converted to pixels in onCreate, added under the port panel
     * when the peek height is computed.
     */
    private var peekHeightMargin: Float = 0F

    private lateinit var mTooltipViewModel: TooltipViewModel
    private var infoWindow: Boolean = false
    /**
     * Last known coordinates. They are seeded from the intent and replaced by each response;
     * redirectOnMap treats both being 0.0 as having no location.
     */
    private var mLat = 0.0
    private var mLon = 0.0
    private var followWindowMenu: MenuItem? = null
    /**
     * The single merged polyline; it is created on the first merge and after that only has its
     * points replaced.
     */
    private var mAllPolyLines: Any? = null


    private lateinit var mTimerViewModel: TimerViewModel
    /**
     * Timestamp of the newest queued reading. A response carrying the same timestamp is not queued
     * again.
     */
    private var lastDataReceiveTimeMillis = 0L
    val permissionListLocation =
        arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Speed unit before its "/" separator, for example "Km" from "Km/h". getDistanceInKmOrMile
     * chooses its conversion by this value.
     */
    private var speedUnitWithoutSeparator: String = ""

    /**
     * Gate that allows one tooltip request at a time. It is cleared when a request starts and set
     * again in onComplete or onError.
     */
    private var isRepeatApiCall = true

    private var sMap: String = ""
    /**
     * Starts as helper.isSmooth and is passed with the request. It becomes false after the first
     * response that carries data.
     */
    private var isTooltipFirstTimeCall = true

    /*endregion*/

    /*region Override action */
    override fun onCreate(savedInstanceState: Bundle?) {
        // instance is stored in the companion, so it points at the most recently created activity.
        super.onCreate(savedInstanceState)
        instance = this
        bindToolBar()
        displayHomeButton()
        peekHeightMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            this.resources.displayMetrics
        )

        // The bottom sheet behavior is set up here; getToolTipData, followStart and onBackPressed
        // read bsTooltip later.
        initializeTooltipSheet()
        // init must run before the observer below, because it creates mTimerViewModel and reading
        // the lateinit field earlier would throw.
        init()

        //for calling tooltip api in order
        mTimerViewModel.mElapsedTime.observe(this, Observer {
            // Clearing the value after handling it triggers this observer again with null, which
            // this check ignores. While offline, the tick is skipped and the value is not cleared.
            if (it != null) {
                if (isInternetAvailable()) {
                    val vehicleId = mVehicleId
                    // Ticks that come while a request is still running are dropped, so responses
                    // cannot overlap or arrive out of order.
                    if (isRepeatApiCall) {
                        getToolTipData(vehicleId)
                        isRepeatApiCall = false
                    }
                    mTimerViewModel.mElapsedTime.value = null
                }
            }
        })

        // With an initial delay of 0, the first request goes out right after creation and then
        // every 5000 ms.
        mTimerViewModel.startTimer(
            INITIAL_DELAY_INTERVAL,
            TOOLTIP_DATA_INTERVAL
        ) //For getting live location of vehicles for every 5 Sec.
    }

    override fun onResume() {
        super.onResume()
        // Keeps the soft keyboard hidden each time the activity comes back to the foreground.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /*endregion*/

    /*region Initialization */
    private fun init() {
        initializeMap(false)

        // Both view models are scoped to this activity, so they keep their state across
        // configuration changes.
        mTooltipViewModel =
            ViewModelProvider(this).get(TooltipViewModel::class.java)

        mTimerViewModel =
            ViewModelProvider(this).get(TimerViewModel::class.java)
        rxPermissions = RxPermissions(this)

        // The caller must supply "openTooltipModel"; the non-null cast throws when the extra is
        // missing.
        intent?.let {
            isOpenFromWindow = it.getBooleanExtra("openFromWindow", false)
            val model = it.getSerializableExtra("openTooltipModel") as LiveTrackingModel
            mVehicleId = model.vehicleId.toString()
            title = model.vehicleNumber
            mVehicleType = model.vehicleType
            isSmooth = true
            mLat = model.lat
            mLon = model.lon
            // Following starts only when a popup exists and tracks a different vehicle. With no
            // popup the expression is null and falls back to false; with the popup on the same id,
            // equals is true and not() gives false.
            isFollow =
                mVehicleId?.equals(VTSApplication.getInstance().popUpWindow?.vehicleId, true)
                    ?.not()
                    ?: false
            model.vehicleNumber?.let { number ->
                setToolbarTitle(number)

            }
        }

        imageHelper = ImageHelper(this)
        htLastLatLng = Hashtable()
        htPrevAngle = Hashtable()

        // Both lists start empty; followStart or the first responses fill alTooltipData.
        alTooltipData = arrayListOf()
        alDummyLatLng = arrayListOf()
        portHorizontalAdapter = PortTooltipAdapter(this)
        portVerticalAdapter = PortTooltipAdapter(this)
        portHorizontalAdapter.setLayout(0)
        portVerticalAdapter.setLayout(1)
        // The first request's flag mirrors the helper's smooth setting; later requests send false.
        isTooltipFirstTimeCall = helper.isSmooth

        // Both port lists scroll horizontally; the horizontal adapter uses layout 0 and the
        // vertical one layout 1.
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.adapter =
            portHorizontalAdapter
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.adapter =
            portVerticalAdapter
        // Registers for the popup's callbacks such as onCloseClick; onDestroy removes the
        // registration.
        VTSApplication.getInstance().popUpWindow?.setClickIntegration(this)
        // Nested scrolling is turned off for both lists so their scrolls are not passed on to the
        // enclosing bottom sheet.
        ViewCompat.setNestedScrollingEnabled(
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal,
            false
        )

        ViewCompat.setNestedScrollingEnabled(
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical,
            false
        )

        val mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Navigation opens at once when GPS is on. Otherwise the settings request runs, and its
        // result brings the user back to redirectOnMap through onActivityResult.
        binding.fabNavigation.setOnClickListener {
            // open the navigation only when GPS is on, otherwise ask to turn it on
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                redirectOnMap()
            } else {
                displayLocationSettingsRequest()
            }
        }

        binding.fabNavigationFindNearBy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The query is built from the latest reading; before any data arrives the
                // coordinates read as "null". A missing handler app only logs the exception.
                sMap =
                    "http://maps.google.com/maps?q=loc:" + tooltipItem?.lat + "," + tooltipItem?.lon
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(sMap))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // The initial content matches the first tab, which is added below at position 0.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, TooltipLiveFragment()).commit()

        // The order of these three addTab calls fixes positions 0, 1 and 2 that onTabSelected maps
        // to fragments.
        binding.bottomSheetSingleVehicleToolTip.tabLayout.addTab(
            binding.bottomSheetSingleVehicleToolTip.tabLayout.newTab()
                .setText(getString(R.string.live))
        )
        binding.bottomSheetSingleVehicleToolTip.tabLayout.addTab(
            binding.bottomSheetSingleVehicleToolTip.tabLayout.newTab()
                .setText(getString(R.string.summary))
        )
        binding.bottomSheetSingleVehicleToolTip.tabLayout.addTab(
            binding.bottomSheetSingleVehicleToolTip.tabLayout.newTab()
                .setText(getString(R.string.sensors))
        )

        binding.bottomSheetSingleVehicleToolTip.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            // A new fragment is created on every selection. Moving to a higher position slides in
            // from the right; for example, 0 to 2 slides right to left, and 2 to 1 slides the
            // other way.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                val mPosition: Int = p0?.position ?: 0

                if (mPreviousTabPosition < mPosition) {
                    fragmentTransaction.setCustomAnimations(
                        R.anim.fragment_slide_in_from_right,
                        R.anim.fragment_slide_out_to_left
                    )
                } else {
                    fragmentTransaction.setCustomAnimations(
                        R.anim.fragment_slide_in_from_left,
                        R.anim.fragment_slide_out_to_right
                    )
                }

                // A null tab or an unknown position falls back to the live fragment.
                var fragment: Fragment = TooltipLiveFragment()
                when (p0?.position) {
                    0 -> {
                        fragment = TooltipLiveFragment()
                    }
                    1 -> {
                        fragment = TooltipSummaryFragment()
                    }
                    2 -> {
                        fragment = TooltipSensorFragment()
                    }
                }

                fragmentTransaction.replace(R.id.frameLayout, fragment).commit()
                mPreviousTabPosition = mPosition
            }
        })

        // The click is routed through onViewClicked, which switches on the view id.
        binding.bottomSheetSingleVehicleToolTip.btnShareLocation.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                onViewClicked(v)
            }

        })
    }
    /*endregion*/

    /*region private Functions */
    internal fun redirectOnMap() {
        // Both coordinates being zero means no position has been received; one non-zero value is
        // enough to continue.
        if (mLat != 0.0 || mLon != 0.0) {
            // A geo URI with an encoded "Source@lat,lon" label is built first. When Google Maps is
            // installed it is replaced by a directions URL to the same point.
            var uri = String.format(
                Locale.ENGLISH,
                "geo:0,0?q="
            )
            val label = String.format("%s@%f,%f", "Source", mLat, mLon)
            uri += Uri.encode(label, "UTF-8")
            if (utility.isGoogleMapsInstalled(this)) {
                uri = "http://maps.google.com/maps?daddr=$mLat,$mLon"
            }
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // A chooser lets the user pick any app that handles the view intent.
            startActivity(Intent.createChooser(intent, "Select an application"))
        } else {
            makeLongToast(getString(R.string.location_not_proper))
        }

    }

    /**
     * The request, with high accuracy, a 10 s interval and a 5 s fastest interval, is used only to
     * check the device's location settings; no updates are subscribed.
     */
    internal fun displayLocationSettingsRequest() {
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 10000
        mLocationRequest.fastestInterval = 5000
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)
        // Always showing the dialog means the user is asked even if they declined before.
        builder.setAlwaysShow(true)
        val result = LocationServices.getSettingsClient(this)
            .checkLocationSettings(builder.build())
        // Success is only logged. RESOLUTION_REQUIRED shows the system dialog, whose result comes
        // back to onActivityResult under REQUEST_CHECK_SETTINGS.
        result.addOnCompleteListener { task ->
            try {
                val response = task.getResult(ApiException::class.java)
                Log.e("", "" + response)
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                        // Cast to a resolvable exception.
                        val resolvable =
                            exception as ResolvableApiException
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        resolvable.startResolutionForResult(
                            this@SingleVehicleActivity,
                            REQUEST_CHECK_SETTINGS
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The settings cannot be changed from here, so the case is only logged.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        Log.d("---Api", "SETTINGS_CHANGE_UNAVAILABLE")
                    }
                }
            }
        }
    }

    /**
     * Without fine location permission a one-button dialog explains the need, and its callback
     * starts the runtime request. With the permission granted, only the internet check remains.
     */
    private fun getCurrentLocationValidation() {
        if (!Utility.hasPermission(this, permissionListLocation)) {
            DialogUtil.showSingleButtonDialog(
                this,
                getString(R.string.gps_location_permission),
                getString(R.string.you_must_enable_current_location_permission),
                getString(R.string.allow),
                true,
                object : DialogUtil.AlertButtonDialogInterface {
                    override fun negativeButtonPressed() {
                        getCurrentLocationPermission()
                    }
                })
        } else if (!isInternetAvailable()) {
            openSettingDialog()
        }
    }

    /**
     * On a grant the validation runs again, which then moves on to the internet check. A denial,
     * or an error from the request, does nothing.
     */
    private fun getCurrentLocationPermission() {
        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(object : io.reactivex.Observer<Permission> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(permission: Permission) {
                    if (permission.granted) {
                        getCurrentLocationValidation()
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    private fun initializeTooltipSheet() {
        // Examples: "" gives true; ",," splits into three empty strings, which dropLastWhile
        // removes entirely, so true; "1,2" gives false.
        isNoPort = if (helper.portInfo.isEmpty()) {
            true
        } else {
            helper.portInfo.split(",").dropLastWhile { it.isEmpty() }.isEmpty()
        }
        try {
            // BottomSheetBehavior.from throws when the view has no bottom sheet behavior; the
            // failure is logged and the callback and peek height are then not set.
            bsTooltip =
                BottomSheetBehavior.from(binding.bottomSheetSingleVehicleToolTip.panelSingleVehicleTooltip) as BottomSheetBehavior<ViewGroup>
            bsTooltip.addBottomSheetCallback(MyBottomSetTooltipBehavior())
            tooltipHeightChanges()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playback_and_window, menu)
        // The window item is kept for later use.
        followWindowMenu = menu.findItem(R.id.menu_window)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the activity, and the event still goes on to super in the return below.
            android.R.id.home -> finish()
            // Playback opens only after a reading has arrived, because its extras come from
            // tooltipItem.
            R.id.menu_playback -> {
                tooltipItem?.let { lastData ->
                    startActivity(
                        Intent(this@SingleVehicleActivity, PlayBackActivity::class.java)
                            .putExtra("vehicletype", lastData.vehicleType)
                            .putExtra("vehicleId", lastData.vehicleId)
                            .putExtra(" ", lastData.speedUnit)
                    )
                }
            }
            // The find-nearby fragment is placed over the whole content and added to the back
            // stack, so Back removes it.
            R.id.menu_find_near_by -> tooltipItem?.let {
                supportFragmentManager.beginTransaction().add(android.R.id.content, FindNearByFragment().apply {
                    arguments = Bundle().apply { putSerializable("toolTipModel", it) }
                }).addToBackStack(null).commit()
            }
            // From Marshmallow on, the popup needs overlay permission first. On KitKat and older
            // the feature is refused, and the versions in between go straight to following.
            R.id.menu_window -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        setPermissionDialog()
                    } else {
                        setFollowVehicle()
                    }
                } else {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        makeToast("This feature isn't available in this OS version.")
                    } else {
                        setFollowVehicle()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * If the popup's vehicleId equals "0", the current reading and queued track go to the popup
     * and local following stops. If the popup already has this vehicle nothing happens; any other
     * vehicle asks to unfollow it first.
     */
    private fun setFollowVehicle() {
        if (VTSApplication.getInstance().popUpWindow?.vehicleId.equals(
                "0",
                true
            )
        ) {
            VTSApplication.getInstance().popUpWindow?.setFollowData(
                tooltipItem,
                alTooltipData
            )
            followStop()
        } else {
            if (VTSApplication.getInstance().popUpWindow?.vehicleId.equals(
                    mVehicleId,
                    true
                )
            ) {
            } else {
                setUnFollowDialog()
            }
        }
    }

    /*
     * Permission Dialog For Draw over Other App Open
     * */
    private fun setPermissionDialog() {
        // Only the positive button acts: it opens the overlay permission screen, whose result
        // arrives in onActivityResult under DRAW_OVER_OTHER_APP_PERMISSION.
        try {
            DialogUtil.showMultipleButtonDialog(
                this,
                getString(R.string.permission_draw_over_application),
                getString(R.string.permission_draw_over_application_messege),
                getString(R.string.grant_permission),
                getString(R.string.cancel),
                false,
                object : DialogUtil.AlertButtonsDialogInterface {
                    override fun positiveButtonPressed() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                                this@SingleVehicleActivity
                            )
                        ) {
                            val i = Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:$packageName")
                            )
                            startActivityForResult(
                                i,
                                DRAW_OVER_OTHER_APP_PERMISSION
                            )
                        }
                    }

                    override fun negativeButtonPressed() {

                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Once overlay permission is granted, the same hand-over as setFollowVehicle runs. If it
        // is still missing, the permission dialog is shown again.
        if (requestCode == DRAW_OVER_OTHER_APP_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    //Permission granted
                    if (VTSApplication.getInstance().popUpWindow?.vehicleId.equals(
                            "0",
                            true
                        )
                    ) {
                        VTSApplication.getInstance().popUpWindow?.setFollowData(
                            tooltipItem,
                            alTooltipData
                        )
                        followStop()
                    } else {
                        if (VTSApplication.getInstance().popUpWindow?.vehicleId.equals(
                                mVehicleId,
                                true
                            )
                        ) {
                        } else {
                            setUnFollowDialog()
                        }
                    }
                } else {
                    setPermissionDialog()
                }
            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            // Location settings were accepted, so navigation proceeds; a cancel leaves the
            // activity as it is.
            if (resultCode == Activity.RESULT_OK) {
                redirectOnMap()
            }
        }
    }

    /**
     * The dialog appears only when the popup has a vehicle number. Yes needs internet and then
     * hands this vehicle's data to the popup, replacing the vehicle it was showing.
     */
    private fun setUnFollowDialog() {
        try {
            VTSApplication.getInstance().popUpWindow?.vehicleNumber?.let { vehicleNumber ->
                DialogUtil.showMultipleButtonDialog(
                    this,
                    vehicleNumber,
                    getString(R.string.are_you_sure_want_to_unfollow).plus(" ").plus(
                        VTSApplication.getInstance().popUpWindow?.vehicleNumber
                    ).plus(" ").plus(
                        getString(R.string.vehicle)
                    ).plus(" ?"),
                    getString(R.string.yes),
                    getString(R.string.no),
                    false,
                    object : DialogUtil.AlertButtonsDialogInterface {
                        override fun positiveButtonPressed() {
                            if (isInternetAvailable()) {
                                VTSApplication.getInstance().popUpWindow?.setFollowData(
                                    tooltipItem,
                                    alTooltipData
                                )
                                followStop()
                            } else {
                                makeToast(getString(R.string.no_internet))
                            }
                        }

                        override fun negativeButtonPressed() {

                        }
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets all tracking state. With isFollow false, later responses only replace the marker, and
     * isStop true lets a fresh segment start if following resumes.
     */
    private fun followStop() {
        isFollow = false
        isStop = true
        lastLatLngPoly = null

        // The timer is disposed first, so no further tick reads the lists emptied below.
        stopSmoothTimer()

        historyPolyline?.let {
            removePolyline(it)
            historyPolyline = null
        }

        // Every drawn segment, the history polyline and the merged polyline are removed, so no
        // track stays on the map.
        for (i in alPolyLine.indices) {
            removePolyline(alPolyLine[i])
        }
        mAllPolyLines?.let {
            removePolyline(it)
            mAllPolyLines = null
        }
        alPolyLine.clear()
        alPolyLinesLatLng.clear()
        alTooltipData.clear()
        alDummyLatLng.clear()
        curLatLng = null
        preLatLng = null
        liveLatLng = null
        preLiveLatLng = null
        nextIndex = 0
        prevIndex = 0

        // The marker, geofences and marker again are rebuilt only when a marker existed.
        // addSingleMarker then places it at tooltipItem's position with its own icon and angle.
        marker?.let {
            removeMarker(it)
            marker = null

            clearGeofence()
            getSelectedGeofenceData()

            addSingleMarker()
        }
    }

    /**
     * Each bean's geopoints become a LatLng list drawn with the bean's region, type and colours.
     * An exception stops drawing the geofences that remain.
     */
    private fun createGeoFence(alGeofence: ArrayList<GeofenceDataBean>) {
        try {
            for (i in alGeofence.indices) {
                val geoTypeId = alGeofence[i].geotype
                val region = alGeofence[i].region
                val alGeoPoint = ArrayList<LatLng>()
                for (j in alGeofence[i].geopoint.indices) {
                    alGeoPoint.add(
                        LatLng(
                            alGeofence[i].geopoint[j].lat,
                            alGeofence[i].geopoint[j].lon
                        )
                    )
                }
                drawGeoFence(
                    alGeoPoint,
                    region,
                    geoTypeId,
                    alGeofence[i].fillColor,
                    alGeofence[i].strokeColor
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The application's activity holder is cleared, the smooth timer stopped and the popup
        // callback removed before the base class tears down.
        VTSApplication.getInstance().activity.clear()
        stopSmoothTimer()
        VTSApplication.getInstance().popUpWindow?.setClickIntegration(null)
        super.onDestroy()
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, where
     * all map and view updates happen.
     */
    private fun getToolTipData(vehicleId: String?) {
        if (isInternetAvailable()) {
            remote.getToolTip(
                "getToolTipData",
                helper.userId.toInt(),
                vehicleId,
                "26",
                "VTS",
                "SingleVehicle",
                isTooltipFirstTimeCall
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<java.util.ArrayList<TooltipItem>>>(
                    this
                ) {
                    override fun onSuccess(response: ApiResponse<java.util.ArrayList<TooltipItem>>) {
                        try {
                            // Null data changes nothing. Empty data only clears the first-call
                            // flag, and just the first item of a non-empty list is used.
                            response.data?.let { data ->
                                isTooltipFirstTimeCall = false
                                if (data.size > 0) {
                                    tooltipItem = data[0]
                                    // Publishing through the view model lets the tab fragments
                                    // observe every reading.
                                    mTooltipViewModel.tooltipData.value = tooltipItem
                                    tooltipItem?.let {
                                        mLat = it.lat
                                        mLon = it.lon
                                        mSpeedUnit = it.speedUnit.toString()
                                        // For example, "Km/h" gives "Km" and a unit with no "/" is
                                        // kept whole.
                                        speedUnitWithoutSeparator =
                                            mSpeedUnit.split("/")[0]


                                        // The angle is corrected before any marker is placed or
                                        // rotated with it.
                                        setAngleManually(it)
                                        // Opening from the popup requires the popup and its item
                                        // to exist, since both are asserted non-null; the popup's
                                        // history is loaded only on the first response.
                                        if (isOpenFromWindow) {
                                            followStart(
                                                VTSApplication.getInstance().popUpWindow?.alTooltipData!!,
                                                VTSApplication.getInstance().popUpWindow?.tooltipItem!!
                                            )
                                            isOpenFromWindow = false
                                        } else {
                                            // addSingleMarker does nothing when a marker already
                                            // exists, so in later responses only the branches
                                            // below move it.
                                            this@SingleVehicleActivity.addSingleMarker()
                                        }
                                        portHorizontalAdapter.addData(it)
                                        portVerticalAdapter.addData(it)
                                        mVehicleType = it.vehicleType


                                        // In the collapsed state the port content can change
                                        // height, so the peek height is recalculated.
                                        if (bsTooltip.state == BottomSheetBehavior.STATE_COLLAPSED) {
                                            portHorizontalAdapter.setLayout(0)
                                            tooltipHeightChanges()
                                        }

                                        if (isFollow) {
                                            if (isSmooth) {
                                                // This updates liveLatLng and preLiveLatLng and, for
                                                // a running vehicle with an empty queue, first
                                                // queues a copy placed at its last location.
                                                setUpForImmediateSmoothLiveTracking(it)

                                                if (preLiveLatLng != null) {
                                                    // A reading is queued only when the position changed
                                                    // and its timestamp is new. If nothing moved and
                                                    // fewer than two readings are queued, the panel and
                                                    // icon are just refreshed.
                                                    if (preLiveLatLng != liveLatLng && lastDataReceiveTimeMillis != it.dataReceivedMillis) {
                                                        // this will come 1st time or add all new object
                                                        alTooltipData.add(it)
                                                        lastDataReceiveTimeMillis =
                                                            it.dataReceivedMillis
                                                    } else if (alTooltipData.size < 2) {
                                                        // this will come, when live position didn't availabled of that vehicle.
                                                        setToolTipData(it)
                                                        setMarkerStatusChange(it)
                                                    }
                                                } else if (alTooltipData.size == 0) {
                                                    lastDataReceiveTimeMillis =
                                                        it.dataReceivedMillis

                                                    alTooltipData.add(it)
                                                    setMarkerStatusChange(it)
                                                    setToolTipData(it)
                                                }

                                                // A new segment starts only when at least two
                                                // readings exist and no animation is running;
                                                // otherwise the running timer picks up new readings
                                                // when its segment ends.
                                                if (alTooltipData.size > 1 && isStop) {
                                                    //when the vehicle has no more earlier next position for smooth then in this we get a new next position to smooth to this position
                                                    if (alTooltipData.size > nextIndex) {
                                                        countSmooth = 0
                                                        // Only the very first segment starts with nextIndex
                                                        // 0; raising it to 1 makes the segment run from
                                                        // reading 0 to reading 1.
                                                        if (nextIndex == 0) {
                                                            nextIndex++
                                                        }

                                                        alDummyLatLng = utility.duplicateLatLngs(
                                                            alTooltipData[prevIndex].position,
                                                            alTooltipData[nextIndex].position
                                                        )

                                                        // Per-step period in ms: the time between the two
                                                        // readings divided by the number of points. For
                                                        // example, readings 10000 ms apart with 20 points
                                                        // give 500 ms per step.
                                                        val diff =
                                                            ((alTooltipData[nextIndex].dataReceivedMillis
                                                                    - alTooltipData[prevIndex].dataReceivedMillis)
                                                                    / alDummyLatLng.size)


                                                        Log.e("diff", "diff : " + diff)

                                                        // With integer division this holds whenever there
                                                        // are more than two points and the gap is positive.
                                                        // For example, 500 < 5000 refreshes the panel and
                                                        // forces the running icon.
                                                        if (diff < (((alTooltipData[nextIndex].dataReceivedMillis
                                                                    - alTooltipData[prevIndex].dataReceivedMillis)
                                                                    / 2))
                                                        ) {
                                                            setToolTipData(it)
                                                            setMarkerStatusChange(
                                                                alTooltipData[nextIndex],
                                                                true
                                                            )
                                                        }

                                                        // A period of 1 ms or less, which includes equal or
                                                        // reversed timestamps, starts no animation, and
                                                        // isStop stays true.
                                                        if (diff > 1) {
                                                            // When camera animation is on, the camera is set at
                                                            // the segment start and turned toward the heading of
                                                            // the segment.
                                                            if (isAnimate) {
                                                                animateCameraWithCameraPosition(
                                                                    alTooltipData[prevIndex].position,
                                                                    SphericalUtil.computeHeading(
                                                                        alTooltipData[prevIndex].position,
                                                                        alTooltipData[nextIndex].position
                                                                    ).toFloat(),
                                                                    mGoogleMap?.cameraPosition?.zoom
                                                                        ?: 15.6f
                                                                )
                                                            }
                                                            // Blocking new segments until the timer ends its run
                                                            // keeps prevIndex and nextIndex from changing under
                                                            // it.
                                                            isStop = false
                                                            startSmoothTimer(diff)
                                                        }
                                                    } else {
                                                        setToolTipData(it)
                                                        setMarkerStatusChange(it)
                                                    }
                                                }
                                            } else {
                                                // Without smoothing, each reading is queued, joined
                                                // to the previous one by a straight segment, and the
                                                // marker is recreated at the new position.
                                                alTooltipData.add(it)

                                                addPolylineWithoutSmoothRide(it)

                                                removeMarker(marker)

                                                marker = addMarker(
                                                    it.position,
                                                    imageHelper.getMapVehicleImage(
                                                        it.vehicleType,
                                                        it.vehicleStatus
                                                    ),
                                                    0.5f,
                                                    1f,
                                                    if (Utility.isNeedAngleReset(it.vehicleType)) {
                                                        0f
                                                    } else {
                                                        it.angle!!.toFloat()
                                                    }
                                                )

                                                setToolTipData(it)
                                                animateCameraWithObject(it.position)
                                                currentVehiclePosition = it.position
                                            }

                                        } else {
                                            // When not following, the marker is only replaced and
                                            // the camera moved; no track or queue is kept.
                                            removeMarker(marker)

                                            marker = addMarker(
                                                it.position,
                                                imageHelper.getMapVehicleImage(
                                                    it.vehicleType,
                                                    it.vehicleStatus
                                                ),
                                                0.5f,
                                                1f,
                                                if (Utility.isNeedAngleReset(it.vehicleType)) {
                                                    0f
                                                } else {
                                                    it.angle!!.toFloat()
                                                }
                                            )


                                            setToolTipData(it)
                                            animateCameraWithObject(it.position)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception while applying a reading is logged and reported with a
                            // toast; the next tick still runs because onComplete reopens the gate.
                            e.printStackTrace()
                            makeToast("Error in Tooltip")
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Reopening the gate in both onComplete and onError lets the next timer
                        // tick send a request whatever the outcome.
                        isRepeatApiCall = true
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        isRepeatApiCall = true
                    }
                })
        } else {
            // Without internet no request is sent, and the gate stays as it was.
            openSettingDialog()
        }
    }

    /**
     * For a running vehicle with an empty queue, a copy moved to lastLocation and stamped with its
     * time is queued first. Example: last location A at t=1000 and current B at t=6000 queue A;
     * since preLiveLatLng=A differs from liveLatLng=B, getToolTipData then queues B, so the first
     * response already gives a segment A to B.
     */
    private fun setUpForImmediateSmoothLiveTracking(tooltipItem: TooltipItem) {
        if (tooltipItem.vehicleStatus == RUNNING_OBJECT_STATUS) {
            if (alTooltipData.size == 0) {
                val clone = tooltipItem.clone()
                clone.lastLocation?.let {
                    // 1st time will be lastPosition and Live LatLng
                    preLiveLatLng = LatLng(it.lat, it.lon)
                    liveLatLng = clone.position
                    lastDataReceiveTimeMillis = it.timeMillis
                    clone.dataReceivedMillis = it.timeMillis
                    // assign lastPosition to tooltip Or ModelTooltip
                    clone.lat = it.lat
                    clone.lon = it.lon
                    alTooltipData.add(clone)
                } ?: run {
                    preLiveLatLng = liveLatLng
                    liveLatLng = tooltipItem.position
                }
            } else {
                // In every other case the previous live position moves to preLiveLatLng and the
                // new position becomes liveLatLng.
                preLiveLatLng = liveLatLng
                liveLatLng = tooltipItem.position
            }
        } else {
            preLiveLatLng = liveLatLng
            liveLatLng = tooltipItem.position
        }
    }

    /**
     * The reported angle must be an integer string, since toInt throws otherwise. The catch then
     * leaves the item and both tables unchanged.
     */
    private fun setAngleManually(tooltipItem: TooltipItem) {
        try {

            var angle = tooltipItem.angle.toString().toInt()

            // For a vehicle seen before, a move gives a heading computed from the stored position.
            // For example, -90 becomes 270, and it is stored as that vehicle's previous angle.
            if (htLastLatLng.containsKey(tooltipItem.vehicleId)) {
                if (Utility.getDistance(
                        htLastLatLng[tooltipItem.vehicleId]?.latitude!!,
                        tooltipItem.lat,
                        htLastLatLng[tooltipItem.vehicleId]?.longitude!!,
                        tooltipItem.lon
                    ) > 0
                ) {
                    angle = Utility.getAngleFromTwoCordinate(
                        htLastLatLng[tooltipItem.vehicleId],
                        tooltipItem.position
                    ).toInt()

                    if (angle < 0) {
                        angle += 360
                    }
                    htPrevAngle[tooltipItem.vehicleId] = angle
                } else {
                    // A vehicle that did not move and reports 0 keeps its stored angle; a negative
                    // value is shifted into 0..359.
                    if (angle == 0) {
                        angle = htPrevAngle[tooltipItem.vehicleId]!!
                    }

                    if (angle < 0) {
                        angle += 360
                    }
                }
            } else {
                // The first reading of a vehicle stores its reported angle unchanged.
                htPrevAngle[tooltipItem.vehicleId] = angle
            }

            // The position is recorded for the next call, and the corrected angle is written back
            // into the item as a string.
            htLastLatLng[tooltipItem.vehicleId] = tooltipItem.position
            tooltipItem.angle = angle.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startSmoothTimer(time: Long) {
        // Ticks start at once and repeat every time ms on the main thread. The timer runs until
        // stopSmoothTimer disposes it.
        Observable.interval(INITIAL_DELAY_INTERVAL, time, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Keeping the disposable lets stopSmoothTimer end this run before a new period
                    // is started.
                    disposableTimer = d
                }

                override fun onNext(aLong: Long) {
                    try {
                        // With no points left or no marker, a tick does nothing and the timer
                        // keeps running.
                        if (alDummyLatLng.size > 0 && countSmooth < alDummyLatLng.size && marker != null) {
                            preLatLng = curLatLng
                            curLatLng = alDummyLatLng[countSmooth]
                            Log.e("countSmooth", "countSmooth :" + (countSmooth))

                            // preLatLng is null only on the first tick after a reset, so that tick
                            // draws no segment.
                            if (curLatLng != null && preLatLng != null) {
                                // The history drawn by followStart is folded into the merged
                                // polyline on the first drawn step; its points are already in
                                // alPolyLinesLatLng.
                                historyPolyline?.let {
                                    removePolyline(it)
                                    addRemovePolyline()
                                    historyPolyline = null
                                }

                                // More than 50 short segments are merged into the single polyline
                                // before the next one is added.
                                if (alPolyLine.size > 50) {
                                    addRemovePolyline()
                                }

                                alPolyLine.add(
                                    addPolyLine(
                                        preLatLng!!,
                                        curLatLng!!,
                                        POLYLINE_COLOR,
                                        POLYLINE_WIDTH
                                    )
                                )
                                alPolyLinesLatLng.add(alDummyLatLng[countSmooth])
                                currentVehiclePosition = curLatLng
                                // The heading changes only when the marker actually moves;
                                // otherwise the last dummyAngle is kept.
                                if (preLatLng != curLatLng) {
                                    dummyAngle =
                                        if (Utility.isNeedAngleReset(mVehicleType)) {
                                            0.0
                                        } else {
                                            SphericalUtil.computeHeading(
                                                preLatLng!!,
                                                curLatLng!!
                                            )
                                        }
                                }
                            }

                            if (isAnimate) {
                                animateCameraWithCameraPosition(
                                    alDummyLatLng[countSmooth],
                                    dummyAngle.toFloat(),
                                    mGoogleMap?.cameraPosition?.zoom ?: 15.6f
                                )
                            }

                            // During animation the marker always shows the running icon of the
                            // vehicle type.
                            marker?.let {
                                changeMarkerPosition(
                                    it,
                                    alDummyLatLng[countSmooth],
                                    imageHelper.getMapVehicleImage(
                                        tooltipItem?.vehicleType,
                                        RUNNING_OBJECT_STATUS
                                    ),
                                    if (Utility.isNeedAngleReset(tooltipItem?.vehicleType))
                                        0f
                                    else
                                        dummyAngle.toFloat()
                                )
                            }

                            countSmooth++

                            if (alPolyLinesLatLng.size > 3000) {
                                // Past 3000 points the oldest point is dropped, so the merged
                                // track keeps a bounded length.
                                alPolyLinesLatLng.removeAt(0)
                            }

                            // The segment is finished: its points are cleared and the queue is
                            // checked for the next reading.
                            if (countSmooth == alDummyLatLng.size) {
                                alDummyLatLng.clear()
                                // If another reading is queued, this timer is stopped and a new
                                // one started, because the period is recalculated for the new
                                // pair. For example, prev 1 and next 2 become prev 2 and next 3.
                                if (alTooltipData.size > nextIndex + 1) {
                                    stopSmoothTimer()
                                    prevIndex = nextIndex++
                                    alDummyLatLng = utility.duplicateLatLngs(
                                        this@SingleVehicleActivity.alTooltipData[prevIndex].position,
                                        this@SingleVehicleActivity.alTooltipData[nextIndex].position
                                    )

                                    setMarkerStatusChange(this@SingleVehicleActivity.alTooltipData[nextIndex])
                                    setToolTipData(this@SingleVehicleActivity.alTooltipData[nextIndex])
                                    countSmooth = 0
                                    val diff =
                                        ((alTooltipData[nextIndex].dataReceivedMillis - alTooltipData[prevIndex].dataReceivedMillis) / alDummyLatLng.size)
                                    Log.e("diff", "diff : " + diff)
                                    startSmoothTimer(diff)
                                } else {
                                    // With no further reading, isStop lets the next response start
                                    // a segment. nextIndex moves one past the end, for example
                                    // size 3: prev 2 and next 3, and the marker shows the newest
                                    // reading.
                                    isStop = true
                                    prevIndex = nextIndex++
                                    setMarkerStatusChange(this@SingleVehicleActivity.alTooltipData[alTooltipData.size - 1])
                                    setToolTipData(this@SingleVehicleActivity.alTooltipData[alTooltipData.size - 1])
                                    stopSmoothTimer()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // An exception ends only the current tick; the timer keeps emitting.
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    fun stopSmoothTimer() {
        if (disposableTimer != null && disposableTimer != null) {
            // Disposing an already disposed subscription has no effect in RxJava, so repeat calls
            // are harmless.
            disposableTimer?.dispose()
        }
    }


    /**
     * Removes every short segment, then sets the merged polyline's points from alPolyLinesLatLng,
     * creating the polyline on first use, so the whole track remains as one line.
     */
    fun addRemovePolyline() {
        for (i in alPolyLine.indices) {
            removePolyline(alPolyLine[i])
        }
        alPolyLine.clear()
        val allPolyLines = mAllPolyLines
        if (allPolyLines != null) {
            setPolyLinePoints(alPolyLinesLatLng, allPolyLines)
        } else {
            mAllPolyLines =
                addPolyLine(POLYLINE_COLOR, POLYLINE_WIDTH, alPolyLinesLatLng)
        }
    }

    private fun setToolTipData(data: TooltipItem) {
        // Fills the sheet's location, time, speed with its unit, and licence labels from the given
        // reading.
        binding.bottomSheetSingleVehicleToolTip.tvLocation.text = data.location
        binding.bottomSheetSingleVehicleToolTip.tvDuration.text = data.dataReceivedTime
        binding.bottomSheetSingleVehicleToolTip.tvSpeed.text =
            "${data.speed} ${data.speedUnit.toString()}"
        binding.bottomSheetSingleVehicleToolTip.tvVehicleLicenceExpire.text =
            data.licenceExpired
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.visibility =
            data.allPortCheck
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.visibility =
            data.allPortCheck
        // The final visibility of both port lists is decided by
        // portHorizontalAdapter.isNoPortSelected(): GONE when true, VISIBLE otherwise.
        if (portHorizontalAdapter.isNoPortSelected()) {
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.visibility =
                View.GONE
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.visibility =
                View.GONE
        } else {
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.visibility =
                View.VISIBLE
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.visibility =
                View.VISIBLE
        }
    }

    fun addPolylineWithoutSmoothRide(
        item: TooltipItem,
    ) {
        // The first call after a reset draws nothing and only records the start point; each later
        // call draws from the previous reading to this one.
        lastLatLngPoly?.let {
            alPolyLine.add(
                addPolyLine(
                    it,
                    item.position,
                    POLYLINE_COLOR,
                    POLYLINE_WIDTH
                )
            )
        }
        lastLatLngPoly = item.position
    }

    /**
     * The share screen receives the latest reading's contact options, IMEI, coordinates, ids and
     * address; with no reading yet, nothing opens.
     */
    private fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btnShareLocation -> {
                try {
                    tooltipItem?.let {
                        startActivity(
                            Intent(this@SingleVehicleActivity, ShareLocationActivity::class.java)
                                .putExtra("isEmail", it.isEmailConfigured() as Serializable)
                                .putExtra("isSMS", it.isSmsConfigured() as Serializable)
                                .putExtra(Constants.IMEI_NO, it.imeiNo)
                                .putExtra("lat", it.lat as Serializable)
                                .putExtra("long", it.lon as Serializable)
                                .putExtra("vehicleId", it.vehicleId as Serializable)
                                .putExtra("vehicletype", it.vehicleType)
                                .putExtra("location", it.location)
                                .putExtra("vehicleNumber", it.vehicleNumber)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /*endregion*/

    /*region public Functions */
    fun followStart(
        tooltipModelList: ArrayList<TooltipItem>,
        tooltipItem: TooltipItem
    ) {
        // Loads a track handed over from the popup. Following that was already active is reset
        // first, so the handed history replaces the local track rather than joining it.
        try {
            if (isFollow) {
                followStop()
            }

            tooltipItem.vehicleNumber?.let { number ->
                setToolbarTitle(number)
            }

            isFollow = true
            // When the vehicle changes, the old marker is removed from the map and the id
            // switched; the marker field itself is handled below.
            if (!mVehicleId.equals(tooltipItem.vehicleId.toString(), true)) {
                marker?.let {
                    removeMarker(it)
                }
                mVehicleId = tooltipItem.vehicleId.toString()
            }
            // The timestamp of the last handed reading keeps a response with the same timestamp
            // from being queued twice.
            if (tooltipModelList.isNotEmpty()) {
                lastDataReceiveTimeMillis =
                    tooltipModelList[tooltipModelList.size - 1].dataReceivedMillis
            }
            alTooltipData.addAll(tooltipModelList)

            // The history points start the merged track, and liveLatLng ends at the last handed
            // position.
            if (tooltipModelList.size > 0) {
                for (i in tooltipModelList.indices) {
                    alPolyLinesLatLng.add(tooltipModelList[i].position)
                    liveLatLng = tooltipModelList[i].position
                    this@SingleVehicleActivity.tooltipItem = tooltipItem
                }
                // The animation resumes from the last handed reading. For example, 4 entries give
                // prev 3 and next 4, and an empty list gives prev 0 and next 1.
                prevIndex = tooltipModelList.size - 1
                lastLatLngPoly = tooltipItem.position
            } else {
                prevIndex = 0
            }
            nextIndex = prevIndex + 1

            // This history polyline stays on the map until the first timer step folds it into the
            // merged polyline.
            historyPolyline = addPolyLine(
                POLYLINE_COLOR, POLYLINE_WIDTH, alPolyLinesLatLng
            )

            if (bsTooltip.state == BottomSheetBehavior.STATE_EXPANDED) {
                bsTooltip.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // The popup stops following because this activity now tracks the vehicle.
            VTSApplication.getInstance().popUpWindow?.followStop()

            // An existing marker is replaced with the new item's icon and angle and the camera
            // jumps to it; without one, addSingleMarker uses tooltipItem.
            if (marker != null) {
                removeMarker(marker)
                marker = addMarker(
                    tooltipItem.position,
                    imageHelper.getMapVehicleImage(
                        tooltipItem.vehicleType,
                        tooltipItem.vehicleStatus
                    ),
                    0.5f,
                    1f,
                    if (Utility.isNeedAngleReset(tooltipItem.vehicleType)) {
                        0f
                    } else {
                        tooltipItem.angle!!.toFloat()
                    }
                )

                moveCameraWithZoom(tooltipItem.position)
            } else {
                addSingleMarker()
            }

            setToolTipData(tooltipItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A local copy allows the null check to smart-cast. The marker is added only when none exists,
     * and the camera turns to the item's angle, or 0 when it does not parse.
     */
    private fun addSingleMarker() {
        val tooltipItem = this.tooltipItem
        if (tooltipItem != null) {
            if (marker == null) {
                marker = addMarker(
                    tooltipItem.position,
                    imageHelper.getMapVehicleImage(
                        tooltipItem.vehicleType,
                        tooltipItem.vehicleStatus
                    ),
                    0.5f,
                    1f,
                    if (Utility.isNeedAngleReset(tooltipItem.vehicleType)) {
                        0f
                    } else {
                        tooltipItem.angle!!.toFloat()
                    }
                )

                animateCameraWithCameraPosition(tooltipItem.position, tooltipItem.angle?.toFloatOrNull() ?: 0f)
                currentVehiclePosition = tooltipItem.position
            }
        }
    }

    /**
     * Acts only if the closed popup was following this activity's vehicle. The activity then takes
     * over the passed item: it follows again, rebuilds the marker and stops the popup.
     */
    override fun onCloseClick(tooltipItem: TooltipItem?) {
        try {
            if (VTSApplication.getInstance().popUpWindow?.vehicleId.equals(mVehicleId, true)) {
                isFollow = true
                if (marker != null) {
                    removeMarker(marker)
                    marker = null
                }
                mVehicleId = tooltipItem?.vehicleId.toString()
                VTSApplication.getInstance().popUpWindow?.followStop()
                this.tooltipItem = tooltipItem
                addSingleMarker()
                title = tooltipItem?.vehicleNumber
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back first collapses an open or dragged sheet; only a collapsed sheet lets Back leave the
     * activity.
     */
    override fun onBackPressed() {
        if (bsTooltip.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bsTooltip.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    /*endregion*/

    /*region OverRiding Functions */
    override fun onBaseMapReady() {

        // Loading is shown only when a request can actually be made.
        if (isInternetAvailable()) {
            showLoading()
        }
        // Posting waits until the port panel is measured, so its real height is passed as bottom
        // padding to setPadding.
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPort.post {
            setPadding(
                0,
                0,
                0,
                binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPort.height
            )
        }

        // Every change to the geofence list clears the drawn geofences before drawing the new
        // ones, so an empty list leaves none.
        ViewModelProvider(this).get(GeofenceViewModel::class.java)
            .alGeofenceData.observe(this, Observer<java.util.ArrayList<GeofenceDataBean>> {
                clearGeofence()
                if (it.size > 0) {
                    createGeoFence(it)
                }
            })
        getSelectedGeofenceData()

        // A map click closes the marker's info window only with the OSM provider, where the marker
        // is an osmdroid Marker.
        onBaseMapClick = {
            infoWindow = false
            if (VTSApplication.getInstance().mapProvider == MapProvider.MAP_PROVIDER_OSM) {
                if ((marker as? Marker)?.isInfoWindowShown == true) {
                    (marker as Marker).closeInfoWindow()
                }
            }
        }

    }

    /**
     * Converts the great-circle distance in metres by the unit prefix. "km" divides by 1000 (5000
     * m gives 5.0), "miles" divides by 1609.34, and any other unit is multiplied by 0.000539957.
     */
    private fun getDistanceInKmOrMile(
        sourceLatLng: LatLng,
        destinationLatLng: LatLng
    ): Double {
        val distanceInMeters =
            SphericalUtil.computeDistanceBetween(sourceLatLng, destinationLatLng)

        val distanceToKmOrMile = if (speedUnitWithoutSeparator.equals(
                "km",
                true
            )
        ) (distanceInMeters / 1000).toFloat().toDouble() else if (speedUnitWithoutSeparator.equals(
                "miles",
                true
            )
        ) (distanceInMeters / 1609.34).toFloat().toDouble() else (distanceInMeters * 0.000539957)

        return distanceToKmOrMile
    }

    /*
     * @isStatusChange true to just change bitmap to animate Marker
     * */
    private fun setMarkerStatusChange(tooltipItem: TooltipItem, isStatusChange: Boolean = false) {
        var vehicleStatus = tooltipItem.vehicleStatus
        if (isStatusChange) {
            vehicleStatus = tooltipItem.vehicleStatus.let {
                if (it.equals(RUNNING_OBJECT_STATUS, true)) {
                    tooltipItem.vehicleStatus
                } else {
                    RUNNING_OBJECT_STATUS
                }
            }
        }
        when (VTSApplication.getInstance().mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as com.google.android.gms.maps.model.Marker?)?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        imageHelper.getMapVehicleImage(
                            tooltipItem.vehicleType,
                            vehicleStatus
                        )
                    )
                )
                (marker as com.google.android.gms.maps.model.Marker?)?.rotation =
                    if (Utility.isNeedAngleReset(tooltipItem.vehicleType)) {
                        0f
                    } else {
                        tooltipItem.angle!!.toFloat()
                    }
            }
            // On OSM the rotation is 360 minus the angle; for example, 90 gives 270, and a reset
            // type gives 360.
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as Marker?)?.icon =
                    BitmapDrawable(
                        resources,
                        BitmapFactory.decodeResource(
                            resources,
                            imageHelper.getMapVehicleImage(
                                tooltipItem.vehicleType,
                                vehicleStatus
                            )
                        )
                    )
                (marker as Marker?)?.rotation =
                    if (Utility.isNeedAngleReset(tooltipItem.vehicleType)) {
                        (360 - 0f)
                    } else {
                        (360 - tooltipItem.angle!!.toFloat())
                    }
            }
        }
    }

    /**
     * After the new layout pass the peek height is recomputed once; the listener removes itself on
     * its first call.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val vto: ViewTreeObserver = binding.bottomSheetSingleVehicleToolTip.viewHeight.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.bottomSheetSingleVehicleToolTip.viewHeight.viewTreeObserver.removeOnGlobalLayoutListener(this)
                tooltipHeightChanges()
            }
        })
    }

    /*region Tooltip Height change */
    private fun tooltipHeightChanges() {
        // Posting waits for measurement. Peek height is viewHeight's height plus the no-port
        // panel, or the port panel plus the margin; for example, 200 + 60 + 30 gives 290 px.
        binding.bottomSheetSingleVehicleToolTip.viewHeight.post {
            bsTooltip.peekHeight =
                (binding.bottomSheetSingleVehicleToolTip.viewHeight.height + when (isNoPort) {
                    true -> binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelNoPort.height
                    false -> {
                        (binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPort.height +
                                peekHeightMargin).toInt()
                    }
                })
        }
    }

    /*endregion*/

    /*endregion*/

    /*region BottomSheetCallback */
    private inner class MyBottomSetTooltipBehavior : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Collapsing brings the horizontal port list to the front and scrolls the content to the
         * top; expanding brings the vertical panel forward.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.bringToFront()
                    binding.bottomSheetSingleVehicleToolTip.nestedScrollView.scrollTo(0, 0)
                }
                BottomSheetBehavior.STATE_EXPANDED -> binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPortVertical.bringToFront()
            }
        }

        /**
         * Cross-fades the two port views: at offset 0 the vertical panel is invisible and the
         * horizontal list opaque, and at 1 the reverse.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPortVertical.alpha =
                slideOffset
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.alpha =
                1 - slideOffset
        }
    }
    /*endregion*/


    override fun getMapLayoutResId(): Int {
        // Id of the container in which the base activity places the map.
        return R.id.map_container
    }

    companion object {
        /**
         * Assigned in onCreate, so it refers to the most recently created instance of this
         * activity.
         */
        lateinit var instance: SingleVehicleActivity

        /**
         * setMarkerStatusChange compares this status ignoring case, while
         * setUpForImmediateSmoothLiveTracking requires an exact match.
         */
        const val RUNNING_OBJECT_STATUS = "RUNNING"
        /**
         * The request codes tell the two results apart in onActivityResult.
         */
        private const val REQUEST_CHECK_SETTINGS = 1
        private const val DRAW_OVER_OTHER_APP_PERMISSION = 1002
        const val POLYLINE_COLOR = Color.BLUE
        const val POLYLINE_WIDTH = 8

        /** Tooltip Api Time Interval */
        private const val TOOLTIP_DATA_INTERVAL = (5000L)
        /**
         * Also the initial delay of the smooth timer, so each segment's first point shows
         * immediately.
         */
        private const val INITIAL_DELAY_INTERVAL = 0L
    }

}
