/*
 * Binds TravelSummaryItem rows into LayTravelSummaryBinding views, in the same way as the travel
 * detail list: it fills the text views, sets a vehicle icon from ImageHelper and starts an
 * animation picked by comparing the position with lastPosition. On top of that it feeds the base
 * adapter's filtering. In init it hands filter consumers that read vehicleNumber and company, and
 * getSpannableViews returns the two views that show those same fields. There is no try/catch
 * around binding, so an exception in populateItem propagates to the caller.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.ArrayList

import welratec.flion.R
import welratec.flion.databinding.LayTravelSummaryBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.models.TravelSummaryItem
import welratec.flion.widget.BaseRecyclerAdapter

class TravelSummaryAdapter(context: Context) :
    BaseRecyclerAdapter<TravelSummaryItem, LayTravelSummaryBinding>({ layoutInflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean ->
        LayTravelSummaryBinding.inflate(layoutInflater, parent, attachToRoot)
    }) {

    // Last bound position, -1 before any bind; a larger position selects up_from_bottom, an equal
    // or smaller one down_from_top.
    private var lastPosition = -1
    var imageHelper: ImageHelper = ImageHelper(context)
    private val mContext: Context = context

    init {
        // Consumer that gives the base adapter an item's vehicleNumber as its filter text.
        setFilterConsumer(object : FilterConsumer<TravelSummaryItem> {
            override fun apply(item: TravelSummaryItem): String {
                return item.vehicleNumber
            }
        })
        // A second consumer giving the company; how it combines with the first one is decided by
        // setFilterConsumer in BaseRecyclerAdapter.
        setFilterConsumer(object : FilterConsumer<TravelSummaryItem> {
            override fun apply(item: TravelSummaryItem): String {
                return item.company
            }
        })
    }

    override fun onViewDetachedFromWindow(holder: MyViewHolder<LayTravelSummaryBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    override fun populateItem(binding: LayTravelSummaryBinding, item: TravelSummaryItem, position: Int) {
        val animation = AnimationUtils.loadAnimation(
            mContext, if (position > lastPosition)
                R.anim.up_from_bottom
            else
                R.anim.down_from_top
        )

        binding.root.startAnimation(animation)
        // Stored right after the animation starts, so the next bind compares against this row.
        lastPosition = position

        with(binding) {
            tvVehicle.text = item.vehicleNumber
            tvCompany.text = item.company
            tvDistance.text = item.runningdistance
            tvRunning.text = item.runningtime
            tvIdle.text = item.ideltime
            tvStop.text = item.stoptime
            tvAvg.text = item.avgspeed
            tvMax.text = item.maxspeed
            tvAlert.text = item.alert
            tvInactive.text = item.inactivetime
            // Loaded through mContext itself, with the fixed state "running" passed to
            // getReportImage.
            imgVehicle.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    imageHelper.getReportImage(item.vehicleType, "running")
                )
            )
        }
    }

    // Returns tvVehicle and tvCompany, the views showing the same two fields the filter consumers
    // read, in that order.
    override fun getSpannableViews(itemView: LayTravelSummaryBinding): ArrayList<TextView> {
        return with(itemView) {
            arrayListOf(tvVehicle, tvCompany)
        }
    }
}
