/*
 * A filter dialog for choosing alert types, companies and branches, with one RecyclerView whose
 * adapter the radio group swaps between the three lists. Search text is sent to whichever adapter
 * matches the checked radio button, and each filter result shows or hides the no-data label. Apply
 * checks that every list has a selection and that the network is up, then commits the company and
 * branch ids, calls the callback and snapshots the alert-type check states. Close rolls the
 * company and branch ids back to the committed values and rebuilds the type list from that
 * snapshot, so unapplied edits are discarded.
 */
package welratec.flion.widget.dialog

import android.view.MenuItem
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import welratec.flion.R
import welratec.flion.adapter.FilterAlertTypeAdapter
import welratec.flion.base.BaseFilterDialog
import welratec.flion.databinding.FilterFragmentAddAlertBinding
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.Utility
import welratec.flion.models.AlertTypeBean
import welratec.flion.widget.BaseRecyclerAdapter

/**
 * Acts as its own radio-group listener to swap adapters, and as the type adapter's child-check
 * callback to keep the Type label count current.
 */
class FilterDialogAddAlert(mContext: FragmentActivity, private val filterClickIntegration: FilterClickIntegration?) :
    BaseFilterDialog<FilterFragmentAddAlertBinding>(mContext,FilterFragmentAddAlertBinding::inflate), RadioGroup.OnCheckedChangeListener, FilterAlertTypeAdapter.OnChildCheckTypeChange {

    private lateinit var adAlertType: FilterAlertTypeAdapter
    /**
     * Counts the list last given to addAlertTypes, not the rows the current search leaves visible.
     */
    val itemCount: Int
        get() = alAlertType.size

    /**
     * Snapshot of alert-type check states at the last apply or addAlertTypes call. It holds fresh
     * AlertTypeBean copies, so toggling isCheck on the live beans does not change it.
     */
    private var alTempAlertType = ArrayList<AlertTypeBean>()
    private var alAlertType = ArrayList<AlertTypeBean>()

    init {
        alTempAlertType = ArrayList()
        alAlertType = ArrayList()
        val sv = binding.searchViewAlert
        setSearchViewPadding(sv)

        val toolbar = binding.toolbar.toolbar
        toolbar.title = mContext.getString(R.string.filter)
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbar.toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.menu_apply -> {
                    applyClick()
                }
            }
            // Returns false for every item, including the handled apply item.
            false
        }
        binding.toolbar.toolbar.setNavigationOnClickListener { closeClick() }
        binding.rgGrpFilterAlert.setOnCheckedChangeListener(this)
        alAlertType = ArrayList()
        alTempAlertType = ArrayList()

        adAlertType = FilterAlertTypeAdapter(mContext)

        binding.recyclerFilterAlert.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerFilterAlert.adapter = adAlertType
        adAlertType.addItems(alAlertType)
        // Supplies the text the adapter's search filter matches against, here the type name.
        adAlertType.setFilterConsumer(object : BaseRecyclerAdapter.FilterConsumer<AlertTypeBean> {
            override fun apply(item: AlertTypeBean): String {
                return item.typeName.toString()
            }
        })
        adAlertType.setOnChildCheckChange(this)

        binding.searchViewAlert.setOnQueryTextListener(MySearchChangeListener())

        addData()
        // Checking this button fires onCheckedChanged, which attaches the type adapter and loads
        // alAlertType into it.
        binding.rbType.isChecked = true
        // Lets code outside this class refresh the three count labels on demand.
        setTextRadioButtonCallBack = { setTextRadioButton() }
    }

    /**
     * An empty id string means nothing is checked in that list. The checks run in order type,
     * company, branch, so with nothing selected anywhere only the alert-type toast appears.
     */
    private fun applyClick() {
        val finalTypeIds = adAlertType.geCheckItems()
        val finalCompanyIds = adCompany.getCheckItems()
        val finalBranchIds = adBranch.checkItems
        if (finalTypeIds == "") {
            Utility.makeToast(context, context.getString(R.string.please_select_alert_type))
            return
        }
        if (finalCompanyIds == "") {
            Utility.makeToast(context, context.getString(R.string.please_select_company))
            return
        }
        if (finalBranchIds == "") {
            Utility.makeToast(context, context.getString(R.string.please_select_branch))
            return
        }
        if (InternetHelper.isNetworkAvailable(
                context
            )
        ) {
            if (filterClickIntegration != null) {

                // The s-prefixed ids hold the committed selection and the mTemp ids the working
                // one; both are set here so a later close has nothing to roll back.
                sCompanyIds = finalCompanyIds
                sBranchIds = finalBranchIds

                mTempCompanyIds = finalCompanyIds
                mTempBranchId = finalBranchIds

                filterClickIntegration.onFilterApply(finalTypeIds, finalCompanyIds, adBranch.checkAllZeroItems)
                Utility.hideKeyboard(context, binding.searchViewAlert)
                if (isShowing) {
                    dismiss()
                }
                // The snapshot is retaken only after a successful apply, so closeClick later
                // restores exactly this applied state.
                alTempAlertType.clear()
                for (bean in alAlertType) {
                    alTempAlertType.add(
                        AlertTypeBean(
                            bean.alertId,
                            bean.typeName!!,
                            bean.isCheck
                        )
                    )
                }
            }
        } else {
            Toast.makeText(
                context, context.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeClick()
    }

    /**
     * Discards unapplied edits by restoring the working company and branch ids and the type check
     * states from the last snapshot.
     */
    private fun closeClick() {

        mTempCompanyIds = sCompanyIds
        mTempBranchId = sBranchIds
        // A separate copy is needed because addAlertTypes clears alTempAlertType before iterating
        // the list it is given; passing the snapshot itself would leave it empty.
        val restoreList = ArrayList<AlertTypeBean>()
        for (bean in alTempAlertType) {
            restoreList.add(
                AlertTypeBean(
                    bean.alertId,
                    bean.typeName!!,
                    bean.isCheck
                )
            )
        }
        addAlertTypes(restoreList)

        Utility.hideKeyboard(context, binding.searchViewAlert)
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Replaces the live type list, reloads the adapter and retakes the snapshot from the new
     * beans, so a later close restores to this list.
     */
    fun addAlertTypes(alAlertType: ArrayList<AlertTypeBean>) {
        alTempAlertType.clear()
        adAlertType.removeOldSearch()
        this.alAlertType = alAlertType
        adAlertType.addItems(alAlertType)
        for (bean in alAlertType) {
            alTempAlertType.add(
                AlertTypeBean(
                    bean.alertId,
                    bean.typeName!!,
                    bean.isCheck
                )
            )
        }
        adAlertType.notifyDataSetChanged()
    }

    /**
     * Clears the query without submitting it and drops focus, so the next show starts with no
     * search text.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchViewAlert.setQuery("", false)
        binding.searchViewAlert.clearFocus()
        Utility.hideKeyboard(context, binding.searchViewAlert)
    }

    override fun show() {
        super.show()
        // Passing true submits the empty query, which runs onQueryTextSubmit and hides the
        // keyboard.
        binding.searchViewAlert.setQuery("", true)
        setTextRadioButton()
    }

    /**
     * Builds labels such as "Type ( 3 )" from each adapter's checked count.
     */
    private fun setTextRadioButton() {
        binding.rbType.text = context.getString(R.string.type) + " ( " + adAlertType.getCheckedCount() + " )"
        binding.rbCompanyAlert.text = context.getString(R.string.company) + " ( " + adCompany.getCheckedCount() + " )"
        binding.rbBranchAlert.text = context.getString(R.string.branch) + " ( " + adBranch.checkedCount + " )"

    }

    /**
     * Switching tabs clears the search and hides the no-data label, so a filter typed for one list
     * does not carry over to the next.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        binding.searchViewAlert.setQuery("", false)
        binding.searchViewAlert.clearFocus()
        Utility.hideKeyboard(context, binding.searchViewAlert)
        binding.noDataView.tvNoData.visibility = View.INVISIBLE
        if (group != null && (group.checkedRadioButtonId == R.id.rbCompanyAlert)) {
            adCompany.removeOldSearch()
            binding.recyclerFilterAlert.adapter = adCompany
            // With exactly one company checked, the list scrolls to that row.
            if (adCompany.getCheckedCount() == 1) {
                binding.recyclerFilterAlert.smoothScrollToPosition(adCompany.getSingleCheckPosition())
            }

        }
        else if (group != null && (group.checkedRadioButtonId == R.id.rbBranchAlert)) {
            adBranch.removeOldSearch()
            binding.recyclerFilterAlert.adapter = adBranch
        }
        else {
            binding.recyclerFilterAlert.adapter = adAlertType
            // Reloads the full type list, since an earlier search may have left the adapter
            // showing only a subset.
            adAlertType.addItems(alAlertType)
            adAlertType.notifyDataSetChanged()
        }
    }

    /**
     * Only the Type label changes here, because this callback comes from the type adapter alone.
     */
    override fun onCheckTypeChild() {
        binding.rbType.text = mContext.getString(R.string.type) + " ( " + adAlertType.getCheckedCount() + " )"
    }

    interface FilterClickIntegration {
        fun onFilterApply(finalTypeIds: String, finalCompanyIds: String, finalBranchIds: String)
    }

    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            Utility.hideKeyboard(mContext, binding.searchViewAlert)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // The filter goes only to the adapter whose radio button is checked. With no button
            // checked, nothing is filtered.
            when (binding.rgGrpFilterAlert.checkedRadioButtonId) {
                R.id.rbType -> {
                    adAlertType.filter.filter(newText, TextChangeListener())
                }
                R.id.rbCompanyAlert -> {
                    adCompany.filter.filter(newText, TextChangeListener())
                }
                R.id.rbBranchAlert -> {
                    adBranch.filter.filter(newText, TextChangeListener())
                }
            }
            return true
        }
    }

    private inner class TextChangeListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // A result of 0 rows shows the label; otherwise it is set to GONE, while a tab switch
            // uses INVISIBLE instead.
            binding.noDataView.tvNoData.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
