/*
 * Shows, on a map, what lies within a chosen radius of a source vehicle passed in the fragment
 * arguments. There is one kind of result per tab: vehicles, addresses or points of interest.
 * Selecting a tab, releasing the radius slider or picking a POI type clears the map, draws the
 * radius circle, fits the camera and requests the matching list from the backend. The items of
 * that list are fed into the cluster layer for the visible region. Tapping a marker asks a Google
 * directions or OSM routing service, chosen by the app's map provider, for a route from the source
 * to that marker, and draws it as a coloured line with a distance and time label. Route lines are
 * kept in a table keyed by the destination's "lat,lon" text, so later result lists can drop lines
 * whose target has disappeared.
 */
package welratec.flion.ui.fragments.tracking

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.welratec.report.utils.RenameLabelUtility
import androidx.core.content.ContextCompat

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.CookieManager
import java.util.Hashtable
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.sqrt

import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.FragmentFindNearByBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapProvider
import welratec.flion.extra.VTSApplication
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.FindNearByAddress
import welratec.flion.models.FindNearByVehicle
import welratec.flion.models.PoiFindNearByItem
import welratec.flion.models.SpinnerItem
import welratec.flion.models.TooltipItem
import welratec.flion.models.WayPointItem
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.VtsService
import welratec.flion.widget.SingleSelectionDialog
import welratec.flion.widget.basemap.BaseMapFragment
import welratec.flion.widget.basemap.inter.MarkerItem

/**
 * Drawing, clustering, camera and the marker-click and idle hooks come from BaseMapFragment; this
 * class decides what to request, when to clear, and what to hand to those helpers.
 */
class FindNearByFragment :
    BaseMapFragment<FragmentFindNearByBinding>(FragmentFindNearByBinding::inflate) {

    /**
     * Set in populateUI; the marker drawn in onBaseMapReady's posted block and the label marker in
     * drawPath both read it, so it must be set before either runs.
     */
    private lateinit var imageHelper: ImageHelper
    private var isZoom = false
    /**
     * Radius in kilometres taken from the slider; the listener clamps user changes to at least 1.
     * A value of 0 makes getNearestMapData clear the clusters instead of fetching.
     */
    internal var iRadius = 0
    /**
     * Centre of the circle and origin of every route. It is (0,0) when no arguments arrive, and
     * the repeated latitude != 0.0 checks use that as the "no source" case. The handlers
     * dereference it with !!, so onBaseMapReady must set it before they fire.
     */
    internal var latLngSource: LatLng? = null
    internal var selectedVehicleData: TooltipItem? = null
    /**
     * Copy of the latest result list that placeMarkerOnVisibleRegion feeds to the cluster layer on
     * every call, including each map-idle event.
     */
    private val alDynamicAddData = ArrayList<MarkerItem>()
    /**
     * Latest result list; its size decides whether map-idle re-places markers and whether isZoom
     * is reset.
     */
    private var alLiveTrackData = ArrayList<MarkerItem>()
    /**
     * Map objects returned by addMarker, addCircle-style and addPolyLine helpers are held as Any
     * and handed back to the matching remove call; these three lists own everything this screen
     * has drawn.
     */
    private val alMarker = ArrayList<Any>()
    private val alCircle = ArrayList<Any>()
    private val alPolyline = ArrayList<Any>()
    private var poiTypeDialog: SingleSelectionDialog? = null
    /**
     * Route lines keyed by the destination text "lat,lon", e.g. "12.5,77.25";
     * removeVehiclePolyline and removePoiPolyline rebuild the same text from result items to
     * decide which lines survive.
     */
    private val htPath: Hashtable<String, Any> = Hashtable()
    /**
     * Category id sent with the POI request; set from the first loaded type or from the dialog
     * selection.
     */
    private var poiTypeId = 0
    /**
     * Id of the item whose route was last requested; placeMarkerOnVisibleRegion holds that id back
     * from its first pass.
     */
    private var selectedPoiVehicleId = 0
    /**
     * Built once by getInstance and reused for every later route request.
     */
    private var retrofit: Retrofit? = null
    private var vehicleId = 0
    /**
     * Holds only the route-request subscriptions, so onDestroyView can cancel them.
     */
    private val routeDisposables = CompositeDisposable()

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.find_near_by))

        initializeMap()

        // The slider's starting progress becomes the first radius; the change listener only reacts
        // to later changes, so the label is written here as well.
        iRadius = binding.sbRadius.progress
        binding.tvRadius.text = ": ${iRadius.toString()} Km"
        imageHelper = ImageHelper(requireActivity())

        // Padding is recomputed whenever the header's height may change, so the map's visible area
        // starts below it.
        setFindNearByPadding()

        // Created empty; getPOIType fills it with categories and preselects the first.
        poiTypeDialog = SingleSelectionDialog(requireActivity(), R.style.FullScreenDialogFilter)
        poiTypeDialog?.setTitle(getString(R.string.near_by_poi_type))
        poiTypeDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvPOIType.setValueText(checkName)
                // checkId is the category id as text, built by getPOIType from poiCategoryId, so
                // toInt turns it back into the number sent in the POI request.
                poiTypeId = checkId.toInt()
                // Routes are cleared too because they belong to the previous category; then the
                // circle is redrawn and POIs of the new category are fetched.
                clearAllData(true)
                drawCircleOnMap()
                getFindNearByPOI()
            }
        })
        binding.rdTvPOIType.setOnValueTextViewClick {
            // The picker opens only once getPOIType has put at least one category into the dialog.
            if (poiTypeDialog?.adapter?.all?.size!! > 0) {
                poiTypeDialog?.show()
            }
        }
    }

    override fun onBaseMapReady() {
        // Marker tap: records which item is selected, removes earlier route label markers through
        // removeMapMarker, then requests a route from latLngSource to the tapped marker.
        onBaseMarkerClick = {
            val model = it as MarkerItem
            if (model.type == Constants.TYPE_VEHICLE) {
                // A tapped vehicle becomes the selected item only when a source and a radius
                // exist; any other marker type is selected without that check.
                if (latLngSource!!.latitude != 0.0 && iRadius > 0) {
                    selectedPoiVehicleId = model.vehicleId
                }
            } else {
                selectedPoiVehicleId = model.vehicleId
            }
            removeMapMarker()
            getPathDataFromTwoPoints(model, latLngSource!!)
        }
        // On each map-idle event the markers are rebuilt for the new visible region, but only when
        // results exist and a source and radius are set.
        onBaseIdleClickIntegration = {
            if (alLiveTrackData.size > 0 && latLngSource!!.latitude != 0.0 && iRadius > 0) {
                placeMarkerOnVisibleRegion()
            }
        }

        arguments?.let {
            // The cast fails if "toolTipModel" is missing or not a TooltipItem; only a null
            // arguments bundle reaches the run branch below.
            selectedVehicleData = it.getSerializable("toolTipModel") as TooltipItem
            selectedVehicleData?.let {
                latLngSource = it.position
                vehicleId = it.vehicleId
                // Queued with post on the header layout so it runs after the current layout work.
                // It places the source vehicle centred on its position and rotated by its angle,
                // which must be non-null and numeric.
                binding.layFindNearBy.post {
                    addMarker(
                        LatLng(it.lat, it.lon),
                        imageHelper.getMapVehicleImage(it.vehicleType, it.vehicleStatus),
                        0.5f,
                        0.5f,
                        it.angle!!.toFloat()
                    )
                    // Starts from an empty map before the first circle and fetch; with a source
                    // but radius 0 only the vehicle marker remains.
                    clearAllData(true)
                    if (latLngSource!!.latitude != 0.0 && iRadius > 0) {
                        drawCircleOnMap()
                        getNearestMapData(true)
                    }
                }

            }

        } ?: run {
            // Zero source: every later latitude check fails, so no circle is drawn and nothing is
            // requested.
            latLngSource = LatLng(0.0, 0.0)
        }
        // Tabs are added in the order Object, Address, POI, which fixes the positions 0, 1 and 2
        // that onTabSelected and getNearestMapData test.
        binding.tabFindNearBy.addTab(
            binding.tabFindNearBy.newTab().setText(RenameLabelUtility.setLabel(getString(R.string.`object`)))
        )
        binding.tabFindNearBy.addTab(
            binding.tabFindNearBy.newTab().setText(RenameLabelUtility.setLabel(getString(R.string.address)))
        )
        binding.tabFindNearBy.addTab(
            binding.tabFindNearBy.newTab().setText(RenameLabelUtility.setLabel("POI"))
        )

        // Registered after the tabs are added, so the automatic selection of the first tab does
        // not call it; the first fetch comes from onBaseMapReady's posted block instead.
        binding.tabFindNearBy.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab) {
            }

            override fun onTabSelected(p0: TabLayout.Tab) {

                // The POI type card shows only on position 2; padding is recomputed after it
                // appears because the header grows.
                if (p0.position != 2) {
                    binding.cardPOIType.visibility = View.GONE
                } else {
                    binding.cardPOIType.visibility = View.VISIBLE
                    setFindNearByPadding()
                }
                // Resetting the slider to 5 goes through onProgressChanged, which sets iRadius to
                // 5 when online. Unlike the slider path, only the latitude is checked before
                // fetching.
                binding.sbRadius.progress = 5
                clearAllData(true)
                if (latLngSource!!.latitude != 0.0) {
                    drawCircleOnMap()
                    getNearestMapData(true)
                }
            }
        })

        binding.sbRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Offline, the slider is pushed back to the last accepted radius, so the thumb
                // snaps back and iRadius stays as it was.
                if (isInternetAvailable()) {
                    // Progress 0 becomes radius 1 and is written back, so the slider can never
                    // rest at 0 through user input.
                    iRadius = if (progress < 1) 1 else progress
                    binding.tvRadius.text = ": ${iRadius.toString()} Km"
                    binding.sbRadius.progress = iRadius
                } else {
                    binding.sbRadius.progress = iRadius
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // false keeps route lines on screen; the next result list prunes them through
                // removeVehiclePolyline or removePoiPolyline.
                clearAllData(false)
                if (latLngSource!!.latitude != 0.0 && iRadius > 0) {
                    drawCircleOnMap()                   // draw circle
                    getNearestMapData(false)            //get all nearest
                }
            }
        })
    }

    /**
     * Requests a route from sourceLatLng to the marker's position and passes the points, distance
     * and time to drawPath. The backend is picked by mapProvider; either way loading is hidden on
     * the first result or error.
     */
    private fun getPathDataFromTwoPoints(model: MarkerItem, sourceLatLng: LatLng) {
        showLoading()

        val iProvider = VTSApplication.getInstance().mapProvider
        when (iProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                // Both ends are sent as "lat,lon" text for the Google branch.
                val origin = "${sourceLatLng.latitude},${sourceLatLng.longitude}"
                val destination = "${model.position.latitude},${model.position.longitude}"
                getInstance()!!.create(VtsService::class.java).getWayPoint(
                    origin,
                    destination,
                    true.toString(),
                    "driving",
                    true.toString(),
                    getPlaceApiKey()
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<WayPointItem>{
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                            // Kept so onDestroyView can cancel a route still in flight.
                            routeDisposables.add(d)
                        }

                        override fun onNext(response: WayPointItem) {
                            hideLoading()
                            // Only the first route and its first leg are used; an empty or null
                            // route list shows the response's errorMessage instead.
                            if (null != response.routes && response.routes.size > 0) {
                                val distance = response.routes[0].legs[0].distance.text
                                val time = response.routes[0].legs[0].duration.text
                                val polyEncoded = response.routes[0].overviewPolyline.points
                                val ALLatLng: MutableList<LatLng> = PolyUtil.decode(polyEncoded)
                                // The decoded overview line is extended with the exact marker
                                // position, so the drawn line ends on the marker.
                                ALLatLng.add(model.position)
                                drawPath(ArrayList(ALLatLng), distance, time, model)
                            } else {
                                makeToast(response.errorMessage)
                            }

                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            // A throwable without a message hides the loading indicator but shows
                            // no toast.
                            e.message?.let { makeToast(it) }
                        }
                    })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                getInstance()!!.create(VtsService::class.java).getWayPoint(
                    "geojson",
                    sourceLatLng.latitude,
                    sourceLatLng.longitude,
                    model.position.latitude,
                    model.position.longitude,
                    "motorcar",
                    "mapnik"
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                            routeDisposables.add(d)
                        }

                        override fun onNext(response: JsonObject) {
                            hideLoading()
                            // Without a "coordinates" array nothing is drawn and no message is
                            // shown.
                            if (response.has("coordinates")) {
                                val ALLatLng = ArrayList<LatLng>()
                                for (coordinate in response["coordinates"].asJsonArray) {
                                    // Coordinates are given as [lon, lat]
                                    val latLng = coordinate as JsonArray
                                    // Each element is [lon, lat], so index 1 becomes latitude and
                                    // index 0 longitude.
                                    ALLatLng.add(LatLng(latLng[1].asDouble, latLng[0].asDouble))
                                }
                                var distance = ""
                                var mTime = ""

                                // Without "properties" the label is built with empty distance and
                                // time strings.
                                if (response.has("properties")) {
                                    val properties = response["properties"].asJsonObject
                                    var time = properties["traveltime"].asLong
                                    // Formatted with the default locale to two decimals, e.g.
                                    // 3.456 becomes "3.46".
                                    distance = String.format(
                                        "%.2f",
                                        properties["distance"].asFloat
                                    )
                                    // traveltime is seconds and is truncated to whole minutes,
                                    // e.g. 150 s gives "2".
                                    mTime = TimeUnit.SECONDS.toMinutes(time).toString()
                                }
                                drawPath(ALLatLng, distance, mTime, model)
                            }
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            e.message?.let { makeToast(it) }
                        }
                    }
                    )
            }
        }
    }

    /**
     * Returns the shared Retrofit client. The base URL is chosen from getMapProvider1 only on the
     * first call; every later call returns the cached instance.
     */
    private fun getInstance(): Retrofit? {

        val mapProvider = when (VTSApplication.getInstance().getMapProvider1()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                welratec.flion.BuildConfig.DIRECTIONS_URL
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                welratec.flion.BuildConfig.OSM_ROUTE_URL
            }
        }
        // Built once with 60-second read and connect timeouts and an in-memory cookie store.
        if (retrofit == null) {
            val clientBuilder = OkHttpClient.Builder()
            val cookieHandler: CookieManager = CookieManager()
            clientBuilder.readTimeout(60, TimeUnit.SECONDS)
            clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
            clientBuilder.cookieJar(JavaNetCookieJar(cookieHandler))

            // Lenient Gson accepts loosely formed JSON, and the RxJava2 adapter lets the service
            // calls return observables.
            retrofit = Retrofit.Builder().baseUrl(mapProvider)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder().setLenient().create()
                    )
                ).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build()).build()
        }
        return retrofit
    }

    /**
     * Draws one route, remembers it under the destination key, adds a label marker at the
     * destination, then refreshes clusters, padding and camera; any exception is logged and the
     * rest of the steps are skipped.
     */
    fun drawPath(
        alLatLng: ArrayList<LatLng>, distance: String, minutes: String, model: MarkerItem
    ) {
        try {
            // Each colour channel is drawn from 0 to 199 at full opacity, so no route is drawn in
            // near-white.
            val r = Random()

            val line = addPolyLine(
                Color.argb(
                    255,
                    r.nextInt(200),
                    r.nextInt(200),
                    r.nextInt(200)
                ),
                5,
                alLatLng
            )
            alPolyline.add(line)
            // This key must match the text removeVehiclePolyline and removePoiPolyline build from
            // lat and lon; a second route to the same position replaces the table entry, but the
            // older line stays in alPolyline.
            val id = "${model.position.latitude},${model.position.longitude}"
            htPath.put(id, line)

            // Adding Marker on the starting
            val strMarker = "${model.vehicleNumber} - $distance Km / $minutes ${getString(R.string.mins_away)}"

            // The label reads "<vehicleNumber> - <distance> Km / <minutes> <mins away>" and is
            // centred on the destination; alMarker owns it so removeMapMarker can drop it on the
            // next tap.
            val endMarker: Any = addMarker(model.position, imageHelper.getFindNearByMarkerWithLabel(strMarker, model), 0.5f, 0.5f, 0f)
            alMarker.add(endMarker)
            // Re-placing the clusters lets the newly selected id be handled separately; the camera
            // then fits the whole route with 150 px padding.
            placeMarkerOnVisibleRegion()
            setFindNearByPadding()
            boundCamera(150, alLatLng, true)
        } catch (e: Exception) {
            e.let { Log.e("Json exception", it.message, it) }
        }
    }

    /**
     * Posted so the header's measured height is read after layout; that height becomes the map's
     * top padding.
     */
    private fun setFindNearByPadding() {
        binding.layFindNearBy.post {
            setPadding(0, binding.layFindNearBy.height, 0, 0)
        }
    }

    /**
     * Fetches vehicles within the slider range of the selected vehicle and shows them. It returns
     * at once when no vehicle was passed in, and opens the settings dialog when offline.
     */
    private fun getFindNearByVehicle() {
        if (this.selectedVehicleData == null) {
            return
        }
        val selectedVehicleData=this.selectedVehicleData!!
        if (isInternetAvailable()) {
            showLoading()
            // The range sent is the slider progress, which equals iRadius after the listener's
            // clamping.
            remote.getFindNearByVehicle(
                BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("project_id", helper.selectedProjectId),
                    Pair("vehicle_id", selectedVehicleData.vehicleId),
                    Pair("range", binding.sbRadius.progress),
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<FindNearByVehicle>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<FindNearByVehicle>>) {
                        hideLoading()
                        // Cluster markers are cleared before the new list is applied, even when
                        // data is null.
                        clearMapData()
                        response.data?.let {
                            if (it.size > 0) {
                                setVehicleOnMap(it)

                                // Every listed vehicle with the selected id overwrites the stored
                                // angle as text, so the last match wins.
                                if (null != this@FindNearByFragment.selectedVehicleData) {
                                    for (findNearByVehicle in it) {
                                        if (findNearByVehicle.vehicleId == selectedVehicleData.vehicleId) {
                                            selectedVehicleData.angle =
                                                findNearByVehicle.angle.toString()
                                        }
                                    }
                                }

                            } else {
                                // An empty list removes all routes; a null data field leaves the
                                // map unchanged.
                                htPath.clear()
                                removeMapPolyline()
                            }
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Like getFindNearByVehicle but searches by the selected vehicle's coordinates and shows the
     * results as POI items. It does not clear clusters first; placeMarkerOnVisibleRegion clears
     * them when the list is non-empty.
     */
    private fun getFindNearByAddress() {
        if (this.selectedVehicleData == null) {
            return
        }
        val obj=this.selectedVehicleData!!
        if (isInternetAvailable()) {
            showLoading()
            remote.getFindNearByAddress(
                BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("project_id", helper.selectedProjectId),
                    Pair("latitude", obj.lat),
                    Pair("longitude", obj.lon),
                    Pair("range", binding.sbRadius.progress),
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<FindNearByAddress>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<FindNearByAddress>>) {
                        hideLoading()
                        response.data?.let {
                            if (it.size > 0) {
                                setPoiOnMap(it)
                            } else {
                                // Empty result: all routes are removed, though the previous
                                // cluster markers are not cleared here.
                                htPath.clear()
                                removeMapPolyline()
                            }
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Loads the POI categories into the dialog, preselects the first, and immediately fetches POIs
     * for it. An empty or null list leaves the dialog and poiTypeId untouched and fetches nothing.
     */
    private fun getPOIType() {
        if (isInternetAvailable()) {
            showLoading()
            remote.getPOIType(
                BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("project_id", helper.selectedProjectId)
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<PoiFindNearByItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<PoiFindNearByItem>>) {
                        hideLoading()
                        val alDialogData = arrayListOf<SpinnerItem>()
                        if (response.data != null) {
                            response.data?.let {
                                it.forEach {
                                    alDialogData.add(
                                        SpinnerItem(
                                            it.poiCategoryId.toString(), it.poiName
                                        )
                                    )
                                }
                            }
                            if (alDialogData.size > 0) {
                                // Label, dialog selection and poiTypeId are all set from the first
                                // entry before the fetch, so the request uses that category.
                                binding.rdTvPOIType.setValueText(alDialogData[0].spinnerText)
                                poiTypeDialog?.addData(alDialogData, alDialogData[0].spinnerId)
                                poiTypeId =
                                    alDialogData[0].spinnerId.toInt()                        //Get nearest data when POI spinner has data
                                getFindNearByPOI()
                            }
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Fetches POIs of poiTypeId within the slider range around the selected vehicle's coordinates;
     * it is skipped when no vehicle was passed in and opens the settings dialog when offline.
     */
    private fun getFindNearByPOI() {
        if (this.selectedVehicleData == null) {
            return
        }
        val obj=this.selectedVehicleData!!
        if (isInternetAvailable()) {
            showLoading()
            remote.getFindNearByPOI(
                BaseParameter.getJsonProperty(
                    Pair("project_id", helper.selectedProjectId),
                    Pair("user_id", helper.userId),
                    Pair("range", binding.sbRadius.progress),
                    Pair("latitude", obj.lat),
                    Pair("longitude", obj.lon),
                    Pair("category_id", poiTypeId),
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<FindNearByAddress>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<FindNearByAddress>>) {
                        hideLoading()
                        response.data?.let {
                            if (it.size > 0) {
                                setPoiOnMap(it)
                            } else {
                                htPath.clear()
                                removeMapPolyline()
                            }
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Replaces the shown vehicle list. Routes to vehicles no longer listed are removed first, then
     * the cluster layer is rebuilt from the new list, or cleared when it is empty.
     */
    internal fun setVehicleOnMap(data: ArrayList<FindNearByVehicle>) {
        if (htPath.size > 0) {
            // With a route on screen the held-back id is reset to 0, so the first pass of
            // placeMarkerOnVisibleRegion then holds back only items whose vehicleId is 0.
            selectedPoiVehicleId = 0                                            //If any path is applied already set to 0
        }
        removeVehiclePolyline(data)                                             //Remove polylines whose target is not in data
        alLiveTrackData.clear()
        alLiveTrackData.addAll(data)
        if (alLiveTrackData.size > 0) {
            alDynamicAddData.clear()
            alDynamicAddData.addAll(alLiveTrackData)
            placeMarkerOnVisibleRegion()
        } else {
            clearFindNearByCluster()
        }

    }

    /**
     * Same steps as setVehicleOnMap for address and POI results; both kinds share the same lists
     * and route table.
     */
    internal fun setPoiOnMap(data: ArrayList<FindNearByAddress>) {
        if (htPath.size > 0) {
            selectedPoiVehicleId = 0                                            //If any path is applied already set to 0
        }
        removePoiPolyline(data)                                                 //Remove polylines whose target is not in data
        alLiveTrackData.clear()
        alLiveTrackData.addAll(data)
        if (alLiveTrackData.size > 0) {
            alDynamicAddData.clear()
            alDynamicAddData.addAll(alLiveTrackData)
            placeMarkerOnVisibleRegion()
        } else {
            clearFindNearByCluster()
        }

    }

    /**
     * Removes every route label marker and empties the list; routes, circles and clusters are
     * untouched.
     */
    private fun removeMapMarker() {
        for (marker in alMarker) {
            removeMarker(marker)
        }
        alMarker.clear()
    }

    /**
     * Removes every radius circle; clearAllData calls it before each new circle, so normally at
     * most one is drawn.
     */
    private fun removeMapCircle() {
        for (circle in alCircle) {
            removeCircle(circle)
        }
        alCircle.clear()
    }

    /**
     * Removes every route line but leaves htPath as is; callers that need both clear htPath
     * themselves.
     */
    internal fun removeMapPolyline() {
        for (polyline in alPolyline) {
            removePolyline(polyline)
        }
        alPolyline.clear()
    }

    /**
     * Keeps a route only if some listed vehicle has the same "lat,lon" text as its key; any other
     * line is removed from the map and from htPath. Removal goes through the iterator, so the
     * table can shrink while it is being walked.
     */
    private fun removeVehiclePolyline(data: ArrayList<FindNearByVehicle>) {
        val iterator = htPath.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            var isDeleted = false
            for (findNearByVehicle in data) {
                // The flag is set when a match is found, and a set flag means the route is kept.
                // An empty list therefore removes every route.
                if ("${findNearByVehicle.lat},${findNearByVehicle.lon}" == entry.key) {
                    isDeleted = true
                    break
                }
            }
            if (!isDeleted) {
                removePolyline(entry.value)
                iterator.remove()
            }
        }
    }

    /**
     * Same pruning as removeVehiclePolyline, matched against address or POI coordinates.
     */
    private fun removePoiPolyline(data: ArrayList<FindNearByAddress>) {
        val iterator = htPath.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            var isDeleted = false
            for (findNearByAddress in data) {
                if ("${findNearByAddress.lat},${findNearByAddress.lon}" == entry.key) {
                    isDeleted = true
                    break
                }
            }
            if (!isDeleted) {
                removePolyline(entry.value)
                iterator.remove()
            }
        }
    }
    /**
     * Rebuilds the cluster layer from alDynamicAddData for the current screen bounds, then renders
     * it on Google Maps or on the OSM overlay, depending on which renderer exists.
     */
    private fun placeMarkerOnVisibleRegion() {
        try {
            val latLngBounds = getScreenBound()
            val alLatLng = arrayListOf<LatLng>()
            clearFindNearByCluster()
            for (marker in alDynamicAddData) {
                // The first pass adds every item except the one whose route was last requested.
                if (selectedPoiVehicleId != marker.vehicleId) {
                    addClusterItem(latLngBounds, marker)
                    alLatLng.add(marker.position)
                }
            }
            // On the POI tab with a source vehicle, the items skipped above are added too.
            if (binding.tabFindNearBy.selectedTabPosition == 2 && selectedVehicleData != null) {
                for (marker in alDynamicAddData) {
                    if (selectedPoiVehicleId != marker.vehicleId) continue
                    addClusterItem(latLngBounds, marker)
                    alLatLng.add(marker.position)
                }
            }

            // A non-null clusterManager marks the Google renderer; otherwise the OSM cluster
            // overlay is added and the map view redrawn.
            if (clusterManager != null) {
                // Above zoom 14.6 items are drawn individually; at 14.6 or below they are grouped
                // into clusters.
                if (getZoomLevel() > 14.6) {
                    clusterRender?.setCluster(false)
                } else {
                    clusterRender?.setCluster(true)
                }
                clusterManager?.cluster()
            } else {
                mapView.overlays.add(osmClusterRender)
                showCluster(true)
                osmClusterRender?.clusterer(mapView)
                mapView.invalidate()                   //Redraw map with updated cluster data
            }
            // isZoom is only reset here, when there are no results.
            if (alLiveTrackData.size == 0) {
                isZoom = false
            }
        } catch (e: Exception) {
            // Any failure is printed and leaves the cluster layer in whatever state it reached.
            e.printStackTrace()
        }
    }

    /**
     * Draws the radius circle around latLngSource and fits the camera to it. The circle helper
     * gets the radius in kilometres, while the camera corners are computed in metres.
     */
    internal fun drawCircleOnMap() {
        // Kilometres to metres, e.g. 5 km gives 5000 m.
        val iRadiusM = (iRadius * 1000).toDouble()
        try {
            val circlePolygon = drawFindNearByCircle(
                latLngSource, iRadius.toDouble(), Color.RED,
                ContextCompat.getColor(requireActivity(), R.color.colorFindNearByGeofence)
            )
            alCircle.add(circlePolygon)

            // Corners of the square around the circle, used to fit the camera
            val latLngFinalBounds = SphericalUtil.computeOffset(
                latLngSource, iRadiusM * sqrt(2.0), 225.0
            )

            val latLngFinalRightBounds = SphericalUtil.computeOffset(
                latLngSource, iRadiusM * sqrt(2.0), 45.0
            )
            val alLatLng = arrayListOf<LatLng>()
            alLatLng.add(latLngFinalBounds)
            alLatLng.add(latLngFinalRightBounds)
            // Fitting these two corners with 150 px padding keeps the full circle on screen.
            boundCamera(150, alLatLng, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the request for the current tab. Radius 0 clears the cluster layer instead, and
     * offline shows a toast without requesting.
     */
    internal fun getNearestMapData(isCalledFirstTime: Boolean) {
        if (iRadius == 0) {
            clearMapData()
        } else {
            if (isInternetAvailable()) {
                when (binding.tabFindNearBy.selectedTabPosition) {
                    0 -> getFindNearByVehicle()
                    1 -> getFindNearByAddress()
                    2 -> {
                        // On a first call the POI tab loads categories first; getPOIType then
                        // fetches POIs itself. Later calls reuse poiTypeId.
                        if (isCalledFirstTime) {
                            getPOIType()
                        } else {
                            getFindNearByPOI()
                        }
                    }
                }
            } else {
                makeToast(requireActivity().getString(R.string.no_internet))
            }
        }
    }

    //If isClearPath false - don't remove overlay polyline on screen, clear only list
    internal fun clearAllData(isClearPath: Boolean) {
        // Route label markers and circles are always removed; routes only when isClearPath is
        // true.
        removeMapMarker()
        removeMapCircle()
        if (isClearPath) {
            htPath.clear()
            removeMapPolyline()
        }
        // Cluster items and both result lists are emptied, so map-idle events place nothing until
        // new results arrive.
        clearClusterItem()
        alLiveTrackData.clear()
        alDynamicAddData.clear()
    }

    /**
     * Clears only the cluster markers; circles, routes and result lists stay.
     */
    internal fun clearMapData() {
        clearFindNearByCluster()
    }

    override fun onDestroyView() {
        // Cancels pending route requests so their callbacks do not reach views after they are
        // destroyed; the view is then released by the superclass.
        routeDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Container id the base map fragment places its map into.
     */
    override fun getMapLayoutResId(): Int {
        return R.id.mapContainer
    }

    //return key from shared preference or the default key
    fun getPlaceApiKey(): String {
        // A null or empty stored key falls back to the fixed literal, so the Google request always
        // carries a non-empty key value.
        var key = helper.mapKey ?: "YOUR_GOOGLE_MAPS_API_KEY"
        if (key.isEmpty())
            key = "YOUR_GOOGLE_MAPS_API_KEY"
        return key
    }
    /**
     * Tab positions and request keys as named constants; their values equal the literals used by
     * onTabSelected, getNearestMapData and the request builders above.
     */
    companion object FindNearByType {
        const val OBJECT = 0
        const val ADDRESS = 1
        const val POI = 2
        const val PARAM_USER_ID = "user_id"
        const val PARAM_PROJECT_ID = "project_id"
        const val PARAM_VEHICLE_ID = "vehicle_id"
        const val PARAM_RANGE = "range"
        const val PARAM_LATITUDE = "latitude"
        const val PARAM_LONGITUDE = "longitude"
        const val PARAM_CATEGORY_ID = "category_id"
    }
}
