package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** An announcement sent to this user; read is set locally once the server has marked it read. */
class AnnouncementItem {
    @SerializedName("announcement_id")
    var announcementId: Int = 0

    @SerializedName("message")
    var message: String = ""

    @SerializedName("millis")
    var millis: Long = 0

    @SerializedName("is_read")
    var read: Boolean = false

    val isRead: Boolean
        get() = read

    var isExpand = false
}
