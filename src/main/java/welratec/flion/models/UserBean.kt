/*
 * Pairs a user name and id from JSON with an isChecked flag that has no annotations.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserBean {
    var isChecked = false

    @SerializedName("username")
    @Expose
    var username: String = ""

    @SerializedName("userid")
    @Expose
    var userid: String = ""
}
