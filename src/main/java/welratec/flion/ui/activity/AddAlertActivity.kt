/*
 * Builds the screen where a user creates, edits or deletes one alert rule, then sends the result
 * to the server through `remote`. onCreate wires every picker dialog and then loads lists in a
 * chain: in edit mode the stored alert is fetched first and its ids are kept, then the company
 * list, which loads alert types and branches; branches lead to vehicles, and vehicles lead to
 * users. Choosing an alert type calls setScreen, which switches the visible child of
 * `panelAddview` to that type's input panel. Saving runs validationControls, then the duplicate
 * check for types not listed in `notCheckDuplicate`, then getSaveData and insertUpdateData. The
 * `m*` id strings and `mOldAlertId` are shared state that the dialog callbacks write and that the
 * save path reads.
 */
package welratec.flion.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.google.gson.JsonObject
import com.kaopiz.kprogresshud.KProgressHUD
import com.vicmikhailau.maskededittext.MaskedEditText
import com.welratec.report.detail.componentes.ReportDetailTextView
import com.welratec.report.detail.core.ReportEditText
import com.welratec.report.detail.widget.TooltipBottomSheetDialog
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.DateUtility
import welratec.flion.extra.Utility
import welratec.flion.interfaces.DialogAddDataIntegration
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.AddAlertSaveBean
import welratec.flion.models.AddAlertTypeBean
import welratec.flion.models.AlertGeofenceBean
import welratec.flion.models.AlertPOIBean
import welratec.flion.models.BranchItem
import welratec.flion.models.CompanyDataItem
import welratec.flion.models.NotificationSoundBean
import welratec.flion.models.POITypeBean
import welratec.flion.models.SpinnerItem
import welratec.flion.models.UserBean
import welratec.flion.models.VehicleItems
import welratec.flion.remote.ApiResponse
import welratec.flion.util.DialogUtil
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.PasswordTextInputEditText
import welratec.flion.widget.SingleSelectionDialog
import welratec.flion.widget.dialog.AddDataDialog
/**
 * Uses view binding through BaseActivity. One TextWatcher instance (the activity itself) is
 * attached to many numeric and time fields, and afterTextChanged works out which field fired. The
 * DateTimePickDialog callbacks arrive through onApplyClick and onCancelClick.
 */
class AddAlertActivity :
    BaseActivity<ActivityAddAlertBinding>(ActivityAddAlertBinding::inflate),
    TextWatcher,
    DateTimePickDialog.DateTimePickerClickIntegration {

    /** Set first thing in onCreate from the user's session. */
    private var userTimeFormat: String = ""
    /**
     * The alert type whose panel setScreen showed last. getSaveData and validationControls branch
     * on this value, not on mAlertTypeId; setScreen copies mAlertTypeId into it at its end, so the
     * two agree once setScreen has run. 0 means no panel has been shown yet, which stops setScreen
     * from calling resetFilled. The company callback sets it to -1 so that the next type counts as
     * a change.
     */
    private var mOldAlertId: Int = 0
    /**
     * Starts as INSERTDATA and becomes UPDATEDATA when the intent asks for edit mode. It is sent
     * to the save and duplicate-check calls, chooses the "Insert" or "Update" label in
     * insertUpdateData, and controls whether the delete menu item is visible.
     */
    private var mMode = Constants.INSERTDATA
    /**
     * Collects the type-specific values that getSaveData writes. It is replaced by a fresh
     * instance whenever the alert type changes, so values written for an earlier type are not
     * sent. In edit mode it is replaced by the bean loaded from the server.
     */
    private lateinit var alertSaveBean: AddAlertSaveBean

    /**
     * Null until the company list picks its first entry or the user picks one; validationControls
     * rejects null or empty.
     */
    private var mCompanyId: String? = null
    private var companyDialog: SingleSelectionDialog? = null

    /**
     * "0" stands for the synthetic "All" branch. getBranchData treats null or "0" as not yet
     * chosen and selects the first list entry, which is that same "All" item.
     */
    private var mBranchId: String? = "0"
    private var branchDialog: SingleSelectionDialog? = null
    private var alertTypeDialog: SingleSelectionDialog? = null
    private var alertValidDaysDialog: MultiSelectionDialog? = null

    private lateinit var poiTypeDialog: MultiSelectionDialog
    private var poiDialog: MultiSelectionDialog? = null
    private var startGeofenceDialog: MultiSelectionDialog? = null
    private var endGeofenceDialog: MultiSelectionDialog? = null

    private lateinit var betweenNotBetweenDialog: SingleSelectionDialog
    private lateinit var validStartTime: TimePickerDialog.OnTimeSetListener
    private lateinit var validEndTime: TimePickerDialog.OnTimeSetListener

    /**
     * Vehicle selection dialog. It is shown only when its adapter holds at least one item.
     */
    private var objectDialog: MultiSelectionDialog? = null
    /**
     * Comma-joined vehicle ids. An empty string means nothing is chosen yet; getVehicleData then
     * checks every vehicle and stores the "All" id "0".
     */
    private var mObjectId: String? = ""

    private var userDialog: MultiSelectionDialog? = null
    /**
     * Comma-joined user ids for the notification action. "0" means all users; validationControls
     * forces it back to "0" when the notification action is not checked.
     */
    private var mNotificationUserId: String? = "0"

    private var notificationSoundDialog: SingleSelectionDialog? = null
    /**
     * Null until a sound is chosen or loaded from an edited alert; getNotificationSound passes ""
     * in that case.
     */
    private var mNotificationSoundId: String? = null

    private lateinit var progress: KProgressHUD

    /**
     * Taken from the intent once in onCreate. It makes company and branch read-only, starts the
     * edit load, and gates the discard prompt in onBackPressed.
     */
    private var isEditable: Boolean = false
    /**
     * Set by the company callback so that getAlertTypeData's onComplete dismisses the progress HUD
     * that callback showed; it is cleared again after the dismiss.
     */
    private var isDismiss = false
    /**
     * Id of the alert being edited, taken from the intent. It is passed to the edit, save, delete
     * and duplicate-check calls.
     */
    private var mAlertId: String? = null
    /**
     * Display name of the chosen alert type. It is the base text that afterTextChanged and
     * setScreen put into the alert text field.
     */
    private var mAlertName = ""
    /**
     * Comma-joined email list built by validationControls on success and sent by insertUpdateData;
     * null when the email action is unchecked.
     */
    private var emailValue: String? = null
    private var smsValue: String? = null
    /**
     * Marks that the user changed something. onBackPressed only looks at it in edit mode, where it
     * decides whether the discard dialog appears.
     */
    private var isDiscardChanges: Boolean = false

    /**
     * Time pattern used as a hint for time fields and appended to generated alert texts, for
     * example "(HH:mm:ss)".
     */
    private val format = "HH:mm:ss"
    /**
     * Validation flag shared between validationControls and the editTextColorChange overloads. An
     * overload called with reset=false clears it when its field is empty.
     */
    private var isValid = false
    /**
     * Range mode shared by the temperature and night-driving panels. It is sent as limitType, and
     * resetFilled restores BETWEEN.
     */
    private var sBetweenNotBetweenValue: String? = Constants.BETWEEN
    /**
     * Chosen alert category id; 0 means none is chosen, which validationControls rejects.
     */
    private var mAlertTypeId: Int = 0

    /**
     * Start and end of the daily valid window. Only hour and minute are saved, as "HH:mm".
     */
    private lateinit var startCal: Calendar
    private lateinit var endCal: Calendar

    /**
     * Comma-joined POI ids from the POI dialog; cleared when the POI type changes or when
     * resetFilled runs.
     */
    private var mPoiId: String? = ""
    /**
     * Comma-joined POI type ids. "0" selects every type, and an empty string means no type is
     * chosen, which blocks opening the POI dialog.
     */
    private var mPoiTypeId: String = ""
    /**
     * Geofence id(s) picked in the start geofence dialog, shared by the geofence, fence-overstay,
     * zone-overspeeding and zone-overtime panels.
     */
    private var mStartGeofenceId: String? = ""
    /**
     * End geofence id(s) for the zone-overtime panel. They are stored on the server in the bean's
     * poiId field.
     */
    private var mEndGeofenceId: String? = ""
    /**
     * Cache of POI types filled by getPoiTypeData and read by setPOITypeData; resetFilled
     * refetches it when it is empty.
     */
    private var alPOIType = ArrayList<POITypeBean>()
    /**
     * Cache of POIs for the current company, filtered by type in setPOIData.
     */
    private var alPOIData = ArrayList<AlertPOIBean>()

    // Alert type ids for which the duplicate check is skipped
    private val notCheckDuplicate = "1,2,3,4,5,6,7,8,13,16,19,20,21,22,28,36,37,38,53,82,96,97,118"

    /**
     * Replaced by the list that getValidDays builds.
     */
    private var alertValidDays = ArrayList<SpinnerItem>()

    /**
     * Comma-joined weekday ids from getValidDays. "0" means every day, and an empty string is
     * rejected on save.
     */
    private var mAlertValidDaysId: String = "0"

    /**
     * Help video link from getHelpVideo. The help menu item opens it only when it is an http or
     * https URL.
     */
    private var videoUrl: String = ""
    /**
     * Assigned in onCreateOptionsMenu; getHelpVideo makes it visible, so the menu must exist
     * before that response arrives.
     */
    private lateinit var menuHelpVideo: MenuItem

    //region SMS Alert
    internal lateinit var alSms: ArrayList<String>
    /**
     * Dialog holding the entered mobile numbers; its confirmed list replaces alSms.
     */
    internal var smsDialog: AddDataDialog? = null

    //endregion
    //region Email Alert
    internal lateinit var alEmail: ArrayList<String>
    /**
     * Dialog holding the entered email addresses; its confirmed list replaces alEmail.
     */
    internal var emailDialog: AddDataDialog? = null

    //endregion
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Single-tab date and time picker built in onCreate with `USER_SELECTED_DATE_TIME` as its
     * request code; its Apply result arrives in onApplyClick.
     */
    private var dateTimePickDialog: DateTimePickDialog? = null

    /**
     * Stores the chosen start as calFrom, writes it into the schedule field as "dd-MM-yyyy HH:mm",
     * then closes the dialog and makes the chosen range its new default. calTo is only handed back
     * to the dialog.
     */
    override fun onApplyClick(calFrom: Calendar, calTo: Calendar) {
        this.calFrom = calFrom
        binding.panelLocation.edScheduleTime.setText(DateUtility.getFormatDate("dd-MM-yyyy HH:mm", calFrom.timeInMillis))
        dateTimePickDialog?.run {
            close()
            setDefaultDate(calFrom, calTo)
        }
    }

    /**
     * Copies the inputs of the visible panel into alertSaveBean and returns that same instance.
     * alertPerTrip starts as SINGLE and only some branches override it. Types with no branch, such
     * as those shown on panel 0, send only the common fields.
     */
    fun getSaveData(): AddAlertSaveBean {

        alertSaveBean.alertPerTrip = Constants.SINGLE
        // The trim predicate `it <= ' '` also strips control characters, not only spaces.
        alertSaveBean.alertName = binding.rdEtAlertName.getValueText()?.trim { it <= ' ' }
        // The valid window is always saved as 24-hour "HH:mm", whatever userTimeFormat shows on
        // screen.
        alertSaveBean.validDay = mAlertValidDaysId
        alertSaveBean.validStartTime = DateUtility.getFormatDate("HH:mm", startCal.time)
        alertSaveBean.validEndTime = DateUtility.getFormatDate("HH:mm", endCal.time)
        // Branches on mOldAlertId, which setScreen keeps equal to the displayed type, so the
        // values come from the panel the user actually sees.
        when (mOldAlertId) {
            Constants.ABNORMAL_HALT,
            Constants.AC_MISUSE,
            Constants.OVER_TIME_DRIVE,
            Constants.TOUR_DELAY,
            Constants.OFF_ROUTE -> {
                // A null or empty minutes field is saved as "", not as null.
                val minuteStr = binding.panelAbnormalHalt.rdEtMinutes.getValueText()
                alertSaveBean.minLimit = if (minuteStr.isNullOrEmpty()) {
                    ""
                } else {
                    minuteStr.trim()
                }
                alertSaveBean.limitType = Constants.GREATERTHAN
            }
            // Depart and reach alerts send only the POI ids. The trip-status radios are hidden for
            // these types, so no digitalType is written.
            Constants.DEPART_FROM_POI,
            Constants.REACHED_POI, -> {
                alertSaveBean.poiId = mPoiId
            }
            // For PASSED_POI the trip status is the first radio for ON, the second for OFF and
            // anything else for SWITCH, following getThreeRadiobuttonCheckValue.
            Constants.PASSED_POI, -> {
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelDeportFromPoi.rdRbTripStatus.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelDeportFromPoi.rdRbTripStatus.getRadioButton(1) as AppCompatRadioButton
                )
                alertSaveBean.poiId = mPoiId
            }
            // These five types share the air-condition panel and store its three-way state as
            // digitalType.
            Constants.AIR_CONDITION,
            Constants.IGNITION_ACC,
            Constants.SPEEDOMETER_TAMPERING,
            Constants.GPS,
            Constants.BOOT -> {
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
            // These five types share the engine panel; setScreen shows it as child 5 for all of
            // them.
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
                // Harsh braking and seat belt put their value in limitValue, not in minLimit.
                alertSaveBean.limitValue = binding.panelHarshBraking.rdEtSpeedLimit.getValueText()
            }
            Constants.LOW_BATTERY -> {
                // The first radio gives SINGLE and the second gives MULTIPLE. minLimit and
                // limitType are cleared first and filled only for the second radio; for example,
                // choosing it with "20" typed saves minLimit "20" with LESSTHAN.
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelLowBattery.rdRbLowBttryBasedOn.getRadioButton(0) as AppCompatRadioButton
                )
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
            // The idle value is the raw text of the masked time field, trimmed.
            Constants.IDLEID -> {
                alertSaveBean.limitType = Constants.GREATERTHAN
                alertSaveBean.minLimit = binding.panelIdle.edMinutesIdle.text.toString().trim { it <= ' ' }
            }
            Constants.LOCATION -> {
                // The schedule date and time go into maxLimit only when the second schedule radio
                // is checked; otherwise maxLimit keeps whatever the bean held before.
                if (binding.panelLocation.rdRbLocationScheduleType.getRadioButton(1).isChecked) {
                    alertSaveBean.maxLimit = binding.panelLocation.edScheduleTime.text.toString().trim { it <= ' ' }
                }
                alertSaveBean.minLimit = binding.panelLocation.edRepeatEvery.text.toString().trim { it <= ' ' }        //(frequency)
                // Radio button 0 (single) gives SINGLE, as the edit screen loads it back.
                alertSaveBean.alertPerTrip =
                    if (binding.panelLocation.rdRbLocationScheduleType.getRadioButton(0).isChecked) Constants.SINGLE else Constants.MULTIPLE
            }
            Constants.FUEL -> {
                alertSaveBean.limitType = Constants.LESSTHAN
                alertSaveBean.minLimit = binding.panelFuel.rdEtFuelValue.getValueText()
            }
            // Here the second radio maps to SINGLE, the reverse of the other panels; setEditData
            // checks the second radio for SINGLE, so the two stay in step.
            Constants.SERVICE -> {
                alertSaveBean.limitType = Constants.GREATERTHAN
                alertSaveBean.minLimit = binding.panelService.rdEtService.getValueText()
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelService.rdRbServiceBasedOn.getRadioButton(1) as AppCompatRadioButton
                )
            }
            // POWER sends both a single/multiple choice and a three-way connect state.
            Constants.POWER -> {
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelPower.rdRbScheduleType.getRadioButton(0) as AppCompatRadioButton
                )
                alertSaveBean.digitalType = getThreeRadiobuttonCheckValue(
                    binding.panelPower.rdRbPower.getRadioButton(0) as AppCompatRadioButton,
                    binding.panelPower.rdRbPower.getRadioButton(1) as AppCompatRadioButton
                )
            }
            // Temperature and night driving send the between or not-between id chosen in
            // betweenNotBetweenDialog as limitType, with the start and end fields as the range.
            Constants.TEMPERATURE -> {
                alertSaveBean.limitType = sBetweenNotBetweenValue
                alertSaveBean.minLimit = binding.panelTemperature.edStartTemp.text.toString().trim { it <= ' ' }
                alertSaveBean.maxLimit = binding.panelTemperature.edEndTemp.text.toString().trim { it <= ' ' }
            }
            Constants.NIGHT_DRIVING -> {
                alertSaveBean.limitType = sBetweenNotBetweenValue
                alertSaveBean.minLimit = binding.panelNightDriving.edStartNight.text.toString().trim { it <= ' ' }
                alertSaveBean.maxLimit = binding.panelNightDriving.edEndNight.text.toString().trim { it <= ' ' }
            }
            // The minutes field goes to limitValue and the speed field to minLimit; setEditData
            // reads them back the same way.
            Constants.OVERSPEED -> {
                alertSaveBean.limitType = Constants.GREATERTHAN
                alertSaveBean.limitValue = binding.panelOverSpeed.rdEtValueOverSpeedMinutes.getValueText()
                alertSaveBean.minLimit = binding.panelOverSpeed.rdEtValueOverSpeed.getValueText()
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelOverSpeed.rdRbValueOverSpeed.getRadioButton(0) as AppCompatRadioButton
                )
            }
            // Overstay and travel distance save a BETWEEN range from the start and end fields plus
            // a limit in limitValue.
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
            // These four geofence types send only the start geofence id(s).
            Constants.ENTER_IN_GEOFENCE,
            Constants.OUT_OF_GEOFENCE,
            Constants.STAY_IN_ZONE,
            Constants.STAY_AWAY_FROM_ZONE -> {
                alertSaveBean.geofenceId = mStartGeofenceId
            }
            // Inside or outside is saved with getTwoRadiobuttonCheckValue, where the first radio
            // gives ON and anything else gives OFF.
            Constants.FENCE_OVER_STAY -> {
                alertSaveBean.minLimit = binding.panelFenceOverStay.rdEtFenceOverStayMinutes.getValueText()
                alertSaveBean.geofenceId = mStartGeofenceId
                alertSaveBean.digitalType = getTwoRadiobuttonCheckValue(
                    binding.panelFenceOverStay.rdRbFenceOverStayValue.getRadioButton(0) as AppCompatRadioButton
                )
            }
            // Zone overspeeding sends the speed as minLimit with GREATERTHAN, the seconds as
            // limitValue and the geofence ids.
            Constants.ZONE_OVERSPEEDING -> {
                alertSaveBean.limitType = Constants.GREATERTHAN
                alertSaveBean.minLimit = binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.getValueText()
                alertSaveBean.geofenceId = mStartGeofenceId
                alertSaveBean.alertPerTrip = getSingleMultipleValue(
                    binding.panelZoneOverSpeeding.rdRbZoneOverSpeedingAsPerTrip.getRadioButton(0) as AppCompatRadioButton
                )
                alertSaveBean.limitValue = binding.panelZoneOverSpeeding.rdEtValueZoneOverSpeedSeconds.getValueText()
            }
            // The end geofence ids travel in poiId; setEditData reads them back from poiId into
            // mEndGeofenceId.
            Constants.ZONE_OVER_TIME_DRIVE -> {
                alertSaveBean.minLimit = binding.panelZoneOvertime.edStartZoneOvertime.text.toString().trim { it <= ' ' }
                alertSaveBean.maxLimit = binding.panelZoneOvertime.edEndZoneOvertime.text.toString().trim { it <= ' ' }
                alertSaveBean.geofenceId = mStartGeofenceId
                alertSaveBean.poiId = mEndGeofenceId
            }
            // POI overstay sends minutes and POI ids; the chosen POI type ids are sent separately
            // by insertUpdateData.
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
                alertSaveBean.minLimit = ""
                alertSaveBean.limitType = ""
                if (binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.getRadioButton(1).isChecked) {
                    alertSaveBean.minLimit = binding.panelExternalLowBattery.etLowExtrlBtryValue.text.toString()
                    alertSaveBean.limitType = Constants.LESSTHAN
                }
            }
            // Distance is always part of the deviation basis; duration is added, with its own
            // GREATERTHAN, only when the first checkbox is ticked, giving "distance,duration".
            // minLimit2 is read either way, but the checkbox listener clears the duration field
            // when the box is unticked.
            Constants.JOB_ROUTE_DEVIATION -> {
                val sDeviationBasedOnList = java.util.ArrayList<String>()
                alertSaveBean.limitType = Constants.GREATERTHAN

                sDeviationBasedOnList.add("distance")
                if (binding.panelJobRouteDeviation.rdRbDeviationBasedOn.getCheckBoxStatus(0)) {
                    alertSaveBean.limitType2 = Constants.GREATERTHAN    // Compare with same logic as above comparison
                    sDeviationBasedOnList.add("duration")
                }
                alertSaveBean.deviationBasedOn = TextUtils.join(",", sDeviationBasedOnList)

                alertSaveBean.minLimit = binding.panelJobRouteDeviation.rdEtJobRouteDistance.getValueText()
                alertSaveBean.minLimit2 = binding.panelJobRouteDeviation.rdEtJobRouteDuration.getValueText()
            }
        }
        // A null or empty alert text is sent as "".
        alertSaveBean.text =
                if (binding.rdEtText.getValueText().isNullOrEmpty()) "" else binding.rdEtText.getValueText()


        return alertSaveBean
    }

    /**
     * Joins the ticked action checkboxes in index order with commas. Index 0 adds Constants.SMS, 1
     * adds Constants.EMAIL and 2 adds Constants.NOTIFICATION. Ticking the first and third gives
     * those two constants joined by a comma; no box ticked gives "".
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

    companion object {
        /**
         * Request code passed with this activity to the DateTimePickDialog.
         */
        private const val USER_SELECTED_DATE_TIME = 31
    }

    /**
     * Sets up every dialog, listener and default before starting the first network load, because
     * the load callbacks fill those dialogs. userTimeFormat is read first since the valid-time
     * labels below format with it. The load order is: edit data (edit mode only), then companies,
     * then branches and alert types, then vehicles, then users.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userTimeFormat = DateUtility.getTimeFormat(helper)

        bindToolBar()
        displayHomeButton()
        setToolbarIcon(R.drawable.ic_close_new)
        // Edit mode comes from the intent extra and defaults to false, so a plain launch creates a
        // new alert.
        isEditable = intent.getBooleanExtra(Constants.IS_EDIT_MODE, false)
        mAlertId = intent.getStringExtra(Constants.EXTRA_ALERT_ID)
        mMode = if (isEditable) Constants.UPDATEDATA else Constants.INSERTDATA
        var title = getString(R.string.alert_detail)
        setToolbarTitle(title)
        // Requests the POI type list early so that alPOIType is filled before a POI alert type
        // calls setPOITypeData.
        getPoiTypeData()
        // In edit mode company and branch cannot be changed, so their click handlers are not
        // registered at all.
        if(isEditable) {
           binding.rdTvCompany.setReadOnlyMode(true)
            binding.rdTvBranch.setReadOnlyMode(true)
            binding.rdTvCompany.setArrowShow(false)
            binding.rdTvBranch.setArrowShow(false)
        } else {
            binding.rdTvCompany.setOnValueTextViewClick {
                // The company dialog opens only once its adapter has items, so a tap before the
                // company list arrives does nothing.
                if (companyDialog?.adapter!!.all.size > 0)
                    companyDialog?.show()

            }

            binding.rdTvBranch.setOnValueTextViewClick {
                val branchDialog = branchDialog?.adapter
                if (branchDialog!!.all.size > 0)
                    this.branchDialog?.show()
            }
        }
        // The bean must exist before any setScreen or getSaveData call; getEditModeData and the
        // type callbacks may replace it later.
        alertSaveBean = AddAlertSaveBean()
        binding.rdNotificationSound.setValueText("No Sound")
        // Non-cancellable spinner shared by the load and save calls; the company callback and
        // getAlertTypeData show and dismiss it in pairs.
        progress = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0f)

        // Configured as a single date tab that also shows hours and minutes; its Apply button
        // reports back through onApplyClick.
        dateTimePickDialog = DateTimePickDialog(this)
        dateTimePickDialog?.singleTab(true)
        dateTimePickDialog?.setTab0DisplayHours(true)
        dateTimePickDialog?.setTab0DisplayMinutes(true)
        dateTimePickDialog?.tab0Text(getString(R.string.date))
        dateTimePickDialog?.setClickIntegration(this, USER_SELECTED_DATE_TIME)

        // The order of the action array fixes the checkbox indices that getAction, setEditData and
        // validationControls read: 0 is SMS, 1 is email and 2 is notification.
        binding.rdChkAction.setValueCheckBoxes(ArrayList(resources.getStringArray(R.array.action_array).toList()))
        binding.panelDeportFromPoi.rdRbTripStatus.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.on_off_always_array).toList()))
        binding.panelAirCondition.rdRbAirCondition.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.on_off_both_array).toList()))
        binding.panelDoor.rdRbDoor.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.open_close_both_array).toList()))
        binding.panelEngine.rdRbEngine.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.start_stop_both_array).toList()))
        binding.panelSecurity.rdRbSecurity.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.on_off_always_array).toList()))
        binding.panelShipEngine.rdRbShipEngine3.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.start_stop_both_array).toList()))
        binding.panelTankLid.rdRbTankLid.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.open_close_always_array).toList()))
        binding.panelPower.rdRbPower.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.connect_disconnect_array).toList()))
        binding.panelPower.rdRbScheduleType.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.single_multiple_array).toList()))
        binding.panelOverSpeed.rdRbValueOverSpeed.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.single_multiple_array).toList()))
        binding.panelFenceOverStay.rdRbFenceOverStayValue.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.inside_outside_array).toList()))
        binding.panelZoneOverSpeeding.rdRbZoneOverSpeedingAsPerTrip.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.single_multiple_array).toList()))
        binding.panelLocation.rdRbLocationScheduleType.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.single_multiple_array).toList()))
        binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.low_external_battery).toList()))
        binding.panelLowBattery.rdRbLowBttryBasedOn.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.low_external_battery).toList()))
        binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setValueCheckBoxes(ArrayList(resources.getStringArray(R.array.route_deviation_array).toList()))
        // Collects the between and not-between options for betweenNotBetweenDialog below.
        var countryList = ArrayList<SpinnerItem>()
        binding.panelService.rdRbServiceBasedOn.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.service_alert_based_on).toList()))
        // The closures below capture this variable, so the schedule tooltip shows the text that
        // fits the schedule type chosen last.
        var repeat_every = getString(R.string.add_alert_location_schedule_start_time_label_value)
        // The checked ids compared here are 0 and 1. 0 shows only the schedule time with the
        // schedule tooltip; 1 shows the schedule group, labels the field "repeat every" and
        // switches the tooltip.
        binding.panelLocation.rdRbLocationScheduleType.setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                0 -> {
                    binding.panelLocation.tvRepeatEvery.text = getString(R.string.schedule_time)
                    binding.panelLocation.groupScheduleTime.visibility = View.GONE
                    repeat_every = getString(R.string.add_alert_location_schedule_time_label_value)
                }
                1 -> {
                    binding.panelLocation.tvRepeatEvery.text = getString(R.string.repeat_every)
                    binding.panelLocation.groupScheduleTime.visibility = View.VISIBLE
                    repeat_every = getString(R.string.add_alert_location_schedule_start_time_label_value)
                }
            }
        })

        binding.panelLocation.tvScheduleTime.setOnClickListener {
            TooltipBottomSheetDialog(this, binding.panelLocation.tvScheduleTime.text.toString(), repeat_every).show()
        }
        binding.panelLocation.tvRepeatEvery.setOnClickListener {
            TooltipBottomSheetDialog(this, binding.panelLocation.tvRepeatEvery.text.toString(), getString(R.string.add_alert_location_repeat_every_lebal_value)).show()
        }
        binding.rdChkAction.setOnValueCheckChangeListener(AddAlertCheckedChangeListener(this))

        // The voltage group is hidden first and shown again only for id 1, so any other id leaves
        // it hidden.
        binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, id ->
            binding.panelExternalLowBattery.groupLowExtrnlBatryVoltage.visibility = View.GONE
            when (id) {
                0 -> {
                }
                1 -> {
                    binding.panelExternalLowBattery.groupLowExtrnlBatryVoltage.visibility = View.VISIBLE
                }
            }
        })


        // Id 0 hides the percentage field and sets the text to "<alert type> event"; id 1 shows
        // the field and rebuilds the text through utility.getTextString with the less-than label
        // and a percentage suffix.
        binding.panelLowBattery.rdRbLowBttryBasedOn.setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, id ->

            when (id) {
                0 -> {
                    binding.panelLowBattery.rdEtLowBattery.visibility = View.GONE
                    binding.rdEtText.setValueText(binding.rdTvAlertType.getValueText().toString() + " " + getString(R.string.event))
                }
                1 -> {
                    binding.panelLowBattery.rdEtLowBattery.visibility = View.VISIBLE
                    binding.rdEtText.setValueText(
                        utility.getTextString(
                            binding.rdTvAlertType.getValueText().toString(),
                            binding.panelLowBattery.rdEtLowBattery.valueEditText!!,
                            getString(R.string.less_than),
                            "(" + getString(R.string.percentage) + ")"
                        )
                    )

                }
            }
        })

        // The listener compares the button's view id with 0 to find the first checkbox; the second
        // lambda parameter is its checked state. Unticking hides the duration field and clears it
        // so getSaveData does not send a stale minLimit2.
        binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setOnValueCheckChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton, id ->
            when (compoundButton.id) {
                0 -> {
                    if(id) {
                        binding.panelJobRouteDeviation.rdEtJobRouteDuration.visibility = View.VISIBLE
                    } else {
                        binding.panelJobRouteDeviation.rdEtJobRouteDuration.visibility = View.GONE
                        binding.panelJobRouteDeviation.rdEtJobRouteDuration.setValueText("")
                    }
                }
            }
        })

        // Choosing a company resets every selection that depends on it: branch to "All", objects
        // and POI types to empty, users to "0", and alert type to 0. mOldAlertId becomes -1 so the
        // next setScreen treats the type as changed and calls resetFilled. The HUD is shown only
        // when online, and isDismiss lets getAlertTypeData hide it again.
        companyDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        companyDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                mBranchId = "0"
                mObjectId = ""
                mAlertTypeId = 0
                mOldAlertId = -1
                mPoiTypeId = ""
                mNotificationUserId = "0"
                if (isInternetAvailable())
                    progress.show()
                isDismiss = true;
                binding.rdTvCompany.setValueText(checkName)
                mCompanyId = checkId
                getBranchData(mCompanyId)
                getAlertTypeData(mCompanyId)
                isDiscardChanges = true
            }
        })

        companyDialog?.setTitle(getString(R.string.company))

        // A new branch clears the vehicle and user choices; getVehicleData rebuilds the vehicles
        // and then calls getUserData.
        branchDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        branchDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                mObjectId = ""
                binding.rdTvBranch.setValueText(checkName)
                mBranchId = checkId
                mNotificationUserId = "0"
                getVehicleData()
                isDiscardChanges = true
            }
        })
        branchDialog?.setTitle(getString(R.string.branch))

        // A new vehicle set resets the users to "0" and reloads them, because the user list is
        // requested per vehicle.
        objectDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        objectDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvObject.setValueText(checkName)
                mObjectId = checkId
                mNotificationUserId = "0"
                getUserData()
                isDiscardChanges = true
            }
        })
        objectDialog?.setTitle(getString(R.string.`object`))

        // A new type id that differs from the panel shown now starts a fresh bean and clears the
        // POI types. Choosing the same type again keeps both, but setScreen still runs to refresh
        // the panel.
        alertTypeDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        alertTypeDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                mAlertTypeId = checkId.toInt()
                mAlertName = checkName
                binding.rdTvAlertType.setValueText(checkName)
                if (checkId.toInt() != mOldAlertId) {
                    alertSaveBean = AddAlertSaveBean()
                    isDiscardChanges = true
                    mPoiTypeId = ""
                }
                setScreen()
            }
        })
        alertTypeDialog?.setTitle(getString(R.string.alert_type))

        // An empty weekday choice raises a toast but is still stored; validationControls then
        // refuses to save. Id "0" is labelled "everyday", and other choices show the dialog's own
        // name.
        alertValidDaysDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        alertValidDaysDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                mAlertValidDaysId = checkId
                if (mAlertValidDaysId.isEmpty()) {
                    makeToast(getString(R.string.please_select_one_week_day))
                }
                binding.rdTvValidDays.setValueText(if (mAlertValidDaysId == "0") getString(R.string.everyday) else checkName)
            }
        })
        // Weekday list preselected with "0", which matches the default mAlertValidDaysId and the
        // "everyday" label set below.
        alertValidDaysDialog?.addData(getValidDays(), "0")
        alertValidDaysDialog?.setTitle(getString(R.string.valid_days))
        binding.rdTvValidDays.setValueText(getString(R.string.everyday))

        // The default valid window runs from 00:00:00 to 23:59:59 on today's date, that is, the
        // whole day.
        startCal = Calendar.getInstance()
        startCal[Calendar.HOUR_OF_DAY] = 0
        startCal[Calendar.MINUTE] = 0
        startCal[Calendar.SECOND] = 0
        // Any user time format containing "12", in any case, counts as 12-hour. The flag is
        // negated for the pickers because TimePickerDialog's last argument means 24-hour view.
        val is12HourFormat = helper.userTimeFormat.contains("12", true)
        // The listener sets only hour and minute, so seconds keep their defaults (0 for the start,
        // 59 for the end). That has no effect on save, since both are saved as "HH:mm".
        validStartTime =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                startCal[Calendar.HOUR_OF_DAY] = hourOfDay
                startCal[Calendar.MINUTE] = minute
                binding.rdTvValidStartTime.setValueText(
                    SimpleDateFormat(
                        userTimeFormat,
                        Locale.getDefault()
                    ).format(startCal.time)
                )
            }
        binding.rdTvValidStartTime.setValueText(
            SimpleDateFormat(
                userTimeFormat,
                Locale.getDefault()
            ).format(startCal.time)
        )

        // Ending at 23:59:59 keeps endCal after startCal for the default window, so the
        // endCal.before(startCal) check in validationControls passes.
        endCal = Calendar.getInstance()
        endCal[Calendar.HOUR_OF_DAY] = 23
        endCal[Calendar.MINUTE] = 59
        endCal[Calendar.SECOND] = 59

        validEndTime =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                endCal[Calendar.HOUR_OF_DAY] = hourOfDay
                endCal[Calendar.MINUTE] = minute
                binding.rdTvValidEndTime.setValueText(
                    SimpleDateFormat(
                        userTimeFormat,
                        Locale.getDefault()
                    ).format(endCal.time)
                )
            }
        binding.rdTvValidEndTime.setValueText(
            SimpleDateFormat(
                userTimeFormat,
                Locale.getDefault()
            ).format(endCal.time)
        )

        // One start geofence dialog serves four panels, so a confirmed choice writes the same
        // label into all four and keeps a single mStartGeofenceId.
        startGeofenceDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        startGeofenceDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.panelEnterInGeofence.rdTvEnterInGeofence.setValueText(checkName)
                binding.panelFenceOverStay.rdTvFenceOverStayArea.setValueText(checkName)
                binding.panelZoneOverSpeeding.rdTvZoneOverSpeedingArea.setValueText(checkName)
                binding.panelZoneOvertime.rdTvStartGeofenceArea.setValueText(checkName)
                mStartGeofenceId = checkId
                isDiscardChanges = true
            }
        })
        startGeofenceDialog?.setTitle(getString(R.string.geofence_area))

        // The end geofence dialog is used only by the zone-overtime panel.
        endGeofenceDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        endGeofenceDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.panelZoneOvertime.rdTvEndGeofenceArea.setValueText(checkName)
                mEndGeofenceId = checkId
                isDiscardChanges = true
            }
        })
        endGeofenceDialog?.setTitle(getString(R.string.geofence_area))

        // One POI dialog serves the POI panel and the POI-overstay panel, so both labels are
        // updated together.
        poiDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        poiDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.panelPoiOverStay.rdTvAddPoiOverStay.setValueText(checkName)
                binding.panelDeportFromPoi.rdTvAddPoi.setValueText(checkName)
                mPoiId = checkId
                isDiscardChanges = true
            }
        })
        poiDialog?.setTitle(getString(R.string.POI_SUMMARY))

        // A confirmed user choice replaces mNotificationUserId with the dialog's comma-joined ids.
        userDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        userDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvNotification.setValueText(checkName)
                mNotificationUserId = checkId
                isDiscardChanges = true
            }
        })
        userDialog?.setTitle(getString(R.string.user))

        // alSms starts empty and is replaced, not merged, by the list the SMS dialog confirms.
        alSms = ArrayList()
        smsDialog = AddDataDialog(this, R.style.FullScreenDialogFilter)
        smsDialog?.setClickIntegration(object : DialogAddDataIntegration {
            override fun onApplyClick(list: ArrayList<String>, checkName: String) {
                binding.rdTvSms.setValueText(checkName)
                alSms = list
                isDiscardChanges = true
            }
        })
        smsDialog?.setTitle(getString(R.string.sms))

        // alEmail starts empty and is replaced by the list the email dialog confirms.
        alEmail = ArrayList()
        emailDialog = AddDataDialog(this, R.style.FullScreenDialogFilter)
        emailDialog?.setClickIntegration(object : DialogAddDataIntegration {
            override fun onApplyClick(list: ArrayList<String>, checkName: String) {
                binding.rdTvEmail.setValueText(checkName)
                alEmail = list
                isDiscardChanges = true
            }
        })
        emailDialog?.setTitle(getString(R.string.email))

        // The sound dialog shows play and pause buttons for previews, and resetMediaPlayer runs
        // once a sound is confirmed.
        notificationSoundDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        notificationSoundDialog?.isVisiblePlayPauseButton(true)
        notificationSoundDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdNotificationSound.setValueText(checkName)
                mNotificationSoundId = checkId
                isDiscardChanges = true
                notificationSoundDialog?.resetMediaPlayer()
            }
        })
        notificationSoundDialog?.hideSearchView()
        notificationSoundDialog?.setTitle(getString(R.string.notification_sound))

        binding.rdNotificationSound.setOnValueTextViewClick {
            notificationSoundDialog?.show()
        }

        // Each field below reports to this activity's afterTextChanged, which rewrites the alert
        // text from whichever field changed.
        binding.panelAbnormalHalt.rdEtMinutes.setTextWatcher(this)
        binding.panelLowBattery.rdEtLowBattery.setTextWatcher(this)
        binding.panelFuel.rdEtFuelValue.setTextWatcher(this)
        binding.panelService.rdEtService.setTextWatcher(this)
        binding.panelOverSpeed.rdEtValueOverSpeed.setTextWatcher(this)
        binding.panelFenceOverStay.rdEtFenceOverStayMinutes.setTextWatcher(this)
        binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.setTextWatcher(this)
        binding.panelPoiOverStay.rdEtMinutesPoiOverStay.setTextWatcher(this)
        binding.panelIdle.edMinutesIdle.addTextChangedListener(this)
        binding.panelTemperature.edStartTemp.addTextChangedListener(this)
        binding.panelTemperature.edEndTemp.addTextChangedListener(this)
        binding.panelNightDriving.edStartNight.addTextChangedListener(this)
        binding.panelNightDriving.edEndNight.addTextChangedListener(this)
        binding.panelOverStay.edStartOverStay.addTextChangedListener(this)
        binding.panelOverStay.edEndOverStay.addTextChangedListener(this)
        binding.panelZoneOvertime.edStartZoneOvertime.addTextChangedListener(this)
        binding.panelZoneOvertime.edEndZoneOvertime.addTextChangedListener(this)
        binding.panelTravelDistance.edStartTravelDistance.addTextChangedListener(this)
        binding.panelTravelDistance.edEndTravelDistance.addTextChangedListener(this)
        binding.panelOverStay.edStartOverStay.addTextChangedListener(this)
        binding.panelOverStay.edEndOverStay.addTextChangedListener(this)
        binding.panelExternalLowBattery.etLowExtrlBtryValue.addTextChangedListener(this)


        // Both range labels start as "between" to match the BETWEEN default of
        // sBetweenNotBetweenValue.
        binding.panelTemperature.rdTvValueSelection.setValueText(getString(R.string.between))
        binding.panelNightDriving.rdTvNightDrivingValue.setValueText(getString(R.string.between))

        // Pairs two parallel string arrays by index: the value array gives each option's id and
        // the label array its text. The value array must be at least as long as the label array.
        for (i in resources.getStringArray(R.array.array_tempreture).indices) {
            countryList.add(
                SpinnerItem(
                    resources.getStringArray(R.array.array_tempreture_value)[i],
                    resources.getStringArray(R.array.array_tempreture)[i]
                )
            )
        }
        // Shared by the temperature and night-driving panels; a choice updates both labels and
        // sBetweenNotBetweenValue.
        betweenNotBetweenDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        betweenNotBetweenDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                sBetweenNotBetweenValue = checkId
                binding.panelTemperature.rdTvValueSelection.setValueText(checkName)
                binding.panelNightDriving.rdTvNightDrivingValue.setValueText(checkName)
                isDiscardChanges = true
            }
        })
        betweenNotBetweenDialog?.hideSearchView()
        betweenNotBetweenDialog?.setTitle(getString(R.string.value))
        // Preselects the BETWEEN option so that the dialog matches the labels.
        betweenNotBetweenDialog?.addData(countryList, sBetweenNotBetweenValue!!)

        binding.panelTemperature.rdTvValueSelection.setOnValueTextViewClick {
            betweenNotBetweenDialog?.show()
        }
        binding.panelNightDriving.rdTvNightDrivingValue.setOnValueTextViewClick {
            betweenNotBetweenDialog?.show()
        }

        // Edit mode fetches the stored alert first and loads companies when that call completes,
        // so the saved company, branch and object ids are in place before the list callbacks look
        // at them.
        if (isEditable) {
            getEditModeData()
        } else {
            getCompanyData()
        }
        binding.rdTvObject.setOnValueTextViewClick {
            if (objectDialog!!.adapter!!.all.size > 0)
                objectDialog?.show()
        }

        binding.rdTvAlertType.setOnValueTextViewClick {
            if (alertTypeDialog!!.adapter!!.all.size > 0)
                alertTypeDialog?.show()
        }

        // The current weekday ids are pushed back into the adapter before showing, so the dialog
        // opens with the stored selection.
        binding.rdTvValidDays.setOnValueTextViewClick {
            alertValidDaysDialog?.adapter?.setSaveData(mAlertValidDaysId)
            alertValidDaysDialog?.show()
        }

        // Opens at the current start hour and minute, in 12-hour or 24-hour view according to the
        // user setting.
        binding.rdTvValidStartTime.setOnValueTextViewClick {
            TimePickerDialog(
                this,
                validStartTime,
                startCal[Calendar.HOUR_OF_DAY],
                startCal[Calendar.MINUTE],
                !is12HourFormat
            ).show()
        }

        binding.rdTvValidEndTime.setOnValueTextViewClick {
            TimePickerDialog(
                this,
                validEndTime,
                endCal[Calendar.HOUR_OF_DAY],
                endCal[Calendar.MINUTE],
                !is12HourFormat
            ).show()
        }

        // The POI list depends on the chosen POI types, so with no type chosen only a toast
        // appears.
        binding.panelDeportFromPoi.rdTvAddPoi.setOnValueTextViewClick {
            if (mPoiTypeId?.isEmpty()!!)
            {
                makeToast(getString(R.string.please_select_poi_type))
            }
            else
            {
                poiDialog?.adapter?.setSaveData(mPoiId)
                poiDialog?.show()
            }

        }

        // Before opening, the dialog is told the current ids so that its checks match
        // mStartGeofenceId.
        binding.panelEnterInGeofence.rdTvEnterInGeofence.setOnValueTextViewClick {
            startGeofenceDialog?.adapter?.setSaveData(mStartGeofenceId)
            startGeofenceDialog?.show()
        }

        binding.panelFenceOverStay.rdTvFenceOverStayArea.setOnValueTextViewClick {
            startGeofenceDialog?.adapter?.setSaveData(mStartGeofenceId)
            startGeofenceDialog?.show()
        }

        binding.panelZoneOverSpeeding.rdTvZoneOverSpeedingArea.setOnValueTextViewClick {
            startGeofenceDialog?.adapter?.setSaveData(mStartGeofenceId)
            startGeofenceDialog?.show()
        }

        binding.panelZoneOvertime.rdTvStartGeofenceArea.setOnValueTextViewClick {
            startGeofenceDialog?.adapter?.setSaveData(mStartGeofenceId)
            startGeofenceDialog?.show()
        }

        // The end picker restores mEndGeofenceId the same way before opening.
        binding.panelZoneOvertime.rdTvEndGeofenceArea.setOnValueTextViewClick {
            endGeofenceDialog?.adapter?.setSaveData(mEndGeofenceId)
            endGeofenceDialog?.show()
        }

        binding.panelPoiOverStay.rdTvAddPoiOverStay.setOnValueTextViewClick {
            if(mPoiTypeId?.isEmpty()!!)
            {
                makeToast(getString(R.string.please_select_poi_type))
            }
            else
            {
                poiDialog?.adapter?.setSaveData(mPoiId)
                poiDialog?.show()
            }
        }

        // The same dialog class is used for SMS and email; the flag passed here marks whether
        // phone-number rules apply.
        binding.rdTvSms.setOnValueTextViewClick {
            smsDialog?.setSmsValidation(true)
            smsDialog?.show()
        }
        binding.rdTvEmail.setOnValueTextViewClick {
            emailDialog?.setSmsValidation(false)
            emailDialog?.show()
        }
        // The user dialog opens only after getUserData has filled it, and it is preselected with
        // the current user ids.
        binding.rdTvNotification.setOnValueTextViewClick {
            if (userDialog!!.adapter!!.all.size > 0) {
                userDialog?.adapter?.setSaveData(mNotificationUserId)
                userDialog?.show()
            }
        }
        binding.panelIdle.tvIdle.setOnClickListener {
            TooltipBottomSheetDialog(this, binding.panelIdle.tvIdle.text.toString(), getString(R.string.add_alert_idle_value_label_value)).show()
        }

        // Taps on the schedule field go to onViewClicked, which opens the date picker and then the
        // time picker.
        binding.panelLocation.edScheduleTime.setOnClickListener {
            onViewClicked(it)
        }

        // A POI type choice that differs from the current one, compared without case, clears the
        // chosen POIs and their labels. setPOIData then rebuilds the POI list for the new types.
        poiTypeDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        poiTypeDialog?.setClickIntegration(object : DialogSelectionIntegration{
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.panelDeportFromPoi.rdTvPOIType.setValueText(checkName)
                binding.panelPoiOverStay.rdTvPOITypeOverStay.setValueText(checkName)
                if(!checkId.equals(mPoiTypeId,true))
                {
                    mPoiId=""
                    binding.panelPoiOverStay.rdTvAddPoiOverStay.setValueText("")
                    binding.panelDeportFromPoi.rdTvAddPoi.setValueText("")
                }
                mPoiTypeId = checkId
                setPOIData()
            }
        })
        poiTypeDialog?.setTitle(getString(R.string.poi_type))
        binding.panelDeportFromPoi.rdTvPOIType.setOnValueTextViewClick {
            // Either POI type label opens the shared type dialog, and only when it already has
            // items.
            if (poiTypeDialog?.adapter?.all!!.size > 0) {
                poiTypeDialog?.show()
            }
        }
        binding.panelPoiOverStay.rdTvPOITypeOverStay.setOnValueTextViewClick {
            if (poiTypeDialog?.adapter?.all!!.size > 0) {
                poiTypeDialog?.show()
            }
        }
    }

    /**
     * The delete item is visible only in update mode and reset is always hidden. The help item is
     * kept so getHelpVideo can show it later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_detail_screen, menu)
        menuHelpVideo = menu.findItem(R.id.menu_help)
        val menuDelete = menu.findItem(R.id.menu_delete)
        val menuReset = menu.findItem(R.id.menu_reset)
        menuReset.isVisible=false
        menuDelete.isVisible = mMode.equals(Constants.UPDATEDATA, true)
        return true
    }

    /**
     * Save validates first. Types listed in notCheckDuplicate save at once; every other type asks
     * the server for a duplicate first. The split compares whole ids, so type 2 matches the entry
     * "2" but not "28". The call always falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help -> {
                // Only http and https links are handed to watchYoutubeVideo; anything else,
                // including the empty default, shows an invalid-URL toast.
                if (URLUtil.isHttpsUrl(videoUrl) || URLUtil.isHttpUrl(videoUrl)) {
                    watchYoutubeVideo(videoUrl!!)
                } else {
                    makeToast(getString(R.string.invalid_url))
                }
            }
            R.id.menu_save ->{
                if (validationControls()) {
                    if(notCheckDuplicate.split(",").contains(mAlertTypeId.toString())){
                        insertUpdateData(getSaveData())
                    } else {
                        checkAlertTypeData()
                    }
                }
            }
            R.id.menu_delete -> {
                deleteDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads the companies and then starts the alert type and branch loads for the chosen company.
     * When the call completes it also loads notification sounds and the help video.
     */
    fun getCompanyData() {
        if (isInternetAvailable()) {
            progress?.show()
            remote.getCompanyData(helper.userId.toInt(), "1210", "Open", "Detail", "", Constants.ENTITY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object  :BaseObserver<ApiResponse<ArrayList<CompanyDataItem>>>(this@AddAlertActivity){
                    override fun onSuccess(t: ApiResponse<ArrayList<CompanyDataItem>>) {
                        try {
                            t.data?.let { data ->
                                if (data.size > 0) {
                                    val spinnerItemList = arrayListOf<SpinnerItem>()
                                    data.forEach { (id, name) ->
                                        spinnerItemList.add(SpinnerItem(id, name))
                                    }

                                    // An id already set, such as one loaded in edit mode, is kept;
                                    // otherwise the first company is chosen and shown.
                                    if ((mCompanyId == null || mCompanyId.equals("", true)) && spinnerItemList.size > 0) {
                                        mCompanyId = spinnerItemList[0].spinnerId
                                        binding.rdTvCompany.setValueText(spinnerItemList[0].spinnerText)
                                    }
                                    // The dialog is preselected with the kept or chosen company
                                    // id.
                                    this@AddAlertActivity.companyDialog?.addData(spinnerItemList, mCompanyId!!)
                                    getAlertTypeData(mCompanyId)
                                    getBranchData(mCompanyId)
                                } else {
                                    progress?.dismiss()
                                    binding.rdTvCompany.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvBranch.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvAlertType.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvObject.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvNotification.setValueText(getString(R.string.no_record_found))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        getNotificationSound()
                        getHelpVideo()
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Puts a synthetic "All" entry with id "0" in front of the server branches, then loads
     * vehicles once the call completes.
     */
    fun getBranchData(companyId: String?) {
        if (isInternetAvailable()) {
            remote.getBranchData(helper.userId.toInt(), companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BaseObserver<ApiResponse<ArrayList<BranchItem>>>(this@AddAlertActivity){
                    override fun onSuccess(t: ApiResponse<ArrayList<BranchItem>>) {
                        try {
                            val spinnerItemList = arrayListOf<SpinnerItem>()
                            spinnerItemList.add(SpinnerItem("0", "All"))
                            t.data!!.forEach {
                                spinnerItemList.add(SpinnerItem(it.branchId, it.branchName))
                            }
                            // When no branch is chosen, the first entry, "All", is selected and
                            // labelled; a branch loaded in edit mode is kept.
                            if ((mBranchId == null || mBranchId.equals("0", true)) && spinnerItemList.size > 0) {
                                mBranchId = spinnerItemList[0].spinnerId
                                binding.rdTvBranch.setValueText(spinnerItemList[0].spinnerText)
                            }
                            this@AddAlertActivity.branchDialog?.addData(spinnerItemList, mBranchId!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        getVehicleData()
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Builds the alert type list for a company, using alarmCategoryId as the id and skipping
     * entries without a connectedEntity. When no type is chosen yet, the first one is picked and
     * its panel is shown.
     */
    fun getAlertTypeData(companyId: String?) {
        remote.getAddAlertTypeData(helper.userId.toInt(), companyId, helper.selectedProjectId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<ApiResponse<ArrayList<AddAlertTypeBean>>>(this@AddAlertActivity){
                override fun onSuccess(t: ApiResponse<ArrayList<AddAlertTypeBean>>) {
                    try {
                        t.data?.let { data ->
                            val spinnerItemList = arrayListOf<SpinnerItem>()
                            if (data.size > 0) {
                                data.forEach { bean ->
                                    val connectedEntity = bean.connectedEntity
                                    if (connectedEntity != null) {
                                        spinnerItemList.add(SpinnerItem("${bean.alarmCategoryId}", connectedEntity))
                                    }
                                }

                                if (mAlertTypeId == 0 && spinnerItemList.size > 0) {
                                    mAlertTypeId = spinnerItemList[0].spinnerId.toInt()
                                    // A fresh bean is made only for a type different from the
                                    // shown panel; in edit mode mAlertTypeId is already set, so
                                    // this whole block is skipped.
                                    if (mAlertTypeId != mOldAlertId) alertSaveBean = AddAlertSaveBean()
                                    mAlertName = spinnerItemList[0].spinnerText
                                    binding.rdTvAlertType.setValueText(spinnerItemList[0].spinnerText)
                                    setScreen()
                                }
                                this@AddAlertActivity.alertTypeDialog?.addData(spinnerItemList, mAlertTypeId.toString())
                            } else {
                                binding.rdTvAlertType.setValueText(getString(R.string.no_record_found))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Dismisses the spinner only when the company callback asked for it through
                // isDismiss, then clears the flag.
                override fun onComplete() {
                    super.onComplete()
                    if (isDismiss) {
                        progress?.dismiss()
                        isDismiss = false
                    }
                }
            })
    }

    /**
     * Reads "video_url" from the response and shows the help menu item when it is non-empty; the
     * menu must already be created at that point.
     */
    private fun getHelpVideo() {
        if (isInternetAvailable()) {
            remote.getHelpVideoData(helper.userId.toInt(), "26".toInt(), "1210".toInt(), helper.appLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this@AddAlertActivity){
                    override fun onSuccess(data: ApiResponse<JsonObject>) {
                        data.data?.let {
                            if(it.has("video_url")){
                                videoUrl = it["video_url"].asString
                                if(videoUrl != ""){
                                    menuHelpVideo.isVisible = true
                                }
                            }
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Shows the server's duplicate message in a single-button dialog; any exception while showing
     * it is printed and ignored.
     */
    fun duplicateMessageDialog(text: String) {
        try {
            DialogUtil.showSingleButtonDialog(this, getString(R.string.duplicate), text, getString(R.string.ok), true, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // Shows the panel for the selected alert type and sets its label tooltips
    fun setScreen() {
        // The trip-status radios are hidden first and shown again only for PASSED_POI below.
        binding.panelDeportFromPoi.rdRbTripStatus.visibility = View.GONE

        // Each branch picks the child of panelAddview that holds the type's inputs, and some also
        // set tooltips. For example AIR_CONDITION, IGNITION_ACC, GPS, BOOT and
        // SPEEDOMETER_TAMPERING all show child 3, and types without inputs show child 0.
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
            binding.panelAddview.displayedChild = 2
            // The POI type list is rebuilt only when the type actually changed, so re-selecting
            // the same type keeps its choices.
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
            binding.panelDeportFromPoi.rdRbTripStatus.visibility = View.VISIBLE
            binding.panelAddview.displayedChild = 2
            if (mOldAlertId != mAlertTypeId)
                setPOITypeData()
        } else if (mAlertTypeId == Constants.AIR_CONDITION) {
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
            binding.panelAddview.displayedChild = 4
        } else if (mAlertTypeId == Constants.ENGINE_ONE) {
            binding.panelEngine.rdRbEngine.setLabelTooltipText(getString(R.string.add_alert_engine_one_value_label_value))
            binding.rdEtText.setLabelTooltipText(getString(R.string.add_alert_engine_one_text_label_value))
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
            // Geofences are requested with the current alert type id, and only when the type
            // changed.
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
            binding.panelAddview.displayedChild = 28
            binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.setLabelTooltipText(getString(R.string.low_external_battery_based_on_label))

            // The tooltip listener is set again each time this type is shown; the new listener
            // replaces the previous one.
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
            binding.panelAddview.displayedChild = 29
            binding.panelUnauthorisedHalt.rdEtHaltDurationMinutes.setLabelTooltipText(getString(R.string.add_alert_unauthorised_halt_minutes_label_value))
        } else if (mAlertTypeId == Constants.JOB_ROUTE_DEVIATION) {
            binding.panelAddview.displayedChild = 30
            // Showing the job-route panel ticks the duration checkbox by default.
            binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setCheckBoxStatus(0, true)

            binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setLabelTooltipText(getString(R.string.select_deviation_alert_based_on))
            binding.panelJobRouteDeviation.rdEtJobRouteDuration.setLabelTooltipText(getString(R.string.please_enter_deviation_duration))
            binding.panelJobRouteDeviation.rdEtJobRouteDistance.setLabelTooltipText(getString(R.string.please_enter_deviation_distance))
        } else {
            binding.rdEtText.setLabelTooltipText("")
            binding.panelAddview.displayedChild = 0
        }

        // The panels are cleared only when an earlier type was shown and it differs. The first
        // setScreen, with mOldAlertId 0, keeps its fields, which is what lets setEditData fill
        // them right after.
        if (mOldAlertId != 0 && mOldAlertId != mAlertTypeId)
            resetFilled()

        mOldAlertId = mAlertTypeId

        // The alert text falls back to the type name only when the field is still empty, so text
        // already entered or loaded is kept.
        if (binding.rdEtText.getValueText().isNullOrEmpty())
            binding.rdEtText.setValueText(mAlertName)
    }

    /**
     * Builds the vehicle list with a synthetic "All" item first and works out which items are
     * checked from mObjectId. It then fills the object dialog and label and chains into
     * getUserData.
     */
    fun getVehicleData() {
        if (isInternetAvailable()) {
            showLoading()
            remote.getVehicleData(
                helper.userId.toInt(),
                mCompanyId,
                mBranchId
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<VehicleItems>>>(this) {

                    override fun onSuccess(response: ApiResponse<ArrayList<VehicleItems>>) {
                        try {
                            val sList = ArrayList<SpinnerItem>()

                            val spinnerAllVehicle =
                                SpinnerItem("0", "All")

                            // With specific ids chosen, "All" is checked only when the count
                            // equals the server list size. For example, "5,7,9" with 3 vehicles
                            // becomes "5,7,9,0".
                            if (mObjectId != null && !mObjectId.equals("", true) && !mObjectId.equals("0", true)) {
                                val sObjectArray =
                                    mObjectId?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }
                                        ?.toTypedArray()
                                val sObjectList = listOf(*sObjectArray!!)

                                if (sObjectList.size == response.data?.size) {
                                    mObjectId += ",0"

                                    spinnerAllVehicle.isChecked =
                                        sObjectList.size == response.data?.size
                                }
                            } else
                                spinnerAllVehicle.isChecked = true

                            sList.add(spinnerAllVehicle)

                            val sObjectArray =
                                mObjectId?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }
                                    ?.toTypedArray()
                            val sObjectList = listOf(*sObjectArray!!)

                            response.data?.forEach { items ->
                                val item =
                                    SpinnerItem(
                                        "${items.vehicleId}",
                                        items.vehicleNo
                                    )

                                // A vehicle is checked when its id is in the saved list; when
                                // nothing specific is saved, every vehicle is checked.
                                if (mObjectId != null && !mObjectId.equals("", true) && !mObjectId.equals("0", true))
                                    item.isChecked =
                                        sObjectList.contains(item.spinnerId)
                                else
                                    item.isChecked = true

                                sList.add(item)
                            }

                            objectDialog?.addData(sList, mObjectId!!)

                            // With nothing chosen, the first entry ("All", id "0") becomes the
                            // selection and its text is shown; otherwise the label comes from the
                            // dialog's own name.
                            if ((TextUtils.isEmpty(mObjectId) || mObjectId.equals("", true)) && sList.size > 0) {
                                mObjectId = sList[0].spinnerId
                                binding.rdTvObject.setValueText(sList[0].spinnerText)
                            } else {
                                binding.rdTvObject.setValueText(objectDialog?.name!!)
                            }

                            getUserData()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // The progress spinner is dismissed when the vehicle call completes.
                        progress?.dismiss()
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * For the schedule field, opens a date picker that starts at calFrom and cannot go before it.
     * After a date is picked, a 24-hour time picker follows, and the result is written to the
     * field as "dd-MM-yyyy HH:mm". calFrom itself is not updated here; getSaveData reads the field
     * text.
     */
    private fun onViewClicked(view: View) {

        when (view.id) {
            R.id.ed_schedule_time -> {
                try {
                    val dayOfTheMonth = calFrom.get(Calendar.DAY_OF_MONTH)
                    val monthOfTheYear = calFrom.get(Calendar.MONTH)
                    val year = calFrom.get(Calendar.YEAR)
                    val hour = calFrom.get(Calendar.HOUR_OF_DAY)
                    val minute = calFrom.get(Calendar.MINUTE)

                    var selectedDate: Calendar? = null
                    var selectedDateTime: String? = null

                    // Picks the date first, then the time, and shows both in the schedule field
                    val datePickerDialog: DatePickerDialog = DatePickerDialog(this,
                        { _, selectedYear, selectedMonth, selectedDay ->
                            selectedDate = Calendar.getInstance().apply {
                                set(selectedYear, selectedMonth, selectedDay)
                            }
                            TimePickerDialog(this, { _, hourOfDay, minuteOfHour ->
                                selectedDate?.set(Calendar.HOUR_OF_DAY, hourOfDay)
                                selectedDate?.set(Calendar.MINUTE, minuteOfHour)
                                selectedDateTime = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                                    .format(selectedDate!!.time)
                                binding.panelLocation.edScheduleTime.setText(selectedDateTime)
                            }, hour, minute, true).show()
                        },
                        year, monthOfTheYear, dayOfTheMonth)

                    // Dates earlier than calFrom cannot be chosen.
                    datePickerDialog.datePicker.minDate = calFrom.timeInMillis
                    datePickerDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Replaces the cached POIs for the company and refilters them for the current POI types.
     */
    private fun getPOISummaryData(sCompanyId: String?) {
        if (isInternetAvailable()) {
            showLoading()
            remote.getAlertPOIData(
                helper.userId.toInt(),
                sCompanyId,
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<AlertPOIBean>>>(this) {

                    override fun onSuccess(response: ApiResponse<ArrayList<AlertPOIBean>>) {
                        try {
                            response.data?.let {
                                alPOIData.clear()
                                alPOIData.addAll(it)
                                setPOIData()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Builds one geofence list, with "All" (id "0") first and unnamed entries skipped, and gives
     * it to both the start and end dialogs with their current ids.
     */
    private fun getGeofenceSummaryData(sCompanyId: String?) {
        if (isInternetAvailable()) {
            showLoading()
            remote.getAlertGeofenceData(
                helper.userId.toInt(),
                sCompanyId,
                mAlertTypeId
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<AlertGeofenceBean>>>(this) {

                    override fun onSuccess(response: ApiResponse<ArrayList<AlertGeofenceBean>>) {
                        try {

                            val sList = ArrayList<SpinnerItem>()

                            sList.add(SpinnerItem("0", "All"))

                            response.data?.let { list ->
                                list.forEach { bean ->
                                    bean.name?.let {
                                        sList.add(SpinnerItem(bean.geofenceDataId.toString(), it))
                                    }
                                }
                            }

                            startGeofenceDialog?.addData(sList, mStartGeofenceId!!)
                            endGeofenceDialog?.addData(sList, mEndGeofenceId!!)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Clears every panel after a type change: radio groups, the range mode, the text fields (which
     * get their default hints back), the geofence and POI labels, and the stored geofence and POI
     * ids. POI types are fetched again only when their cache is empty.
     */
    private fun resetFilled() {
        binding.panelDeportFromPoi.rdRbTripStatus.reset()
        binding.panelAirCondition.rdRbAirCondition.reset()
        binding.panelDoor.rdRbDoor.reset()
        binding.panelEngine.rdRbEngine.reset()
        binding.panelSecurity.rdRbSecurity.reset()
        binding.panelShipEngine.rdRbShipEngine3.reset()
        binding.panelTankLid.rdRbTankLid.reset()
        binding.panelPower.rdRbPower.reset()
        binding.panelPower.rdRbScheduleType.reset()
        binding.panelOverSpeed.rdRbValueOverSpeed.reset()
        binding.panelFenceOverStay.rdRbFenceOverStayValue.reset()
        binding.panelZoneOverSpeeding.rdRbZoneOverSpeedingAsPerTrip.reset()
        binding.panelLocation.rdRbLocationScheduleType.reset()
        binding.panelLowBattery.rdRbLowBttryBasedOn.reset()
        binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.reset()
        binding.panelService.rdRbServiceBasedOn.reset()

        // The date-time dialog's tabs go back to calFrom.
        dateTimePickDialog?.tab0Date(Date(calFrom.timeInMillis))
        dateTimePickDialog?.tab1Date(Date(calFrom.timeInMillis))

        binding.panelLocation.groupScheduleTime.visibility = View.GONE
        binding.panelLocation.tvRepeatEvery.text = getString(R.string.schedule_time)

        binding.panelTemperature.rdTvValueSelection.setValueText(getString(R.string.between))
        binding.panelNightDriving.rdTvNightDrivingValue.setValueText(getString(R.string.between))
        // Resets the range mode together with its labels, so the two always agree.
        sBetweenNotBetweenValue = Constants.BETWEEN

        // With reset=true each call clears the field and sets the given hint; isValid is left
        // alone.
        editTextColorChange(binding.panelAbnormalHalt.rdEtMinutes.valueEditText, "", true)
        editTextColorChange(binding.panelHarshBraking.rdEtSpeedLimit.valueEditText, "", true)
        editTextColorChange(binding.panelLowBattery.rdEtLowBattery.valueEditText, "", true)
        editTextColorChange(binding.panelIdle.edMinutesIdle, "", true)
        editTextColorChange(binding.panelLocation.edScheduleTime, "dd-MM-yyyy HH:mm", true)
        editTextColorChange(binding.panelLocation.edRepeatEvery, "HH:mm", true)
        editTextColorChange(binding.panelFuel.rdEtFuelValue.valueEditText, "", true)
        editTextColorChange(binding.panelService.rdEtService.valueEditText, "", true)
        editTextColorChange(binding.panelTemperature.edStartTemp, "", true)
        editTextColorChange(binding.panelTemperature.edEndTemp, "", true)
        editTextColorChange(binding.panelNightDriving.edStartNight, format, true)
        editTextColorChange(binding.panelNightDriving.edEndNight, format, true)
        editTextColorChange(binding.panelOverSpeed.rdEtValueOverSpeedMinutes.valueEditText, "", true)
        editTextColorChange(binding.panelOverSpeed.rdEtValueOverSpeed.valueEditText, "", true)
        editTextColorChange(binding.panelOverStay.edStartOverStay, format, true)
        editTextColorChange(binding.panelOverStay.edEndOverStay, format, true)
        editTextColorChange(binding.panelOverStay.rdEtOverStayMinutes.valueEditText, "", true)
        editTextColorChange(binding.panelTravelDistance.rdEtTravelDistanceLimit.valueEditText, "", true)
        editTextColorChange(binding.panelTravelDistance.edEndTravelDistance, format, true)
        editTextColorChange(binding.panelTravelDistance.edStartTravelDistance, format, true)
        editTextColorChange(binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.valueEditText, "", true)
        editTextColorChange(binding.panelZoneOverSpeeding.rdEtValueZoneOverSpeedSeconds.valueEditText, "", true)
        editTextColorChange(binding.panelZoneOvertime.edStartZoneOvertime, "", true)
        editTextColorChange(binding.panelZoneOvertime.edEndZoneOvertime, "", true)

        binding.panelEnterInGeofence.rdTvEnterInGeofence.setValueText("")

        binding.panelFenceOverStay.rdTvFenceOverStayArea.setValueText("")
        binding.panelFenceOverStay.rdEtFenceOverStayMinutes.setValueText("")

        binding.panelZoneOverSpeeding.rdTvZoneOverSpeedingArea.setValueText("")
        binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.setValueText("")

        binding.panelZoneOvertime.rdTvStartGeofenceArea.setValueText("")
        binding.panelZoneOvertime.rdTvEndGeofenceArea.setValueText("")
        binding.panelPoiOverStay.rdEtMinutesPoiOverStay.setValueText("")
        binding.panelDeportFromPoi.rdTvAddPoi.setValueText("")

        editTextColorChange(binding.panelExternalLowBattery.etLowExtrlBtryValue, "00.00", true)

        mStartGeofenceId = ""
        mEndGeofenceId = ""
        mPoiId = ""

        if (alPOIType.isEmpty()) {
            getPoiTypeData()
        }
    }

    /**
     * Shared by validation and reset. With reset=true it clears the field, sets the hint and uses
     * the first hint color. Otherwise, an empty field gets the message as hint in the second color
     * and isValid becomes false, while a filled field loses its hint.
     */
    private fun editTextColorChange(
        ed: PasswordTextInputEditText?,
        msg: String,
        reset: Boolean
    ) {

        // The reset path returns early, so it never changes isValid.
        if (reset) {
            ed?.hint = msg
            ed?.setText("")
            ed?.setHintTextColor(Color.parseColor("#a0a0a0"))
            return
        }

        if (ed?.text.toString() == "") {
            ed?.hint = msg
            ed?.setText("")
            ed?.setHintTextColor(Color.parseColor("#b3922523"))
            isValid = false
        } else {
            ed?.hint = ""
        }

    }

    /**
     * Same logic as the overload above, for masked text fields.
     */
    private fun editTextColorChange(ed: MaskedEditText?, msg: String, reset: Boolean) {

        if (reset) {
            ed?.hint = msg
            ed?.setText("")
            ed?.setHintTextColor(Color.parseColor("#a0a0a0"))
            return
        }

        if (ed?.text.toString() == "") {
            ed?.hint = msg
            ed?.setText("")
            ed?.setHintTextColor(Color.parseColor("#b3922523"))
            isValid = false
        } else
            ed?.hint = ""
    }

    /**
     * Same logic again, for the report edit text fields.
     */
    private fun editTextColorChange(ed: ReportEditText?, msg: String, reset: Boolean) {
        if (reset) {
            ed?.hint = msg
            ed?.setText("")
            ed?.setHintTextColor(Color.parseColor("#a0a0a0"))
            return
        }

        if (ed?.text.toString() == "") {
            ed?.hint = msg
            ed?.setText("")
            ed?.setHintTextColor(Color.parseColor("#b3922523"))
            isValid = false
        } else
            ed?.hint = ""
    }

    // Finds the edited field by comparing Editable hashes and rebuilds the alert text from it
    override fun afterTextChanged(s: Editable) {
        // The first branch whose Editable hash matches the changed text wins. Each branch builds
        // the text with utility.getTextString from the type name, the field, a comparison label
        // and a unit suffix. When nothing matches or the built text is empty, the type name is
        // used. Every change to a watched field overwrites the alert text field.
        val name: String
        if (binding.panelAbnormalHalt.rdEtMinutes.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelAbnormalHalt.rdEtMinutes.valueEditText!!, getString(R.string.greater_than), "(" + getString(R.string.minutes) + ")")
        } else if (binding.panelLowBattery.rdEtLowBattery.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelLowBattery.rdEtLowBattery.valueEditText!!, getString(R.string.less_than), "(" + getString(R.string.percentage) + ")")
        } else if (binding.panelIdle.edMinutesIdle.text.hashCode() == s.hashCode()) {
            // The idle text gets " (" + "HH:mm:ss" + ")" appended after utility.getTextString.
            name = utility.getTextString(mAlertName, binding.panelIdle.edMinutesIdle, getString(R.string.greater_than), " (") + format + ")"
        } else if (binding.panelFuel.rdEtFuelValue.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelFuel.rdEtFuelValue.valueEditText!!, getString(R.string.less_than), "")
        } else if (binding.panelService.rdEtService.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelService.rdEtService.valueEditText!!, getString(R.string.greater_than), "")
        } else if (binding.panelTemperature.edStartTemp.text.hashCode() == s.hashCode() || binding.panelTemperature.edEndTemp.text.hashCode() == s.hashCode()) {
            // Two-field ranges pass both fields and the selected between label, so editing either
            // end rebuilds the same text.
            name = utility.getTextString(this, mAlertName, binding.panelTemperature.rdTvValueSelection.valueText!!, binding.panelTemperature.edStartTemp, binding.panelTemperature.edEndTemp, "(c)")
        } else if (binding.panelNightDriving.edStartNight.text.hashCode() == s.hashCode() || binding.panelNightDriving.edEndNight.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(this, mAlertName, binding.panelNightDriving.rdTvNightDrivingValue.valueText!!, binding.panelNightDriving.edStartNight, binding.panelNightDriving.edEndNight, "($format)")
        } else if (binding.panelOverSpeed.rdEtValueOverSpeed.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelOverSpeed.rdEtValueOverSpeed.valueEditText!!, getString(R.string.greater_than), "")
        } else if (binding.panelFenceOverStay.rdEtFenceOverStayMinutes.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelFenceOverStay.rdEtFenceOverStayMinutes.valueEditText!!, getString(R.string.greater_than), "(" + getString(R.string.minutes) + ")")
        } else if (binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.valueEditText!!, getString(R.string.greater_than), "")
        } else if (binding.panelTravelDistance.edStartTravelDistance.text.hashCode() == s.hashCode() || binding.panelTravelDistance.edEndTravelDistance.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(this, mAlertName, getString(R.string.between), binding.panelTravelDistance.edStartTravelDistance, binding.panelTravelDistance.edEndTravelDistance, "")
        } else if (binding.panelZoneOvertime.edStartZoneOvertime.text.hashCode() == s.hashCode() || binding.panelZoneOvertime.edEndZoneOvertime.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(this, mAlertName, getString(R.string.between), binding.panelZoneOvertime.edStartZoneOvertime, binding.panelZoneOvertime.edEndZoneOvertime, "")
        } else if (binding.panelOverStay.edStartOverStay.text.hashCode() == s.hashCode() || binding.panelOverStay.edEndOverStay.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(this, mAlertName, getString(R.string.between), binding.panelOverStay.edStartOverStay, binding.panelOverStay.edEndOverStay, "")
        } else if (binding.panelPoiOverStay.rdEtMinutesPoiOverStay.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelPoiOverStay.rdEtMinutesPoiOverStay.valueEditText!!, getString(R.string.greater_than), "(" + getString(R.string.minutes) + ")")
        } else if (binding.panelExternalLowBattery.etLowExtrlBtryValue.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelExternalLowBattery.etLowExtrlBtryValue, getString(R.string.less_than), "")
        } else
            name = ""

        val text =
                if (name.equals("", true)) {
                    mAlertName
                } else name

        binding.rdEtText.valueText = text
    }

    /**
     * The given radio checked gives SINGLE; otherwise MULTIPLE.
     */
    private fun getSingleMultipleValue(rb1: AppCompatRadioButton): String {
        return if (rb1.isChecked) Constants.SINGLE else Constants.MULTIPLE
    }

    /**
     * The given radio checked gives ON; otherwise OFF.
     */
    private fun getTwoRadiobuttonCheckValue(rb1: AppCompatRadioButton): String {
        return if (rb1.isChecked) Constants.ON else Constants.OFF
    }

    /**
     * The first radio gives ON, the second gives OFF, and neither checked gives SWITCH.
     */
    private fun getThreeRadiobuttonCheckValue(rb1: AppCompatRadioButton, rb2: AppCompatRadioButton): String {
        return if (rb1.isChecked) Constants.ON else if (rb2.isChecked) Constants.OFF else Constants.SWITCH
    }

    /**
     * ON, ignoring case, checks the first radio; any other value, including OFF, checks the
     * second.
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
     * ON checks the first radio, OFF the second, and any other value, such as SWITCH, the third;
     * the other two are unchecked in each case.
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
     * SINGLE, ignoring case, checks the first radio; any other value checks the second.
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
     * Copies a loaded alert into the state fields and the form. The ids are set first and
     * setScreen runs before the panel values are written, so the matching panel is visible and,
     * because mOldAlertId is still 0, not cleared. alarmCategoryId, soundName, digitalType and
     * alertPerTrip are forced non-null, and a null one throws into getEditModeData's catch.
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
        // Any weekday list containing "0" is shown as everyday; for example "0,2" shows everyday,
        // while "2,4" shows the dialog's names.
        binding.rdTvValidDays.setValueText(if (mAlertValidDaysId!!.split(",").contains("0")) getString(R.string.everyday) else alertValidDaysDialog?.name!!)
        // The stored "HH:mm" is parsed onto the epoch date. A null time keeps the default calendar
        // time.
        startCal.time = this@AddAlertActivity.getValidTime("HH:mm", bean.validStartTime) ?: startCal.time
        binding.rdTvValidStartTime.setValueText(SimpleDateFormat(userTimeFormat, Locale.getDefault()).format(startCal.time))
        endCal.time = this@AddAlertActivity.getValidTime("HH:mm", bean.validEndTime) ?: endCal.time
        binding.rdTvValidEndTime.setValueText(SimpleDateFormat(userTimeFormat, Locale.getDefault()).format(endCal.time))


        // Comma lists of stored POI and geofence names used to label the panels; a trailing empty
        // item is dropped.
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
                if (binding.panelLocation.rdRbLocationScheduleType.getRadioButton(1).isChecked) {
                    binding.panelLocation.tvRepeatEvery.text = getString(R.string.repeat_every)
                    binding.panelLocation.groupScheduleTime.visibility = View.VISIBLE
                    binding.panelLocation.edScheduleTime.setText(bean.maxLimit)
                    // In repeat mode the stored schedule replaces calFrom so the date picker
                    // starts from it; a null maxLimit keeps calFrom.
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
                // alertSaveBean is the same bean here, because getEditModeData assigns it before
                // calling this. The second radio means SINGLE, matching getSaveData.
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
                // The saved limitType becomes the range mode; its label is found among the dialog
                // items by id, and the label stays unchanged when no id matches.
                sBetweenNotBetweenValue = bean.limitType.toString()
                betweenNotBetweenDialog.adapter?.setSaveData(sBetweenNotBetweenValue!!)
                betweenNotBetweenDialog.adapter?.all?.find { it.spinnerId == sBetweenNotBetweenValue }?.let { binding.panelTemperature.rdTvValueSelection.setValueText(it.spinnerText) }
                binding.panelTemperature.edStartTemp.setText(bean.minLimit)
                binding.panelTemperature.edEndTemp.setText(bean.maxLimit)
            }

            Constants.NIGHT_DRIVING -> {
                sBetweenNotBetweenValue = bean.limitType.toString()
                betweenNotBetweenDialog.adapter?.setSaveData(sBetweenNotBetweenValue!!)
                betweenNotBetweenDialog.adapter?.all?.find { it.spinnerId == sBetweenNotBetweenValue }?.let { binding.panelNightDriving.rdTvNightDrivingValue.setValueText(it.spinnerText) }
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
                // The stored geofence id(s) go back into the shared start id so that the dialog
                // opens with them checked.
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
                    binding.panelZoneOverSpeeding.rdRbZoneOverSpeedingAsPerTrip.getRadioButton(0),
                    binding.panelZoneOverSpeeding.rdRbZoneOverSpeedingAsPerTrip.getRadioButton(1)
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
                // The end geofence ids come from poiId, where getSaveData put them.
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
                // A duration above zero ticks the duration box and fills the field; for example
                // "15" ticks it, while "0" or blank unticks it. A non-numeric value throws into
                // the caller's catch.
                if (bean.minLimit2!!.isNotBlank() && bean.minLimit2!!.toInt()>0){
                    binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setCheckBoxStatus(0,true)
                    binding.panelJobRouteDeviation.rdEtJobRouteDuration.setValueText(bean.minLimit2.toString())
                }else{
                    binding.panelJobRouteDeviation.rdRbDeviationBasedOn.setCheckBoxStatus(0,false)
                }
            }

        }

        // The stored action string is searched for the literal "SMS", "EMAIL" and "NOTIFICATION"
        // substrings.
        binding.rdChkAction.setCheckBoxStatus(0,bean.action?.contains("SMS")!!)
        // Cleared after each programmatic change so the loaded alert starts with no pending
        // change.
        isDiscardChanges = false
        if (binding.rdChkAction.getCheckBoxStatus(0)) {
            // Numbers are added only if the adapter does not hold them yet and they are not empty;
            // each one goes into the adapter, alSms and the dialog's temporary list.
            val items = bean.mobileNo?.split(",")?.dropLastWhile { it.isEmpty() }!!.toTypedArray()
            for (j in items.indices) {
                val mobileNo = items[j]
                if (!smsDialog?.adapter?.getAll()?.contains(mobileNo)!! && !mobileNo.equals("", ignoreCase = true)) {
                    smsDialog?.adapter?.add(mobileNo)
                    alSms.add(mobileNo)
                    smsDialog?.alTemp?.add(mobileNo)
                }
            }
        }
        binding.rdTvSms.setValueText(smsDialog?.getName(alSms).toString())

        binding.rdChkAction.setCheckBoxStatus(1,bean.action?.contains("EMAIL")!!)
        isDiscardChanges = false
        if (binding.rdChkAction.getCheckBoxStatus(1)) {
            // Emails are loaded with the same duplicate and empty filter as the numbers above.
            val items = bean.email?.split(",")?.dropLastWhile { it.isEmpty() }!!.toTypedArray()
            for (j in items.indices) {
                val email = items[j]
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
            // A null user list becomes "", which validationControls rejects if the notification
            // action stays ticked.
            mNotificationUserId = bean.userId ?: ""
        }

        // The stored text is written last, so it replaces any default text that setScreen or a
        // text change put in.
        binding.rdEtText.setValueText(bean.text.toString())
    }

    /**
     * Returns null for a null input; any other text is parsed with the given pattern, which throws
     * ParseException when it does not fit.
     */
    private fun getValidTime(format: String, time: String?): Date? {
        time ?: return null
        return SimpleDateFormat(format, Locale.getDefault()).parse(time)
    }

    /**
     * Id "0" is everyday and "1" to "7" follow the labels from Sunday to Saturday. The list is
     * also kept in alertValidDays.
     */
    private fun getValidDays(): ArrayList<SpinnerItem> {
        return ArrayList<SpinnerItem>().apply {
            alertValidDays = this
            add(SpinnerItem("0", getString(R.string.everyday)))
            add(SpinnerItem("1", getString(R.string.su)))
            add(SpinnerItem("2", getString(R.string.mo)))
            add(SpinnerItem("3", getString(R.string.tu)))
            add(SpinnerItem("4", getString(R.string.we)))
            add(SpinnerItem("5", getString(R.string.th)))
            add(SpinnerItem("6", getString(R.string.fr)))
            add(SpinnerItem("7", getString(R.string.sa)))
        }
    }

    /**
     * Loads the alert by mAlertId. A success fills the bean and form; the company list is loaded
     * when the call completes.
     */
    private fun getEditModeData() {
        if (isInternetAvailable()) {
            progress?.show()
            remote.getEditAlertData(helper.userId.toInt(), mAlertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<AddAlertSaveBean>>(this) {
                    override fun onSuccess(response: ApiResponse<AddAlertSaveBean>) {
                        // A failure while applying the edit data is printed and the screen is
                        // closed, so a partly filled form is not saved over the stored alert.
                        try {
                            response.data?.let {
                                alertSaveBean = it
                                setEditData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            makeToast(getString(R.string.try_again))
                            finish()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        getCompanyData()
                    }
                })
        } else openSettingDialog()
    }

    /**
     * Loads the users for the company, branch and vehicles; an empty vehicle id is sent as "0".
     * The result fills the user dialog with the current choice checked.
     */
    fun getUserData() {
        if (isInternetAvailable()) {
            showLoading()
            remote.getUserData(
                helper.userId.toInt(),
                mCompanyId,
                if (mObjectId.equals("", true)) "0" else mObjectId,
                mBranchId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<UserBean>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<UserBean>>) {
                        try {
                            var arr: List<String> = emptyList()
                            response.data?.let {
                                if (mNotificationUserId != null) {
                                    arr = mNotificationUserId?.split(",")
                                        ?.dropLastWhile { it.isEmpty() } ?: emptyList()
                                }
                                // "0" or an empty id list means every user is selected
                                val all = SpinnerItem("0", "All")
                                // Example: "4,9" leaves "All" unchecked and checks only users 4
                                // and 9; "0" or null checks every item.
                                if (mNotificationUserId?.equals("0", true) == true) all.isChecked = true
                                else if (mNotificationUserId.isNullOrEmpty()) all.isChecked = true

                                val data: ArrayList<SpinnerItem> = arrayListOf()
                                data.add(all)
                                it.forEach { item ->
                                    val spinnerItem = SpinnerItem(item.userid, item.username)
                                    if (mNotificationUserId?.equals("0", true) == true) spinnerItem.isChecked = true
                                    else if (mNotificationUserId.isNullOrEmpty()) spinnerItem.isChecked = true
                                    else spinnerItem.isChecked = arr.contains(item.userid)

                                    data.add(spinnerItem)
                                }
                                userDialog?.addData(data, mNotificationUserId ?: "")
                                // "0" shows "All"; any other value shows the dialog's own name for
                                // the checked items.
                                binding.rdTvNotification.setValueText(if (mNotificationUserId.equals("0", true)) "All" else userDialog?.getName().toString())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else openSettingDialog()
    }

    // Checks the form, each alert panel's inputs and the chosen notification targets.
    fun validationControls(): Boolean {
        // Company, alert type, name, weekdays and time window stop at the first failure. Panel
        // checks only clear isValid, so several messages can appear together. Action and vehicle
        // checks stop again. On success it also builds smsValue, emailValue and the final user id,
        // so it must run before getSaveData and insertUpdateData.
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
        // An empty weekday list returns false without changing isValid.
        if (mAlertValidDaysId!!.isEmpty()) {
            makeToast(getString(R.string.please_select_one_week_day))
            return false
        }
        // Example: a window from 18:00 to 09:00 is refused, because both times share the same
        // date.
        if (endCal.before(startCal)) {
            isValid = false
            makeToast(getString(R.string.to_time_cant_smaller_from_time))
            return false
        }
        // Uses the shown panel's type, like getSaveData.
        when (mOldAlertId) {
            Constants.ABNORMAL_HALT, Constants.AC_MISUSE, Constants.OVER_TIME_DRIVE, Constants.TOUR_DELAY, Constants.OFF_ROUTE -> {
                editTextColorChange(binding.panelAbnormalHalt.rdEtMinutes.valueEditText, getString(R.string.error_abnormal_halt), false)
            }
            Constants.HARSH_BRAKING, Constants.SEAT_BELT -> {
                editTextColorChange(binding.panelHarshBraking.rdEtSpeedLimit.valueEditText, getString(R.string.error_speed_limit), false)
            }
            Constants.LOW_BATTERY -> {
                if (binding.panelLowBattery.rdRbLowBttryBasedOn.getRadioButton(1).isChecked) {
                    editTextColorChange(binding.panelLowBattery.rdEtLowBattery.valueEditText, getString(R.string.error_percentage_limit), false)
                    // The range is checked only after the empty check passed; for example "120" is
                    // refused, while "100" is accepted.
                    if (isValid) {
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
                    // The repeat-every text must pass utility.checkValidTimeHHmmValue once the
                    // empty checks passed.
                    if (!utility.checkValidTimeHHmmValue(binding.panelLocation.edRepeatEvery.text.toString().trim { it <= ' ' })) {
                        isValid = false
                        makeLongToast(getString(R.string.error_value_format_hh_mm))
                    }
                }
            }
            // A POI type is required first, then at least one POI; only the first missing item is
            // reported.
            Constants.DEPART_FROM_POI, Constants.REACHED_POI, Constants.PASSED_POI -> {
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
                    // Both fields are tested first, so one combined message shows instead of two
                    // separate ones.
                    if (Utility.isInvalidMinusNumber(binding.panelTemperature.edEndTemp.text.toString()) && Utility.isInvalidMinusNumber(binding.panelTemperature.edStartTemp.text.toString())) {
                        makeToast(getString(R.string.valid_start_end_value))
                        isValid = false
                    } else if (Utility.isInvalidMinusNumber(binding.panelTemperature.edStartTemp.text.toString())) {
                        makeToast(getString(R.string.valid_start_value))
                        isValid = false
                    } else if (Utility.isInvalidMinusNumber(binding.panelTemperature.edEndTemp.text.toString())) {
                        makeToast(getString(R.string.valid_end_value))
                        isValid = false
                    }
                }
            }
            Constants.NIGHT_DRIVING -> {
                editTextColorChange(binding.panelNightDriving.edStartNight, getString(R.string.error_value), false)
                editTextColorChange(binding.panelNightDriving.edEndNight, getString(R.string.error_value), false)

                if (isValid) {
                    // The start time is checked first, so only one format toast appears even when
                    // both ends are wrong.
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
            // For overstay and travel distance only the limit field is checked for empty; the
            // start and end fields are checked for format.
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

                // Missing start and missing end geofences each raise their own toast.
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
                if (binding.panelExternalLowBattery.rdRbLowExtrlBtryBasedOn.getRadioButton(1).isChecked && binding.panelExternalLowBattery.etLowExtrlBtryValue.text.toString().isNotEmpty()) {
                    // Accepts 0 to 50 inclusive; for example "12.5" passes and "55" fails.
                    if (binding.panelExternalLowBattery.etLowExtrlBtryValue.text.toString().toDouble() < 0 || binding.panelExternalLowBattery.etLowExtrlBtryValue.text.toString().toDouble() > 50) {
                        isValid = false
                        makeToast(getString(R.string.add_low_external_battery_voltage_limit))
                    }
                }
            }
            Constants.NON_STOP_DRIVE -> {
                editTextColorChange(binding.panelNonStopDrive.rdEtNonStopDriveDuration.valueEditText, getString(R.string.error_minute_limit), false)

                // Values under 30 are refused, for example "20"; text that is not a whole number
                // skips this range check.
                binding.panelNonStopDrive.rdEtNonStopDriveDuration.valueText?.toIntOrNull()?.let {
                    if (it < 30) {
                        isValid = false
                        makeToast(getString(R.string.add_alert_non_stop_minimum_minutes))
                    }
                }
            }
            Constants.UNAUTHORISED_HALT -> {
                editTextColorChange(binding.panelUnauthorisedHalt.rdEtHaltDurationMinutes.valueEditText, getString(R.string.error_value), false)

                // Non-empty values must be 0 to 120 inclusive.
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
                // An empty or blank distance is marked through editTextColorChange, which also
                // clears isValid.
                if (binding.panelJobRouteDeviation.rdEtJobRouteDistance.valueText!!.isNotEmpty() && binding.panelJobRouteDeviation.rdEtJobRouteDistance.valueText!!.isNotBlank()) {

                } else {
                    editTextColorChange(binding.panelJobRouteDeviation.rdEtJobRouteDistance.valueEditText, getString(R.string.error_limit_distance), false)
                }
                if (binding.panelJobRouteDeviation.rdRbDeviationBasedOn.getCheckBoxStatus(0)) {
                    editTextColorChange(binding.panelJobRouteDeviation.rdEtJobRouteDuration.valueEditText, getString(R.string.error_minute_limit), false)
                }
            }
        }

        // A ticked SMS action needs at least one number in the dialog. Otherwise the page scrolls
        // to the SMS row and false is returned.
        if (binding.rdChkAction.getCheckBoxStatus(0)) {
            if (smsDialog != null && smsDialog?.adapter != null && smsDialog?.adapter!!.itemCount == 0) {
                isValid = false
                makeToast(getString(R.string.please_enter_mobile_number))
                // Posted so the scroll runs after the toast and layout pass.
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

        if (binding.rdChkAction.getCheckBoxStatus(2)) {
            // A ticked notification action needs a non-empty user id list; "0" counts as chosen.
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

        // At least one vehicle id must be chosen; "0" for all vehicles counts as chosen.
        if (mObjectId == null || mObjectId.equals("", true)) {
            isValid = false
            makeToast(getString(R.string.please_enter_object_name))
            return false
        }

        if (isValid) {
            emailValue = if (binding.rdChkAction.getCheckBoxStatus(1)) TextUtils.join(
                ",",
                alEmail
            ) else null
            smsValue = if (binding.rdChkAction.getCheckBoxStatus(0)) TextUtils.join(
                ",",
                alSms
            ) else null
            // Without the notification action the users are reset to "0" before sending.
            mNotificationUserId = if (binding.rdChkAction.getCheckBoxStatus(2)) mNotificationUserId else "0"
        }
        return isValid
    }

    /**
     * Sends the alert through positional arguments whose order must match remote.addAlertData.
     * Null bean fields become "". The action list, SMS and email lists and user ids come from
     * getAction and from the state left by validationControls.
     */
    fun insertUpdateData(bean: AddAlertSaveBean) {
        if (isInternetAvailable()) {
            showLoading()
            remote.addAlertData(
                mMode,
                mAlertId, helper.userId.toInt(),
                mCompanyId ?: "", mBranchId ?: "",
                mObjectId ?: "", mAlertTypeId.toString(), bean.geofenceId ?: "", bean.poiId ?: "",
                bean.digitalType ?: "", bean.limitType ?: "", bean.minLimit ?: "",
                bean.limitType2 ?: "", bean.minLimit2 ?: "",
                bean.deviationBasedOn ?: "",
                bean.maxLimit ?: "",
                getAction(),
                smsValue ?: "",
                emailValue ?: "",
                bean.alertPerTrip ?: "",
                bean.limitValue ?: "", bean.alertName ?: "", mNotificationUserId ?: "",
                bean.text ?: "",
                mPoiTypeId, bean.validDay, bean.validStartTime, bean.validEndTime,
                if (mMode.equals(Constants.INSERTDATA, true)) "Insert" else "Update",
                mAlertId ?: "", "1210", "Detail", "",
                mNotificationSoundId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<*>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // A null result shows the server-error toast; a success sets RESULT_OK and
                    // finishes with a toast; any other result asks the user to try again.
                    override fun onSuccess(response: ApiResponse<*>) {
                        hideLoading()
                        try {
                            if (response.result != null) {
                                if (response.isSuccess) {
                                    setResult(Activity.RESULT_OK)
                                    if (isEditable) {
                                        finish()
                                        makeToast(getString(R.string.alert_update_successfully))
                                    } else {
                                        finish()
                                        makeToast(getString(R.string.alert_added_successfully))
                                    }
                                } else {
                                    makeToast(getString(R.string.try_again))
                                }
                            } else {
                                serverErrorToast()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        serverErrorToast()
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Confirms before deleting; the call is made only when online.
     */
    fun deleteDialog() {
        try {
            DialogUtil.showMultipleButtonDialog(this,
                getString(R.string.delete_Alert),
                getString(R.string.are_you_sure),
                getString(R.string.yes),
                getString(R.string.no),
                false, object : DialogUtil.AlertButtonsDialogInterface {
                    override fun positiveButtonPressed() {
                        if (isInternetAvailable()) {
                            deleteData()
                        } else {
                            openSettingDialog()
                        }
                    }

                    override fun negativeButtonPressed() {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes mAlertId. On failure the confirm dialog is shown again with a retry toast; on
     * success RESULT_OK is set and the screen closes.
     */
    fun deleteData() {
        if (isInternetAvailable()) {
            showLoading()
            remote.deleteAlertData(
                Constants.DELETE,
                mAlertId, helper.userId.toInt(),
                "Delete", mAlertId, "1210",
                "Detail", ""
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<*>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(response: ApiResponse<*>) {
                        hideLoading()
                        try {
                            if (response.result != null) {
                                if (response.isSuccess) {
                                    setResult(Activity.RESULT_OK)
                                    makeToast(getString(R.string.alert_deleted_successfully))
                                    finish()
                                } else {
                                    deleteDialog()
                                    makeToast(getString(R.string.try_again))
                                }
                            } else {
                                serverErrorToast()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        serverErrorToast()
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Asks the server whether the vehicles already have this alert type. Success continues to the
     * save; otherwise the server's message, when present, is shown in the duplicate dialog.
     */
    fun checkAlertTypeData() {
        if (isInternetAvailable()) {
            showLoading()
            remote.getDuplicateVehicleAlertType(
                helper.userId.toInt(),
                mCompanyId, mObjectId,
                mAlertTypeId.toString(), mMode,
                mAlertId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<*>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(apiResponse: ApiResponse<*>) {
                        hideLoading()
                        try {
                            if (apiResponse.isSuccess) {
                                insertUpdateData(getSaveData())
                            } else {
                                apiResponse.message?.let {
                                    duplicateMessageDialog(it)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        serverErrorToast()
                    }
                })
        } else {
            openSettingDialog()
        }

    }

    /**
     * Save runs the same validate, duplicate check and save path as the menu. Discard clears
     * isDiscardChanges and calls onBackPressed again, which now closes the screen.
     */
    private fun discardDialog() {
        try {
            DialogUtil.showMultipleButtonDialog(this,
                getString(R.string.discard_changes),
                getString(R.string.discard_changes_label),
                getString(R.string.save),
                getString(R.string.discard),
                false, object : DialogUtil.AlertButtonsDialogInterface {
                    override fun positiveButtonPressed() {
                        if (validationControls()) {
                            if (notCheckDuplicate.split(",").contains(mAlertTypeId.toString())) {
                                insertUpdateData(getSaveData())
                            } else {
                                checkAlertTypeData()
                            }
                        }
                    }

                    override fun negativeButtonPressed() {
                        isDiscardChanges = false
                        onBackPressed()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only edit mode with unsaved changes asks first; otherwise the keyboard is hidden and the
     * default back handling runs.
     */
    override fun onBackPressed() {
        if (isEditable && isDiscardChanges) {
            discardDialog()
        } else {
            Utility.hideKeyboard(this, binding.rdEtText)
            super.onBackPressed()
        }
    }

    override fun onCancelClick() {

    }

    /**
     * Fills the sound dialog with id and name pairs and preselects mNotificationSoundId; offline
     * it simply skips the request.
     */
    private fun getNotificationSound() {
        if (isInternetAvailable()) {
            remote.getAlertSound(helper.userId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<NotificationSoundBean>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<NotificationSoundBean>>) {
                        response.data?.let { al ->
                            val alSound = ArrayList<SpinnerItem>()
                            al.forEach {
                                alSound.add(
                                    SpinnerItem(
                                        it.soundId.toString(),
                                        it.soundName
                                    )
                                )
                            }
                            notificationSoundDialog?.addData(
                                alSound,
                                mNotificationSoundId ?: ""
                            )
                        }
                    }
                })
        }

    }

    /**
     * Opens the link with ACTION_VIEW in whichever app handles it.
     */
    private fun watchYoutubeVideo(youtubeCode: String) {
        val appIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(youtubeCode))
        startActivity(appIntent)
    }

    /**
     * Refreshes the POI type cache when the response has data.
     */
    private fun getPoiTypeData() {
        if (isInternetAvailable()) {
            remote.getPOISummaryFilterData(helper.userId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<java.util.ArrayList<POITypeBean>>>(this) {
                    override fun onSuccess(response: ApiResponse<java.util.ArrayList<POITypeBean>>) {
                        response.data?.let {
                            alPOIType.clear()
                            alPOIType.addAll(it)
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Builds the POI type list with "All" first. "0" checks every type; otherwise a type is
     * checked when its id is in mPoiTypeId, for example "3,5" checks types 3 and 5. Both type
     * labels are then updated and the company's POIs are fetched.
     */
    private fun setPOITypeData() {
        var selectAll = "0".equals(mPoiTypeId, true)
        val poiTypes = ArrayList<SpinnerItem>()
        poiTypes.add(
            SpinnerItem("0", "All").apply {
                isChecked = selectAll
            }
        )
        val alPassTypeId = mPoiTypeId.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        alPOIType.forEach {
            val spinnerItem = SpinnerItem("" + it.poiTypeId, it.poiType)
            if (selectAll) {
                spinnerItem.isChecked = true
            } else {
                spinnerItem.isChecked = alPassTypeId.contains(spinnerItem.spinnerId)
            }
            poiTypes.add(spinnerItem)
        }
        poiTypeDialog.addData(
            poiTypes,
            mPoiTypeId
        )
        binding.panelDeportFromPoi.rdTvPOIType.setValueText(poiTypeDialog.getName())
        binding.panelPoiOverStay.rdTvPOITypeOverStay.setValueText(poiTypeDialog.getName())
        getPOISummaryData(mCompanyId)
    }

    /**
     * Filters the cached POIs by the chosen types; "0" keeps every POI. "All" is added only when
     * some type is chosen, so an empty type selection gives an empty list. For example, types "3"
     * keep only the POIs whose poiTypeId is "3".
     */
    private fun setPOIData() {
        val alPassTypeId = mPoiTypeId.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        val poiItems = ArrayList<SpinnerItem>()
        if (!mPoiTypeId.isNullOrEmpty()) {
            poiItems.add(SpinnerItem("0", "All"))
        }
        alPOIData.forEach {
            if ("0".equals(mPoiTypeId, true)) {
                poiItems.add(
                    SpinnerItem(
                        it.addressBookId!!,
                        it.referenceName!!
                    )
                )
            } else {
                if (alPassTypeId.contains(it.poiTypeId)) {
                    poiItems.add(
                        SpinnerItem(
                            it.addressBookId!!,
                            it.referenceName!!
                        )
                    )
                }
            }
        }
        // The dialog is refilled with the current POI ids preselected.
        poiDialog?.addData(poiItems, mPoiId!!)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun onDialogDismiss() {

    }
}
