/*
 * Holds one notification sound, with its numeric id and display name, as read from JSON.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationSoundBean {

    @Expose
    @SerializedName("sound_id")
    var soundId = 0

    @Expose
    @SerializedName("sound_name")
    var soundName = ""
}
