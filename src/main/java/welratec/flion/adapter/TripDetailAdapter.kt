/*
 * Fills a trip detail report row from a TripListItem.TripData: start and reach times and
 * locations, average speed, alerts and distance. It keeps no state of its own and runs no
 * animation, so each bind only copies the item's fields into the binding.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import welratec.flion.databinding.LayTripDetailReportBinding
import welratec.flion.models.TripListItem
import welratec.flion.widget.BaseRecyclerAdapter

class TripDetailAdapter(context: Context) :
    BaseRecyclerAdapter<TripListItem.TripData, LayTripDetailReportBinding>(
        { layoutInflater: LayoutInflater,
          parent: ViewGroup,
          attachToRoot: Boolean ->
            LayTripDetailReportBinding.inflate(layoutInflater, parent, attachToRoot)
        }) {
    override fun populateItem(binding: LayTripDetailReportBinding, item: TripListItem.TripData, position: Int) {
        binding.tvStartTime.text = item.startTime
        binding.tvStartLocation.text = item.startLocation
        binding.tvReachTime.text = item.endTime
        binding.tvReachLocation.text = item.endLocation
        binding.tvAvgSpeedValue.text = item.avrageSpeed
        binding.tvAlertValue.text = item.alerts
        // Only travelDistance goes through toString; the other fields are assigned directly, so
        // this row shows that value's default string form.
        binding.tvDistanceValue.text = item.travelDistance.toString()
    }
}
