/*
 * Shows branch filter rows with a checkbox each, in either single-selection mode, where only
 * selectedBranchId counts, or multi-selection mode, where each item's isCheck flag counts. A row
 * with id 0 acts as "All" and is put at the top by addItems. Checkbox changes update the tapped
 * item, then sync the All row or every row in both the all and copyAll lists through
 * updateListData. The getters read copyAll to report the checked ids and their count.
 */
package welratec.flion.adapter

import android.content.Context
import android.widget.CompoundButton

import welratec.flion.R
import welratec.flion.common.singleClick
import welratec.flion.databinding.LayFilterBinding
import welratec.flion.models.filter.FilterItems
import welratec.flion.widget.BaseRecyclerAdapter

class FilterBranchAdapter(private val mContext: Context) : BaseRecyclerAdapter<FilterItems, LayFilterBinding>(LayFilterBinding::inflate) {

    private var selectedBranchId = 0
    var isSingleSelection = false
    private var onChildCheckChange: OnChildCheckBranchChange? = null

    /**
     * Index of the first checked non-All item in copyAll; with none checked it falls back to 0,
     * where addItems puts the All row.
     */
    val singleCheckPosition: Int
        get() {
            for (i in copyAll.indices) {
                val items = copyAll[i]
                //in case of All filter...
                if (items.id != 0 && items.isCheck) return i
            }
            return 0
        }

    val checkedCount: Int
        get() {
            val checkID = checkItems
            // dropLastWhile removes the single empty piece that splitting "" yields, so e.g. "3,7"
            // counts 2 and "" counts 0.
            val countArray: Array<String> = checkID.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var count = 0
            if (checkID != "") {
                count = countArray.size
            }
            return count
        }

    fun setOnChildCheckChange(onChildCheckChange: OnChildCheckBranchChange) {
        this.onChildCheckChange = onChildCheckChange
    }

    private fun updateListData(bCheck: Boolean, fItem: FilterItems, myArrayList: ArrayList<FilterItems>, isCall: Boolean = false) {
        //Other than All item
        if (fItem.id != 0) {
            // The All row is in copyAll, so e.g. 4 branches plus All, with 4 checked, marks All as
            // checked.
            val isChecked = checkedCount == copyAll.size - 1 //-1 is only for All Item is there in the list...

            //Update All list item of Parent...
            myArrayList.firstOrNull { it.id == 0 }?.let {
                it.isCheck = isChecked
            }
        } else {

            //Check all other items if its all item
            for (items in myArrayList) {
                items.isCheck = bCheck
            }
        }
        // Only the copyAll pass passes isCall, so the listener fires once per change.
        if (isCall && onChildCheckChange != null) {
            onChildCheckChange!!.onCheckBranchChild(bCheck)
        }
    }

    /**
     * Comma-separated ids of checked non-All items in copyAll order, e.g. "2,5"; single mode
     * returns just the selected id.
     */
    val checkItems: String
        get() {
            val checkValue = StringBuilder()
            if (isSingleSelection) return selectedBranchId.toString()
            for (items in copyAll) {
                if (items.id != 0 && items.isCheck) {
                    if (checkValue.isNotEmpty()) checkValue.append("," + items.id.toString()) else checkValue.append(items.id.toString())
                }
            }
            return checkValue.toString()
        }

    /**
     * Like checkItems, but a checked All row appends "0" and stops the loop, so with All first and
     * checked the result is just "0".
     */
    val checkAllZeroItems: String
        get() {
            val checkValue = StringBuilder()
            if (isSingleSelection) return selectedBranchId.toString()
            for (items in copyAll) {
                if (items.id == 0 && items.isCheck) {
                    checkValue.append(items.id.toString())
                    break
                }
                if (items.id != 0 && items.isCheck) {
                    if (checkValue.isNotEmpty()) checkValue.append("," + items.id.toString()) else checkValue.append(items.id.toString())
                }
            }
            return checkValue.toString()
        }

    override fun getItemCount(): Int = all.size

    fun addItems(filterItems: ArrayList<FilterItems>) {
        if (filterItems.size > 1) {
            filterItems.sortBy { it.name }
        }
        addAll(filterItems)
        // An All row is added only when the first incoming item isn't id 0; its state is worked
        // out before it is inserted.
        if (filterItems.size > 0 && filterItems[0].id != 0) {
            val isChecked = checkedCount == copyAll.size
            add(0, FilterItems(mContext.getString(R.string.all), 0, isCheck = isChecked))
        }
        notifyDataSetChanged()
    }

    fun removeOldSearch() {
        filter.filter("")
    }

    fun setSelectedId(selectedBranchId: Int) {
        this.selectedBranchId = selectedBranchId
        notifyDataSetChanged()
    }

    override fun populateItem(binding: LayFilterBinding, item: FilterItems, position: Int) {
        // Drops the old listener so setting isChecked on a recycled view does not fire another
        // item's handler.
        binding.chMain.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        if (isSingleSelection) {
            binding.chMain.isChecked = item.id == selectedBranchId
        } else {
            binding.chMain.isChecked = item.isCheck
        }
        binding.chMain.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isSingleSelection) {
                    selectedBranchId = item.id
                    notifyDataSetChanged()
                } else {
                    item.isCheck = isChecked
                    // Updates the shown list and redraws before updating copyAll and notifying the
                    // listener.
                    updateListData(isChecked, item, all)
                    notifyDataSetChanged()
                    updateListData(isChecked, item, copyAll, true)
                }
            }
        })
        binding.root.singleClick {
            if (isSingleSelection) {
                selectedBranchId = item.id
                notifyDataSetChanged()
                onChildCheckChange?.onCheckBranchChild(binding.chMain.isChecked)
            } else {
                // Toggling the checkbox routes the click through the listener set above.
                binding.chMain.isChecked = !item.isCheck
            }
        }
    }

    /**
     * Receives the new checked state after a row change.
     */
    interface OnChildCheckBranchChange {
        fun onCheckBranchChild(isChecked: Boolean)
    }
}
