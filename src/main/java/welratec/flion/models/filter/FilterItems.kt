/*
 * Holds one filter entry that Gson fills from JSON keys such as company_id and vehicle_data;
 * isCheck, isCompany and isChecked have no @SerializedName and default to true.
 */
package welratec.flion.models.filter

import com.google.gson.annotations.SerializedName
import welratec.flion.models.VehicleData

class FilterItems(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("company_id")
    var companyId: Int = 0,
    @SerializedName("branch_id")
    var branchId: Int = 0,
    var isCheck: Boolean = true,
    var isCompany: Boolean = true,
    @SerializedName("company_name")
    var companyName: String = "",
    @SerializedName("vehicle_data")
    var vehicleData: ArrayList<VehicleData> = arrayListOf(),
    var isChecked: Boolean = true
){
    /**
     * Starts from the all-default primary constructor and sets only company name, id, flag and
     * vehicle list, so name, id and branchId keep defaults.
     */
    constructor(
        comapanyname: String, companyId: Int, company: Boolean, newList: ArrayList<VehicleData>
    ): this() {
        this.companyName = comapanyname
        this.companyId = companyId
        this.isCompany = company
        this.vehicleData = newList
    }
}
