/*
 * A Gson model of an alert type with a local checked flag. Gson can use the no-argument
 * constructor, and the second constructor builds items in code.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

class AlertTypeBean {
    @SerializedName("alert_type_id")
    var alertId: Int = 0

    @SerializedName("alert_type")
    var typeName: String? = null

    /** Items parsed by Gson start checked, like POITypeBean. */
    var isCheck = true

    constructor()

    /**
     * isCheck defaults to true here, the same as the field.
     */
    constructor(alertId: Int, typeName: String, isCheck: Boolean = true) {
        this.alertId = alertId
        this.typeName = typeName
        this.isCheck = isCheck
    }
}
