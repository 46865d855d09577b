/*
 * Describes one vehicle as read from JSON: its position, heading angle, type, status, branch and
 * company. Every constructor field has a default.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

class VehicleItem(
    @SerializedName("imei_no")
    val imeiNo: String = "",
    @SerializedName("vehicle_no")
    var vehicleNo: String = "",
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("vehicle_type")
    val vehicleType: String = "",
    @SerializedName("angle")
    val angle: Float = 0f,
    @SerializedName("vehicle_status")
    val vehicleStatus: String = "",
    @SerializedName("vehicle_id")
    val vehicleId: Int = 0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("branch_id")
    var branchId: Int = 0,
    @SerializedName("company_id")
    var companyId: Int = 0
) {
    /**
     * This flag is declared in the body and has no SerializedName, so it stays false unless code
     * sets it.
     */
    var isVehicle = false

    /**
     * Builds an entry that holds only a vehicle number and the isVehicle flag. Every other field
     * keeps its default, so latitude and longitude stay 0.0.
     */
    constructor(vehicleNo: String, isVehicle: Boolean) : this() {
        this.vehicleNo = vehicleNo
        this.isVehicle = isVehicle

    }
}
