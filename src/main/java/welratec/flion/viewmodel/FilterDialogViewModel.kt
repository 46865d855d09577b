/*
 * Fetches company, branch and vehicle choices for a filter dialog and caches them in the
 * application-wide htFilter map. Each method launches its own coroutine in viewModelScope, so the
 * work is cancelled when the view model is cleared. Each request sends the stored user and project
 * ids, plus the company or branch ids that narrow the query. A method returns nothing and posts no
 * LiveData, so callers read the filled htFilter entry once the call has finished. Any thrown
 * exception is printed and leaves the earlier cache entry unchanged.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import welratec.flion.base.BaseViewModel
import welratec.flion.extra.Constants
import welratec.flion.extra.VTSApplication
import welratec.flion.models.VehicleItem
import welratec.flion.models.filter.FilterItems

class FilterDialogViewModel : BaseViewModel() {

    fun getCompanyData() {
        viewModelScope.launch {
            try {
                val param = getJsonProperty(
                    "user_id" to preference.userId,
                    "project_id" to preference.projectId
                )
                val response = remote.getUserCompanyForFilter(param)
                if (response.isSuccess()) {
                    val data = response.data
                    // A successful response overwrites any earlier company entry under its
                    // filter-type key.
                    VTSApplication.instance.htFilter[Constants.TYPE_FILTER_COMPANY] = data
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * When no company is passed, the string "0" is sent as company_id.
     */
    fun getBranchData(companyId: String = "0") {
        viewModelScope.launch {
            try {
                val param = getJsonProperty(
                    "user_id" to preference.userId,
                    "project_id" to preference.projectId,
                    "company_id" to companyId
                )
                val response = remote.getUserBranchForFilter(param)
                if (response.isSuccess()) {
                    val data = response.data
                    // A successful but empty (null) response leaves any earlier branch entry in
                    // place.
                    if (data != null) {
                        VTSApplication.instance.htFilter[Constants.TYPE_FILTER_BRANCH] = data
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both ids default to the string "0" when not passed.
     */
    fun getVehicleData(branchId: String = "0", companyId: String = "0") {
        viewModelScope.launch {
            try {
                val param = getJsonProperty(
                    "user_id" to preference.userId,
                    "company_id" to companyId,
                    "project_id" to preference.projectId,
                    "branch_id" to branchId
                )
                val response = remote.getUserVehicleForFilter(param)
                if (response.isSuccess()) {
                    // A null or non-list payload makes this cast throw; the catch below prints it
                    // and nothing is stored.
                    val data = response.data as ArrayList<VehicleItem>
                    val filterItems = ArrayList<FilterItems>()
                    // Each vehicle becomes one FilterItems with number, vehicle id, company id and
                    // branch id, in response order; an empty list stores an empty list.
                    data.forEach {
                        filterItems.add(
                            FilterItems(
                                it.vehicleNo, it.vehicleId,
                                it.companyId, it.branchId
                            )
                        )
                    }
                    VTSApplication.instance.htFilter[Constants.TYPE_FILTER_VEHICLE] = filterItems
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
