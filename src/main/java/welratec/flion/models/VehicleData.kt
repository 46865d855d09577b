/*
 * Holds a vehicle id and number from JSON as public Java fields, plus isVehicle and a status that
 * defaults to NODATA.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

class VehicleData(
    @SerializedName("vehicle_id")
    @JvmField
    var vehicleId: Int = 0,

    @SerializedName("vehicle_no")
    @JvmField
    var vehicleNo: String = "",

    var isVehicle: Boolean = true,
    var status: String = "NODATA"
)
