package welratec.flion.ui.activity

import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.webkit.URLUtil
import com.google.gson.JsonObject
import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.models.AddAlertTypeBean
import welratec.flion.models.BranchItem
import welratec.flion.models.CompanyDataItem
import welratec.flion.models.SpinnerItem
import welratec.flion.remote.ApiResponse
import welratec.flion.util.DialogUtil
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.SingleSelectionDialog

class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(), TextWatcher, DateTimePickDialog.DateTimePickerClickIntegration {

    private var progress: KProgressHUD? = null
    private var isDismiss = false
    private var mAlertName = ""
    private var mAlertTypeId = 0
    private var mCompanyId: String? = null
    private var mBranchId: String? = "0"
    private var alertTypeDialog: SingleSelectionDialog? = null
    private var branchDialog: SingleSelectionDialog? = null
    private var companyDialog: SingleSelectionDialog? = null
    private lateinit var menuHelpVideo: MenuItem
    private var videoUrl: String? = null
    private var mMode = Constants.INSERTDATA
    private val notCheckDuplicate = ""

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_detail_screen, menu)
        menuHelpVideo = menu.findItem(R.id.menu_help)
        val menuDelete = menu.findItem(R.id.menu_delete)
        val menuReset = menu.findItem(R.id.menu_reset)
        // Reset is never offered on this screen.
        menuReset.isVisible=false
        // Delete appears only in update mode, compared case-insensitively.
        menuDelete.isVisible = mMode.equals(Constants.UPDATEDATA, true)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help -> {
                // Only http and https links are opened. Both checks return false for null, so the
                // videoUrl!! below is non-null.
                if (URLUtil.isHttpsUrl(videoUrl) || URLUtil.isHttpUrl(videoUrl)) {
                    watchYoutubeVideo(videoUrl!!)
                } else {
                    makeToast(getString(R.string.invalid_url))
                }
            }
            R.id.menu_save ->{
                if (validationControls()) {
                    // Alert type ids listed in notCheckDuplicate are saved directly. Every other
                    // type first goes through checkAlertTypeData.
                    if(notCheckDuplicate.contains(mAlertTypeId.toString())){
                        insertUpdateData(getSaveData())
                    } else {
                        checkAlertTypeData()
                    }
                }
            }
            R.id.menu_delete -> {
                deleteDialog()
            }
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    fun getCompanyData() {
        if (isInternetAvailable()) {
            progress?.show()
            remote.getCompanyData(helper.userId.toInt(), "1210", "Open", "Detail", "", Constants.ENTITY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object  :BaseObserver<ApiResponse<ArrayList<CompanyDataItem>>>(this@AddAlertActivity){
                    override fun onSuccess(t: ApiResponse<ArrayList<CompanyDataItem>>) {
                        try {
                            t.data?.let { data ->
                                if (data.size > 0) {
                                    val spinnerItemList = arrayListOf<SpinnerItem>()
                                    data.forEach { (id, name) ->
                                        spinnerItemList.add(SpinnerItem(id, name))
                                    }

                                    // With no company chosen yet, the first company in the
                                    // response becomes the default and its name is shown.
                                    if ((mCompanyId == null || mCompanyId.equals("", true)) && spinnerItemList.size > 0) {
                                        mCompanyId = spinnerItemList[0].spinnerId
                                        binding.rdTvCompany.setValueText(spinnerItemList[0].spinnerText)
                                    }
                                    // The !! holds here: the list is non-empty, so a null or empty
                                    // mCompanyId has just been replaced by the first company's id.
                                    this@AddAlertActivity.companyDialog?.addData(spinnerItemList, mCompanyId!!)
                                    // Loading a company triggers the alert type and branch loads
                                    // for that same company id. Each of those then chains its own
                                    // follow-up load.
                                    getAlertTypeData(mCompanyId)
                                    getBranchData(mCompanyId)
                                } else {
                                    // The progress is dismissed here only when no company is
                                    // returned. Otherwise it stays up until getAlertTypeData
                                    // completes with isDismiss set.
                                    progress?.dismiss()
                                    binding.rdTvCompany.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvBranch.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvAlertType.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvObject.setValueText(getString(R.string.no_record_found))
                                    binding.rdTvNotification.setValueText(getString(R.string.no_record_found))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Notification sound and help video are fetched only after the company request
                    // has completed.
                    override fun onComplete() {
                        super.onComplete()
                        getNotificationSound()
                        getHelpVideo()
                    }
                })
        } else {
            // Without a connection the loads are skipped and the settings dialog opens instead.
            openSettingDialog()
        }
    }

    fun getBranchData(companyId: String?) {
        if (isInternetAvailable()) {
            remote.getBranchData(helper.userId.toInt(), companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BaseObserver<ApiResponse<ArrayList<BranchItem>>>(this@AddAlertActivity){
                    override fun onSuccess(t: ApiResponse<ArrayList<BranchItem>>) {
                        try {
                            val spinnerItemList = arrayListOf<SpinnerItem>()
                            // A synthetic "All" entry with id "0" always heads the branch list, so
                            // the list is never empty.
                            spinnerItemList.add(SpinnerItem("0", "All"))
                            // Null data throws here and is caught below, so the dialog then
                            // receives no branch list.
                            t.data!!.forEach {
                                spinnerItemList.add(SpinnerItem(it.branchId, it.branchName))
                            }
                            // A null or "0" branch id resolves to the leading "All" entry, so
                            // mBranchId ends up as "0" and the field shows "All".
                            if ((mBranchId == null || mBranchId.equals("0", true)) && spinnerItemList.size > 0) {
                                mBranchId = spinnerItemList[0].spinnerId
                                binding.rdTvBranch.setValueText(spinnerItemList[0].spinnerText)
                            }
                            this@AddAlertActivity.branchDialog?.addData(spinnerItemList, mBranchId!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Vehicle data is loaded only after the branch request completes.
                        getVehicleData()
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    fun getAlertTypeData(companyId: String?) {
        remote.getAddAlertTypeData(helper.userId.toInt(), companyId, helper.selectedProjectId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: BaseObserver<ApiResponse<ArrayList<AddAlertTypeBean>>>(this@AddAlertActivity){
                override fun onSuccess(t: ApiResponse<ArrayList<AddAlertTypeBean>>) {
                    try {
                        t.data?.let { data ->
                            val spinnerItemList = arrayListOf<SpinnerItem>()
                            if (data.size > 0) {
                                data.forEach { bean ->
                                    val connectedEntity = bean.connectedEntity
                                    // Alert types without a connectedEntity are left out of the
                                    // list.
                                    if (connectedEntity != null) {
                                        spinnerItemList.add(SpinnerItem("${bean.alarmCategoryId}", connectedEntity))
                                    }
                                }

                                // mAlertTypeId 0 means no type is chosen yet. The first type is
                                // taken as the default and setScreen adjusts the form to it.
                                if (mAlertTypeId == 0 && spinnerItemList.size > 0) {
                                    // The id was built as a string from alarmCategoryId, so it
                                    // parses back to an Int.
                                    mAlertTypeId = spinnerItemList[0].spinnerId.toInt()
                                    mAlertName = spinnerItemList[0].spinnerText
                                    binding.rdTvAlertType.setValueText(spinnerItemList[0].spinnerText)
                                    setScreen()
                                }
                                this@AddAlertActivity.alertTypeDialog?.addData(spinnerItemList, mAlertTypeId.toString())
                            } else {
                                binding.rdTvAlertType.setValueText(getString(R.string.no_record_found))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    // isDismiss is reset so a later completion does not dismiss the progress a
                    // second time.
                    if (isDismiss) {
                        progress?.dismiss()
                        isDismiss = false
                    }
                }
            })
    }

    private fun getHelpVideo() {
        if (isInternetAvailable()) {
            remote.getHelpVideoData(helper.userId.toInt(), "26".toInt(), "1210".toInt(), helper.appLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this@AddAlertActivity){
                    override fun onSuccess(data: ApiResponse<JsonObject>) {
                        data.data?.let {
                            // The help menu item is shown only when video_url is present and
                            // non-empty. menuHelpVideo must already be set by onCreateOptionsMenu,
                            // or the lateinit access throws.
                            if(it.has("video_url")){
                                videoUrl = it["video_url"].asString
                                if(videoUrl != ""){
                                    menuHelpVideo.isVisible = true
                                }
                            }
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    fun duplicateMessageDialog(text: String) {
        // A failure to show the dialog is only logged.
        try {
            DialogUtil.showSingleButtonDialog(this, getString(R.string.duplicate), text, getString(R.string.ok), true, null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
