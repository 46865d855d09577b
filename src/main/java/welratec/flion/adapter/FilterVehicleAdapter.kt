/*
 * Backs a multi-selection checkbox list of vehicles whose first row is an "All" entry with id 0,
 * which addItems adds when it is missing. Each row's FilterItems.isCheck holds its state. A toggle
 * updates the item, then updateListData keeps All and the other rows consistent in all and
 * copyAll. onCheckVehicleChild is then called with no arguments, so callers re-read the state
 * through getCheckItems or getCheckedCount. Row clicks just flip the checkbox, so both paths share
 * one handler.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import welratec.flion.R
import welratec.flion.common.singleClick
import welratec.flion.databinding.LayFilterBinding
import welratec.flion.models.filter.FilterItems
import welratec.flion.widget.BaseRecyclerAdapter

class FilterVehicleAdapter constructor(
    private val mContext: Context,
) :
    BaseRecyclerAdapter<FilterItems, LayFilterBinding>(LayFilterBinding::inflate) {
    private var itemView: View? = null
    private var onChildCheckChange: OnChildCheckVehicleChange? = null
    /**
     * Returns the first checked non-All index in copyAll, or 0 when none is checked.
     */
    fun getSingleCheckVehiclePosition(): Int {
        for (i in 0 until copyAll.size) {
            if (copyAll[i].id != 0 && copyAll[i].isCheck) {
                return i
            }
        }
        return 0
    }

    fun getCheckedCount(): Int {
        // An empty id string yields 0 because dropLastWhile removes the single empty piece from
        // the split. A string equal to "0" is also forced to 0, while "3,8" gives 2.
        val itemArray =
            getCheckItems().split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray().size
        var item = 0
        if (!getCheckItems().equals("0", ignoreCase = true)) item =
            itemArray
        return item
    }


    fun setOnChildCheckChange(onChildCheckChange: OnChildCheckVehicleChange) {
        this.onChildCheckChange = onChildCheckChange
    }

    fun removeOldSearch() {
        filter.filter("")
    }

    fun addItems(list: ArrayList<FilterItems>) {
        if (list.size > 1) {
            list.sortBy { it.name }
        }
        // The sorted caller list is copied before being handed to addAll. The All check below is
        // computed before the All row exists.
        val list1 = ArrayList(list)
        addAll(list1)
        if (list.size > 0 && list[0].id != 0) {
            val strAll = mContext.getString(R.string.all)
            val isCheckAll = getCheckedCount() == copyAll.size
            val all = FilterItems(strAll, 0, isCheck = isCheckAll)
            add(0, all)
        }
        notifyDataSetChanged()
    }

    interface OnChildCheckVehicleChange {
        fun onCheckVehicleChild()
    }

    fun getCheckItems(): String {
        val stringBuilder = StringBuilder()
        for (item in copyAll) {
            if (item.id != 0 && item.isCheck) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append("," + item.id.toString())
                } else {
                    stringBuilder.append(item.id)
                }
            }
        }
        return stringBuilder.toString()
    }

    // Keeps the "All" entry (id 0) in sync with the individual selections
    private fun updateListData(
        bCheck: Boolean,
        fItem: FilterItems,
        myArrayList: ArrayList<FilterItems>,
        isCall: Boolean = false,
    ) {
        // isCheckAll is true only when the checked ids equal copyAll.size minus one, e.g. 5 rows
        // with 4 checked; the value == value form just yields true or false. A toggle on All
        // instead sets every row in the list to its new state.
        if (fItem.id != 0) {
            val value = 1
            val isCheckAll =
                if (getCheckedCount() === copyAll.size - value) value == value else 0 == value
            for (item in myArrayList) {
                if (item.id == 0) {
                    item.isCheck = isCheckAll
                    break
                }
            }
        } else {
            for (item in myArrayList) {
                item.isCheck = bCheck
            }
        }
        if (isCall) {
            onChildCheckChange?.onCheckVehicleChild()
        }
    }

    override fun populateItem(binding: LayFilterBinding, item: FilterItems, position: Int) {
        itemView = binding.root
        // Cleared first so that setting isChecked during rebinding does not fire the handler of
        // whatever item this row showed before.
        binding.chMain.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        binding.chMain.isChecked = item.isCheck
        binding.chMain.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                item.isCheck = isChecked
                // all is updated and redrawn before copyAll; both passes count checks from
                // copyAll.
                updateListData(isChecked, item, all)
                notifyDataSetChanged()
                updateListData(isChecked, item, copyAll)
                onChildCheckChange?.onCheckVehicleChild()
            }

        })
        binding.root.singleClick {
            // Flipping the checkbox runs the listener above, so a row click and a direct checkbox
            // tap update the state the same way.
            binding.chMain.isChecked = !item.isCheck
        }
    }

}
