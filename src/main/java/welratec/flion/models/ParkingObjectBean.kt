/*
 * Turns a parked-object JSON record into a map marker. Gson fills the annotated fields from the
 * keys named in each SerializedName. The MarkerItem overrides then read those fields back:
 * coordinates become a LatLng, the float heading becomes a whole number, and null status or type
 * become empty strings.
 */
package welratec.flion.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import welratec.flion.extra.Constants
import welratec.flion.widget.basemap.inter.MarkerItem

class ParkingObjectBean : MarkerItem {
    @SerializedName("object_id")
    @Expose
    var objectId: Int = 0

    @SerializedName("lat")
    @Expose
    var lat: Double = 0.toDouble()

    @SerializedName("lon")
    @Expose
    var lon: Double = 0.toDouble()

    /**
     * Private, so callers read the heading through angle and write it through setAngle.
     */
    @SerializedName("angle")
    @Expose
    private var rawAngle: Float = 0.toFloat()

    @SerializedName("object_status")
    @Expose
    var objectStatus: String? = null

    @SerializedName("is_parking")
    @Expose
    var isParkingOnOff: Boolean = false

    @SerializedName("object_type")
    @Expose
    var objectType: String? = null

    @SerializedName("imei_no")
    @Expose
    var imeiNo: String? = null

    @SerializedName("location")
    @Expose
    var location: String = ""

    @SerializedName("object_number")
    @Expose
    var objectNumber: String = ""

    override val type: Int
        get() = Constants.TYPE_VEHICLE

    override fun getPosition(): LatLng = LatLng(lat, lon)

    override val vehicleId: Int
        get() = objectId

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    /**
     * toInt drops the fraction toward zero, so 45.9 gives 45 and -10.7 gives -10.
     */
    override val angle: Int
        get() = rawAngle.toInt()

    /**
     * A null objectStatus comes out as an empty string, so marker code never sees null here.
     */
    override val vehicleStatus: String
        get() = objectStatus ?: ""

    override val vehicleType: String
        get() = objectType ?: ""

    override val vehicleNumber: String
        get() = objectNumber

    override val markerType: String
        get() = "0"

    override val poiImageId: String
        get() = ""

    fun setAngle(angle: Float) {
        rawAngle = angle
    }
}
