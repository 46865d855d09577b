package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** One immobilize or security command: on/off, when, by whom, its status and where it came from. */
class HistoryBean {
    @SerializedName("command")
    var command: String = ""

    @SerializedName("time")
    var time: String? = null

    @SerializedName("user_name")
    var userName: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("remark")
    var remark: String? = null
}
