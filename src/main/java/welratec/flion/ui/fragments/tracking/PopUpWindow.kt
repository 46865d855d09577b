/*
 * Following is driven by setFollowData and undone by followStop. setFollowData first stops any
 * earlier follow, then copies the item and its history. It then adds the overlay card through the
 * application's WindowManager and starts a 5 s interval. Each tooltip that interval returns
 * replaces tooltipItem, is appended to alTooltipData and is redrawn by update. followStop removes
 * the poll, window, map and marker but keeps the last item and history; terminate also clears
 * those and the close listener. The tooltip request runs on the io scheduler; all view work
 * happens on the main thread.
 */
package welratec.flion.ui.fragments.tracking

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.TilesOverlay
import welratec.flion.databinding.LayOsmMapViewBinding
import welratec.flion.databinding.LayPopUpWindowBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapTileSourceUtil
import welratec.flion.extra.Utility
import welratec.flion.models.LiveTrackingModel
import welratec.flion.models.MapTypeBean
import welratec.flion.models.TooltipItem
import welratec.flion.widget.BaseActivity

/**
 * The floating window that keeps following one vehicle over other apps: it polls the vehicle's tooltip
 * every 5 s, shows its number, speed and a small OSM map centred on its marker, opens the vehicle's tracking
 * screen on a tap and closes on ivClose.
 */
class PopUpWindow(private val activity: BaseActivity<*>) {
    /**
     * Called with the item followed at that moment, before followStop removes the window.
     */
    interface ClickIntegration {
        fun onCloseClick(tooltipItem: TooltipItem?)
    }

    /** "0" while no vehicle is followed. */
    var vehicleId = "0"
        private set
    var vehicleNumber: String? = null
        private set
    /**
     * Starts as a copy of the list given to setFollowData and grows by one per poll that returns
     * data; only setFollowData and terminate replace it.
     */
    var alTooltipData = ArrayList<TooltipItem>()
        private set
    var tooltipItem: TooltipItem? = null
        private set
    private var clickIntegration: ClickIntegration? = null
    private var binding: LayPopUpWindowBinding? = null
    private var map: MapView? = null
    private var marker: Marker? = null
    private var poll: Disposable? = null
    /**
     * The overlay card is added to and removed from this manager, which comes from the application
     * context rather than the activity's window.
     */
    private val windowManager = activity.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun setClickIntegration(clickIntegration: ClickIntegration?) {
        this.clickIntegration = clickIntegration
    }

    fun setFollowData(tooltipItem: TooltipItem?, alTooltipData: ArrayList<TooltipItem>) {
        // A null item returns at once and leaves any current follow running.
        val item = tooltipItem ?: return
        // Stopping first removes an existing window and poll, so following a second vehicle never
        // stacks two overlays or two intervals.
        followStop()
        this.tooltipItem = item
        // Copied, so later polls never grow the caller's list.
        this.alTooltipData = ArrayList(alTooltipData)
        vehicleId = item.vehicleId.toString()
        vehicleNumber = item.vehicleNumber
        show()
        // The first request fires 5 s after show; until then the card shows the item passed in.
        poll = Observable.interval(5, TimeUnit.SECONDS)
            .flatMap {
                // A failed request becomes an empty Observable, so that tick is skipped and the
                // interval keeps running instead of ending with an error.
                activity.remote.getToolTip("getToolTipData", activity.helper.userId.toInt(), vehicleId, "26", "VTS", "SingleVehicle", false)
                    .subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                response.data?.firstOrNull()?.let {
                    // Responses without data are ignored, and the last shown item stays.
                    this.tooltipItem = it
                    this.alTooltipData.add(it)
                    update()
                }
            }
    }

    fun followStop() {
        // Disposing first stops further ticks; a tick already on its way finds map and binding
        // null, so update changes nothing.
        poll?.dispose()
        poll = null
        // The view is removed only when a window was shown, so followStop can run twice, or before
        // any follow, without error.
        binding?.let { windowManager.removeView(it.root) }
        map?.onDetach()
        map = null
        marker = null
        binding = null
        // tooltipItem and alTooltipData are kept for callers; terminate is what clears them.
        vehicleId = "0"
        vehicleNumber = null
    }

    /** As on the other OSM maps: the tile layer (overlay 0) is swapped for the map provider's tiles. */
    fun setCheckMapType() {
        val map = map ?: return
        map.tileProvider.clearTileCache()
        // Gson returns null for a null or empty string, so missing provider data and any mapId
        // other than 4 both take welratecTileSource.
        val mapId = Gson().fromJson(activity.helper.mapProviderData, MapTypeBean::class.java)?.mapId
        val tileProvider = MapTileProviderBasic(map.context)
        tileProvider.tileSource = if (mapId == 4) MapTileSourceUtil.getHereMapTileSource(map.context) else MapTileSourceUtil.welratecTileSource
        // Only a tile overlay at index 0 is removed, so the marker that update adds is kept, and a
        // map without tiles simply gets one inserted.
        if (map.overlays.firstOrNull() is TilesOverlay) map.overlays.removeAt(0)
        map.overlays.add(0, TilesOverlay(tileProvider, map.context))
        map.invalidate()
    }

    fun terminate() {
        followStop()
        clickIntegration = null
        alTooltipData = ArrayList()
        tooltipItem = null
    }

    private fun show() {
        val context = activity.applicationContext
        // Inflated against a parent so the card keeps its layout width, which the window then takes.
        val b = LayPopUpWindowBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older releases use
        // TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        // FLAG_NOT_FOCUSABLE lets key input and touches outside the card reach the app underneath;
        // the card sits at the top-right corner.
        val params = WindowManager.LayoutParams(
            b.root.layoutParams.width, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.END }
        b.ivClose.setOnClickListener {
            val item = tooltipItem
            clickIntegration?.onCloseClick(item)
            followStop()
        }
        b.viewTouch.setOnClickListener { openVehicle(context) }
        // The map must exist before setCheckMapType, which returns early while map is null.
        map = LayOsmMapViewBinding.inflate(LayoutInflater.from(context), b.mapView, true).mapView.apply {
            minZoomLevel = 3.0
            maxZoomLevel = 18.0
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            controller.setZoom(15.6)
        }
        setCheckMapType()
        windowManager.addView(b.root, params)
        binding = b
        // update runs after binding is set, since it writes the vehicle texts through binding.
        update()
    }

    private fun update() {
        val item = tooltipItem ?: return
        binding?.tvVehicleNo?.text = item.vehicleNumber
        // A null speed or unit is left out, e.g. "40" with "km/h" shows "40 km/h", and "40" with
        // no unit shows "40".
        binding?.tvVehicleSpeed?.text = listOfNotNull(item.speed, item.speedUnit).joinToString(" ")
        val map = map ?: return
        // The marker is created once per window and added above the tile overlay; followStop drops
        // it together with the map.
        val marker = marker ?: Marker(map).also {
            it.isFlat = true
            it.infoWindow = null
            // The anchor is the horizontal centre and bottom edge, so the icon's bottom sits on
            // the vehicle's position.
            it.setAnchor(0.5f, 1f)
            map.overlays.add(it)
            this.marker = it
        }
        // The icon is decoded again on every poll, so a changed type or status shows. The rotation
        // that follows is 360 minus the angle: "90" gives 270, while a reset type or an unreadable
        // angle gives 360.
        marker.icon = BitmapDrawable(map.resources, BitmapFactory.decodeResource(map.resources,
            ImageHelper(map.context).getMapVehicleImage(item.vehicleType, item.vehicleStatus)))
        // osmdroid turns the other way from Google Maps, as on the other OSM vehicle markers.
        marker.rotation = 360 - if (Utility.isNeedAngleReset(item.vehicleType)) 0f else item.angle?.toFloatOrNull() ?: 0f
        marker.position = GeoPoint(item.lat, item.lon)
        // The map recentres on every update to keep the vehicle in view; the zoom level is left
        // unchanged.
        map.controller.setCenter(marker.position)
        map.invalidate()
    }

    private fun openVehicle(context: Context) {
        // A tap before any item, or after terminate, does nothing.
        val item = tooltipItem ?: return
        val model = LiveTrackingModel().apply {
            setVehicleId(item.vehicleId)
            setVehicleNumber(item.vehicleNumber)
            setVehicletype(item.vehicleType)
            setLat(item.lat)
            setLon(item.lon)
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not from an activity.
        context.startActivity(
            Intent(context, SingleVehicleActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("openFromWindow", true).putExtra("openTooltipModel", model)
        )
    }
}
