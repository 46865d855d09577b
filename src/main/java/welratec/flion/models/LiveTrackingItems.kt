package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** The live-tracking payload: the vehicles and their counts per status (keys ALL, RUNNING, IDLE, STOP, INACTIVE, NODATA). */
class LiveTrackingItems {
    @SerializedName("vehicle_list")
    val vehicleList: ArrayList<LiveTrackingModel> = arrayListOf()

    @SerializedName("vehicle_count")
    private val vehicleCount: Map<String, String>? = null

    /** Counts in the order of R.array.vehicle_status. */
    val vehicleCountByStatus: List<String>
        get() = STATUS.map { getVehicleCountByStatus(it) }

    fun getVehicleCountByStatus(status: String): String = vehicleCount?.get(status) ?: "0"

    companion object {
        private val STATUS = listOf("ALL", "RUNNING", "IDLE", "STOP", "INACTIVE", "NODATA")
    }
}
