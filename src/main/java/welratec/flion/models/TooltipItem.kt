/*
 * Gson fills one vehicle's live state from the getToolTip answer. position is built from lat and
 * lon, and the six port fields feed allPortCheck. The class is Serializable together with its
 * nested LastLocation and DriverInfo, so an instance can be stored in a Bundle, and clone makes a
 * shallow copy.
 */
package welratec.flion.models

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Live data of one vehicle (getToolTipData): position, state, port states, trip counters and sensors. */
class TooltipItem : Serializable, Cloneable {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_number")
    var vehicleNumber: String? = null

    @SerializedName("vehicle_type")
    var vehicleType: String? = null

    @SerializedName("vehicle_status")
    var vehicleStatus: String? = null

    @SerializedName("imei_no")
    var imeiNo: String? = null

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lon")
    var lon: Double = 0.0

    /**
     * Arrives as text and defaults to "0", so it must be parsed to a number before use.
     */
    @SerializedName("angle")
    var angle: String? = "0"

    @SerializedName("speed")
    var speed: String? = null

    @SerializedName("speed_unit")
    var speedUnit: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("data_received_time")
    var dataReceivedTime: String? = null

    /**
     * Numeric receive time, 0 when the key is absent, kept next to the text form in
     * dataReceivedTime.
     */
    @SerializedName("data_received_millis")
    var dataReceivedMillis: Long = 0

    /** The previous position, sent on the first call so a running vehicle can be animated from it. */
    @SerializedName("last_location")
    var lastLocation: LastLocation? = null

    @SerializedName("licence_expired")
    var licenceExpired: String? = null

    /**
     * Private and read through isEmailConfigured, so Kotlin callers see a function rather than a
     * property; smsConfigured works the same way.
     */
    @SerializedName("is_email_configured")
    private var emailConfigured = false

    @SerializedName("is_sms_configured")
    private var smsConfigured = false

    @SerializedName("driver_info")
    var driverInfo: List<DriverInfo>? = null

    @SerializedName("odometer")
    var odometer: String? = null

    @SerializedName("is_work_hour")
    var isWorkHour = false

    @SerializedName("work_hour")
    var workHour: String? = null

    @SerializedName("fuel")
    var fuel: String? = null

    @SerializedName("fuel_unit")
    var fuelunit: String? = null

    @SerializedName("alert")
    var alert: String? = null

    @SerializedName("nearest_poi")
    var nearestPoi: String? = null

    @SerializedName("stop_duration")
    var stopDuration: String? = null

    @SerializedName("last_park_duration")
    var lastParkDuration: String? = null

    @SerializedName("travel_duration")
    var travelDuration: String? = null

    @SerializedName("last_running_duration")
    var lastRunningDuration: String? = null

    @SerializedName("travel_distance")
    var travelDistance: String? = null

    @SerializedName("last_running_distance")
    var lastRunningDistance: String? = null

    @SerializedName("oil_pressure")
    var oilPressure: String? = null

    @SerializedName("rpm")
    var rpm: String? = null

    @SerializedName("sensor_data")
    var sensorData: SensorDataModel? = null

    /** Port states: "On", "Off", or null when the port is not attached. */
    @SerializedName("ac_port")
    var acPort: String? = null

    @SerializedName("ignition_port")
    var ignitionPort: String? = null

    @SerializedName("door_port")
    var doorPort: String? = null

    @SerializedName("power_port")
    var powerPort: String? = null

    @SerializedName("fuel_port")
    var fuelPort: String? = null

    @SerializedName("gps_port")
    var gpsPort: String? = null

    /**
     * Builds a new LatLng from the current lat and lon on each read, so later changes to them show
     * up.
     */
    val position: LatLng
        get() = LatLng(lat, lon)

    /** View.VISIBLE when any port is attached, else View.GONE. */
    val allPortCheck: Int
        get() = if (listOf(acPort, ignitionPort, doorPort, powerPort, fuelPort, gpsPort).any { it != null })
            /**
             * For example, ignitionPort "On" with the other five null gives View.VISIBLE, and all
             * six null gives View.GONE.
             */
            View.VISIBLE else View.GONE

    fun isEmailConfigured() = emailConfigured

    fun isSmsConfigured() = smsConfigured

    /**
     * Object.clone copies fields shallowly, so the copy shares lastLocation, driverInfo and
     * sensorData with the original, and changing a nested object changes both.
     */
    public override fun clone(): TooltipItem = super.clone() as TooltipItem

    /**
     * Must stay Serializable because it is a field of the Serializable TooltipItem; serializing
     * the parent would fail otherwise.
     */
    class LastLocation : Serializable {
        @SerializedName("lat")
        var lat: Double = 0.0

        @SerializedName("lon")
        var lon: Double = 0.0

        /**
         * Time of the previous position in millis, 0 when absent.
         */
        @SerializedName("time_millis")
        var timeMillis: Long = 0
    }

    /**
     * Serializable for the same reason as LastLocation; driverInfo holds one entry per driver.
     */
    class DriverInfo : Serializable {
        @SerializedName("driver_name")
        var driverName: String? = null

        @SerializedName("driver_no")
        var driverNo: String? = null

        @SerializedName("driver_no2")
        var driverNo2: String? = null
    }
}
