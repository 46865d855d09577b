/*
 * Lists alert types as checkable rows headed by an "All" entry whose id is 0. Checking All sets
 * every entry, while checking any other entry recomputes whether All should be checked. Each
 * change is written to the lists from both getAll() and getCopyAll() and is then reported through
 * OnChildCheckTypeChange. Checked state is read back as a comma-separated id string.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.View

import welratec.flion.R
import welratec.flion.common.singleClick
import welratec.flion.databinding.LayFilterBinding
import welratec.flion.models.AlertTypeBean
import welratec.flion.widget.BaseRecyclerAdapter

class FilterAlertTypeAdapter(private val mContext: Context) : BaseRecyclerAdapter<AlertTypeBean, LayFilterBinding>(LayFilterBinding::inflate) {

    private var onChildCheckChange: OnChildCheckTypeChange? = null
    private var itemView: View? = null

    interface OnChildCheckTypeChange {
        fun onCheckTypeChild()
    }

    fun setOnChildCheckChange(onChildCheckChange: OnChildCheckTypeChange) {
        this.onChildCheckChange = onChildCheckChange
    }

    fun addItems(filterItems: ArrayList<AlertTypeBean>) {
        // All is added only when the list is non-empty and does not already start with id 0. The
        // insertion changes the caller's list.
        if (filterItems.size > 0 && filterItems[0].alertId != 0) {
            val allString = mContext.getString(R.string.all)
            filterItems.add(0, AlertTypeBean(0, allString))
        }
        addAll(filterItems)
        notifyDataSetChanged()
    }

    fun removeOldSearch() {
        filter.filter("")
    }

    override fun populateItem(binding: LayFilterBinding, item: AlertTypeBean, position: Int) {
        itemView = binding.root
        // The old listener is detached first so that setting isChecked during binding does not run
        // it for a recycled row.
        binding.chMain.setOnCheckedChangeListener(null)

        binding.tvName.text = item.typeName
        binding.chMain.isChecked = item.isCheck

        binding.chMain.setOnCheckedChangeListener { _, isChecked ->
            item.isCheck = isChecked
            updateListData(isChecked, item, getAll())
            notifyDataSetChanged()
            updateListData(isChecked, item, getCopyAll())
            if (onChildCheckChange != null) {
                onChildCheckChange?.onCheckTypeChild()
            }
        }

        binding.root.singleClick {
            binding.chMain.isChecked = !item.isCheck
        }
    }

    private fun updateListData(bCheck: Boolean, fItem: AlertTypeBean, myArrayList: ArrayList<AlertTypeBean>?) {
        if (fItem.alertId != 0) {
            // The "All" entry (alertId 0) is checked only when every other entry is checked
            val isAllSelected = getCheckedCount() == getCopyAll().size - 1
            // Example: with All plus three types and all three checked, 3 == 4 - 1, so All becomes
            // checked.
            for (item in myArrayList!!) {
                if (item.alertId == 0) {
                    item.isCheck = isAllSelected
                    break
                }
            }
        } else {
            for (item in myArrayList!!) {
                item.isCheck = bCheck
            }
        }
    }

    fun getSingleCheckAlertPosition(): Int {
        for (i in getCopyAll().indices) {
            val item = getCopyAll()[i]
            if (item.alertId != 0 && item.isCheck) {
                return i
            }
        }
        // Returns 0 when no type is checked, which is also All's index when All heads the list.
        return 0
    }

    fun getCheckedCount(): Int {
        // Counts the ids in the string from geCheckItems, so "3,7" gives 2 and an empty string
        // gives 0.
        return geCheckItems().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().run {
            if (!geCheckItems().equals("", ignoreCase = true)) this.size else 0
        }
    }

    fun geCheckItems(): String =
        StringBuilder().apply {
            getCopyAll().forEach { item ->
                if (item.alertId != 0 && item.isCheck) {
                    if (isNotEmpty()) {
                        append("," + item.alertId)
                    } else {
                        append(item.alertId)
                    }
                }
            }
        }.toString()
}
