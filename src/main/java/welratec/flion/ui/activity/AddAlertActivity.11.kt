package welratec.flion.ui.activity

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.text.TextWatcher
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.AddAlertSaveBean
import welratec.flion.models.AlertPOIBean
import welratec.flion.models.NotificationSoundBean
import welratec.flion.models.POITypeBean
import welratec.flion.models.SpinnerItem
import welratec.flion.remote.ApiResponse
import welratec.flion.util.DialogUtil
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.SingleSelectionDialog

class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(),
    DateTimePickDialog.DateTimePickerClickIntegration, TextWatcher {

    // Alert type ids that are saved without the duplicate check
    private val notCheckDuplicate = "3,42,12,44,13,45"
    private var mMode: String = Constants.INSERTDATA
    private var isEditable: Boolean = false
    private var mBranchId: String? = "0"
    private var mObjectId: String? = ""
    private var alPOIData: ArrayList<AlertPOIBean> = ArrayList()
    private var alPOIType: ArrayList<POITypeBean> = ArrayList()
    private var isDiscardChanges: Boolean = false
    private var mAlertId: String? = null
    private var mAlertTypeId: Int = 0
    private var poiDialog: MultiSelectionDialog? = null
    private var notificationSoundDialog: SingleSelectionDialog? = null
    private lateinit var poiTypeDialog: MultiSelectionDialog
    private var mCompanyId: String? = null
    private var mPoiId: String? = null
    private var mPoiTypeId: String = ""
    private var mNotificationUserId: String? = null
    private var mNotificationSoundId: String? = null
    private lateinit var validStartTime: TimePickerDialog.OnTimeSetListener
    private lateinit var validEndTime: TimePickerDialog.OnTimeSetListener

    private var emailValue: String? = null
    private var smsValue: String? = null

    fun insertUpdateData(bean: AddAlertSaveBean) {
        if (isInternetAvailable()) {
            showLoading()
            // Null fields are sent as empty strings, and the action text is "Insert" or "Update"
            // depending on mMode, compared ignoring case.
            getRemote().addAlertData(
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

                    override fun onSuccess(response: ApiResponse<*>) {
                        hideLoading()
                        try {
                            // A null result is treated as a server error, while a result with
                            // isSuccess false only asks the user to try again.
                            if (response.result != null) {
                                if (response.isSuccess) {
                                    // The result is set before finish so the calling screen
                                    // receives RESULT_OK.
                                    setResult(Activity.RESULT_OK)
                                    // isEditable only chooses between the update and add success
                                    // messages.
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

    fun deleteData() {
        // Connectivity is checked again here because deleteData can also be called without the
        // confirmation dialog.
        if (isInternetAvailable()) {
            showLoading()
            getRemote().deleteAlertData(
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
                                    // On a failed delete the confirmation dialog is shown again so
                                    // the user can retry.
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

    fun checkAlertTypeData() {
        if (isInternetAvailable()) {
            showLoading()
            getRemote().getDuplicateVehicleAlertType(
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
                            // isSuccess here means the alert type is not a duplicate for this
                            // object; otherwise the server message is shown, and nothing is shown
                            // if it is null.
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
                            // Types whose id appears in notCheckDuplicate are saved at once; every
                            // other type goes through checkAlertTypeData first, which saves only
                            // when the server reports no duplicate.
                            if (notCheckDuplicate.contains(mAlertTypeId.toString())) {
                                insertUpdateData(getSaveData())
                            } else {
                                checkAlertTypeData()
                            }
                        }
                    }

                    override fun negativeButtonPressed() {
                        // The flag is cleared before calling onBackPressed so the second pass goes
                        // to super.onBackPressed instead of opening this dialog again.
                        isDiscardChanges = false
                        onBackPressed()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // The discard prompt appears only when editing an existing alert and a change has been
        // flagged.
        if (isEditable && isDiscardChanges) {
            discardDialog()
        } else {
            Utility.hideKeyboard(this, binding.rdEtText)
            super.onBackPressed()
        }
    }

    override fun onCancelClick() {

    }

    private fun getNotificationSound() {
        if (isInternetAvailable()) {
            getRemote().getAlertSound(helper.userId.toInt())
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
                            // The current sound id is passed so the dialog can preselect it; an
                            // empty string is passed when none is set.
                            notificationSoundDialog?.addData(
                                alSound,
                                mNotificationSoundId ?: ""
                            )
                        }
                    }
                })
        }

    }

    private fun watchYoutubeVideo(youtubeCode: String) {
        // The given text is parsed as a URI and opened by whatever app handles ACTION_VIEW for it.
        val appIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(youtubeCode))
        startActivity(appIntent)
    }

    private fun getPoiTypeData() {
        if (isInternetAvailable()) {
            getRemote().getPOISummaryFilterData(helper.userId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<java.util.ArrayList<POITypeBean>>>(this) {
                    override fun onSuccess(response: ApiResponse<java.util.ArrayList<POITypeBean>>) {
                        response.data?.let {
                            // The list is replaced, not appended to, so repeated loads do not
                            // duplicate POI types.
                            alPOIType.clear()
                            alPOIType.addAll(it)
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    private fun setPOITypeData() {
        // A type id of "0" means every POI type, so "All" and each type entry are checked
        // together.
        var selectAll = "0".equals(mPoiTypeId, true)
        val poiTypes = ArrayList<SpinnerItem>()
        poiTypes.add(
            SpinnerItem("0", "All").apply {
                setChecked(selectAll)
            }
        )
        // Splits the comma list of POI type ids and drops trailing empty entries, so "3,7," gives
        // ["3","7"] and "" gives an empty list.
        val alPassTypeId = mPoiTypeId.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        alPOIType.forEach {
            val spinnerItem = SpinnerItem("" + it.poiTypeId, it.poiType)
            if (selectAll) {
                spinnerItem.setChecked(true)
            } else {
                // spinnerId is the POI type id as text, so it is compared as a string against the
                // split ids.
                spinnerItem.setChecked(alPassTypeId.contains(spinnerItem.spinnerId))
            }
            poiTypes.add(spinnerItem)
        }
        poiTypeDialog.addData(
            poiTypes,
            mPoiTypeId
        )
        binding.panelDeportFromPoi.rdTvPOIType.setValueText(poiTypeDialog.getName())
        binding.panelPoiOverStay.rdTvPOITypeOverStay.setValueText(poiTypeDialog.getName())
        // The POI list for the company is reloaded after the type selection is set, since
        // setPOIData filters by mPoiTypeId.
        getPOISummaryData(mCompanyId)
    }

    private fun setPOIData() {
        val alPassTypeId = mPoiTypeId.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        val poiItems = ArrayList<SpinnerItem>()
        // The "All" POI entry is offered only once some POI type selection exists.
        if (!mPoiTypeId.isNullOrEmpty()) {
            poiItems.add(SpinnerItem("0", "All"))
        }
        alPOIData.forEach {
            // With "0" every POI is listed; otherwise only POIs whose poiTypeId is one of the
            // selected type ids.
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
        // mPoiId must be non-null here, as must each listed POI's addressBookId and referenceName,
        // or the !! operators throw.
        poiDialog?.addData(poiItems, mPoiId!!)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun onDialogDismiss() {

    }

}
