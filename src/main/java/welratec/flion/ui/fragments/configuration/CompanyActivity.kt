/*
 * Runs a form screen that adds or edits a company record. Whether a ConfigurationItem came in the
 * intent decides add or edit mode, and in edit mode the text fields are filled from that item. The
 * screen then loads the reseller and country lists into spinners. Spinner callbacks write the
 * picked ids into the shared `item`, and a country pick requests that country's states. In edit
 * mode each loaded list is moved to the saved id. Save checks the form against `item`, rebuilds
 * `item` from the fields, sends it as JSON with mode 0 (add) or 1 (edit), and finishes with
 * RESULT_OK on success.
 */
package welratec.flion.ui.fragments.configuration

import android.app.Activity
import android.os.Bundle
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
import org.json.JSONObject
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityCompanyBinding
import welratec.flion.extra.Constants
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.widget.BaseActivity

/**
 * The activity is its own OnItemSelectedListener, so one callback serves all three spinners and
 * tells them apart by view id.
 */
class CompanyActivity : BaseActivity<ActivityCompanyBinding>(ActivityCompanyBinding::inflate),
    AdapterView.OnItemSelectedListener {

    /**
     * True when no CONFIG_DATA extra arrived; it sets the title, whether saved ids are reselected
     * after lists load, and the request mode.
     */
    private var isAddConfiguration = true
    /**
     * Collects spinner selections between screens of input and is replaced by a fresh object when
     * the request is built; init assigns it before any callback can read it.
     */
    private lateinit var item: ConfigurationItem
    /**
     * Set only in getCompanyRequestJson, copied out of `item` just before `item` is replaced.
     */
    private var resellerId = 0
    private var companyId = 0
    private var adapterReseller: AddDeviceSpinnerAdapter? = null
    private var adapterCountry: AddDeviceSpinnerAdapter? = null
    private var adapterState: AddDeviceSpinnerAdapter? = null
    /**
     * This default is overwritten in init from the intent and compared in onItemSelected.
     */
    private var screenId: String = "1106"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        bindToolBar()
        displayHomeButton()

        adapterReseller = AddDeviceSpinnerAdapter(this)
        adapterCountry = AddDeviceSpinnerAdapter(this)
        adapterState = AddDeviceSpinnerAdapter(this)

        binding.spReseller.adapter = adapterReseller
        binding.spCountry.adapter = adapterCountry
        binding.spState.adapter = adapterState

        binding.spReseller.onItemSelectedListener = this@CompanyActivity
        binding.spCountry.onItemSelectedListener = this@CompanyActivity
        binding.spState.onItemSelectedListener = this@CompanyActivity
        // The !! throws if the launching intent lacks SCREEN_ID, so every caller must supply it.
        screenId = intent.getStringExtra(Constants.SCREEN_ID)!!

        val title: String
        // With no extra the title becomes "Add <company>" and `item` starts blank; otherwise the
        // passed item is edited in place.
        if (intent.getSerializableExtra(Constants.CONFIG_DATA) == null) {
            isAddConfiguration = true
            title = "Add ${getString(R.string.company)}"
            item = ConfigurationItem()
        } else {
            isAddConfiguration = false
            title = "Edit ${getString(R.string.company)}"
            item = intent.getSerializableExtra(Constants.CONFIG_DATA) as ConfigurationItem
        }
        setToolbarTitle(title)

        // Both requests run concurrently and their callbacks only fill adapters, so the order in
        // which the lists arrive is not fixed.
        getGpsDeviceResellerDeviceModelVehicleModel()

        getCountries()

        binding.btnSave.setOnClickListener {
            addCompany()
        }

        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }

        // Users below level 3 pick a reseller; others get the session's reseller id written into
        // `item`, which validation then checks.
        if (helper.userLevel < 3) {
            binding.panelReseller.show()
        } else {
            item.resellerId = helper.resellerId
            binding.panelReseller.hide()
        }

        // The text fields are filled at once, but country and state are restored later by
        // selectValue when their lists arrive.
        if (!isAddConfiguration) {
            fillCompany(item)
        }
    }

    /**
     * Reads the RESELLERDATA field of the first data element as a JSON array string and turns each
     * entry into a reseller spinner item.
     */
    private fun getGpsDeviceResellerDeviceModelVehicleModel() {
        // The loader appears only when online, but the request is sent either way; onError and
        // onComplete both hide it.
        if (this.isInternetAvailable()) {
            showLoading()
        }

        remote.getGpsDeviceResellerDeviceModelVehicleModel(
            "getGpsDeviceResellerDeviceModelVehicleModel",
            helper.userId,
            helper.resellerId,
            "26",
            "Open",
            "2065", "Detail", 0, ""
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

                override fun onNext(result: ApiResult) {
                    hideLoading()
                    try {
                        // A non-SUCCESS result shows a generic toast; SUCCESS with empty data
                        // leaves the reseller list as it was.
                        if (result.result == "SUCCESS") {
                            if (result.data.size > 0) {
                                // For example, `[{"RESELLERID":5,"RESELLERNAME":"A"}]` yields one
                                // spinner item with id 5 and label "A".
                                val resData = result.data.get(0).get("RESELLERDATA").toString()
                                val items = ArrayList<AddDeviceSpinnerItem>()
                                val resellerArray = JSONArray(resData)
                                for (i in 0 until resellerArray.length()) {
                                    val obj: JSONObject = resellerArray.getJSONObject(i)
                                    items.add(AddDeviceSpinnerItem(obj.getInt("RESELLERID"), obj.getString("RESELLERNAME")))
                                }

                                adapterReseller?.addSpinnerData(items)
                            }

                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        makeToast("error")
                    }
                }
            })
    }

    /**
     * Sends user_id and project_id; when offline it opens the settings dialog and no list is
     * loaded.
     */
    private fun getCountries() {
        if (this.isInternetAvailable()) {
            showLoading()
            val obj = JsonObject()
            obj.addProperty("user_id", helper.userId)
            obj.addProperty("project_id", "26")
            remote.getCountries(obj).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
                        hideLoading()
                        val items = ArrayList<AddDeviceSpinnerItem>()
                        response.data.forEach {
                            items.add(AddDeviceSpinnerItem(it.id, it.name))
                        }
                        adapterCountry?.addSpinnerData(items)

                        // In edit mode the saved country is selected by id; a changed selection
                        // reaches onItemSelected, which requests states.
                        if (!isAddConfiguration) {
                            selectValue(binding.spCountry, item.countryId)
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Uses item.countryId, so it relies on onItemSelected having stored the country first.
     */
    private fun getStates() {
        if (this.isInternetAvailable()) {
            showLoading()
            val obj = JsonObject()
            obj.addProperty("country_id", item.countryId)
            remote.getStates(obj).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
                        hideLoading()
                        val items = ArrayList<AddDeviceSpinnerItem>()
                        response.data.forEach {
                            items.add(AddDeviceSpinnerItem(it.id, it.name))
                        }
                        adapterState?.addSpinnerData(items)

                        // Only in edit mode is the saved state id reselected once its country's
                        // states arrive.
                        if (!isAddConfiguration) {
                            selectValue(binding.spState, item.stateId)
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    private fun addCompany() {
        if (this.isInternetAvailable()) {
            showLoading()
            // A failed check hides the loader right away; a successful save finishes with
            // RESULT_OK so the caller can react.
            if (validateControls()) {
                val companyRequestJson = getCompanyRequestJson()
                if (companyRequestJson != null) {
                    remote.addCompany(companyRequestJson)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this@CompanyActivity) {
                            override fun onSuccess(response: ApiResponse<JsonObject>) {
                                makeToast(response.message)
                                setResult(Activity.RESULT_OK)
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
     * The `when` returns the first failing rule's message in the order listed, and an empty
     * message means every check passed.
     */
    private fun validateControls(): Boolean {
        val message = when {
            // resellerId holds a string, so it is parsed before the comparison; a value of 0 means
            // no reseller chosen.
            item.resellerId.toInt() < 1 -> {
                "Please select reseller."
            }
            binding.edName.text.toString().isBlankOrEmpty() -> {
                "Please enter name."
            }
            binding.edContactPerson.text.toString().isBlankOrEmpty() -> {
                "Please enter contact name."
            }
            binding.edHelpdeskTelephone.text.toString().isBlankOrEmpty() -> {
                "Please enter helpdesk telephone number."
            }
            // A non-blank number such as "12345" still fails here because its 5 characters are
            // fewer than 6.
            binding.edHelpdeskTelephone.text.toString().length < 6 -> {
                "Please enter valid helpdesk telephone number."
            }
            // For example, "abc" is not blank, but toIntOrNull gives null, which counts as 0 and
            // fails the next rule.
            binding.edMaxVehicle.text.toString().isBlankOrEmpty() -> {
                "Please enter max vehicle."
            }
            (binding.edMaxVehicle.text.toString().toIntOrNull() ?: 0) < 1 -> {
                "Please enter valid max vehicle."
            }
            // Both ids stay below 1 until a spinner callback or the edit item supplies them.
            item.countryId < 1 -> {
                "Please select country."
            }
            item.stateId < 1 -> {
                "Please select state."
            }
            else -> {
                ""
            }
        }

        return if (message == "") {
            true
        } else {
            makeToast(message)
            false
        }
    }

    /**
     * Builds a new `item` from the text fields plus ids carried over from the old one; fields not
     * set here keep ConfigurationItem defaults in the JSON.
     */
    private fun getCompanyRequestJson(): JsonObject? {
        resellerId = item.resellerId.toInt()
        companyId = item.companyId
        val countryId = item.countryId
        val stateId = item.stateId
        // The old object is gone after this line, which is why the four ids are copied out first.
        item = ConfigurationItem()
        // Throws if the session has no user id or it is not numeric.
        item.userId = helper.userId!!.toInt()
        item.companyName = binding.edName.text.toString()
        item.name = binding.edName.text.toString()
        item.contactPerson = binding.edContactPerson.text.toString()
        item.helpDeskNumber = binding.edHelpdeskTelephone.text.toString()
        item.maxVehicle = binding.edMaxVehicle.text.toString()
        item.city = binding.edCity.text.toString()
        item.street1 = binding.edStreet1.text.toString()
        item.street2 = binding.edStreet2.text.toString()
        item.resellerId = resellerId.toString()
        item.companyId = companyId
        // Country and state ids come from the current spinner positions. Before a list has loaded,
        // or after its request failed, the spinner has no selection and the saved ids are kept.
        item.countryId = adapterCountry?.arrayList?.getOrNull(binding.spCountry.selectedItemPosition)?.id ?: countryId
        item.stateId = adapterState?.arrayList?.getOrNull(binding.spState.selectedItemPosition)?.id ?: stateId

        // Mode 0 marks an add request and mode 1 an edit request.
        item.mode = 0
        if (!isAddConfiguration) {
            item.mode = 1
        }
        item.projectId = "26".toInt()

        val gson = Gson()
        // Gson turns a plain object into a JsonObject tree, so this cast matches the JsonObject
        // parameter addCompany expects.
        return gson.toJsonTree(item) as JsonObject
    }

    /**
     * Searches the adapter's list for the id and selects the first match; with no match the
     * spinner keeps its current position.
     */
    private fun selectValue(spinner: Spinner, selectedId: Int) {
        val adapter = spinner.adapter as AddDeviceSpinnerAdapter
        val arrayList = adapter.arrayList
        for (index in 0 until arrayList.size) {
            val item = arrayList[index]
            if (item.id == selectedId) {
                spinner.setSelection(index)
                break
            }
        }
    }

    /**
     * In edit mode the reseller is shown as read-only text in place of the spinner, so it cannot
     * be changed.
     */
    private fun fillCompany(data: ConfigurationItem) {
        binding.spReseller.hide()
        binding.tvReseller.show()
        binding.tvReseller.text = data.resellerName
        binding.edName.setText(data.name)
        binding.edContactPerson.setText(data.contactPerson)
        binding.edHelpdeskTelephone.setText(data.helpDeskNumber)
        binding.edMaxVehicle.setText(data.maxVehicle)
        binding.edStreet1.setText(data.street1)
        binding.edStreet2.setText(data.street2)
        binding.edCity.setText(data.city)
    }

    /**
     * Stores the picked id into `item` by spinner; the !! throws if the adapter returns no item
     * for the position.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.spReseller -> {
                item.resellerId = adapterReseller?.getItem(position)?.id!!.toString()
                // The reseller list is fetched again only when the screen id is "0004".
                if (this.screenId == "0004") {
                    getGpsDeviceResellerDeviceModelVehicleModel()
                }
            }
            R.id.spCountry -> {
                item.countryId = adapterCountry?.getItem(position)?.id!!
                // Each country change requests a new state list for that country.
                getStates()
            }
            R.id.spState -> {
                item.stateId = adapterState?.getItem(position)?.id!!
            }
        }
    }

    private fun View.show() {
        visibility = View.VISIBLE
    }

    private fun View.hide() {
        // GONE also removes the view from layout, so the form closes the gap.
        visibility = View.GONE
    }

    private fun String.isBlankOrEmpty(): Boolean {
        return this.isEmpty() || this.isBlank()
    }

    /**
     * With nothing selected, the ids in `item` keep their last values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    companion object {
        private const val ADD = 0
        private const val EDIT = 1
    }
}
