/*
 * Gson reads a Directions answer into these types. routes holds Route entries, each with its legs'
 * distance and duration text and an overview_polyline string, and errorMessage carries the error
 * text. routes is null when its key is missing, while nested fields default to empty values.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** The parts of a Google Directions answer the route drawing reads. */
class WayPointItem {
    @SerializedName("routes")
    val routes: List<Route>? = null

    @SerializedName("error_message")
    val errorMessage: String? = null

    class Route {
        @SerializedName("legs")
        val legs: List<Leg> = emptyList()

        @SerializedName("overview_polyline")
        val overviewPolyline: Polyline = Polyline()
    }

    class Leg {
        @SerializedName("distance")
        val distance: TextValue = TextValue()

        @SerializedName("duration")
        val duration: TextValue = TextValue()
    }

    class TextValue {
        @SerializedName("text")
        val text: String = ""
    }

    class Polyline {
        @SerializedName("points")
        val points: String = ""
    }
}
