/*
 * Puts two map engines, Google Maps and osmdroid, behind one abstract Activity API, so subclasses
 * can draw markers, polylines, geofences and clusters and move the camera without knowing which
 * engine runs. initializeMap reads VTSApplication.instance.mapProvider, places the matching
 * fragment in the container from getMapLayoutResId and asks it for its map. The matching ready
 * callback stores the map, wires listeners and then calls onBaseMapReady. Drawing methods return
 * the provider's own object typed as Any, and later calls cast it back by the current provider, so
 * the provider must not change between creation and use. Taps, drags and camera events reach
 * subclasses only through the nullable lambda properties.
 */
package welratec.flion.widget.basemap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.ArrayList

import org.osmdroid.api.IGeoPoint
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint

import welratec.flion.base.IBaseMap
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapProvider
import welratec.flion.extra.MapTileSourceUtil
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.models.MapTypeBean
import welratec.flion.models.PlayStopItem
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.basemap.google.BaseGoogleMapFragment
import welratec.flion.widget.basemap.google.GoogleClusterRender
import welratec.flion.widget.basemap.google.GoogleMapReadyCallBack
import welratec.flion.widget.basemap.inter.MarkerItem
import welratec.flion.widget.basemap.osmmap.BaseOsmFragment
import welratec.flion.widget.basemap.osmmap.OnOsmMapReadyCallback
import welratec.flion.widget.basemap.osmmap.OsmClusterRender

/**
 * The inflate lambda goes straight to BaseActivity. The class implements the osmdroid ready,
 * Google ready, map-events and both cluster-click interfaces so that it can pass itself as the
 * listener to the fragments, to MapEventsOverlay and to ClusterManager.
 */
abstract class BaseMapActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BaseActivity<VB>(inflate), IBaseMap,
    OnOsmMapReadyCallback, GoogleMapReadyCallBack, MapEventsReceiver,
    ClusterManager.OnClusterItemClickListener<MarkerItem>,
    ClusterManager.OnClusterClickListener<MarkerItem> {
    /**
     * Null until onGoogleMapReady runs, and it stays null on the OSM provider. Google branches
     * that use ?. do nothing before then. Those that end in !! (addMarker, addPolyLine,
     * getZoomLevel, isLocationInScreen) throw instead.
     */
    var mGoogleMap: GoogleMap? = null
    /**
     * Assigned only in onOsmMapReady. Any OSM branch that runs earlier throws
     * UninitializedPropertyAccessException, which only clearGeofence, drawGeoFence and
     * showHideGeoFence catch.
     */
    lateinit var mOsmMap: MapView
    /**
     * The fragment created in initializeMap. onGoogleMapReady casts it back to attach the idle
     * forwarding, so on Google it must hold a BaseGoogleMapFragment.
     */
    private lateinit var mapFragment: Fragment
    lateinit var rxPermissions: RxPermissions
    /**
     * Read once in onGoogleMapReady. When true, Google marker clicks bypass the cluster manager,
     * so onClusterItemClick and onClusterClick never fire from map taps.
     */
    var isMarkerClick = false

    /**
     * Holds whichever engine object became ready, a GoogleMap or a MapView. Callers must check its
     * type before casting it.
     */
    lateinit var mapProviderView: Any
    /**
     * These six lists track geofence shapes per provider and shape type so showHideGeoFence can
     * toggle them and clearGeofence can remove the OSM ones. drawGeoFence fills them. They are
     * created in initializeMap, so drawing before that throws inside the caught block and draws
     * nothing.
     */
    private lateinit var alGeoCircle: ArrayList<Circle>
    private lateinit var alGeoSquare: ArrayList<com.google.android.gms.maps.model.Polygon>
    private lateinit var alGeoPolyGon: ArrayList<com.google.android.gms.maps.model.Polygon>
    private lateinit var alGeoCircleOsm: ArrayList<org.osmdroid.views.overlay.Polygon>
    private lateinit var alGeoSquareOsm: ArrayList<org.osmdroid.views.overlay.Polygon>
    private lateinit var alGeoPolyGonOsm: ArrayList<org.osmdroid.views.overlay.Polygon>
    /**
     * Zoom saved by setMaxZoom and restored by setCurrentZoom around an OSM tile source swap.
     */
    var currentZoom = 0.0
    /**
     * Raised by one on every Google marker click in isMarkerClick mode and given to the clicked
     * marker. Each click therefore gets a higher z-index than any earlier click.
     */
    private var iZIndex = 0
    /**
     * The single label marker shown for the last clicked circle, polygon or polyline. Each shape
     * click removes the old one before placing the new one.
     */
    private var markerGeofence: Marker? = null
    /**
     * The Google renderer is built in onGoogleMapReady. osmClusterRender is built in onOsmMapReady
     * and rebuilt by clearClusterItem, so references to the old instance go stale after a clear.
     */
    var clusterRender: GoogleClusterRender? = null
    var osmClusterRender: OsmClusterRender? = null
    /**
     * Null on OSM. It is created in onGoogleMapReady and receives camera-idle and, outside
     * isMarkerClick mode, marker-click events.
     */
    var clusterManager: ClusterManager<MarkerItem>? = null

    //Base Callback
    var onBaseMarkerClick: ((markerObject: Any) -> Unit)? = null
    /**
     * Fired for Google markers tagged with a PlayStopItem (isMarkerClick mode only) and for OSM
     * markers from addMarkerPlayback. The first argument is the provider's own marker object.
     */
    var onMarkerClickIntegration: ((marker: Any, vehicleItem: PlayStopItem) -> Unit)? = null
    /**
     * Fired by Google map clicks and by OSM single taps through singleTapConfirmedHelper.
     */
    var onBaseMapClick: ((lng: LatLng) -> Unit)? = null
    /**
     * On Google every draggable marker reports here. On OSM only markers from the Bitmap addMarker
     * overload report drags. Start, move and end all pass the current position alike.
     */
    var onBaseDragMarker: ((lng: LatLng) -> Unit)? = null
    /**
     * Invoked only by the animated Google branch of boundCamera, once when the animation finishes
     * or is cancelled.
     */
    var onAnimateCameraCallback: (() -> Unit)? = null
    /**
     * Forwarded from the Google fragment's onIdleClickIntegration hook, which is set during
     * onGoogleMapReady.
     */
    var onBaseIdleClickIntegration: (() -> Unit)? = null
    /**
     * False while an animateCamera* call is running. Google resets it from the animation callback.
     * OSM resets it right after starting animateTo, so on OSM it reads true again at once.
     */
    var isAnimate = true

    /**
     * Re-creating the lists here means a second call stops tracking shapes already drawn, though
     * they stay on the map. The fragment transaction commits asynchronously, so neither map field
     * is set when this returns. Map work must wait for onBaseMapReady.
     */
    override fun initializeMap(isMarkerClick: Boolean) {
        this.isMarkerClick = isMarkerClick
        alGeoCircle = ArrayList()
        alGeoSquare = ArrayList()
        alGeoPolyGon = ArrayList()
        alGeoCircleOsm = ArrayList()
        alGeoSquareOsm = ArrayList()
        alGeoPolyGonOsm = ArrayList()
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mapFragment = BaseGoogleMapFragment()
                (mapFragment as BaseGoogleMapFragment).getMapAsync(this as GoogleMapReadyCallBack)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val mConfig = Configuration.getInstance()
                // osmdroid takes the user agent from its global Configuration for tile downloads,
                // so it is set before the OSM fragment and its MapView exist.
                mConfig.userAgentValue = "com.example.fleetmonitor"
                mapFragment = BaseOsmFragment()
                (mapFragment as BaseOsmFragment).getMapAsync(this as OnOsmMapReadyCallback)
            }
        }

        // replace swaps out any fragment already in the container, so calling this again builds a
        // fresh map and triggers the ready callback again.
        supportFragmentManager.beginTransaction().replace(getMapLayoutResId(), mapFragment).commit()
    }


    /**
     * Acts only on the OSM provider, where the three OSM geofence lists are removed from the
     * overlay manager. The lists keep their entries, so showHideGeoFence still walks them
     * afterwards. On Google nothing happens.
     */
    fun clearGeofence() {
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_OSM -> {
                    mOsmMap.overlayManager.removeAll(alGeoCircleOsm)
                    mOsmMap.overlayManager.removeAll(alGeoSquareOsm)
                    mOsmMap.overlayManager.removeAll(alGeoPolyGonOsm)
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed. For example, calling this before the OSM map
            // is ready hits the uninitialized mOsmMap and returns quietly.
            e.printStackTrace()
        }
    }

    /**
     * Returns the engine's current zoom as a Float. OSM's Double is narrowed, and on Google the
     * map must already be ready or the !! throws.
     */
    fun getZoomLevel(): Float {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> this.mGoogleMap?.cameraPosition!!.zoom
            MapProvider.MAP_PROVIDER_OSM -> mOsmMap.zoomLevelDouble.toFloat()
        }
    }

    /**
     * Called once at the end of each ready callback, after listeners and clustering are wired.
     * Subclasses should start drawing here rather than after initializeMap.
     */
    abstract fun onBaseMapReady();

    /**
     * The container view id that initializeMap replaces with the map fragment.
     */
    protected abstract fun getMapLayoutResId(): Int

    /**
     * The order matters: the map is stored before the cluster manager and renderer are built from
     * it, and onBaseMapReady comes last. Traffic visibility comes from helper.isTrafficLayerEnable
     * at this moment only.
     */
    override fun onGoogleMapReady(googleMap: GoogleMap) {
        this.mGoogleMap = googleMap
        mapProviderView = googleMap
        this.mGoogleMap?.isTrafficEnabled = helper.isTrafficLayerEnable
        clusterManager = ClusterManager(this, googleMap)
        clusterRender = GoogleClusterRender(this, this.mGoogleMap!!, clusterManager!!)
        // ClusterManager implements the camera-idle listener, so items re-cluster each time the
        // camera stops moving.
        this.mGoogleMap?.setOnCameraIdleListener(clusterManager)
        this.mGoogleMap?.uiSettings?.isZoomControlsEnabled = false
        clusterManager?.setOnClusterItemClickListener(this)
        clusterManager?.setOnClusterClickListener(this)
        clusterManager?.renderer = clusterRender
        // Two routing modes. In isMarkerClick mode the handler below reads the marker tag itself.
        // Otherwise clicks go to the cluster manager, which calls onClusterItemClick or
        // onClusterClick.
        if (isMarkerClick) {
            this.mGoogleMap?.setOnMarkerClickListener { marker ->
                val vehicleItem = marker.tag as PlayStopItem?
                if (vehicleItem != null) {
                    onMarkerClickIntegration?.invoke(marker, vehicleItem)
                }
                iZIndex += 1
                marker.zIndex = iZIndex.toFloat()
                // Returning true consumes the click, so the map's default handling of a marker
                // click does not run.
                return@setOnMarkerClickListener true
            }
        } else {
            this.mGoogleMap?.setOnMarkerClickListener(clusterManager)
        }
        this.mGoogleMap?.setOnMapClickListener { lng ->
            onBaseMapClick?.invoke(lng)
        }
        // Each drag phase forwards the marker's position through the same callback. Subscribers
        // cannot tell start, move and end apart.
        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker?) {
                onBaseDragMarker?.invoke(marker?.position!!)
            }

            override fun onMarkerDrag(marker: Marker?) {
                onBaseDragMarker?.invoke(marker?.position!!)
            }

            override fun onMarkerDragEnd(marker: Marker?) {
                onBaseDragMarker?.invoke(marker?.position!!)
            }
        })
        // Only tagged circles get a label. It is placed at a point Utility.computeOffset derives
        // from the centre, the circle radius in metres and 90.0. The previous label is removed
        // first, so at most one exists.
        googleMap.setOnCircleClickListener { circle ->
            if (circle.tag != null) {
                if (markerGeofence != null) {
                    markerGeofence?.remove()
                }
                markerGeofence =
                    Utility.addGeoFenceMarkerInMap(
                        Utility.computeOffset(
                            circle.center,
                            circle.radius,
                            90.0
                        ),
                        this@BaseMapActivity,
                        mGoogleMap!!,
                        "" + circle.tag!!.toString(),
                        3
                    )
            }
        }
        // Collects every vertex into bounds and lets Utility.checkNearestPoint choose the label
        // point from the bounds and vertices. The tag is read with !!, so every clickable polygon
        // must carry a tag.
        googleMap.setOnPolygonClickListener { polygon: com.google.android.gms.maps.model.Polygon ->
            if (markerGeofence != null) {
                markerGeofence?.remove()
            }
            val bounds = LatLngBounds.Builder()
            val alPoint = polygon.points as ArrayList<LatLng>
            for (latLng in alPoint) {
                bounds.include(latLng)
            }
            markerGeofence = Utility.addGeoFenceMarkerInMap(
                Utility.checkNearestPoint(bounds.build(), alPoint),
                this@BaseMapActivity,
                mGoogleMap!!,
                "" + polygon.tag!!.toString(),
                4
            )
        }
        // Labels the polyline at its second point, so a clickable polyline needs at least two
        // points and a non-null tag.
        googleMap.setOnPolylineClickListener { polyline ->
            if (markerGeofence != null) {
                markerGeofence?.remove()
            }
            markerGeofence = Utility.addGeoFenceMarkerInMap(
                polyline.points[1],
                this@BaseMapActivity,
                mGoogleMap!!,
                "" + polyline.tag!!.toString(),
                3
            )
        }
        (mapFragment as BaseGoogleMapFragment).onIdleClickIntegration = {
            onBaseIdleClickIntegration?.invoke()
        }
        // Runs last, so subclass setup sees the map, cluster manager and every listener already in
        // place.
        onBaseMapReady();
    }

    /**
     * Sets the zoom range to 3 through 18, which setMaxZoom and setMinimumZoom later rely on. It
     * also enables multi-touch, hides the zoom buttons and builds the cluster renderer. The
     * MapEventsOverlay it appends is what delivers taps to singleTapConfirmedHelper and
     * longPressHelper.
     */
    override fun onOsmMapReady(mapView: MapView) {
        this.mOsmMap = mapView
        mapProviderView = mapView
        mOsmMap.minZoomLevel = 3.0
        mOsmMap.maxZoomLevel = 18.0
        mOsmMap.setMultiTouchControls(true)
        mOsmMap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        osmClusterRender = OsmClusterRender(this)
        mOsmMap.overlayManager.add(MapEventsOverlay(this))
        onBaseMapReady();
    }

    /**
     * Passes the MarkerItem itself, not a map marker, to onBaseMarkerClick. Returning true marks
     * the click handled.
     */
    override fun onClusterItemClick(markerItem: MarkerItem): Boolean {
        onBaseMarkerClick?.invoke(markerItem)
        return true
    }

    /**
     * Gathers every item position in the tapped cluster and fits the camera to them with 100 px
     * padding, animated. Three items spread over a city, for example, zoom in until all three fit.
     * The cluster is asserted non-null.
     */
    override fun onClusterClick(cluster: Cluster<MarkerItem>?): Boolean {
        val polyLatnLngs = ArrayList<LatLng>()
        for (clusterItem in cluster?.items!!) {
            polyLatnLngs.add(clusterItem.position)
        }
        boundCamera(100, polyLatnLngs, true)
        return true
    }

    /**
     * Converts the osmdroid GeoPoint to a LatLng so subscribers get the same type on both
     * providers. Returning true stops other overlays from also handling the tap.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
        onBaseMapClick?.invoke(LatLng(p?.latitude!!, p.longitude))
        return true
    }

    /**
     * Returns false so long presses stay unhandled here and pass on to other overlays.
     */
    override fun longPressHelper(p: GeoPoint?): Boolean {
        return false
    }

    /**
     * Google markers are flat with z-index 2 so they draw above default-index markers. The OSM
     * branch decodes the resource to a bitmap and disables the info window, so a tap shows no
     * bubble. It appends the marker to the overlay list, drawing it above earlier overlays.
     */
    override fun addMarker(
        latLng: LatLng,
        @DrawableRes imageId: Int,
        anchorX: Float,
        anchorY: Float,
        rotate: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return this.mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .rotation(rotate)
                        .zIndex(2f)
                        .icon(BitmapDescriptorFactory.fromResource(imageId))
                        .anchor(anchorX, anchorY)
                )!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mOsmMap)
                marker.position = GeoPoint(latLng.latitude, latLng.longitude)
                marker.icon =
                    BitmapDrawable(resources, BitmapFactory.decodeResource(resources, imageId))
                marker.isFlat = true
                // osmdroid gets 360 minus the heading, so a rotate of 30 becomes 330 and 0 becomes
                // 360, a full turn that looks the same as 0.
                marker.rotation = 360 - rotate
                marker.infoWindow = null
                marker.setAnchor(anchorX, anchorY)
                mOsmMap.overlays.add(marker)
                return marker
            }
        }
    }

    /**
     * Same as the untitled overload but also sets a title. On OSM the info window is left in place
     * and anchored at the icon centre, so a tap can show the title.
     */
    override fun addMarker(
        title: String,
        latLng: LatLng,
        @DrawableRes imageId: Int,
        anchorX: Float,
        anchorY: Float,
        rotate: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return this.mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .title(title)
                        .rotation(rotate)
                        .zIndex(2f)
                        .icon(BitmapDescriptorFactory.fromResource(imageId))
                        .anchor(anchorX, anchorY)
                )!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mOsmMap)
                marker.position = GeoPoint(latLng.latitude, latLng.longitude)
                marker.icon =
                    BitmapDrawable(resources, BitmapFactory.decodeResource(resources, imageId))
                marker.isFlat = true
                marker.title = title
                marker.setInfoWindowAnchor(0.5f, 0.5f)
                marker.rotation = 360 - rotate
                marker.setAnchor(anchorX, anchorY)
                mOsmMap.overlays.add(marker)
                return marker
            }
        }
    }

    /**
     * Takes a ready Bitmap. On Google the marker is not flat and keeps the default z-index. On OSM
     * it is the only addMarker overload that forwards drags to onBaseDragMarker, once made
     * draggable through setDraggableMarker.
     */
    override fun addMarker(
        latLng: LatLng,
        image: Bitmap,
        anchorX: Float,
        anchorY: Float,
        rotate: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return this.mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(false)
                        .rotation(rotate)
                        .icon(BitmapDescriptorFactory.fromBitmap(image))
                        .anchor(anchorX, anchorY)
                )!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mOsmMap)
                marker.position = GeoPoint(latLng.latitude, latLng.longitude)
                marker.icon = BitmapDrawable(resources, image)
                marker.isFlat = true
                marker.rotation = 360 - rotate
                marker.setAnchor(anchorX, anchorY)
                marker.infoWindow = null
                marker.setOnMarkerDragListener(object : org.osmdroid.views.overlay.Marker.OnMarkerDragListener {
                    override fun onMarkerDrag(marker: org.osmdroid.views.overlay.Marker?) {
                        onBaseDragMarker?.invoke(
                            LatLng(
                                marker?.position?.latitude!!,
                                marker?.position?.longitude!!
                            )
                        )
                    }

                    override fun onMarkerDragEnd(marker: org.osmdroid.views.overlay.Marker?) {
                        onBaseDragMarker?.invoke(
                            LatLng(
                                marker?.position?.latitude!!,
                                marker?.position?.longitude!!
                            )
                        )
                    }

                    override fun onMarkerDragStart(marker: org.osmdroid.views.overlay.Marker?) {
                        onBaseDragMarker?.invoke(
                            LatLng(
                                marker?.position?.latitude!!,
                                marker?.position?.longitude!!
                            )
                        )
                    }

                })
                mOsmMap.overlays.add(marker)
                return marker
            }
        }
    }

    private fun addClusterMarker(
        latLng: LatLng,
        image: Bitmap,
        anchorX: Float,
        anchorY: Float,
        rotate: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return this.mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .rotation(rotate)
                        .icon(BitmapDescriptorFactory.fromBitmap(image))
                        .anchor(anchorX, anchorY)
                )!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mOsmMap)
                marker.position = GeoPoint(latLng.latitude, latLng.longitude)
                marker.icon = BitmapDrawable(resources, image)
                marker.isFlat = true
                marker.rotation = 360 - rotate
                marker.setAnchor(anchorX, anchorY)
                marker.infoWindow = null
                return marker
            }
        }
    }

    /**
     * On OSM the marker is built but not added to the map. addClusterItem hands it to
     * osmClusterRender instead. The vehicle id is stored as the title string, so id 42 becomes
     * "42".
     */
    private fun addClusterMarker(
        latLng: LatLng,
        image: Bitmap,
        anchorX: Float,
        anchorY: Float,
        rotate: Float,
        vehicleId: Int
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return this.mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .rotation(rotate)
                        .icon(BitmapDescriptorFactory.fromBitmap(image))
                        .anchor(anchorX, anchorY)
                )!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mOsmMap)
                marker.position = GeoPoint(latLng.latitude, latLng.longitude)
                marker.icon = BitmapDrawable(resources, image)
                marker.isFlat = true
                marker.title = vehicleId.toString()
                marker.rotation = 360 - rotate
                marker.setAnchor(anchorX, anchorY)
                marker.infoWindow = null
                return marker
            }
        }
    }

    /**
     * The marker must be the current provider's own type, or the cast throws. The OSM branch
     * decodes the resource again on every call and applies the same 360-minus heading as
     * addMarker.
     */
    override fun changeMarkerPosition(
        marker: Any,
        position: LatLng,
        iconId: Int,
        rotate: Float
    ) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).setIcon(BitmapDescriptorFactory.fromResource(iconId))
                marker.position = position
                marker.rotation = rotate
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.overlay.Marker).icon =
                    BitmapDrawable(
                        resources,
                        BitmapFactory.decodeResource(resources, iconId)
                    )
                marker.position = GeoPoint(position.latitude, position.longitude)
                marker.rotation = 360 - rotate
            }
        }
    }

    /**
     * Same as the resource overload but reuses a ready Bitmap, avoiding a decode per update on
     * OSM.
     */
    override fun changeMarkerPosition(
        marker: Any,
        position: LatLng,
        bitmap: Bitmap,
        rotate: Float
    ) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                marker.position = position
                marker.rotation = rotate
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.overlay.Marker).icon =
                    BitmapDrawable(resources, bitmap)
                marker.position = GeoPoint(position.latitude, position.longitude)
                marker.rotation = 360 - rotate
            }
        }
    }

    override fun isVisibleMarker(marker: Any, isVisible: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).isVisible = isVisible
            MapProvider.MAP_PROVIDER_OSM -> (marker as org.osmdroid.views.overlay.Marker).setVisible(isVisible)
        }
    }

    /**
     * Enables or disables dragging. Drag callbacks only fire for markers switched on here.
     */
    fun setDraggableMarker(marker: Any, isDraggable: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).isDraggable = isDraggable
            MapProvider.MAP_PROVIDER_OSM -> (marker as org.osmdroid.views.overlay.Marker).isDraggable =
                isDraggable
        }
    }

    /**
     * Null is ignored. On OSM the marker is only taken out of the overlay list, not detached from
     * anything else.
     */
    override fun removeMarker(marker: Any?) {
        if (marker != null) {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).remove()
                MapProvider.MAP_PROVIDER_OSM -> mOsmMap.overlays.remove(marker)
            }
        }
    }

    /**
     * On Google this removes every marker and shape, though the geofence lists keep their
     * references. On OSM it removes every overlay, including the MapEventsOverlay from
     * onOsmMapReady and any tile overlay set by setCheckMapType.
     */
    override fun clearMap() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                this.mGoogleMap?.clear()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.overlays.clear()
            }
        }
    }

    /**
     * Clears only a Google map. On OSM it does nothing.
     */
    fun clearGoogleMap() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                this.mGoogleMap?.clear()
            }
            else -> {}
        }
    }

    /**
     * On Google this pads the map. On OSM only the bottom value is recorded and the MapView is not
     * changed, unlike setPadding.
     */
    override fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                this.mGoogleMap?.setPadding(left, top, right, bottom)
            }
            MapProvider.MAP_PROVIDER_OSM -> tooltipHeight = bottom
        }
    }

    private var tooltipHeight = 0
    private fun adjustCentreByPadding(
        latitude: Double,
        longitude: Double,
        negate: Boolean,
        bottomPxOffset: Int
    ): GeoPoint? {
        val markerCentreAdjustment =
            if (negate) mOsmMap.height / 2 - bottomPxOffset / 2 else mOsmMap.height / 2 + bottomPxOffset / 2
        mOsmMap.controller.setCenter(GeoPoint(latitude, longitude))
        val screenCenter = mOsmMap.projection.fromPixels(mOsmMap.width / 2, markerCentreAdjustment)
        return fromIGeoPointToRoverGeoPoint(screenCenter)
    }

    private fun fromIGeoPointToRoverGeoPoint(mGeoPoint: IGeoPoint): GeoPoint? {
        return GeoPoint(mGeoPoint.latitude, mGeoPoint.longitude)
    }

    /**
     * A single pass builds both the Google bounds and the osmdroid points. data must hold at least
     * one point, because LatLngBounds.Builder.build throws when nothing was included. The Google
     * bounds update with padding also needs the map to have been laid out.
     */
    override fun boundCamera(padding: Int, data: ArrayList<LatLng>, animateCamera: Boolean) {
        val bounds = LatLngBounds.Builder()
        val osmMapPoint = ArrayList<LabelledGeoPoint>()
        for (latLng in data) {
            bounds.include(latLng)
            osmMapPoint.add(LabelledGeoPoint(latLng.latitude, latLng.longitude))
        }
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (animateCamera) {
                    this.mGoogleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(bounds.build(), padding),
                        object : GoogleMap.CancelableCallback {
                            // Both onCancel and onFinish notify, so subscribers hear once whether
                            // or not the animation is interrupted.
                            override fun onCancel() {
                                onAnimateCameraCallback?.invoke()
                            }

                            override fun onFinish() {
                                onAnimateCameraCallback?.invoke()
                            }
                        })
                } else {
                    this.mGoogleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds.build(),
                            padding
                        )
                    )
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // The padding becomes the border in pixels around the fitted box, and
                // animateCamera picks between an animated and an immediate zoom.
                val osmbounds: BoundingBox = BoundingBox.fromGeoPoints(osmMapPoint)
                mOsmMap.zoomToBoundingBox(osmbounds, animateCamera, padding)
            }
        }
    }

    /**
     * Draws the full route in one polyline. On OSM it is inserted at overlay index 2 rather than
     * appended, so it draws beneath overlays from that slot onward, such as markers added later.
     * The list must already hold at least two overlays.
     */
    override fun addPolyLine(color: Int, lineWidth: Int, data: ArrayList<LatLng>): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return this.mGoogleMap?.addPolyline(
                    PolylineOptions().addAll(data).width(lineWidth.toFloat()).color(color)
                )!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val geoPoints = data.map { GeoPoint(it.latitude, it.longitude) }
                val polyline2 = org.osmdroid.views.overlay.Polyline()
                polyline2.outlinePaint.color = color
                polyline2.outlinePaint.strokeWidth = lineWidth.toFloat()
                polyline2.setPoints(geoPoints)
                mOsmMap.overlayManager.add(2, polyline2)
                return polyline2
            }
        }
    }

    /**
     * Uses a fixed zoom of 15.6. Google moves at once, while OSM calls animateTo with 0 as the
     * animation length.
     */
    override fun moveCameraWithZoom(lat: Double, lon: Double) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                this.mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            lat,
                            lon
                        ), 15.6f
                    )
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    GeoPoint(
                        lat,
                        lon
                    ), 15.6, 0
                )
            }
        }
    }

    /**
     * Same as the latitude/longitude overload, taking a LatLng.
     */
    override fun moveCameraWithZoom(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                this.mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        15.6f
                    )
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude),
                    15.6, 0
                )
            }
        }
    }

    /**
     * Clears isAnimate before starting. On Google it is set true again only when the animation
     * ends or is cancelled, so a caller can check it to avoid stacking animations. A zoomLevel of
     * 12.0 becomes 12f for Google.
     */
    override fun animateCameraWithZoom(latLng: LatLng, zoomLevel: Double) {
        isAnimate = false
        when (VTSApplication.instance.mapProvider) {

            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel.toFloat()),
                    object : GoogleMap.CancelableCallback {
                        override fun onCancel() {
                            isAnimate = true
                        }

                        override fun onFinish() {
                            isAnimate = true
                        }
                    })
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude),
                    zoomLevel, 0
                )
                isAnimate = true
            }
        }
    }

    /**
     * On Google the camera gets target, zoom and bearing together. On OSM the current zoom is kept
     * and rotate is passed as the map orientation with false as the clockwise flag. The zoomLevel
     * argument only affects Google.
     */
    fun animateCameraWithCameraPosition(mLatLng: LatLng, rotate: Float, zoomLevel: Float = 15.6f) {
        isAnimate = false
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val cameraPosition =
                    CameraPosition.Builder().target(mLatLng).zoom(zoomLevel).bearing(rotate).build()
                mGoogleMap?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition),
                    object : GoogleMap.CancelableCallback {
                        override fun onCancel() {
                            isAnimate = true
                        }

                        override fun onFinish() {
                            isAnimate = true
                        }
                    }
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    GeoPoint(mLatLng.latitude, mLatLng.longitude),
                    mOsmMap.zoomLevelDouble, 0, rotate, false
                )
                isAnimate = true
            }
        }
    }

    /**
     * radius is multiplied by 1000 for both engines, so 2.5 becomes a 2500 m circle. Circles use
     * only the first point. Type 2 needs more than three points, otherwise nothing is drawn, and
     * other type values draw nothing. A colour string Color.parseColor rejects throws, which is
     * caught, so the shape is skipped.
     */
    fun drawGeoFence(
        alGeoPoint: ArrayList<LatLng>?,
        radius: Double,
        geofenceType: Int,
        fillColor: String,
        strokeColor: String
    ) {
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    // 1 = circle, 2 = square, 3 = polygon
                    when (geofenceType) {
                        1 -> {
                            val aircleOptions =
                                CircleOptions().center(alGeoPoint!![0])
                                    .radius(radius * 1000)
                                    .fillColor(Color.parseColor(fillColor))
                                    .strokeColor(Color.parseColor(strokeColor))
                                    .strokeWidth(5f)
                            val mCircle = this.mGoogleMap?.addCircle(aircleOptions)
                            alGeoCircle.add(mCircle!!)
                        }
                        2 -> {
                            if (alGeoPoint != null && alGeoPoint.size > 3) {
                                val polygonOptions = PolygonOptions()
                                    .fillColor(Color.parseColor(fillColor))
                                    .strokeColor(Color.parseColor(strokeColor))
                                    .strokeWidth(5f)
                                polygonOptions.addAll(alGeoPoint)
                                val polygonGeofence =
                                    this.mGoogleMap?.addPolygon(polygonOptions)
                                alGeoSquare.add(polygonGeofence!!)
                            }
                        }
                        3 -> {
                            val polygonOptions = PolygonOptions()
                                .fillColor(Color.parseColor(fillColor))
                                .strokeColor(Color.parseColor(strokeColor))
                                .strokeWidth(5f)
                            polygonOptions.addAll(alGeoPoint!!)
                            val polygonGeofence =
                                this.mGoogleMap?.addPolygon(polygonOptions)
                            alGeoPolyGon.add(polygonGeofence!!)
                        }
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    when (geofenceType) {
                        1 -> {
                            val aircle = org.osmdroid.views.overlay.Polygon()
                            val aircleGeoPoint: GeoPoint
                            aircleGeoPoint =
                                GeoPoint(alGeoPoint!![0].latitude, alGeoPoint[0].longitude)
                            // pointsAsCircle turns the centre and the radius in metres into a ring
                            // of points, since osmdroid draws the circle as a polygon.
                            aircle.points =
                                org.osmdroid.views.overlay.Polygon.pointsAsCircle(
                                    aircleGeoPoint,
                                    radius * 1000
                                )
                            aircle.outlinePaint.strokeWidth = 5f
                            aircle.outlinePaint.color = Color.parseColor(strokeColor)
                            aircle.fillPaint.color = Color.parseColor(fillColor)
                            // Inserted at index 2 so the fence draws beneath overlays already at
                            // that slot and after it, such as markers added later.
                            mOsmMap.overlayManager.add(2, aircle)
                            alGeoCircleOsm.add(aircle)
                        }
                        2 -> {
                            if (alGeoPoint != null && alGeoPoint.size > 3) {
                                val osmMapPoint = ArrayList<GeoPoint>()
                                for (latLng in alGeoPoint) {
                                    osmMapPoint.add(GeoPoint(latLng.latitude, latLng.longitude))
                                }
                                val polygonOsm = org.osmdroid.views.overlay.Polygon()
                                polygonOsm.points = osmMapPoint
                                polygonOsm.outlinePaint.color = Color.parseColor(strokeColor)
                                // OSM squares and polygons use a 3 px outline, while OSM circles
                                // and every Google shape use 5.
                                polygonOsm.outlinePaint.strokeWidth = 3f
                                polygonOsm.fillPaint.color = Color.parseColor(fillColor)
                                mOsmMap.overlayManager.add(2, polygonOsm)
                                alGeoSquareOsm.add(polygonOsm)
                            }
                        }
                        3 -> {
                            val osmMapPoint = ArrayList<GeoPoint>()
                            for (latLng in alGeoPoint!!) {
                                osmMapPoint.add(GeoPoint(latLng.latitude, latLng.longitude))
                            }
                            val polygonOsm = org.osmdroid.views.overlay.Polygon()
                            polygonOsm.points = osmMapPoint
                            polygonOsm.outlinePaint.color = Color.parseColor(strokeColor)
                            polygonOsm.outlinePaint.strokeWidth = 3f
                            polygonOsm.fillPaint.color = Color.parseColor(fillColor)
                            mOsmMap.overlayManager.add(2, polygonOsm)
                            alGeoPolyGonOsm.add(polygonOsm)
                        }
                    }
                }

            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Toggles every tracked shape of the current provider, across all three shape types. With
     * nothing drawn yet the lists are empty and nothing changes.
     */
    fun showHideGeoFence(isGeofence: Boolean) {
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    for (mCircle in alGeoCircle) {
                        mCircle.isVisible = isGeofence
                    }
                    for (polygonGeofence in alGeoSquare) {
                        polygonGeofence.isVisible = isGeofence
                    }
                    for (polygonGeofence in alGeoPolyGon) {
                        polygonGeofence.isVisible = isGeofence
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    for (polygonGeofence in alGeoCircleOsm) {
                        polygonGeofence.isVisible = isGeofence
                    }
                    for (polygonGeofence in alGeoSquareOsm) {
                        polygonGeofence.isVisible = isGeofence
                    }
                    for (polygonGeofence in alGeoPolyGonOsm) {
                        polygonGeofence.isVisible = isGeofence
                    }
                }

            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Draws one segment. On OSM it is inserted at index 1, below both the overlay at that slot and
     * the full routes added at index 2, so it needs at least one overlay already present.
     */
    override fun addPolyLine(
        prevLatLag: LatLng,
        nextLatLag: LatLng,
        color: Int,
        lineWidth: Int
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return this.mGoogleMap?.addPolyline(
                    PolylineOptions().add(prevLatLag, nextLatLag).width(lineWidth.toFloat())
                        .color(color)
                )!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val polyline2 = org.osmdroid.views.overlay.Polyline()
                polyline2.outlinePaint.color = color
                polyline2.outlinePaint.strokeWidth = lineWidth.toFloat()
                polyline2.addPoint(GeoPoint(prevLatLag.latitude, prevLatLag.longitude))
                polyline2.addPoint(GeoPoint(nextLatLag.latitude, nextLatLag.longitude))
                mOsmMap.overlayManager.add(1, polyline2)
                return polyline2
            }
        }
    }

    /**
     * polylineObject must be non-null and of the current provider's type, or the cast throws.
     */
    override fun removePolyline(polylineObject: Any?) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (polylineObject as Polyline).remove()
            MapProvider.MAP_PROVIDER_OSM -> mOsmMap.overlayManager.remove(polylineObject as org.osmdroid.views.overlay.Polyline)
        }
    }

    /**
     * Removes a batch of OSM polylines in one call. On Google it does nothing, so each polyline
     * must be removed on its own there.
     */
    fun removeAllOsmPolyline(alPolylines: ArrayList<Any>) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_OSM -> mOsmMap.overlayManager.removeAll(alPolylines)
            else -> {}
        }
    }

    override fun isVisiblePolyline(polylineObject: Any?, isVisible: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (polylineObject as Polyline).isVisible = isVisible
            MapProvider.MAP_PROVIDER_OSM -> (polylineObject as org.osmdroid.views.overlay.Polyline).isVisible =
                isVisible
        }
    }

    /**
     * Recentres while keeping the current zoom. Google moves at once, while OSM animates with 0 as
     * the length.
     */
    override fun moveCameraWithObject(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                this.mGoogleMap?.let {
                    this.mGoogleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            this.mGoogleMap!!.cameraPosition.zoom
                        )
                    )
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude),
                    mOsmMap.zoomLevelDouble, 0
                )
            }
        }
    }

    /**
     * Keeps the current zoom while panning. OSM animates over 1000 ms but sets isAnimate true at
     * once, whereas Google waits for the callback.
     */
    override fun animateCameraWithObject(latLng: LatLng) {
        isAnimate = false
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                this.mGoogleMap?.let {
                    this.mGoogleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            this.mGoogleMap!!.cameraPosition.zoom
                        ), object : GoogleMap.CancelableCallback {
                            override fun onCancel() {
                                isAnimate = true
                            }

                            override fun onFinish() {
                                isAnimate = true
                            }
                        }

                    )
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude),
                    mOsmMap.zoomLevelDouble, 1000L
                )
                isAnimate = true
            }
        }

    }

    /**
     * On OSM this is the Android View padding of the MapView itself, not a camera inset as on
     * Google.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                this.mGoogleMap?.setPadding(left, top, right, bottom)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.setPadding(left, top, right, bottom)
            }
        }
    }

    /**
     * The PlayStopItem goes where each engine's click path can find it. On Google it becomes the
     * marker tag, read by the isMarkerClick listener. On OSM the click listener closes over it.
     * Both routes end in onMarkerClickIntegration with the engine's marker object.
     */
    fun addMarkerPlayback(
        mPlayStopItem: PlayStopItem,
        latLng: LatLng,
        image: Bitmap,
        anchorX: Float,
        anchorY: Float,
        rotate: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val marker = this.mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(false)
                        .rotation(rotate)
                        .zIndex(2f)
                        .icon(BitmapDescriptorFactory.fromBitmap(image))
                        .anchor(anchorX, anchorY)
                )
                marker?.tag = mPlayStopItem
                return marker!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mOsmMap)
                marker.position = GeoPoint(latLng.latitude, latLng.longitude)
                marker.icon = BitmapDrawable(resources, image)
                marker.isFlat = false
                marker.rotation = 360 - rotate
                marker.infoWindow = null
                marker.setAnchor(anchorX, anchorY)
                marker.setOnMarkerClickListener(object : org.osmdroid.views.overlay.Marker.OnMarkerClickListener {
                    override fun onMarkerClick(
                        marker: org.osmdroid.views.overlay.Marker?,
                        mapView: MapView?
                    ): Boolean {
                        onMarkerClickIntegration?.invoke(marker!!, mPlayStopItem)
                        return true
                    }
                })
                mOsmMap.overlays.add(marker)
                return marker
            }
        }
    }

    /**
     * Zooms out to the engine's minimum. On OSM that is 3, as set in onOsmMapReady.
     */
    fun setMinimumZoom() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                this.mGoogleMap?.run {
                    val zoom = this.minZoomLevel
                    this.moveCamera(CameraUpdateFactory.zoomTo(zoom))
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller.setZoom(mOsmMap.minZoomLevel)
            }
        }
    }

    /**
     * OSM only. It saves the current zoom into currentZoom before jumping to the maximum of 18, so
     * setCurrentZoom can return to it.
     */
    fun setMaxZoom() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_OSM -> {
                currentZoom = mOsmMap.zoomLevelDouble
                mOsmMap.controller.setZoom(mOsmMap.maxZoomLevel)
            }
            else -> {}
        }
    }

    /**
     * Restores the saved zoom only when the map is above 16. For example, at zoom 12 setMaxZoom
     * saves 12 and jumps to 18, then this sees 18 > 16 and returns to 12.
     */
    fun setCurrentZoom() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_OSM -> {
                if (mOsmMap.zoomLevelDouble > 16.0) {
                    mOsmMap.controller.setZoom(currentZoom)
                }
            }
            else -> {}
        }
    }

    fun setPolyLinePoints(alData: ArrayList<LatLng>, polylineObject: Any?) {
        if (polylineObject != null) {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> (polylineObject as Polyline).points = alData
                MapProvider.MAP_PROVIDER_OSM -> {
                    val geoPoints = alData.map { GeoPoint(it.latitude, it.longitude) }
                    (polylineObject as org.osmdroid.views.overlay.Polyline).setPoints(geoPoints)
                }
            }
        }
    }

    /**
     * Google delegates to the renderer's setCluster. On OSM the renderer gets 100 when clustering
     * is on and 0 when off, and it must already exist.
     */
    fun showCluster(showCluster: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> clusterRender?.setCluster(showCluster)
            MapProvider.MAP_PROVIDER_OSM -> osmClusterRender!!.setRadius(if (showCluster) 100 else 0)
        }
    }

    /**
     * The OSM sequence is: zoom to max (saving the zoom), clear cached tiles, build a tile
     * provider, pick a source, swap the tile layer, then restore the zoom. The source comes from
     * the mapProviderData JSON. mapId 4 picks the source from getHereMapTileSource, and every
     * other case, including a null parse result, keeps the default.
     */
    fun setCheckMapType() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> Utility(this).setCheckMapType(this.mGoogleMap)
            MapProvider.MAP_PROVIDER_OSM -> {
                setMaxZoom()
                mOsmMap.tileProvider.clearTileCache()
                val tileProvider = MapTileProviderBasic(this)
                val mapDetail: MapTypeBean? =
                    Gson().fromJson(helper.mapProviderData, MapTypeBean::class.java)
                var selectedTileSource: ITileSource =
                    MapTileSourceUtil.getWelratecTileSource()
                if (mapDetail != null) {
                    when (mapDetail.mapId) {
                        3 -> {
                            selectedTileSource =
                                MapTileSourceUtil.getWelratecTileSource()
                        }
                        4 -> {
                            selectedTileSource =
                                MapTileSourceUtil.getHereMapTileSource(this)
                        }
                    }
                }
                tileProvider.tileSource = selectedTileSource
                val tilesOverlay =
                    TilesOverlay(tileProvider, this)
                // Index 0 is used as the tile layer's slot. Whatever overlay sits there is
                // removed, and the new TilesOverlay goes in at the bottom so every other overlay
                // draws above it.
                if (mOsmMap.overlays.size > 0) mOsmMap.overlays.removeAt(0)
                mOsmMap.overlays.add(0, tilesOverlay)
                setCurrentZoom()
            }
        }
    }

    /**
     * Google only; null on OSM (whose addClusterItem takes every item) or before the map is ready.
     */
    val screenBound: LatLngBounds?
        get() = mGoogleMap?.projection?.visibleRegion?.latLngBounds

    /**
     * On Google the bound must be non-null and only items inside it are added. The cluster manager
     * redraws on its next cluster pass, such as camera idle. On OSM every item is turned into a
     * labelled marker and handed to osmClusterRender rather than added to the overlay list.
     */
    fun addClusterItem(bound: LatLngBounds?, item: Any) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (bound!!.contains((item as MarkerItem).position)) {
                    clusterManager?.addItem(item)
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                var rotation = (item as MarkerItem).angle.toFloat()
                // For vehicle types Utility.isNeedAngleReset selects, the heading is dropped to 0
                // so their icon is drawn unrotated.
                if (Utility.isNeedAngleReset(item.vehicleType)) {
                    rotation = 0f
                }
                // The heading is baked into the bitmap by ImageHelper. The marker gets 360, which
                // becomes 360 - 360 = 0 on OSM, so the marker itself is not turned again. The
                // 0.5/1 anchor pins the icon's bottom centre to the position.
                val marker = addClusterMarker(
                    item.position,
                    ImageHelper(this).getMarkerIconWithLabel(
                        item.vehicleType,
                        item.vehicleStatus,
                        item.vehicleNumber,
                        rotation
                    ),
                    0.5f, 1f, 360f, item.vehicleId
                ) as org.osmdroid.views.overlay.Marker
                // Consuming the tap and passing the MarkerItem makes OSM item clicks reach
                // onBaseMarkerClick just like Google's onClusterItemClick.
                marker.setOnMarkerClickListener { marker, mapView ->
                    onBaseMarkerClick?.invoke(item)
                    true
                }
                osmClusterRender?.add(marker)
            }
        }
    }

    /**
     * Google clears the items and then forces a cluster pass so the drawn clusters disappear at
     * once. OSM removes the renderer's markers and the renderer itself from the overlays, then
     * builds a fresh renderer that holds no items.
     */
    fun clearClusterItem() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterManager?.clearItems()
                clusterManager?.cluster()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.overlays.removeAll(osmClusterRender!!.items)
                osmClusterRender?.items?.clear()
                mOsmMap.overlays.remove(osmClusterRender!!)
                osmClusterRender = OsmClusterRender(this)
            }
        }
    }

    /**
     * On Google the map must be ready, or the !! throws. On OSM the check uses the MapView's
     * current bounding box.
     */
    fun isLocationInScreen(latLng: LatLng): Boolean {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> this.mGoogleMap?.projection?.visibleRegion?.latLngBounds?.contains(
                latLng
            )!!
            MapProvider.MAP_PROVIDER_OSM -> mOsmMap.boundingBox.contains(latLng.latitude, latLng.longitude)
        }
    }
}
