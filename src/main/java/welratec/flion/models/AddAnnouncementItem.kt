/*
 * Serializable recipient entry with an id, a name and two flags, isEmail and isContact, which are
 * both true by default. Gson maps all four from snake_case keys.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddAnnouncementItem : Serializable {

    @Expose
    @SerializedName("is_email")
    var isEmail: Boolean = true

    @Expose
    @SerializedName("is_contact")
    var isContact: Boolean = true

    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("name")
    var name: String = ""
}
