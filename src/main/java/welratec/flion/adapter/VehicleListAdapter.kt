/*
 * Binds vehicle list items into a RecyclerView row layout. Each bind animates the row, fills its
 * text fields, loads a status image and tints two status views from the item's status string.
 * Items arrive through addData into the base class's stored list. applySorting reorders that list
 * in place, and filterByStatus narrows it through the base class filter; each of these three calls
 * refreshes the whole adapter afterwards. lastPosition and aToZShorting are adapter-wide state
 * kept across binds and sort calls, and getSpannableViews hands the base class the vehicle number
 * and location views.
 */
package welratec.flion.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Collections
import welratec.flion.R
import welratec.flion.databinding.LayVehicleListBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.interfaces.VehicleListCallback
import welratec.flion.models.VehicleListItem
import welratec.flion.widget.BaseRecyclerAdapter

/**
 * The callback is assigned only when non-null, so passing null leaves the base class's existing
 * value in place.
 */
class VehicleListAdapter(private val mContext: Context, vehicleListCallback: VehicleListCallback?) :
    BaseRecyclerAdapter<VehicleListItem, LayVehicleListBinding>(LayVehicleListBinding::inflate), Filterable {
    /**
     * Direction flag for the next sort: false means the next applySorting call sorts A to Z, true
     * means Z to A.
     */
    private var aToZShorting = false
    /**
     * Position of the most recently bound row; starting at -1 makes the first bind at position 0
     * count as moving down the list.
     */
    private var lastPosition = -1
    private val imageHelper = ImageHelper(mContext)

    init {
        filterConsumer = BaseRecyclerAdapter.FilterConsumer<VehicleListItem> { it.vehicleNumber }
        filterConsumer = BaseRecyclerAdapter.FilterConsumer<VehicleListItem> { it.location }
        if (vehicleListCallback != null)
            this.vehicleListCallback = vehicleListCallback
    }

    override fun populateItem(binding: LayVehicleListBinding, item: VehicleListItem, position: Int) {
        // Picks the animation by comparing with the previous bind, e.g. binding 5 after 4 slides
        // up from the bottom, binding 3 after 4 slides down from the top.
        val animation: Animation = AnimationUtils.loadAnimation(
            mContext, if (position > lastPosition) R.anim.up_from_bottom
            else R.anim.down_from_top
        )
        binding.root.startAnimation(animation)
        lastPosition = position

        with(binding) {
            tvVehicleNumber.text = item.vehicleNumber
            tvDateTime.text = item.dataReceivedTime
            tvSpeed.text = item.speed
            txtLocation.text = item.location

            // The image is requested only while the image view is visible, and a null image URL is
            // passed on as an empty string.
            if (imgVehicle.visibility == View.VISIBLE) {
                imageHelper.loadVehicleStatusImageFromUrl(mContext, binding.imgVehicle, item.vehicleImage ?: "")
            }
            tvDistanceValue.text = "${item.todaysKm} km"
            tvDurationValue.text = "${item.duration} hrs"
            tvFuelConsumedValue.text = "${item.fuelConsumed} ltr"
            // Both branches set every visibility because rows are recycled; setting only one
            // branch would leave a previous item's hidden or shown state on a reused row.
            if (item.vehiclestatus.equals("NODATA", ignoreCase = true)) {
                tvSpeed.visibility = View.INVISIBLE
                txtLocation.visibility = View.INVISIBLE
                tvDateTime.visibility = View.INVISIBLE
                tvDistanceValue.visibility = View.INVISIBLE
                tvDurationValue.visibility = View.INVISIBLE
                tvFuelConsumedValue.visibility = View.INVISIBLE
                tvDistanceLabel.visibility = View.INVISIBLE
                tvDurationLabel.visibility = View.INVISIBLE
                tvFuelConsumedLabel.visibility = View.INVISIBLE
                ivDistance.visibility = View.INVISIBLE
                ivDuration.visibility = View.INVISIBLE
                ivFuelConsumed.visibility = View.INVISIBLE
            } else {
                tvSpeed.visibility = View.VISIBLE
                txtLocation.visibility = View.VISIBLE
                tvDateTime.visibility = View.VISIBLE
                tvDistanceValue.visibility = View.VISIBLE
                tvDurationValue.visibility = View.VISIBLE
                tvFuelConsumedValue.visibility = View.VISIBLE
                tvDistanceLabel.visibility = View.VISIBLE
                tvDurationLabel.visibility = View.VISIBLE
                tvFuelConsumedLabel.visibility = View.VISIBLE
                ivDistance.visibility = View.VISIBLE
                ivDuration.visibility = View.VISIBLE
                ivFuelConsumed.visibility = View.VISIBLE
            }
            // Distance is shown only for one specific app flavor
            if (!"alphaflavor".equals("betaflavor", ignoreCase = true)) {
                tvDistanceValue.visibility = View.GONE
                tvDistanceLabel.visibility = View.GONE
                ivDistance.visibility = View.GONE
            }

            // Unlike the NODATA check above, these matches are case-sensitive, so "running" falls
            // to else and gets the inactive color.
            val statusColor = when (item.vehiclestatus) {
                "INACTIVE" -> R.color.inActive
                "RUNNING" -> R.color.running
                "IDLE" -> R.color.idle
                "STOP" -> R.color.stop
                "NODATA" -> R.color.black
                else -> R.color.inActive
            }
            // The round view only gets its outline recolored, while viewStatus gets a solid
            // background of the same color.
            changeRectangleColor(viewVehicleStatusRound, ContextCompat.getColor(mContext, statusColor))
            viewStatus.setBackgroundColor(ContextCompat.getColor(mContext, statusColor))
        }
    }

    /**
     * Appends through the base class's addAll, then redraws the entire list.
     */
    fun addData(items: ArrayList<VehicleListItem>) {
        addAll(items)
        notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow(holder: MyViewHolder<LayVehicleListBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Stops any row animation still running when the row leaves the screen, so a recycled row
        // does not reappear mid-animation.
        holder.itemView.clearAnimation()
    }

    fun applySorting() {
        // An empty list skips sorting and leaves the direction flag unchanged, but the adapter
        // still refreshes.
        if (all.size > 0) {
            if (!aToZShorting) {
                // Comparison ignores case, and Collections.sort is stable, so "ab12" and "AB12"
                // keep their earlier relative order.
                Collections.sort(all) { lhs, rhs ->
                    lhs.vehicleNumber.compareTo(rhs.vehicleNumber, ignoreCase = true)
                }
                aToZShorting = true
            } else {
                Collections.sort(all) { lhs, rhs ->
                    rhs.vehicleNumber.compareTo(lhs.vehicleNumber, ignoreCase = true)
                }
                aToZShorting = false
            }
        }
        notifyDataSetChanged()
    }

    fun filterByStatus(status: String?) {
        // Replaces filterConsumer with the status field, so from here on filtering matches
        // statuses; the status argument is passed to the filter unchanged.
        filterConsumer = BaseRecyclerAdapter.FilterConsumer<VehicleListItem> { it.vehiclestatus }
        getFilter().filter(status)
        notifyDataSetChanged()
    }

    override fun getSpannableViews(itemView: LayVehicleListBinding): ArrayList<TextView> {
        return arrayListOf(itemView.tvVehicleNumber, itemView.txtLocation)
    }

    private fun changeRectangleColor(view: View, color: Int) {
        // Sets only the outline, a 5-pixel stroke in the given color, on the view's background;
        // the fill is left as it was.
        val drawable = view.background as GradientDrawable
        val strokeWidthInPixels = 5
        drawable.setStroke(strokeWidthInPixels, color)
    }
}
