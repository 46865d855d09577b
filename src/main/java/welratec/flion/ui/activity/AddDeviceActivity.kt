/*
 * Collects the details needed to register a new tracked device and sends them to the server in a
 * single request. On start it loads device models, vehicle models, resellers, companies, time
 * zones and projects. Picking a reseller then fills companies, device models and themes, and
 * picking a company fills branches and users, so each spinner's list depends on the choice above
 * it. The selection handlers write the chosen ids into fields, and the save handler checks the
 * required spinners and text fields before reading those fields. Choosing a device model fetches
 * its ports into a bottom sheet, and the allocations picked there are counted on a button and sent
 * with the save request.
 */
package welratec.flion.ui.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.Spinner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.adapter.PortAllocationAdapter
import welratec.flion.databinding.AddDeviceActivityBinding
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.Utility
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.PortAllocationItem
import welratec.flion.models.ProjectFilterItem
import welratec.flion.models.TimeZoneBean
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.remote.MyRetrofit
import welratec.flion.widget.BaseActivity

/**
 * One instance serves as the item-selected listener for every wired spinner and the click listener
 * for every button, so both callbacks branch on the view id.
 */
class AddDeviceActivity : BaseActivity<AddDeviceActivityBinding>(AddDeviceActivityBinding::inflate),
    AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Date shown in the expiry picker. It starts at the current date, keeps the last picked date,
     * and is reset to now when the licence box is unchecked.
     */
    private lateinit var calender: Calendar
    /**
     * Formats the picked expiry date for the text field, using the pattern held in
     * helper.userDateFormat.
     */
    private lateinit var sdf: SimpleDateFormat
    /**
     * Formats the expiry date for the server with a literal 00:00:00 time part, so the time of day
     * stored in calender never reaches the request.
     */
    private lateinit var sdfMain: SimpleDateFormat
    private lateinit var mContext: Context
    /**
     * Reseller id as text. It is seeded from helper in onCreate and replaced either by the first
     * reseller in the start-up reply (reseller and company admin users) or by the reseller the
     * user picks. Several requests dereference it with !!.
     */
    private var iResellerId: String? = null
    /**
     * Theme, user group, vehicle model, device model and user ids keep 0 until a spinner selection
     * sets them, and they are sent to the server unchanged.
     */
    private var iThemeId: Int = 0
    private var iUserGroupId: Int = 0
    private var iVehicleModelId: Int = 0
    private var iDeviceModelId: Int = 0
    private var iUserId: Int = 0
    /**
     * One spinner adapter per dropdown. Each is created in onCreate and then refilled from server
     * replies through addSpinnerData.
     */
    private var adReseller: AddDeviceSpinnerAdapter? = null
    private var adBranch: AddDeviceSpinnerAdapter? = null
    private var adCompany: AddDeviceSpinnerAdapter? = null
    private var adTheme: AddDeviceSpinnerAdapter? = null
    private var adUser: AddDeviceSpinnerAdapter? = null
    private var adUserGroup: AddDeviceSpinnerAdapter? = null
    private var adVehicleModel: AddDeviceSpinnerAdapter? = null
    private var adTimeZone: AddDeviceSpinnerAdapter? = null
    private var adProjectClassification: AddDeviceSpinnerAdapter? = null
    private var adDeviceModel: AddDeviceSpinnerAdapter? = null
    /**
     * Holds the port rows shown in the bottom sheet; its selectedData is sent on save and its
     * selected count is shown on the port button.
     */
    private var adPortAllocation: PortAllocationAdapter? = null
    /**
     * Branch and company ids come from the chosen items. The Select and Add new entries both carry
     * id 0.
     */
    private var iBranchId: Int = 0
    private var iCompanyId: Int = 0
    /**
     * Controls the port specification sheet. It is configured in onCreate and opened or hidden
     * from the click handler, the port reply and back handling.
     */
    private lateinit var bsPort: BottomSheetBehavior<ViewGroup>
    /**
     * Port rows of the current device model. The port button refuses to open the sheet while this
     * list is empty.
     */
    private var alPortData = ArrayList<PortAllocationItem>()
    private var sUserLanguageCode = "en"
    /**
     * Name of the last chosen device model, written when a real model is picked.
     */
    private var sSelectedDeviceModel = ""
    /**
     * Expiry date in server format. It is empty until a date is picked and emptied again when the
     * licence box is unchecked, so it is sent as "" when no date applies.
     */
    private var sExpireDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept as a Context for adapters, toasts, network checks and date formats built later in
        // this method.
        mContext = this
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.add_device))


        calender = Calendar.getInstance()
        calender = Calendar.getInstance();
        // Both formats must exist before the first click on the expiry field, because the date
        // listener uses them.
        sdfMain = Utility.getUserDateFormat(mContext, "yyyy-MM-dd 00:00:00")
        sdf = Utility.getUserDateFormat(mContext, helper.userDateFormat)

        // Port Specification Bottom sheet initializing
        bsPort = BottomSheetBehavior.from(binding.bottomSheetAddDevice.viewPortSpecification)
        // A zero peek height together with isHideable lets STATE_HIDDEN remove the sheet
        // completely. With dragging disabled, only code opens or closes it.
        bsPort.peekHeight = 0
        bsPort.isHideable = true
        bsPort.state = BottomSheetBehavior.STATE_HIDDEN
        bsPort.isDraggable = false
        // The callback hides the toolbar and shows the dim overlay while the sheet is expanded,
        // and restores both when it is hidden.
        bsPort.addBottomSheetCallback(MyBottomSheetCallBack())

        binding.bottomSheetAddDevice.tbPortAllocation.title = getString(R.string.port_specification)

        // All adapters are created before they are attached at the spinners below, since the
        // spinners need them to report selections.
        adReseller = AddDeviceSpinnerAdapter(mContext)
        adBranch = AddDeviceSpinnerAdapter(mContext)
        adCompany = AddDeviceSpinnerAdapter(mContext)
        adTheme = AddDeviceSpinnerAdapter(mContext)
        adUser = AddDeviceSpinnerAdapter(mContext)
        adUserGroup = AddDeviceSpinnerAdapter(mContext)
        adVehicleModel = AddDeviceSpinnerAdapter(mContext)
        adTimeZone = AddDeviceSpinnerAdapter(mContext)
        adProjectClassification = AddDeviceSpinnerAdapter(mContext)
        adDeviceModel = AddDeviceSpinnerAdapter(mContext)
        // Port adapter built with the flag false; rows are added later by getPortSpecification.
        adPortAllocation = PortAllocationAdapter(mContext, false)

        alPortData = ArrayList()


        binding.spReseller.adapter = adReseller
        binding.spCompany.adapter = adCompany
        binding.spBranch.adapter = adBranch
        binding.spUser.adapter = adUser
        binding.spTheme.adapter = adTheme
        binding.spTimeZone.adapter = adTimeZone
        binding.spUserGroup.adapter = adUserGroup
        binding.spVehicleModel.adapter = adVehicleModel
        binding.spDeviceModel.adapter = adDeviceModel
        binding.spProjectClasification.adapter = adProjectClassification
        // The bottom sheet's list shows port rows through the port adapter.
        binding.bottomSheetAddDevice.rvPortAllocation.adapter = adPortAllocation

        // Save, expiry date, port button, the sheet's select image, the dim overlay and cancel all
        // route to onClick.
        binding.btnSave.setOnClickListener(this)
        binding.edExpireDate.setOnClickListener(this)
        binding.btnPortAllocation.setOnClickListener(this)
        binding.bottomSheetAddDevice.imgSelectPort.setOnClickListener(this)
        binding.imgBlur.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)

        // Spinner selection listeners
        binding.spReseller.onItemSelectedListener = this
        binding.spCompany.onItemSelectedListener = this
        binding.spBranch.onItemSelectedListener = this
        binding.spUser.onItemSelectedListener = this
        binding.spTheme.onItemSelectedListener = this
        binding.spUserGroup.onItemSelectedListener = this
        binding.spVehicleModel.onItemSelectedListener = this
        binding.spDeviceModel.onItemSelectedListener = this

        // Starting reseller id. It is used as-is unless the start-up reply or a reseller selection
        // replaces it.
        iResellerId = helper.resellerId


        // The button label starts with a count of 0 until ports are selected.
        setPortSpecificationButtonText(0)

        // Without a connection the activity shows a toast and calls finish. finish does not return
        // from onCreate, so the lines below still run.
        if (isInternetAvailable()) {
            getGpsDeviceResellerDeviceModelVehicleModel()
            getTimeZoneData()
        } else {
            makeToast(getString(R.string.no_internet))
            finish()
        }


        // Default project id for this screen, used unless project data or a project selection
        // replaces it.
        helper.projectId = "26"

        // Loads the projects, which decide whether the project spinner is shown and may set
        // helper.projectId directly.
        getProjectData()

        // Checking the box only reveals the date panel. Unchecking it clears both the stored value
        // and the shown text and resets the calendar, so the next picker opens at today.
        binding.chVehicleLicence.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                binding.panelExpireDate.visibility = View.VISIBLE
            } else {
                sExpireDate = ""
                binding.edExpireDate.setText(null)
                binding.panelExpireDate.visibility = View.GONE
                calender = Calendar.getInstance()
            }
        }
    }

    /**
     * Hidden while the port sheet is expanded and shown again when it closes.
     */
    private fun hideToolBar(isHide: Boolean) {
        if (isHide) {
            binding.appBarLayout.visibility = View.GONE
        } else {
            binding.appBarLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Spinners also report their initial selection when data arrives, not only user choices. For
     * that reason, branches that start loads first check that the item is not the Select entry.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.sp_reseller -> {
                // The id becomes text. For example, picking a reseller item with id 12 sets
                // iResellerId to "12", and the Select entry gives "0".
                iResellerId = "${adReseller!!.getItem(position).id}"
                val selectedValue = adReseller!!.getItem(position).name
                // Lists that depend on the previous reseller are emptied before the new reseller's
                // data arrives, so companies, branches and users from an earlier choice do not
                // remain.
                adBranch?.clear()
                adUser?.clearUser()
                adCompany?.clear()

                // Resets the dependent spinners to their first entry.
                binding.spBranch.setSelection(0)
                binding.spUser.setSelection(0)
                binding.spCompany.setSelection(0)
                adUserGroup!!.clearUserGroup()
                // This is an exact comparison, unlike the case-insensitive checks on the other
                // spinners. Only a real reseller triggers the three loads.
                if (selectedValue != resources.getString(R.string.select)) {
                    if (InternetHelper.isNetworkAvailable(mContext)) {
                        getCompanyData()
                        getGPSDeviceModel()
                        getVtsTheme()
                    } else {
                        Utility.makeToast(
                            mContext, getString(R.string.internet_connection_not_available)
                        )
                        // Without a network the reseller spinner returns to its first entry, which
                        // is the Select item after setResellerData.
                        binding.spReseller.setSelection(0)
                    }
                }
            }

            R.id.sp_company -> {
                val selectedValue = adCompany!!.getItem(position).name
                // The id is taken even for Select or Add new; both carry 0 from setCompanyData.
                iCompanyId = adCompany!!.getItem(position).id
                // A new company invalidates the branch and user lists, which are emptied before
                // getLocation and getUsers refill them.
                adBranch?.clear()
                adUser?.clearUser()
                binding.spBranch.setSelection(0)
                binding.spUser.setSelection(0)
                // There are three cases. Select hides the name field, Add new shows the field for
                // typing a new company name, and a real company hides the field and loads that
                // company's branches and users.
                if (selectedValue.equals(resources.getString(R.string.select), true)) {
                    binding.panelCompanyName.visibility = LinearLayout.GONE
                } else if (selectedValue.equals(resources.getString(R.string.add_new), true)) {
                    binding.panelCompanyName.visibility = LinearLayout.VISIBLE
                } else {
                    binding.panelCompanyName.visibility = LinearLayout.GONE
                    if (InternetHelper.isNetworkAvailable(mContext)) {
                        getLocation()
                        getUsers()
                    } else {
                        Utility.makeToast(
                            mContext, getString(R.string.internet_connection_not_available)
                        )
                        binding.spCompany.setSelection(0)
                    }
                }
            }

            // Branch choice only sets the id and toggles the new-branch name field; no request
            // depends on it here.
            R.id.sp_branch -> {
                val selectedValue = adBranch!!.getItem(position).name
                iBranchId = adBranch!!.getItem(position).id

                if (selectedValue.equals(resources.getString(R.string.select), true)) {
                    binding.spBranch.setSelection(0)
                    binding.panelBranchName.visibility = LinearLayout.GONE
                } else if (selectedValue.equals(resources.getString(R.string.add_new), true)) {
                    binding.panelBranchName.visibility = LinearLayout.VISIBLE
                } else {
                    binding.panelBranchName.visibility = LinearLayout.GONE
                }
            }

            // The vehicle model id is 0 when the Select entry is chosen.
            R.id.sp_vehicle_model -> iVehicleModelId = adVehicleModel!!.getItem(position).id
            R.id.sp_user -> {
                // Choosing Select gives user id 0, so no user is sent.
                iUserId = if (adUser!!.getItem(position).name.equals(resources.getString(R.string.select), true)) 0 else adUser!!.getItem(position).id
            }

            // The project id is stored on helper as text rather than in a field of this activity.
            R.id.sp_project_clasification -> helper.projectId = "${adProjectClassification!!.getItem(position).id}"

            R.id.sp_user_group -> {
                iUserGroupId = adUserGroup!!.getItem(position).id
            }

            // Themes have no Select entry, so the first theme in the reply becomes the initial
            // choice.
            R.id.sp_theme -> {
                iThemeId = adTheme!!.getItem(position).id
            }

            R.id.sp_device_model -> {
                // Id 0 is the Select entry that setDeviceModelData puts first. Choosing it drops
                // any loaded ports and resets the button count.
                if (adDeviceModel!!.getItem(position).id == 0) {
                    adPortAllocation!!.clear()
                    alPortData.clear()
                    setPortSpecificationButtonText(0)
                } else {
                    iDeviceModelId = adDeviceModel!!.getItem(position).id
                    sSelectedDeviceModel = adDeviceModel!!.getItem(position).name
                    // The reply opens the port sheet when the model has ports.
                    getPortSpecification(iDeviceModelId.toString())
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {}

    /**
     * Returns the name of the item at the given position in the adapter that belongs to the
     * spinner. Save uses it to compare against the Select and Add new labels. A null spinner or an
     * id not listed falls back to the vehicle model adapter.
     */
    private fun getSpinnerValue(sp: Spinner?, position: Int): String {
        val adapter: AddDeviceSpinnerAdapter = when (sp?.id) {
            R.id.sp_company -> adCompany!!
            R.id.sp_branch -> adBranch!!
            R.id.sp_user -> adUser!!
            R.id.sp_vehicle_model -> adVehicleModel!!
            R.id.sp_reseller -> adReseller!!
            R.id.sp_project_clasification -> adProjectClassification!!
            R.id.sp_device_model -> adDeviceModel!!
            else -> adVehicleModel!!
        }
        return adapter.getItem(position).name
    }

    /**
     * Keeps the toolbar and dim overlay in step with the sheet's state, and refreshes the port
     * count whenever the sheet closes.
     */
    private inner class MyBottomSheetCallBack: BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // While expanded, the toolbar is hidden and the overlay fades in to 40% opacity
                // over 250 ms.
                BottomSheetBehavior.STATE_EXPANDED -> {
                    hideToolBar(true)
                    binding.imgBlur.animate().alpha(0.4f).setDuration(250).start()
                    binding.imgBlur.visibility = View.VISIBLE
                }

                // The sheet cannot be dragged down; keep it expanded
                BottomSheetBehavior.STATE_DRAGGING -> {
                    bsPort.state = BottomSheetBehavior.STATE_EXPANDED
                }

                // Collapsed and hidden are treated alike. The count on the port button is
                // recomputed from the adapter so it reflects the selections just made.
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    hideToolBar(false)
                    binding.imgBlur.animate().alpha(0.4f).setDuration(250).start()
                    binding.imgBlur.visibility = View.GONE
                    adPortAllocation?.let { setPortSpecificationButtonText(it.getSelectedItemCount()) }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * The whole handler is wrapped in try, so an exception during validation or request setup is
     * logged and the screen stays open.
     */
    override fun onClick(v: View) {

        try {
            when (v.id) {
                R.id.ed_expire_date -> {
                    // The picker opens at calender's date, which is today at first and the last
                    // picked date afterwards.
                    val year = calender.get(Calendar.YEAR)
                    val month = calender.get(Calendar.MONTH)
                    val day = calender.get(Calendar.DATE)

                    val dialog = DatePickerDialog(
                        this,
                        object : DatePickerDialog.OnDateSetListener {
                            override fun onDateSet(
                                view: DatePicker,
                                year: Int,
                                month: Int,
                                dayOfMonth: Int
                            ) {
                                // DatePicker months are zero-based like Calendar.MONTH, so the
                                // value is stored without adjustment. Both texts are then derived
                                // from the same calendar.
                                calender[Calendar.YEAR] = year
                                calender[Calendar.MONTH] = month
                                calender[Calendar.DAY_OF_MONTH] = dayOfMonth
                                sExpireDate = sdfMain.format(calender.time)
                                binding.edExpireDate.setText(sdf.format(calender.time))
                            }
                        },
                        year,
                        month,
                        day
                    )
                    // DatePickerDialog is itself a button listener that reports the picked date to
                    // its OnDateSetListener on the positive button. Passing the dialog keeps OK
                    // working after the button is replaced with a custom label.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), dialog)
                    // The cancel button has no listener, so it only dismisses the dialog and
                    // leaves the stored date unchanged.
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), null as DialogInterface.OnClickListener?)

                    dialog.show()
                }

                // The checks run in a fixed order, and each failure shows its own message and
                // returns. Only the first unmet rule is reported, and no request is made.
                R.id.btn_save -> {
                    // The reseller and company checks apply only when their panels are visible.
                    // The start-up reply makes them visible for user types other than reseller and
                    // company admin.
                    if (binding.panelReseller.visibility == View.VISIBLE) {
                        if (getSpinnerValue(
                                binding.spReseller, binding.spReseller.selectedItemPosition
                            ) == resources.getString(R.string.select)
                        ) {
                            Utility.makeSnake(v, getString(R.string.select_reseller))
                            return
                        }
                    }

                    if (binding.panelCompany.visibility == View.VISIBLE) {
                        if (getSpinnerValue(binding.spCompany, binding.spCompany.selectedItemPosition) == resources.getString(
                                R.string.select
                            )
                        ) {
                            Utility.makeSnake(v, getString(R.string.select_company))
                            return
                        } else if (getSpinnerValue(
                                binding.spCompany, binding.spCompany.selectedItemPosition
                            ) == resources.getString(R.string.add_new)
                        ) {
                            // The handler stops when this call returns false, which happens for a
                            // field that blocks saving. For Add new, the typed company name is
                            // therefore required.
                            if (!Utility.isEditTextEmpty(
                                    binding.edCompany, getString(R.string.enter_company_name), v
                                )
                            ) return
                        }
                    }

                    // The branch check has no visibility condition. A branch, or Add new with a
                    // typed name, is required for every user.
                    if (getSpinnerValue(
                            binding.spBranch, binding.spBranch.selectedItemPosition
                        ) == resources.getString(R.string.select)
                    ) {
                        Utility.makeSnake(v, getString(R.string.select_branch))
                        return
                    } else if (getSpinnerValue(
                            binding.spBranch, binding.spBranch.selectedItemPosition
                        ) == resources.getString(
                            R.string.add_new
                        )
                    ) {

                        if (!Utility.isEditTextEmpty(
                                binding.edBranch, getString(R.string.enter_branch_name), v
                            )
                        ) return

                    }

                    // Vehicle number, vehicle name, SIM number and IMEI are required. Login id,
                    // password and mobile number are read below but not checked.
                    if (!Utility.isEditTextEmpty(
                            binding.edVehicleNumber, getString(R.string.enter_vehicle_number), v
                        )
                    ) return
                    if (!Utility.isEditTextEmpty(
                            binding.edVehicleName, getString(R.string.enter_vehicle_name), v
                        )
                    ) return
                    if (getSpinnerValue(
                            binding.spVehicleModel, binding.spVehicleModel.selectedItemPosition
                        ) == resources.getString(R.string.select)
                    ) {
                        Utility.makeSnake(v, getString(R.string.select_vehicle_model))
                        return
                    }
                    if (!Utility.isEditTextEmpty(
                            binding.edSimNumber, getString(R.string.enter_valid_sim_number), v
                        )
                    ) return
                    if (!Utility.isEditTextEmpty(
                            binding.edImeiNumber, getString(R.string.enter_imei_number), v
                        )
                    ) return
                    if (getSpinnerValue(
                            binding.spDeviceModel, binding.spDeviceModel.selectedItemPosition
                        ) == resources.getString(R.string.select)
                    ) {
                        Utility.makeSnake(v, getString(R.string.select_device_model))
                        return
                    }
                    // An expiry date is only required while the licence box is checked.
                    if (binding.chVehicleLicence.isChecked) {
                        if (binding.edExpireDate.text.toString().trim() == "") {
                            makeToast(getString(R.string.select_expire_date))
                            return
                        }
                    }

                    // All text values are trimmed. The branch and company names are read even when
                    // an existing entry was chosen, in which case they are whatever the fields
                    // hold.
                    val sBranchName = binding.edBranch.text.toString().trim()
                    val sCompanyName = binding.edCompany.text.toString().trim()
                    val sLoginId = binding.edLoginId.text.toString().trim()
                    val sPassword = binding.edPassword.text.toString().trim()
                    val sMobileNumber = binding.edMobileNumber.text.toString().trim()
                    val sVehicleNumber = binding.edVehicleNumber.text.toString().trim()
                    val sVehicleName = binding.edVehicleName.text.toString().trim()
                    val sSimNumber = binding.edSimNumber.text.toString().trim()
                    val sImeiNumber = binding.edImeiNumber.text.toString().trim()

                    // With no time zones loaded nothing is selected, and the default id 0 is sent.
                    val timeZonePosition = binding.spTimeZone.selectedItemPosition
                    val iTimeZone = if (timeZonePosition < 0) "0"
                    else adTimeZone!!.getItem(timeZonePosition).id.toString()

                    // A visible project spinner overrides helper.projectId with its current item.
                    // Otherwise the value comes from the default, a single available project, or
                    // an earlier selection.
                    if (binding.panelProject.visibility == View.VISIBLE) {
                        helper.projectId = "${adProjectClassification!!.getItem(binding.spProjectClasification.selectedItemPosition).id}"
                    }

                    Log.e("project", helper.projectId!!)


                    // Reset the cached Retrofit instance
                    MyRetrofit.retrofit = null
                    // With no connection the user is sent to the settings dialog, and nothing is
                    // submitted.
                    if (isInternetAvailable()) {
                        showLoading()
                        // Every form value and selected id is sent in one call, together with the
                        // literal strings and numbers shown, which are passed as they stand. The
                        // project argument is the literal "26", and helper.projectId is not passed
                        // here.
                        remote.setAddDeviceData(
                            "setAddDeviceData",
                            iResellerId!!,
                            iCompanyId,
                            sCompanyName,
                            iBranchId,
                            sBranchName,
                            iUserId,
                            sLoginId,
                            sPassword,
                            sMobileNumber,
                            iThemeId,
                            iUserGroupId,
                            sVehicleNumber,
                            sVehicleName,
                            iVehicleModelId,
                            sSimNumber,
                            sImeiNumber,
                            iDeviceModelId,
                            helper.userName,
                            sExpireDate,
                            adPortAllocation!!.selectedData,
                            iTimeZone,
                            "26",
                            helper.userId,
                            "Insert",
                            "2065",
                            "Detail",
                            0,
                            ""
                        ).enqueue(object : Callback<ApiResponse<JsonObject>> {
                            // Each outcome restores helper.projectId to "26" and clears
                            // MyRetrofit.retrofit. Only a SUCCESS result returns RESULT_OK to the
                            // caller and closes the screen; any other result shows the server's
                            // message and leaves the form as filled.
                            override fun onResponse(
                                call: Call<ApiResponse<JsonObject>>,
                                response: Response<ApiResponse<JsonObject>>
                            ) {
                                try {
                                    hideLoading()
                                    // A missing body is reported as a server error. Retrofit gives
                                    // a null body for non-2xx responses.
                                    if (response.body() != null) {
                                        if (response.body()!!.result.equals("SUCCESS")) {
                                            helper.projectId = "26"
                                            MyRetrofit.retrofit = null
                                            makeToast(getString(R.string.success))
                                            setResult(RESULT_OK)
                                            finish()


                                        } else {
                                            helper.projectId = "26"
                                            MyRetrofit.retrofit = null
                                            val msg = response.body()!!.message
                                            makeToast(msg)
                                        }
                                    } else {
                                        helper.projectId = "26"
                                        MyRetrofit.retrofit = null
                                        makeToast(getString(R.string.oops_something_wrong_server))

                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // A failed call hides the loader, shows a generic error and applies
                            // the same reset as a finished one.
                            override fun onFailure(call: Call<ApiResponse<JsonObject>>, t: Throwable) {
                                hideLoading()
                                makeToast(getString(R.string.oops_something_wrong_server))
                                helper.projectId = "26"

                                // Reset the cached Retrofit instance
                                MyRetrofit.retrofit = null

                            }
                        })
                    } else {
                        openSettingDialog()
                    }

                }


                // The port button opens the sheet only after a device model is chosen and its
                // ports have loaded. The sheet's select image and the dim overlay close it and
                // refresh the count on the button.
                R.id.btn_port_allocation, R.id.img_select_port, R.id.img_blur -> {
                    if (v.id == R.id.btn_port_allocation) {
                        if (getSpinnerValue(
                                binding.spDeviceModel, binding.spDeviceModel.selectedItemPosition
                            ) == resources.getString(R.string.select)
                        ) {
                            Utility.makeToast(mContext, getString(R.string.select_device_model))
                        } else {
                            if (alPortData.size == 0) {
                                Utility.makeToast(
                                    mContext, getString(R.string.device_model_data_not_available)
                                )
                            } else {
                                bsPort.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    } else {
                        bsPort.state = BottomSheetBehavior.STATE_HIDDEN
                        adPortAllocation?.let { setPortSpecificationButtonText(it.getSelectedItemCount()) }
                    }
                }

                // Closes without calling setResult, so the caller sees the default
                // RESULT_CANCELED.
                R.id.btn_cancel -> {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("e", "${e.localizedMessage}", e)
        }


    }

    /**
     * Back first closes an open port sheet, and only leaves the screen when the sheet is not
     * expanded.
     */
    override fun onBackPressed() {
        Utility.hideKeyboard(this, binding.edSimNumber)
        if (bsPort.state == BottomSheetBehavior.STATE_EXPANDED) {
            bsPort.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Appends the count in parentheses to the port_specification text; for example, 3 selected
     * ports gives that label followed by "(3)".
     */
    private fun setPortSpecificationButtonText(selectedItem: Int) {
        binding.btnPortAllocation.text = getString(R.string.port_specification) + "(" + selectedItem + ")"
    }

    /**
     * Rebuilds the device model list from a JSON array string. A null argument leaves the current
     * list untouched. For '[{"DEVICEMODELID":5,"DEVICEMODEL":"A"}]' the spinner gets Select with
     * id 0 followed by A with id 5. If parsing fails, the adapter has already been cleared, so the
     * spinner stays empty.
     */
    private fun setDeviceModelData(result: String?) {
        if (result != null) {
            adDeviceModel!!.clear()
            val deviceModelArray = ArrayList<AddDeviceSpinnerItem>()
            deviceModelArray.add(AddDeviceSpinnerItem(0, resources.getString(R.string.select)))
            try {
                val jsonArray = JSONArray(result)
                for (i in 0 until jsonArray.length()) {
                    val dm = jsonArray.getJSONObject(i)
                    val deviceModel = AddDeviceSpinnerItem(
                        dm.getInt("DEVICEMODELID"), dm.getString("DEVICEMODEL")
                    )
                    deviceModelArray.add(deviceModel)
                }
                adDeviceModel?.addSpinnerData(deviceModelArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reseller list with Select (id 0) first, parsed from a JSON array of RESELLERID and
     * RESELLERNAME pairs. A parse error stops before the adapter receives anything.
     */
    private fun setResellerData(result: String) {
        val resellerArray = ArrayList<AddDeviceSpinnerItem>()
        resellerArray.add(AddDeviceSpinnerItem(0, resources.getString(R.string.select)))
        try {
            val jsonArray = JSONArray(result)
            for (i in 0 until jsonArray.length()) {
                val r: JSONObject = jsonArray.getJSONObject(i)
                val resellerData = AddDeviceSpinnerItem(
                    r.getInt("RESELLERID"), r.getString("RESELLERNAME")
                )
                resellerArray.add(resellerData)
            }
            adReseller!!.addSpinnerData(resellerArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same shape as setDeviceModelData, but with the vehicle model keys. The spinner is emptied
     * first, and a null argument changes nothing.
     */
    private fun setVehicleModelData(result: String?) {
        if (result != null) {
            adVehicleModel!!.clear()
            val deviceModelArray = ArrayList<AddDeviceSpinnerItem>()
            deviceModelArray.add(AddDeviceSpinnerItem(0, resources.getString(R.string.select)))
            try {
                val jsonArray = JSONArray(result)
                for (i in 0 until jsonArray.length()) {
                    val dm = jsonArray.getJSONObject(i)
                    val deviceModel = AddDeviceSpinnerItem(
                        dm.getInt("VEHICLEMODELID"), dm.getString("VEHICLEMODEL")
                    )
                    deviceModelArray.add(deviceModel)
                }
                adVehicleModel!!.addSpinnerData(deviceModelArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Puts Select and Add new, both with id 0, ahead of the parsed companies. onItemSelected tells
     * the two apart by their names, not by their ids.
     */
    private fun setCompanyData(result: String) {
        val companyArray = ArrayList<AddDeviceSpinnerItem>()
        companyArray.add(AddDeviceSpinnerItem(0, resources.getString(R.string.select)))
        companyArray.add(AddDeviceSpinnerItem(0, resources.getString(R.string.add_new)))
        try {
            val jsonArray = JSONArray(result)
            for (i in 0 until jsonArray.length()) {
                val r: JSONObject = jsonArray.getJSONObject(i)
                val companyData = AddDeviceSpinnerItem(
                    r.getInt("COMPANYID"), r.getString("COMPANYNAME")
                )
                companyArray.add(companyData)
            }
            adCompany!!.addSpinnerData(companyArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Start-up load of device models, resellers, vehicle models and companies in one request. The
     * work runs on the IO scheduler and results arrive on the main thread. The literal arguments
     * are passed as they stand.
     */
    private fun getGpsDeviceResellerDeviceModelVehicleModel() {
        showLoading()
        remote.getGpsDeviceResellerDeviceModelVehicleModel(
            "getGpsDeviceResellerDeviceModelVehicleModel",
             helper.userId,
             helper.resellerId,
            "26",
            "Open",
            "2065",
            "Detail",
            0,
            ""
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult> {
                override fun onError(e: Throwable) {
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }

                override fun onComplete() {
                    hideLoading()
                }

                override fun onSubscribe(d: Disposable) {

                }

                // The four lists come from the first element of data. Their JsonElement toString
                // gives JSON text, which the JSONArray-based parsers then read.
                override fun onNext(result: ApiResult) {
                    hideLoading()
                    try {
                        if (result.result.equals("SUCCESS")) {
                            if (result.data.size > 0) {
                                val resultObject = result.data[0].asJsonObject
                                val deviceModel =
                                    resultObject.get("DEVICEMODELDATA").toString()
                                val reseller = resultObject.get("RESELLERDATA").toString()
                                val vehicleModel =
                                    resultObject.get("VEHICLEMODELDATA").toString()
                                val company = resultObject.get("COMPANYDATA").toString()

                                setDeviceModelData(deviceModel)
                                setVehicleModelData(vehicleModel)

                                // Reseller and company admin users skip the reseller spinner: the
                                // first reseller in the reply becomes iResellerId, and themes load
                                // at once. Other users get the reseller and company panels shown
                                // and the reseller spinner filled.
                                if (reseller != null) {
                                    if ((helper.userType == "reseller") || (helper.userType == "company admin")) {
                                        val ss = JSONArray(reseller)
                                        val jj1 = ss.getJSONObject(0)
                                        iResellerId = jj1.getString("RESELLERID")
                                        getVtsTheme()
                                    } else {
                                        binding.panelReseller.visibility = LinearLayout.VISIBLE
                                        binding.panelCompany.visibility = LinearLayout.VISIBLE
                                        setResellerData(reseller)
                                    }
                                }
                                if (company != null) {
                                    // A company admin skips the company spinner: the first
                                    // company's id is used directly to load branches and users.
                                    // Other user types see the company panel and its filled list.
                                    if ((helper.userType == "company admin")) {
                                        val ss = JSONArray(company)
                                        val jj1 = ss.getJSONObject(0)
                                        iCompanyId = jj1.getInt("COMPANYID")
                                        getLocation()
                                        getUsers()
                                    } else {
                                        binding.panelCompany.visibility = LinearLayout.VISIBLE
                                        setCompanyData(company)
                                    }
                                }
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("AddDevice", "onNext: " + e.message)
                        makeToast("error")
                    }
                }
            })
    }


    /**
     * Fills the project spinner from a JSON array of PROJECTID and PROJECTNAME pairs without a
     * Select entry. No projects hides the panel, a single project becomes helper.projectId with
     * the panel hidden, and more than one shows the panel.
     */
    private fun setProjectClassification(projects: String) {
        try {
            val proArray = JSONArray(projects)

            val classificationArray = ArrayList<AddDeviceSpinnerItem>()
            for (i in 0 until proArray.length()) {
                val jsonObject = proArray.getJSONObject(i)
                val data = AddDeviceSpinnerItem(
                    jsonObject.getInt("PROJECTID"), jsonObject.getString("PROJECTNAME")
                )
                classificationArray.add(data)
            }


            adProjectClassification!!.addSpinnerData(classificationArray)



            if (proArray.length() == 0) {
                binding.panelProject.visibility = LinearLayout.GONE
            } else if (proArray.length() == 1) {
                val clas = proArray.getJSONObject(0)
                helper.projectId = clas.getInt("PROJECTID").toString()
                binding.panelProject.visibility = LinearLayout.GONE
            } else {
                binding.panelProject.visibility = LinearLayout.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the companies of the current reseller. The reply's data array is turned into JSON text
     * and parsed by setCompanyData.
     */
    private fun getCompanyData() {
        showLoading()
        remote.getCompany("getCompany", helper.userId, iResellerId.toString())
            .enqueue(object : Callback<ApiResult?> {
                override fun onResponse(
                    call: Call<ApiResult?>, response: Response<ApiResult?>
                ) {
                    try {
                        hideLoading()
                        if (response.body() != null) {
                            if (response.body()!!.result.equals("SUCCESS")) {
                                val data = response.body()!!.data.toString()
                                setCompanyData(data)
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ApiResult?>, t: Throwable) {
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }
            })
    }

    /**
     * Loads the themes of the current reseller without a loading indicator. An empty reply leaves
     * the theme spinner as it was.
     */
    private fun getVtsTheme() {
        remote.getVTSTheme("getVTSTheme", iResellerId!!).enqueue(object : Callback<ApiResult?> {
            override fun onResponse(call: Call<ApiResult?>, response: Response<ApiResult?>) {
                try {
                    if (response.body() != null) {
                        if (response.body()!!.result.equals("SUCCESS")) {
                            val themeList = ArrayList<AddDeviceSpinnerItem>()
                            if (response.body()!!.data.size > 0) {
                                for (i in 0 until response.body()!!.data.size) {
                                    val job = response.body()!!.data[i].asJsonObject
                                    val theme = AddDeviceSpinnerItem(
                                        job.get("THEMEID").asInt, job.get("THEMENAME").asString
                                    )
                                    themeList.add(theme)
                                }

                                adTheme!!.addSpinnerData(themeList)
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } else {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                } catch (e: Exception) {
                    makeToast("error")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ApiResult?>, t: Throwable) {
                makeToast(getString(R.string.oops_something_wrong_server))
            }
        })
    }

    /**
     * Loads the branches of iCompanyId. Select and Add new head the list even when the company has
     * no branches, so a new branch can still be typed.
     */
    private fun getLocation() {
        remote.getLocation("getLocation", iCompanyId).enqueue(object : Callback<ApiResult?> {
            override fun onResponse(call: Call<ApiResult?>, response: Response<ApiResult?>) {
                try {
                    if (response.body() != null) {
                        if (response.body()!!.result.equals("SUCCESS")) {
                            val al = ArrayList<AddDeviceSpinnerItem>()
                            al.add(AddDeviceSpinnerItem(0, resources.getString(R.string.select)))
                            al.add(AddDeviceSpinnerItem(0, resources.getString(R.string.add_new)))
                            if (response.body()!!.data.size > 0) {
                                for (i in 0 until response.body()!!.data.size) {
                                    val job = response.body()!!.data[i].asJsonObject
                                    val data = AddDeviceSpinnerItem(
                                        job.get("LOCATIONID").asInt, job.get("LOCATIONNAME").asString
                                    )
                                    al.add(data)
                                }
                            }
                            adBranch!!.addSpinnerData(al)

                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } else {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                } catch (e: Exception) {
                    makeToast("error")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ApiResult?>, t: Throwable) {
                makeToast(getString(R.string.oops_something_wrong_server))
            }
        })
    }

    /**
     * Reloads device models for the chosen reseller. setDeviceModelData clears the start-up list
     * first, so only this reseller's models remain.
     */
    private fun getGPSDeviceModel() {
        showLoading()
        remote.getGPSDeviceModel("getGPSDeviceModel", iResellerId!!)
            .enqueue(object : Callback<ApiResult?> {
                override fun onResponse(call: Call<ApiResult?>, response: Response<ApiResult?>) {
                    hideLoading()
                    try {
                        if (response.body() != null) {
                            if (response.body()!!.result.equals("SUCCESS")) {
                                val data = response.body()!!.data.toString()
                                setDeviceModelData(data)
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: Exception) {
                        makeToast("error")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ApiResult?>, t: Throwable) {
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }
            })
    }

    /**
     * Earlier ports and their selections are dropped; an empty reply leaves no ports and the sheet
     * closed.
     */
    private fun getPortSpecification(deviceModelId: String) {
        showLoading()
        remote.getPortSpecification("getPortSpecification", deviceModelId)
            .enqueue(object : Callback<ApiResult?> {
                // In the reply, each element is one port row, and its PORTALLOCATIONDATA lists the
                // allocations that can be picked for that row.
                override fun onResponse(call: Call<ApiResult?>, response: Response<ApiResult?>) {
                    hideLoading()
                    try {
                        if (response.body() != null) {
                            if (response.body()!!.result.equals("SUCCESS")) {
                                if (response.body()!!.data.size > 0) {
                                    // The previous model's rows are dropped before the new ones
                                    // are added, so rows from different models never mix.
                                    if (alPortData.size > 0) {
                                        alPortData.clear()
                                        adPortAllocation!!.clear()
                                    }
                                    for (i in 0 until response.body()!!.data.size) {
                                        val json = response.body()!!.data[i].asJsonObject

                                        val id = json.get("MODELPORTSPECIFICATIONID").asInt
                                        val name = json.get("PROPERTYNAME").asString
                                        val category = json.get("PROPERTYCATEGORY").asString
                                        // Each row gets its own choice list, headed by Select with
                                        // id 0, so every row can stay unassigned.
                                        val portList = ArrayList<AddDeviceSpinnerItem>()
                                        portList.add(
                                            AddDeviceSpinnerItem(0, getString(R.string.select))
                                        )

                                        val jArray = json.get("PORTALLOCATIONDATA").asJsonArray
                                        for (j in 0 until jArray.size()) {
                                            val jsonPort = jArray[j].asJsonObject
                                            val portSpecId = jsonPort.get("PORTALLOCATIONID").asInt
                                            val portSpecName = jsonPort.get("PORTNAME").asString
                                            val portData = AddDeviceSpinnerItem(
                                                portSpecId, portSpecName
                                            )
                                            portList.add(portData)
                                        }

                                        val portData = PortAllocationItem(
                                            id, name, category, portList
                                        )
                                        alPortData.add(portData)
                                    }

                                    // The sheet opens as soon as the rows are loaded, without a
                                    // press on the port button.
                                    hideToolBar(true)
                                    adPortAllocation?.addPortData(alPortData)
                                    bsPort.state = BottomSheetBehavior.STATE_EXPANDED
                                } else {
                                    // The adapter is refreshed with the emptied list, and the
                                    // button count goes back to 0.
                                    alPortData.clear()
                                    adPortAllocation?.addPortData(alPortData)
                                    setPortSpecificationButtonText(0)
                                }

                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: Exception) {
                        makeToast("error")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ApiResult?>, t: Throwable) {
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }
            })
    }

    /**
     * Loads users for the current reseller, company and branch. iBranchId is whatever branch was
     * last chosen, or 0. The outer try only catches errors raised while the call is built, such as
     * the !! on a null reseller id.
     */
    private fun getUsers() {
        try {
            remote.getUsers("getUsers", iResellerId!!, iCompanyId, iBranchId)
                .enqueue(object : Callback<ApiResult?> {
                    override fun onResponse(call: Call<ApiResult?>, response: Response<ApiResult?>) {
                        try {
                            if (response.body() != null) {
                                if (response.body()!!.result.equals("SUCCESS")) {
                                    // User list starts with Select (id 0), followed by each USERID
                                    // and USERNAME pair from the reply.
                                    val userData = response.body()!!.data
                                    val al = ArrayList<AddDeviceSpinnerItem>()
                                    al.add(
                                        AddDeviceSpinnerItem(0, getString(R.string.select))
                                    )

                                    for (i in 0 until userData.size) {
                                        val job = userData[i]
                                        val air = AddDeviceSpinnerItem(
                                            job.asJsonObject["USERID"].asInt, job.asJsonObject["USERNAME"].asString
                                        )

                                        al.add(air)
                                    }

                                    adUser!!.addSpinnerData(al)
                                } else {
                                    makeToast(getString(R.string.oops_something_wrong_server))
                                }
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } catch (e: Exception) {
                            makeToast("error")
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<ApiResult?>, t: Throwable) {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Loads time zones once, as a Single on the IO scheduler. Each TimeZoneBean's timezoneValue
     * becomes the item id that the save handler sends. An empty reply leaves the spinner with
     * nothing selected, which the save handler treats as id "0".
     */
    private fun getTimeZoneData() {
        if (isInternetAvailable()) {
            remote.getTimeZoneData("getTimeZoneData").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<java.util.ArrayList<TimeZoneBean>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(response: ApiResponse<java.util.ArrayList<TimeZoneBean>>) {
                        if (response.isSuccess) {
                            val timezoneArrayList = ArrayList<AddDeviceSpinnerItem>()

                            if (response.data.size > 0) {
                                for (timezo: TimeZoneBean in response.data) {
                                    val item = AddDeviceSpinnerItem(
                                        timezo.timezoneValue, timezo.timezoneName
                                    )
                                    timezoneArrayList.add(item)
                                }
                                adTimeZone?.addSpinnerData(timezoneArrayList)
                                // After loading, the entry whose id is 0 is preselected.
                                selectValue(binding.spTimeZone)
                            }

                        } else {
                            makeServerErrorToast()
                        }
                    }

                    override fun onError(e: Throwable) {
                        makeServerErrorToast()
                    }
                })
        } else {
            makeLongToast(getString(R.string.no_internet))
        }
    }


    /**
     * Selects the first item whose id is 0 and stops. For ids [60, 0, 120] it selects index 1. If
     * no item has id 0, the current selection stays.
     */
    private fun selectValue(timeZone: Spinner) {
        val arrayList = (timeZone.adapter as AddDeviceSpinnerAdapter).arrayList
        for (i in arrayList.indices) {
            val item = arrayList.get(i)
            if (item?.id == 0) {
                timeZone.setSelection(i)
                break
            }
        }
    }

    /**
     * Restores the shared project id so a selection made here does not carry over to other
     * screens.
     */
    override fun onDestroy() {
        helper.projectId = "26"
        super.onDestroy()
    }

    /**
     * Loads the projects for the current user, passing helper.userId for both parameters. A single
     * project sets helper.projectId directly. Several projects fill the spinner without a Select
     * entry, and their text ids are parsed as integers.
     */
    private fun getProjectData() {
        if (isInternetAvailable()) {
            showLoading()
            remote.getProjectFilterData(
                "getVTSProjectData", helper.userId, helper.userId
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<java.util.ArrayList<ProjectFilterItem>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        serverErrorToast()
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(response: ApiResponse<java.util.ArrayList<ProjectFilterItem>>) {
                        hideLoading()
                        if (response.result == "SUCCESS") {
                            if (response.data.size == 0) {
                                binding.panelProject.visibility = LinearLayout.GONE
                            } else if (response.data.size == 1) {
                                helper.projectId = response.data[0].projectId
                                binding.panelProject.visibility = LinearLayout.GONE
                            } else {
                                val list = ArrayList<AddDeviceSpinnerItem>()

                                for (project: ProjectFilterItem in response.data) {
                                    val item = AddDeviceSpinnerItem(
                                        Integer.parseInt(
                                            project.projectId
                                        ), project.projectName
                                    )
                                    list.add(item)
                                }
                                adProjectClassification!!.addSpinnerData(list)
                                binding.panelProject.visibility = LinearLayout.VISIBLE
                            }
                        } else {
                            // A result other than SUCCESS hides the project panel and leaves
                            // helper.projectId unchanged.
                            binding.panelProject.visibility = LinearLayout.GONE
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    companion object {
        /**
         * Log tag for this activity. The Log calls above pass their own literal tags instead.
         */
        private const val TAG = "AddDevice"
    }
}
