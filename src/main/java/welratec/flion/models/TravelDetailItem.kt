/*
 * Gson fills each row of getTravelDetailSummary. Only vehicleType is non-null, with empty text as
 * its default. Every other value is nullable text shown without conversion, so it needs a null
 * check before display.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A travel-detail row: one vehicle on one day. */
class TravelDetailItem {
    @SerializedName("date")
    var date: String? = null

    @SerializedName("vehicle_type")
    var vehicleType: String = ""

    @SerializedName("company")
    var company: String? = null

    @SerializedName("running_distance")
    var runningdistance: String? = null

    @SerializedName("running_time")
    var runningtime: String? = null

    /**
     * Spelled ideltime, but mapped to the idle_time key.
     */
    @SerializedName("idle_time")
    var ideltime: String? = null

    @SerializedName("stop_time")
    var stoptime: String? = null

    @SerializedName("inactive_time")
    var inactivetime: String? = null

    @SerializedName("avg_speed")
    var avgspeed: String? = null

    @SerializedName("max_speed")
    var maxspeed: String? = null

    @SerializedName("alert")
    var alert: String? = null
}
