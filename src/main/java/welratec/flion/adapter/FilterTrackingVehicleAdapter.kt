/*
 * Backs a checkable vehicle list with a leading "All" row (vehicleId 0), filtered first by live
 * status and then by the base adapter's text search on vehicleNo. addItems stores one list as the
 * full, status and current lists, and prepends the "All" row. updateStatus runs MyFilterStatus
 * over the full list; its publishResults swaps in the result and re-runs the text filter. Checking
 * a row writes isVehicle on the item, keeps the "All" row in step through updateListData, and
 * notifies the OnChildCheckVehicleChange listener.
 */
package welratec.flion.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Hashtable
import java.util.Locale

import welratec.flion.R
import welratec.flion.databinding.ItemFilterTrackingBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.models.FilterLiveTrackingCheck
import welratec.flion.models.VehicleData
import welratec.flion.widget.BaseRecyclerAdapter

class FilterTrackingVehicleAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<VehicleData, ItemFilterTrackingBinding>(ItemFilterTrackingBinding::inflate),
    Filterable {
    private var onChildCheckChange: OnChildCheckVehicleChange? = null
    /**
     * Current list: the status filter's last result, given to the base adapter as its filter
     * source, and the list that a click on the "All" row checks or unchecks.
     */
    private var arrayList: ArrayList<VehicleData> = ArrayList()
    /**
     * Full list including the "All" row; the status filter always reads from it, and its size
     * minus one is the number of real vehicles.
     */
    private var tempArrayList: ArrayList<VehicleData> = ArrayList()
    /**
     * Last status-filter result; allCheckUncheckItems scans it to set the "All" row's check.
     */
    private var statusArrayList: ArrayList<VehicleData> = ArrayList()
    private var myStatusFilter: MyFilterStatus? = null
    private var searchingText: String? = ""
    /**
     * Live status per vehicle id; a vehicle with no entry counts as "nodata" in filtering and gets
     * the noData dot color.
     */
    private var htSaveData: Hashtable<Int, FilterLiveTrackingCheck> = Hashtable()
    private var mStatus: String = "all"
    private val imageHelper : ImageHelper

    init {
        imageHelper = ImageHelper(mContext)
        // The base adapter's text filter matches on vehicleNo.
        setFilterConsumer(object : BaseRecyclerAdapter.FilterConsumer<VehicleData> {
            override fun apply(item: VehicleData): String? {
                return item.vehicleNo
            }
        })
    }

    /**
     * Counts the ids in getCheckItems, so "12,20" gives 2 and an empty string gives 0; the "All"
     * row is never counted.
     */
    fun getCheckedCount(): Int {
        val sData = getCheckItems().split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val count: Int
        count = if (!getCheckItems().equals("", ignoreCase = true)) {
            sData.size
        } else {
            0
        }
        return count
    }

    override fun getFilterSource() = arrayList

    private fun getStatusFilter(): Filter {
        if (myStatusFilter == null) {
            myStatusFilter = MyFilterStatus()
        }
        return myStatusFilter as MyFilterStatus
    }

    override fun getSpannableViews(itemView: ItemFilterTrackingBinding): ArrayList<TextView> {
        return arrayListOf(itemView.tvName)
    }

    override fun populateItem(
        binding: ItemFilterTrackingBinding, item: VehicleData, position: Int
    ) {
        // Detaches the listener before setting isChecked, so binding a reused row doesn't fire the
        // previous item's handler and write its state.
        binding.chMain.setOnCheckedChangeListener(null)
        binding.tvName.text = item.vehicleNo
        binding.chMain.isChecked = item.isVehicle
        binding.chMain.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
            item.isVehicle = b
            // A click on the "All" row sets every item in arrayList, so under a status filter only
            // the rows that passed it change; a click on a vehicle recomputes the "All" row
            // instead.
            updateListData(b, item, arrayList)
            notifyDataSetChanged()
            if (onChildCheckChange != null) onChildCheckChange!!.onCheckVehicleChild()
        }
        // Dot color comes from the vehicle's live status if htSaveData has it, white for the "All"
        // row, and otherwise the noData color.
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_circle)
        if (htSaveData.containsKey(item.vehicleId)) {
            val info = htSaveData[item.vehicleId]
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(
                        mContext, imageHelper.getStatusColor(info!!.vehicleStatus)
                    ), PorterDuff.Mode.MULTIPLY
                )
            }
        } else {
            if (item.vehicleId == 0) {
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(mContext, R.color.colorWhite), PorterDuff.Mode.MULTIPLY
                    )
                }
            } else {
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(mContext, R.color.noData), PorterDuff.Mode.MULTIPLY
                    )
                }
            }
        }
        binding.ivStatus.background = drawable
        // Tapping the row toggles the checkbox, which runs the listener above.
        binding.root.setOnClickListener {
            binding.chMain.isChecked =
                !item.isVehicle
        }

        // vehicleNo must be non-null here or this throws.
        val strVehicle = item.vehicleNo!!.lowercase(Locale.ENGLISH)
        if (searchingText != null) {
            if (strVehicle.contains(searchingText!!)) {
                val startPos = strVehicle.indexOf(searchingText!!)
                val endPos = startPos + searchingText!!.length
                val spannable = Spannable.Factory.getInstance()
                    .newSpannable(binding.tvName.text)
            }
        }
    }

    fun setOnChildCheckChange(onChildCheckChange: OnChildCheckVehicleChange) {
        this.onChildCheckChange = onChildCheckChange
    }

    /**
     * Orders checked rows before unchecked ones in both the current and full lists, then moves the
     * "All" row first.
     */
    fun sort() {
        //Made sorting of list Items
        arrayList.sortWith(Comparator<VehicleData> { lhs, rhs ->
            rhs.isVehicle.compareTo(
                lhs.isVehicle
            )
        })
        tempArrayList.sortWith(Comparator<VehicleData> { lhs, rhs ->
            rhs.isVehicle.compareTo(
                lhs.isVehicle
            )
        })
        // The sorts are stable, so this pass lifts the "All" row to the top while keeping the
        // checked-first order from the first pass among the other rows.
        arrayList.sortWith(Comparator<VehicleData> { lhs, rhs ->
            val lhsIsTop = lhs.vehicleId == 0
            val rhsIsTop = rhs.vehicleId == 0
            rhsIsTop.compareTo(lhsIsTop)
        })
        tempArrayList.sortWith(Comparator<VehicleData> { lhs, rhs ->
            val lhsIsTop = lhs.vehicleId == 0
            val rhsIsTop = rhs.vehicleId == 0
            rhsIsTop.compareTo(lhsIsTop)
        })
        notifyDataSetChanged()
    }

    fun removeOldSearch() {
        // Clearing searchingText also keeps a later publishResults from re-applying the old query.
        searchingText = ""
        filter.filter("")
    }

    fun addItems(items: ArrayList<VehicleData>) {
        if (items.size > 1) {
            items.sortBy { it.vehicleNo }
        }
        // The same list instance becomes the current, full and status list, so the "All" row
        // inserted below appears in all three.
        this.arrayList = items
        this.tempArrayList = items
        this.statusArrayList = items
        notifyDataSetChanged()
        // Prepends a checked "All" row unless the list is empty or already starts with id 0.
        if (items.size > 0 && items[0].vehicleId != 0) {
            val pos = 0
            val vehicleItem = VehicleData(vehicleNo = mContext.getString(R.string.all), isVehicle = true)
            items.add(pos, vehicleItem)
        }
        this.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Joins the ids of checked vehicles with commas and skips the "All" row; checked 12 and 20
     * with 15 unchecked give "12,20".
     */
    fun getCheckItems(): String {
        val strIds = StringBuilder()
        for (item in getCopyAll()) {
            if (item.vehicleId != 0 && item.isVehicle) {
                if (strIds.isNotEmpty()) {
                    strIds.append("," + item.vehicleId.toString())
                } else {
                    strIds.append(item.vehicleId.toString())
                }
            }
        }
        return strIds.toString()
    }

    private fun updateListData(
        bCheck: Boolean,
        fItem: VehicleData,
        myArrayList: ArrayList<VehicleData>
    ) {
        if (fItem.vehicleId != 0) {
            // The "All" row is checked only when every real vehicle is checked: with tempArrayList
            // holding the "All" row plus 3 vehicles, all 3 checked gives 3 == 4 - 1, which is
            // true.
            val cnt = getCheckedCount() == tempArrayList.size - 1
            for (item in myArrayList) {
                if (item.vehicleId == 0) {
                    item.isVehicle = cnt
                    break
                }
            }
        } else {
            // Toggling the "All" row sets every entry of the given list to the new value, the
            // "All" row included.
            for (item in myArrayList) {
                item.isVehicle = bCheck
            }
        }
    }

    fun updateStatus(
        htSaveData: Hashtable<Int, FilterLiveTrackingCheck>,
        searchString: String,
        status: String
    ) {
        this.mStatus = status
        this.htSaveData = htSaveData
        this.searchingText = searchString
        // Filter.filter runs performFiltering off the main thread and publishResults on it, so the
        // list changes after this returns.
        getStatusFilter().filter(mStatus)
    }

    /**
     * True only when every entry of statusArrayList is checked, the entry at index 0 included; an
     * empty list gives true.
     */
    private fun allCheckUncheckItems(): Boolean {
        var cb = true
        for (item in statusArrayList) {
            if (!item.isVehicle) {
                cb = false
                break
            }
        }
        return cb
    }

    interface OnChildCheckVehicleChange {
        fun onCheckVehicleChild()
    }

    private inner class MyFilterStatus : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val oReturn = FilterResults()

            val str = constraint.toString()
            // For "all" the full list itself is returned, so after publishing, arrayList and
            // tempArrayList are the same instance.
            if (str.lowercase(Locale.ENGLISH) == "all") {
                oReturn.count = tempArrayList.size
                oReturn.values = tempArrayList
            } else {
                val fArrayList: ArrayList<VehicleData> = ArrayList()
                for (item in tempArrayList) {
                    // Matches on mStatus, not the constraint, ignoring case; vehicles with no
                    // entry pass only for "nodata". For "moving" with 12 moving, 15 stopped and 20
                    // absent, only 12 passes.
                    if (htSaveData.containsKey(item.vehicleId)) {
                        val info = htSaveData[item.vehicleId]
                        if (info?.vehicleStatus?.lowercase(Locale.ENGLISH).equals(mStatus.lowercase(Locale.ENGLISH), ignoreCase = true)) {
                            fArrayList.add(item)
                        }
                    } else {
                        if (mStatus.lowercase(Locale.ENGLISH).equals("nodata", ignoreCase = true)) {
                            fArrayList.add(item)
                        }
                    }
                }
                if (fArrayList.size != 0 && !mStatus.lowercase(Locale.ENGLISH).equals("nodata", ignoreCase = true)) {
                    // Puts the "All" row, which is index 0 of the full list, in front of a
                    // non-empty result, giving [All, 12] in the example; under "nodata" the loop
                    // alone decides whether that row appears.
                    fArrayList.add(0, tempArrayList[0])
                }
                oReturn.count = fArrayList.size
                oReturn.values = fArrayList
            }
            return oReturn
        }

        override fun publishResults(charSequence: CharSequence, results: FilterResults) {
            // A null result is treated as an empty list.
            if (results.values == null) {
                results.values = ArrayList<VehicleData>()
            }
            // arrayList and statusArrayList both point to the same result list.
            arrayList = results.values as ArrayList<VehicleData>
            statusArrayList = results.values as ArrayList<VehicleData>
            if (statusArrayList.size > 0) {
                statusArrayList[0].isVehicle = allCheckUncheckItems()
            }
            // Re-apply the text search of the base adapter on the status-filtered list
            if (searchingText != null) {
                // searchingText starts as "", so the text filter runs even when no query has been
                // entered.
                filter.filter(searchingText)
            } else {
                notifyDataSetChanged()
            }
        }
    }
}
