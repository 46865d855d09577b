/*
 * Shows the vehicle statuses from the vehicle_status string array as a single-choice radio list,
 * each row with a status-coloured dot and an optional count. The selection is kept as a label
 * string, matched to rows ignoring case, and is updated either by the row's radio or by
 * setSelectedPosition. A radio change stores the new label, rebinds every row and reports the row
 * position through CheckIntegration. Counts come from the LiveTrackingItems passed to updateStatus
 * and are read by row position.
 */
package welratec.flion.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import welratec.flion.R
import welratec.flion.common.singleClick
import welratec.flion.databinding.ItemFilterRadioTrackingStatusBinding
import welratec.flion.models.LiveTrackingItems
import welratec.flion.widget.BaseRecyclerAdapter
import java.util.ArrayList

class ObjectStatusStatusAdapter(private val mContext: Context) : BaseRecyclerAdapter<String, ItemFilterRadioTrackingStatusBinding>(
    ItemFilterRadioTrackingStatusBinding::inflate) {

    /**
     * Label of the chosen status, compared ignoring case, so "RUNNING" and "Running" select the
     * same row.
     */
    private var sSelected: String = ""
    private var checkIntegration: CheckIntegration? = null
    private var trackingItems: LiveTrackingItems? = null

    init {
        val stringArray = mContext.resources.getStringArray(R.array.vehicle_status)
        val list = ArrayList<String>()
        list.addAll(stringArray)
        addAll(list)
        // Defaults the selection to the first array entry; an empty vehicle_status array would
        // throw here.
        sSelected = list[0]
    }

    /**
     * Scans copyAll for the selected label and falls back to 0 when nothing matches.
     */
    fun getSelectedPosition(): Int {
        for (i in 0 until copyAll.size) {
            if (sSelected.equals(copyAll[i], ignoreCase = true)) return i
        }
        return 0
    }

    fun getSelected(): String {
        for (i in 0 until copyAll.size) {
            if (sSelected.equals(copyAll[i], ignoreCase = true)) return copyAll[i]
        }
        // Fallback to the first entry; this throws if copyAll is empty.
        return copyAll[0]
    }

    /**
     * Takes a label, not an index, and rebinds all rows so only the matching radio stays checked.
     */
    fun setSelectedPosition(sSelected: String) {
        this.sSelected = sSelected
        notifyDataSetChanged()
    }

    fun setCheckIntegration(integration: CheckIntegration) {
        this.checkIntegration = integration
    }

    /**
     * Returns a colour resource id, not a colour value, so callers resolve it with
     * ContextCompat.getColor; labels are compared with the localized strings, and anything
     * unmatched, such as the "all" row, maps to colorWhite.
     */
    fun getColor(status: String): Int {
        return when {
            status.equals(mContext.getString(R.string.running), ignoreCase = true) -> {
                R.color.running
            }
            status.equals(mContext.getString(R.string.stop), ignoreCase = true) -> {
                R.color.stop
            }
            status.equals(mContext.getString(R.string.idle), ignoreCase = true) -> {
                R.color.idle
            }
            status.equals(mContext.getString(R.string.inactive), ignoreCase = true) -> {
                R.color.inActive
            }
            status.equals(mContext.getString(R.string.nodata), ignoreCase = true) -> {
                R.color.noData
            }
            else -> {
                R.color.colorWhite
            }
        }
    }

    override fun populateItem(binding: ItemFilterRadioTrackingStatusBinding, item: String, position: Int) {
        binding.tvName.text = item
        // Detaching the listener first stops the programmatic isChecked below from firing the old
        // row's listener and triggering another rebind.
        binding.rbMain.setOnCheckedChangeListener(null)
        binding.rbMain.isChecked = sSelected.equals(item, ignoreCase = true)
        // Fires on any change, checked or not, making this row the selection; the position passed
        // on is the one captured when the row was bound.
        binding.rbMain.setOnCheckedChangeListener { _, _ ->
            sSelected = item
            notifyDataSetChanged()
            checkIntegration?.onSelected(position)
        }

        //Set round
        val myIcon = ContextCompat.getDrawable(mContext, R.drawable.bg_circle)
        if (myIcon != null) {
            // MULTIPLY tints the circle drawable with the status colour.
            myIcon.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(mContext, getColor(item)), PorterDuff.Mode.MULTIPLY)
        }
        binding.ivStatus.background = myIcon

        // A tap anywhere on the row flips the radio, which in turn runs the listener above.
        binding.root.singleClick {
            binding.rbMain.isChecked = !binding.rbMain.isChecked
        }

        // The viewAll marker is visible only on the row whose label equals the "all" string.
        if (item.equals(mContext.getString(R.string.all), ignoreCase = true)) {
            binding.viewAll.visibility = if (item.equals(mContext.getString(R.string.all), ignoreCase = true)) View.VISIBLE else View.INVISIBLE
        } else {
            binding.viewAll.visibility = View.INVISIBLE
        }
        trackingItems?.let {
            // Counts are looked up by row position, so vehicleCountByStatus must follow the same
            // order as vehicle_status.
            binding.tvCount.text = it.vehicleCountByStatus[position]
        }
    }

    interface CheckIntegration {
        fun onSelected(position: Int)
    }

    fun updateStatus(items: LiveTrackingItems) {
        trackingItems = items
        notifyDataSetChanged()
    }
}
