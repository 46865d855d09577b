package welratec.flion.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import java.io.File
import java.util.Calendar
import welratec.flion.R
import welratec.flion.base.BaseFilePickerActivity
import welratec.flion.base.Result
import welratec.flion.databinding.ActivityAddAnnouncementBinding
import welratec.flion.extra.DateUtility
import welratec.flion.models.AddAnnouncementItemNew
import welratec.flion.models.AnnouncementReceiver
import welratec.flion.models.SaveAnnouncementItem
import welratec.flion.models.SpinnerItem
import welratec.flion.viewmodel.AnnouncementViewModel
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog

class AddAnnouncementActivityNew :
    BaseFilePickerActivity<ActivityAddAnnouncementBinding>(),
    DateTimePickDialog.DateTimePickerClickIntegration {
    private lateinit var mAnnouncementViewModel: AnnouncementViewModel
    private lateinit var addUserDataDialog: MultiSelectionDialog
    private lateinit var startDatePicker: DateTimePickDialog
    private lateinit var endDatePicker: DateTimePickDialog

    private lateinit var alAnnouncementVia: ArrayList<String>
    /**
     * priority, alAnnouncementVia and saveItems are lateinit and must be set before
     * saveAnnouncement runs, or reading them throws.
     */
    private lateinit var priority: String
    /**
     * Starts at "0", which matches the "Now" entry in getSchedule.
     */
    private var scheduleId: String = "0"
    private var scheduleDayId: String = "1"
    private var isFromDateDialog: Boolean = false

    private var alAddAnnouncementNew: ArrayList<AddAnnouncementItemNew> = ArrayList()

    private lateinit var saveItems: SaveAnnouncementItem
    private var mMode: Int = 0

    private var mAdmin = "Admin"
    private var mAdminSubUSer = "Admin Subaccount"
    private var mReseller = "Reseller"
    private var mResellerSubUser = "Reseller Subaccount"
    private var mCompany = "Company"
    private var mCompanySubUser = "Company Subaccount"
    private var mDriverNew = "Driver"

    private var mAdminId = "-1"
    private var mResellerId = "-1"
    private var mCompanyId = "-1"
    private var mAdminSUbUserId = "-1"
    private var mResellerSubUserId = "-1"
    private var mCompanySubUSerId = "-1"
    private var mDriverIdNew = "-1"

    private var fromCal = Calendar.getInstance()
    private var toCal = Calendar.getInstance()
    private fun observeAnnouncementDropDownData(data: Result<ArrayList<AddAnnouncementItemNew>>) {
        hideLoading()
        // Cleared before the result is checked, so an error leaves the list empty rather than
        // holding stale entries.
        alAddAnnouncementNew.clear()
        when (data) {
            is Result.Success -> alAddAnnouncementNew.addAll(data.data)
            is Result.Error -> Toast.makeText(this, "${data.exception}", Toast.LENGTH_LONG).show()
        }
    }

    private fun openAddUserDataDialog(
        title: String,
        list: ArrayList<SpinnerItem>,
        id: String
    ) {
        addUserDataDialog.apply {
            setTitle(title)
            addData(list, id)
            show()
        }
    }

    private fun getSchedule(): ArrayList<SpinnerItem> {
        val arrayList = ArrayList<SpinnerItem>()
        arrayList.add(SpinnerItem("0", getString(R.string.now)))
        arrayList.add(SpinnerItem("1", getString(R.string.fixed_date)))
        arrayList.add(SpinnerItem("2", getString(R.string.daily)))
        arrayList.add(SpinnerItem("3", getString(R.string.weekly)))
        arrayList.add(SpinnerItem("4", getString(R.string.monthly)))
        return arrayList
    }

    /**
     * Ids 1 to 7 run Sunday to Saturday, the same numbering as Calendar.DAY_OF_WEEK.
     */
    private fun getWeekType(): ArrayList<SpinnerItem> {
        val arrayList = ArrayList<SpinnerItem>()
        arrayList.add(SpinnerItem("1", getString(R.string.su)))
        arrayList.add(SpinnerItem("2", getString(R.string.mo)))
        arrayList.add(SpinnerItem("3", getString(R.string.tu)))
        arrayList.add(SpinnerItem("4", getString(R.string.we)))
        arrayList.add(SpinnerItem("5", getString(R.string.th)))
        arrayList.add(SpinnerItem("6", getString(R.string.fr)))
        arrayList.add(SpinnerItem("7", getString(R.string.sa)))
        return arrayList
    }

    private fun getMonthType(): ArrayList<SpinnerItem> {
        val arrayList = ArrayList<SpinnerItem>()
        // The day count follows the month of the start calendar, e.g. a non-leap February gives
        // entries 1 to 28.
        val max: Int = getCalFrom().getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 1..max) {
            arrayList.add(SpinnerItem(i.toString(), i.toString()))
        }
        return arrayList
    }

    override fun onSelectedFile(file: File, isDocument: Boolean) {
        // Only non-document picks are kept as the attachment; a picked document is ignored here.
        if (!isDocument) {
            saveItems.fileAbsolutePath = file.path
            binding.rdTvAttachment.valueText = file.name
        }
    }

    fun showDayStartEndView() {
        binding.rdTvScheduleDays.visibility = View.VISIBLE
        binding.rdTvStartDate.visibility = View.VISIBLE
        binding.rdTvEndDate.visibility = View.VISIBLE
    }

    /**
     * Start and end pickers share this callback, so isFromDateDialog must be set before a picker
     * opens to pick the branch. Both branches read calFrom; calTo is not used.
     */
    override fun onApplyClick(calFrom: Calendar, calTo: Calendar) {
        if (isFromDateDialog) {
            fromCal.time = calFrom.time
            binding.rdTvStartDate.valueText =
                DateUtility.getFormatDate(helper.getUserDateFormat(), fromCal.time)
            // For a fixed-date schedule the end date is kept equal to the start date, since a
            // fixed date is a single day.
            if (scheduleId == "1") {
                saveItems.endDate = fromCal.timeInMillis
            }
            saveItems.startDate = fromCal.timeInMillis
            // The end picker cannot go earlier than the chosen start, so a valid range needs start
            // picked before end.
            endDatePicker.minDateRange(fromCal.time)
            startDatePicker.dismiss()
        } else {
            toCal.time = calFrom.time
            binding.rdTvEndDate.valueText =
                DateUtility.getFormatDate(helper.getUserDateFormat(), toCal.time)
            saveItems.endDate = toCal.timeInMillis
            endDatePicker.dismiss()
        }
    }

    private fun saveAnnouncement() {
        // Cleared first so repeated saves rebuild the receiver list instead of appending
        // duplicates.
        saveItems.receiverData.clear()
        // Which receivers can be addressed depends on the logged-in user's level
        when (helper.getUserLevel()) {
            // "-1" means no selection, so unselected roles are left out. Level 1 can address Admin
            // but not Driver; levels 2 to 4 can address Driver. Any other level adds no receivers.
            1 -> {
                if (mAdminId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mAdmin, mAdminId))
                }

                if (mAdminSUbUserId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mAdminSubUSer, mAdminSUbUserId))
                }

                if (mResellerId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mReseller, mResellerId))
                }

                if (mResellerSubUserId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mResellerSubUser, mResellerSubUserId))
                }
                if (mCompanyId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mCompany, mCompanyId))
                }
                if (mCompanySubUSerId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mCompanySubUser, mCompanySubUSerId))
                }

            }
            2 -> {
                if (mAdminSUbUserId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mAdminSubUSer, mAdminSUbUserId))
                }
                if (mResellerId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mReseller, mResellerId))
                }

                if (mResellerSubUserId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mResellerSubUser, mResellerSubUserId))
                }
                if (mCompanyId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mCompany, mCompanyId))
                }
                if (mCompanySubUSerId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mCompanySubUser, mCompanySubUSerId))
                }
                if (mDriverIdNew != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mDriverNew, mDriverIdNew))
                }
            }
            3 -> {
                if (mResellerSubUserId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mResellerSubUser, mResellerSubUserId))
                }
                if (mCompanyId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mCompany, mCompanyId))
                }
                if (mCompanySubUSerId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mCompanySubUser, mCompanySubUSerId))
                }
                if (mDriverIdNew != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mDriverNew, mDriverIdNew))
                }
            }
            4 -> {
                if (mCompanySubUSerId != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mCompanySubUser, mCompanySubUSerId))
                }
                if (mDriverIdNew != "-1") {
                    saveItems.receiverData.add(AnnouncementReceiver(mDriverNew, mDriverIdNew))
                }
            }
        }

            // Without a connection nothing is sent and the settings dialog opens; saveItems keeps
            // the receivers built above.
            if (isInternetAvailable()) {
                saveItems.mode = mMode
                saveItems.userLevelId = helper.getUserLevel()

                saveItems.priority =priority
                // The channels are sent as one comma-separated string, e.g. ["1", "2"] becomes
                // "1,2"; an empty list gives "".
                saveItems.announcementVia = TextUtils.join(",", alAnnouncementVia)
                saveItems.message = binding.rdEtMessage.valueText.toString()
                // scheduleId holds one of the ids from getSchedule, so it parses as 0 to 4; a
                // non-numeric value would throw NumberFormatException.
                saveItems.schedule = scheduleId.toInt()
                saveItems.days = scheduleDayId

                mAnnouncementViewModel.saveAnnouncement(this, saveItems)
                showLoading()
            } else {
                openSettingDialog()
            }

    }

}
