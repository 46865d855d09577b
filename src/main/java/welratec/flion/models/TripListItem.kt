/*
 * Holds one day of trip history read by Gson: a millisecond timestamp, a date label, the day's
 * total distance and a list of TripData entries, one for each trip. Both classes are Serializable.
 * TripData can flatten itself into a fixed eight-cell string row.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TripListItem : Serializable {
    @SerializedName("m_date")
    var milliSecond: Long = 0

    @SerializedName("date")
    lateinit var date: String

    @SerializedName("total_travel_distance")
    var totalTravelDistance = 0.0

    /**
     * Reading this or any other lateinit field before Gson sets it, or when the JSON lacks its
     * key, throws UninitializedPropertyAccessException.
     */
    @SerializedName("trip_data")
    lateinit var tripData: ArrayList<TripData>

    class TripData : Serializable {
        // This field has no SerializedName, so Gson matches it by its own name, tripDate.
        lateinit var tripDate: String

        @SerializedName("end_mtime")
        var endMillis: Long = 0

        @SerializedName("start_location")
        lateinit var startLocation: String

        @SerializedName("start_mtime")
        var startMillis: Long = 0

        @SerializedName("alerts")
        lateinit var alerts: String

        @SerializedName("avrage_speed")
        lateinit var avrageSpeed: String

        @SerializedName("idle_time")
        lateinit var idleTime: String

        @SerializedName("end_time")
        lateinit var endTime: String

        @SerializedName("max_speed")
        lateinit var maxSpeed: String

        @SerializedName("travel_distance")
        var travelDistance = 0.0

        @SerializedName("driver_name")
        lateinit var driverName: String

        @SerializedName("start_time")
        lateinit var startTime: String

        @SerializedName("running_time")
        lateinit var runningTime: String

        @SerializedName("travel_duration")
        lateinit var travelDuration: String

        @SerializedName("end_location")
        lateinit var endLocation: String

        // Gson matches this field by its own name, tripNo, because it has no SerializedName.
        var tripNo = 0

        @SerializedName("playback_start_time")
        var playbackStartTime: Long = 0

        @SerializedName("playback_end_time")
        var playbackEndTime: Long = 0

        @SerializedName("driver_number1")
        var driverNumber1 = String()

        @SerializedName("driver_number2")
        var driverNumber2 = String()

        // The cells are always in this order: number, distance, duration, start date-time, start
        // location, end date-time, end location, alerts. Callers read the cells by position. Each
        // date-time cell joins tripDate and the time with one space, so "d" and "t" give "d t".
        // All the lateinit fields read here must be set, or the call throws.
        fun getFormatData(): Array<String?> {
            return arrayOfNulls<String>(8).apply {
                this[0] = tripNo.toString()
                this[1] = travelDistance.toString()
                this[2] = travelDuration
                this[3] = "$tripDate $startTime"
                this[4] = startLocation
                this[5] = "$tripDate $endTime"
                this[6] = endLocation
                this[7] = alerts
            }
        }
    }

    /**
     * Math.round on a Double returns a Long and rounds halves up, so 12.5 gives "13" and 12.49
     * gives "12".
     */
    fun getTotalRoundTravelDistance(): String {
        return Math.round(totalTravelDistance).toString()
    }
}
