/*
 * Address-book reference parsed by Gson. The custom getters return an empty string when
 * referenceName or addressBookId is null, and poiTypeId defaults to an empty string.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AlertPOIBean {
    @Expose
    @SerializedName("reference_name")
    var referenceName: String? = null
        get() = if (field == null) "" else field

    @Expose
    @SerializedName("address_book_id")
    var addressBookId: String? = null
        get() = if (field == null) "" else field

    @Expose
    @SerializedName("sub_category_id")
    var poiTypeId = ""
}
