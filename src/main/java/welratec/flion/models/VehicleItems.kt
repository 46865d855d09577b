/*
 * A vehicle entry whose id and number are read from JSON as strings, plus an unannotated isChecked
 * flag that starts false.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VehicleItems {
    var isChecked = false

    @SerializedName("vehicle_id")
    @Expose
    var vehicleId:String=""

    @SerializedName("vehicle_no")
    @Expose
    var vehicleNo:String=""

}
