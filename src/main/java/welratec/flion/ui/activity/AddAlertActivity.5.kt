package welratec.flion.ui.activity

import android.text.TextWatcher
import android.view.View
import com.welratec.report.detail.widget.TooltipBottomSheetDialog
import welratec.flion.R
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog

/**
 * This screen builds one alert from a chosen alert type. It listens for text edits and for
 * date/time picks through the implemented interfaces.
 */
class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(), TextWatcher,
    DateTimePickDialog.DateTimePickerClickIntegration {

    /**
     * This is nullable and passed unchanged to every geofence data request below.
     */
    private var mCompanyId: String? = null
    /**
     * This is the default written into the text field when that field is empty at the end of
     * setScreen().
     */
    private var mAlertName: String = ""

    /**
     * This decides which branch of setScreen() runs. 0 matches no branch and falls back to panel
     * 0.
     */
    private var mAlertTypeId: Int = 0
    /**
     * This holds the type shown by the previous setScreen() call, and 0 means none yet. It drives
     * both the fetch-once checks and the reset on type change.
     */
    private var mOldAlertId: Int = 0

    // Shows the panel for the selected alert type and sets its label tooltips
    fun setScreen() {
        // The trip status control is hidden on every call, and only the PASSED_POI branch shows it
        // again. Switching away from PASSED_POI therefore hides it without any branch doing so
        // itself.
        binding.panelDeportFromPoi.rdRbTripStatus.visibility = View.GONE

        // Each displayedChild index selects a child of panelAddview by position, so these numbers
        // must match the child order in the layout. Several types share one index, for example 1,
        // 3, 5, 21 and 0. Inserting or reordering children in the layout moves every type that
        // uses a later index.
        if (mAlertTypeId == Constants.ABNORMAL_HALT) {
            binding.panelAddview.displayedChild = 1
        } else if (mAlertTypeId == Constants.AC_MISUSE) {
            binding.panelAddview.displayedChild = 1
            binding.panelAbnormalHalt.rdEtMinutes.setLabelTooltipText(getString(R.string.add_alert_ac_misuse_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_ac_misuse_text_label_value))
        } else if (mAlertTypeId == Constants.OVER_TIME_DRIVE) {
            binding.panelAddview.displayedChild = 1
        } else if (mAlertTypeId == Constants.TOUR_DELAY) {
            binding.panelAddview.displayedChild = 1
        } else if (mAlertTypeId == Constants.OFF_ROUTE) {
            binding.panelAddview.displayedChild = 1
        } else if (mAlertTypeId == Constants.DEPART_FROM_POI) {
            // Types that share panel 2 set their own tooltips on the shared controls. Since the
            // views are shared, whichever branch ran last decides what the labels show.
            binding.panelAddview.displayedChild = 2
            // POI data is loaded only when the type changes, so picking the same type again does
            // not fetch it twice. Two types that share panel 2 still reload, because their ids
            // differ.
            if (mOldAlertId != mAlertTypeId)
                setPOITypeData()
            binding.panelDeportFromPoi.rdTvAddPoi.setLabelTooltipText(getString(R.string.add_alert_depart_from_poi_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_depart_from_poi_text_label_value))
        } else if (mAlertTypeId == Constants.REACHED_POI) {
            binding.panelDeportFromPoi.rdTvAddPoi.setLabelTooltipText(getString(R.string.add_alert_reach_poi_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_reach_poi_text_label_value))
            binding.panelAddview.displayedChild = 2
            if (mOldAlertId != mAlertTypeId) {
                setPOITypeData()
            }
        } else if (mAlertTypeId == Constants.PASSED_POI) {
            // This is the only branch that makes the trip status control visible. Every other type
            // leaves it hidden by the reset at the top of the method.
            binding.panelDeportFromPoi.rdRbTripStatus.visibility = View.VISIBLE
            binding.panelAddview.displayedChild = 2
            if (mOldAlertId != mAlertTypeId)
                setPOITypeData()
        } else if (mAlertTypeId == Constants.AIR_CONDITION) {
            // Types that share panel 3 set their own tooltips on the same radio control, because
            // the control itself is reused.
            binding.panelAddview.displayedChild = 3
            binding.panelAirCondition.rdRbAirCondition.setLabelTooltipText(getString(R.string.add_alert_air_condition_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_air_condition_text_label_value))
        } else if (mAlertTypeId == Constants.IGNITION_ACC) {
            binding.panelAirCondition.rdRbAirCondition.setLabelTooltipText(getString(R.string.add_alert_ignition_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_ignition_text_label_value))
            binding.panelAddview.displayedChild = 3
        } else if (mAlertTypeId == Constants.GPS) {
            binding.panelAirCondition.rdRbAirCondition.setLabelTooltipText(getString(R.string.add_alert_gps_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_gps_text_label_value))
            binding.panelAddview.displayedChild = 3
        } else if (mAlertTypeId == Constants.BOOT) {
            binding.panelAirCondition.rdRbAirCondition.setLabelTooltipText(getString(R.string.add_alert_boot_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_boot_text_label_value))
            binding.panelAddview.displayedChild = 3
        } else if (mAlertTypeId == Constants.SPEEDOMETER_TAMPERING) {
            binding.panelAddview.displayedChild = 3
        } else if (mAlertTypeId == Constants.DOOR) {
            binding.panelDoor.rdRbDoor.setLabelTooltipText(getString(R.string.add_alert_door_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_door_text_label_value))
            // Panel 4 is used only by DOOR in this method.
            binding.panelAddview.displayedChild = 4
        } else if (mAlertTypeId == Constants.ENGINE_ONE) {
            binding.panelEngine.rdRbEngine.setLabelTooltipText(getString(R.string.add_alert_engine_one_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_engine_one_text_label_value))
            // Types that share panel 5 reuse rdRbEngine. Only the engine types set a tooltip here.
            binding.panelAddview.displayedChild = 5
        } else if (mAlertTypeId == Constants.ENGINE_TWO) {
            binding.panelEngine.rdRbEngine.setLabelTooltipText(getString(R.string.add_alert_engine_two_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_engine_two_text_label_value))
            binding.panelAddview.displayedChild = 5
        } else if (mAlertTypeId == Constants.TANKER_UPPER_DOOR_ONE) {
            binding.panelAddview.displayedChild = 5
        } else if (mAlertTypeId == Constants.TANKER_UPPER_DOOR_TWO) {
            binding.panelAddview.displayedChild = 5
        } else if (mAlertTypeId == Constants.TANKER_VALVE_DOOR) {
            binding.panelAddview.displayedChild = 5
        } else if (mAlertTypeId == Constants.HARSH_BRAKING) {
            binding.panelHarshBraking.rdEtSpeedLimit.setLabelTooltipText(getString(R.string.add_alert_harsh_braking_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_harsh_braking_text_label_value))
            binding.panelAddview.displayedChild = 6
        } else if (mAlertTypeId == Constants.SEAT_BELT) {
            binding.panelHarshBraking.rdEtSpeedLimit.setLabelTooltipText(getString(R.string.add_alert_seat_belt_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_seat_belt_text_label_value))
            binding.panelAddview.displayedChild = 6
        } else if (mAlertTypeId == Constants.LOW_BATTERY) {
            binding.panelLowBattery.rdRbLowBttryBasedOn.setLabelTooltipText(getString(R.string.low_battery_based_on_label))
            binding.panelLowBattery.rdEtLowBattery.setLabelTooltipText(getString(R.string.add_alert_low_battery_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_low_battery_text_label_value))
            binding.panelAddview.displayedChild = 7
        } else if (mAlertTypeId == Constants.SECURITY) {
            binding.panelAddview.displayedChild = 8
        } else if (mAlertTypeId == Constants.SHIP_ENGINE_THREE) {
            binding.panelShipEngine.rdRbShipEngine3.setLabelTooltipText(getString(R.string.add_alert_ship_engibe_three_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_ship_engine_three_text_label_value))
            binding.panelAddview.displayedChild = 9
        } else if (mAlertTypeId == Constants.TANK_LID) {
            binding.panelTankLid.rdRbTankLid.setLabelTooltipText(getString(R.string.add_alert_tank_lid_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_tank_lid_text_label_value))
            binding.panelAddview.displayedChild = 10
        } else if (mAlertTypeId == Constants.IDLEID) {
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_idle_text_label_value))
            binding.panelAddview.displayedChild = 11
        } else if (mAlertTypeId == Constants.LOCATION) {
            binding.panelLocation.rdRbLocationScheduleType.setLabelTooltipText(getString(R.string.add_alert_location_schedule_type_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_location_text_label_value))
            binding.panelAddview.displayedChild = 12
        } else if (mAlertTypeId == Constants.FUEL) {
            binding.panelFuel.rdEtFuelValue.setLabelTooltipText(getString(R.string.add_alert_fuel_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_fuel_text_label_value))
            binding.panelAddview.displayedChild = 13
        } else if (mAlertTypeId == Constants.SERVICE) {
            binding.panelService.rdEtService.setLabelTooltipText(getString(R.string.add_alert_service_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_service_text_label_value))
            binding.panelService.rdRbServiceBasedOn.setLabelTooltipText(getString(R.string.add_alert_service_text_based_on_label_value))
            binding.panelAddview.displayedChild = 14
        } else if (mAlertTypeId == Constants.POWER) {
            binding.panelPower.rdRbPower.setLabelTooltipText(getString(R.string.add_alert_power_value_label_value))
            binding.panelPower.rdRbScheduleType.setLabelTooltipText(getString(R.string.add_alert_power_schedule_type_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_power_text_label_value))
            binding.panelAddview.displayedChild = 15
        } else if (mAlertTypeId == Constants.TEMPERATURE) {
            binding.panelTemperature.rdTvValueSelection.setLabelTooltipText(getString(R.string.add_alert_temperature_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_temperature_text_label_value))
            binding.panelAddview.displayedChild = 16
        } else if (mAlertTypeId == Constants.NIGHT_DRIVING) {
            binding.panelNightDriving.rdTvNightDrivingValue.setLabelTooltipText(getString(R.string.add_alert_night_driving_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_night_driving_text_label_value))
            binding.panelAddview.displayedChild = 17
        } else if (mAlertTypeId == Constants.OVERSPEED) {
            binding.panelOverSpeed.rdEtValueOverSpeed.setLabelTooltipText(getString(R.string.add_alert_over_speed_value_label_value))
            binding.panelOverSpeed.rdEtValueOverSpeedMinutes.setLabelTooltipText(getString(R.string.add_alert_over_speed_seconds_label_value))
            binding.panelPower.rdRbScheduleType.setLabelTooltipText(getString(R.string.add_alert_schedule_type_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_over_speed_text_label_value))
            // This branch also writes a tooltip on a control in panelPower. That panel is not the
            // one displayed for this type.
            binding.panelAddview.displayedChild = 18
        } else if (mAlertTypeId == Constants.OVERSTAY) {
            binding.panelOverStay.rdTvValueOverStay.setLabelTooltipText(getString(R.string.add_alert_over_stay_value_label_value))
            binding.panelOverStay.rdEtOverStayMinutes.setLabelTooltipText(getString(R.string.add_alert_over_stay_minutes_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_overstay_text_labe_value))
            binding.panelAddview.displayedChild = 19
        } else if (mAlertTypeId == Constants.TRAVELDISTANCE) {
            binding.panelTravelDistance.rdTvValueTravelDistance.setLabelTooltipText(getString(R.string.add_alert_travel_distance_value_label_value))
            binding.panelTravelDistance.rdEtTravelDistanceLimit.setLabelTooltipText(getString(R.string.add_alert_travel_distance_distance_limit_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_travel_distance_text_label_value))
            binding.panelAddview.displayedChild = 20
        } else if (mAlertTypeId == Constants.ENTER_IN_GEOFENCE) {
            binding.panelEnterInGeofence.rdTvEnterInGeofence.setLabelTooltipText(getString(R.string.add_alert_enter_in_geofence_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_out_of_geofence_text_label_value))
            binding.panelAddview.displayedChild = 21
            // Geofence summary data is fetched only on a type change, with the nullable mCompanyId
            // passed as it is. The geofence types share panels 21 to 24, but their ids differ, so
            // moving between them still fetches again.
            if (mOldAlertId != mAlertTypeId)
                getGeofenceSummaryData(mCompanyId)
        } else if (mAlertTypeId == Constants.OUT_OF_GEOFENCE) {
            binding.panelEnterInGeofence.rdTvEnterInGeofence.setLabelTooltipText(getString(R.string.add_alert_out_of_geofence_area_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_enter_in_geofence_text_label_value))
            binding.panelAddview.displayedChild = 21
            if (mOldAlertId != mAlertTypeId)
                getGeofenceSummaryData(mCompanyId)
        } else if (mAlertTypeId == Constants.FENCE_OVER_STAY) {
            binding.panelFenceOverStay.rdEtFenceOverStayMinutes.setLabelTooltipText(getString(R.string.add_alert_fence_over_stay_value_label_value))
            binding.panelFenceOverStay.rdTvFenceOverStayArea.setLabelTooltipText(getString(R.string.add_alert_fence_over_stay_area_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_fence_over_stay_text_label_value))
            binding.panelAddview.displayedChild = 22
            if (mOldAlertId != mAlertTypeId)
                getGeofenceSummaryData(mCompanyId)
        } else if (mAlertTypeId == Constants.ZONE_OVERSPEEDING) {
            binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.setLabelTooltipText(getString(R.string.add_alert_zone_over_speeding_value_label_value))
            binding.panelZoneOverSpeeding.rdTvZoneOverSpeedingArea.setLabelTooltipText(getString(R.string.add_alert_zone_over_speeding_area_label_value))
            binding.panelZoneOverSpeeding.rdRbZoneOverSpeedingAsPerTrip.setLabelTooltipText(getString(R.string.add_alert_zone_over_speeding_aspertrip_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_zone_overspeeding_text_label_value))
            binding.panelAddview.displayedChild = 23
            if (mOldAlertId != mAlertTypeId)
                getGeofenceSummaryData(mCompanyId)
            // This tooltip is set after the data fetch and uses the same string resource as the
            // overspeed seconds field.
            binding.panelZoneOverSpeeding.rdEtValueZoneOverSpeedSeconds.setLabelTooltipText(getString(R.string.add_alert_over_speed_seconds_label_value))
        } else if (mAlertTypeId == Constants.ZONE_OVER_TIME_DRIVE) {
            binding.panelAddview.displayedChild = 24
            if (mOldAlertId != mAlertTypeId)
                getGeofenceSummaryData(mCompanyId)
        } else if (mAlertTypeId == Constants.POI_OVERSTAY) {
            binding.panelPoiOverStay.rdEtMinutesPoiOverStay.setLabelTooltipText(getString(R.string.add_alert_poi_over_stary_value_label_value))
            binding.panelPoiOverStay.rdTvAddPoiOverStay.setLabelTooltipText(getString(R.string.add_alert_poi_over_stay_add_poi_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_poi_overstay_text_label_value))
            binding.panelAddview.displayedChild = 25
            if (mOldAlertId != mAlertTypeId)
                setPOITypeData()
        } else if (mAlertTypeId == Constants.INCORRECT_IGNITION) {
            binding.panelIncorrectIgnition.rdEtIncorrectIgnitionDuration.setLabelTooltipText(getString(R.string.add_alert_incorrect_ignition_duration_label_value))
            binding.panelIncorrectIgnition.rdEtIncorrectIgnitionSpeedTolerance.setLabelTooltipText(
                getString(R.string.add_alert_incorrect_ignition_speed_tolerance_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_incorrect_ignition_text_label_value))
            binding.panelAddview.displayedChild = 26
        } else if (mAlertTypeId == Constants.NON_STOP_DRIVE) {
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_non_stop_drive_text_label_value))
            binding.panelAddview.displayedChild = 27
        } else if (mAlertTypeId == Constants.CRASH_DETECTION) {
            // Child 0 carries no type-specific inputs. Types routed here only change the tooltip
            // of the shared text field.
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_crash_detection_text_label_value))
        } else if (mAlertTypeId == Constants.DISASSEMBLE) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_disassemble_text_label_value))
        } else if (mAlertTypeId == Constants.DISTRICT) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_district_text_label_value))
        } else if (mAlertTypeId == Constants.DOOR_LOCK) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_door_lock_text_label_value))
        } else if (mAlertTypeId == Constants.EXTERNAL_LOW_BATTERY) {
            // This type has its own panel, 28. Unlike the other low battery panel, it also sets a
            // click handler on its value label.
            binding.panelAddview.displayedChild = 28
            binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.setLabelTooltipText(getString(R.string.low_external_battery_based_on_label))

            // The listener is attached each time this type is selected. Since setOnClickListener
            // replaces any earlier listener, selecting it again does not stack extra dialogs. The
            // dialog reads the label's text when clicked, not when the listener is set.
            binding.panelExternalLowBattery.tvLowExtrlBtryValue.setOnClickListener {
                TooltipBottomSheetDialog(
                    this,
                    binding.panelExternalLowBattery.tvLowExtrlBtryValue.text.toString(),
                    getString(R.string.low_external_battery_based_on_text_label)
                ).show()
            }
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_external_low_battery_text_label_value))

        } else if (mAlertTypeId == Constants.EXTERNAL_LOW_BATTERY_PROTECTION) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_external_low_battery_protection_text_label_value))
        } else if (mAlertTypeId == Constants.FUEL_PILFERAGE) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_fuel_pilferage_text_label_value))
        } else if (mAlertTypeId == Constants.FUEL_REFILL) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_fuel_refill_text_label_value))
        } else if (mAlertTypeId == Constants.HARSH_ACCELERATION) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_harsh_accelaration_text_label_value))
        } else if (mAlertTypeId == Constants.INACTIVEID) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_inactive_label_value))
        } else if (mAlertTypeId == Constants.POWEROFF) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_power_off_label_value))
        } else if (mAlertTypeId == Constants.RFID) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_rfid_text_label_value))
        } else if (mAlertTypeId == Constants.SHARP_LEFT_TURN) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_sharp_left_turn_text_label_value))
        } else if (mAlertTypeId == Constants.SHARP_RIGHT_TURN) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_sharp_right_turn_label_value))
        } else if (mAlertTypeId == Constants.SIM_CHANGE) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_sim_change_text_label_value))
        } else if (mAlertTypeId == Constants.SOS) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_SOS_label_value))
        } else if (mAlertTypeId == Constants.STATEBORDERING_CROSSIONG) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_state_bordering_crossing_text_label_value))
        } else if (mAlertTypeId == Constants.SUBDIVISION) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_sub_division_text_label_value))
        } else if (mAlertTypeId == Constants.TOW) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_tow_text_label_value))
        } else if (mAlertTypeId == Constants.VIBRATION) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_vibration_label_value))
        } else if (mAlertTypeId == Constants.STAY_IN_ZONE) {
            binding.panelEnterInGeofence.rdTvEnterInGeofence.setLabelTooltipText(getString(R.string.add_alert_stay_in_zone_text_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_stay_in_zone_text_label_value))
            // Stay-in-zone and stay-away-from-zone reuse the geofence panel at 21. They only
            // relabel rdTvEnterInGeofence for their own meaning.
            binding.panelAddview.displayedChild = 21
            if (mOldAlertId != mAlertTypeId)
                getGeofenceSummaryData(mCompanyId)
        } else if (mAlertTypeId == Constants.STAY_AWAY_FROM_ZONE) {
            binding.panelEnterInGeofence.rdTvEnterInGeofence.setLabelTooltipText(getString(R.string.add_alert_stay_away_from_zone_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_stay_away_from_zone_text_label_value))
            binding.panelAddview.displayedChild = 21
            if (mOldAlertId != mAlertTypeId)
                getGeofenceSummaryData(mCompanyId)
        } else if (mAlertTypeId == Constants.DEVICE_TAMPER) {
            binding.panelAddview.displayedChild = 0
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_device_tamper_text_label_value))
        } else if (mAlertTypeId == Constants.UNAUTHORISED_HALT) {
            // Only the halt minutes tooltip is set here. The shared text field tooltip is not
            // touched in this branch.
            binding.panelAddview.displayedChild = 29
            binding.panelUnauthorisedHalt.rdEtHaltDurationMinutes.setLabelTooltipText(getString(R.string.add_alert_unauthorised_halt_minutes_label_value))
        } else if (mAlertTypeId == Constants.JOB_ROUTE_DEVIATION) {
            binding.panelAddview.displayedChild = 30
            // Option 0 is checked each time this branch runs, including when the type is chosen
            // again. Any other option the user picked is replaced by option 0.
            binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setCheckBoxStatus(0, true)

            binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setLabelTooltipText(getString(R.string.select_deviation_alert_based_on))
            binding.panelJobRouteDeviation.rdEtJobRouteDuration.setLabelTooltipText(getString(R.string.please_enter_deviation_duration))
            binding.panelJobRouteDeviation.rdEtJobRouteDistance.setLabelTooltipText(getString(R.string.please_enter_deviation_distance))
        } else {
            // Any id not matched above, including the initial 0, falls back to panel 0 with an
            // empty tooltip on the text field.
            binding.rdEtText.setLabelTooltipText("")
            binding.panelAddview.displayedChild = 0
        }

        // A nonzero mOldAlertId means another type was already on screen, so fields are cleared
        // only when the user actually switches types. On the first call mOldAlertId is still 0, so
        // nothing is reset and values already in the fields stay. Picking the same type again also
        // skips the reset.
        if (mOldAlertId != 0 && mOldAlertId != mAlertTypeId)
            resetFilled()

        // This must run after the branches and the reset above. Every "mOldAlertId !=
        // mAlertTypeId" check reads the previous type, and moving this line earlier would make
        // those checks always false. Then data would never load and the fields would never be
        // cleared.
        mOldAlertId = mAlertTypeId

        // The alert name is only a default. It is written only when the text field is null or
        // empty, so text the user typed is kept. This runs after resetFilled(), so it sees the
        // field in its state after any reset.
        if (binding.rdEtText.getValueText().isNullOrEmpty())
            binding.rdEtText.setValueText(mAlertName)
    }

}
