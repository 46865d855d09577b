package welratec.flion.ui.activity

import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import com.welratec.report.detail.componentes.ReportDetailTextView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import welratec.flion.R
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.models.AddAlertSaveBean
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.dialog.AddDataDialog

/**
 * Screen for an alert's settings. setEditData fills it from a saved AddAlertSaveBean, and picked
 * delay times come back through onDateTimePicked.
 */
class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(),
    TextWatcher, DateTimePickDialog.DateTimePickerClickIntegration {

    override fun loadBinding(): ActivityAddAlertBinding = ActivityAddAlertBinding.inflate(layoutInflater)

    /**
     * Holds the limit type of a loaded TEMPERATURE or NIGHT_DRIVING alert.
     */
    private var sBetweenNotBetweenValue: String? = null
    /**
     * Both calendars are lateinit and must be set before setEditData runs, because it reads their
     * current time as a fallback.
     */
    private lateinit var startCal: Calendar

    private lateinit var endCal: Calendar

    private var mAlertTypeId: Int = 0

    private var mCompanyId: String? = null

    private var mBranchId: String? = "0"

    private var mObjectId: String? = ""

    private var mPoiTypeId: String? = null

    private  var mStartGeofenceId: String?= null

    private  var mEndGeofenceId: String?= null

    /**
     * Comma list of day ids. If it contains "0", setEditData shows it as every day, so this
     * default means every day.
     */
    private var mAlertValidDaysId: String? = "0"

    private var mPoiId: String? = null

    private var mNotificationUserId: String? = null

    private var mNotificationSoundId: String? = null

    private var userTimeFormat: String? = null

    lateinit var alEmail: ArrayList<String>

    lateinit var alSms: ArrayList<String>

    private lateinit var alertSaveBean: AddAlertSaveBean

    private var alertValidDaysDialog: MultiSelectionDialog? = null

    private var startGeofenceDialog: MultiSelectionDialog? = null

    private var endGeofenceDialog: MultiSelectionDialog? = null

    private var poiDialog: MultiSelectionDialog? = null

    var emailDialog: AddDataDialog? = null

    var smsDialog: AddDataDialog? = null

    private var isDiscardChanges: Boolean = false

    /**
     * Makes sure exactly one of the two buttons ends up checked. A case-insensitive match on
     * Constants.ON picks rb1, and any other value, even an empty one, picks rb2.
     */
    private fun setTwoRadiobuttonCheckValue(
        value: String,
        rb1: AppCompatRadioButton,
        rb2: AppCompatRadioButton,
    ) {
        if (value.equals(Constants.ON, ignoreCase = true)) {
            rb1.isChecked = true
            rb2.isChecked = false
        } else {
            rb2.isChecked = true
            rb1.isChecked = false
        }
    }

    /**
     * Exactly one of the three buttons ends up checked. ON picks rb1, OFF picks rb2, and any other
     * value falls through to rb3. Both matches ignore case.
     */
    private fun setThreeRadiobuttonCheckValue(
        value: String,
        rb1: AppCompatRadioButton,
        rb2: AppCompatRadioButton,
        rb3: AppCompatRadioButton,
    ) {
        if (value.equals(Constants.ON, ignoreCase = true)) {
            rb1.isChecked = true
            rb2.isChecked = false
            rb3.isChecked = false
        } else if (value.equals(Constants.OFF, ignoreCase = true)) {
            rb2.isChecked = true
            rb1.isChecked = false
            rb3.isChecked = false
        } else {
            rb3.isChecked = true
            rb1.isChecked = false
            rb2.isChecked = false
        }
    }

    /**
     * Constants.SINGLE, ignoring case, picks rb1. Any other value picks rb2, so callers that test
     * button 1 are testing for "not SINGLE".
     */
    private fun setSingleMultipleValue(
        value: String,
        rb1: AppCompatRadioButton,
        rb2: AppCompatRadioButton,
    ) {
        if (value.equals(Constants.SINGLE, ignoreCase = true)) {
            rb1.isChecked = true
            rb2.isChecked = false

        } else {
            rb2.isChecked = true
            rb1.isChecked = false
        }
    }

    /**
     * Fills the form from a saved alert. It throws when alarmCategoryId is null or not numeric,
     * and when the fields read with !! (soundName, validDay and the lists below) are null. The ids
     * are stored before setScreen() runs, and the panel values are written after it.
     */
    fun setEditData(bean: AddAlertSaveBean) {
        mAlertTypeId = bean.alarmCategoryId!!.toInt()
        mCompanyId = bean.companyId
        mBranchId = bean.branchId
        mObjectId = bean.vehicleId
        mNotificationUserId = bean.userId
        mNotificationSoundId = bean.soundId
        mPoiTypeId = bean.subCategoryId
        binding.rdNotificationSound.setValueText(bean.soundName!!)

        setScreen()
        binding.rdTvCompany.setValueText(bean.company.toString())
        binding.rdTvBranch.setValueText(bean.branch.toString())
        binding.rdEtAlertName.setValueText(bean.alertName.toString())
        binding.rdTvAlertType.setValueText(bean.alarmCategory)
        mAlertValidDaysId = bean.validDay
        alertValidDaysDialog?.setSelection(bean.validDay!!)
        // Any "0" entry means every day, so both "0" and "2,0" show the everyday text. A list such
        // as "2,4" shows the dialog's name for the selection made just above.
        binding.rdTvValidDays.setValueText(if (mAlertValidDaysId!!.split(",").contains("0")) getString(R.string.everyday) else alertValidDaysDialog?.name!!)
        // If getValidTime returns null, startCal keeps its previous time. The stored value is read
        // as "HH:mm" but shown in userTimeFormat.
        startCal.time = this@AddAlertActivity.getValidTime("HH:mm", bean.validStartTime) ?: startCal.time
        binding.rdTvValidStartTime.setValueText(SimpleDateFormat(userTimeFormat, Locale.getDefault()).format(startCal.time))
        endCal.time = this@AddAlertActivity.getValidTime("HH:mm", bean.validEndTime) ?: endCal.time
        binding.rdTvValidEndTime.setValueText(SimpleDateFormat(userTimeFormat, Locale.getDefault()).format(endCal.time))


        // Only trailing empty entries are dropped: "a,,b," gives ["a", "", "b"]. A null field
        // throws here, even for alert types that never use this list.
        val addressList = bean.addressBook?.split(",")?.dropLastWhile { it.isEmpty() }!!.toList()
        val geofenceList =bean.geofenceName?.split(",")?.dropLastWhile { it.isEmpty() }!!.toList()
        val endGeofenceList =bean.addressBook?.split(",")?.dropLastWhile { it.isEmpty() }!!.toList()

        // Fill the panel of the selected alert type
        when (bean.alarmCategoryId!!.toInt()) {
            Constants.ABNORMAL_HALT, Constants.AC_MISUSE, Constants.OVER_TIME_DRIVE, Constants.TOUR_DELAY, Constants.OFF_ROUTE -> {
                binding.panelAbnormalHalt.rdEtMinutes.setValueText(bean.minLimit.toString())
            }

            Constants.DEPART_FROM_POI, Constants.REACHED_POI ->
                {
                    binding.panelDeportFromPoi.rdTvAddPoi.setValueText(poiDialog?.getName(addressList).toString())
                    mPoiId = bean.poiId
                }

            Constants.PASSED_POI -> {
                setThreeRadiobuttonCheckValue(
                    bean.digitalType!!,
                    binding.panelDeportFromPoi.rdRbTripStatus.getRadioButton(0),
                    binding.panelDeportFromPoi.rdRbTripStatus.getRadioButton(1),
                    binding.panelDeportFromPoi.rdRbTripStatus.getRadioButton(2)
                )
                binding.panelDeportFromPoi.rdTvAddPoi.setValueText(poiDialog?.getName(addressList).toString())
                mPoiId = bean.poiId
            }

            Constants.AIR_CONDITION, Constants.SPEEDOMETER_TAMPERING, Constants.IGNITION_ACC, Constants.GPS, Constants.BOOT -> {
                setThreeRadiobuttonCheckValue(
                    bean.digitalType!!,
                    binding.panelAirCondition.rdRbAirCondition.getRadioButton(0),
                    binding.panelAirCondition.rdRbAirCondition.getRadioButton(1),
                    binding.panelAirCondition.rdRbAirCondition.getRadioButton(2)
                )
            }

            Constants.DOOR -> {
                setThreeRadiobuttonCheckValue(
                    bean.digitalType!!,
                    binding.panelDoor.rdRbDoor.getRadioButton(0),
                    binding.panelDoor.rdRbDoor.getRadioButton(1),
                    binding.panelDoor.rdRbDoor.getRadioButton(2)
                )
            }

            Constants.ENGINE_ONE, Constants.ENGINE_TWO, Constants.TANKER_UPPER_DOOR_ONE, Constants.TANKER_UPPER_DOOR_TWO, Constants.TANKER_VALVE_DOOR -> {
                setThreeRadiobuttonCheckValue(
                    bean.digitalType!!,
                    binding.panelEngine.rdRbEngine.getRadioButton(0),
                    binding.panelEngine.rdRbEngine.getRadioButton(1),
                    binding.panelEngine.rdRbEngine.getRadioButton(2)
                )
            }

            Constants.HARSH_BRAKING, Constants.SEAT_BELT -> {
                binding.panelHarshBraking.rdEtSpeedLimit.setValueText(bean.limitValue.toString())
            }

            Constants.LOW_BATTERY -> {
                setSingleMultipleValue(
                    bean.alertPerTrip!!,
                    binding.panelLowBattery.rdRbLowBttryBasedOn.getRadioButton(0),
                    binding.panelLowBattery.rdRbLowBttryBasedOn.getRadioButton(1)
                )
                // The limit is shown only when the saved value is not SINGLE, which checks button
                // 1.
                if (binding.panelLowBattery.rdRbLowBttryBasedOn.getRadioButton(1).isChecked) {
                    binding.panelLowBattery.rdEtLowBattery.setValueText(bean.minLimit.toString())
                }
            }

            Constants.SECURITY -> {
                setThreeRadiobuttonCheckValue(
                    bean.digitalType!!,
                    binding.panelSecurity.rdRbSecurity.getRadioButton(0),
                    binding.panelSecurity.rdRbSecurity.getRadioButton(1),
                    binding.panelSecurity.rdRbSecurity.getRadioButton(2)
                )
            }

            Constants.SHIP_ENGINE_THREE -> {
                setThreeRadiobuttonCheckValue(
                    bean.digitalType!!,
                    binding.panelShipEngine.rdRbShipEngine3.getRadioButton(0),
                    binding.panelShipEngine.rdRbShipEngine3.getRadioButton(1),
                    binding.panelShipEngine.rdRbShipEngine3.getRadioButton(2)
                )
            }

            Constants.TANK_LID -> {
                setThreeRadiobuttonCheckValue(
                    bean.digitalType!!,
                    binding.panelTankLid.rdRbTankLid.getRadioButton(0),
                    binding.panelTankLid.rdRbTankLid.getRadioButton(1),
                    binding.panelTankLid.rdRbTankLid.getRadioButton(2)
                )
            }

            Constants.IDLEID -> {
                binding.panelIdle.edMinutesIdle.setText(bean.minLimit)
            }

            Constants.LOCATION -> {
                setSingleMultipleValue(
                    bean.alertPerTrip!!,
                    binding.panelLocation.rdRbLocationScheduleType.getRadioButton(0),
                    binding.panelLocation.rdRbLocationScheduleType.getRadioButton(1)
                )
                // A non-SINGLE value checks button 1. In that case the schedule group is shown,
                // and maxLimit is parsed as "dd-MM-yyyy HH:mm" into calFrom. calFrom keeps its
                // time when parsing gives null.
                if (binding.panelLocation.rdRbLocationScheduleType.getRadioButton(1).isChecked) {
                    binding.panelLocation.tvRepeatEvery.text = getString(R.string.repeat_every)
                    binding.panelLocation.groupScheduleTime.visibility = View.VISIBLE
                    binding.panelLocation.edScheduleTime.setText(bean.maxLimit)
                    calFrom.time = this@AddAlertActivity.getValidTime("dd-MM-yyyy HH:mm", bean.maxLimit) ?: calFrom.time
                } else {
                    binding.panelLocation.tvRepeatEvery.text = getString(R.string.schedule_time)
                }
                binding.panelLocation.edRepeatEvery.setText(bean.minLimit)
            }

            Constants.FUEL -> {
                binding.panelFuel.rdEtFuelValue.setValueText(bean.minLimit.toString())
            }

            Constants.SERVICE -> {
                binding.panelService.rdEtService.setValueText(bean.minLimit.toString())
                // The order here is MULTIPLE on index 0 and SINGLE on index 1, the reverse of
                // setSingleMultipleValue. A value matching neither leaves both buttons unchecked.
                binding.panelService.rdRbServiceBasedOn.getRadioButton(0).isChecked = alertSaveBean.alertPerTrip!!.equals(Constants.MULTIPLE, true)
                binding.panelService.rdRbServiceBasedOn.getRadioButton(1).isChecked = alertSaveBean.alertPerTrip!!.equals(Constants.SINGLE, true)
            }

            Constants.POWER -> {
                setThreeRadiobuttonCheckValue(
                    bean.digitalType!!,
                    binding.panelPower.rdRbPower.getRadioButton(0),
                    binding.panelPower.rdRbPower.getRadioButton(1),
                    binding.panelPower.rdRbPower.getRadioButton(2)
                )

                setSingleMultipleValue(
                    bean.alertPerTrip!!,
                    binding.panelPower.rdRbScheduleType.getRadioButton(0),
                    binding.panelPower.rdRbScheduleType.getRadioButton(1)
                )
            }

            Constants.TEMPERATURE -> {
                sBetweenNotBetweenValue = bean.limitType.toString()
                binding.panelTemperature.edStartTemp.setText(bean.minLimit)
                binding.panelTemperature.edEndTemp.setText(bean.maxLimit)
            }

            Constants.NIGHT_DRIVING -> {
                sBetweenNotBetweenValue = bean.limitType.toString()
                binding.panelNightDriving.edStartNight.setText(bean.minLimit)
                binding.panelNightDriving.edEndNight.setText(bean.maxLimit)


            }

            Constants.OVERSPEED -> {
                binding.panelOverSpeed.rdEtValueOverSpeedMinutes.setValueText(bean.limitValue.toString())
                binding.panelOverSpeed.rdEtValueOverSpeed.setValueText(bean.minLimit.toString())
                setSingleMultipleValue(
                    bean.alertPerTrip!!,
                    binding.panelOverSpeed.rdRbValueOverSpeed.getRadioButton(0),
                    binding.panelOverSpeed.rdRbValueOverSpeed.getRadioButton(1)
                )
            }

            Constants.OVERSTAY -> {

                binding.panelOverStay.edStartOverStay.setText(bean.minLimit)
                binding.panelOverStay.edEndOverStay.setText(bean.maxLimit)
                binding.panelOverStay.rdEtOverStayMinutes.setValueText(bean.limitValue.toString())
            }
            Constants.TRAVELDISTANCE -> {

                binding.panelTravelDistance.edStartTravelDistance.setText(bean.minLimit)
                binding.panelTravelDistance.edEndTravelDistance.setText(bean.maxLimit)
                binding.panelTravelDistance.rdEtTravelDistanceLimit.setValueText(bean.limitValue.toString())
            }
            Constants.FENCE_OVER_STAY -> {

                binding.panelFenceOverStay.rdEtFenceOverStayMinutes.setValueText(bean.minLimit.toString())
                mStartGeofenceId= bean.geofenceId
                binding.panelFenceOverStay.rdTvFenceOverStayArea.setValueText(startGeofenceDialog?.getName(geofenceList).toString())

                setTwoRadiobuttonCheckValue(
                    bean.digitalType!!,
                    binding.panelFenceOverStay.rdRbFenceOverStayValue.getRadioButton(0),
                    binding.panelFenceOverStay.rdRbFenceOverStayValue.getRadioButton(1)
                )

            }
            Constants.ZONE_OVERSPEEDING -> {
                binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.setValueText(bean.minLimit.toString())
                binding.panelZoneOverSpeeding.rdEtValueZoneOverSpeedSeconds.setValueText(bean.limitValue.toString())

                mStartGeofenceId= bean.geofenceId
                binding.panelZoneOverSpeeding.rdTvZoneOverSpeedingArea.setValueText(startGeofenceDialog?.getName(geofenceList).toString())
                setSingleMultipleValue(
                    bean.alertPerTrip!!,
                    binding.panelOverSpeed.rdRbValueOverSpeed.getRadioButton(0),
                    binding.panelOverSpeed.rdRbValueOverSpeed.getRadioButton(1)
                )
            }
            Constants.ENTER_IN_GEOFENCE, Constants.OUT_OF_GEOFENCE, Constants.STAY_IN_ZONE, Constants.STAY_AWAY_FROM_ZONE -> {

                mStartGeofenceId= bean.geofenceId
                binding.panelEnterInGeofence.rdTvEnterInGeofence.setValueText(startGeofenceDialog?.getName(geofenceList).toString())
            }
            Constants.ZONE_OVER_TIME_DRIVE -> {

                binding.panelZoneOvertime.edStartZoneOvertime.setText(bean.minLimit)
                binding.panelZoneOvertime.edEndZoneOvertime.setText(bean.maxLimit)
                mStartGeofenceId= bean.geofenceId
                // For this category the end geofence id travels in the poiId field.
                mEndGeofenceId= bean.poiId

                binding.panelZoneOvertime.rdTvStartGeofenceArea.setValueText(startGeofenceDialog?.getName(geofenceList).toString())
                binding.panelZoneOvertime.rdTvEndGeofenceArea.setValueText(endGeofenceDialog?.getName(endGeofenceList).toString())

            }
            Constants.POI_OVERSTAY -> {

                binding.panelPoiOverStay.rdEtMinutesPoiOverStay.setValueText(bean.minLimit.toString())
                binding.panelPoiOverStay.rdTvAddPoiOverStay.setValueText(poiDialog?.getName(addressList).toString())
                mPoiId = bean.poiId
            }
            Constants.INCORRECT_IGNITION -> {
                binding.panelIncorrectIgnition.rdEtIncorrectIgnitionDuration.setValueText(bean.limitValue.toString())
                binding.panelIncorrectIgnition.rdEtIncorrectIgnitionSpeedTolerance.setValueText(bean.minLimit.toString())

            }
            Constants.EXTERNAL_LOW_BATTERY->{
                setSingleMultipleValue(
                    bean.alertPerTrip!!,
                    binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.getRadioButton(0),
                    binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.getRadioButton(1)
                )
                if (binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.getRadioButton(1).isChecked) {
                    binding.panelExternalLowBattery.etLowExtrlBtryValue.setText(bean.minLimit.toString())
                }
            }
            Constants.NON_STOP_DRIVE ->{
                binding.panelNonStopDrive.rdEtNonStopDriveDuration.setValueText(bean.limitValue.toString())
            }
            Constants.UNAUTHORISED_HALT ->{
                binding.panelUnauthorisedHalt.rdEtHaltDurationMinutes.setValueText(bean.limitValue.toString())
            }
            Constants.JOB_ROUTE_DEVIATION->{
                binding.panelJobRouteDeviation.rdEtJobRouteDistance.setValueText(bean.minLimit.toString())
                // A positive minLimit2 turns on the duration option and shows its value. Blank or
                // "0" turns it off. Non-numeric text makes toInt throw, and null makes the !!
                // throw.
                if (bean.minLimit2!!.isNotBlank() && bean.minLimit2!!.toInt()>0){
                    binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setCheckBoxStatus(0,true)
                    binding.panelJobRouteDeviation.rdEtJobRouteDuration.setValueText(bean.minLimit2.toString())
                }else{
                    binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setCheckBoxStatus(0,false)
                }
            }

        }

        // This is a substring test on the action list, so "SMS,EMAIL" checks both box 0 and box 1.
        // A null action throws.
        binding.rdChkAction.setCheckBoxStatus(0,bean.action?.contains("SMS")!!)
        // This flag is cleared again after each checkbox update, so the load always ends with
        // isDiscardChanges false.
        isDiscardChanges = false
        if (binding.rdChkAction.getCheckBoxStatus(0)) {
            // smsDialog and its adapter must exist here, or the !! in the check below throws.
            val items = bean.mobileNo?.split(",")?.dropLastWhile { it.isEmpty() }!!.toTypedArray()
            for (j in items.indices) {
                val mobileNo = items[j]
                // Skips empty entries and numbers the adapter already holds. For "111,,111," the
                // items are ["111", "", "111"], and "111" is added once to the adapter, to alSms
                // and to alTemp.
                if (!smsDialog?.adapter?.getAll()?.contains(mobileNo)!! && !mobileNo.equals("", ignoreCase = true)) {
                    smsDialog?.adapter?.add(mobileNo)
                    alSms.add(mobileNo)
                    smsDialog?.alTemp?.add(mobileNo)
                }
            }
        }
        // This runs even when the SMS box is unchecked, so the text always reflects whatever alSms
        // holds.
        binding.rdTvSms.setValueText(smsDialog?.getName(alSms).toString())

        binding.rdChkAction.setCheckBoxStatus(1,bean.action?.contains("EMAIL")!!)
        isDiscardChanges = false
        if (binding.rdChkAction.getCheckBoxStatus(1)) {
            val items = bean.email?.split(",")?.dropLastWhile { it.isEmpty() }!!.toTypedArray()
            for (j in items.indices) {
                val email = items[j]
                // Same dedupe as for SMS. emailDialog and its adapter must exist, or the !!
                // throws.
                if (!emailDialog?.adapter?.getAll()?.contains(email)!! && !email.equals("", ignoreCase = true)) {
                    emailDialog?.adapter?.add(email)
                    alEmail.add(email)
                    emailDialog?.alTemp?.add(email)
                }
            }
        }
        binding.rdTvEmail.setValueText(emailDialog?.getName(alEmail).toString())


        binding.rdChkAction.setCheckBoxStatus(2,bean.action?.contains("NOTIFICATION")!!)
        isDiscardChanges = false
        if (binding.rdChkAction.getCheckBoxStatus(2)) {
            // A null userId becomes "" only when notifications are on. Otherwise the value
            // assigned at the top of this method stays.
            mNotificationUserId = bean.userId ?: ""
        }

        binding.rdEtText.setValueText(bean.text.toString())
    }




    /**
     * Sends the picked value to whichever delay field opened the picker, storing both the shown
     * text and the duration in millis. A null selectedCal stores a null duration. Any other view,
     * or null, is ignored.
     */
    override fun onDateTimePicked(value: String, selectedCal: Calendar?, rdTextView: ReportDetailTextView?) {
        when (rdTextView) {

            binding.panelAlertTime.rdEtSmsDelay -> {
                binding.panelAlertTime.rdEtSmsDelay.setValueText(value)
                binding.panelAlertTime.rdEtSmsDelay.setValueDuration(selectedCal?.timeInMillis)
            }
            binding.panelAlertTime.rdEtEmailDelay -> {
                binding.panelAlertTime.rdEtEmailDelay.setValueText(value)
                binding.panelAlertTime.rdEtEmailDelay.setValueDuration(selectedCal?.timeInMillis)
            }

            binding.panelAlertTime.rdEtNotificationDelay -> {
                binding.panelAlertTime.rdEtNotificationDelay.setValueText(value)
                binding.panelAlertTime.rdEtNotificationDelay.setValueDuration(selectedCal?.timeInMillis)

            }
        }
    }


}
