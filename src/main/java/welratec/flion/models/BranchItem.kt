/*
 * Gson-mapped branch id and name, both text, empty when absent.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

class BranchItem {
    @SerializedName("branch_id")
    var branchId: String = ""

    @SerializedName("branch_name")
    var branchName: String = ""
}
