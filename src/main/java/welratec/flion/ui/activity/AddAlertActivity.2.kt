package welratec.flion.ui.activity

import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatRadioButton
import java.util.Calendar
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.DateUtility
import welratec.flion.models.AddAlertSaveBean
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog

class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(), TextWatcher, DateTimePickDialog.DateTimePickerClickIntegration {

    private lateinit var alertSaveBean: AddAlertSaveBean
    private var mAlertValidDaysId = "0"
    private var sBetweenNotBetweenValue: String? = null
    private lateinit var startCal: Calendar
    private lateinit var endCal: Calendar
    private var mStartGeofenceId: String? = null
    private var mEndGeofenceId: String? = null
    private var mPoiId: String? = null
    private var mOldAlertId = 0

    /**
     * Fills and returns the same alertSaveBean instance, so a field that the chosen branch does
     * not set keeps whatever value the bean already held. alertSaveBean, startCal and endCal must
     * be initialised before this runs, or the lateinit access throws.
     */
    fun getSaveData(): AddAlertSaveBean {

        // Default for every type. Branches that read a single/multiple choice overwrite it
        // afterwards, so this line must stay before the when.
        alertSaveBean.alertPerTrip = Constants.SINGLE
        alertSaveBean.alertName = binding.rdEtAlertName.getValueText()?.trim { it <= ' ' }
        alertSaveBean.validDay = mAlertValidDaysId
        // Only the time of day is kept, e.g. a calendar at 09:05 gives "09:05". The date part is
        // dropped.
        alertSaveBean.validStartTime = DateUtility.getFormatDate("HH:mm", startCal.time)
        alertSaveBean.validEndTime = DateUtility.getFormatDate("HH:mm", endCal.time)
        // mOldAlertId selects which panel is read. There is no else branch, so an id that matches
        // no case saves only the common fields and the text.
        when (mOldAlertId) {
            Constants.ABNORMAL_HALT,
            Constants.AC_MISUSE,
            Constants.OVER_TIME_DRIVE,
            Constants.TOUR_DELAY,
            Constants.OFF_ROUTE -> {
                val minuteStr = binding.panelAbnormalHalt.rdEtMinutes.getValueText()
                // A null or empty entry becomes "", so minLimit is never null for these types.
                alertSaveBean.minLimit = if (minuteStr.isNullOrEmpty()) {
                    ""
                } else {
                    minuteStr.trim()
                }
                alertSaveBean.limitType = Constants.GREATERTHAN
            }
            Constants.DEPART_FROM_POI,
            Constants.REACHED_POI, -> {
                alertSaveBean.poiId = mPoiId
            }
            Constants.PASSED_POI, -> {
                // PASSED_POI takes its three-way value from the trip status group on the
                // depart-from-POI panel.
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelDeportFromPoi.rdRbTripStatus.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelDeportFromPoi.rdRbTripStatus.getRadioButton(1) as AppCompatRadioButton
                )
                alertSaveBean.poiId = mPoiId
            }
            Constants.AIR_CONDITION,
            Constants.IGNITION_ACC,
            Constants.SPEEDOMETER_TAMPERING,
            Constants.GPS,
            Constants.BOOT -> {
                // Each `as AppCompatRadioButton` cast throws ClassCastException if the group holds
                // a different view type at that index.
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelAirCondition.rdRbAirCondition.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelAirCondition.rdRbAirCondition.getRadioButton(1) as AppCompatRadioButton
                )
            }
            Constants.DOOR -> {
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelDoor.rdRbDoor.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelDoor.rdRbDoor.getRadioButton(1) as AppCompatRadioButton
                )
            }
            Constants.ENGINE_ONE,
            Constants.ENGINE_TWO,
            Constants.TANKER_UPPER_DOOR_ONE,
            Constants.TANKER_UPPER_DOOR_TWO,
            Constants.TANKER_VALVE_DOOR -> {
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelEngine.rdRbEngine.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelEngine.rdRbEngine.getRadioButton(1) as AppCompatRadioButton
                )
            }
            Constants.HARSH_BRAKING,
            Constants.SEAT_BELT -> {
                alertSaveBean.limitValue = binding.panelHarshBraking.rdEtSpeedLimit.getValueText()
            }
            Constants.LOW_BATTERY -> {
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelLowBattery.rdRbLowBttryBasedOn.getRadioButton(0) as AppCompatRadioButton
                )
                // Cleared first so that a value from an earlier call is not sent when the second
                // option is not chosen. The limit is set only when radio button 1 is checked, and
                // it is then compared with LESSTHAN.
                alertSaveBean.minLimit = ""
                alertSaveBean.limitType = ""
                if (binding.panelLowBattery.rdRbLowBttryBasedOn.getRadioButton(1).isChecked) {
                    alertSaveBean.minLimit = binding.panelLowBattery.rdEtLowBattery.getValueText()
                    alertSaveBean.limitType = Constants.LESSTHAN
                }
            }
            Constants.SECURITY -> {
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelSecurity.rdRbSecurity.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelSecurity.rdRbSecurity.getRadioButton(1) as AppCompatRadioButton
                )
            }
            Constants.SHIP_ENGINE_THREE -> {
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelShipEngine.rdRbShipEngine3.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelShipEngine.rdRbShipEngine3.getRadioButton(1) as AppCompatRadioButton
                )
            }
            Constants.TANK_LID -> {
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelTankLid.rdRbTankLid.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelTankLid.rdRbTankLid.getRadioButton(1) as AppCompatRadioButton
                )
            }
            Constants.IDLEID -> {
                alertSaveBean.limitType = Constants.GREATERTHAN
                alertSaveBean.minLimit = binding.panelIdle.edMinutesIdle.text.toString().trim { it <= ' ' }
            }
            Constants.LOCATION -> {
                // maxLimit is written only for the second schedule type. Otherwise the bean keeps
                // its previous maxLimit.
                if (binding.panelLocation.rdRbLocationScheduleType.getRadioButton(1).isChecked) {
                    alertSaveBean.maxLimit = binding.panelLocation.edScheduleTime.text.toString().trim { it <= ' ' }
                }
                alertSaveBean.minLimit = binding.panelLocation.edRepeatEvery.text.toString().trim { it <= ' ' }        //(frequency)
                // Radio button 0 checked gives MULTIPLE, anything else gives SINGLE.
                alertSaveBean.alertPerTrip =
                    if (binding.panelLocation.rdRbLocationScheduleType.getRadioButton(0).isChecked) Constants.MULTIPLE else Constants.SINGLE
            }
            Constants.FUEL -> {
                alertSaveBean.limitType = Constants.LESSTHAN
                alertSaveBean.minLimit = binding.panelFuel.rdEtFuelValue.getValueText()
            }
            Constants.SERVICE -> {
                alertSaveBean.limitType = Constants.GREATERTHAN
                alertSaveBean.minLimit = binding.panelService.rdEtService.getValueText()
                // Unlike the other single/multiple choices, this one reads radio button index 1,
                // not 0.
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelService.rdRbServiceBasedOn.getRadioButton(1) as AppCompatRadioButton
                )
            }
            Constants.POWER -> {
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelPower.rdRbScheduleType.getRadioButton(0) as AppCompatRadioButton
                )
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelPower.rdRbPower.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelPower.rdRbPower.getRadioButton(1) as AppCompatRadioButton
                )
            }
            Constants.TEMPERATURE -> {
                // May be null if sBetweenNotBetweenValue was never assigned. The bean then gets a
                // null limitType.
                alertSaveBean.limitType = sBetweenNotBetweenValue
                alertSaveBean.minLimit = binding.panelTemperature.edStartTemp.text.toString().trim { it <= ' ' }
                alertSaveBean.maxLimit = binding.panelTemperature.edEndTemp.text.toString().trim { it <= ' ' }
            }
            Constants.NIGHT_DRIVING -> {
                alertSaveBean.limitType = sBetweenNotBetweenValue
                alertSaveBean.minLimit = binding.panelNightDriving.edStartNight.text.toString().trim { it <= ' ' }
                alertSaveBean.maxLimit = binding.panelNightDriving.edEndNight.text.toString().trim { it <= ' ' }
            }
            Constants.OVERSPEED -> {
                alertSaveBean.limitType = Constants.GREATERTHAN
                alertSaveBean.limitValue = binding.panelOverSpeed.rdEtValueOverSpeedMinutes.getValueText()
                alertSaveBean.minLimit = binding.panelOverSpeed.rdEtValueOverSpeed.getValueText()
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelOverSpeed.rdRbValueOverSpeed.getRadioButton(0) as AppCompatRadioButton
                )
            }
            Constants.OVERSTAY -> {
                alertSaveBean.limitType = Constants.BETWEEN
                alertSaveBean.minLimit = binding.panelOverStay.edStartOverStay.text.toString().trim { it <= ' ' }
                alertSaveBean.maxLimit = binding.panelOverStay.edEndOverStay.text.toString().trim { it <= ' ' }
                alertSaveBean.limitValue = binding.panelOverStay.rdEtOverStayMinutes.getValueText()

            }
            Constants.TRAVELDISTANCE -> {
                alertSaveBean.limitType = Constants.BETWEEN
                alertSaveBean.minLimit = binding.panelTravelDistance.edStartTravelDistance.text.toString().trim { it <= ' ' }
                alertSaveBean.maxLimit = binding.panelTravelDistance.edEndTravelDistance.text.toString().trim { it <= ' ' }
                alertSaveBean.limitValue = binding.panelTravelDistance.rdEtTravelDistanceLimit.getValueText()
            }
            Constants.ENTER_IN_GEOFENCE,
            Constants.OUT_OF_GEOFENCE,
            Constants.STAY_IN_ZONE,
            Constants.STAY_AWAY_FROM_ZONE -> {
                alertSaveBean.geofenceId = mStartGeofenceId
            }
            Constants.FENCE_OVER_STAY -> {
                alertSaveBean.minLimit = binding.panelFenceOverStay.rdEtFenceOverStayMinutes.getValueText()
                alertSaveBean.geofenceId = mStartGeofenceId
                // This type uses a two-option value read from radio button 0 only.
                alertSaveBean.digitalType = getTwoRadiobuttonCheckValue(
                    binding.panelFenceOverStay.rdRbFenceOverStayValue.getRadioButton(0) as AppCompatRadioButton
                )
            }
            Constants.ZONE_OVERSPEEDING -> {
                alertSaveBean.limitType = Constants.GREATERTHAN
                alertSaveBean.minLimit = binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.getValueText()
                alertSaveBean.geofenceId = mStartGeofenceId
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelZoneOverSpeeding.rdRbZoneOverSpeedingAsPerTrip.getRadioButton(0) as AppCompatRadioButton
                )
                alertSaveBean.limitValue = binding.panelZoneOverSpeeding.rdEtValueZoneOverSpeedSeconds.getValueText()
            }
            Constants.ZONE_OVER_TIME_DRIVE -> {
                alertSaveBean.minLimit = binding.panelZoneOvertime.edStartZoneOvertime.text.toString().trim { it <= ' ' }
                alertSaveBean.maxLimit = binding.panelZoneOvertime.edEndZoneOvertime.text.toString().trim { it <= ' ' }
                alertSaveBean.geofenceId = mStartGeofenceId
                // The end geofence id is stored in the poiId field for this type.
                alertSaveBean.poiId = mEndGeofenceId
            }
            Constants.POI_OVERSTAY -> {
                alertSaveBean.minLimit = binding.panelPoiOverStay.rdEtMinutesPoiOverStay.getValueText()
                alertSaveBean.poiId = mPoiId
            }
            Constants.INCORRECT_IGNITION -> {
                alertSaveBean.limitValue = binding.panelIncorrectIgnition.rdEtIncorrectIgnitionDuration.getValueText()
                alertSaveBean.minLimit = binding.panelIncorrectIgnition.rdEtIncorrectIgnitionSpeedTolerance.getValueText()
            }
            Constants.NON_STOP_DRIVE -> {
                alertSaveBean.limitValue = binding.panelNonStopDrive.rdEtNonStopDriveDuration.getValueText()
            }
            Constants.UNAUTHORISED_HALT -> {
                alertSaveBean.limitValue = binding.panelUnauthorisedHalt.rdEtHaltDurationMinutes.getValueText()
            }
            Constants.EXTERNAL_LOW_BATTERY -> {
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.getRadioButton(0) as AppCompatRadioButton
                )
                // Same reset as for LOW_BATTERY. Unlike most fields here, the value below is taken
                // from the EditText without trimming.
                alertSaveBean.minLimit = ""
                alertSaveBean.limitType = ""
                if (binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.getRadioButton(1).isChecked) {
                    alertSaveBean.minLimit = binding.panelExternalLowBattery.etLowExtrlBtryValue.text.toString()
                    alertSaveBean.limitType = Constants.LESSTHAN
                }
            }
            Constants.JOB_ROUTE_DEVIATION -> {
                val sDeviationBasedOnList = java.util.ArrayList<String>()
                alertSaveBean.limitType = Constants.GREATERTHAN

                // "distance" is always present. "duration" is appended only when checkbox 0 is
                // ticked, giving "distance,duration".
                sDeviationBasedOnList.add("distance")
                if (binding.panelJobRouteDeviation.rdRbDeviationBasedOn.getCheckBoxStatus(0)) {
                    alertSaveBean.limitType2 = Constants.GREATERTHAN    // Compare with same logic as above comparison
                    sDeviationBasedOnList.add("duration")
                }
                alertSaveBean.deviationBasedOn = TextUtils.join(",", sDeviationBasedOnList)

                alertSaveBean.minLimit = binding.panelJobRouteDeviation.rdEtJobRouteDistance.getValueText()
                // minLimit2 is read even when duration is not selected, while limitType2 is set
                // only in that case.
                alertSaveBean.minLimit2 = binding.panelJobRouteDeviation.rdEtJobRouteDuration.getValueText()
            }
        }
        // Text is never null in the saved bean. An empty or null entry becomes "".
        alertSaveBean.text =
                if (binding.rdEtText.getValueText().isNullOrEmpty()) "" else binding.rdEtText.getValueText()


        return alertSaveBean
    }

    /**
     * Builds the comma-joined action list in a fixed order: SMS, then email, then notification.
     * With checkboxes 0 and 2 ticked the result is Constants.SMS + "," + Constants.NOTIFICATION.
     * With none ticked it is "".
     */
    private fun getAction(): String {
        val sActionList = ArrayList<String>()
        if (binding.rdChkAction.getCheckBoxStatus(0)) {
            sActionList.add(Constants.SMS)
        }

        if (binding.rdChkAction.getCheckBoxStatus(1)) {
            sActionList.add(Constants.EMAIL)
        }
        if (binding.rdChkAction.getCheckBoxStatus(2)) {
            sActionList.add(Constants.NOTIFICATION)
        }

        return if (sActionList.size > 0) TextUtils.join(",", sActionList) else ""
    }
}
