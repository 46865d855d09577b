/*
 * Puts one set of map operations over two engines, Google Maps and osmdroid, and picks the branch
 * on every call from VTSApplication.instance.getMapProvider(). initializeMap places a child map
 * fragment for the active engine and registers this class as its ready callback. onGoogleMapReady
 * or onOsmMapReady then stores the map, sets up clustering and calls the abstract onBaseMapReady.
 * Subclasses must wait for that call before using anything that reads mGoogleMap or mapView.
 * Markers, polylines and shapes are handed back as Any, and the remove and visibility methods cast
 * them back to the active engine's type. Geofence shapes are kept in per-engine lists so they can
 * be shown, hidden or cleared as a group, and marker and cluster taps are forwarded to
 * onBaseMarkerClick.
 */
package welratec.flion.widget.basemap

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint
import welratec.flion.R
import welratec.flion.base.IBaseMap
import welratec.flion.extra.Constants
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapProvider
import welratec.flion.extra.MapTileSourceUtil
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.models.MapTypeBean
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.basemap.google.BaseGoogleMapFragment
import welratec.flion.widget.basemap.google.GoogleClusterRender
import welratec.flion.widget.basemap.google.GoogleMapReadyCallBack
import welratec.flion.widget.basemap.inter.MarkerItem
import welratec.flion.widget.basemap.osmmap.BaseOsmFragment
import welratec.flion.widget.basemap.osmmap.OnOsmMapReadyCallback
import welratec.flion.widget.basemap.osmmap.OsmClusterRender

/**
 * Subclasses supply the view binding inflater, the container id for the map (getMapLayoutResId)
 * and onBaseMapReady. The class itself is the ready callback for both engines and the click
 * listener for the Google ClusterManager.
 */
abstract class BaseMapFragment<VB : ViewBinding>(inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseFragment<VB>(inflater),
    OnOsmMapReadyCallback, GoogleMapReadyCallBack, IBaseMap,
    ClusterManager.OnClusterItemClickListener<MarkerItem>,
    ClusterManager.OnClusterClickListener<MarkerItem> {

    /**
     * On OSM, setMaxZoom saves the zoom here before jumping to the maximum, and setCurrentZoom
     * restores it. It stays 0.0 until setMaxZoom runs.
     */
    var currentZoom = 0.0

    /**
     * Groups the OSM markers built by addClusterItem. It is created in onOsmMapReady, and
     * clearClusterItem swaps it for a fresh, empty instance, so callers must not keep an old
     * reference.
     */
    var osmClusterRender: OsmClusterRender? = null
    /**
     * Google only. It stays null until onGoogleMapReady, so the Google branches that use ?. on it
     * do nothing before the map is ready.
     */
    var clusterManager: ClusterManager<MarkerItem>? = null
    /**
     * Set only in onOsmMapReady. Every OSM branch reads it, and as a lateinit property it throws
     * UninitializedPropertyAccessException if read before then.
     */
    lateinit var mapView: MapView

    /**
     * Null until onGoogleMapReady. Several Google branches apply !! to it, or to what it returns,
     * and those throw NullPointerException if they are called earlier.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * The child fragment that hosts the map, created by initializeMap. onGoogleMapReady casts it
     * to BaseGoogleMapFragment, so it must be the instance created for the Google engine.
     */
    private lateinit var mapFragment: Fragment
    var clusterRender: GoogleClusterRender? = null

    /**
     * Created with a GPS provider in onOsmMapReady, but only added to the map's overlays by
     * getOsmMyLocation.
     */
    private var myLocationOverlay: MyLocationNewOverlay? = null
    /**
     * Set by getCurrentLocation and read when a location result arrives. On Google it decides
     * whether the camera moves there; on OSM it decides whether the overlay animates to the first
     * fix, after which it is reset.
     */
    private var isAnimateOnCurrentLocation = false
    /**
     * Receives the MarkerItem behind a tapped marker, both from the OSM markers built in
     * addClusterItem and from Google cluster items through onClusterItemClick.
     */
    var onBaseMarkerClick: ((Any) -> Unit)? = null

    /**
     * Wired only in onGoogleMapReady, where BaseGoogleMapFragment.onIdleClickIntegration is
     * forwarded to it.
     */
    var onBaseIdleClickIntegration: (() -> Unit)? = null

    /**
     * Google shape handles for circles, four-or-more-point "squares" and polygons.
     * drawFindNearByCircle also adds to alGeoCircle, so clearGeofenceData and showHideGeoFence act
     * on those circles too.
     */
    private var alGeoCircle = arrayListOf<Circle>()
    private var alGeoPolyGon = arrayListOf<Polygon>()
    private var alGeoSquare = arrayListOf<Polygon>()
    /**
     * osmdroid counterparts of the three lists above. OSM circles are osmdroid Polygons whose
     * points are made by pointsAsCircle.
     */
    private var alGeoCircleOsm = arrayListOf<org.osmdroid.views.overlay.Polygon>()
    private var alGeoPolyGonOsm = arrayListOf<org.osmdroid.views.overlay.Polygon>()
    private var alGeoSquareOsm = arrayListOf<org.osmdroid.views.overlay.Polygon>()

    /**
     * Must be called after the map is ready. On Google, if mGoogleMap is null, the ?. yields null
     * and the !! throws.
     */
    fun getZoomLevel(): Float {
        return when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.cameraPosition!!.zoom
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // osmdroid keeps zoom as a Double, so it is narrowed to Float to match the Google
                // return type.
                mapView.zoomLevelDouble.toFloat()
            }
        }
    }

    /**
     * Sets a zoom range of 3 to 18 and hides osmdroid's built-in zoom buttons, so zoom changes
     * come from gestures or from the methods here. It creates the cluster render and the location
     * overlay, and calls onBaseMapReady last so the subclass sees a fully set-up map.
     */
    override fun onOsmMapReady(mapView: MapView) {
        this.mapView = mapView
        mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE)
        mapView.setMultiTouchControls(true)
        mapView.setMinZoomLevel(3.0)
        mapView.setMinZoomLevel(3.0)
        mapView.setMaxZoomLevel(18.0)
        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        osmClusterRender = OsmClusterRender(requireActivity())

        // enableMyLocation starts the GPS provider here, but the overlay is not drawn until
        // getOsmMyLocation adds it to mapView.overlays.
        myLocationOverlay = MyLocationNewOverlay(GpsMyLocationProvider(requireActivity()), mapView)
        myLocationOverlay?.enableMyLocation()
        // The same bitmap is used for both the moving and the still state. If getUtilty() returns
        // null, mapMarker is null.
        val mapMarker = getUtilty()?.getMapMarker(requireActivity(), R.drawable.ic_current_location)
        myLocationOverlay?.setDirectionArrow(mapMarker, mapMarker)
        myLocationOverlay?.setPersonHotspot(0.1f,0.1f)
        onBaseMapReady()
    }

    /**
     * On Google, bound must be non-null and validData a MarkerItem, and the item is added only
     * when its position lies inside bound, which callers can take from getScreenBound. This method
     * does not call cluster(). On OSM, bound is ignored, every item is turned into an osmdroid
     * Marker through addClusterMarker, which does not add it to mapView, and the marker is handed
     * to osmClusterRender.
     */
    fun addClusterItem(bound: LatLngBounds?, validData: Any) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (bound!!.contains((validData as MarkerItem).position)) {
                    clusterManager?.addItem(validData)
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val item = validData as MarkerItem
                var angle = item.angle.toFloat()
                if (item.type == Constants.TYPE_VEHICLE) {
                    // For vehicle types that Utility.isNeedAngleReset reports, the heading is
                    // dropped to 0 before the icon is built.
                    if (Utility.isNeedAngleReset(item.vehicleType)) {
                        angle = 0f
                    }
                    // The heading is passed to getMarkerIconWithLabel, and the marker is given 360
                    // degrees, a full turn, so the marker itself is drawn unrotated whichever
                    // addClusterMarker overload is chosen.
                    if (helper.isMarkerLabel()) {
                        val markerItem = addClusterMarker(
                            item.position,
                            ImageHelper(requireActivity()).getMarkerIconWithLabel(
                                item.vehicleType,
                                item.vehicleStatus,
                                item.vehicleNumber,
                                angle
                            ),
                            0.5f, 0.5f,
                            360f
                        ) as Marker
                        // Returning true marks the tap as handled, so osmdroid's default marker
                        // click handling does not run after onBaseMarkerClick.
                        markerItem.setOnMarkerClickListener { _, _ ->
                            onBaseMarkerClick?.invoke(validData)
                            true
                        }
                        osmClusterRender?.add(markerItem)
                    } else {
                        // Without labels, the plain vehicle image is used, and the heading is
                        // passed as 360 - angle; for example, 90 becomes 270.
                        val markerItem = addClusterMarker(
                            item.position,
                            ImageHelper(requireActivity()).getMapVehicleImage(item.vehicleType, item.vehicleStatus),
                            0.5f, 0.5f,
                            360 - angle
                        ) as Marker
                        markerItem.setOnMarkerClickListener { _, _ ->
                            onBaseMarkerClick?.invoke(validData)
                            true
                        }
                        osmClusterRender?.add(markerItem)
                    }

                } else {
                    // Items that are not vehicles use the point-of-interest image for poiImageId,
                    // with the same full-turn rotation of 360, so they are unrotated.
                    val markerItem = addClusterMarker(
                        item.position,
                        ImageHelper(requireActivity()).getMapPoiImage(item.poiImageId),
                        0.5f, 0.5f,
                        360f
                    ) as Marker
                    markerItem.setOnMarkerClickListener { _, _ ->
                        onBaseMarkerClick?.invoke(validData)
                        true
                    }

                    osmClusterRender?.add(markerItem)
                }
            }
        }
    }

    /**
     * On Google, cluster() is called after clearItems so the now-empty set is redrawn. On OSM, the
     * markers and the render are taken out of mapView.overlays, and a new render replaces the old
     * one, so later addClusterItem calls start from an empty group.
     */
    fun clearClusterItem() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterManager?.clearItems()
                clusterManager?.cluster()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // The !! throws if onOsmMapReady has not run yet.
                mapView.overlays.removeAll(osmClusterRender!!.items)
                osmClusterRender?.items?.clear()
                mapView.overlays.remove(osmClusterRender!!)

                osmClusterRender = OsmClusterRender(requireActivity())
            }
        }
    }

    /**
     * Does the same as clearClusterItem on Google. On OSM, it keeps the same render instance and
     * only empties it and forces a redraw, so the render stays wherever it was attached.
     */
    fun clearFindNearByCluster() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterManager?.clearItems()
                clusterManager?.cluster()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.overlays.removeAll(osmClusterRender!!.items)
                osmClusterRender?.items?.clear()
                osmClusterRender?.invalidate()
                mapView.invalidate()
            }
            else -> {}
        }
    }

    /**
     * Each shape is removed from the map before its list is cleared, so later showHideGeoFence
     * calls no longer see shapes that have been taken off the map.
     */
    fun clearGeofenceData() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                for (geoCircle in alGeoCircle) {
                    geoCircle.remove()
                }
                for (geoSquare in alGeoSquare) {
                    geoSquare.remove()
                }
                for (geoPolygon in alGeoPolyGon) {
                    geoPolygon.remove()
                }
                alGeoCircle.clear()
                alGeoSquare.clear()
                alGeoPolyGon.clear()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                for (geoCircle in alGeoCircleOsm) {
                    mapView.overlayManager.remove(geoCircle)
                }
                for (geoPolygon in alGeoPolyGonOsm) {
                    mapView.overlayManager.remove(geoPolygon)
                }
                for (geoSquare in alGeoSquareOsm) {
                    mapView.overlayManager.remove(geoSquare)
                }
                alGeoCircleOsm.clear()
                alGeoPolyGonOsm.clear()
                alGeoSquareOsm.clear()
            }
        }
    }

    /**
     * Jumps without animation. On OSM the minimum is the 3.0 set in onOsmMapReady.
     */
    fun setMinimumZoom() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap!!.moveCamera(CameraUpdateFactory.zoomTo(mGoogleMap!!.minZoomLevel))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.controller.setZoom(mapView.minZoomLevel)
                mapView.invalidate()
            }
        }
    }

    fun setMaxZoom() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // Saves the zoom first so setCurrentZoom can return to it; on OSM the maximum is
                // 18.0.
                currentZoom = mapView.zoomLevelDouble
                mapView.controller.setZoom(mapView.maxZoomLevel)
            }
        }
    }

    /**
     * Restores the saved zoom only while the map is above 17, which means it is still at the
     * maximum of 18 left by setMaxZoom. For example, if the user was at 12, setMaxZoom goes to 18
     * and this call returns to 12; if the user has since zoomed out to 15, nothing changes.
     */
    fun setCurrentZoom() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

            }
            MapProvider.MAP_PROVIDER_OSM -> {
                if (mapView.zoomLevelDouble > 17) {
                    mapView.controller.setZoom(currentZoom)
                }
            }
        }
    }

    /**
     * type 1 is a circle centred on points[0], type 2 needs more than 3 points (at least 4) and is
     * drawn as a polygon, type 3 is a polygon with any number of points, and any other type draws
     * nothing. radius is in kilometres and is multiplied by 1000 into metres, so 0.5 gives 500 m.
     * Colour strings go through Color.parseColor. If a colour string is malformed, a required
     * point list or radius is null, or the map is not ready, the exception is caught below and
     * logged, and no shape is drawn.
     */
    fun drawGeoFence(points: ArrayList<LatLng>?, radius: Double?, type: Int, fillColor: String, strokeColor: String) {
        try {
            when (VTSApplication.instance.getMapProvider()) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    when (type) {
                        1 -> {
                            val circleOptions = CircleOptions().center(points!!.get(0))
                            val mRadius = radius!! * 1000
                            circleOptions.radius(mRadius)
                                .fillColor(Color.parseColor(fillColor))
                                .strokeColor(Color.parseColor(strokeColor))
                                .strokeWidth(5f)
                            // The returned Circle is kept so clearGeofenceData can remove it and
                            // showHideGeoFence can toggle it.
                            alGeoCircle.add(mGoogleMap!!.addCircle(circleOptions))
                        }
                        2 -> {
                            if (points != null) {
                                // With 3 points or fewer, or a null list, type 2 silently draws
                                // nothing.
                                if (points.size > 3) {
                                    val rectOptions = PolygonOptions()
                                    rectOptions.fillColor(Color.parseColor(fillColor))
                                        .strokeColor(Color.parseColor(strokeColor))
                                        .strokeWidth(5f)
                                    rectOptions.addAll(points)
                                    alGeoSquare.add(mGoogleMap!!.addPolygon(rectOptions))
                                }
                            }
                        }
                        3 -> {
                            val polygonOptions = PolygonOptions()
                            polygonOptions.fillColor(Color.parseColor(fillColor)).strokeColor(
                                Color.parseColor(
                                    strokeColor
                                )
                            ).strokeWidth(5f)
                            polygonOptions.addAll(points!!)
                            alGeoPolyGon.add(mGoogleMap!!.addPolygon(polygonOptions))

                        }
                        else -> {

                        }
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {

                    when (type) {
                        1 -> {
                            val polygon = org.osmdroid.views.overlay.Polygon()
                            val mRadius = radius!! * 1000
                            polygon.points = org.osmdroid.views.overlay.Polygon.pointsAsCircle(
                                GeoPoint(points!!.get(0).latitude, points.get(0).longitude),
                                mRadius
                            )
                            polygon.outlinePaint.strokeWidth = 5f
                            polygon.outlinePaint.color = Color.parseColor(strokeColor)
                            polygon.fillPaint.color = Color.parseColor(fillColor)
                            // Index 1 puts the shape just above whatever sits at index 0, which is
                            // where setCheckMapType places the tile overlay, and below overlays
                            // appended later. If the overlay list is empty, the insert throws and
                            // the catch skips the shape.
                            mapView.overlayManager.add(1, polygon)
                            alGeoCircleOsm.add(polygon)
                        }
                        2 -> {
                            if (points != null) {
                                if (points.size > 3) {
                                    val pointsBounds = ArrayList<GeoPoint>()
                                    points.forEach {
                                        pointsBounds.add(GeoPoint(it.latitude, it.longitude))
                                    }
                                    val polygon = org.osmdroid.views.overlay.Polygon()
                                    polygon.points = pointsBounds
                                    polygon.outlinePaint.color = Color.parseColor(strokeColor)
                                    polygon.outlinePaint.strokeWidth = 3f
                                    polygon.fillPaint.color = Color.parseColor(fillColor)
                                    // Same insert position as the circle, so squares and polygons
                                    // also stay above the tile overlay at index 0.
                                    mapView.overlayManager.add(1, polygon)
                                    alGeoSquareOsm.add(polygon)
                                }
                            }
                        }
                        3 -> {
                            val pointsBounds = ArrayList<GeoPoint>()
                            points!!.forEach {
                                pointsBounds.add(GeoPoint(it.latitude, it.longitude))
                            }

                            val polygon = org.osmdroid.views.overlay.Polygon()
                            polygon.points = pointsBounds
                            polygon.outlinePaint.color = Color.parseColor(strokeColor)
                            polygon.outlinePaint.strokeWidth = 3f
                            polygon.fillPaint.color = Color.parseColor(fillColor)
                            mapView.overlayManager.add(1, polygon)
                            alGeoPolyGonOsm.add(polygon)
                        }
                        else -> {

                        }
                    }
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only visibility is changed; the shapes stay on the map and in their lists, so they can be
     * shown again later without being redrawn.
     */
    fun showHideGeoFence(isGeofence: Boolean) {
        try {
            when (VTSApplication.instance.getMapProvider()) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    for (geoCircle in alGeoCircle) {
                        geoCircle.isVisible = isGeofence
                    }
                    for (geoSquare in alGeoSquare) {
                        geoSquare.isVisible = isGeofence
                    }
                    for (geoPolygon in alGeoPolyGon) {
                        geoPolygon.isVisible = isGeofence
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    for (geoCircle in alGeoCircleOsm) {
                        geoCircle.isVisible = isGeofence
                    }
                    for (geoSquare in alGeoSquareOsm) {
                        geoSquare.isVisible = isGeofence
                    }
                    for (geoPolygon in alGeoPolyGonOsm) {
                        geoPolygon.isVisible = isGeofence
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The flag is stored before anything else because getDeviceLocation's async result reads it.
     * On Google, the method returns silently unless fine or coarse location permission is granted,
     * turns on the my-location layer and hides its built-in button. On OSM it goes straight to
     * getDeviceLocation, which makes the same permission check.
     */
    fun getCurrentLocation(isAnimateOnCurrentLocation: Boolean) {
        this.isAnimateOnCurrentLocation = isAnimateOnCurrentLocation
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }

                mGoogleMap?.isMyLocationEnabled = true
                // If mGoogleMap is null, the !! on uiSettings throws.
                mGoogleMap?.uiSettings!!.isMyLocationButtonEnabled = false
                getDeviceLocation()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                getDeviceLocation()
            }
        }
    }


    /**
     * The contains check keeps the overlay from being added twice across repeated calls. The
     * camera animation is queued for the first GPS fix only when getCurrentLocation asked for it.
     */
    fun getOsmMyLocation() {
        if (!mapView.overlays.contains(myLocationOverlay)) mapView.overlays.add(myLocationOverlay)
        if (isAnimateOnCurrentLocation)
            myLocationOverlay?.runOnFirstFix {
                // The first fix arrives on a background thread
                activity?.runOnUiThread {
                    myLocationOverlay?.myLocation?.let { mapView.controller.animateTo(it) }
                }
                // Reset so that a later call does not queue another animation unless
                // getCurrentLocation requests one again.
                isAnimateOnCurrentLocation = false
            }
    }

    /**
     * Traffic display follows the stored preference. The ClusterManager is set as the map's
     * marker-click and camera-idle listener so it can dispatch item and cluster taps back to this
     * class and re-cluster when the camera settles. The renderer is attached before onBaseMapReady
     * runs, so subclasses can add items straight away.
     */
    @SuppressLint("PotentialBehaviorOverride")
    override fun onGoogleMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        // onResume sets this again, so a change to the preference takes effect when the fragment
        // comes back.
        mGoogleMap?.isTrafficEnabled = helper.isTrafficLayerEnable()
        clusterManager = ClusterManager(requireActivity(), googleMap)
        clusterRender = GoogleClusterRender(requireActivity(), googleMap, clusterManager!!)
        mGoogleMap?.setOnMarkerClickListener(clusterManager)
        mGoogleMap?.setOnCameraIdleListener(clusterManager)
        mGoogleMap?.uiSettings?.isZoomControlsEnabled = false
        clusterManager?.setOnClusterItemClickListener(this)
        clusterManager?.setOnClusterClickListener(this)

        clusterManager?.renderer = clusterRender
        (mapFragment as BaseGoogleMapFragment).onIdleClickIntegration = {
            onBaseIdleClickIntegration?.invoke()
        }
        onBaseMapReady()
    }

    abstract fun onBaseMapReady()


    /**
     * Returning true consumes the tap, so the map's default marker handling does not run after
     * onBaseMarkerClick.
     */
    override fun onClusterItemClick(markerItem: MarkerItem): Boolean {
        onBaseMarkerClick?.invoke(markerItem)
        return true
    }

    /**
     * Zooms to fit every item in the tapped cluster, with 100 px padding and animation. A null
     * cluster makes the !! throw.
     */
    override fun onClusterClick(cluster: Cluster<MarkerItem>?): Boolean {
        val builder = ArrayList<LatLng>()
        cluster?.items!!.forEach { builder.add(it.position) }
        boundCamera(100, builder, true)
        return true
    }


    /**
     * Only the active engine's shape lists are replaced with empty ones. The map fragment is
     * created and getMapAsync is registered before the transaction, and commit() runs
     * asynchronously, so the ready callback and onBaseMapReady arrive later, not during this call.
     */
    override fun initializeMap(isMarkerClick: Boolean) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                alGeoCircle = arrayListOf()
                alGeoSquare = arrayListOf()
                alGeoPolyGon = arrayListOf()
                mapFragment = BaseGoogleMapFragment()
                (mapFragment as BaseGoogleMapFragment).getMapAsync(this)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                alGeoCircleOsm = arrayListOf()
                alGeoSquareOsm = arrayListOf()
                alGeoPolyGonOsm = arrayListOf()
                // Sets the user agent that osmdroid sends with its tile requests.
                Configuration.getInstance().userAgentValue = "com.example.tracker.app"
                mapFragment = BaseOsmFragment()
                (mapFragment as BaseOsmFragment).getMapAsync(this)
            }
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // The map fragment is placed into the container that the subclass names through
        // getMapLayoutResId, replacing any fragment already there.
        fragmentTransaction.replace(getMapLayoutResId(), mapFragment).commit()
    }

    /**
     * The id of the view in the subclass's layout that hosts the child map fragment.
     */
    protected abstract fun getMapLayoutResId(): Int

    /**
     * Adds the marker straight to the map, not to a cluster. On Google, the marker is flat with
     * zIndex 2, and if mGoogleMap is null the !! throws. On OSM, the drawable is decoded to a
     * bitmap, the rotation is given as 360 - angle where Google takes angle as it is (a heading of
     * 90 becomes 270), and infoWindow is null so tapping opens no bubble.
     */
    override fun addMarker(
        latLng: LatLng,
        imageId: Int,
        xAnchor: Float,
        yAnchor: Float,
        angle: Float
    ): Any {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                var marker: com.google.android.gms.maps.model.Marker? = null
                if (mGoogleMap != null) {
                    marker = mGoogleMap?.addMarker(
                        MarkerOptions().position(latLng).flat(true).rotation(angle)
                            .zIndex(2f)
                            .icon(BitmapDescriptorFactory.fromResource(imageId))
                            .anchor(xAnchor, yAnchor)
                    )
                }
                return marker!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = Marker(mapView).apply {
                    this.position = GeoPoint(latLng.latitude, latLng.longitude)
                    val bitmap = BitmapFactory.decodeResource(this@BaseMapFragment.resources, imageId)
                    this.icon = BitmapDrawable(this@BaseMapFragment.resources, bitmap)
                    this.isFlat = true
                    this.rotation = 360 - angle
                    this.infoWindow = null
                    this.setAnchor(xAnchor, yAnchor)
                }
                mapView.overlays.add(marker)
                return marker
            }
        }
    }

    override fun addMarker(
        title: String,
        latLng: LatLng,
        imageId: Int,
        xAnchor: Float,
        yAnchor: Float,
        angle: Float
    ): Any {
        return Any()
    }

    /**
     * Builds the marker without adding it to mapView on OSM, so addClusterItem can hand it to
     * osmClusterRender. On OSM the angle is used as given, so a caller that converts a heading
     * passes 360 - angle itself.
     */
    private fun addClusterMarker(
        latLng: LatLng,
        imageId: Int,
        xAnchor: Float,
        yAnchor: Float,
        angle: Float
    ): Any {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                var marker: com.google.android.gms.maps.model.Marker? = null
                if (mGoogleMap != null) {
                    marker = mGoogleMap?.addMarker(
                        MarkerOptions().position(latLng).flat(true).rotation(angle)
                            .zIndex(2f)
                            .icon(BitmapDescriptorFactory.fromResource(imageId))
                            .anchor(xAnchor, yAnchor)
                    )
                }
                return marker!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = Marker(mapView).apply {
                    this.position = GeoPoint(latLng.latitude, latLng.longitude)
                    val bitmap = BitmapFactory.decodeResource(this@BaseMapFragment.resources, imageId)
                    this.icon = BitmapDrawable(this@BaseMapFragment.resources, bitmap)
                    this.isFlat = true
                    this.rotation = angle
                    this.infoWindow = null

                    this.setAnchor(xAnchor, yAnchor)
                }
                return marker
            }
        }
    }

    /**
     * Adds the marker to the map like the resource-id overload, but on OSM the rotation is the
     * angle as given, with no 360 - angle conversion.
     */
    override fun addMarker(
        latLng: LatLng,
        image: Bitmap,
        xAnchor: Float,
        yAnchor: Float,
        angle: Float
    ): Any {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                var marker: com.google.android.gms.maps.model.Marker? = null
                if (mGoogleMap != null) {
                    marker = mGoogleMap?.addMarker(
                        MarkerOptions().position(latLng).flat(true).rotation(angle)
                            .zIndex(2f)
                            .icon(BitmapDescriptorFactory.fromBitmap(image))
                            .anchor(xAnchor, yAnchor)
                    )
                }
                return marker!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = Marker(mapView).apply {
                    this.position = GeoPoint(latLng.latitude, latLng.longitude)
                    this.icon = BitmapDrawable(this@BaseMapFragment.resources, image)
                    this.isFlat = true
                    this.rotation = angle
                    this.infoWindow = null
                    this.setAnchor(xAnchor, yAnchor)
                }
                mapView.overlays.add(marker)
                return marker
            }
        }
    }

    /**
     * Not added to mapView on OSM; the caller gives the marker to osmClusterRender. Here the OSM
     * rotation is 360 - angle, and the Google marker gets no zIndex.
     */
    private fun addClusterMarker(
        latLng: LatLng,
        image: Bitmap,
        xAnchor: Float,
        yAnchor: Float,
        angle: Float
    ): Any {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                var marker: com.google.android.gms.maps.model.Marker? = null
                if (mGoogleMap != null) {
                    marker = mGoogleMap?.addMarker(
                        MarkerOptions().position(latLng).flat(true).rotation(angle)
                            .icon(BitmapDescriptorFactory.fromBitmap(image))
                            .anchor(xAnchor, yAnchor)
                    )
                }
                return marker!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = Marker(mapView).apply {
                    this.position = GeoPoint(latLng.latitude, latLng.longitude)
                    this.icon = BitmapDrawable(this@BaseMapFragment.resources, image)
                    this.isFlat = true
                    this.rotation = 360 - angle.toFloat()
                    this.infoWindow = null

                    this.setAnchor(xAnchor, yAnchor)
                }
                return marker
            }
        }


    }

    /**
     * Takes the object returned by addMarker for the same engine. On OSM it is removed from
     * mapView.overlays by identity.
     */
    override fun removeMarker(marker: Any?) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as com.google.android.gms.maps.model.Marker).remove()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (mapView.overlays as MutableCollection<Any?>).remove(marker)
            }
        }
    }

    override fun moveCameraWithZoom(lat: Double, lon: Double) {

    }

    override fun moveCameraWithZoom(latLng: LatLng) {
    }

    override fun changeMarkerPosition(
        marker: Any,
        position: LatLng,
        imageId: Int,
        angle: Float
    ) {
    }

    override fun changeMarkerPosition(
        marker: Any,
        position: LatLng,
        bitmap: Bitmap,
        angle: Float
    ) {
    }

    /**
     * Takes the object returned by drawFindNearByCircle and dispatches on getMapProvider1(). It
     * does not take the shape out of alGeoCircle or alGeoCircleOsm.
     */
    fun removeCircle(circle: Any?) {
        when (VTSApplication.instance.getMapProvider1()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (circle as Circle).remove()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (mapView.overlays as MutableCollection<Any?>).remove(circle)
            }
        }
    }

    /**
     * Both bound structures are filled from the same points before the engine branch. On Google,
     * LatLngBounds.Builder.build() throws when data is empty.
     */
    override fun boundCamera(padding: Int, data: ArrayList<LatLng>, animateCamera: Boolean) {
        val builder = LatLngBounds.Builder()
        val bound = ArrayList<LabelledGeoPoint>()
        for (item in data) {
            builder.include(item)
            bound.add(LabelledGeoPoint(item.latitude, item.longitude))
        }
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (animateCamera) mGoogleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        padding
                    )
                )
                else mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        padding
                    )
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val boundingBox = BoundingBox.fromGeoPoints(bound)
                // osmdroid fits the box with the same padding and animates only when animateCamera
                // is true.
                mapView.zoomToBoundingBox(boundingBox, animateCamera, padding)
                mapView.invalidate()
            }
        }
    }


    /**
     * Google jumps without animation to zoom 15.6, and OSM animates to zoom 16 with a duration of
     * 0.
     */
    override fun moveCameraWithObject(latLng: LatLng) {

        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.controller?.animateTo(GeoPoint(latLng.latitude, latLng.longitude), 16.0, 0L)
            }
        }
    }

    override fun animateCameraWithObject(latLng: LatLng) {
    }

    /**
     * On OSM, the move takes 1000 ms, and the zoom keeps its Double form.
     */
    override fun animateCameraWithZoom(latLng: LatLng, zoom: Double) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom.toFloat()))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude),
                    zoom,
                    1000
                )
                mapView.invalidate()
            }
        }
    }


    /**
     * On Google, the line gets zIndex 2, and the !! throws if the map is not ready. On OSM, the
     * points are converted to GeoPoints, and the line is inserted just below the last overlay. For
     * example, with [tiles, marker] it goes in at index 1, giving [tiles, line, marker]. With no
     * overlays the index is -1 and the insert throws.
     */
    override fun addPolyLine(
        color: Int,
        lineWidth: Int,
        data: ArrayList<LatLng>
    ): Any {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return mGoogleMap?.addPolyline(
                    PolylineOptions()
                        .addAll(data)
                        .width(lineWidth.toFloat())
                        .color(color)
                        .zIndex(2f)
                )!!

            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val geoPoints = data.mapTo(ArrayList()) { GeoPoint(it.latitude, it.longitude) }
                val line = org.osmdroid.views.overlay.Polyline().apply {
                    this.outlinePaint.color = color
                    this.outlinePaint.strokeWidth = lineWidth.toFloat()
                    setPoints(geoPoints)
                }
                mapView.overlayManager.add(mapView.overlays.size - 1, line)
                return line
            }
        }
    }

    override fun addPolyLine(
        prevLatLag: LatLng,
        nextLatLag: LatLng,
        color: Int,
        lineWidth: Int
    ): Any {
        return Any()
    }

    /**
     * Takes the object returned by addPolyLine for the same engine; on OSM a null argument makes
     * the !! throw.
     */
    override fun removePolyline(polyline: Any?) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polyline as Polyline).remove()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.overlayManager.remove(polyline!! as org.osmdroid.views.overlay.Polyline)
            }
        }
    }

    /**
     * On Google, this is map padding, which shifts the camera and controls. On OSM, it is the
     * MapView's ordinary view padding.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.setPadding(left, top, right, bottom)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.setPadding(left, top, right, bottom)
            }
        }
    }

    override fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun isVisibleMarker(marker: Any, isVisible: Boolean) {
    }

    override fun isVisiblePolyline(polyline: Any?, isVisible: Boolean) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polyline as Polyline).isVisible = isVisible
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (polyline as org.osmdroid.views.overlay.Polyline).isVisible = isVisible
            }
        }
    }

    /**
     * The OSM render expresses the switch as its radius: 100 when true and 0 when false.
     */
    fun showCluster(value: Boolean) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterRender?.setCluster(value)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                osmClusterRender!!.setRadius(if (value) 100 else 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the traffic preference each time the fragment resumes; the check skips this
        // until onGoogleMapReady has run.
        if (mGoogleMap != null && mGoogleMap != null) {
            mGoogleMap?.isTrafficEnabled = helper.isTrafficLayerEnable()
        }
    }

    override fun clearMap() {

    }


    /**
     * On Google, the choice is handed to getUtilty().setCheckMapType. On OSM, the stored
     * MapTypeBean JSON chooses the tile source: mapId 3 or 4 choose specific sources, and any
     * other id or missing data keeps welratecTileSource. The new TilesOverlay replaces whatever is
     * at index 0 of the overlays. The zoom is first pushed to the maximum with setMaxZoom and then
     * restored by setCurrentZoom; for example, 12 goes to 18 and back to 12.
     */
    fun setCheckMapType() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                getUtilty()?.setCheckMapType(mGoogleMap)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                setMaxZoom()
                // The cache is cleared so that tiles from the previous source are not shown under
                // the new one.
                mapView.tileProvider.clearTileCache()
                val mTileProvider = MapTileProviderBasic(context)
                val mapProviderData = Gson().fromJson(
                    helper.getMapProviderData(),
                    MapTypeBean::class.java
                )

                var mTileSource = MapTileSourceUtil.welratecTileSource
                if (mapProviderData != null) {
                    when (mapProviderData.mapId) {
                        3 -> {
                            mTileSource = MapTileSourceUtil.welratecTileSource
                        }
                        4 -> {
                            mTileSource = MapTileSourceUtil.getHereMapTileSource(context)
                        }
                    }
                }
                mTileProvider.tileSource = mTileSource
                val custom = TilesOverlay(mTileProvider, context)
                // The check avoids removeAt(0) throwing on an empty overlay list; the new tiles
                // are then always put at index 0, under the shapes and lines inserted at higher
                // indexes.
                if (mapView.overlays.size > 0) {
                    mapView.overlays.removeAt(0)
                }
                mapView.overlays.add(0, custom)
                setCurrentZoom()
            }
        }

    }

    /**
     * Google only. It returns null before onGoogleMapReady and on OSM, where mGoogleMap stays
     * null. addClusterItem needs a non-null bound on Google.
     */
    fun getScreenBound(): LatLngBounds? {
        return mGoogleMap?.projection?.visibleRegion?.latLngBounds
    }


    /**
     * mRadius is in kilometres and is converted to metres, so 2.0 gives 2000 m. The shape goes
     * into the geofence circle lists, so clearGeofenceData and showHideGeoFence include it. There
     * is no try/catch here, so a null point or radius, or a missing Google map, throws to the
     * caller.
     */
    fun drawFindNearByCircle(
        points: LatLng?,
        mRadius: Double?,
        strokeColor: Int,
        fillColor: Int
    ): Any {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val findMeGeofence = CircleOptions()
                    .center(points!!)
                    .radius(mRadius!! * 1000)
                    .fillColor(fillColor)
                    .clickable(true)
                    .strokeColor(strokeColor)
                    .strokeWidth(5f)
                val circle = mGoogleMap?.addCircle(findMeGeofence)
                alGeoCircle.add(circle!!)
                return circle
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val polygon = org.osmdroid.views.overlay.Polygon()
                polygon.points = org.osmdroid.views.overlay.Polygon.pointsAsCircle(
                    GeoPoint(points!!.latitude, points.longitude),
                    mRadius!! * 1000
                )
                polygon.outlinePaint.strokeWidth = 5f
                polygon.outlinePaint.color = strokeColor
                polygon.fillPaint.color = fillColor
                // Gives the OSM circle a bubble using the bonuspack_bubble layout, shown when the
                // polygon is tapped.
                polygon.infoWindow = BasicInfoWindow(R.layout.bonuspack_bubble, mapView)
                mapView.overlayManager.add(1, polygon)
                alGeoCircleOsm.add(polygon)
                return polygon
            }
        }

    }

    /**
     * Opens the system app-details screen for this package, where the user can grant permissions
     * by hand. The flags start it in a new task and keep it out of history and the recents list.
     */
    fun openAllPermissions() {
        val i = Intent()
        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        i.addCategory(Intent.CATEGORY_DEFAULT)
        i.data = Uri.parse("package:" + requireActivity().packageName)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(i)
    }

    /**
     * Returns silently unless fine or coarse location permission is granted. It then runs two
     * independent async steps: a last-known-location lookup and a check of the device's location
     * settings.
     */
    private fun getDeviceLocation() {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
            requireActivity()
        )

        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationProviderClient.lastLocation.addOnSuccessListener(object : OnSuccessListener<Location?> {
            override fun onSuccess(location: Location?) {
                // lastLocation can be null when no recent fix exists; in that case nothing
                // happens.
                if (location != null) {
                    val latLng = LatLng(location.latitude, location.longitude)
                    // Google moves the camera only if getCurrentLocation asked for it. OSM instead
                    // attaches the overlay, which handles its own animation on the first fix.
                    if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                        if (isAnimateOnCurrentLocation) {
                            moveCameraWithObject(latLng)
                        }
                    } else if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_OSM) {
                        getOsmMyLocation()
                    }
                    fusedLocationProviderClient.removeLocationUpdates(LocationCallback())
                }
            }
        })

        // This request is used only to check the settings against a high-accuracy requirement with
        // a 10 s interval and a 5 s fastest interval; no updates are requested with it here.
        val locationRequest = LocationRequest.create()
        locationRequest?.interval = 10000
        locationRequest?.fastestInterval = 5000
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val task = LocationServices.getSettingsClient(requireActivity()).checkLocationSettings(builder.build())
        task.addOnCompleteListener {

            try {
                // getResult(ApiException::class.java) rethrows a failed check as ApiException so
                // the catch below can inspect its status code.
                val response = it.getResult(
                    ApiException::class.java
                )
            } catch (e: ApiException) {
                // Only RESOLUTION_REQUIRED is handled: the system dialog that asks the user to
                // change the location settings is shown, and its result goes to the activity's
                // onActivityResult with request code 2001. Other status codes, and a failure to
                // send the resolution intent, are ignored.
                when (e.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        // Cast to a resolvable exception.
                        val resolvable: ResolvableApiException = e as ResolvableApiException
                        // Show the dialog by calling startResolutionForResult().
                        resolvable.startResolutionForResult(
                            requireActivity(),
                            2001
                        )
                    } catch (e: IntentSender.SendIntentException) {
                    }
                }
            }
        }
    }

}
