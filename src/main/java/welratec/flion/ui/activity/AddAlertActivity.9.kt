package welratec.flion.ui.activity

import android.text.TextWatcher
import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.models.AddAlertSaveBean
import welratec.flion.models.SpinnerItem
import welratec.flion.models.UserBean
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog

class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(), TextWatcher,
    DateTimePickDialog.DateTimePickerClickIntegration {
    private var mCompanyId: String? = null
    private var mObjectId: String = ""
    private var mBranchId: String = "0"
    private var mAlertId: String? = null
    private var mNotificationUserId: String? = null
    private var progress: KProgressHUD? = null
    private var userDialog: MultiSelectionDialog? = null
    private var alertSaveBean: AddAlertSaveBean? = null
    private var alertValidDays: ArrayList<SpinnerItem>? = null

    private fun getValidTime(format: String, time: String?): Date? {
        // A null time gives null instead of a parse error.
        time ?: return null
        // parse throws ParseException when time does not fit format, and it reads the text in the
        // device's default locale.
        return SimpleDateFormat(format, Locale.getDefault()).parse(time)
    }

    private fun getValidDays(): ArrayList<SpinnerItem> {
        return ArrayList<SpinnerItem>().apply {
            // Building the list also stores it in alertValidDays, so each call replaces the
            // earlier list.
            alertValidDays = this
            // Id "0" means every day; "1" to "7" run from Sunday to Saturday.
            add(SpinnerItem("0", getString(R.string.everyday)))
            add(SpinnerItem("1", getString(R.string.su)))
            add(SpinnerItem("2", getString(R.string.mo)))
            add(SpinnerItem("3", getString(R.string.tu)))
            add(SpinnerItem("4", getString(R.string.we)))
            add(SpinnerItem("5", getString(R.string.th)))
            add(SpinnerItem("6", getString(R.string.fr)))
            add(SpinnerItem("7", getString(R.string.sa)))
        }
    }

    private fun getEditModeData() {
        if (isInternetAvailable()) {
            progress?.show()
            remote.getEditAlertData(helper.userId.toInt(), mAlertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<AddAlertSaveBean>>(this) {
                    override fun onSuccess(response: ApiResponse<AddAlertSaveBean>) {
                        // A failure while applying the edit data is only printed, and the screen
                        // keeps whatever was set before it.
                        try {
                            response.data?.let {
                                alertSaveBean = it
                                setEditData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Runs after onSuccess, so company data loads only once the edit data has
                        // been applied, and it still runs when the response has no data.
                        getCompanyData()
                    }
                })
        } else openSettingDialog()
    }

    fun getUserData() {
        if (isInternetAvailable()) {
            showLoading()
            remote.getUserData(
                helper.userId.toInt(),
                mCompanyId,
                if (mObjectId.equals("", true)) "0" else mObjectId,
                mBranchId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<UserBean>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<UserBean>>) {
                        try {
                            var arr: List<String> = emptyList()
                            response.data?.let {
                                if (mNotificationUserId != null) {
                                    // Only trailing empty entries are dropped, so "3,5," gives
                                    // ["3", "5"]. Ids must match userid exactly to be checked
                                    // below.
                                    arr = mNotificationUserId?.split(",")
                                        ?.dropLastWhile { it.isEmpty() } ?: emptyList()
                                }
                                // "0" or an empty id list means every user is selected
                                val all = SpinnerItem("0", "All")
                                if (mNotificationUserId?.equals("0", true) == true) all.setChecked(true)
                                else if (mNotificationUserId.isNullOrEmpty()) all.setChecked(true)

                                val data: ArrayList<SpinnerItem> = arrayListOf()
                                data.add(all)
                                it.forEach { item ->
                                    val spinnerItem = SpinnerItem(item.userid, item.username)
                                    // Each user follows the same rule as "All"; otherwise only
                                    // users listed in mNotificationUserId are checked.
                                    if (mNotificationUserId?.equals("0", true) == true) spinnerItem.setChecked(true)
                                    else if (mNotificationUserId.isNullOrEmpty()) spinnerItem.setChecked(true)
                                    else spinnerItem.setChecked(arr.contains(item.userid))

                                    data.add(spinnerItem)
                                }
                                // A null selection is passed as an empty string.
                                userDialog?.addData(data, mNotificationUserId ?: "")
                                // A null mNotificationUserId is not equal to "0", so the label
                                // then comes from the dialog's selected names.
                                binding.rdTvNotification.setValueText(if (mNotificationUserId.equals("0", true)) "All" else userDialog?.getName().toString())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else openSettingDialog()
    }
}
