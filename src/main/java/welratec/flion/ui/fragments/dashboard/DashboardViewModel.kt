/*
 * Fetches a user's dashboard items from the remote service on the view model's coroutine scope and
 * publishes the outcome to mDashboardData as a Success or Error result. Observers read that
 * LiveData, and each call to getDashboardData replaces its value.
 */
package welratec.flion.ui.fragments.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import welratec.flion.base.Result
import welratec.flion.models.DashboardItem
import welratec.flion.remote.VtsService

class DashboardViewModel : ViewModel() {

    var mDashboardData: MutableLiveData<Result<ArrayList<DashboardItem>?>> =
        MutableLiveData()

    fun getDashboardData(remote: VtsService, userId: Int) {

        viewModelScope.launch {
            try {
                val response = remote.getDashboardData("getDashboardData", userId.toString())
                if (response.isSuccess) {
                    // Only a non-null, non-empty list counts as success. An empty or null list
                    // becomes an Error carrying the server's message, just like a failed response.
                    response.data?.let { item ->
                        if (item.size > 0) {
                            mDashboardData.value = Result.Success(response.data)
                        } else
                            mDashboardData.value = Result.Error(IllegalStateException(response.message))
                    } ?: run {
                        mDashboardData.value = Result.Error(IllegalStateException(response.message))
                    }
                } else {
                    mDashboardData.value = Result.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception thrown by the remote call is published as the Error itself.
                mDashboardData.value = Result.Error(e)
            }
        }
    }

}
