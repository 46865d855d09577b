/*
 * Holds one patrol point read from JSON, with its place, category and address-book ids, and
 * exposes its coordinates as a map position.
 */
package welratec.flion.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PlayPatrolPoiItem : Serializable {
    @SerializedName("point_no")
    val pointNo: Int = 0

    @SerializedName("lat")
    val lat: Double = 0.toDouble()

    @SerializedName("lng")
    val lng: Double = 0.toDouble()

    @SerializedName("place_name")
    val placeName: String = ""

    @SerializedName("tolerance")
    val tolerance: Int = 0

    @SerializedName("sub_id")
    val subId: Int = 0

    @SerializedName("category_id")
    val categoryId: Int = 0

    @SerializedName("category_name")
    val categoryName: String = ""

    @SerializedName("address_book_id")
    val addressBookId: Int = 0

    /**
     * Built anew on each read from lat and lng, so it always follows the values parsing left in
     * those fields.
     */
    val position: LatLng
        get() = LatLng(lat, lng)
}
