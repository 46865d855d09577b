/*
 * Shows a sortable, searchable table of alerts and lets the user open one for editing or create a
 * new one. The list is reloaded when the editor returns success. Setup in populateUI builds the
 * adapter and filter dialog and starts the first list load. The menu wires its search view to that
 * same adapter and shows the add item only for one screen right. Alert type options for the filter
 * dialog are fetched after a list load completes, and only while the dialog still holds no items.
 */
package welratec.flion.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import welratec.flion.R
import welratec.flion.adapter.AddAlertOverViewAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseView
import welratec.flion.databinding.FragmentMasterReportMainBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.AddAlertOverViewItem
import welratec.flion.models.AlertTypeBean
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.AddAlertActivity
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialogAddAlert

class AddAlertOverViewFragment :
    BaseFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    FilterDialogAddAlert.FilterClickIntegration {
    private lateinit var adapter: AddAlertOverViewAdapter
    private lateinit var filterDialog: FilterDialogAddAlert
    /**
     * Assigned only in onCreateOptionsMenu, so the menu must be created before an item click or
     * the add item reads its query.
     */
    private lateinit var searchView: MySearchViewTable
    /**
     * Sent unchanged in every list request and replaced only by onFilterApply, like the two fields
     * below.
     */
    private var sCompanyIds: String = "0"
    private var sBranchIds: String = "0"
    private var sAlertsIds: String? = null
    /**
     * Query saved before leaving for the editor and reapplied after the next load, because the
     * reload clears the adapter's rows and refills them.
     */
    private var searchString = ""
    /**
     * Starts as "Open", becomes "Reset" after an alert is opened and "Filter" after a filter
     * apply; it reaches the server only while isFirstTime is true.
     */
    private var action = "Open"
    private var isFirstTime = true

    /**
     * Matched in onActivityResult to tell the editor's result apart from other results.
     */
    private val REQUEST_ADD_ALERT = 1252

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.alert))
        setHasOptionsMenu(true)
        binding.panelDateFilter.visibility = View.GONE
        init()
    }

    private fun init() {
        adapter = AddAlertOverViewAdapter(
            binding.fixTableLayout,
            AddAlertOverViewItem.getTitleItems(requireContext()),
            ArrayList(), requireContext().getString(R.string.master_name)
        )
        filterDialog = FilterDialogAddAlert(requireActivity() as BaseActivity<*>, this)
        // Header index picks the field to compare, ignoring case; an index outside 0..4 yields 0,
        // so every pair compares equal.
        adapter.setOnTitleClick { i, _, _ ->
            adapter.sort(i) { o1, o2 ->
                var result = 0
                when (i) {
                    0 -> result = o1.alertName.compareTo(o2.alertName, true)
                    1 -> result = o1.alertType.compareTo(o2.alertType, true)
                    2 -> result = o1.sms.compareTo(o2.sms, true)
                    3 -> result = o1.email.compareTo(o2.email, true)
                    4 -> result = o1.notification.compareTo(o2.notification, true)
                }
                return@sort result
            }
        }
        // Opens the editor in edit mode for the tapped alert, then hides the keyboard and drops
        // search focus.
        adapter.setOnItemClick { position, item ->
            if (isInternetAvailable()) {
                searchString = searchView.query.toString()
                val intent = Intent(requireContext(), AddAlertActivity::class.java)
                intent.putExtra(Constants.EXTRA_ALERT_ID, item.alertId)
                intent.putExtra(Constants.IS_EDIT_MODE, true)
                startActivityForResult(intent, REQUEST_ADD_ALERT)
                action = "Reset"
                Utility.hideKeyboard(activity, binding.root)
                searchView.clearFocus()
            } else {
                openSettingDialog()
            }
        }
        // Search queries match against each row's alertName only.
        adapter.setFilterConsumer({ it.alertName })
        getAddAlertOverViewList()
    }

    private fun getAlertFilterData() {
        showLoading()
        remote.getAlertFilterData(helper.userId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<ApiResponse<ArrayList<AlertTypeBean>>>(this as BaseView) {
                override fun onSuccess(response: ApiResponse<ArrayList<AlertTypeBean>>) {
                    try {
                        // Null data leaves the dialog empty, so onComplete of the next list load
                        // requests the types again.
                        response.data?.apply {
                            filterDialog.addAlertTypes(this)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed editor leaves the table as it is; only RESULT_OK triggers a
        // reload.
        if (requestCode == REQUEST_ADD_ALERT && resultCode == Activity.RESULT_OK) {
            getAddAlertOverViewList()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchViewTable
        // Sharing the adapter lets typed queries filter the rows that getAddAlertOverViewList
        // loads.
        searchView.adapter = adapter
        val addMenu = menu.findItem(R.id.menu_add)
        menu.findItem(R.id.menu_add).title = resources.getString(R.string.add_alert)
        // The add item is visible only when the user's screen rights contain "1210".
        if (helper.screenRights.contains("1210")) {
            addMenu.isVisible = true
        } else {
            addMenu.isVisible = false
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                Utility.hideKeyboard(requireContext(), binding.root)
                filterDialog.show()
            }

            R.id.menu_add -> {
                if (isInternetAvailable()) {
                    searchString = searchView.query.toString()
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            AddAlertActivity::class.java
                        ), REQUEST_ADD_ALERT
                    )
                } else {
                    openSettingDialog()
                }
            }
        }
        // Super's result is returned for every item, including the filter and add items handled
        // here.
        return super.onOptionsItemSelected(item)
    }

    private fun getAddAlertOverViewList() {
        // Clearing first keeps addData from appending the new rows to stale ones.
        adapter.clear()
        // Action and permission details are only sent on the first load after opening or filtering
        remote.getAddAlertDataOverview(
            helper.userId.toInt(),
            sCompanyIds,
            sBranchIds,
            sAlertsIds,
            if (isFirstTime) action else null,
            if (isFirstTime) "1213" else null,
            if (isFirstTime) "Overview" else null,
            "",
            if (isFirstTime) Constants.ENTITY.toString() else null,
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<ApiResponse<ArrayList<AddAlertOverViewItem>>>(
                    this as BaseView
                ) {
                override fun onSuccess(response: ApiResponse<ArrayList<AddAlertOverViewItem>>) {
                    try {
                        // Cleared on success, so reloads after editing omit the action and
                        // permission fields until onFilterApply sets the flag again.
                        isFirstTime = false
                        response.data?.apply {
                            adapter.addData(this)
                        }
                        // Reapplies a non-empty saved query to the freshly added rows, so the
                        // table stays filtered after a reload.
                        if (!searchString.equals("", true)) {
                            adapter.filter.filter(searchString)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    // Runs after each completed list load; once the dialog holds alert types, no
                    // further filter-data requests are made.
                    if (filterDialog.itemCount == 0) {
                        getAlertFilterData()
                    }
                }
            })
    }

    /**
     * Called by the filter dialog with the chosen type, company and branch ids.
     */
    override fun onFilterApply(typeIds: String, companyIds: String, branchIds: String) {
        this.sAlertsIds = typeIds
        this.sCompanyIds = companyIds
        this.sBranchIds = branchIds
        // Setting the flag again makes the next request carry the "Filter" action and the
        // permission fields.
        isFirstTime = true
        // Rebuilds the menu, which runs onCreateOptionsMenu again and reassigns searchView.
        requireActivity().invalidateOptionsMenu()

        action = "Filter"
        // The new ids are stored even when offline, so the next successful load uses them.
        if (isInternetAvailable()) {
            getAddAlertOverViewList()
        } else {
            openSettingDialog()
        }
    }
}
