/*
 * Drives a filter list of company checkboxes in one of two modes: single selection, tracked by one
 * selected id, or multi selection, where each item's isCompany flag is its checked state. addItems
 * puts an "All" row with id 0 at the front. Checkbox and row-click handlers set up in populateItem
 * pass changes to updateListData, which keeps the flags in all and copyAll in step, updates the
 * "All" row and the vehicle flags, and fires the two callbacks. getCheckItems and getCheckedCount
 * read the result back from copyAll.
 */
package welratec.flion.adapter

import android.content.Context
import welratec.flion.R
import welratec.flion.common.singleClick
import welratec.flion.databinding.ItemFilterBinding
import welratec.flion.models.VehicleData
import welratec.flion.models.filter.FilterItems
import welratec.flion.widget.BaseRecyclerAdapter

class FilterCompanyAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<FilterItems, ItemFilterBinding>(ItemFilterBinding::inflate) {

    private var isSingleSelection: Boolean = false
    private var selectedCompanyId: Int = 0
    private var vehicleData: GetVehicleData? = null

    private var onChildCheckChange: onChildCheckCompanyChange? = null


    /**
     * Single mode returns the selected id, even when it is 0. Multi mode joins the checked nonzero
     * ids from copyAll: companies 5 and 9 checked give "5,9", and none checked gives "".
     */
    fun getCheckItems(): String {
        val stringBuilder = StringBuilder()
        return if (isSingleSelection) {
            selectedCompanyId.toString()
        } else {
            for (items in copyAll) {
                if (items.companyId != 0 && items.isCompany) {
                    if (stringBuilder.isNotEmpty())
                        stringBuilder.append("," + items.companyId.toString())
                    else stringBuilder.append(items.companyId.toString())
                }
            }
            stringBuilder.toString()
        }
    }

    /**
     * Returns 0 when no real company is checked, which is also the index that "All" holds after
     * addItems.
     */
    fun getSingleCheckPosition(): Int {
        for (index in 0 until copyAll.size) {
            if (copyAll[index].companyId != 0 && copyAll[index].isCompany) {
                return index
            }
        }

        return 0
    }

    /**
     * Matches the "All" row by its localized name, ignoring case, and returns 0 when it is checked
     * and 1 when it is not.
     */
    fun getAllCheckPosition(): Int {
        for (index in 0 until copyAll.size) {
            if (copyAll[index].companyName.equals(mContext.getString(R.string.all), true) && copyAll[index].isCompany) {
                return 0
            }
        }
        return 1
    }

    /**
     * Single mode always gives 1, because the id string is never empty. Multi mode counts the
     * checked companies, leaving out "All".
     */
    fun getCheckedCount(): Int {
        val split = getCheckItems().split(",".toRegex()).dropLastWhile { it.isEmpty() }
              return if (getCheckItems() != "") {
            split.size
        } else {
            0
        }

    }


    /**
     * Counts the list currently shown, which may be filtered, not copyAll.
     */
    override fun getItemCount(): Int = all.size

    fun setSelectedId(selectedId: Int) {
        this.selectedCompanyId = selectedId
        notifyDataSetChanged()
    }

    fun addItems(filterItems: ArrayList<FilterItems>) {
        if (filterItems.size > 0) {
            // Skips the prefix when id 0 already leads the list, so no second "All" row is added.
            // The new row starts checked only if every incoming company is checked.
            if (filterItems[0].companyId != 0) {
                // Prepend the "All" entry
                val filter = FilterItems(
                    companyId = 0,
                    companyName = mContext.getString(R.string.all),
                    isCompany = filterItems.all { it.isCompany },
                    vehicleData = ArrayList()
                )
                filterItems.add(0, filter)
            }
        }
        addAll(filterItems)
        notifyDataSetChanged()
    }

    /**
     * Stable sorts in two passes: the first puts checked items first, and the second lifts id 0 to
     * the top. The result is "All", then checked companies, then unchecked ones.
     */
    fun sort() {
        all.sortWith { item1, item2 -> item2.isCompany.compareTo(item1.isCompany) }
        copyAll.sortWith { item1, item2 -> item2.isCompany.compareTo(item1.isCompany) }
        all.sortWith { item1, item2 -> (item2.companyId == 0).compareTo(item1.companyId == 0) }
        copyAll.sortWith { item1, item2 -> (item2.companyId == 0).compareTo(item1.companyId == 0) }
        notifyDataSetChanged()
    }

    fun removeOldSearch() {
        // An empty query restores the full list.
        filter.filter("")
    }

    fun setVehicleListner(vehicleListner: GetVehicleData) {
        vehicleData = vehicleListner
    }

    fun setSingleSelection(isSingleSelection: Boolean) {
        this.isSingleSelection = isSingleSelection
    }

    fun isSingleSelection(): Boolean {
        return isSingleSelection
    }

    override fun populateItem(binding: ItemFilterBinding, item: FilterItems, position: Int) {
        // Detaching the listener first stops a recycled row from firing the handler of its
        // previous item when isChecked is set below.
        binding.chMain.setOnCheckedChangeListener(null)
        binding.tvName.text = item.companyName
        if (isSingleSelection) {
            binding.chMain.isChecked = item.companyId == this.selectedCompanyId
        } else {
            binding.chMain.isChecked = item.isCompany
        }

        // In multi mode, all is updated and redrawn first. Only the copyAll pass fires
        // onCheckCompanyChild, because only that call passes isCallOn.
        binding.chMain.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isSingleSelection) {
                selectedCompanyId = item.companyId
                notifyDataSetChanged()
            } else {
                item.isCompany = isChecked
                updateListData(isChecked, item, all)
                notifyDataSetChanged()
                updateListData(isChecked, item, copyAll, true)
            }

        }
        binding.root.singleClick {
            if (isSingleSelection) {
                this.selectedCompanyId = item.companyId
                notifyDataSetChanged()
                if (onChildCheckChange != null)
                    onChildCheckChange?.onCheckCompanyChild(binding.chMain.isChecked)
            } else {
                // In multi mode a row tap toggles the checkbox, which runs the listener above.
                binding.chMain.isChecked = !item.isCompany
            }

        }
    }

    /**
     * For a real company, the matching entry in copyAll is updated. "All" is then checked only
     * when the count equals copyAll.size - 1; for example, 4 companies plus "All" needs 4 checked.
     * Checking a company also checks its vehicles. For "All", every item in data and every vehicle
     * of each item take the new state.
     */
    private fun updateListData(isChecked: Boolean, item: FilterItems, data: ArrayList<FilterItems>, isCallOn: Boolean = false) {
        if (item.companyId != 0) {
            val main: FilterItems?
            for (items in copyAll) {
                if (items.companyId == item.companyId) {
                    items.isCompany = isChecked
                    items.vehicleData.forEach { vehicles ->
                        vehicles.isVehicle = vehicles.isVehicle
                    }
                    break
                }
            }
            // "All" is checked only when every company is checked
            val isDataUpdate = getCheckedCount() == copyAll.size - 1
            main = data.find { it.companyId == 0 }
            if (main != null) {
                main.isCompany = isDataUpdate
            }
            if (isChecked) {
                item.vehicleData.forEach {
                    it.isVehicle = true
                }
            }
        } else {
            for (items in data) {
                items.isCompany = isChecked
                items.vehicleData.forEach { vehicles ->
                    vehicles.isVehicle = isChecked
                }
            }
        }
        // Passes the vehicles of the toggled item, which for "All" is its empty list.
        if (vehicleData != null) vehicleData?.getData(item.vehicleData)
        if (isCallOn) onChildCheckChange?.onCheckCompanyChild(isChecked)
    }


    interface GetVehicleData {
        fun getData(itemList: List<VehicleData>)
    }

    fun setOnChildCheckChange(onChildCheckChange: onChildCheckCompanyChange) {
        this.onChildCheckChange = onChildCheckChange
    }

    interface onChildCheckCompanyChange {
        fun onCheckCompanyChild(isChecked: Boolean)
    }

}
