/*
 * Holds one maintenance mode, with its id and name from JSON, plus an isChecked flag that starts
 * false and has no JSON annotation.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MaintenanceModeItem : Serializable {
    @Expose
    @SerializedName("mode_id")
    var modeId = 0

    @Expose
    @SerializedName("mode_name")
    var modeName: String = ""
    var isChecked = false
}
