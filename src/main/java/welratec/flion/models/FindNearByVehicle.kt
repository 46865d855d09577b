/*
 * Gson fills the vehicle fields from getFindNearByVehicle, and the map reads it through
 * MarkerItem. getPosition builds a new LatLng from lat and lon on each call. type and markerType
 * both come from Constants.TYPE_VEHICLE, which tells it apart from FindNearByAddress, and
 * poiImageId is empty because no POI image applies.
 */
package welratec.flion.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import welratec.flion.extra.Constants
import welratec.flion.widget.basemap.inter.MarkerItem

/** A vehicle inside the find-nearby radius, drawn as a vehicle marker. */
class FindNearByVehicle : MarkerItem {
    @SerializedName("vehicle_id")
    override var vehicleId: Int = 0

    @SerializedName("vehicle_number")
    override var vehicleNumber: String = ""

    @SerializedName("vehicle_type")
    override var vehicleType: String = ""

    @SerializedName("vehicle_status")
    override var vehicleStatus: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lon")
    var lon: Double = 0.0

    @SerializedName("angle")
    override var angle: Int = 0

    override val type: Int
        get() = Constants.TYPE_VEHICLE

    override val markerType: String
        get() = Constants.TYPE_VEHICLE.toString()

    override val poiImageId: String
        get() = ""

    override fun getPosition() = LatLng(lat, lon)

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null
}
