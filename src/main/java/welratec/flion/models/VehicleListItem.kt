/*
 * Gson fills each row of getVehicleStatusData. The id, number, status, type and IMEI are non-null,
 * with defaults of 0 or empty text, so list code can use them directly. The driver number and all
 * live figures are nullable text. Serializable lets a whole row be stored in a Bundle.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A vehicle row of the status list (getDashboardData for one status). */
class VehicleListItem : Serializable {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_number")
    var vehicleNumber: String = ""

    @SerializedName("vehicle_status")
    var vehiclestatus: String = ""

    @SerializedName("vehicle_type")
    var vehicletype: String = ""

    @SerializedName("imei_no")
    var imeino: String = ""

    @SerializedName("driver_no")
    var driverNo: String? = null

    @SerializedName("speed_unit")
    var speedUnit: String? = null

    @SerializedName("data_received_time")
    var dataReceivedTime: String? = null

    @SerializedName("speed")
    var speed: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("vehicle_image")
    var vehicleImage: String? = null

    @SerializedName("todays_km")
    var todaysKm: String? = null

    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("fuel_consumed")
    var fuelConsumed: String? = null
}
