/*
 * Shows a form for adding or editing a reseller, posts it to the remote service, and closes with
 * RESULT_OK when the request succeeds. init picks add or edit mode from whether the intent carries
 * a ConfigurationItem, and in edit mode fills the text fields. Country and state spinners form a
 * chain: countries load first, a country selection writes item.countryId and loads that country's
 * states, and a state selection writes item.stateId. In edit mode each list, once loaded, is moved
 * to the id the passed item already held. On save, the fields are validated, copied into a new
 * ConfigurationItem and sent as JSON.
 */
package welratec.flion.ui.fragments.configuration

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityResellerBinding
import welratec.flion.extra.Constants
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity

/**
 * Acts as the listener for both spinners, telling them apart by view id in onItemSelected.
 */
class ResellerActivity : BaseActivity<ActivityResellerBinding>(ActivityResellerBinding::inflate),
    AdapterView.OnItemSelectedListener {

    /**
     * Holds the id of the reseller being edited, copied out of item just before
     * getResellerRequestJson replaces it, so it can be put back on the request in edit mode.
     */
    private var resellerId: Int = 0
    /**
     * True when no CONFIG_DATA extra was passed; it decides the toolbar title, whether fields and
     * spinners are prefilled, and the mode written to the request (0 add, 1 edit).
     */
    private var isAddConfiguration: Boolean = true
    private var screenId: String = "1251"
    /**
     * In edit mode this starts as the item from the intent; spinner selections write countryId and
     * stateId into it, and validation reads those ids from it.
     */
    private lateinit var item: ConfigurationItem
    private var adapterCountry: AddDeviceSpinnerAdapter? = null
    private var adapterState: AddDeviceSpinnerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        bindToolBar()
        displayHomeButton()
        // The double-bang throws if the intent lacks SCREEN_ID, so callers must always pass it;
        // the initial value is replaced here.
        screenId = intent.getStringExtra(Constants.SCREEN_ID)!!
        adapterCountry = AddDeviceSpinnerAdapter(this)
        adapterState = AddDeviceSpinnerAdapter(this)
        binding.spCountry.adapter = adapterCountry
        binding.spState.adapter = adapterState
        binding.spCountry.onItemSelectedListener = this
        binding.spState.onItemSelectedListener = this
        val screenName: String
        // A missing CONFIG_DATA extra means add mode with an empty item; otherwise the passed item
        // is edited.
        if (intent.getSerializableExtra(Constants.CONFIG_DATA) == null) {
            isAddConfiguration = true
            screenName = "Add ${getString(R.string.reseller)}"
            item = ConfigurationItem()
        } else {
            isAddConfiguration = false
            screenName = "Edit ${getString(R.string.reseller)}"
            item = intent.getSerializableExtra(Constants.CONFIG_DATA) as ConfigurationItem
        }
        setToolbarTitle(screenName)
        // Countries are requested here, but the spinners are not set from the text fields; in edit
        // mode they are set from the ids held in item once each list arrives.
        getCountries()
        binding.btnSave.setOnClickListener {
            addReseller()
        }
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }
        if (!isAddConfiguration) {
            fillReseller(item)
        }
    }

    private fun addReseller() {
        // Loading is shown before validation, so a failed check must hide it again, which the else
        // branch does.
        if (isInternetAvailable()) {
            showLoading()
            if (validateControls()) {
                // Only the success callback is handled here; it toasts the server message, sets
                // RESULT_OK for the caller and closes the screen.
                getResellerRequestJson()?.let {
                    remote.addReseller(it)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                            override fun onSuccess(response: ApiResponse<JsonObject>) {
                                makeToast(response.message)
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        })
                }
            } else hideLoading()
        } else openSettingDialog()
    }

    /**
     * Checks run in order and stop at the first failure, which is shown as a toast; for example, a
     * telephone of "12345" passes the blank check but fails the length check because 5 < 6.
     */
    private fun validateControls(): Boolean {
        when {
            isBlankOrEmpty(binding.edName.text.toString()) -> {
                makeToast("Please enter name.")
                return false
            }
            isBlankOrEmpty(binding.edContactPerson.text.toString()) -> {
                makeToast("Please enter contact name.")
                return false
            }
            isBlankOrEmpty(binding.edHelpdeskTelephone.text.toString()) -> {
                makeToast("Please enter helpdesk telephone number.")
                return false
            }
            binding.edHelpdeskTelephone.text.toString().length < 6 -> {
                makeToast("Please enter valid helpdesk telephone number.")
                return false
            }
            isBlankOrEmpty(binding.edMaxVehicle.text.toString()) -> {
                makeToast("Please enter max vehicle.")
                return false
            }
            (binding.edMaxVehicle.text.toString().toIntOrNull() ?: 0) <= 0 -> {
                makeToast("Please enter valid max vehicle.")
                return false
            }
            // These ids are the ones written by onItemSelected; a value of 0 or below is taken to
            // mean no country or state was picked.
            item.countryId <= 0 -> {
                makeToast("Please select country.")
                return false
            }
            item.stateId <= 0 -> {
                makeToast("Please select state.")
                return false
            }
        }
        return true
    }

    /**
     * True for text with no characters or with only whitespace, such as "   ".
     */
    private fun isBlankOrEmpty(string: String) = string.isEmpty() || string.isBlank()

    private fun getResellerRequestJson(): JsonObject? {
        // These three values are saved first because the next step replaces item and would lose
        // them; toInt throws if the stored reseller id is not numeric.
        resellerId = item.resellerId.toInt()
        val countryId = item.countryId
        val stateId = item.stateId
        // The request is built from a fresh item filled with the form values
        item = ConfigurationItem()
        item.userId = helper.userId.toString().toInt()
        item.resellerName = binding.edName.text.toString()
        item.name = binding.edName.text.toString()
        item.contactPerson = binding.edContactPerson.text.toString()
        item.helpDeskNumber = binding.edHelpdeskTelephone.text.toString()
        item.helpDeskEmail = binding.edHelpdeskEmail.text.toString()
        item.maxVehicle = binding.edMaxVehicle.text.toString()
        item.street1 = binding.edStreet1.text.toString()
        item.street2 = binding.edStreet2.text.toString()
        item.city = binding.edCity.text.toString()
        // Country and state are read again from the spinners, because item was just replaced and
        // no longer holds the selected ids. Before a list has loaded, or after its request failed,
        // the spinner has no selection and the ids read above are kept.
        item.countryId = adapterCountry?.arrayList?.getOrNull(binding.spCountry.selectedItemPosition)?.id ?: countryId
        item.stateId = adapterState?.arrayList?.getOrNull(binding.spState.selectedItemPosition)?.id ?: stateId
        // Mode 0 adds and 1 edits, and the reseller id is only sent when editing.
        item.mode = if (isAddConfiguration) 0 else 1
        if (!isAddConfiguration) item.resellerId = resellerId.toString()
        item.projectId = "26".toInt()
        // Gson serialises the filled item into a JSON tree, which becomes the request body.
        return (Gson().toJsonTree(item) as JsonObject?)
    }

    /**
     * Fills only the text fields; the spinners are set later, when their lists arrive, from the
     * ids still held in item.
     */
    private fun fillReseller(data: ConfigurationItem) {
        binding.edName.setText(data.name)
        binding.edContactPerson.setText(data.contactPerson)
        binding.edHelpdeskTelephone.setText(data.helpDeskNumber)
        binding.edHelpdeskEmail.setText(data.helpDeskEmail)
        binding.edMaxVehicle.setText(data.maxVehicle)
        binding.edStreet1.setText(data.street1)
        binding.edStreet2.setText(data.street2)
        binding.edCity.setText(data.city)
    }

    private fun getCountries() {
        if (isInternetAvailable()) {
            showLoading()
            val jsonObject = JsonObject()
            // The request carries the user id and project id 26, the same project id the save
            // request uses.
            jsonObject.addProperty("user_id", helper.userId)
            jsonObject.addProperty("project_id", "26")
            remote.getCountries(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
                        hideLoading()
                        val listCountries = arrayListOf<AddDeviceSpinnerItem>()
                        for (country in response.data) {
                            listCountries.add(
                                AddDeviceSpinnerItem(
                                    country.id,
                                    country.name
                                )
                            )
                        }
                        // In edit mode the spinner is moved to the country of the item being
                        // edited; that selection change reaches onItemSelected, which loads the
                        // country's states.
                        adapterCountry?.addSpinnerData(listCountries)
                        if (!isAddConfiguration) {
                            selectValue(binding.spCountry, item.countryId)
                        }
                    }
                })
        } else openSettingDialog()
    }

    private fun getStates() {
        if (isInternetAvailable()) {
            showLoading()
            val jsonObject = JsonObject()
            // Uses the id just written by onItemSelected, so the states fetched match the selected
            // country.
            jsonObject.addProperty("country_id", item.countryId)
            remote.getStates(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
                        hideLoading()
                        val listStates = arrayListOf<AddDeviceSpinnerItem>()
                        for (state in response.data) {
                            listStates.add(AddDeviceSpinnerItem(state.id, state.name))
                        }
                        adapterState?.addSpinnerData(listStates)
                        // In edit mode the state spinner is moved to the stateId the edited item
                        // held.
                        if (!isAddConfiguration) {
                            selectValue(binding.spState, item.stateId)
                        }
                    }
                })
        } else openSettingDialog()
    }

    /**
     * Scans the spinner's list for the first entry with the given id and selects it; if no entry
     * matches, the selection is left as it is. The cast assumes an AddDeviceSpinnerAdapter, as
     * both spinners set in init use.
     */
    private fun selectValue(spinner: Spinner, selectedId: Int) {
        val adapter = spinner.adapter as AddDeviceSpinnerAdapter
        for ((index, data) in adapter.arrayList.withIndex()) {
            if (data.id == selectedId) {
                spinner.setSelection(index)
                break
            }
        }
    }

    /**
     * A country selection overwrites item.countryId and requests the matching states, while a
     * state selection only stores its id; the double-bang throws if the adapter or the entry at
     * the position is missing.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.spCountry -> {
                item.countryId = adapterCountry?.getItem(position)?.id!!
                getStates()
            }
            R.id.spState -> {
                item.stateId = adapterState?.getItem(position)?.id!!
            }
        }
    }

    /**
     * When nothing is selected, the stored ids keep their last values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    companion object {
        /**
         * ADD and EDIT have the same values as the 0 and 1 that getResellerRequestJson writes to
         * mode.
         */
        private const val ADD = 0
        private const val EDIT = 1
    }
}
