/*
 * Adds, edits, recovers or deletes a vehicle maintenance record. onCreate picks one of three
 * setups from the intent. An existing MaintenanceDetailItem opens edit mode. A lone
 * vehicleId/vehicleNumber pair lets the server decide between add and recover. Otherwise a company
 * → branch → vehicle cascade loads, with each step auto-selecting the first result and fetching
 * the next. Three Calendars (maintenance, estimated recovery, recovery) plus calMin and calToday
 * are shared by the date picker, validation and save; whichCal tells onApplyClick which one the
 * picked date belongs to. saveMaintenanceDetail sends everything with maintenanceMode, and
 * deletion reuses it with MAINTENANCE_DELETE.
 */
package welratec.flion.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.LayMaintenanceDetailBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.DateUtility
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.BranchItem
import welratec.flion.models.CompanyDataItem
import welratec.flion.models.MaintenanceDetailItem
import welratec.flion.models.MaintenanceModeItem
import welratec.flion.models.SpinnerItem
import welratec.flion.models.VehicleItems
import welratec.flion.remote.ApiResponse
import welratec.flion.util.DialogUtil
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.SingleSelectionDialog

class MaintenanceDetailActivity : BaseActivity<LayMaintenanceDetailBinding>(LayMaintenanceDetailBinding::inflate),
    DateTimePickDialog.DateTimePickerClickIntegration {

    /**
     * 0 means no company is chosen; validation rejects 0 only while the company field is visible.
     */
    private var mCompanyId: Int = 0
    private var mBranchId: Int = 0
    /**
     * Kept as a String because the multi-selection dialog can return several ids. "0" is the id of
     * the "All" entry and stands for no vehicle, as does an empty string.
     */
    private var mVehicleId = "0"
    /**
     * Stays 0 unless setEditData copies an existing record's id; it is always sent as
     * maintenance_id.
     */
    private var mMaintenanceId = 0
    /**
     * 0 means no type chosen yet, in which case getMaintenanceMode selects the first type the
     * server returns.
     */
    private var mMaintenanceModeId = 0
    /**
     * calendarMaintenance, calendarEstimateRecovery and calendarRecovery back the three date
     * fields and are sent as epoch millis; saveMaintenanceDetail zeroes whichever ones the current
     * mode does not use.
     */
    private var calendarMaintenance: Calendar = Calendar.getInstance()
    private var calendarEstimateRecovery: Calendar = Calendar.getInstance()
    private var calendarRecovery: Calendar = Calendar.getInstance()
    /**
     * Lower bound for the recovery date in both the picker and validation; it follows the
     * maintenance date or the server's maintenance_date_millis.
     */
    private var calMin: Calendar = Calendar.getInstance()
    /**
     * Captured once when the activity is created and used as the upper bound for maintenance and
     * recovery dates. calendarMaintenance is initialised just before it, so an untouched
     * maintenance date never exceeds it.
     */
    private var calToday: Calendar = Calendar.getInstance()
    /**
     * One of the Constants MAINTENANCE_ADD/EDIT/RECOVER/DELETE. It is sent as "mode", decides
     * which dates are zeroed on save, and controls whether the delete menu item is shown.
     */
    private var maintenanceMode = Constants.MAINTENANCE_ADD
    private lateinit var vehicleDialog: MultiSelectionDialog
    private var companyDialog: SingleSelectionDialog? = null
    private var branchDialog: SingleSelectionDialog? = null
    private var maintenanceModeDialog: SingleSelectionDialog? = null

    private lateinit var alBranch: ArrayList<SpinnerItem>
    private lateinit var alCompany: ArrayList<SpinnerItem>
    private lateinit var alMaintenanceMode: ArrayList<SpinnerItem>
    private lateinit var item: MaintenanceDetailItem
    private var isValid: Boolean = false
    private var menuDelete: MenuItem? = null
    /**
     * 0 = maintenance date, 1 = estimated recovery, 2 = recovery; set when a date field is tapped
     * and read when the picker reports a choice.
     */
    private var whichCal = 0
    private var dateTimePickDialog: DateTimePickDialog? = null
    /**
     * Starts from the intent extra, may be overwritten by the server in the single-vehicle path,
     * and is sent with the vehicle-list request.
     */
    private var isVehicleInMaintenance = false
    private var isVehicleFromSingleMaintenance = false

    /**
     * The branch chosen here fixes which fields are visible and editable for the life of the
     * screen; the title is set by whichever setup runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        setToolbarIcon(R.drawable.ic_close_new)
        alCompany = ArrayList()
        alBranch = ArrayList()
        alMaintenanceMode = ArrayList()
        // Must run before any network call, because the response handlers fill companyDialog,
        // branchDialog and the lateinit vehicleDialog.
        initDialog()
        if (intent != null) {
            isVehicleInMaintenance =
                intent.getBooleanExtra(Constants.IS_VEHICLE_IN_MAINTENANCE, false)
            // Edit path. The title set from the vehicle is immediately replaced by setEditData
            // with the maintenance-detail string.
            if (intent.getSerializableExtra(Constants.MAINTENANCE_DETAIL) != null) {
                item =
                    intent.getSerializableExtra(Constants.MAINTENANCE_DETAIL) as MaintenanceDetailItem
                title = item.vehicle
                setEditData(this.item)
            } else if (intent.getStringExtra("vehicleId") != null && intent.getStringExtra("vehicleNumber") != null) {

                // Single-vehicle path. Company, branch and vehicle pickers are hidden, so
                // validation skips them and only rejects a vehicle id of "0".
                binding.rdTvCompany.visibility = View.GONE
                binding.rdTvBranch.visibility = View.GONE
                binding.rdTvVehicle.visibility = View.GONE
                mVehicleId = intent.getStringExtra("vehicleId") ?: ""
                isVehicleFromSingleMaintenance = true
                // The server's answer, not an intent extra, decides here whether the screen
                // records a new maintenance or a recovery.
                isSingleVehicleInMaintenance()
                setToolbarTitle(intent.getStringExtra("vehicleNumber") ?: "")
            } else {
                // Sets the layout and mode from the IS_VEHICLE_IN_MAINTENANCE extra before the
                // company cascade starts.
                isVehicleInMaintenance()
                binding.rdTvCompany.visibility = View.VISIBLE
                binding.rdTvBranch.visibility = View.VISIBLE
                binding.rdTvVehicle.visibility = View.VISIBLE
                binding.rdTvCompany.setReadOnlyMode(false, false)
                binding.rdTvBranch.setReadOnlyMode(false, false)
                binding.rdTvVehicle.setReadOnlyMode(false, false)
                getCompanyData()
            }
            // Runs for all three paths. initCalendar must come after setEditData so the date
            // fields show the record's dates rather than the defaults.
            getMaintenanceMode()
            initCalendar()
        }
    }

    /**
     * Copies ids and dates from the record, switches to MAINTENANCE_EDIT and locks company, branch
     * and vehicle as read-only. calMin becomes the stored maintenance date, so a recovery cannot
     * be dated before it.
     */
    private fun setEditData(item: MaintenanceDetailItem) {
        title = resources.getString(R.string.maintenance_detail)
        maintenanceMode = Constants.MAINTENANCE_EDIT
        mCompanyId = item.companyId
        mBranchId = item.branchId
        mVehicleId = item.vehicleId.toString()
        mMaintenanceId = item.maintenanceId
        mMaintenanceModeId = item.maintenanceTypeId
        binding.rdTvCompany.setValueText(item.company)
        binding.rdTvBranch.setValueText(item.branch)
        binding.rdTvVehicle.setValueText(item.vehicle)
        binding.rdTvMaintenanceType.setValueText(item.maintenanceType)
        calendarMaintenance.timeInMillis = item.maintenanceDateMillies
        calMin.timeInMillis = item.maintenanceDateMillies
        calendarRecovery.timeInMillis = item.recoveryDateMillies
        calendarEstimateRecovery.timeInMillis = item.estimateRecoveryMillies
        binding.rdEtRemark.setValueText(item.remark)
        binding.rdTvCompany.setReadOnlyMode(true, true)
        binding.rdTvBranch.setReadOnlyMode(true, true)
        binding.rdTvVehicle.setReadOnlyMode(true, true)

        // An open maintenance hides the recovery date and zeroes it. A closed one with a recovery
        // date shows all sections. If neither holds, the views keep their layout visibility.
        if (item.isVehicleInMaintenance) {
            binding.layInMaintenance.visibility = View.VISIBLE
            binding.rdEtRemark.visibility = View.VISIBLE
            binding.rdRecoveryDate.visibility = View.GONE
            calendarRecovery.timeInMillis = 0L
        } else if (!item.isVehicleInMaintenance && item.recoveryDateMillies > 0) {
            binding.layInMaintenance.visibility = View.VISIBLE
            binding.rdEtRemark.visibility = View.VISIBLE
            binding.rdRecoveryDate.visibility = View.VISIBLE
        }
    }

    /**
     * Wires the four selection dialogs. Choosing a company reloads branches, which in turn reloads
     * vehicles; choosing a branch reloads vehicles; choosing vehicles fetches their maintenance
     * date. Each dialog opens only when it already holds at least one item.
     */
    private fun initDialog() {

        // <---------------- Company Dialog initialization ----------------->
        binding.rdTvCompany.setOnValueTextViewClick {
            // This listener is attached before companyDialog is created; that works because the
            // lambda reads the field only when tapped, after initDialog has finished.
            if (companyDialog?.adapter?.all?.size!! > 0) {
                companyDialog?.show()
            }
        }
        companyDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        companyDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvCompany.setValueText(checkName)
                // checkId comes from a SpinnerItem id and is parsed to Int here.
                mCompanyId = checkId.toInt()
                getBranchData()
            }
        })
        companyDialog?.setTitle(getString(R.string.company))

        // <---------------- Branch Dialog initialization ----------------->
        binding.rdTvBranch.setOnValueTextViewClick {
            if (branchDialog?.adapter?.all?.size!! > 0) {
                branchDialog?.show()
            }
        }
        branchDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        branchDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvBranch.setValueText(checkName)
                mBranchId = checkId.toInt()
                getVehicleByMaintenanceData()
            }
        })
        branchDialog?.setTitle(getString(R.string.branch))


        // <---------------- Maintenance Mode Dialog initialization ----------------->
        maintenanceModeDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        maintenanceModeDialog?.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvMaintenanceType.setValueText(checkName)
                mMaintenanceModeId = checkId.toInt()
            }
        })
        maintenanceModeDialog?.setTitle(getString(R.string.maintanance_type))
        binding.rdTvMaintenanceType.setOnValueTextViewClick {
            if (maintenanceModeDialog?.adapter?.all?.size!! > 0) {
                maintenanceModeDialog?.show()
            }
        }

        // <---------------- Vehicle Dialog initialization ----------------->

        //Show all vehicle in dialog
        vehicleDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter, true)
        vehicleDialog.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvVehicle.setValueText(checkName)

                // An empty id list from the dialog is stored as "0", the value validation treats
                // as "no vehicle".
                mVehicleId = if (vehicleDialog.allIdsExceptZero == "") {
                    "0"
                } else {
                    vehicleDialog.allIdsExceptZero
                }
                // Only a real selection asks the server for the vehicles' maintenance date.
                if (!mVehicleId.equals("0", true))
                    getVehicleMaintenanceDate()
            }
        })

        vehicleDialog.setTitle(getString(R.string.`object`))
        binding.rdTvVehicle.setOnValueTextViewClick {
            if (vehicleDialog.adapter?.all?.size!! > 0) {
                vehicleDialog.show()
            }
        }

    }

    /**
     * Shows each calendar's current value and sets the bounds each picker opens with. The bounds
     * are read when the picker opens, so later changes to calMin or calendarMaintenance affect
     * only the next opening.
     */
    private fun initCalendar() {
        /* Maintenance Date */
        binding.rdMaintenanceDate.setValueText(
            DateUtility.getFormatDate(
                helper.userDateFormat,
                calendarMaintenance.time
            )
        )
        binding.rdMaintenanceDate.setOnValueTextViewClick {
            // Maintenance date: no lower bound, cannot be after calToday.
            openDatePicker(calendarMaintenance, null, calToday)
            whichCal = 0
        }

        /* Estimate Recovery Date */
        binding.rdEstimateRecoveryDate.setValueText(
            DateUtility.getFormatDate(
                helper.userDateFormat,
                calendarEstimateRecovery.time
            )
        )
        binding.rdEstimateRecoveryDate.setOnValueTextViewClick {
            // Estimated recovery: cannot precede the maintenance date, no upper bound.
            openDatePicker(calendarEstimateRecovery, calendarMaintenance, null)
            whichCal = 1
        }

        /* Recovery Date */
        binding.rdRecoveryDate.setValueText(
            DateUtility.getFormatDate(
                helper.userDateFormat,
                calendarRecovery.time
            )
        )
        binding.rdRecoveryDate.setOnValueTextViewClick {
            // Recovery: between calMin and calToday.
            openDatePicker(calendarRecovery, calMin, calToday)
            whichCal = 2
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_maintenance_save, menu)
        menuDelete = menu?.findItem(R.id.menu_delete)
        // Delete is offered only for an existing record, i.e. when setEditData switched the mode
        // to MAINTENANCE_EDIT.
        menuDelete?.isVisible = (maintenanceMode == Constants.MAINTENANCE_EDIT)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Nothing is sent unless every validation check passes; the failing check shows its
            // own toast.
            if (maintenanceDetailValidation()) {
                saveMaintenanceDetail()
            }
        } else if (item.itemId == R.id.menu_delete) {
            // Delete always goes through a confirmation dialog and skips validation.
            deleteDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only calFrom matters because the picker runs as a single date tab; calTo is ignored.
     */
    override fun onApplyClick(calFrom: Calendar, calTo: Calendar) {
        when (whichCal) {
            0 -> {
                calendarMaintenance.time = calFrom.time
                binding.rdMaintenanceDate.setValueText(
                    DateUtility.getFormatDate(
                        helper.userDateFormat,
                        calendarMaintenance.time
                    )
                )
                // Keeps the recovery lower bound in step with the maintenance date.
                calMin.time = calendarMaintenance.time
                // Pushes later dates forward so the order is not broken. Example: maintenance set
                // to 10 Mar while estimate and recovery are 5 Mar. The estimate becomes 10 Mar,
                // then recovery (5 Mar) is below the estimate and is also set to 10 Mar.
                if (calendarEstimateRecovery.timeInMillis < calendarMaintenance.timeInMillis) {
                    calendarEstimateRecovery.time = calendarMaintenance.time
                    binding.rdEstimateRecoveryDate.setValueText(
                        DateUtility.getFormatDate(
                            helper.userDateFormat,
                            calendarMaintenance.time
                        )
                    )
                }
                if (calendarRecovery.timeInMillis < calendarEstimateRecovery.timeInMillis) {
                    calendarRecovery.time = calendarMaintenance.time
                    binding.rdRecoveryDate.setValueText(
                        DateUtility.getFormatDate(
                            helper.userDateFormat,
                            calendarMaintenance.time
                        )
                    )
                }
            }
            // A new estimated recovery date pulls the recovery date up to it when the recovery
            // date is earlier; the maintenance date is not touched.
            1 -> {
                calendarEstimateRecovery.time = calFrom.time
                binding.rdEstimateRecoveryDate.setValueText(
                    DateUtility.getFormatDate(
                        helper.userDateFormat,
                        calendarEstimateRecovery.time
                    )
                )
                if (calendarRecovery.timeInMillis < calendarEstimateRecovery.timeInMillis) {
                    calendarRecovery.time = calendarEstimateRecovery.time
                    binding.rdRecoveryDate.setValueText(
                        DateUtility.getFormatDate(
                            helper.userDateFormat,
                            calendarEstimateRecovery.time
                        )
                    )
                }
            }
            // The recovery date is stored as picked; its range is enforced by the picker bounds
            // and by validation.
            2 -> {
                calendarRecovery.time = calFrom.time
                binding.rdRecoveryDate.setValueText(
                    DateUtility.getFormatDate(
                        helper.userDateFormat,
                        calendarRecovery.time
                    )
                )
            }
        }
        dateTimePickDialog?.close()
    }

    override fun onCancelClick() {}
    override fun onDialogDismiss() {}

    /**
     * Clears the list before the request so a failed or empty response leaves no stale companies.
     * The first company returned is selected automatically and its branches are loaded straight
     * away.
     */
    private fun getCompanyData() {
        alCompany.clear()
        if (isInternetAvailable()) {
            showLoading()
            remote.getCompanyData(helper.userId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                        if (response.isSuccess) {
                            response.data?.let { data ->
                                data.indices.forEach {
                                    alCompany.add(
                                        SpinnerItem(
                                            data[it].companyId, data[it].companyName
                                        )
                                    )
                                }
                                if (alCompany.size > 0) {
                                    mCompanyId = alCompany[0].spinnerId.toInt()
                                    binding.rdTvCompany.setValueText(alCompany[0].spinnerText)
                                    getBranchData()
                                    companyDialog?.addData(alCompany, mCompanyId.toString())
                                } else {
                                    // No companies: both fields show "no record" and mCompanyId
                                    // keeps its previous value, 0 on a fresh screen, so validation
                                    // blocks saving.
                                    alBranch.clear()
                                    binding.rdTvCompany.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvBranch.setValueText(getString(R.string.no_record_found))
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
     * Same pattern as getCompanyData one level down: the first branch is auto-selected and its
     * vehicles are requested.
     */
    private fun getBranchData() {
        if (isInternetAvailable()) {
            alBranch.clear()
            showLoading()
            remote.getBranch(helper.userId.toInt(), mCompanyId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<BranchItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<BranchItem>>) {
                        if (response.isSuccess) {
                            response.data?.let { data ->
                                data.indices.forEach {
                                    alBranch.add(
                                        SpinnerItem(
                                            data[it].branchId, data[it].branchName
                                        )
                                    )
                                }

                                if (alBranch.size > 0) {
                                    mBranchId = alBranch[0].spinnerId.toInt()
                                    binding.rdTvBranch.setValueText(alBranch[0].spinnerText)

                                    branchDialog?.addData(alBranch, mBranchId.toString())
                                    getVehicleByMaintenanceData()
                                } else {
                                    // No branches: branch and vehicle ids are reset to 0 so
                                    // validation rejects a save.
                                    mBranchId = 0
                                    mVehicleId = "0"
                                    binding.rdTvBranch.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvVehicle.setValueText(getString(R.string.no_record_found))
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
     * Loads the vehicles for the current company and branch, passing isVehicleInMaintenance as
     * is_vehicle_in_maintenance. The dialog is rebuilt with an "All" item plus every vehicle, all
     * pre-checked.
     */
    private fun getVehicleByMaintenanceData() {
        if (isInternetAvailable()) {
            showLoading()
            remote.getVehicleData(
                BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("language_code", helper.appLanguage),
                    Pair("project_id", "26".toInt()),
                    Pair("company_id", mCompanyId),
                    Pair("branch_id", mBranchId),
                    Pair("is_vehicle_in_maintenance", isVehicleInMaintenance)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<VehicleItems>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<VehicleItems>>) {
                        try {
                            // Reset to "0", so checkAll is always true here and every vehicle
                            // starts checked.
                            mVehicleId = "0"
                            val checkAll = mVehicleId.equals("0", true)

                            val vehicleMaintenanceDetailId =
                                mVehicleId.split(",".toRegex()).dropLastWhile { it.isEmpty() }

                            val spinnerItemList = ArrayList<SpinnerItem>()
                            val item = SpinnerItem("0", "All")
                            item.isChecked = checkAll
                            spinnerItemList.add(item)

                            response.data?.let { data ->
                                data.indices.forEach {
                                    val spinnerItem = SpinnerItem(
                                        data[it].vehicleId, data[it].vehicleNo
                                    )

                                    if (checkAll) {
                                        spinnerItem.isChecked = true
                                    } else {
                                        spinnerItem.isChecked =
                                            vehicleMaintenanceDetailId.contains(
                                                spinnerItem.spinnerId
                                            )
                                    }

                                    spinnerItemList.add(spinnerItem)
                                    // Builds the selected-id string for addData. Example: vehicles
                                    // 11 and 12 give "0,11,12".
                                    mVehicleId += "," + data[it].vehicleId
                                }
                            }

                            vehicleDialog.addData(spinnerItemList, mVehicleId)
                            // The dialog's ids without the "All" entry become the selection; an
                            // empty result falls back to "0".
                            mVehicleId = if (vehicleDialog.allIdsExceptZero == "") {
                                "0"
                            } else {
                                vehicleDialog.allIdsExceptZero
                            }

                            // With at least one real vehicle selected, their maintenance date is
                            // fetched to set the recovery bound.
                            if (!mVehicleId.equals("0"))
                                getVehicleMaintenanceDate()

                            // More than one item means at least one vehicle besides "All";
                            // otherwise the field is locked and shows "no record".
                            if (spinnerItemList.size > 1) {
                                binding.rdTvVehicle.setValueText(spinnerItemList[0].spinnerText)
                                binding.rdTvVehicle.setReadOnlyMode(false, false)
                            } else {
                                binding.rdTvVehicle.setValueText(getString(R.string.no_record_found))
                                binding.rdTvVehicle.setReadOnlyMode(true, true)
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
     * Loads the maintenance types into maintenanceModeDialog and resolves the displayed type,
     * either from mMaintenanceModeId when editing or from the first type returned.
     */
    private fun getMaintenanceMode() {
        if (isInternetAvailable()) {
            showLoading()
            alMaintenanceMode.clear()
            remote.getMaintenanceMode(
                BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("language_code", helper.appLanguage)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<java.util.ArrayList<MaintenanceModeItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<java.util.ArrayList<MaintenanceModeItem>>) {
                        try {
                            if (response.isSuccess) {
                                response.data?.let { data ->
                                    val spinnerItemList = java.util.ArrayList<SpinnerItem>()
                                    for (item in data) {
                                        val spinnerItem = SpinnerItem("" + item.modeId, item.modeName)
                                        // With no type chosen every item is marked checked; the
                                        // branch below then keeps only the first as the selection.
                                        if (mMaintenanceModeId == 0) {
                                            spinnerItem.isChecked = true
                                        } else {
                                            spinnerItem.isChecked = (item.modeId == mMaintenanceModeId)
                                        }
                                        spinnerItemList.add(spinnerItem)
                                    }

                                    // Edit case: the field shows the name of the item whose id
                                    // matches mMaintenanceModeId. If none matches, the text set by
                                    // setEditData stays.
                                    if (spinnerItemList.size > 0 && mMaintenanceModeId != 0) {
                                        for (item1 in spinnerItemList) {
                                            if (item1.isChecked) {
                                                binding.rdTvMaintenanceType.setValueText(item1.spinnerText)
                                            }
                                        }
                                        maintenanceModeDialog?.addData(
                                            spinnerItemList,
                                            mMaintenanceModeId.toString()
                                        )
                                    } else if (spinnerItemList.size > 0 && mMaintenanceModeId == 0) {
                                        mMaintenanceModeId = spinnerItemList[0].spinnerId.toInt()
                                        binding.rdTvMaintenanceType.setValueText(spinnerItemList[0].spinnerText)
                                        maintenanceModeDialog?.addData(
                                            spinnerItemList,
                                            mMaintenanceModeId.toString()
                                        )
                                    } else {
                                        // No types returned: the field shows "no record" and
                                        // mMaintenanceModeId is left unchanged.
                                        alMaintenanceMode.clear()
                                        binding.rdTvMaintenanceType.setValueText(getString(R.string.no_record_found))
                                    }
                                }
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
     * Sets both calMin and the default recovery date to the server's maintenance_date_millis for
     * the selected vehicles. No loader or settings dialog is shown here, and offline calls are
     * silently skipped.
     */
    private fun getVehicleMaintenanceDate() {
        if (isInternetAvailable()) {
            remote.getVehicleMaintenanceDate(
                BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("language_code", helper.appLanguage),
                    Pair("company_id", mCompanyId),
                    Pair("branch_id", mBranchId),
                    Pair("vehicle_id", mVehicleId)

                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        try {
                            if (response.isSuccess) {
                                response.data?.let {
                                    calMin.timeInMillis = it["maintenance_date_millis"].asLong
                                    calendarRecovery.timeInMillis = it["maintenance_date_millis"].asLong
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Formats calendarRecovery into its field, so the text shows the server date
                    // when one arrived and the previous value otherwise.
                    override fun onComplete() {
                        super.onComplete()
                        binding.rdRecoveryDate.setValueText(
                            DateUtility.getFormatDate(
                                helper.userDateFormat,
                                calendarRecovery.time
                            )
                        )
                    }
                })
        }
    }


    /**
     * Creates a fresh date-only picker each time. Both bounds are cleared first and only the
     * non-null ones are applied, so a field without a minimum or maximum gets none. The current
     * calendar is passed as both start and end because only one date is chosen.
     */
    private fun openDatePicker(cal: Calendar?, minCal: Calendar?, maxCal: Calendar?) {
        dateTimePickDialog = DateTimePickDialog(this)
        dateTimePickDialog?.singleTab(true)
        dateTimePickDialog?.setTab0DisplayHours(false)
        dateTimePickDialog?.setTab0DisplayMinutes(false)
        dateTimePickDialog?.tab0Text(getString(R.string.date))
        dateTimePickDialog?.setClickIntegration(this, 31)
        dateTimePickDialog?.minDateRange(null)
        dateTimePickDialog?.maxDateRange(null)

        minCal?.let { dateTimePickDialog?.minDateRange(minCal.time) }
        maxCal?.let { dateTimePickDialog?.maxDateRange(maxCal.time) }
        dateTimePickDialog?.setDefaultDate(cal, cal)
        dateTimePickDialog?.display()

    }

    /**
     * Checks run in order and the first failure shows its toast. The selection checks return
     * immediately; the date checks fall through to the final return.
     */
    private fun maintenanceDetailValidation(): Boolean {
        isValid = true
        if (mCompanyId == 0 && binding.rdTvCompany.visibility == View.VISIBLE) {
            makeToast(getString(R.string.please_select_company))
            isValid = false
            return isValid
        } else if (mBranchId == 0 && binding.rdTvBranch.visibility == View.VISIBLE) {
            makeToast(getString(R.string.please_select_branch))
            isValid = false
            return isValid
        } else if ((mVehicleId.isEmpty() || mVehicleId == "0") && binding.rdTvVehicle.visibility == View.VISIBLE) {
            makeToast(getString(R.string.select_object_name_validation))
            isValid = false
            return isValid
        } else if (mVehicleId == "0" && binding.rdTvVehicle.visibility != View.VISIBLE) {
            makeToast(getString(R.string.add_object_name_validation))
            isValid = false
            return isValid
        }

        // Add/edit layout. The hidden recovery text is blanked, both dates must be present, the
        // maintenance date must not be after calToday, and it must not be after the estimate.
        // Example: maintenance 12 Mar with estimate 10 Mar fails the last check.
        if (binding.layInMaintenance.visibility == View.VISIBLE) {
            binding.rdRecoveryDate.setValueText("")
            if (binding.rdMaintenanceDate.valueText.isNullOrEmpty()) {
                makeToast(getString(R.string.select_maintenance_date))
                isValid = false
            } else if (binding.rdEstimateRecoveryDate.valueText.isNullOrEmpty()) {
                makeToast(getString(R.string.select_estimate_recovery_date))
                isValid = false
            } else if (calendarMaintenance.timeInMillis > calToday.timeInMillis) {
                makeToast(getString(R.string.maintenace_date_not_greter_then_today))
                isValid = false
            } else if (calendarMaintenance.timeInMillis > calendarEstimateRecovery.timeInMillis) {
                makeToast(getString(R.string.maintenace_date_not_less_then_estimate_recovery_date))
                isValid = false
            }
        } else if (binding.layInMaintenance.visibility == View.GONE) {
            if (binding.rdRecoveryDate.valueText.isNullOrEmpty()) {
                makeToast(getString(R.string.select_recovery_date))
                isValid = false
            } else if (calendarRecovery.timeInMillis < calMin.timeInMillis) {
                makeToast(getString(R.string.recovery_date_not_less_then_maintenace_date))
                isValid = false
            } else if (calendarRecovery.timeInMillis > calToday.timeInMillis) {
                makeToast(getString(R.string.recovery_date_not_greter_then_today_date))
                isValid = false
            }
            // These blanks are written even when a check above failed.
            binding.rdMaintenanceDate.setValueText("")
            binding.rdEstimateRecoveryDate.setValueText("")
        }
        return isValid

    }

    /**
     * Asks the server whether this one vehicle is in maintenance. The answer picks the recovery
     * layout (MAINTENANCE_RECOVER) or the add layout (MAINTENANCE_ADD).
     */
    private fun isSingleVehicleInMaintenance() {
        if (isInternetAvailable()) {
            showLoading()
            remote.isVehicleInMaintenance(
                BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("language_code", helper.appLanguage),
                    Pair("project_id", "26".toInt()),
                    Pair("vehicle_id", mVehicleId)

                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        try {
                            if (response.isSuccess) {
                                response.data?.let {
                                    if (it.has("in_maintenance")) {
                                        isVehicleInMaintenance =
                                            it["in_maintenance"].asBoolean
                                    }
                                    // Only a positive maintenance date replaces calMin and the
                                    // default recovery date; otherwise both keep their
                                    // creation-time values.
                                    if (it.has("maintenance_date_millis") && it["maintenance_date_millis"].asLong > 0) {
                                        calMin.timeInMillis =
                                            it["maintenance_date_millis"].asLong
                                        calendarRecovery.timeInMillis =
                                            it["maintenance_date_millis"].asLong
                                    }

                                    if (isVehicleInMaintenance) {
                                        binding.layInMaintenance.visibility = View.GONE
                                        binding.rdRecoveryDate.visibility = View.VISIBLE
                                        binding.rdEtRemark.visibility = View.GONE
                                        maintenanceMode = Constants.MAINTENANCE_RECOVER
                                    } else {
                                        binding.layInMaintenance.visibility = View.VISIBLE
                                        binding.rdRecoveryDate.visibility = View.GONE
                                        binding.rdEtRemark.visibility = View.VISIBLE
                                        maintenanceMode = Constants.MAINTENANCE_ADD
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Refreshes the recovery text after the response, covering the case where the
                    // server moved calendarRecovery.
                    override fun onComplete() {
                        super.onComplete()
                        binding.rdRecoveryDate.setValueText(
                            DateUtility.getFormatDate(
                                helper.userDateFormat,
                                calendarRecovery.time
                            )
                        )
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Sets the layout, title and mode from the intent flag. The calendars the chosen mode does not
     * use are zeroed.
     */
    private fun isVehicleInMaintenance() {
        if (isVehicleInMaintenance) {
            binding.layInMaintenance.visibility = View.GONE
            binding.rdEtRemark.visibility = View.GONE
            binding.rdRecoveryDate.visibility = View.VISIBLE
            title = resources.getString(R.string.recovery)
            maintenanceMode = Constants.MAINTENANCE_RECOVER
            calendarMaintenance.timeInMillis = 0L
            calendarEstimateRecovery.timeInMillis = 0L

        } else {
            binding.layInMaintenance.visibility = View.VISIBLE
            binding.rdEtRemark.visibility = View.VISIBLE
            binding.rdRecoveryDate.visibility = View.GONE
            title = resources.getString(R.string.maintenance)
            maintenanceMode = Constants.MAINTENANCE_ADD
            calendarRecovery.timeInMillis = 0L
        }
    }

    /**
     * Sends the record in the current mode and closes with RESULT_OK on success. On failure it
     * stays open with the server message shown.
     */
    private fun saveMaintenanceDetail() {
        if (isInternetAvailable()) {
            showLoading()
            // ADD sends recovery as 0 and RECOVER sends maintenance and estimate as 0; EDIT and
            // DELETE send all three dates as they stand.
            if (maintenanceMode == Constants.MAINTENANCE_ADD) {
                calendarRecovery.timeInMillis = 0L
            } else if (maintenanceMode == Constants.MAINTENANCE_RECOVER) {
                calendarMaintenance.timeInMillis = 0L
                calendarEstimateRecovery.timeInMillis = 0L
            }

            remote.addMaintenanceVehicleDetail(
                BaseParameter.getJsonProperty(
                    Pair("user_id", helper.userId),
                    Pair("project_id", "26".toInt()),
                    Pair("language_code", helper.appLanguage),
                    Pair("company_id", mCompanyId),
                    Pair("branch_id", mBranchId),
                    Pair("vehicle_id", mVehicleId),
                    Pair("maintenance_for", mMaintenanceModeId),
                    Pair(
                        "maintenance_date",
                        calendarMaintenance.timeInMillis
                    ),
                    Pair(
                        "estimated_recovery_date",
                        calendarEstimateRecovery.timeInMillis
                    ),
                    Pair("recovery_date", calendarRecovery.timeInMillis),
                    Pair("remark", binding.rdEtRemark.valueText.toString()),
                    Pair("maintenance_id", mMaintenanceId),
                    Pair("mode", maintenanceMode)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess) {
                            makeToast(response.message)
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            makeToast(response.message)
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }


    /**
     * Asks for confirmation; "yes" switches the mode to MAINTENANCE_DELETE and sends the same
     * request as a save.
     */
    private fun deleteDialog(
    ) {
        try {
            DialogUtil.showMultipleButtonDialog(this,
                getString(R.string.delete_maintenance),
                getString(
                    R.string.are_you_sure
                ), getString(R.string.yes), getString(R.string.no), false,
                object : DialogUtil.AlertButtonsDialogInterface {
                    override fun positiveButtonPressed() {
                        if (isInternetAvailable()) {
                            maintenanceMode = Constants.MAINTENANCE_DELETE
                            saveMaintenanceDetail()
                        } else {
                            openSettingDialog()
                        }
                    }

                    override fun negativeButtonPressed() {}
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back first closes an open date picker; only a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (dateTimePickDialog != null && dateTimePickDialog!!.isDisplay) {
            dateTimePickDialog!!.dismiss()
        } else {
            super.onBackPressed()
        }
    }
}
