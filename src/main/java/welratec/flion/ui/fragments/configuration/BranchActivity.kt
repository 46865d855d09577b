/*
 * Drives a form screen for adding or editing a branch, with company, country and state spinners
 * and text fields. The presence of a serialized item in the intent picks edit mode; that item
 * seeds the field values and the ids to reselect. Company and country lists load when the screen
 * opens, and each country selection reloads the states. Spinner selections write their ids into
 * the shared item, which save validates and then rebuilds into the JSON request. A successful save
 * returns RESULT_OK and closes the screen.
 */
package welratec.flion.ui.fragments.configuration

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
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityBranchBinding
import welratec.flion.extra.Constants
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.widget.BaseActivity

class BranchActivity : BaseActivity<ActivityBranchBinding>(ActivityBranchBinding::inflate),
    AdapterView.OnItemSelectedListener {

    /**
     * Created in init and attached to their spinners there; onItemSelected and the request builder
     * read ids back through them.
     */
    private var adapterCompany: AddDeviceSpinnerAdapter? = null
    private var adapterCountry: AddDeviceSpinnerAdapter? = null
    private var adapterState: AddDeviceSpinnerAdapter? = null

    /**
     * Replaced in init by the required intent extra; the !! there throws if the extra is missing.
     */
    private var screenId: String = "1110"
    /**
     * Carries the edited item's branch id across the rebuild in getBranchRequestJson so it can be
     * copied into the new item.
     */
    private var branchId: String = "0"

    /**
     * Controls the title, the request mode, whether fillBranch runs and whether loaded lists
     * reselect the saved ids.
     */
    private var isAddConfiguration = true
    /**
     * Shared by all spinner callbacks and the save path; in edit mode it starts as the item passed
     * in, so its ids are the ones reselected.
     */
    private lateinit var item: ConfigurationItem

    private var companyId: Int = 0

    companion object {
        /**
         * Written into item.mode: ADD (0) for a new branch, EDIT (1) when a branch id is sent.
         */
        private const val ADD = 0
        private const val EDIT = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        bindToolBar()
        displayHomeButton()

        screenId = intent.getStringExtra(Constants.SCREEN_ID)!!

        adapterCompany = AddDeviceSpinnerAdapter(this)
        adapterCountry = AddDeviceSpinnerAdapter(this)
        adapterState = AddDeviceSpinnerAdapter(this)

        binding.spCompany.adapter = adapterCompany
        binding.spCountry.adapter = adapterCountry
        binding.spState.adapter = adapterState

        // All three spinners share this listener; onItemSelected tells them apart by view id.
        binding.spCompany.onItemSelectedListener = this
        binding.spCountry.onItemSelectedListener = this
        binding.spState.onItemSelectedListener = this

        val title: String

        if (intent.getSerializableExtra(Constants.CONFIG_DATA) == null) {
            isAddConfiguration = true
            title = "Add ${getString(R.string.branch)}"

            item = ConfigurationItem()
        } else {
            isAddConfiguration = false
            title = "Edit ${getString(R.string.branch)}"

            item = intent.getSerializableExtra(Constants.CONFIG_DATA) as ConfigurationItem
        }
        setToolbarTitle(title)

        // Both requests start at once and may answer in either order; states load only after a
        // country is selected.
        getGpsDeviceResellerDeviceModelVehicleModel()
        getCountries()

        binding.btnSave.setOnClickListener {
            addBranch()
        }

        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }

        // Only the text fields are filled here; country and state are reselected when their lists
        // arrive.
        if (!isAddConfiguration) {
            fillBranch(item)
        }
    }

    private fun addBranch() {
        // The loading indicator is shown before validation, so the invalid branch must hide it
        // again.
        if (isInternetAvailable()) {
            showLoading()

            if (validateControls()) {
                // The request runs on the io scheduler and its callbacks run on the main thread.
                remote.addBranch(getBranchRequestJson())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                        override fun onSuccess(response: ApiResponse<JsonObject>) {
                            makeToast(response.message)

                            setResult(RESULT_OK)

                            finish()
                        }
                    })
            } else {
                hideLoading()
            }
        } else {
            openSettingDialog()
        }
    }

    private fun validateControls(): Boolean {
        // Checks run in order and only the first failure is shown; a mobile number of "12345"
        // passes the blank check but fails the length check with 5 < 6.
        if (item.companyId <= 0) {
            makeToast("Please select company.")
            return false
        } else if (isBlankOrEmpty(binding.edName.text.toString())) {
            makeToast("Please enter name.")
            return false
        } else if (isBlankOrEmpty(binding.edContactPerson.text.toString())) {
            makeToast("Please enter contact name.")
            return false
        } else if (isBlankOrEmpty(binding.edMobileNumber.text.toString())) {
            makeToast("Please enter mobile number.")
            return false
        } else if (binding.edMobileNumber.text.toString().length < 6) {
            makeToast("Please enter valid mobile number.")
            return false
        } else if (item.countryId <= 0) {
            makeToast("Please select country.")
            return false
        } else if (item.stateId <= 0) {
            makeToast("Please select state.")
            return false
        } else {
            return true
        }
    }

    // Rebuilds the item from the form fields, keeping the selected company and branch id
    private fun getBranchRequestJson(): JsonObject {
        // These values must be read before item is replaced on the next line, otherwise they would
        // be lost.
        companyId = item.companyId
        branchId = item.branchId
        val countryId = item.countryId
        val stateId = item.stateId

        item = ConfigurationItem()

        // userId goes through its text form, so a non-numeric value throws NumberFormatException
        // here.
        item.userId = helper.userId.toString().toInt()

        item.branchName = binding.edName.text.toString()
        item.name = binding.edName.text.toString()
        item.contactPerson = binding.edContactPerson.text.toString()
        item.mobileNumber = binding.edMobileNumber.text.toString()
        item.city = binding.edCity.text.toString()
        item.street1 = binding.edStreet1.text.toString()
        item.street2 = binding.edStreet2.text.toString()

        item.companyId = companyId
        // Country and state come from the current spinner positions. Before a list has loaded, or
        // after its request failed, the spinner has no selection and the saved ids are kept.
        item.countryId = adapterCountry?.arrayList?.getOrNull(binding.spCountry.selectedItemPosition)?.id ?: countryId
        item.stateId = adapterState?.arrayList?.getOrNull(binding.spState.selectedItemPosition)?.id ?: stateId

        item.mode = ADD

        if (!isAddConfiguration) {
            item.mode = EDIT
            item.branchId = branchId
        }

        // The project id is fixed and sent the same way in both modes.
        item.projectId = "26".toInt()

        // Gson serializes every field of the rebuilt item, not just the ones set above.
        return Gson().toJsonTree(item) as JsonObject
    }

    private fun getGpsDeviceResellerDeviceModelVehicleModel() {
        // Unlike the other loaders, the request is sent even without a connection; only the
        // loading indicator is skipped.
        if (isInternetAvailable()) {
            showLoading()
        }

        val userId = helper.userId
        val resellerId = helper.resellerId

        remote.getGpsDeviceResellerDeviceModelVehicleModel(
            "getGpsDeviceResellerDeviceModelVehicleModel",
            userId,
            resellerId,
            "26",
            "Open",
            "2065",
            "Detail",
            0,
            ""
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult> {
                // A plain Observer, so server and parse errors are turned into toasts here rather
                // than in BaseObserver.
                override fun onNext(apiResult: ApiResult) {
                    hideLoading()
                    try {
                        if (apiResult.result == "SUCCESS") {
                            // An empty data list leaves the company spinner empty with no message.
                            if (apiResult.data.size > 0) {
                                val configurationList =
                                    apiResult.data.get(0).get("COMPANYDATA").toString()

                                val jsonArray = JSONArray(configurationList)
                                val spinnerItemList: ArrayList<AddDeviceSpinnerItem> =
                                    ArrayList()
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)

                                    spinnerItemList.add(
                                        AddDeviceSpinnerItem(
                                            jsonObject.getInt("COMPANYID"),
                                            jsonObject.getString("COMPANYNAME")
                                        )
                                    )
                                }
                                adapterCompany?.addSpinnerData(spinnerItemList)
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        makeToast("error")
                    }
                }

                override fun onError(e: Throwable) {
                    hideLoading()

                    makeToast(getString(R.string.oops_something_wrong_server))
                }

                // Hides the indicator again in case no onNext arrived.
                override fun onComplete() {
                    hideLoading()
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    private fun getCountries() {
        if (isInternetAvailable()) {
            showLoading()

            val jsonObject = JsonObject()
            // Country requests are scoped by the user id and the same fixed project id.
            jsonObject.addProperty("user_id", helper.userId)
            jsonObject.addProperty("project_id", "26")

            remote.getCountries(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
                        hideLoading()

                        val spinnerItemList: ArrayList<AddDeviceSpinnerItem> =
                            ArrayList()

                        for (item in response.data) {
                            spinnerItemList.add(
                                AddDeviceSpinnerItem(
                                    item.id,
                                    item.name
                                )
                            )
                        }
                        adapterCountry?.addSpinnerData(spinnerItemList)

                        // After the loop, item again means the activity field, so the saved
                        // country id is the one searched for.
                        if (!isAddConfiguration) {
                            selectValue(binding.spCountry, item.countryId)
                        }
                    }
                })

        } else {
            openSettingDialog()
        }
    }

    private fun getStates() {
        if (isInternetAvailable()) {
            showLoading()

            val jsonObject = JsonObject()
            // Uses the country id that onItemSelected has just written into item.
            jsonObject.addProperty("country_id", item.countryId)

            remote.getStates(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
                        hideLoading()

                        val spinnerItemList: ArrayList<AddDeviceSpinnerItem> =
                            ArrayList()

                        for (item in response.data) {
                            spinnerItemList.add(
                                AddDeviceSpinnerItem(
                                    item.id,
                                    item.name
                                )
                            )
                        }
                        adapterState?.addSpinnerData(spinnerItemList)

                        // After a country change the old state id may be absent from the new list;
                        // selectValue then leaves the spinner unchanged.
                        if (!isAddConfiguration) {
                            selectValue(binding.spState, item.stateId)
                        }
                    }
                })

        } else {
            openSettingDialog()
        }
    }

    /**
     * Scans the adapter's list for the first matching id. With ids [4, 9, 12] and selectedId 9,
     * the result is position 1. With no match, the selection is not changed. Casts the adapter,
     * which holds for all three spinners here.
     */
    private fun selectValue(spinner: Spinner, selectedId: Int) {
        val adapter = spinner.adapter as AddDeviceSpinnerAdapter
        var position = 0
        for (item in adapter.arrayList) {
            if (item.id == selectedId) {
                spinner.setSelection(position)
                break
            }
            position++
        }
    }

    private fun fillBranch(data: ConfigurationItem) {
        // In edit mode the company is shown as fixed text and its spinner is removed from the
        // layout, so it cannot be changed.
        hide(binding.spCompany)
        show(binding.tvCompany)

        binding.tvCompany.text = data.companyName

        // The name field is filled from name, while the request sends this field as both
        // branchName and name.
        binding.edName.setText(data.name)
        binding.edContactPerson.setText(data.contactPerson)
        binding.edMobileNumber.setText(data.mobileNumber)
        binding.edStreet1.setText(data.street1)
        binding.edStreet2.setText(data.street2)
        binding.edCity.setText(data.city)
    }

    /**
     * Each selection overwrites the matching id in item; the !! throws if the adapter or the item
     * at that position is null.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.spCompany -> {
                item.companyId = adapterCompany?.getItem(position)?.id!!
            }
            R.id.spCountry -> {
                item.countryId = adapterCountry?.getItem(position)?.id!!
                // Every country selection, including a programmatic one from selectValue, triggers
                // a new states request.
                getStates()
            }
            R.id.spState -> {
                item.stateId = adapterState?.getItem(position)?.id!!
            }
        }
    }

    /**
     * Leaves the last ids in item unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun isBlankOrEmpty(text: String): Boolean {
        // isBlank already covers the empty case, so "" and "   " both count as blank.
        return text.isEmpty() || text.isBlank()
    }

    private fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    private fun hide(view: View) {
        // GONE also removes the view's space from the layout, unlike INVISIBLE.
        view.visibility = View.GONE
    }
}
