/*
 * Shows maintenance records in a sortable, searchable table and opens a detail screen for adding,
 * recovering or editing them. populateUI builds the adapter, wires row clicks, column-title
 * sorting and a vehicle-name filter, then loads data with vehicle id "0". The filter dialog
 * replaces that id string and reloads, and an OK result from the detail screen reloads with the
 * last ids. Before leaving for the detail screen the current search text is saved so it can be
 * re-applied once fresh rows arrive. searchView is assigned only in onCreateOptionsMenu, so the
 * menu must exist before row clicks or menu actions run.
 */
package welratec.flion.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.welratec.report.overview.adapter.BaseTableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.MaintenanceDetailAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.FragmentMasterReportMainBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.MaintenanceDetailItem
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.MaintenanceDetailActivity
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialog

class MaintenanceOverview :
    BaseFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    FilterDialog.FilterClickIntegration {
    /**
     * Sent with every load; changed only by onFilterApply, so a reload after the detail screen
     * keeps the chosen vehicle filter.
     */
    private var vehicleIdMaintenance = "0"
    private var filterDialog: FilterDialog? = null
    /**
     * Shared by the add, recovery and row-edit launches, so onActivityResult reloads after any of
     * them.
     */
    private val REQUEST_ADD_MAINTENANCE = 3003
    /**
     * Captured just before opening the detail screen and re-applied after the next successful
     * load.
     */
    private var searchString = ""
    private lateinit var adapter: MaintenanceDetailAdapter
    private lateinit var searchView: MySearchViewTable
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.maintanance))
        setHasOptionsMenu(true)
        binding.tvDateFilterTitle.visibility = View.GONE
        binding.btnDateFilter.visibility = View.GONE
        filterDialog = FilterDialog(requireActivity(), this)

        binding.fixTableLayout.apply {
            adapter = MaintenanceDetailAdapter(
                this,
                MaintenanceDetailItem.getTitleItems(requireActivity()),
                arrayListOf(),
                getString(R.string.vehicle)
            )
        }

        // Typed search text is matched against each item's vehicle field only.
        adapter.setFilterConsumer(BaseTableAdapter.FilterConsumer<MaintenanceDetailItem> { item ->
            item.vehicle
        })

        // The tapped item and its maintenance flag go to the detail screen as extras for editing.
        adapter.setOnItemClick { position, data ->
            //Open add/edit screen...
            searchString = searchView.query.toString()
            startActivityForResult(Intent(requireContext(), MaintenanceDetailActivity::class.java).putExtra(
                Constants.IS_VEHICLE_IN_MAINTENANCE,data.isVehicleInMaintenance)
                .putExtra(Constants.MAINTENANCE_DETAIL, data),REQUEST_ADD_MAINTENANCE)
            Utility.hideKeyboard(activity, binding.root)
            searchView.clearFocus()
        }

        // position is the clicked column index. For example, 2 orders by branch ignoring case, 3
        // puts false before true, and 5 to 7 compare millisecond values numerically. Any other
        // index returns 0, so every pair compares as equal.
        fun sort(position: Int) {
            adapter.sort(position, Comparator<MaintenanceDetailItem> { item1, item2 ->
                when (position) {
                    0 -> item1.vehicle.compareTo(item2.vehicle, true)
                    1 -> item1.company.compareTo(item2.company, true)
                    2 -> item1.branch.compareTo(item2.branch, true)
                    3 -> item1.isVehicleInMaintenance.compareTo(item2.isVehicleInMaintenance)
                    4 -> item1.maintenanceType.compareTo(item2.maintenanceType)
                    5 -> item1.maintenanceDateMillies.compareTo(item2.maintenanceDateMillies)
                    6 -> item1.estimateRecoveryMillies.compareTo(item2.estimateRecoveryMillies)
                    7 -> item1.recoveryDateMillies.compareTo(item2.recoveryDateMillies)
                    8 -> item1.timeTaken.compareTo(item2.timeTaken, true)
                    9 -> item1.remark.compareTo(item2.remark, true)
                    else -> 0
                }
            })
        }

        adapter.setOnTitleClick { position, _, _ ->
            sort(position)
        }

        getMaintenanceData(vehicleIdMaintenance)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter_and_maintenance, menu)
        // Giving the search view the adapter lets typed queries filter the table directly.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchViewTable
        searchView.adapter = adapter
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                Utility.hideKeyboard(activity, binding.root)
                filterDialog?.show()
            }
            // A new record is opened with the maintenance flag false and no item extra.
            R.id.menu_maintenance_add -> {
                searchString = searchView.query.toString()
                startActivityForResult(Intent(requireContext(),MaintenanceDetailActivity::class.java)
                    .putExtra(Constants.IS_VEHICLE_IN_MAINTENANCE,false),REQUEST_ADD_MAINTENANCE)
            }
            // Same screen as add, but with the flag true and no item extra.
            R.id.menu_recovery -> {
                searchString = searchView.query.toString()
                startActivityForResult(Intent(requireContext(),MaintenanceDetailActivity::class.java)
                    .putExtra(Constants.IS_VEHICLE_IN_MAINTENANCE,true),REQUEST_ADD_MAINTENANCE)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed detail screen leaves the current rows untouched.
        if(requestCode == REQUEST_ADD_MAINTENANCE && resultCode == Activity.RESULT_OK){
            getMaintenanceData(vehicleIdMaintenance)
        }
    }

    /**
     * Company and branch ids are ignored; only the vehicle ids are kept and queried.
     */
    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        vehicleIdMaintenance = vehicleIds
        getMaintenanceData(vehicleIds)
    }
    @SuppressLint("CheckResult")
    private fun getMaintenanceData(vehicleIds:String) {
        if (isInternetAvailable()){
            showLoading()
            // Rows are cleared before the request, so a response without data leaves the table
            // empty.
            adapter.clear()
            remote.getMaintenanceData(
                BaseParameter.getJsonProperty(
                    "user_id" to helper.userId,
                    "language_code" to helper.appLanguage,
                    "vehicle_id" to vehicleIds,
                    "project_id" to helper.projectId
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<MaintenanceDetailItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<MaintenanceDetailItem>>) {
                       response.data?.let {
                            adapter.addData(it)
                            // A non-empty saved query filters the new rows again, so the user sees
                            // the same search results as before leaving.
                            if(!searchString.equals("",true)){
                                adapter.filter.filter(searchString)
                            }
                        }
                    }
                })
        }else{
            // With no connection no request is made and the existing rows stay.
            openSettingDialog()
        }
    }
}
