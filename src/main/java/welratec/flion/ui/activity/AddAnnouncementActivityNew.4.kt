package welratec.flion.ui.activity

import android.graphics.Color
import android.widget.Toast
import java.util.Calendar
import welratec.flion.R
import welratec.flion.base.BaseFilePickerActivity
import welratec.flion.base.Result
import welratec.flion.databinding.ActivityAddAnnouncementBinding
import welratec.flion.models.AnnouncementForItem
import welratec.flion.models.SpinnerItem
import welratec.flion.viewmodel.AnnouncementViewModel
import welratec.flion.widget.DateTimePickDialog

class AddAnnouncementActivityNew : BaseFilePickerActivity<ActivityAddAnnouncementBinding>(),
    DateTimePickDialog.DateTimePickerClickIntegration {

    private lateinit var alAnnouncementVia: ArrayList<String>
    private var isDriver: Boolean = false
    private var isEdit: Boolean = false
    private lateinit var mAnnouncementViewModel: AnnouncementViewModel
    private var alAnnouncementFor = ArrayList<SpinnerItem>()
    private var announcementForId: String = "-1"
    private var scheduleId: String = "0"
    private var fromCal = Calendar.getInstance()
    private var toCal = Calendar.getInstance()
    private var isValid: Boolean = false

    /**
     * Every check runs, with no early return, so all empty fields are marked and toasted in one
     * pass. isValid is reset to true on each call. In edit mode only the schedule checks below
     * apply.
     */
    private fun validationControls(): Boolean {
        isValid = true

        if (!isEdit) {
            if (binding.rdEtMessage.valueText.isNullOrEmpty()) {
                isValid = false
                binding.rdEtMessage.valueEditText?.hint =
                    resources.getString(R.string.please_enter_valid_message)
                // ARGB hint colour; the alpha b3 is 179 of 255, about 70% opacity.
                binding.rdEtMessage.valueEditText?.setHintTextColor(Color.parseColor("#b3922523"))
                makeToast(resources.getString(R.string.please_enter_valid_message))
            }

            if (binding.rdTvAnnouncementFor.valueText.isNullOrEmpty()) {
                isValid = false
                binding.rdTvAnnouncementFor.valueTextView?.hint =
                    getString(R.string.select)
                binding.rdTvAnnouncementFor.valueTextView?.setHintTextColor(Color.parseColor("#b3922523"))
                makeLongToast(getString(R.string.please_select_announcement_for))
            }

            // With the default "-1", or any id not listed, no recipient field is required. Ids "0"
            // and "6" both check the company sub-user field.
            when (announcementForId) {
                "0" -> if (binding.rdTvCompanySubUser.valueText.isNullOrEmpty()) {
                    isValid = false
                    binding.rdTvCompanySubUser.valueTextView?.hint =
                        getString(R.string.select)
                    binding.rdTvCompanySubUser.valueTextView?.setHintTextColor(Color.parseColor("#b3922523"))
                    makeLongToast(getString(R.string.select_company_sub_user))
                }

                "1" -> if (binding.rdTvAdmin.valueText.isNullOrEmpty()) {
                    isValid = false
                    binding.rdTvAdmin.valueTextView?.hint =
                        getString(R.string.select)
                    binding.rdTvAdmin.valueTextView?.setHintTextColor(Color.parseColor("#b3922523"))
                    makeLongToast(getString(R.string.select_admin))
                }

                "2" -> if (binding.rdTvAdminSubUser.valueText.isNullOrEmpty()) {
                    isValid = false
                    binding.rdTvAdminSubUser.valueTextView?.hint =
                        getString(R.string.select)
                    binding.rdTvAdminSubUser.valueTextView?.setHintTextColor(Color.parseColor("#b3922523"))
                    makeLongToast(getString(R.string.select_admin_sub_user))
                }

                "3" -> if (binding.rdTvReseller.valueText.isNullOrEmpty()) {
                    isValid = false
                    binding.rdTvReseller.valueTextView?.hint =
                        getString(R.string.select)
                    binding.rdTvReseller.valueTextView?.setHintTextColor(Color.parseColor("#b3922523"))
                    makeLongToast(getString(R.string.select_reseller))
                }

                "4" -> if (binding.rdTvResellerSubUser.valueText.isNullOrEmpty()) {
                    isValid = false
                    binding.rdTvResellerSubUser.valueTextView?.hint =
                        getString(R.string.select)
                    binding.rdTvResellerSubUser.valueTextView?.setHintTextColor(Color.parseColor("#b3922523"))
                    makeLongToast(getString(R.string.select_reseller_sub_user))
                }

                "5" -> if (binding.rdTvCompany.valueText.isNullOrEmpty()) {
                    isValid = false
                    binding.rdTvCompany.valueTextView?.hint =
                        getString(R.string.select)
                    binding.rdTvCompany.valueTextView?.setHintTextColor(Color.parseColor("#b3922523"))
                    makeLongToast(getString(R.string.select_company))
                }

                "6" -> if (binding.rdTvCompanySubUser.valueText.isNullOrEmpty()) {
                    isValid = false
                    binding.rdTvCompanySubUser.valueTextView?.hint =
                        getString(R.string.select)
                    binding.rdTvCompanySubUser.valueTextView?.setHintTextColor(Color.parseColor("#b3922523"))
                    makeLongToast(getString(R.string.select_company_sub_user))
                }

                "7" -> if (binding.rdTvDriverNew.valueText.isNullOrEmpty()) {
                    isValid = false
                    binding.rdTvDriverNew.valueTextView?.hint = getString(R.string.select)
                    binding.rdTvDriverNew.valueTextView?.setHintTextColor(Color.parseColor("#b3922523"))
                    makeLongToast(getString(R.string.please_select_driver))
                }
            }

            // Rebuilt from the checkbox states on every validation, so unticking a box drops its
            // channel. The contains checks keep each channel at most once.
            alAnnouncementVia.clear()
            // Checkbox indexes mean different channels by user level. For any level except 1,
            // index 0 is sms, 1 is email and 2 is notification. For level 1, index 0 is email and
            // 1 is notification, so sms is never added.
            if (helper.userLevel != 1) {
                if (binding.rdChkVia.getCheckBoxStatus(0)) {
                    if (!alAnnouncementVia.contains("sms"))
                        alAnnouncementVia.add("sms")
                }

                // Drivers can only be reached by SMS
                if (!isDriver) {
                    if (binding.rdChkVia.getCheckBoxStatus(1)) {
                        if (!alAnnouncementVia.contains("email"))
                            alAnnouncementVia.add("email")
                    }
                    if (binding.rdChkVia.getCheckBoxStatus(2)) {
                        if (!alAnnouncementVia.contains("notification"))
                            alAnnouncementVia.add("notification")
                    }
                }
            } else {

                if (binding.rdChkVia.getCheckBoxStatus(0)) {
                    if (!alAnnouncementVia.contains("email"))
                        alAnnouncementVia.add("email")
                }
                if (binding.rdChkVia.getCheckBoxStatus(1)) {
                    if (!alAnnouncementVia.contains("notification"))
                        alAnnouncementVia.add("notification")
                }

            }

            // An empty channel list fails validation.
            if (alAnnouncementVia.size == 0) {
                isValid = false
                makeToast(getString(R.string.please_select_announcement_type))
            }
        }

        // Schedule "1" needs a start date, "2" needs start and end, and "3" also needs the weekly
        // day check. The default "0" has no date checks.
        when (scheduleId) {
            "1" -> {
                if (binding.rdTvStartDate.valueText.isNullOrEmpty()) {
                    makeToast(getString(R.string.please_select_start_date))
                    isValid = false
                }
            }
            "2" -> {
                if (binding.rdTvStartDate.valueText.isNullOrEmpty()) {
                    makeToast(getString(R.string.please_select_start_date))
                    isValid = false
                }
                if (binding.rdTvEndDate.valueText.isNullOrEmpty()) {
                    makeToast(getString(R.string.please_select_end_date))
                    isValid = false
                }
            }
            "3" -> {
                if (binding.rdTvStartDate.valueText.isNullOrEmpty()) {
                    makeToast(getString(R.string.please_select_start_date))
                    isValid = false
                }
                if (binding.rdTvEndDate.valueText.isNullOrEmpty()) {
                    makeToast(getString(R.string.please_select_end_date))
                    isValid = false
                }
                if (!checkWeeklyValidation()) {
                    makeToast(getString(R.string.selected_day_does_not_occur_between_start_date_and_end_date))
                    isValid = false
                }
            }
            "4" -> {
                if (binding.rdTvStartDate.valueText.isNullOrEmpty()) {
                    makeToast(getString(R.string.please_select_start_date))
                    isValid = false
                }
                if (binding.rdTvEndDate.valueText.isNullOrEmpty()) {
                    makeToast(getString(R.string.please_select_end_date))
                    isValid = false
                }
                // This reads fromCal and toCal, not the date text fields. It fails only when
                // neither date passes checkValidMonth; one valid end is enough.
                if (!checkValidMonth(getCurrentDate(fromCal.time)) && !checkValidMonth(
                        getCurrentDate(toCal.time)
                    )
                ) {
                    makeToast(getString(R.string.selected_day_does_not_occur_between_start_date_and_end_date))
                    isValid = false
                }
            }
        }
        return isValid
    }

    private fun getAnnouncementForData() {
        // The loader is shown only when a request is sent. Offline, the settings dialog opens and
        // no loader is shown.
        if (isInternetAvailable()) {
            showLoading()
            mAnnouncementViewModel.getAnnouncementFor()
        } else {
            openSettingDialog()
        }
    }

    /**
     * Hides the loader before reading the result. The list is cleared first, so an error, a null
     * result or any other state leaves no stale items.
     */
    private fun observeAnnouncementFor(data: Result<ArrayList<AnnouncementForItem>?>?) {
        hideLoading()
        alAnnouncementFor.clear()
        when (data) {
            is Result.Success -> {
                // A null data list, item or name throws here.
                for (item in data.data!!) {
                    // The id is converted to a String to match SpinnerItem.
                    alAnnouncementFor.add(SpinnerItem(item!!.id.toString(), item.name!!))
                }

            }
            is Result.Error -> {
                // Concatenating with "" shows "null" instead of throwing when the exception is
                // null.
                Toast.makeText(
                    this,
                    "" + (data as Result.Error).exception,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Same online guard as getAnnouncementForData.
     */
    private fun getAnnouncementDropDown() {
        if (isInternetAvailable()) {
            showLoading()
            mAnnouncementViewModel.getAnnouncementDropDownData()
        } else {
            openSettingDialog()
        }
    }

}
