/*
 * Binds each TravelDetailItem into a LayTravelDetailBinding row, copying its text fields into the
 * row's text views and setting a vehicle icon chosen by ImageHelper. The lambda passed to
 * BaseRecyclerAdapter inflates the binding; populateItem then fills it and starts an animation
 * whose resource depends on whether the bound position is above or below the last one, tracked in
 * lastPosition. onViewDetachedFromWindow clears that animation when a row leaves the window.
 */
package welratec.flion.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import welratec.flion.R
import welratec.flion.databinding.LayTravelDetailBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.models.TravelDetailItem
import welratec.flion.widget.BaseRecyclerAdapter

class TravelDetailAdapter(context: Context) :
    BaseRecyclerAdapter<TravelDetailItem, LayTravelDetailBinding>({ layoutInflater: LayoutInflater,
                                                                    parent: ViewGroup,
                                                                    attachToRoot: Boolean ->
        LayTravelDetailBinding.inflate(layoutInflater, parent, attachToRoot)
    }) {

    // Position of the row bound most recently; starting at -1 makes the first bind (position 0)
    // count as moving forward, e.g. 5 after 4 uses up_from_bottom, 3 after 5 uses down_from_top.
    private var lastPosition = -1
    var imageHelper: ImageHelper = ImageHelper(context)
    private val mContext: Context = context

    override fun onViewDetachedFromWindow(holder: MyViewHolder<LayTravelDetailBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Drops any animation still attached to the row's view, so a reused holder is not carrying
        // it when bound again.
        holder.itemView.clearAnimation()
    }

    override fun populateItem(binding: LayTravelDetailBinding, item: TravelDetailItem, position: Int) {

        try {
            val animation = AnimationUtils.loadAnimation(
                mContext, if (position > lastPosition)
                    R.anim.up_from_bottom
                else
                    R.anim.down_from_top
            )

            binding.root.startAnimation(animation)
            // Recorded before the fields are filled, so a failure further down still counts this
            // position as the last one bound.
            lastPosition = position

            with(binding) {
                tvCompany.text = item.company
                tvDate.text = item.date
                tvRunning.text = item.runningtime
                tvIdle.text = item.ideltime
                tvStop.text = item.stoptime
                tvInactive.text = item.inactivetime
                tvAvg.text = item.avgspeed
                tvMax.text = item.maxspeed
                tvDistance.text = item.runningdistance
                tvAlert.text = item.alert
                // The icon resource comes from ImageHelper for the item's vehicleType with the
                // fixed state "running", and is loaded through the application context.
                imgVehicle.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext.applicationContext,
                        imageHelper.getReportImage(item.vehicleType, "running")
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("error ", "error in Travel----\" +", e)
            // After any exception the icon is cleared; text views set before the failure keep the
            // new values, while later ones keep what the recycled row showed before.
            binding.imgVehicle.setImageDrawable(null)
        }
    }
}
