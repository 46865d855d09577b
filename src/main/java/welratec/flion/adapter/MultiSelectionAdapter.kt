/*
 * Drives a checkbox list of SpinnerItem rows in which the item with spinnerId "0" acts as a
 * select-all entry. A row click flips that item's isChecked. Clicking the "0" item copies its new
 * state to every row, while clicking any other row recomputes the row titled "All" through
 * allCheck. Callers read the selection back as comma-joined ids or names, or as lists. They
 * restore it from a comma-joined id string through setSaveData or setCancelData, and resetData
 * unchecks everything.
 */
package welratec.flion.adapter

import android.content.Context
import welratec.flion.common.singleClick
import welratec.flion.databinding.LayMultiselectionDialogItemBinding
import welratec.flion.models.SpinnerItem
import welratec.flion.widget.BaseRecyclerAdapter
import java.util.ArrayList

class MultiSelectionAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<SpinnerItem, LayMultiselectionDialogItemBinding>(LayMultiselectionDialogItemBinding::inflate) {
    private var checkId: String? = ""
    /**
     * A call with no argument resolves to the parameterless overload below, since Kotlin prefers
     * the candidate that needs no default values, so this one runs only when isCheckIds is passed.
     */
    fun getCheckItemId(
        isCheckIds: Boolean = false,
    ): String {
        val checkId = StringBuilder()
        // With isCheckIds true, every checked id is joined, "0" included: checked 0, 3 and 5 give
        // "0,3,5".
        if (isCheckIds) {
            this.getCopyAll().forEach {
                if (it.isChecked) {
                    if (checkId.isNotEmpty()) {
                        checkId.append("," + it.spinnerId.toString())
                    } else {
                        checkId.append(it.spinnerId.toString())
                    }
                }
            }
        } else {
            for (item in this.getCopyAll()) {
                // a checked item with id "0" stands for all items, so nothing else is added
                if (item.spinnerId.equals("0", true) && item.isChecked) {
                    checkId.append(item.spinnerId.toString())
                    // Ids checked before the "0" entry stay in the result: rows 5 then 0, both
                    // checked, give "5,0".
                    break
                } else if (item.isChecked) {
                    if (checkId.isNotEmpty()) {
                        checkId.append("," + item.spinnerId.toString())
                    } else {
                        checkId.append(item.spinnerId.toString())
                    }
                }
            }
        }
        return checkId.toString()
    }

    /**
     * Joins checked ids but skips the "0" entry: checked 0, 3 and 4 give "3,4", and nothing
     * checked gives an empty string.
     */
    fun getCheckItemId(): String {
        val checkId = StringBuilder()

        this.getCopyAll().forEach {
            if (it.spinnerId != "0" && it.isChecked) {
                if (checkId.isNotEmpty()) {
                    checkId.append("," + it.spinnerId)
                } else {
                    checkId.append(it.spinnerId)
                }
            }
        }
        return checkId.toString()
    }

    /**
     * Gives the same string as getCheckItemId(true).
     */
    fun getCheckEditItemId(): String {
        val checkId = StringBuilder()
        this.getCopyAll().forEach {
            if (it.isChecked) {
                if (checkId.isNotEmpty()) {
                    checkId.append("," + it.spinnerId.toString())
                } else {
                    checkId.append(it.spinnerId.toString())
                }
            }
        }
        return checkId.toString()
    }

    fun getCheckItemName(): String {
        val checkId = StringBuilder()
        for (item in this.getCopyAll()) {
            // As with ids, a checked "0" row ends the scan, and its text follows any names already
            // added.
            if (item.spinnerId.equals("0", true) && item.isChecked) {
                checkId.append(item.spinnerText)
                break
            } else if (item.isChecked) {
                if (checkId.isNotEmpty()) {
                    checkId.append("," + item.spinnerText)
                } else {
                    checkId.append(item.spinnerText)
                }
            }
        }
        return checkId.toString()
    }

    /**
     * Unlike getCheckItemName, this and checkItemIdList keep going past a checked "0" row and
     * include it.
     */
    val checkItemList: ArrayList<String> get() {
        val checkId = ArrayList<String>()
        this.getCopyAll().forEach {
            if (it.isChecked) {
                checkId.add(it.spinnerText)
            }
        }
        return checkId
    }

    val checkItemIdList: ArrayList<String> get() {
        val checkId = ArrayList<String>()
        this.getCopyAll().forEach {
            if (it.isChecked) {
                checkId.add(it.spinnerId)
            }
        }
        return checkId
    }

    fun addData(list: ArrayList<SpinnerItem>, checkId: String) {
        this.checkId = checkId
        addAll(list)
        notifyDataSetChanged()
    }

    fun setSaveData(checkId: String?) {
        this.checkId = checkId
        // A null string leaves every check as it is but still redraws.
        if (checkId != null) {
            // Trailing empty pieces are dropped, so "3,4," gives [3, 4] and an empty string gives
            // no ids, which unchecks every row.
            val data = checkId.split(",").dropLastWhile { it.isEmpty() }.toList()
            getCopyAll().forEach {
                // Any "0" in the list checks every row, so "0,4" checks all.
                if (data.contains("0")) {
                    it.isChecked = true
                } else {
                    it.isChecked = data.contains(it.spinnerId)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun setCancelData(checkId: String?) {
        this.checkId = checkId
        if (checkId != null) {
            val data = checkId.split(",").dropLastWhile { it.isEmpty() }.toList()
            getCopyAll().forEach {
                // Only a string that is exactly "0" checks every row here; "0,4" checks just the
                // rows with ids 0 and 4.
                if (checkId.equals("0", true)) {
                    it.isChecked = true
                } else {
                    it.isChecked = data.contains(it.spinnerId)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun resetData() {
        checkId = ""
        getCopyAll().forEach {
            it.isChecked = false
        }
        notifyDataSetChanged()
    }

    /**
     * True when every row other than "0" is checked; an empty list also gives true.
     */
    private fun allCheck(): Boolean {
        getCopyAll().forEach {
            if (!it.spinnerId.equals("0", true) && !it.isChecked) {
                return false
            }
        }
        return true
    }

    override fun populateItem(
        binding: LayMultiselectionDialogItemBinding,
        item: SpinnerItem,
        position: Int,
    ) {
        binding.run {
            tvName.text = item.spinnerText
            chMain.isChecked = item.isChecked
            root.singleClick {
                chMain.isChecked = !(item.isChecked)
                item.isChecked = !(item.isChecked)
                getCopyAll().forEach {
                    // The clicked select-all row is found by id "0", but the row updated
                    // afterwards is found by the text "All", ignoring case.
                    if (item.spinnerId.equals("0", true)) {
                        it.isChecked = chMain.isChecked
                    } else {
                        if (it.spinnerText.equals("All", true))
                            it.isChecked = allCheck()
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }
}
