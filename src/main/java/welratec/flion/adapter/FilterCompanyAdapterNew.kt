/*
 * Backs a checkbox list of companies for a filter screen, in either single- or multi-selection
 * mode. In multi mode each row's FilterItems.isCheck holds the state. addItems inserts an "All"
 * row with id 0, and updateListData keeps that row consistent with the others in both all and
 * copyAll whenever a row is toggled. In single mode only selectedCompanyId matters, and a row is
 * drawn checked when its id matches it. getCheckItems turns the state into a comma-separated id
 * string that getCheckedCount counts, and each toggle is reported through
 * OnChildCheckCompanyChange.
 */
package welratec.flion.adapter

import android.content.Context
import android.util.Log
import android.widget.CompoundButton
import welratec.flion.R
import welratec.flion.common.singleClick
import welratec.flion.databinding.LayFilterBinding
import welratec.flion.models.filter.FilterItems
import welratec.flion.widget.BaseRecyclerAdapter

class FilterCompanyAdapterNew constructor(
    private val mContext: Context,
) :
    BaseRecyclerAdapter<FilterItems, LayFilterBinding>(LayFilterBinding::inflate) {
    private var onChildCheckChange: OnChildCheckCompanyChange? = null
    private var selectedCompanyId = 0
    private var isSingleSelection = false
    /**
     * Returns the index in copyAll of the first checked row other than All; 0 is returned both
     * when that index is 0 and when nothing is checked.
     */
    fun getSingleCheckPosition(): Int {
        for (i in 0 until copyAll.size) {
            if (copyAll[i].id != 0 && copyAll[i].isCheck) {
                return i
            }
        }
        return 0
    }

    fun getCheckedCount(): Int {
        // Counts ids by splitting the getCheckItems string, e.g. "5,7" gives 2. An empty string
        // splits into one empty piece that dropLastWhile removes, so it yields 0. In single mode
        // the string is selectedCompanyId, so the count is 1 even when that id is 0.
        val itemArray =
            getCheckItems().split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray().size
        var item = 0
        if (!getCheckItems().equals("", ignoreCase = true)) item =
            itemArray
        return item
    }

    fun setSingleSelection(isSingleSelection: Boolean) {
        this.isSingleSelection = isSingleSelection
    }

    fun setOnChildCheckChange(onChildCheckChange: OnChildCheckCompanyChange) {
        this.onChildCheckChange = onChildCheckChange
    }

    // Keeps the "All" entry (id 0) in sync with the individual selections
    private fun updateListData(bCheck: Boolean, fItem: FilterItems, myArrayList: ArrayList<FilterItems>) {
        var item: FilterItems
        var i: Int
        // Toggling a normal row checks All only when the checked count equals copyAll.size minus
        // one, e.g. size 4 with 3 checked ids, and clears it otherwise. Toggling All instead
        // copies its state onto every row in the list.
        if (fItem.id != 0) {
            val value = 1
            i =
                if (getCheckedCount() === copyAll.size - value) value else 0

            val it: Iterator<FilterItems> = myArrayList.iterator()
            while (true) {
                if (!it.hasNext()) return
                item = it.next()
                if (item.id == 0) {
                    item.isCheck = i == 1
                    return
                }
            }
        } else {
            val it: Iterator<FilterItems> = myArrayList.iterator()
            while (it.hasNext()) {
                item = it.next()
                item.isCheck = bCheck
            }
        }
    }

    fun getCheckItems(): String {
        val result: String

        if (isSingleSelection) {
            result = selectedCompanyId.toString()
        } else {
            val stringBuilder = StringBuilder()
            for (item in copyAll) {
                // The All row (id 0) is left out, so ids 5 and 7 checked produce "5,7".
                if (item.id != 0 && item.isCheck) {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("," + item.id.toString())
                    } else {
                        stringBuilder.append(item.id)
                    }
                }
            }
            result = stringBuilder.toString()
        }

        return result
    }

    override fun getItemCount(): Int {
        return all.size
    }

    fun addItems(filterItems: ArrayList<FilterItems>) {
        // Sorts the caller's list in place by name, then adds an All row only when the first entry
        // is not already id 0. isCheckAll is measured before that row is inserted, so it compares
        // the checked ids to the count without All.
        if (filterItems.size > 1) {
            filterItems.sortBy { it.name }
        }
        addAll(filterItems)
        if (filterItems.size > 0 && filterItems[0].id != 0) {
            val strAll = mContext.getString(R.string.all)
            val isCheckAll = getCheckedCount() == copyAll.size
            val all = FilterItems(strAll, 0, isCheck = isCheckAll)
            add(0, all)
        }
        notifyDataSetChanged()
    }

    fun removeOldSearch() {
        filter.filter("")
    }

    interface OnChildCheckCompanyChange {
        fun onCheckCompanyChild(isChecked: Boolean)
    }

    fun setSelectedId(id: Int) {
        this.selectedCompanyId = id
        notifyDataSetChanged()
    }

    override fun populateItem(binding: LayFilterBinding, item: FilterItems, position: Int) {
        // Detaching the listener first stops the isChecked assignments below, made while a
        // recycled row is rebound, from running the previous item's change handler.
        binding.chMain.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        if (isSingleSelection) {
            binding.chMain.isChecked = (item.id == selectedCompanyId)
        } else {
            binding.chMain.isChecked = item.isCheck
        }
        binding.chMain.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                if (isSingleSelection) {
                    selectedCompanyId = item.id
                    notifyDataSetChanged()
                } else {
                    Log.e("TAG", "populateItem: check all")
                    item.isCheck = isChecked
                    // Updates all, refreshes the view, then updates copyAll; both passes read the
                    // checked count from copyAll.
                    updateListData(isChecked, item, all)
                    notifyDataSetChanged()
                    updateListData(isChecked, item, copyAll)
                }
                onChildCheckChange?.onCheckCompanyChild(isChecked)
            }

        })
        binding.root.singleClick {
            if (isSingleSelection) {
                selectedCompanyId = item.id
                notifyDataSetChanged()
                // notifyDataSetChanged only schedules a rebind, so this reports the checkbox state
                // as it stood before the click.
                onChildCheckChange?.onCheckCompanyChild(binding.chMain.isChecked)
            } else {
                // In multi mode the row click only flips the checkbox, which runs the listener
                // above to do the actual update.
                binding.chMain.isChecked = !item.isCheck
            }
        }
    }

}
