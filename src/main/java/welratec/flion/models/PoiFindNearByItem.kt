/*
 * Pairs a JSON category_name and category_id as a name and id.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

data class PoiFindNearByItem(
    @SerializedName("category_name")
    val poiName: String = "",

    @SerializedName("category_id")
    val poiCategoryId: Int = 0
)
