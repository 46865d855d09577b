/*
 * Shows a filter dialog where the user checks companies, branches and vehicles, one list at a
 * time. The radio group picks which of the three adapters the RecyclerView shows, and the search
 * box filters only that list. Applying checks the selection and the network, saves the ids both as
 * the applied set (s*) and the working set (mTemp*), and reports them through
 * FilterClickIntegration. Closing without applying copies the applied set back into the working
 * set. updateFilterData seeds both sets from outside and reloads the lists.
 */
package welratec.flion.widget.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import welratec.flion.R
import welratec.flion.adapter.FilterVehicleAdapter
import welratec.flion.base.BaseFilterDialog
import welratec.flion.databinding.FilterFragmentBinding
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.Utility

class FilterDialog(
    context: FragmentActivity,
    private val filterClickIntegration: FilterClickIntegration?
) : BaseFilterDialog<FilterFragmentBinding>(context, FilterFragmentBinding::inflate),
    RadioGroup.OnCheckedChangeListener, TextWatcher, FilterVehicleAdapter.OnChildCheckVehicleChange {

    /**
     * Receives the checked ids of each list, as the strings the adapters return.
     */
    interface FilterClickIntegration {
        fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String)
    }

    init {
        val searchView = binding.searchView
        setSearchViewPadding(searchView)
        binding.rgGrpFilter.setOnCheckedChangeListener(this)

        val manager = LinearLayoutManager(mContext)
        binding.recyclerFilter.layoutManager = manager
        binding.searchView.setOnQueryTextListener(MySearchChangeListener())

        adVehicle.setOnChildCheckChange(this)

        binding.toolbar.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbar.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_apply -> {
                    applyClick()
                }
            }
            false
        }
        binding.toolbar.toolbar.setNavigationOnClickListener { closeClick() }

        // The lists are loaded before rbCompany is checked, so the check-change callback can
        // attach a filled company adapter as the first list.
        addData()
        binding.rbCompany.isChecked = true
        // Set last, so the base dialog only calls the label refresh once the adapters and views
        // are ready.
        setTextRadioButtonCallBack = { setTextRadioButton() }
    }

    /**
     * Checks run in order: company, then branch, then vehicle. Each click shows at most one toast,
     * and an empty string means nothing is checked in that list.
     */
    private fun applyClick() {
        val companyId = adCompany.getCheckItems()
        val vehicleId = adVehicle.getCheckItems()
        val branchId = adBranch.checkItems

        if (companyId == "") {
            Utility.makeToast(context, context.getString(R.string.please_select_company))
        } else if (branchId == "") {
            Utility.makeToast(context, context.getString(R.string.please_select_branch))
        } else if (binding.rbVehicle.visibility == View.VISIBLE && vehicleId == "") {
            Utility.makeToast(context, context.getString(R.string.please_select_vehicle))
        } else {
            if (InternetHelper.isNetworkAvailable(context)) {
                // With no callback, nothing is saved, but the dialog still closes.
                if (filterClickIntegration != null) {
                    // Once any filter has been applied, later closes pass false to setReportClose.
                    isFirstTime = false
                    sCompanyIds = companyId
                    sBranchIds = branchId
                    sVehicleIds = vehicleId
                    mTempCompanyIds = companyId
                    mTempBranchId = branchId
                    mTempVehicleId = vehicleId
                    filterClickIntegration.onFilterApply(companyId, branchId, vehicleId)
                }
                Utility.hideKeyboard(context, binding.searchView)
                if (isShowing) dismiss()
            } else {
                // Without a network the dialog stays open and neither id set changes.
                Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeClick()
    }

    private fun closeClick() {
        // Reports true only when the dialog is closed before any apply, and only for users who are
        // not single-company users.
        mViewModel.setReportClose(isFirstTime && !Utility.isSingleCompanyUser())
        Utility.hideKeyboard(context, binding.searchView)
        // Throws away unapplied checks by restoring the working ids from the last applied ones.
        mTempCompanyIds = sCompanyIds
        mTempVehicleId = sVehicleIds
        mTempBranchId = sBranchIds
        if (isShowing) dismiss()
    }

    fun hideVehicleButton() {
        binding.rbVehicle.visibility = View.GONE
    }

    /**
     * Sets the applied and working ids to the same values. addData is posted to the RecyclerView's
     * message queue, so it runs after the current call returns rather than inside it.
     */
    fun updateFilterData(companyIds: String, branchIds: String, vehicleIds: String) {
        sCompanyIds = companyIds
        sBranchIds = branchIds
        sVehicleIds = vehicleIds
        mTempCompanyIds = sCompanyIds
        mTempBranchId = sBranchIds
        mTempVehicleId = sVehicleIds
        binding.recyclerFilter.post {
            addData()
        }
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Clearing without submitting stops a query typed for one tab from filtering the next
        // list.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        Utility.hideKeyboard(context, binding.searchView)
        binding.noDataView.tvNoData.visibility = View.INVISIBLE
        if (radioGroup.checkedRadioButtonId == R.id.rbCompany) {
            adCompany.removeOldSearch()
            binding.recyclerFilter.adapter = adCompany
            // Scrolls only when exactly one item is checked. For example, a single checked company
            // at position 7 is brought into view. Branches never scroll.
            if (adCompany.getCheckedCount() == 1) {
                binding.recyclerFilter.smoothScrollToPosition(adCompany.getSingleCheckPosition())
            }
        } else if (radioGroup.checkedRadioButtonId == R.id.rbBranch) {
            adBranch.removeOldSearch()
            binding.recyclerFilter.adapter = adBranch
        } else {
            adVehicle.removeOldSearch()
            binding.recyclerFilter.adapter = adVehicle
            if (adVehicle.getCheckedCount() == 1) {
                binding.recyclerFilter.smoothScrollToPosition(adVehicle.getSingleCheckVehiclePosition())
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {}

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    /**
     * Mirrors onQueryTextChange for TextWatcher input, sending the query to whichever list's tab
     * is checked.
     */
    override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
        when (binding.rgGrpFilter.checkedRadioButtonId) {
            R.id.rbCompany -> adCompany.filter.filter(query, TextChangeListener()) //Company filter
            R.id.rbBranch -> adBranch.filter.filter(query, TextChangeListener()) //Branch filter
            else -> adVehicle.filter.filter(query, TextChangeListener()) //Vehicle filter
        }
    }

    /**
     * Shows the no-data text when a filter pass matches 0 items and hides it otherwise. Each query
     * gets a new listener.
     */
    private inner class TextChangeListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            binding.noDataView.tvNoData.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {
        /**
         * Returning true tells SearchView the submit was handled here, so only the keyboard is
         * hidden.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            Utility.hideKeyboard(mContext as Context?, binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            when (binding.rgGrpFilter.checkedRadioButtonId) {
                R.id.rbCompany -> adCompany.filter.filter(query, TextChangeListener()) //Company filter
                R.id.rbBranch -> adBranch.filter.filter(query, TextChangeListener()) //Branch filter
                else -> adVehicle.filter.filter(query, TextChangeListener()) //Vehicle filter
            }
            return true
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the query after dismissing resets the current list's filter through
        // onQueryTextChange, so the dialog reopens unfiltered.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        Utility.hideKeyboard(context, binding.searchView)
    }

    /**
     * Refreshes only the vehicle label whenever a vehicle check changes.
     */
    override fun onCheckVehicleChild() {
        binding.rbVehicle.text = mContext.getString(R.string.`object`) + " " + "( " + adVehicle.getCheckedCount() + " )"
    }

    /**
     * Each label shows its checked count; for example, 3 checked companies give the company string
     * followed by "( 3 )".
     */
    private fun setTextRadioButton() {
        binding.rbCompany.text =
            mContext.getString(R.string.company) + " " + "( " + adCompany.getCheckedCount() + " )"
        binding.rbVehicle.text =
            mContext.getString(R.string.`object`) + " " + "( " + adVehicle.getCheckedCount() + " )"
        binding.rbBranch.text =
            mContext.getString(R.string.branch) + " " + "( " + adBranch.checkedCount + " )"
    }
}
