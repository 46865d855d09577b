/*
 * Holds one device sensor snapshot read from JSON: satellite and signal data, power, cell tower
 * details, precision values, door, movement and seat-belt inputs, and device modes. Gson maps each
 * key named in a SerializedName onto a read-only field.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SensorDataModel : Serializable {
    /**
     * Every reading, numeric ones included, is a nullable String. A missing key stays null, so
     * callers must null-check and parse before doing arithmetic.
     */
    @SerializedName("satellite")
    val satellite: String? = null

    @SerializedName("angle")
    val angle: String? = null

    @SerializedName("altitude")
    val altitude: String? = null

    @SerializedName("external_power")
    val externalPower: String? = null

    /**
     * The JSON key battery_voltage lands in a field named for the internal battery.
     */
    @SerializedName("battery_voltage")
    val internalBatteryVoltage: String? = null

    @SerializedName("gsm")
    val gsm: String? = null

    @SerializedName("cell_provider")
    val cellProvider: String? = null

    @SerializedName("cell_provider_port")
    val cellProviderPort: String? = null

    @SerializedName("area_code")
    val areaCode: String? = null

    @SerializedName("cell_id")
    val cellId: String? = null

    @SerializedName("pdop")
    val pdop: String? = null

    @SerializedName("hdop")
    val hdop: String? = null

    /**
     * The door inputs arrive as four separate keys, door1 to door4, not as a list.
     */
    @SerializedName("door1")
    val door1: String? = null

    @SerializedName("door2")
    val door2: String? = null

    @SerializedName("door3")
    val door3: String? = null

    @SerializedName("door4")
    val door4: String? = null

    @SerializedName("movement")
    val movement: String? = null

    @SerializedName("seat_belt")
    val seatBelt: String? = null

    @SerializedName("battery_status")
    val batteryStatus: String? = null

    @SerializedName("network_mode")
    val networkMode: String? = null

    @SerializedName("sleep_mode")
    val sleepMode: String? = null

    @SerializedName("humidity")
    val humidity: String? = null
}
