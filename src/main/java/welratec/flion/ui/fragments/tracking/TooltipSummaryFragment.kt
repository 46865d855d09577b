/*
 * Fills the parking and running summary of a vehicle tooltip from the same activity-scoped
 * TooltipViewModel that the sensor tab uses. Each emission marks the vehicle as parked or not and
 * copies the duration and distance strings into their text views unchanged.
 */
package welratec.flion.ui.fragments.tracking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import welratec.flion.databinding.FragmentTooltipSummaryBinding
import welratec.flion.viewmodel.TooltipViewModel
import welratec.flion.widget.BaseFragment

class TooltipSummaryFragment : BaseFragment<FragmentTooltipSummaryBinding>(FragmentTooltipSummaryBinding::inflate) {

    private lateinit var mTooltipViewModel: TooltipViewModel

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        // Registered in populateUI rather than onViewCreated, but it uses the same activity-owned
        // model.
        mTooltipViewModel = ViewModelProvider(requireActivity()).get(TooltipViewModel::class.java)
        mTooltipViewModel.tooltipData.observe(viewLifecycleOwner, Observer { tooltipItem ->
            val visibility = if (helper.parkingObjectId.contains(tooltipItem.vehicleId.toString())) View.VISIBLE else View.INVISIBLE
            binding.tvParked.visibility = visibility
            binding.tvTotalParkingDuration.text = tooltipItem.stopDuration
            binding.tvLastParkingDuration.text = tooltipItem.lastParkDuration
            binding.tvTotalRunningDuration.text = tooltipItem.travelDuration
            binding.tvLastRunningDuration.text = tooltipItem.lastRunningDuration
            binding.tvTotalRunningDistance.text = tooltipItem.travelDistance
            binding.tvLastRunningDistance.text = tooltipItem.lastRunningDistance
        })
    }

}
