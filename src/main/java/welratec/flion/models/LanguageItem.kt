/*
 * Gson fills one language's numeric id and name from getLanguages.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

class LanguageItem {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("language_name")
    var languageName: String = ""
}
