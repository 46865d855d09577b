package welratec.flion.ui.activity

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.kaopiz.kprogresshud.KProgressHUD
import com.welratec.report.detail.widget.TooltipBottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import welratec.flion.R
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.interfaces.DialogAddDataIntegration
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.AddAlertSaveBean
import welratec.flion.models.SpinnerItem
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.SingleSelectionDialog
import welratec.flion.widget.dialog.AddDataDialog

// Screen to create or edit an alert. It wires the selection dialogs, radio groups,
// check boxes, time pickers and text watchers, then loads the initial data for
// create or edit mode.
class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(), DateTimePickDialog.DateTimePickerClickIntegration, TextWatcher {

    companion object {
        /**
         * This id is handed to the date-time dialog through setClickIntegration and identifies its
         * callbacks.
         */
        private const val USER_SELECTED_DATE_TIME = 31
    }

    private var isDismiss: Boolean = false
    private var alertSaveBean: AddAlertSaveBean? = null
    private lateinit var endCal: Calendar
    private lateinit var startCal: Calendar
    private var validStartTime: TimePickerDialog.OnTimeSetListener? = null
    private var validEndTime: TimePickerDialog.OnTimeSetListener? = null
    private var notificationSoundDialog: SingleSelectionDialog? = null
    private var betweenNotBetweenDialog: SingleSelectionDialog? = null
    private var poiTypeDialog : MultiSelectionDialog? = null
    var isEditable = false

    var mAlertName = ""
    var mMode = Constants.INSERTDATA
    var mCompanyId: String? = null
    var mOldAlertId = 0
    var mAlertTypeId = 0
    var mBranchId: String? = "0"
    var mObjectId = ""
    var mAlertValidDaysId = "0"
    private val format = "~~~"
    private var mPoiTypeId: String? = ""
    private lateinit var progress: KProgressHUD
    private var isDiscardChanges = false
    private var mNotificationUserId: String? = "0"
    private var mStartGeofenceId: String? = null
    private var mEndGeofenceId: String? = null
    private var mPoiId: String? = null
    private var startGeofenceDialog: MultiSelectionDialog? = null
    private var endGeofenceDialog: MultiSelectionDialog? = null
    private var poiDialog: MultiSelectionDialog? = null
    private var branchDialog: SingleSelectionDialog? = null
    private var objectDialog: MultiSelectionDialog? = null
    private var alertTypeDialog: SingleSelectionDialog? = null
    private var companyDialog: SingleSelectionDialog? = null
    private var alertValidDaysDialog: MultiSelectionDialog? = null
    private var userDialog: MultiSelectionDialog? = null
    private var sBetweenNotBetweenValue: String? = null
    private var mNotificationSoundId: String? = null
    private var smsDialog: AddDataDialog? = null
    private var emailDialog: AddDataDialog? = null
    private var dateTimePickDialog: DateTimePickDialog? = null

    private var alSms: ArrayList<String>? = ArrayList()
    private var alEmail: ArrayList<String>? = ArrayList()
    private var mAlertId: String? = null
    private var userTimeFormat: String? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindToolBar()
        displayHomeButton()
        setToolbarIcon(R.drawable.ic_close_new)
        isEditable = intent.getBooleanExtra(Constants.IS_EDIT_MODE, false)
        mAlertId = intent.getStringExtra(Constants.EXTRA_ALERT_ID)
        mMode = if (isEditable) Constants.UPDATEDATA else Constants.INSERTDATA
        var title = getString(R.string.alert_detail)
        setToolbarTitle(title)
        // POI types are requested in both create and edit mode.
        getPoiTypeData()
        // In edit mode, company and branch are fixed. They are shown read-only without arrows, and
        // no click handlers are attached to them.
        if(isEditable) {
           binding.rdTvCompany.setReadOnlyMode(true)
            binding.rdTvBranch.setReadOnlyMode(true)
            binding.rdTvCompany.setArrowShow(false)
            binding.rdTvBranch.setArrowShow(false)
        } else {
            binding.rdTvCompany.setOnValueTextViewClick {
                // The dialog opens only once its list has entries.
                if (companyDialog?.adapter!!.all.size > 0)
                    companyDialog?.show()

            }

            binding.rdTvBranch.setOnValueTextViewClick {
                val branchDialog = branchDialog?.adapter
                if (branchDialog!!.all.size > 0)
                    this.branchDialog?.show()
            }
        }
        // This starts as an empty bean. It is replaced again whenever a different alert type is
        // picked.
        alertSaveBean = AddAlertSaveBean()
        binding.rdNotificationSound.setValueText("No Sound")
        progress = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0f)

        dateTimePickDialog = DateTimePickDialog(this)
        // The dialog is set up as a single tab labelled date, with hours and minutes shown.
        dateTimePickDialog?.singleTab(true)
        dateTimePickDialog?.setTab0DisplayHours(true)
        dateTimePickDialog?.setTab0DisplayMinutes(true)
        dateTimePickDialog?.tab0Text(getString(R.string.date))
        dateTimePickDialog?.setClickIntegration(this, USER_SELECTED_DATE_TIME)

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
        var countryList = ArrayList<SpinnerItem>()
        binding.panelService.rdRbServiceBasedOn.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.service_alert_based_on).toList()))
        // The tooltip on the schedule time label reads this value, and the schedule type listener
        // swaps it. Its initial text is the same one that case 1 sets.
        var repeat_every = getString(R.string.add_alert_location_schedule_start_time_label_value)
        // Ids 0 and 1 are handled, and any other id leaves the panel unchanged. Id 0 hides the
        // schedule time group. Id 1 shows it and relabels the field as repeat every.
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
        binding.rdChkAction.setOnValueCheckChangeListener(ActionCheckChangeListener(this))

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


        binding.panelLowBattery.rdRbLowBttryBasedOn.setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, id ->

            when (id) {
                // Id 0 hides the percentage field and sets the text to the alert type name
                // followed by the event label. Id 1 shows the field and builds the text from its
                // current value, a less-than phrase and a percentage suffix. In that branch,
                // valueEditText is asserted non-null.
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

        // In this listener the Boolean named id is the checked state, and the branch is taken on
        // the button's own id. Only box 0 is handled. Unchecking it hides the duration field and
        // also empties it, so a value typed earlier does not stay behind.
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

        companyDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        companyDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                // A company change clears everything that depends on it before branches and alert
                // types are reloaded for the new company: branch goes back to "0", and objects,
                // alert type, POI type and notification users are reset. The spinner is shown only
                // when the network is available.
                mBranchId = "0"
                mObjectId = ""
                mAlertTypeId = 0
                // Setting the previous alert type to -1 makes the next alert type pick count as a
                // change for any id other than -1. The save bean is therefore rebuilt after every
                // company change.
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

        branchDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        branchDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                // A new branch invalidates the chosen objects and users, and vehicles are reloaded
                // for it.
                mObjectId = ""
                binding.rdTvBranch.setValueText(checkName)
                mBranchId = checkId
                mNotificationUserId = "0"
                getVehicleData()
                isDiscardChanges = true
            }
        })
        branchDialog?.setTitle(getString(R.string.branch))

        objectDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        objectDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                // New objects reset the user selection to "0" and reload users for those objects.
                binding.rdTvObject.setValueText(checkName)
                mObjectId = checkId
                mNotificationUserId = "0"
                getUserData()
                isDiscardChanges = true
            }
        })
        objectDialog?.setTitle(getString(R.string.`object`))

        alertTypeDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        alertTypeDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                // checkId must be a decimal integer string, because toInt throws
                // NumberFormatException otherwise.
                mAlertTypeId = checkId.toInt()
                mAlertName = checkName
                binding.rdTvAlertType.setValueText(checkName)
                // Picking the same alert type again keeps the current save bean and POI type. A
                // different id starts a new bean and clears the POI type, so settings from the
                // previous type are not carried over. setScreen runs in both cases.
                if (checkId.toInt() != mOldAlertId) {
                    alertSaveBean = AddAlertSaveBean()
                    isDiscardChanges = true
                    mPoiTypeId = ""
                }
                setScreen()
            }
        })
        alertTypeDialog?.setTitle(getString(R.string.alert_type))

        alertValidDaysDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        alertValidDaysDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                mAlertValidDaysId = checkId
                // An empty selection only raises a toast. The empty id is still stored and the
                // label is still updated. Id "0" is shown as everyday rather than with the
                // dialog's name text.
                if (mAlertValidDaysId.isEmpty()) {
                    makeToast(getString(R.string.please_select_one_week_day))
                }
                binding.rdTvValidDays.setValueText(if (mAlertValidDaysId == "0") getString(R.string.everyday) else checkName)
            }
        })
        // Everyday ("0") is preselected here, matching the initial mAlertValidDaysId and the label
        // set below.
        alertValidDaysDialog?.addData(getValidDays(), "0")
        alertValidDaysDialog?.setTitle(getString(R.string.valid_days))
        binding.rdTvValidDays.setValueText(getString(R.string.everyday))

        // Start defaults to 00:00:00 and end to 23:59:59, so a new alert is valid across the whole
        // day. The pickers only change hour and minute, so seconds stay 0 on the start.
        startCal = Calendar.getInstance()
        startCal[Calendar.HOUR_OF_DAY] = 0
        startCal[Calendar.MINUTE] = 0
        startCal[Calendar.SECOND] = 0
        // This is a case-insensitive check for "12" in the user's time format. Both time pickers
        // below get its negation as their 24-hour flag, so any format containing 12 opens 12-hour
        // pickers.
        val is12HourFormat = helper.userTimeFormat.contains("12", true)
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

        // The end keeps 59 seconds after any pick. Choosing 18:30 as the end gives 18:30:59, so
        // the whole last minute is inside the window.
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

        startGeofenceDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        startGeofenceDialog?.setClickIntegration(object : DialogSelectionIntegration {
            // One dialog serves four panels that share mStartGeofenceId. All four labels are
            // written, so whichever panel is on screen shows the same pick.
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

        endGeofenceDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        endGeofenceDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.panelZoneOvertime.rdTvEndGeofenceArea.setValueText(checkName)
                mEndGeofenceId = checkId
                isDiscardChanges = true
            }
        })
        endGeofenceDialog?.setTitle(getString(R.string.geofence_area))

        poiDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        // This dialog is shared by the POI over-stay and deport-from-POI panels, which both use
        // mPoiId. Both labels are written on apply.
        poiDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.panelPoiOverStay.rdTvAddPoiOverStay.setValueText(checkName)
                binding.panelDeportFromPoi.rdTvAddPoi.setValueText(checkName)
                mPoiId = checkId
                isDiscardChanges = true
            }
        })
        poiDialog?.setTitle(getString(R.string.POI_SUMMARY))

        userDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        userDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvNotification.setValueText(checkName)
                mNotificationUserId = checkId
                isDiscardChanges = true
            }
        })
        userDialog?.setTitle(getString(R.string.user))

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

        notificationSoundDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        notificationSoundDialog?.isVisiblePlayPauseButton(true)
        notificationSoundDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdNotificationSound.setValueText(checkName)
                mNotificationSoundId = checkId
                isDiscardChanges = true
                // The sound list can play previews, so the player is reset on apply.
                notificationSoundDialog?.resetMediaPlayer()
            }
        })
        notificationSoundDialog?.hideSearchView()
        notificationSoundDialog?.setTitle(getString(R.string.notification_sound))

        binding.rdNotificationSound.setOnValueTextViewClick {
            notificationSoundDialog?.show()
        }

        // This activity is the single TextWatcher for all these fields. Wrapper widgets take it
        // through setTextWatcher, and plain edit texts take it through addTextChangedListener.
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


        binding.panelTemperature.rdTvValueSelection.setValueText(getString(R.string.between))
        binding.panelNightDriving.rdTvNightDrivingValue.setValueText(getString(R.string.between))

        // Labels come from array_tempreture and values from array_tempreture_value at the same
        // index. The value array therefore needs at least as many entries as the label array.
        for (i in resources.getStringArray(R.array.array_tempreture).indices) {
            countryList.add(
                SpinnerItem(
                    resources.getStringArray(R.array.array_tempreture_value)[i],
                    resources.getStringArray(R.array.array_tempreture)[i]
                )
            )
        }
        // One between/not-between choice is written to both the temperature label and the night
        // driving label.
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
        betweenNotBetweenDialog?.addData(countryList, sBetweenNotBetweenValue!!)

        binding.panelTemperature.rdTvValueSelection.setOnValueTextViewClick {
            betweenNotBetweenDialog?.show()
        }
        binding.panelNightDriving.rdTvNightDrivingValue.setOnValueTextViewClick {
            betweenNotBetweenDialog?.show()
        }

        // Edit mode loads the existing alert. Create mode starts from the company list, whose pick
        // then drives branch and alert type loading.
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

        // The stored ids are pushed into the adapter before each show, so the checked items match
        // mAlertValidDaysId.
        binding.rdTvValidDays.setOnValueTextViewClick {
            alertValidDaysDialog?.adapter?.setSaveData(mAlertValidDaysId)
            alertValidDaysDialog?.show()
        }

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

        binding.panelDeportFromPoi.rdTvAddPoi.setOnValueTextViewClick {
            // A POI can only be picked after a POI type. mPoiTypeId is also cleared whenever a
            // different alert type is picked or the company changes.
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

        binding.rdTvSms.setOnValueTextViewClick {
            // The same dialog class is used for SMS and email. The flag turns SMS validation on
            // for this field and off for the email field.
            smsDialog?.setSmsValidation(true)
            smsDialog?.show()
        }
        binding.rdTvEmail.setOnValueTextViewClick {
            emailDialog?.setSmsValidation(false)
            emailDialog?.show()
        }
        binding.rdTvNotification.setOnValueTextViewClick {
            // Users depend on the chosen objects. The dialog opens only once it has entries, and
            // it is pre-checked with the current user ids.
            if (userDialog!!.adapter!!.all.size > 0) {
                userDialog?.adapter?.setSaveData(mNotificationUserId)
                userDialog?.show()
            }
        }
        binding.panelIdle.tvIdle.setOnClickListener {
            TooltipBottomSheetDialog(this, binding.panelIdle.tvIdle.text.toString(), getString(R.string.add_alert_idle_value_label_value)).show()
        }

        binding.panelLocation.edScheduleTime.setOnClickListener {
            onViewClicked(it)
        }

        poiTypeDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        poiTypeDialog?.setClickIntegration(object : DialogSelectionIntegration{
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.panelDeportFromPoi.rdTvPOIType.setValueText(checkName)
                binding.panelPoiOverStay.rdTvPOITypeOverStay.setValueText(checkName)
                // A different POI type, compared case-insensitively, clears the chosen POIs and
                // both POI labels. setPOIData then runs even when the type is unchanged.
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
            // The POI type dialog opens only when its list is non-empty. Both POI panels share
            // this one dialog.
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
}
