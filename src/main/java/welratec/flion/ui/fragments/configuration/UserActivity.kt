/*
 * Runs a screen that adds or edits one user, in a mode chosen by whether a ConfigurationItem
 * arrives in the intent. In add mode reseller, company and branch are picked from spinners; in
 * edit mode they are shown as fixed text. Reseller with vehicle models, user groups, languages and
 * time zones load in parallel, and the reseller result triggers the company load, which triggers
 * the branch load. Load callbacks and the spinner listener write the chosen ids into the shared
 * item field. Save validates the form, rebuilds item from the form and posts it as JSON, then
 * returns RESULT_OK and closes.
 */
package welratec.flion.ui.fragments.configuration

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityUserBinding
import welratec.flion.extra.Constants
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.models.LanguageItem
import welratec.flion.models.UserGroupBean
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.widget.BaseActivity

/**
 * One onItemSelected serves every spinner, which it tells apart by view id, so a new spinner needs
 * both a listener registration and a case there.
 */
class UserActivity : BaseActivity<ActivityUserBinding>(ActivityUserBinding::inflate),
    AdapterView.OnItemSelectedListener {

    /**
     * Each adapter feeds one spinner; selectValue casts a spinner's adapter to
     * AddDeviceSpinnerAdapter, so only these adapters may be set on spinners it is given.
     */
    private var adapterReseller: AddDeviceSpinnerAdapter? = null
    private var adapterCompany: AddDeviceSpinnerAdapter? = null
    private var adapterBranch: AddDeviceSpinnerAdapter? = null
    private var adapterGroup: AddDeviceSpinnerAdapter? = null
    private var adapterLanguage: AddDeviceSpinnerAdapter? = null
    private var adapterTimeZone: AddDeviceSpinnerAdapter? = null
    /**
     * Shared selection state: an empty ConfigurationItem in add mode or the intent extra in edit
     * mode, updated by spinner selections and load callbacks, and replaced by a new object in
     * getUserRequestJson.
     */
    private lateinit var item: ConfigurationItem
    /**
     * Set once in init from the presence of CONFIG_DATA, and read by the visibility, validation,
     * preselection and request code.
     */
    private var isAddConfiguration: Boolean = true
    /**
     * Scratch copies that getUserRequestJson uses to carry ids from the old item into the new one.
     */
    private var vtsUserId: Int = 0
    /**
     * Filled in the same order as the language spinner's entries, so a spinner position can index
     * it directly.
     */
    private var languageList: ArrayList<LanguageItem> = ArrayList()
    private var languageCode: String = ""
    private var resellerId: Int = 0
    private var companyId: Int = 0
    private var branchId: String = "0"
    /**
     * Overwritten in init from the intent extra.
     */
    private var screenId: String = "0004"

    companion object {
        private const val ADD = 0
        private const val EDIT = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All setup lives in init, so it runs once per creation of the activity.
        init()
    }

    private fun init() {
        bindToolBar()
        displayHomeButton()

        // The !! means the SCREEN_ID extra must be present, or init throws a NullPointerException.
        screenId = intent.getStringExtra(Constants.SCREEN_ID)!!
        adapterReseller = AddDeviceSpinnerAdapter(this)
        adapterCompany = AddDeviceSpinnerAdapter(this)
        adapterBranch = AddDeviceSpinnerAdapter(this)
        adapterLanguage = AddDeviceSpinnerAdapter(this)
        adapterTimeZone = AddDeviceSpinnerAdapter(this)
        adapterGroup = AddDeviceSpinnerAdapter(this)

        // Only these three spinners get adapters in both modes; spVehicle receives its entries
        // later through setItems.
        binding.spLanguage.adapter = adapterLanguage
        binding.spTimezone.adapter = adapterTimeZone
        binding.spGroup.adapter = adapterGroup

        binding.spLanguage.onItemSelectedListener = this
        binding.spTimezone.onItemSelectedListener = this
        binding.spGroup.onItemSelectedListener = this
        binding.spVehicle.onItemSelectedListener = this

        // A missing CONFIG_DATA extra means add mode; otherwise the extra is read again below and
        // cast to ConfigurationItem.
        if (intent.getSerializableExtra(Constants.CONFIG_DATA) == null) {
            isAddConfiguration = true
            val title: String = "Add " + getString(R.string.user)
            item = ConfigurationItem()
            setToolbarTitle(title)
        } else {
            isAddConfiguration = false
            val title: String = "Edit " + getString(R.string.user)
            setToolbarTitle(title)
            item = intent.getSerializableExtra(Constants.CONFIG_DATA) as ConfigurationItem
        }

        // In add mode the old-password field is hidden because a new user has no password to check
        // against.
        if (isAddConfiguration) {
            show(binding.panelReseller)
            show(binding.panelCompany)
            show(binding.panelBranch)
            hide(binding.edOldPassword)
            hide(binding.tvOldPassword)
            // These adapters and listeners are attached only in add mode, so in edit mode no
            // reseller, company or branch selection event fires and item keeps the ids from the
            // extra until a load callback changes them.
            binding.spReseller.adapter = adapterReseller
            binding.spCompany.adapter = adapterCompany
            binding.spBranch.adapter = adapterBranch
            binding.spReseller.onItemSelectedListener = this
            binding.spCompany.onItemSelectedListener = this
            binding.spBranch.onItemSelectedListener = this
        } else {
            // In edit mode the spinners are swapped for text views that fillUser fills.
            hide(binding.spReseller)
            show(binding.tvReseller)
            hide(binding.spCompany)
            show(binding.tvCompany)
            hide(binding.spBranch)
            show(binding.tvBranch)
        }
        // The four loads run concurrently and can finish in any order; each callback calls
        // hideLoading when it finishes. Company and branch loads follow from the reseller result.
        getGpsDeviceResellerDeviceModelVehicleModel()
        getUserGroups()
        getLanguages()
        getTimeZoneData()

        binding.btnSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addUser()
            }
        })
        binding.btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // fillUser runs at once, while the loads are still pending; language and time zone
        // selections in edit mode are made later in their load callbacks, once the adapters hold
        // data.
        if (!isAddConfiguration) {
            fillUser(item)
        }
    }

    //region##############################Set User################################################
    private fun addUser() {
        // Validation runs before getUserRequestJson because that method replaces item, and the
        // checks read the ids stored in it.
        if (isInternetAvailable()) {
            showLoading()
            if (validateControls()) {
                val jsonData = getUserRequestJson()
                if (jsonData != null) {
                    remote.addUser(jsonData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                            // RESULT_OK tells the calling screen that a user was saved before this
                            // screen closes.
                            override fun onSuccess(data: ApiResponse<JsonObject>) {
                                makeToast(data.message)
                                setResult(RESULT_OK)
                                finish()
                            }
                        })
                }
            } else {
                hideLoading()
            }
        } else {
            openSettingDialog()
        }
    }

    /**
     * Returns false at the first failed check after showing one toast, so checks run in a fixed
     * order. Add mode needs reseller, company, branch, password, a matching retype and a user
     * group. Edit mode needs no password, but any new one needs the old one, must differ from it,
     * and must match the retype. Both modes need vehicle, language and time zone.
     */
    private fun validateControls(): Boolean {
        if (isAddConfiguration && item.resellerId.toInt() <= 0) {
            makeToast("Please select reseller.")
            return false
        }
        if (isAddConfiguration && item.companyId <= 0) {
            makeToast("Please select company.")
            return false
        }
        // branchId is a String, and the text "0" counts as no branch chosen.
        if (isAddConfiguration && item.branchId.toString() == "0") {
            makeToast("Please select branch.")
            return false
        }
        if (isBlankOrEmpty(binding.edUserName.text.toString())) {
            makeToast("Please enter user name.")
            return false
        }
        if (isAddConfiguration) {
            if (isBlankOrEmpty(binding.edPassword.text.toString())) {
                makeToast("Please enter password.")
                return false
            }
        }
        if (!isAddConfiguration) {
            // Example in edit mode: old "" with new "abc" fails here; old "abc" with new "abc"
            // fails at the next check; an empty new password skips all three checks.
            if (binding.edOldPassword.text.toString().length == 0 && binding.edPassword.text.toString().length > 0) {
                makeToast("Old password can not blank.")
                return false
            } else if (binding.edPassword.text.toString().length > 0 && binding.edOldPassword.text.toString() == binding.edPassword.text.toString()) {
                makeToast("New password cant not be same.")
                return false
            } else if (binding.edPassword.text.toString().length > 0 && binding.edPassword.text.toString() != binding.edRetypePassword.text.toString()) {
                makeToast("Retype password does not match with password.")
                return false
            }
        } else {
            if (binding.edPassword.text.toString() != binding.edRetypePassword.text.toString()) {
                makeToast("Retype password does not match with password.")
                return false
            } else if (item.usergroupId <= 0) {
                makeToast("Please select user group.")
                return false
            }
        }
        if (item.vehicleId.toString().isEmpty()) {
            makeToast("Please select vehicle.")
            return false
        }
        if (item.languageId.toString().isEmpty()) {
            makeToast("Please select language.")
            return false
        }
        // The time zone with id 0 that add mode preselects does not pass this check, so the user
        // must pick another time zone.
        if (item.timezoneId <= 0) {
            makeToast("Please select timezone.")
            return false
        }
        return true
    }

    /**
     * Copies the ids out of item, swaps in a new ConfigurationItem so only fields set here (plus
     * the class defaults) are serialized, then fills it from form fields and spinner positions.
     */
    private fun getUserRequestJson(): JsonObject? {
        vtsUserId = item.vtsUserId
        resellerId = item.resellerId.toInt()
        companyId = item.companyId
        branchId = item.branchId
        // From here on item is the new object, so later spinner callbacks and loads write into it.
        item = ConfigurationItem()
        item.resellerId = resellerId.toString()
        item.companyId = companyId
        item.branchId = branchId
        item.userId = helper.userId.toString().toInt()
        item.vtsUserId = vtsUserId
        item.vtsUserName = binding.edUserName.text.toString()
        item.name = binding.edUserName.text.toString()

        // The old password is sent only when both old and new fields are filled; otherwise it is
        // null, which Gson's default settings leave out of the JSON.
        if (binding.edOldPassword.text.toString().length > 0 && binding.edPassword.text.toString().length > 0) {
            item.vtsOldUserPassword = binding.edOldPassword.text.toString()
        } else {
            item.vtsOldUserPassword = null
        }
        item.vtsUserPassword = binding.edPassword.text.toString()
        // The group comes from the spinner position only in add mode; in edit mode the group
        // spinner is hidden and no group is set here.
        if (isAddConfiguration) {
            item.usergroupId = adapterGroup?.getItem(binding.spGroup.selectedItemPosition)?.id!!
        }
        // Selected vehicle ids are joined with commas, e.g. ids 3 and 7 give "3,7"; an empty
        // selection becomes "0", the same id as the All entry.
        var str = TextUtils.join(",", binding.spVehicle.selectedItemIds)
        if (str == "") {
            str = "0"
        }
        item.vehicleId = str
        item.mobileNumber = binding.edUserMobileNumber.text.toString()
        item.email = binding.edEmail.text.toString()
        item.languageId = adapterLanguage?.getItem(binding.spLanguage.selectedItemPosition)?.id!!
            .toString()
        item.timezoneId = adapterTimeZone?.getItem(binding.spTimezone.selectedItemPosition)?.id!!
        // mode is 0 for add and 1 for edit.
        item.mode = 0
        if (!isAddConfiguration) {
            item.mode = 1
        }
        item.projectId = 26.toString().toInt()
        val gson = Gson()
        // Gson turns the item's fields into a JsonObject tree that is posted as the request body.
        val jsonObject = gson.toJsonTree(item) as JsonObject?
        return jsonObject
    }

    //endregion##################################End#############################################

    //region##############################Get Reseller And Vehicle Model###########################
    private fun getGpsDeviceResellerDeviceModelVehicleModel() {
        // Loading is shown only when online, but the request is made either way and onError hides
        // the loading.
        if (isInternetAvailable()) {
            showLoading()
        }
        val userId = helper.userId
        val resellerId = helper.resellerId
        // The string and number arguments are fixed values passed to the remote call as they are.
        remote.getGpsDeviceResellerDeviceModelVehicleModel("getGpsDeviceResellerDeviceModelVehicleModel", userId, resellerId, "26", "Open", "2065", "Detail", 0, "").observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(apiResult: ApiResult) {
                    hideLoading()
                    try {
                        if (apiResult.result == "SUCCESS") {
                            if (apiResult.data.isNotEmpty()) {
                                val v = apiResult.data[0]
                                // Both fields hold JSON arrays as text and are parsed again with
                                // org.json; a parse or missing-key error goes to the catch and
                                // shows the "error" toast.
                                val resellerString = v["RESELLERDATA"].toString()
                                val vehiclesString = v["VEHICLEMODELDATA"].toString()
                                val resellerArray = ArrayList<AddDeviceSpinnerItem>()
                                val resellerJson = JSONArray(resellerString)
                                (0 until resellerJson.length()).forEach {
                                    val reseller = resellerJson.getJSONObject(it)
                                    resellerArray.add(AddDeviceSpinnerItem(reseller.getInt("RESELLERID"), reseller.getString("RESELLERNAME")))
                                }
                                // In edit mode this adapter is not attached to any spinner, yet
                                // getCompany still runs, using the resellerId from the intent
                                // extra.
                                adapterReseller?.addSpinnerData(resellerArray)
                                getCompany()

                                val vehicleModelJsonArray = JSONArray(vehiclesString)
                                val vehicles = ArrayList<AddDeviceSpinnerItem>()
                                val selectedVehicle = ArrayList<AddDeviceSpinnerItem>()
                                // An "All" entry with id 0 heads the vehicle list. Add mode
                                // preselects it, and so does edit mode for a user with no vehicles.
                                if (isAddConfiguration || item.vehicles.isEmpty()) selectedVehicle.add(AddDeviceSpinnerItem(0, getString(R.string.all)))
                                // The vehicle list always starts with All (id 0), followed by the
                                // models in server order.
                                vehicles.add(AddDeviceSpinnerItem(0, getString(R.string.all)))
                                (0 until vehicleModelJsonArray.length()).forEach {
                                    val vehicle = vehicleModelJsonArray.getJSONObject(it)
                                    vehicles.add(AddDeviceSpinnerItem(vehicle.getInt("VEHICLEMODELID"), vehicle.getString("VEHICLEMODEL")))
                                }
                                binding.spVehicle.setItems(vehicles)
                                // In add mode only All is preselected, as set above.
                                if (isAddConfiguration) {
                                    binding.spVehicle.setSelection(selectedVehicle)
                                } else {
                                    // Keeps the spinner's order and adds only vehicles found in
                                    // both the loaded list and item.vehicles. The "All" entry is
                                    // selected only when item.vehicles holds it or is empty.
                                    vehicles.map { vehicle ->
                                        item.vehicles.find { vitem ->
                                            vitem.vehicleId == vehicle.id
                                        }?.let { it -> selectedVehicle.add(AddDeviceSpinnerItem(it.vehicleId, it.vehicleName)) }
                                    }
                                    binding.spVehicle.setSelection(selectedVehicle)
                                }
                            }
                        } else {
                            // Any result other than "SUCCESS" shows the server error toast and
                            // changes no spinner.
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        makeToast("error")
                    }
                }

                // Both error and completion hide the loading, so it is cleared however the stream
                // ends.
                override fun onError(e: Throwable) {
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }

                override fun onComplete() {
                    hideLoading()
                }
            })
    }
    //endregion##################################End#############################################


    //region##############################Get Company#############################################
    private fun getCompany() {
        // Uses a Retrofit Callback rather than Rx and checks no connection first; on Android
        // Retrofit delivers onResponse and onFailure on the main thread, so views can be changed
        // here.
        showLoading()
        val userId = helper.userId
        remote.getCompany("getCompany", userId, item.resellerId).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                try {
                    hideLoading()
                    val apiResult = response.body()
                    if (apiResult != null) {
                        if (apiResult.result == "SUCCESS") {
                            // The data list is turned back into text and parsed as an org.json
                            // array, so rows are read by COMPANYID and COMPANYNAME.
                            val result = apiResult.data.toString()
                            val jsonArray = JSONArray(result)
                            val arrayList = ArrayList<AddDeviceSpinnerItem>()
                            (0 until jsonArray.length()).forEach {
                                val jsonObject = jsonArray.getJSONObject(it)
                                arrayList.add(AddDeviceSpinnerItem(jsonObject.getInt("COMPANYID"), jsonObject.getString("COMPANYNAME")))
                            }
                            adapterCompany?.addSpinnerData(arrayList)
                            if (arrayList.isNotEmpty()) {
                                // Add mode takes the first company, e.g. rows (5,A),(9,B) set
                                // companyId 5 and select index 0; edit mode keeps the extra's
                                // companyId and selects it if listed. The branch load follows in
                                // both modes.
                                if (isAddConfiguration) item.companyId = arrayList[0].id
                                selectValue(binding.spCompany, item.companyId)
                                getBranch()
                            } else {
                                // With no companies the branch spinner is cleared, so it does not
                                // keep branches from an earlier company.
                                adapterBranch?.clearWithoutSelect()
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } else {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                } catch (ex: Exception) {
                    // Errors here are only printed; hideLoading already ran at the top of the try.
                    ex.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                hideLoading()
                makeToast(getString(R.string.oops_something_wrong_server))
            }
        })
    }
    //endregion##################################End#############################################

    //region##############################Get Branch##############################################
    private fun getBranch() {
        // Unlike getCompany, this load checks the connection and opens the settings dialog when
        // offline.
        if (isInternetAvailable()) {
            showLoading()
            val userId = helper.userId
            remote.getBranch("getBranch", userId.toString(), item.companyId.toString()).enqueue(object : Callback<ApiResult> {
                override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                    hideLoading()
                    try {
                        val apiResult = response.body()
                        if (apiResult != null) {
                            if (apiResult.result == "SUCCESS") {
                                val branch = ArrayList<AddDeviceSpinnerItem>()
                                if (apiResult.data.size > 0) {
                                    for (i in apiResult.data.indices) {
                                        val jsonObject = apiResult.data[i]
                                        // Rows are read as Gson objects through the branch_id and
                                        // branch_name fields.
                                        branch.add(AddDeviceSpinnerItem(jsonObject["branch_id"].asInt, jsonObject["branch_name"].asString))
                                    }
                                }
                                adapterBranch?.addSpinnerData(branch)
                                if (branch.isNotEmpty()) {
                                    // In both modes the first branch's id replaces item.branchId,
                                    // including a branch id that came from the intent extra.
                                    item.branchId = branch[0].id.toString()
                                    selectValue(binding.spBranch, item.branchId.toInt())
                                }
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (ex: Exception) {
                        makeToast("error")
                        ex.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }
            })
        } else {
            openSettingDialog()
        }
    }
    ///endregion##########################End#############################################

    //region##############################Get Group###############################################
    private fun getUserGroups() {
        // Groups depend on the reseller, so this runs at start-up and again on every reseller
        // selection.
        if (isInternetAvailable()) {
            showLoading()
            val userId = helper.userId
            remote.getUserGroups(
                "getUserGroups",
                userId,
                item.resellerId.toInt(),
                26.toString().toInt()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<UserGroupBean>>>(this) {
                    override fun onSuccess(data: ApiResponse<ArrayList<UserGroupBean>>) {
                        hideLoading()
                        // When isSuccess is false nothing is toasted and the group spinner keeps
                        // its entries.
                        if (data.isSuccess) {
                            val groupArray = ArrayList<AddDeviceSpinnerItem>()
                            data.data.forEach {
                                groupArray.add(
                                    AddDeviceSpinnerItem(
                                        it.userGroupId.toInt(),
                                        it.groupName
                                    )
                                )
                            }
                            adapterGroup?.addSpinnerData(groupArray)
                            // An empty list fires no selection, so the previous reseller's group
                            // must not stay chosen.
                            if (groupArray.isEmpty()) item.usergroupId = 0
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }
    //endregion##################################End#############################################

    //region##############################Get Language############################################
    private fun getLanguages() {
        if (isInternetAvailable()) {
            showLoading()
            remote.getLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<LanguageItem>>>(
                    this
                ) {
                    override fun onSuccess(data: ApiResponse<ArrayList<LanguageItem>>) {
                        hideLoading()
                        val languages = ArrayList<AddDeviceSpinnerItem>()
                        // Stored so that onItemSelected can read the language name and id by
                        // spinner position.
                        languageList = data.data as ArrayList<LanguageItem>
                        for (i in data.data.indices) {
                            languages.add(
                                AddDeviceSpinnerItem(
                                    data.data[i].id, data.data[i].languageName
                                )
                            )
                        }
                        adapterLanguage?.addSpinnerData(languages)
                        // In edit mode the saved language id, e.g. "3", is parsed and the entry
                        // with id 3 is selected; if none matches, selectValue changes nothing.
                        if (!isAddConfiguration) {
                            selectValue(binding.spLanguage, item.languageId.toString().toInt())
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }
    //endregion##################################End#############################################

    //region##############################Get Timezone############################################
    private fun getTimeZoneData() {
        // Loading is shown before the connection check, and the offline branch below hides it
        // again.
        showLoading()
        if (isInternetAvailable()) {
            remote.getTimeZone("getTimeZone")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(this) {
                    override fun onSuccess(data: ApiResponse<ArrayList<ConfigurationItem>>) {
                        hideLoading()
                        if (data.isSuccess) {
                            val timezones = ArrayList<AddDeviceSpinnerItem>()
                            // An empty list leaves the adapter and selection untouched.
                            if (data.data.size > 0) {
                                // The loop variable item hides the item field, so inside the loop
                                // item is each time zone row from the response.
                                for (item in data.data) {
                                    timezones.add(
                                        AddDeviceSpinnerItem(
                                            item.timezoneId,
                                            item.timezone + " (" + item.zoneOffset + ")"
                                        )
                                    )
                                }
                                adapterTimeZone?.addSpinnerData(timezones)
                                if (isAddConfiguration) {
                                    // Add mode selects the first entry with id 0; if no entry has
                                    // id 0 the spinner keeps its current position.
                                    for (i in timezones.indices) {
                                        if (timezones[i].id == 0) {
                                            binding.spTimezone.setSelection(i)
                                            break
                                        }
                                    }
                                } else {
                                    selectValue(binding.spTimezone, item.timezoneId)
                                }
                            }
                        } else {
                            makeServerErrorToast()
                        }
                    }
                })
        } else {
            hideLoading()
            makeLongToast(getString(R.string.no_internet))
        }
    }

    //endregion##################################End#############################################

    private fun selectValue(spinner: Spinner, id: Int) {
        val myAdap = spinner.adapter as AddDeviceSpinnerAdapter
        val arrayList = myAdap.arrayList
        for (i in 0 until arrayList.size) {
            // This local item hides the item field within the loop.
            val item = arrayList[i]
            if (item.id == id) {
                spinner.setSelection(i)
                break
            }
        }
    }

    /**
     * Shows the saved reseller, company and branch as text, with All for id 0 or "0", and sets up
     * the password fields for a change of password.
     */
    private fun fillUser(item: ConfigurationItem) {
        if (item.resellerId.toInt() == 0) {
            binding.tvReseller.text = getString(R.string.all)
        } else {
            binding.tvReseller.text = item.resellerName
        }
        if (item.companyId == 0) {
            binding.tvCompany.text = getString(R.string.all)
        } else {
            binding.tvCompany.text = item.companyName
        }
        if (item.branchId == "0") {
            binding.tvBranch.text = getString(R.string.all)
        } else {
            binding.tvBranch.text = item.branchName
        }
        // A user level of 4 also hides the reseller panel in edit mode.
        if (helper.userLevel == 4) {
            hide(binding.panelReseller)
        }
        show(binding.edOldPassword)
        show(binding.tvOldPassword)
        binding.tvPassword.text = getString(R.string.new_password)
        binding.edPassword.hint = getString(R.string.new_password)
        // The user name field is set twice, so vtsUserName is what shows.
        binding.edUserName.setText(item.name)
        binding.edUserName.setText(item.vtsUserName)
        // The group is shown as text only, because getUserRequestJson sets a group only in add
        // mode.
        hide(binding.spGroup)
        show(binding.tvGroup)
        binding.tvGroup.text = item.usergroupName

        binding.edUserMobileNumber.setText(item.mobileNumber)
        binding.edEmail.setText(item.email)
    }

    /**
     * GONE (set in hide) removes the view from layout, so panels take no space; show restores it.
     */
    private fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    private fun hide(view: View) {
        view.visibility = View.GONE
    }

    /**
     * True for "" and for text made only of whitespace, e.g. "   ".
     */
    private fun isBlankOrEmpty(value: String) = value.isEmpty() || value.isBlank()

    /**
     * Writes the chosen id into item for each spinner. Reseller and company selections also start
     * the next load down the chain (company and groups, then branch) and set panel visibility by
     * user level. spVehicle has no case, since its ids are read only at save time.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.spBranch -> {
                item.branchId =
                    adapterBranch?.getItem(position)?.id!!.toString()
            }
            R.id.spReseller -> {
                item.resellerId =
                    adapterReseller?.getItem(position)?.id!!.toString()
                // Levels above 2 hide the reseller panel; at level 2 or below it is shown.
                if (helper.userLevel > 2) {
                    hide(binding.panelReseller)
                } else {
                    show(binding.panelReseller)
                }
                getCompany()
                getUserGroups()
            }
            R.id.spCompany -> {
                adapterCompany?.getItem(position)?.let {
                    item.companyId = it.id
                }
                // Levels above 3 hide the company panel; at level 3 or below it is shown.
                if (helper.userLevel > 3) {
                    hide(binding.panelCompany)
                } else {
                    show(binding.panelCompany)
                }
                getBranch()
            }
            R.id.spTimezone -> {
                // Reads the spinner's current position rather than the position argument; both
                // name the same entry during this callback.
                item.timezoneId =
                    adapterTimeZone?.getItem(binding.spTimezone.selectedItemPosition)?.id!!
            }
            R.id.spLanguage -> {
                // Indexes languageList by position, which works only while it matches the
                // adapter's order.
                languageCode =
                    languageList[binding.spLanguage.selectedItemPosition].languageName.toString()
                item.languageId =
                    languageList[binding.spLanguage.selectedItemPosition].id.toString()
            }
            R.id.spGroup -> {
                item.usergroupId = adapterGroup?.getItem(position)?.id!!
            }
        }
    }

    /**
     * Nothing to do here: item keeps the last selected ids.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
