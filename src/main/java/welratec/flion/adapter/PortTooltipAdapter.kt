/*
 * Shows the session's configured ports as a row of tooltip cells. Each cell has a localized label,
 * plus a text colour and icon taken from that port's state in the current TooltipItem. The port
 * list is read once, at construction, from the session's comma-separated port info. addData
 * supplies the state, setLayout picks horizontal or vertical cells, and each call rebinds every
 * row. onBindViewHolder sends each position to the holder for the current layout, or clears the
 * cell when no item is set or the entry is blank.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import welratec.flion.R
import welratec.flion.databinding.LayPortListBinding
import welratec.flion.databinding.LayVerticalPortListBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.models.TooltipItem

class PortTooltipAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type used for every row: 0 selects horizontal cells and any other value selects
     * vertical ones. It changes only through setLayout.
     */
    private var layout = 0
    /**
     * Source of port states. It stays null until addData is called, and while it is null every
     * cell is cleared.
     */
    private var item: TooltipItem? = null

    // Ports configured in the session, excluding seatbelt and fuel
    private val arrSequence = SessionHelper.getInstance(mContext).portInfo.split(",")
        .dropLastWhile { it.isEmpty() }.toMutableList().let {
            it.removeAll { str -> str.equals("SEATBELT", true) || str.equals("Fuel", true) }
            it.toTypedArray()
        }

    /**
     * Reports whether any port is left after filtering. For example, port info "SEATBELT,Fuel"
     * leaves an empty array, so this returns true.
     */
    fun isNoPortSelected() = arrSequence.isEmpty() || (arrSequence.size == 1 && arrSequence[0] == "")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, which returns layout for every position, so all
        // rows share one holder type at a time.
        return if (viewType == 0) {
            ViewHolderPort(LayPortListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ViewHolderVerticalPort(LayVerticalPortListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // position indexes the filtered array directly, since getItemCount returns its size.
        val mPort = arrSequence[position]
        // Blank entries, left by leading or doubled commas, are cleared instead of bound.
        if (mPort != "" && item != null) {
            if (getItemViewType(position) == 0) {
                val holder = viewHolder as ViewHolderPort
                // Until addData supplies an item, holders are cleared instead of bound.
                item?.let { holder.bind(mPort, it) }
            } else {
                val holder = viewHolder as ViewHolderVerticalPort
                item?.let { holder.bind(mPort, it) }
            }
        } else {
            clearCell(viewHolder)
        }
    }

    /**
     * Empties both the text and the icon, so a recycled cell does not keep showing the previous
     * port.
     */
    private fun clearCell(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ViewHolderPort) {
            viewHolder.binding.tvPort.text = ""
            viewHolder.binding.ivPort.setImageDrawable(null)
        } else if (viewHolder is ViewHolderVerticalPort) {
            viewHolder.binding.tvPort.text = ""
            viewHolder.binding.ivPort.setImageDrawable(null)
        }
    }

    override fun getItemCount() = arrSequence.size

    /**
     * Replaces the state for all ports and rebinds every row. Passing null clears all cells.
     */
    fun addData(item: TooltipItem?) {
        this.item = item
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = layout

    inner class ViewHolderPort(val binding: LayPortListBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once, when the holder is created, so it can be restored after the last-row
         * params have replaced it on a recycled holder.
         */
        private val defaultParams = binding.panelMain.layoutParams

        fun bind(mPort: String, item: TooltipItem?) {
            // Only the last row gets new WRAP_CONTENT params, with start and end margins from
            // port_margin_start_end. Any other position puts back the original params if this
            // holder last served the final row; the identity check skips the reassignment
            // otherwise.
            if (bindingAdapterPosition == arrSequence.size - 1) {
                val margin = mContext.resources.getDimension(R.dimen.port_margin_start_end).toInt()
                val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                lp.setMargins(margin, 0, margin, 0)
                binding.panelMain.layoutParams = lp
            } else if (binding.panelMain.layoutParams !== defaultParams) {
                binding.panelMain.layoutParams = defaultParams
            }
            item?.let {
                binding.tvPort.text = getLangPortName(mPort)
                // The same port value drives both the colour and the icon; for example, "ON" gives
                // the running colour.
                binding.tvPort.setTextColor(setPortTextValueFromName(Utility.getPortValueFromName(mPort, item)))
                binding.ivPort.setImageResource(
                    ImageHelper.getTooltipPortImage(mPort, Utility.getPortValueFromName(mPort, item))
                )
            }
        }
    }

    inner class ViewHolderVerticalPort(val binding: LayVerticalPortListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(mPort: String, item: TooltipItem?) {
            item?.let {
                binding.tvPort.text = getLangPortName(mPort)
                binding.tvPort.setTextColor(setPortTextValueFromName(Utility.getPortValueFromName(mPort, item)))
                binding.ivPort.setImageResource(
                    ImageHelper.getTooltipPortImage(mPort, Utility.getPortValueFromName(mPort, item))
                )
            }
        }
    }

    /**
     * Lowercasing with English rules keeps matching the same on every device locale. Names not
     * listed get an empty label.
     */
    private fun getLangPortName(name: String): String {
        return when (name.lowercase(Locale.ENGLISH)) {
            "door" -> mContext.getString(R.string.master_door)
            "ac" -> mContext.getString(R.string.master_ac)
            "power" -> mContext.getString(R.string.master_pwr)
            "ignition" -> mContext.getString(R.string.master_ign)
            "gps" -> mContext.getString(R.string.master_gps)
            "fuel" -> mContext.getString(R.string.master_fuel)
            else -> ""
        }
    }

    /**
     * "on" and "off", in any case, map to the running and stop colours. Any other value, including
     * an empty one, gets the noData colour.
     */
    private fun setPortTextValueFromName(portStatus: String): Int {
        return when (portStatus.lowercase(Locale.ENGLISH)) {
            "on" -> ContextCompat.getColor(mContext, R.color.running)
            "off" -> ContextCompat.getColor(mContext, R.color.stop)
            else -> ContextCompat.getColor(mContext, R.color.noData)
        }
    }

    /**
     * Applies the new view type to every row and rebinds them all, so cells are recreated in the
     * new orientation.
     */
    fun setLayout(position: Int) {
        layout = position
        notifyDataSetChanged()
    }
}
