/*
 * Gson fills one geofence from getGeoFenceLive; its shape comes from geopoint, a list of GEOPOINT
 * lat/lon pairs, read together with geotype and region.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A geofence: geotype 1, 2 or 3 (circle, square, polygon), region in km, colours as "#rrggbb". */
class GeofenceDataBean {
    @SerializedName("geofence_id")
    var geofenceId: Int = 0

    @SerializedName("geo_name")
    var geoname: String = ""

    @SerializedName("geo_type")
    var geotype: Int = 0

    @SerializedName("region")
    var region: Double = 0.0

    @SerializedName("fill_color")
    var fillColor: String = ""

    @SerializedName("stroke_color")
    var strokeColor: String = ""

    @SerializedName("geo_point")
    var geopoint: ArrayList<GEOPOINT> = arrayListOf()

    /**
     * One lat/lon point of the geopoint list.
     */
    class GEOPOINT {
        @SerializedName("lat")
        var lat: Double = 0.0

        @SerializedName("lon")
        var lon: Double = 0.0
    }
}
