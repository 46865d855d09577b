/*
 * Carries a project id and name read from the PROJECTID and PROJECTNAME JSON keys, both kept as
 * strings.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProjectFilterItem {

    @Expose
    @SerializedName("PROJECTID")
    var projectId: String = "26"

    @Expose
    @SerializedName("PROJECTNAME")
    var projectName: String = ""
}
