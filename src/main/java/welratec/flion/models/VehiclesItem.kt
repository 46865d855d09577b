/*
 * A Serializable vehicle id and name, compared by value, read from the vehicle_id and vehicle_name
 * keys.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VehiclesItem(
    @SerializedName("vehicle_id")
    val vehicleId: Int = 0,
    @SerializedName("vehicle_name")
    val vehicleName: String = ""
) : Serializable
