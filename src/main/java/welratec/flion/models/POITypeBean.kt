/*
 * Holds one point-of-interest type from JSON along with a selection flag. The no-arg and
 * two-argument constructors start it checked, so objects Gson builds are checked too, while the
 * three-argument constructor takes the flag from its caller.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class POITypeBean {

    @Expose
    @SerializedName("poi_type_id")
    var poiTypeId = 0

    @Expose
    @SerializedName("poi_type")
    var poiType: String = ""

    var isCheck = false

    constructor() {
        this.isCheck = true
    }

    constructor(alertId: Int, typeName: String, isCheck: Boolean) {
        this.poiTypeId = alertId
        this.poiType = typeName
        this.isCheck = isCheck
    }

    constructor(alertId: Int, typeName: String) {
        this.poiTypeId = alertId
        this.poiType = typeName
        this.isCheck = true
    }


    /**
     * Kotlin names this property's accessors isCheck() and setCheck(), so getIsCheck and
     * setIsCheck add the other names without a clash.
     */
    fun getIsCheck(): Boolean {
        return isCheck
    }

    fun setIsCheck(isCheck: Boolean) {
        this.isCheck = isCheck
    }
}
