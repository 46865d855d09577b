package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** An alert of the alert history; category is the alert category id ("1".."32") that picks the icon. */
class AlertItem {
    @SerializedName("vehicle_no")
    var vehicleno: String = ""

    @SerializedName("alert_date")
    var alertdate: String? = null

    @SerializedName("alert")
    var alert: String? = null

    @SerializedName("location")
    var location: String = ""

    @SerializedName("category")
    var category: String? = null
}
