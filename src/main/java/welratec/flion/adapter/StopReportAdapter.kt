/*
 * Binds stop-report summary rows: company, vehicle, distance, running, idle, stop, avg, max,
 * alerts and total-stop values are copied as text. The vehicle image comes from ImageHelper, keyed
 * by vehicle type and the "stop" report kind. The init block registers filter keys with the base
 * adapter, and getSpannableViews hands the base class the vehicle and company TextViews.
 */
package welratec.flion.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import welratec.flion.databinding.LayStopreportBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.models.StopReportItem
import welratec.flion.widget.BaseRecyclerAdapter
import java.util.ArrayList

class StopReportAdapter(context: Context) :
    BaseRecyclerAdapter<StopReportItem, LayStopreportBinding>(
        LayStopreportBinding::inflate
    ) {

    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so this block runs
     * before imageHelper and mContext exist; it uses neither.
     */
    init {
        setFilterConsumer(object : FilterConsumer<StopReportItem> {
            override fun apply(item: StopReportItem): String {
                return item.vehicle
            }
        })
        // A second registration; whether it replaces or adds to the vehicle key depends on
        // setFilterConsumer in BaseRecyclerAdapter.
        setFilterConsumer(object : FilterConsumer<StopReportItem> {
            override fun apply(item: StopReportItem): String {
                return item.company
            }
        })
    }

    private val imageHelper = ImageHelper(context)
    private val mContext: Context = context

    override fun populateItem(
        binding: LayStopreportBinding,
        item: StopReportItem,
        position: Int
    ) {
        binding.tvCompany.text = item.company
        binding.tvVehicle.text = item.vehicle
        binding.tvDistanceValue.text = item.distance
        binding.tvRunningValue.text = item.running
        binding.tvIdleValue.text = item.idle
        binding.tvStopValue.text = item.stop
        binding.tvAvgValue.text = item.avg
        binding.tvMaxValue.text = item.max
        binding.tvAlertValue.text = item.alerts
        binding.tvTotalStop.text = item.totalstop

        // getReportImage yields a drawable resource id, which ContextCompat resolves against the
        // stored context on every bind.
        binding.imgVehicle.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                imageHelper.getReportImage(item.vehicleType, "stop")
            )
        )
    }

    /**
     * Returns vehicle then company, the same order as the filter keys registered in init.
     */
    override fun getSpannableViews(itemView: LayStopreportBinding): ArrayList<TextView> {
        return arrayListOf(itemView.tvVehicle, itemView.tvCompany)
    }

}
