/*
 * Shows or hides each sensor row of a vehicle tooltip, following the latest item from an
 * activity-scoped TooltipViewModel. On every emission, each row gets its value from the item or
 * its sensorData, and showHideRow hides it when the value is null or "na". Battery works
 * differently: setBatteryData shows one row with separate percentage and voltage groups, and each
 * group hides on its own. Because every emission sets the visibility of every row again, no row
 * keeps a stale state from an earlier item.
 */
package welratec.flion.ui.fragments.tracking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import welratec.flion.databinding.FragmentTooltipSensorBinding
import welratec.flion.models.SensorDataModel
import welratec.flion.viewmodel.TooltipViewModel
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.TooltipRow

class TooltipSensorFragment : BaseFragment<FragmentTooltipSensorBinding>(FragmentTooltipSensorBinding::inflate) {

    /**
     * Set in onViewCreated before the observer is registered. It is scoped to the activity, so it
     * is the same instance that TooltipSummaryFragment reads.
     */
    private lateinit var mTooltipViewModel: TooltipViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using requireActivity() as the owner lets every fragment in the activity share one
        // tooltipData stream. A fragment-scoped provider would create a separate, empty model.
        mTooltipViewModel = ViewModelProvider(requireActivity()).get(TooltipViewModel::class.java)
        // Observing with viewLifecycleOwner stops the updates when this fragment's view is
        // destroyed, so the callback never touches the binding of a view that is gone.
        mTooltipViewModel.tooltipData.observe(viewLifecycleOwner, Observer { tooltipItem ->
            // Oil pressure
            showHideRow(binding.oilPressureRow, tooltipItem.oilPressure)
            // RPM
            showHideRow(binding.rpmRow, tooltipItem.rpm)
            // Battery (% / Volts)
            setBatteryData(tooltipItem.sensorData)
            // A null sensorData makes every value below null, which hides these rows.
            showHideRow(binding.satelliteRow, tooltipItem.sensorData?.satellite)
            showHideRow(binding.movementRow, tooltipItem.sensorData?.movement)
            showHideRow(binding.sleepModeRow, tooltipItem.sensorData?.sleepMode)
            showHideRow(binding.externalPowerRow, tooltipItem.sensorData?.externalPower)
            showHideRow(binding.gsmRow, tooltipItem.sensorData?.gsm)
            showHideRow(binding.cellIdRow, tooltipItem.sensorData?.cellId)
            showHideRow(binding.areaCodeRow, tooltipItem.sensorData?.areaCode)
            showHideRow(binding.hDopRow, tooltipItem.sensorData?.hdop)
            showHideRow(binding.pDopRow, tooltipItem.sensorData?.pdop)
            showHideRow(binding.networkModeRow, tooltipItem.sensorData?.networkMode)
            showHideRow(binding.door1Row, tooltipItem.sensorData?.door1)
            showHideRow(binding.door2Row, tooltipItem.sensorData?.door2)
            showHideRow(binding.door3Row, tooltipItem.sensorData?.door3)
            showHideRow(binding.door4Row, tooltipItem.sensorData?.door4)
            showHideRow(binding.seatBeltRow, tooltipItem.sensorData?.seatBelt)
            showHideRow(binding.angleRow, tooltipItem.sensorData?.angle)
            showHideRow(binding.altitudeRow, tooltipItem.sensorData?.altitude)
            showHideRow(binding.cellProviderRow, tooltipItem.sensorData?.cellProvider)
            showHideRow(binding.cellProviderPortRow, tooltipItem.sensorData?.cellProviderPort)
            showHideRow(binding.humidityRow, tooltipItem.sensorData?.humidity)
        })
    }

    /**
     * Keeps one battery row for two optional values. The row hides only when both values are
     * missing, and each inner group hides when its own value is null or "na".
     */
    private fun setBatteryData(sensorDataModel: SensorDataModel?) {
        val batteryPercentage = sensorDataModel?.batteryStatus
        val batteryVoltage = sensorDataModel?.internalBatteryVoltage

        // For example, if sensorData is null, both values are null and the whole row is hidden.
        if (batteryPercentage == null && batteryVoltage == null) {
            // If both are null, hide the entire batteryRow
            binding.batteryRow.visibility = View.GONE
        } else {
            // At least one is non-null, so show the row
            binding.batteryRow.visibility = View.VISIBLE

            // Battery percentage
            if (batteryPercentage != null) {
                // Example: batteryStatus "NA" with internalBatteryVoltage "12.4" keeps the row
                // visible, hides the percentage group and shows "12.4" in the voltage group.
                if (batteryPercentage.equals(NOT_APPLICABLE, ignoreCase = true)) {
                    binding.groupBatteryPercentage.visibility = View.GONE
                } else {
                    binding.groupBatteryPercentage.visibility = View.VISIBLE
                    binding.tvBatteryPercentage.text = batteryPercentage
                }
            } else {
                binding.groupBatteryPercentage.visibility = View.GONE
            }

            // Battery voltage
            if (batteryVoltage != null) {
                if (batteryVoltage.equals(NOT_APPLICABLE, ignoreCase = true)) {
                    binding.groupBatteryVoltage.visibility = View.GONE
                } else {
                    binding.groupBatteryVoltage.visibility = View.VISIBLE
                    binding.tvInternalBatteryVoltage.text = batteryVoltage
                }
            } else {
                binding.groupBatteryVoltage.visibility = View.GONE
            }
        }
    }

    /**
     * A null value hides the row. "na" in any
     * letter case hides the row, and any other value is shown as is.
     */
    private fun showHideRow(viewGroupRow: TooltipRow, value: String?) {
        if (value == null || value.equals(NOT_APPLICABLE, ignoreCase = true)) {
            viewGroupRow.visibility = View.GONE
        } else {
            viewGroupRow.visibility = View.VISIBLE
            // Text is only written when the row is shown, so a hidden row keeps the text from its
            // last visible value.
            viewGroupRow.setValueText(value)
        }
    }

    /**
     * Observation is set up in onViewCreated, so this override does nothing.
     */
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
    }

    companion object {
        /**
         * The match ignores case, so "NA" and "Na" count as not applicable too.
         */
        private const val NOT_APPLICABLE = "na"
    }

}
