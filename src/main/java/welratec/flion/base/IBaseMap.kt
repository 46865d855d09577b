/*
 * The Any returned by addMarker and addPolyLine is the type that changeMarkerPosition,
 * isVisibleMarker, removeMarker, removePolyline and isVisiblePolyline take back, so callers keep
 * these handles to move, hide or remove what they drew. Camera and padding calls need no handle.
 */
package welratec.flion.base

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng

/** The map operations both providers (Google, osmdroid) offer; markers and lines are returned as Any. */
interface IBaseMap {
    /**
     * Callers that omit the argument get false.
     */
    fun initializeMap(isMarkerClick: Boolean = false)
    fun addMarker(latLng: LatLng, @DrawableRes imageId: Int, anchorX: Float, anchorY: Float, angle: Float): Any
    fun addMarker(title: String, latLng: LatLng, @DrawableRes imageId: Int, anchorX: Float, anchorY: Float, angle: Float): Any
    /**
     * Only this Bitmap overload gives angle a default, of 0f; the drawable overloads need it
     * passed.
     */
    fun addMarker(latLng: LatLng, image: Bitmap, anchorX: Float, anchorY: Float, angle: Float = 0f): Any
    fun changeMarkerPosition(marker: Any, position: LatLng, imageId: Int, angle: Float)
    fun changeMarkerPosition(marker: Any, position: LatLng, bitmap: Bitmap, angle: Float)
    fun isVisibleMarker(marker: Any, isVisible: Boolean)
    /**
     * The handle may be null, so callers can pass a marker field that was never set.
     */
    fun removeMarker(marker: Any?)
    fun clearMap()
    fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun boundCamera(padding: Int, data: ArrayList<LatLng>, animateCamera: Boolean)
    fun addPolyLine(color: Int, lineWidth: Int, data: ArrayList<LatLng>): Any
    fun addPolyLine(prevLatLag: LatLng, nextLatLag: LatLng, color: Int, lineWidth: Int): Any
    /**
     * Nullable for the same reason as removeMarker.
     */
    fun removePolyline(polyline: Any?)
    fun isVisiblePolyline(polyline: Any?, isVisible: Boolean)
    fun moveCameraWithZoom(lat: Double, lon: Double)
    fun moveCameraWithZoom(latLng: LatLng)
    fun moveCameraWithObject(latLng: LatLng)
    fun animateCameraWithObject(latLng: LatLng)
    /**
     * If no zoom is given, 15.6 is used.
     */
    fun animateCameraWithZoom(latLng: LatLng, zoom: Double = 15.6)
}
