package welratec.flion.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import welratec.flion.widget.basemap.inter.MarkerItem

/** An address or POI inside the find-nearby radius, drawn with the image of its POI category. */
class FindNearByAddress : MarkerItem {
    @SerializedName("id")
    override var vehicleId: Int = 0

    /** The name, used as the marker label. */
    @SerializedName("name")
    override var vehicleNumber: String = ""

    @SerializedName("category_id")
    override var poiImageId: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lon")
    var lon: Double = 0.0

    override val angle: Int
        get() = 0

    /** Any value but Constants.TYPE_VEHICLE marks a non-vehicle item. */
    override val type: Int
        get() = TYPE_ADDRESS

    override val vehicleType: String
        get() = ""

    override val vehicleStatus: String
        get() = ""

    override val markerType: String
        get() = TYPE_ADDRESS.toString()

    override fun getPosition() = LatLng(lat, lon)

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    companion object {
        const val TYPE_ADDRESS = -1
    }
}
