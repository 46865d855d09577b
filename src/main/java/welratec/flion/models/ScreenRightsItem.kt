/*
 * Holds one screen's access flags read from JSON, keyed by screen id, as view, modify and
 * add/delete booleans.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ScreenRightsItem : Serializable {

    @Expose
    @SerializedName("screen_id")
    var screenId: Int = 0

    @Expose
    @SerializedName("is_view")
    var isView: Boolean = true

    @Expose
    @SerializedName("is_modify")
    var isModify: Boolean = true

    /**
     * Unlike view and modify, add/delete starts false when nothing sets it.
     */
    @Expose
    @SerializedName("is_add_delete")
    var isAddDelete: Boolean = false
}
