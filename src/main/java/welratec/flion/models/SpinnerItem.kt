/*
 * Holds one choice for a spinner: an id and a label read from the id and name JSON keys, plus an
 * image id and a checked flag. Overloaded constructors build it with one optional extra each.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

class SpinnerItem {

    @SerializedName("id")
    var spinnerId: String = ""

    @SerializedName("name")
    var spinnerText: String = ""

    /**
     * These two carry no SerializedName, so they take their default 0 and false unless code or a
     * key matching the field name sets them.
     */
    var imageId: Int = 0
    var isChecked: Boolean = false

    /**
     * Leaves both strings empty, imageId 0 and isChecked false.
     */
    constructor() {}

    constructor(spinnerId: String, spinnerText: String) {
        this.spinnerId = spinnerId
        this.spinnerText = spinnerText
    }

    constructor(spinnerId: String, spinnerText: String, imageId: Int) {
        this.spinnerId = spinnerId
        this.spinnerText = spinnerText
        this.imageId = imageId
    }

    constructor(spinnerId: String, spinnerText: String, isChecked: Boolean) {
        this.spinnerId = spinnerId
        this.spinnerText = spinnerText
        this.isChecked = isChecked
    }
}
