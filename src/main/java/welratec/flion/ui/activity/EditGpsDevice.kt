/*
 * Screen for editing an existing GPS device that arrives in the intent as a GpsDeviceItem.
 * onCreate fills the form from that item and parses the item's stored port specification JSON into
 * htOldData. When online, it then requests the port specification rows for the device model and
 * the time zone list. Port rows whose property name is a key in htOldData come back preloaded, so
 * htOldData is filled synchronously before the request is enqueued. The time zone spinner is
 * filled and then positioned on the device's stored zone. Save checks four text fields, sends them
 * with the port adapter's selection and the chosen time zone id, and on success closes with
 * RESULT_OK.
 */
package welratec.flion.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Hashtable
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.adapter.PortAllocationAdapter
import welratec.flion.databinding.ActivityEditGpsDeviceBinding
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.GpsDeviceItem
import welratec.flion.models.PortAllocationItem
import welratec.flion.models.ScreenRightsItem
import welratec.flion.models.TimeZoneBean
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.widget.BaseActivity

class EditGpsDevice : BaseActivity<ActivityEditGpsDeviceBinding>(ActivityEditGpsDeviceBinding::inflate),
    View.OnClickListener {
    /**
     * Controls the port specification sheet; it stays null until onCreate runs, and later code
     * dereferences it with !!.
     */
    private  var bsPort: BottomSheetBehavior<ViewGroup>? = null
    /**
     * Read from the intent once in onCreate; nearly every later use dereferences it with !!, so
     * the extra must be present.
     */
    private var gpsDeviceItem: GpsDeviceItem? = null
    /**
     * Starts as "en"; a failed save whose response carries lngCode overwrites it, and the new
     * value persists for later saves on this screen.
     */
    private var sUserLanguageCode: String = "en"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindToolBar()
        displayHomeButton()

        setToolbarTitle(getString(R.string.edit_device))
        // The same screen id literal is also passed to editGPSDevice in updateGpsDevice.
        showHideSaveButton("2065")

        gpsDeviceItem = intent.getSerializableExtra("GpsDeviceItem") as GpsDeviceItem?
        bsPort = BottomSheetBehavior.from(binding.bottomSheetEditGps.viewPortSpecification)
        bsPort?.peekHeight = 0
        bsPort?.isHideable = true
        bsPort?.state = BottomSheetBehavior.STATE_HIDDEN
        bsPort?.isDraggable = false
        bsPort?.addBottomSheetCallback(MyBottomSheetCallBack())
        binding.bottomSheetEditGps.tbPortAllocation.title = getString(R.string.port_specification)

        adTimeZone = AddDeviceSpinnerAdapter(this)
        binding.spTimeZone.adapter = adTimeZone
        this.adPortAllocation = PortAllocationAdapter(this, true)

        // Both collections must exist before the port JSON is parsed below and before
        // getPortSpecification's callback reads them.
        alPortData = ArrayList()
        htOldData = Hashtable()

        binding.bottomSheetEditGps.imgSelectPort.setOnClickListener(this)
        binding.imgBlur.setOnClickListener(this)
        binding.btnPortAllocation.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)

        binding.bottomSheetEditGps.rvPortAllocation.adapter = adPortAllocation
        setOldData()

        //region Set port Specification
        try {
            // Each array entry maps PROPERTYNAME to [PORTALLOCATION, DEVICEPORTSPECIFICATIONID];
            // for example, an entry named A with values p and d gives htOldData["A"] = ["p", "d"],
            // and a repeated name overwrites the earlier entry.
            val portSpecification = gpsDeviceItem!!.portSpecification
            val jdArr = JSONArray(portSpecification)

            for (i in 0 until jdArr.length()) {
                val jsonObject = jdArr.getJSONObject(i)

                htOldData[jsonObject.getString("PROPERTYNAME")] = arrayOf(
                    jsonObject.getString("PORTALLOCATION"),
                    jsonObject.getString("DEVICEPORTSPECIFICATIONID")
                )

            }

            // The count is the number of stored entries, not the number of rows the model offers.
            // If parsing throws, the button keeps its layout text, and any entries added before
            // the failing one remain in htOldData.
            setPortSpecificationButtonText(jdArr.length())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //endregion

        if (isInternetAvailable()) {
            // Both requests start without waiting for each other; only the port request shows the
            // loading indicator.
            getPortSpecification(gpsDeviceItem!!.deviceModelId)
            getTimeZoneData()
        } else {
            openSettingDialog()
        }
    }

    private fun hideToolBar(isHide: Boolean) {
        if (isHide) {
            binding.appBarLayout.visibility = View.GONE
        } else {
            binding.appBarLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Parses the JSON rights list stored in the session and looks for entries whose screenId
     * equals screenId. For a match, cardSave is shown only when isView is true together with
     * isAddDelete or isModify. If several entries match, the last one decides; if none match, the
     * card keeps its layout visibility.
     */
    fun showHideSaveButton(screenId: String) {

        val type = object : TypeToken<ArrayList<ScreenRightsItem>?>() {}.type
        val localdetail = SessionHelper(this).restrictScreenRights
        val arrListScreenRights: ArrayList<ScreenRightsItem> =
            Gson().fromJson<ArrayList<ScreenRightsItem>>(localdetail, type)
        if (arrListScreenRights.size > 0) {
            for (item in arrListScreenRights) {


                if (screenId == item.screenId.toString()) {
                    val isAddDel = item.isAddDelete
                    val isModify = item.isModify
                    val isView = item.isView

                    if ((isAddDel || isModify) && isView) {
                        binding.cardSave.visibility = View.VISIBLE
                    } else
                        binding.cardSave.visibility = View.GONE

                }
            }

        }

    }

    /**
     * Copies the read-only and editable fields from the passed item into the form. Only an empty
     * expireDate string hides the expiry panel.
     */
    private fun setOldData() {
        binding.edDeviceName.setText(gpsDeviceItem!!.gpsDeviceName)
        binding.edImeiNumber.setText(gpsDeviceItem!!.imeiNumber)
        binding.edSimNumber.setText(gpsDeviceItem!!.simNumber)
        binding.edVehicleNumber.setText(gpsDeviceItem!!.vehicleNo)
        binding.edVehicleName.setText(gpsDeviceItem!!.vehicleName)
        binding.tvLocation.text = gpsDeviceItem!!.location
        binding.tvDeviceModel.text = gpsDeviceItem!!.deviceModel
        binding.tvCreatedDate.text = gpsDeviceItem!!.createdDate
        if (gpsDeviceItem?.expireDate.equals("")) {
            binding.panelExpireDate.visibility = View.GONE
        } else {
            binding.panelExpireDate.visibility = View.VISIBLE
            binding.tvExpireDate.text = gpsDeviceItem!!.expireDate
        }
    }

    /**
     * A size of 3 produces the port_specification string followed by "(3)".
     */
    private fun setPortSpecificationButtonText(size: Int) {
        binding.btnPortAllocation.text = getString(R.string.port_specification) + "(" + size + ")"
    }

    private fun updateGpsDevice(
        vehicleNo: String,
        vehicleName: String,
        simNo: String,
        imeiNo: String,
        deviceName : String
    ) {
        // The time zone id is taken from the item at the spinner's current position. The device's
        // stored value is used only when nothing is selected.
        val timeZonePosition = binding.spTimeZone.selectedItemPosition
        // The adapter backs the spinner, so spinner positions index straight into its items. If
        // the stored time zone is also null, an empty string is sent.
        val timeZoneID = if (timeZonePosition < 0) gpsDeviceItem!!.timeZone.orEmpty()
        else adTimeZone!!.getItem(timeZonePosition).id.toString()
        // The rest of the request reuses the original item's ids and sends only the edited texts,
        // the port selection and the time zone as new values.
        showLoading()
        remote.editGPSDevice("editGPSDevice",vehicleNo,vehicleName,helper.resellerId,helper.userId,gpsDeviceItem!!.gpsDeviceId,gpsDeviceItem!!.companyId,
        gpsDeviceItem!!.locationId,deviceName,simNo,imeiNo,gpsDeviceItem!!.deviceModelId,gpsDeviceItem!!.vehicleId,helper.userName,adPortAllocation!!.selectedData,timeZoneID,"26","Update","2065","Detail",gpsDeviceItem!!.gpsDeviceId,"").enqueue(object :
            Callback<ApiResult> {
            override fun onResponse(
                call: Call<ApiResult>,
                response: Response<ApiResult>
            ) {
                try {
                    hideLoading()
                    if (response.body() != null){
                        // On SUCCESS, RESULT_OK is set before finish() so the caller can tell that
                        // the device was updated.
                        if (response.body()!!.result == "SUCCESS"){
                            makeToast(getString(R.string.device_data_updated_successfully))
                            setResult(RESULT_OK)
                            finish()
                        }else{
                            // With a message present and a non-"en" language code, the message is
                            // shown only when Utility.isLanguageAvailableInMobile accepts the
                            // code. lngMessage replaces the message when it is present. For
                            // example, lngCode "fr" on a phone without that language shows no
                            // toast at all.
                            if (response.body()!!.message == null){
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }else{
                                var msg = response.body()!!.message!!
                                if (response.body()!!.lngCode != null) {
                                    sUserLanguageCode = response.body()!!.lngCode!!
                                }
                                if (sUserLanguageCode != "en") {
                                    if (Utility.isLanguageAvailableInMobile(sUserLanguageCode)) {
                                        if (response.body()!!.lngMessage != null) {
                                            msg = response.body()!!.lngMessage!!
                                        }
                                        makeLongToast(msg)
                                    }
                                } else {
                                    makeLongToast(msg)
                                }
                            }
                        }
                    }else{
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                }catch (e:Exception){
                    // hideLoading has already run, so an exception here only skips the toast and
                    // result handling.
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                hideLoading()
                makeToast(getString(R.string.oops_something_wrong_server))
            }

        })

    }

    /**
     * Any state other than hidden, whether expanded or collapsed, is closed first; only a second
     * back press leaves the screen.
     */
    override fun onBackPressed() {
        if (bsPort?.state != BottomSheetBehavior.STATE_HIDDEN) {
            bsPort?.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            super.onBackPressed()
        }
    }

    //region Get Port Specification
    private var alPortData: ArrayList<PortAllocationItem>? = null
    private var adPortAllocation: PortAllocationAdapter? = null
    /**
     * Assigned in onCreate; the port callback reads it to preload rows from the device's stored
     * specification.
     */
    private lateinit var htOldData: Hashtable<String, Array<String>>

    /**
     * Rebuilds alPortData from the response, one PortAllocationItem per data object, and hands the
     * complete list to the adapter. A successful response with empty data leaves the existing rows
     * and shows no toast.
     */
    private fun getPortSpecification(deviceModelId: String) {
        showLoading()
        remote.getPortSpecification("getPortSpecification", deviceModelId).enqueue(object :
            Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                hideLoading()
                try {
                    if (response.body() != null) {
                        if (response.body()!!.result == "SUCCESS") {

                            if (response.body()!!.data.size > 0) {

                                // Old rows are cleared from both the list and the adapter, so a
                                // repeated response replaces rows instead of appending to them.
                                if (alPortData!!.size > 0) {
                                    alPortData!!.clear()
                                    adPortAllocation!!.clear()
                                }

                                for (jsonObject in response.body()!!.data) {

                                    val modelPortSpecificationID =
                                        jsonObject.get("MODELPORTSPECIFICATIONID").asInt
                                    val propertyNameStr =
                                        jsonObject.get("PROPERTYNAME").asString
                                    val propertyCategoryStr =
                                        jsonObject.get("PROPERTYCATEGORY").asString

                                    var isCompulsory = false
                                    var lockStatus = ""
                                    var deviceModel = ""

                                    // A matched row is flagged compulsory and takes lockStatus
                                    // from stored index 0 and deviceModel from index 1. With
                                    // htOldData["A"] = ["p", "d"], row A gets lockStatus "p" and
                                    // deviceModel "d". Unmatched rows get false, "" and "".
                                    if (htOldData.containsKey(propertyNameStr!!)) {
                                        isCompulsory = true
                                        lockStatus = htOldData[propertyNameStr]!![0]
                                        deviceModel = htOldData[propertyNameStr]!![1]
                                    }

                                    // Every option list starts with id 0 and the select label, so
                                    // real port choices begin at index 1.
                                    val itemPortAllocation = ArrayList<AddDeviceSpinnerItem>()
                                    itemPortAllocation.add(
                                        AddDeviceSpinnerItem(
                                            0,
                                            resources.getString(R.string.select)
                                        )
                                    )

                                    val portAllocationData =
                                        jsonObject.get("PORTALLOCATIONDATA").asJsonArray

                                    for (portData in 0 until portAllocationData.size()) {
                                        val jsonObjPort = portAllocationData[portData].asJsonObject

                                        val nPushPortAllocationId =
                                            jsonObjPort.get("PORTALLOCATIONID").asInt
                                        val strPortAllocationName =
                                            jsonObjPort.get("PORTNAME").asString

                                        itemPortAllocation.add(
                                            AddDeviceSpinnerItem(
                                                nPushPortAllocationId,
                                                strPortAllocationName
                                            )
                                        )
                                    }

                                    // If a key is missing, get returns null and the as-call throws
                                    // into the catch below. Rows built before that point stay in
                                    // alPortData but never reach the adapter.
                                    alPortData!!.add(
                                        PortAllocationItem(
                                            isCompulsory,
                                            deviceModel,
                                            modelPortSpecificationID,
                                            propertyNameStr,
                                            propertyCategoryStr,
                                            itemPortAllocation,
                                            lockStatus
                                        )
                                    )
                                }

                                // alPortData also gates opening the sheet in onClick, so the sheet
                                // can open only after at least one row has been built here.
                                adPortAllocation!!.addPortData(alPortData!!)
                            }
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

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                hideLoading()
                makeToast(getString(R.string.oops_something_wrong_server))
            }

        })
    }
    //endregion

    //region TimeZone Data

    private var adTimeZone: AddDeviceSpinnerAdapter? = null

    /**
     * Runs the Single on an IO thread and delivers its result on the main thread. onSubscribe
     * keeps no Disposable, so nothing here cancels the request.
     */
    fun getTimeZoneData() {
        if (isInternetAvailable()) {
            remote.getTimeZoneData("getTimeZoneData")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<ArrayList<TimeZoneBean?>?>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {
                        makeServerErrorToast()
                    }

                    override fun onSuccess(t: ApiResponse<ArrayList<TimeZoneBean?>?>) {
                        if (t.isSuccess) {
                            val spinnerData: ArrayList<AddDeviceSpinnerItem> = ArrayList()
                            // An empty list leaves the spinner and its selection untouched and
                            // shows no error.
                            if (t.data!!.isNotEmpty()) {
                                for (`object` in t.data!!) {
                                    spinnerData.add(
                                        AddDeviceSpinnerItem(
                                            `object`!!.timezoneValue,
                                            `object`.timezoneName
                                        )
                                    )
                                }
                                adTimeZone!!.addSpinnerData(spinnerData)
                                // Selection runs only after the adapter holds the new items;
                                // otherwise there would be nothing to match against.
                                selectValue(binding.spTimeZone, gpsDeviceItem!!.timeZone)
                            }
                        } else {
                            makeServerErrorToast()
                        }
                    }
                })
        } else {
            makeLongToast(getString(R.string.no_internet))
        }
    }


    /**
     * Selects the first item whose id equals value parsed as an Int; no match leaves the current
     * selection. For example, with value "5" and item ids [3, 5], position 1 is selected. value
     * must be a non-null integer string, or the toInt call throws.
     */
    private fun selectValue(spinner: Spinner, value: String?) {
        val adapter: AddDeviceSpinnerAdapter = spinner.adapter as AddDeviceSpinnerAdapter
        val spinnerArr = adapter.arrayList
        for (i in spinnerArr.indices) {
            if (spinnerArr[i].id == value!!.toInt()) {
                spinner.setSelection(i)
                break
            }
        }
    }

    //endregion

    override fun onClick(v: View?) {

        when (v?.id) {
            // Closing the sheet by either view refreshes the button count from the adapter's
            // current selection instead of the stored specification count.
            R.id.img_select_port, R.id.img_blur -> {
                bsPort!!.state = BottomSheetBehavior.STATE_HIDDEN
                setPortSpecificationButtonText(adPortAllocation!!.getSelectedItemCount())
            }
            R.id.btn_port_allocation -> {
                if (alPortData!!.size > 0) bsPort!!.state = BottomSheetBehavior.STATE_EXPANDED
                else makeToast(getString(R.string.device_model_data_not_available))
            }
            R.id.btn_cancel -> {
                finish()
            }
            // Fields are checked in the order vehicle number, vehicle name, IMEI, SIM, and the
            // first false result stops the save. The device name is sent without a check.
            R.id.btn_save -> {

                if (!Utility.isEditTextEmpty(
                        binding.edVehicleNumber,
                        getString(R.string.enter_vehicle_number),v
                    )
                ){
                    return
                }
                if (!Utility.isEditTextEmpty(
                        binding.edVehicleName,
                        getString(R.string.enter_vehicle_name),v
                    )
                ){
                    return
                }
                if (!Utility.isEditTextEmpty(
                        binding.edImeiNumber,
                        getString(R.string.enter_imei_number),v
                    )
                ){ return }
                if (!Utility.isEditTextEmpty(
                        binding.edSimNumber,
                        getString(R.string.enter_valid_sim_number),v
                    )
                ){return}

                // The predicate trims leading and trailing characters up to and including the
                // space, so control characters are stripped as well as blanks.
                val vehicleNo = binding.edVehicleNumber.text.toString().trim { it <= ' ' }
                val vehicleName = binding.edVehicleName.text.toString().trim { it <= ' ' }
                val deviceName = binding.edDeviceName.text.toString().trim { it <= ' ' }
                val simNo = binding.edSimNumber.text.toString().trim { it <= ' ' }
                val imeiNo = binding.edImeiNumber.text.toString().trim { it <= ' ' }

                // Connectivity is checked only after validation, so the form errors appear even
                // when offline.
                if (isInternetAvailable()){
                    updateGpsDevice(vehicleNo,vehicleName,simNo,imeiNo,deviceName)
                }else{
                    openSettingDialog()
                }
            }
        }
    }

    /**
     * Ties the sheet's state to the rest of the screen. Expanding hides the toolbar and shows the
     * blur overlay, collapsing or hiding restores them and refreshes the port count, and a drag is
     * forced back to expanded.
     */
    private inner class MyBottomSheetCallBack : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    hideToolBar(true)
                    binding.imgBlur.animate().alpha(0.4f).setDuration(250).start()
                    binding.imgBlur.visibility = View.VISIBLE

                }
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    hideToolBar(false)
                    binding.imgBlur.animate().alpha(0.4f).setDuration(250).start()
                    binding.imgBlur.visibility = View.GONE
                    setPortSpecificationButtonText(adPortAllocation!!.getSelectedItemCount())
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                    bsPort!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }


}
