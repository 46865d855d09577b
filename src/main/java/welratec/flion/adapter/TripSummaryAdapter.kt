/*
 * Fills each trip report row with one trip summary's driver, vehicle, distance, time, speed and
 * alert values, plus an image picked from its vehicle type. The base adapter inflates rows and
 * calls populateItem for each position, while the vehicle number serves both as the filter value
 * and as the text of the one view from getSpannableViews.
 */
package welratec.flion.adapter

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat

import welratec.flion.databinding.LayTripReportBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.widget.BaseRecyclerAdapter
import welratec.trakzee.models.TripSummaryItem

class TripSummaryAdapter(context: Context) :
    BaseRecyclerAdapter<TripSummaryItem, LayTripReportBinding>(LayTripReportBinding::inflate) {
    /**
     * Public and mutable, so callers can swap the helper that populateItem uses to choose row
     * images.
     */
    var imageHelper: ImageHelper = ImageHelper(context)
    private val mContext: Context

    init {
        mContext = context
        imageHelper = ImageHelper(context)
        // Supplies each item's vehicle number as the value the base adapter's filter receives.
        setFilterConsumer(object : FilterConsumer<TripSummaryItem> {
            override fun apply(item: TripSummaryItem): String {
                return item.vehicleNo
            }
        })
    }

    override fun onViewDetachedFromWindow(holder: MyViewHolder<LayTripReportBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Stops an animation still running on a row leaving the window from carrying over once the
        // view is reused.
        holder.itemView.clearAnimation()
    }

    override fun populateItem(binding: LayTripReportBinding, item: TripSummaryItem, position: Int) {
        binding.tvDriver.text = item.driverName
        binding.tvVehicle.text = item.vehicleNo
        binding.tvDistanceValue.text = item.distance
        binding.tvRunningValue.text = item.runningTime
        // String concatenation turns each value into text, and a null value would appear as the
        // word null.
        binding.tvOverSpeedValue.text = "" + item.overSpeed
        binding.tvAlertsValue.text = "" + item.alerts
        binding.tvAvgValue.text = "" + item.avg
        binding.tvMaxValue.text = "" + item.max
        binding.tvAlertValue.text = "" + item.alerts
        binding.tvTotalStop.text = item.totalTrips
        // The image depends only on vehicle type with the fixed running state, not on this trip's
        // values.
        binding.imgVehicle.setImageDrawable(
            ContextCompat.getDrawable(
                mContext, imageHelper.getReportImage(
                    item.vehicleType,
                    "running"
                )
            )
        )
    }

    /**
     * Only the vehicle number view is returned, the same field the filter consumer supplies.
     */
    override fun getSpannableViews(itemView: LayTripReportBinding): ArrayList<TextView> {
        return arrayListOf(itemView.tvVehicle)
    }
}
