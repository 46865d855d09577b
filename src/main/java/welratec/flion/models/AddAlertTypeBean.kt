/*
 * Gson target that pairs an integer alarm category id, defaulting to 0, with a nullable
 * connected-entity string.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

class AddAlertTypeBean {
    @SerializedName("alarm_category_id")
    var alarmCategoryId: Int = 0

    @SerializedName("connected_entity")
    var connectedEntity: String? = null
}
