/*
 * Gson fills one stop row from getStopPageDetailSummary. Every value is text, dates and times come
 * in separate fields, and lat and lon must be parsed before they can be used as coordinates.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** One stop of a vehicle; stopno is "Start", "End", "Continue" or the stop number. */
class StopReportDetailItem {
    @SerializedName("arrival_date")
    var arrivaldate: String? = null

    @SerializedName("arrival_time")
    var arrivaltime: String? = null

    @SerializedName("departure_date")
    var departuredate: String? = null

    @SerializedName("departure_time")
    var departuretime: String? = null

    @SerializedName("parking")
    var parking: String? = null

    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("distance")
    var distance: String? = null

    @SerializedName("no_of_alert")
    var noofalert: String? = null

    @SerializedName("location")
    var location: String? = null

    /**
     * Non-null, and empty text when the key is missing.
     */
    @SerializedName("stop_no")
    var stopno: String = ""

    /**
     * Text, empty when missing, so parsing needs an empty check first.
     */
    @SerializedName("lat")
    var lat: String = ""

    @SerializedName("lon")
    var lon: String = ""
}
