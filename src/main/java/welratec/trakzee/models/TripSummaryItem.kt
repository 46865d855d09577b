/*
 * Holds one per-vehicle trip summary as filled by Gson, which matches each property to the JSON
 * key in its @SerializedName. Vehicle id, number, type and speed unit default to empty strings.
 * The driver and every figure are nullable strings, so numbers stay as unparsed text.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

/** A trip-summary row per vehicle; spedUnit is the speed unit, e.g. "km/h". */
class TripSummaryItem {
    @SerializedName("vehicle_id")
    var vehicleId: String = ""

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("vehicle_type")
    var vehicleType: String = ""

    @SerializedName("speed_unit")
    var spedUnit: String = ""

    @SerializedName("driver_name")
    var driverName: String? = null

    @SerializedName("distance")
    var distance: String? = null

    @SerializedName("running_time")
    var runningTime: String? = null

    @SerializedName("total_trips")
    var totalTrips: String? = null

    @SerializedName("over_speed")
    var overSpeed: String? = null

    @SerializedName("alerts")
    var alerts: String? = null

    @SerializedName("avg")
    var avg: String? = null

    @SerializedName("max")
    var max: String? = null
}
