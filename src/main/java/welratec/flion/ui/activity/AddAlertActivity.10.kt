package welratec.flion.ui.activity

import android.text.TextUtils
import android.text.TextWatcher
import java.util.Calendar
import welratec.flion.R
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.dialog.AddDataDialog

class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(), TextWatcher,
    DateTimePickDialog.DateTimePickerClickIntegration {
    private var mObjectId: String? = ""
    private var mAlertTypeId: Int = 0
    private var mOldAlertId: Int = 0
    private lateinit var startCal: Calendar
    private lateinit var endCal: Calendar
    private lateinit var alSms: ArrayList<String>
    private lateinit var alEmail: ArrayList<String>
    var smsDialog: AddDataDialog? = null
    var emailDialog: AddDataDialog? = null
    private var mCompanyId: String? = null

    private var smsValue: String? = null
    private var emailValue: String? = null

    private var mPoiId: String? = null
    private var mPoiTypeId: String = ""
    private var isValid = false
    private var mStartGeofenceId: String? = null
    private var mEndGeofenceId: String? = null
    private var mAlertValidDaysId: String? = "0"
    private var mNotificationUserId: String? = null

    // Checks the form, each alert panel's inputs and the chosen notification targets.
    fun validationControls(): Boolean {
        // isValid is a field, so it is reset on every call. The panel checks below read it to
        // decide whether their range and format tests still run.
        isValid = true
        if (mCompanyId.isNullOrEmpty()) {
            isValid = false
            makeToast(getString(R.string.please_select_company))
            return false
        }
        if (mAlertTypeId == 0) {
            isValid = false
            makeToast(getString(R.string.please_select_alert_type))
            return false
        }
        if (binding.rdEtAlertName.valueText.isNullOrEmpty()) {
            isValid = false
            makeToast(resources.getString(R.string.please_enter_alert_name))
            return false
        }
        // An empty string means no weekday is chosen. The field starts as "0", and the !! throws
        // if it is ever set to null. This branch returns false without clearing isValid.
        if (mAlertValidDaysId!!.isEmpty()) {
            makeToast(getString(R.string.please_select_one_week_day))
            return false
        }
        // Equal start and end times pass; only an end strictly before the start is rejected.
        // startCal and endCal must be initialised before this runs, or the lateinit access throws.
        if (endCal.before(startCal)) {
            isValid = false
            makeToast(getString(R.string.to_time_cant_smaller_from_time))
            return false
        }
        // The panel checks are keyed on mOldAlertId, not mAlertTypeId. Unlike the checks above,
        // they do not return early, so one call can show several toasts; the result is decided
        // only at the end.
        when (mOldAlertId) {
            Constants.ABNORMAL_HALT, Constants.AC_MISUSE, Constants.OVER_TIME_DRIVE, Constants.TOUR_DELAY, Constants.OFF_ROUTE -> {
                editTextColorChange(binding.panelAbnormalHalt.rdEtMinutes.valueEditText, getString(R.string.error_abnormal_halt), false)
            }
            Constants.HARSH_BRAKING, Constants.SEAT_BELT -> {
                editTextColorChange(binding.panelHarshBraking.rdEtSpeedLimit.valueEditText, getString(R.string.error_speed_limit), false)
            }
            Constants.LOW_BATTERY -> {
                // The percentage is checked only when the second option of this based-on group is
                // selected.
                if (binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.getRadioButton(1).isChecked) {
                    editTextColorChange(binding.panelLowBattery.rdEtLowBattery.valueEditText, getString(R.string.error_percentage_limit), false)
                    if (isValid) {
                        // An empty field counts as 0 and passes, while non-numeric text makes
                        // toInt throw. 100 passes and 101 is rejected.
                        val speedLimit: Int = if (binding.panelLowBattery.rdEtLowBattery.valueText.isNullOrEmpty()) 0 else binding.panelLowBattery.rdEtLowBattery.valueText!!.toInt()
                        if (speedLimit > 100) {
                            isValid = false
                            makeLongToast(getString(R.string.error_percentage_limit))
                        }
                    }
                }
            }
            Constants.LOCATION -> {
                if (binding.panelLocation.rdRbLocationScheduleType.getRadioButton(1).isChecked) {
                    editTextColorChange(binding.panelLocation.edScheduleTime, getString(R.string.error_value), false)
                }
                editTextColorChange(binding.panelLocation.edRepeatEvery, getString(R.string.error_value), false)

                if (isValid) {
                    // Repeat-every is always checked as HH:mm. The schedule time is required only
                    // for the second schedule type.
                    if (!utility.checkValidTimeHHmmValue(binding.panelLocation.edRepeatEvery.text.toString().trim { it <= ' ' })) {
                        isValid = false
                        makeLongToast(getString(R.string.error_value_format_hh_mm))
                    }
                }
            }
            Constants.DEPART_FROM_POI, Constants.REACHED_POI, Constants.PASSED_POI -> {
                // POI type is checked before the POI itself, so only one message shows.
                if (mPoiTypeId.isEmpty()) {
                    isValid = false
                    makeToast(getString(R.string.please_select_poi_type))
                } else if (mPoiId == null || mPoiId.equals("", true)) {
                    isValid = false
                    makeToast(getString(R.string.error_poi))
                }
            }
            Constants.FUEL -> {
                editTextColorChange(binding.panelFuel.rdEtFuelValue.valueEditText, getString(R.string.error_Fuel), false)
            }
            Constants.SERVICE -> {
                editTextColorChange(binding.panelService.rdEtService.valueEditText, getString(R.string.error_service), false)
            }
            Constants.TEMPERATURE -> {
                editTextColorChange(binding.panelTemperature.edStartTemp, getString(R.string.error_temepreture), false)
                editTextColorChange(binding.panelTemperature.edEndTemp, getString(R.string.error_temepreture), false)
                if (isValid) {
                    // A true result from Utility.isValidMinusNumber rejects the value. Both fields
                    // are tested first, so one combined message shows instead of two separate
                    // ones.
                    if (Utility.isValidMinusNumber(binding.panelTemperature.edEndTemp.text.toString()) && Utility.isValidMinusNumber(binding.panelTemperature.edStartTemp.text.toString())) {
                        makeToast(getString(R.string.valid_start_end_value))
                        isValid = false
                    } else if (Utility.isValidMinusNumber(binding.panelTemperature.edStartTemp.text.toString())) {
                        makeToast(getString(R.string.valid_start_value))
                        isValid = false
                    } else if (Utility.isValidMinusNumber(binding.panelTemperature.edEndTemp.text.toString())) {
                        makeToast(getString(R.string.valid_end_value))
                        isValid = false
                    }
                }
            }
            Constants.NIGHT_DRIVING -> {
                editTextColorChange(binding.panelNightDriving.edStartNight, getString(R.string.error_value), false)
                editTextColorChange(binding.panelNightDriving.edEndNight, getString(R.string.error_value), false)

                if (isValid) {
                    // Start is tested before end, so only the first bad time is reported.
                    if (!utility.checkValidTimeHHmmssValue(binding.panelNightDriving.edStartNight.text.toString().trim { it <= ' ' })) {
                        isValid = false
                        makeLongToast(getString(R.string.error_value_format))
                    } else if (!utility.checkValidTimeHHmmssValue(binding.panelNightDriving.edEndNight.text.toString().trim { it <= ' ' })) {
                        isValid = false
                        makeLongToast(getString(R.string.error_value_format))
                    }
                }
            }
            Constants.OVERSPEED -> {
                editTextColorChange(binding.panelOverSpeed.rdEtValueOverSpeedMinutes.valueEditText, getString(R.string.error_minute_limit), false)
                editTextColorChange(binding.panelOverSpeed.rdEtValueOverSpeed.valueEditText, getString(R.string.error_value), false)
            }
            Constants.OVERSTAY -> {
                editTextColorChange(binding.panelOverStay.rdEtOverStayMinutes.valueEditText, getString(R.string.error_value), false)
                if (isValid) {
                    if (!utility.checkValidTimeHHmmssValue(binding.panelOverStay.edStartOverStay.text.toString().trim { it <= ' ' })) {
                        isValid = false
                        makeLongToast(getString(R.string.error_value_format))
                    } else if (!utility.checkValidTimeHHmmssValue(binding.panelOverStay.edEndOverStay.text.toString().trim { it <= ' ' })) {
                        isValid = false
                        makeLongToast(getString(R.string.error_value_format))
                    }
                }
            }
            Constants.TRAVELDISTANCE -> {
                editTextColorChange(binding.panelTravelDistance.rdEtTravelDistanceLimit.valueEditText, getString(R.string.error_value), false)
                if (isValid) {
                    if (!utility.checkValidTimeHHmmssValue(binding.panelTravelDistance.edStartTravelDistance.text.toString().trim { it <= ' ' })) {
                        isValid = false
                        makeLongToast(getString(R.string.error_value_format))
                    } else if (!utility.checkValidTimeHHmmssValue(binding.panelTravelDistance.edEndTravelDistance.text.toString().trim { it <= ' ' })) {
                        isValid = false
                        makeLongToast(getString(R.string.error_value_format))
                    }
                }
            }
            Constants.ENTER_IN_GEOFENCE, Constants.OUT_OF_GEOFENCE, Constants.STAY_IN_ZONE, Constants.STAY_AWAY_FROM_ZONE -> {
                if (mStartGeofenceId == null || mStartGeofenceId.equals("", true)) {
                    isValid = false
                    makeToast(getString(R.string.error_geofence_alert))
                }
            }
            Constants.FENCE_OVER_STAY -> {
                editTextColorChange(binding.panelFenceOverStay.rdEtFenceOverStayMinutes.valueEditText, getString(R.string.error_minute_limit), false)
                if (mStartGeofenceId == null || mStartGeofenceId.equals("", true)) {
                    isValid = false
                    makeToast(getString(R.string.error_geofence_alert))
                }
            }
            Constants.ZONE_OVERSPEEDING -> {
                editTextColorChange(binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.valueEditText, getString(R.string.error_value), false)
                editTextColorChange(binding.panelZoneOverSpeeding.rdEtValueZoneOverSpeedSeconds.valueEditText, getString(R.string.error_minute_limit), false)
                if (mStartGeofenceId == null || mStartGeofenceId.equals("", true)) {
                    isValid = false
                    makeToast(getString(R.string.error_geofence_alert))
                }
            }
            Constants.ZONE_OVER_TIME_DRIVE -> {
                editTextColorChange(binding.panelZoneOvertime.edStartZoneOvertime, getString(R.string.error_value), false)
                editTextColorChange(binding.panelZoneOvertime.edEndZoneOvertime, getString(R.string.error_value), false)

                // Both geofences are required, and each missing one shows its own toast.
                if (mStartGeofenceId == null || mStartGeofenceId.equals("", true)) {
                    isValid = false
                    makeToast(getString(R.string.error_value))
                }

                if (mEndGeofenceId == null || mEndGeofenceId.equals("", true)) {
                    isValid = false
                    makeToast(getString(R.string.error_value))
                }

            }
            Constants.POI_OVERSTAY -> {
                editTextColorChange(binding.panelPoiOverStay.rdEtMinutesPoiOverStay.valueEditText, getString(R.string.error_value), false)
                if (mPoiTypeId.isEmpty()) {
                    isValid = false
                    makeToast(getString(R.string.please_select_poi_type))
                } else if (mPoiId == null || mPoiId.equals("", true)) {
                    isValid = false
                    makeToast(getString(R.string.error_poi))
                }
            }
            Constants.IDLEID -> {
                editTextColorChange(binding.panelIdle.edMinutesIdle, getString(R.string.error_minute_limit), false)
                if (isValid) {
                    if (!utility.checkValidTimeHHmmssValue(binding.panelIdle.edMinutesIdle.text.toString().trim { it <= ' ' })) {
                        isValid = false
                        makeLongToast(getString(R.string.error_minute_limit_format))
                    }
                }
            }
            Constants.INCORRECT_IGNITION -> {
                editTextColorChange(binding.panelIncorrectIgnition.rdEtIncorrectIgnitionDuration.valueEditText, getString(R.string.error_minute_limit), false)
                editTextColorChange(binding.panelIncorrectIgnition.rdEtIncorrectIgnitionSpeedTolerance.valueEditText, getString(R.string.error_tolerance), false)
            }
            Constants.EXTERNAL_LOW_BATTERY -> {
                if (binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.getRadioButton(1).isChecked) {
                    editTextColorChange(binding.panelExternalLowBattery.etLowExtrlBtryValue, getString(R.string.error_value), false)
                }
                if (binding.panelExternalLowBattery.etLowExtrlBtryValue.text.toString().isNotEmpty()) {
                    if (binding.panelExternalLowBattery.etLowExtrlBtryValue.text.toString().toDouble() < 0 || binding.panelExternalLowBattery.etLowExtrlBtryValue.text.toString().toDouble() > 50) {
                        isValid = false
                        makeToast(getString(R.string.add_low_external_battery_voltage_limit))
                    }
                }
            }
            Constants.NON_STOP_DRIVE -> {
                editTextColorChange(binding.panelNonStopDrive.rdEtNonStopDriveDuration.valueEditText, getString(R.string.error_minute_limit), false)

                // Empty or non-numeric text is skipped here. A number must be at least 30, so 29
                // is rejected.
                binding.panelNonStopDrive.rdEtNonStopDriveDuration.valueText?.toIntOrNull()?.let {
                    if (it < 30) {
                        isValid = false
                        makeToast(getString(R.string.add_alert_non_stop_minimum_minutes))
                    }
                }
            }
            Constants.UNAUTHORISED_HALT -> {
                editTextColorChange(binding.panelUnauthorisedHalt.rdEtHaltDurationMinutes.valueEditText, getString(R.string.error_value), false)

                // valueText!! throws if the text is null. Values from 0 to 120 inclusive pass, and
                // non-numeric text makes toInt throw.
                binding.panelUnauthorisedHalt.rdEtHaltDurationMinutes.valueText!!.let {
                    if (it.isNotEmpty()) {
                        if (it.toInt() < 0 || it.toInt() > 120) {
                            isValid = false
                            makeToast(getString(R.string.enter_minute_0_to_120))
                        }
                    }
                }
            }
            Constants.JOB_ROUTE_DEVIATION -> {
                // The distance field is flagged only when its text is empty or blank.
                if (binding.panelJobRouteDeviation.rdEtJobRouteDistance.valueText!!.isNotEmpty() && binding.panelJobRouteDeviation.rdEtJobRouteDistance.valueText!!.isNotBlank()) {

                } else {
                    editTextColorChange(binding.panelJobRouteDeviation.rdEtJobRouteDistance.valueEditText, getString(R.string.error_limit_distance), false)
                }
                // Duration is required only when the first deviation basis is checked.
                if (binding.panelJobRouteDeviation.rdRbDeviationBasedOn.getCheckBoxStatus(0)) {
                    editTextColorChange(binding.panelJobRouteDeviation.rdEtJobRouteDuration.valueEditText, getString(R.string.error_minute_limit), false)
                }
            }
        }

        if (binding.rdChkAction.getCheckBoxStatus(0)) {
            // This fails only when the dialog and its adapter both exist and hold zero items. If
            // the SMS dialog was never created, the check passes.
            if (smsDialog != null && smsDialog?.adapter != null && smsDialog?.adapter!!.itemCount == 0) {
                isValid = false
                makeToast(getString(R.string.please_enter_mobile_number))
                // Posting waits until the view has been laid out, so bottom holds its final
                // position; the 50 px leaves a margin below the label.
                binding.rdTvSms.post {
                    // this is used for scroll your view to bottom
                    binding.nsv.scrollTo(0, binding.rdTvSms.bottom + 50)
                }
                return false
            }
        }

        if (binding.rdChkAction.getCheckBoxStatus(1)) {
            if (emailDialog != null && emailDialog?.adapter != null && emailDialog?.adapter!!.itemCount == 0) {
                isValid = false
                makeToast(getString(R.string.please_enter_email))
                binding.rdTvEmail.post {
                    // this is used for scroll your view to bottom
                    binding.nsv.scrollTo(0, binding.rdTvEmail.bottom + 50)
                }
                return false
            }
        }

        // Notification users are required only when the third action is checked.
        if (binding.rdChkAction.getCheckBoxStatus(2)) {
            if (mNotificationUserId == null || mNotificationUserId.equals("", true)) {
                isValid = false
                makeToast(getString(R.string.please_select_user))
                binding.rdTvNotification.post {
                    // this is used for scroll your view to bottom
                    binding.nsv.scrollTo(0, binding.rdTvNotification.bottom + 50)
                }
                return false
            }
        }

        // The object check comes after the contact checks, so a missing contact is reported first.
        if (mObjectId == null || mObjectId.equals("", true)) {
            isValid = false
            makeToast(getString(R.string.please_enter_object_name))
            return false
        }

        // Only a fully passing form writes the outgoing values. Checked targets are joined with
        // commas, so ["one", "two"] becomes "one,two". An unchecked SMS or email target becomes
        // null, and an unchecked notification target becomes "0".
        if (isValid) {
            emailValue = if (binding.rdChkAction.getCheckBoxStatus(1)) TextUtils.join(
                ",",
                alEmail
            ) else null
            smsValue = if (binding.rdChkAction.getCheckBoxStatus(0)) TextUtils.join(
                ",",
                alSms
            ) else null
            mNotificationUserId = if (binding.rdChkAction.getCheckBoxStatus(2)) mNotificationUserId else "0"
        }
        return isValid
    }
}
