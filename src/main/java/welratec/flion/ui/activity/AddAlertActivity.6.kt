package welratec.flion.ui.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.models.AlertGeofenceBean
import welratec.flion.models.AlertPOIBean
import welratec.flion.models.POITypeBean
import welratec.flion.models.SpinnerItem
import welratec.flion.models.VehicleItems
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.PasswordTextInputEditText

class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(),
    TextWatcher, DateTimePickDialog.DateTimePickerClickIntegration {

    private var mPoiId: String? = null

    private var mStartGeofenceId: String? = null
    private var mEndGeofenceId: String? = null

    /**
     * An empty string means no vehicle is chosen yet, which the vehicle load turns into the "All"
     * selection.
     */
    private var mObjectId: String? = ""

    private var mAlertTypeId: Int = 0
    private var progress: KProgressHUD? = null
    private var mCompanyId: String? = null
    private var mBranchId: String? = "0"
    private var isValid: Boolean = false

    private var objectDialog: MultiSelectionDialog? = null

    private var startGeofenceDialog: MultiSelectionDialog? = null
    private var endGeofenceDialog: MultiSelectionDialog? = null

    private var sBetweenNotBetweenValue: String? = null

    private val format = ""

    private var dateTimePickDialog: DateTimePickDialog? = null

    private var alPOIType: ArrayList<POITypeBean> = ArrayList()

    private var alPOIData: ArrayList<AlertPOIBean> = ArrayList()

    /**
     * Builds the vehicle picker from the server list. Entry "0" is "All" and is placed first; each
     * vehicle is checked according to mObjectId.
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

                            // Only a non-empty selection other than "0" is treated as a list of
                            // vehicle ids. dropLastWhile removes trailing empty pieces, so
                            // "12,15," splits into two ids.
                            if (mObjectId != null && !mObjectId.equals("", true) && !mObjectId.equals("0", true)) {
                                val sObjectArray =
                                    mObjectId?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }
                                        ?.toTypedArray()
                                val sObjectList = listOf(*sObjectArray!!)

                                // When every vehicle returned is already in the saved selection,
                                // ",0" is appended so the "All" entry (id "0") counts as selected
                                // too. For example, "12,15" with two vehicles becomes "12,15,0".
                                // If response.data is null, its size is null, so nothing is
                                // appended.
                                if (sObjectList.size == response.data?.size) {
                                    mObjectId += ",0"

                                    spinnerAllVehicle.isChecked =
                                        sObjectList.size == response.data?.size
                                }
                            } else
                                spinnerAllVehicle.isChecked = true

                            sList.add(spinnerAllVehicle)

                            // This split runs again after the possible ",0" append, so sObjectList
                            // can contain "0" as well as vehicle ids.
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

                                // An empty or "0" selection means nothing specific was chosen, so
                                // every vehicle starts checked, matching the checked "All" entry.
                                if (mObjectId != null && !mObjectId.equals("", true) && !mObjectId.equals("0", true))
                                    item.isChecked =
                                        sObjectList.contains(item.spinnerId)
                                else
                                    item.isChecked = true

                                sList.add(item)
                            }

                            objectDialog?.addData(sList, mObjectId!!)

                            // sList always holds at least the "All" entry, so an empty selection
                            // falls back to id "0" with the "All" label.
                            if ((TextUtils.isEmpty(mObjectId) || mObjectId.equals("", true)) && sList.size > 0) {
                                mObjectId = sList[0].spinnerId
                                binding.rdTvObject.setValueText(sList[0].spinnerText)
                            } else {
                                binding.rdTvObject.setValueText(objectDialog?.name!!)
                            }

                            // User data is requested only after the vehicle list has been applied,
                            // so the two calls run one after the other.
                            getUserData()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // The loading indicator is hidden on completion, after onSuccess has run.
                        progress?.dismiss()
                    }
                })
        } else {
            openSettingDialog()
        }
    }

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
                            // The time picker opens only after a date has been picked. It starts
                            // at calFrom's hour and minute, and true selects 24-hour mode.
                            TimePickerDialog(this, { _, hourOfDay, minuteOfHour ->
                                selectedDate?.set(Calendar.HOUR_OF_DAY, hourOfDay)
                                selectedDate?.set(Calendar.MINUTE, minuteOfHour)
                                // The picker's month is 0-based but MM is 1-based, so
                                // selectedMonth 2 with day 5 shows as "05-03-…".
                                selectedDateTime = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                                    .format(selectedDate!!.time)
                                binding.panelLocation.edScheduleTime.setText(selectedDateTime)
                            }, hour, minute, true).show()
                        },
                        year, monthOfTheYear, dayOfTheMonth)

                    // minDate applies only to the date picker; the time picker that follows has no
                    // lower bound.
                    datePickerDialog.datePicker.minDate = calFrom.timeInMillis
                    datePickerDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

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
                                // The list is replaced only when data is non-null. A null payload
                                // leaves the previous POI list and view untouched.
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

                            // Both dialogs get the same list, each preselected with its own id.
                            // resetFilled sets these ids to "" rather than null before this runs.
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
     * Returns every alert panel to its default state: radio groups are reset, texts are cleared,
     * hints are restored, and the selected geofence and POI ids are emptied.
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

        // Both tabs of the date-time dialog go back to calFrom.
        dateTimePickDialog?.tab0Date(Date(calFrom.timeInMillis))
        dateTimePickDialog?.tab1Date(Date(calFrom.timeInMillis))

        binding.panelLocation.groupScheduleTime.visibility = View.GONE
        binding.panelLocation.tvRepeatEvery.text = getString(R.string.schedule_time)

        binding.panelTemperature.rdTvValueSelection.setValueText(getString(R.string.between))
        binding.panelNightDriving.rdTvNightDrivingValue.setValueText(getString(R.string.between))
        // This keeps the stored comparison in line with the "between" labels set just above.
        sBetweenNotBetweenValue = Constants.BETWEEN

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

        // These are set to empty strings rather than null, so later non-null uses of these ids
        // still hold.
        mStartGeofenceId = ""
        mEndGeofenceId = ""
        mPoiId = ""

        // POI types are fetched only while the local list is empty, so repeated resets do not
        // request them again.
        if (alPOIType.isEmpty()) {
            getPoiTypeData()
        }
    }

    /**
     * With reset true, the field is cleared and shows msg as a grey hint, and isValid is left
     * alone. Otherwise an empty field gets msg as a hint in the second colour and clears isValid.
     * A filled field loses its hint. isValid is only ever set to false here.
     */
    private fun editTextColorChange(
        ed: PasswordTextInputEditText?,
        msg: String,
        reset: Boolean
    ) {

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
}
