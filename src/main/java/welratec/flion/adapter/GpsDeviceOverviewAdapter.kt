/*
 * Binds GPS device records into expandable list rows. Each row shows a vehicle header with a
 * status dot and a card of device details, and at most one row is expanded at a time. Expansion
 * lives in each item's isExpand flag. The row click listener rewrites that flag across all items
 * and then forces a full rebind. Data enters through addGpsDeviceData, edits leave through the
 * optional EditCLickIntegration callback, and the constructor flag decides whether the edit button
 * is shown.
 */
package welratec.flion.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import welratec.flion.R
import welratec.flion.databinding.LayGroupGpsDeviceBinding
import welratec.flion.models.GpsDeviceItem
import welratec.flion.widget.BaseRecyclerAdapter

class GpsDeviceOverviewAdapter(
    private val mContext: Context,
    private val showHideEdit: Boolean,
    private val editCLickIntegration: EditCLickIntegration?
) : BaseRecyclerAdapter<GpsDeviceItem, LayGroupGpsDeviceBinding>(
    LayGroupGpsDeviceBinding::inflate
) {

    private val tempArrayList = ArrayList<GpsDeviceItem>()
    private var arrayList = ArrayList<GpsDeviceItem>()

    private var mPosition = -1

    init {
        // Vehicle number and location are the same two fields that getSpannableViews returns
        // below.
        setFilterConsumer { item -> item.vehicleNo }
        setFilterConsumer { item -> item.location }
    }

    override fun populateItem(binding: LayGroupGpsDeviceBinding, item: GpsDeviceItem, position: Int) {
        binding.tvGroup.text = item.vehicleNo + " - " + item.vehicleName
        // Only the exact string "true" gives a green dot; "false" and every other value fall to
        // red.
        when (item.status) {
            "true" -> binding.imgStatus.setImageResource(R.drawable.green_dot)
            "false" -> binding.imgStatus.setImageResource(R.drawable.red_dot)
            else -> binding.imgStatus.setImageResource(R.drawable.red_dot)
        }

        binding.tvVehicleNumber.text = ":  " + item.vehicleNo
        binding.tvVehicleName.text = ":  " + item.vehicleName
        binding.tvSimNumber.text = ":  " + item.simNumber
        binding.tvCreatedDate.text = ":  " + item.createdDate
        binding.tvActivationDate.text = ":  " + item.activationDate
        binding.tvTotalPort.text = ":  " + item.totalPort
        binding.tvCompany.text = ":  " + item.company
        binding.tvLocation.text = ":  " + item.location
        binding.tvDeviceModel.text = ":  " + item.deviceModel
        binding.tvImeiNumber.text = ":  " + item.imeiNumber

        // The card is hidden directly but isExpand is left unchanged, so the next rebind shows
        // this row expanded again if it was expanded before.
        binding.fabEdit.setOnClickListener {
            binding.cardChildGpsDevice.visibility = View.GONE
            editCLickIntegration?.onClickEdit(item,position)
        }

        if (!item.isExpand) {
            binding.cardChildGpsDevice.visibility = View.GONE
            binding.imgIndicator.setImageResource(R.drawable.ic_down_arrow)
        } else {
            binding.cardChildGpsDevice.visibility = View.VISIBLE
            binding.imgIndicator.setImageResource(R.drawable.ic_up_arrow)
        }
        binding.llGpsOverview.tag = position
        // Expand the tapped row and collapse all others; tapping an expanded row collapses it
        binding.llGpsOverview.setOnClickListener { v ->
            val p = v.tag as Int
            // Example with row 1 expanded: tapping row 2 clears row 1 and sets row 2. Tapping row
            // 2 again clears every other row and then flips row 2 back to collapsed.
            var index = 0
            mPosition = p
            getAll().forEach { itemMain ->
                if (p != index)
                    itemMain.isExpand = false
                index++
            }
            if (!getItemAtPosition(p).isExpand)
                getItemAtPosition(p).isExpand = true
            else {
                mPosition = -1
                getItemAtPosition(p).isExpand = false
            }
            // A full rebind is needed because rows other than the tapped one may have changed
            // state.
            notifyDataSetChanged()
        }

        // This is set on every bind so recycled rows follow the constructor flag.
        binding.fabEdit.visibility = if(showHideEdit) View.VISIBLE else View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addGpsDeviceData(gpsDeviceItems: ArrayList<GpsDeviceItem>) {
        arrayList = gpsDeviceItems
        tempArrayList.addAll(gpsDeviceItems)
        addAll(gpsDeviceItems)
        notifyDataSetChanged()
    }

    override fun getSpannableViews(itemView: LayGroupGpsDeviceBinding): ArrayList<TextView> {
        return arrayListOf(itemView.tvVehicleNumber, itemView.tvLocation)
    }

    interface EditCLickIntegration {
        fun onClickEdit(gpsDeviceItem: GpsDeviceItem,groupPosition: Int)
    }
}
