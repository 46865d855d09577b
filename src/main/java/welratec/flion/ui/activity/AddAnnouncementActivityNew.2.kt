package welratec.flion.ui.activity

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import java.util.ArrayList
import java.util.Calendar
import welratec.flion.R
import welratec.flion.base.BaseFilePickerActivity
import welratec.flion.base.Result
import welratec.flion.databinding.ActivityAddAnnouncementBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.AddAnnouncementItemNew
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.SaveAnnouncementItem
import welratec.flion.models.SpinnerItem
import welratec.flion.viewmodel.AnnouncementViewModel
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.SingleSelectionDialog

/**
 * Screen for entering an announcement: its recipients, level by level, plus priority, schedule,
 * dates and an attachment.
 */
class AddAnnouncementActivityNew : BaseFilePickerActivity<ActivityAddAnnouncementBinding>(),
    DateTimePickDialog.DateTimePickerClickIntegration {

    companion object {
        const val admin = "admin"
        const val company = "company"
        const val driver = "driver"
        const val reseller = "reseller"
    }

    /**
     * scheduleId uses the dialog ids "0" to "4". scheduleDayId holds the checked weekday or
     * month-day ids.
     */
    private var scheduleId = "0"
    private var scheduleDayId = "1"
    private lateinit var scheduleDialog: SingleSelectionDialog
    private lateinit var monthDialog: SingleSelectionDialog
    private lateinit var weekDaysDialog: MultiSelectionDialog

    private lateinit var startDatePicker: DateTimePickDialog
    private lateinit var endDatePicker: DateTimePickDialog

    private lateinit var addUserDataDialog: MultiSelectionDialog

    private lateinit var announcementForDialog: SingleSelectionDialog
    private var isFromDateDialog = false
    private var isEdit = false

    private lateinit var mAnnouncementViewModel: AnnouncementViewModel
    private lateinit var saveItems: SaveAnnouncementItem

    private lateinit var priority: String

    private var alAnnouncementFor = ArrayList<SpinnerItem>()
    private var alAddAnnouncementNew = ArrayList<AddAnnouncementItemNew>()
    private var alAdmin = ArrayList<SpinnerItem>()
    private var alAdminSubUser = ArrayList<SpinnerItem>()
    private var alReseller = ArrayList<SpinnerItem>()
    private var alResellerSubUser = ArrayList<SpinnerItem>()
    private var alCompany = ArrayList<SpinnerItem>()
    private var alCompanySubUser = ArrayList<SpinnerItem>()
    private var alDriverNew = ArrayList<SpinnerItem>()

    /**
     * "-1" stands for no selection. Each value is passed as the preselected id when its picker
     * dialog opens.
     */
    private var announcementForId = "-1"
    private var mAdminId = "-1"
    private var mResellerId = "-1"
    private var mCompanyId = "-1"
    private var mAdminSUbUserId = "-1"
    private var mResellerSubUserId = "-1"
    private var mCompanySubUSerId = "-1"
    private var mDriverIdNew = "-1"

    private var subLevelDialog: MultiSelectionDialog? = null
    /**
     * These stay empty until the sub-level dialog is applied.
     */
    private var mSubLevelId = ""
    private var mBranchId = ""

    private var isDriver = false

    private lateinit var alAnnouncementVia: ArrayList<String>
    private lateinit var alContact: ArrayList<SpinnerItem>
    private lateinit var alMissingContact: ArrayList<String>

    private var fromCal = Calendar.getInstance()
    private var toCal = Calendar.getInstance()

    /**
     * Sets up every dialog, listener and observer, then starts the two dropdown requests and
     * finally applies edit-mode data from the intent.
     */
    private fun init() {
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.announcement_detail))
        binding.rdTvAnnouncementFor.valueTextView?.hint = getString(R.string.select)

        binding.rdTvAdmin.valueTextView?.hint = getString(R.string.select)
        binding.rdTvAdminSubUser.valueTextView?.hint = getString(R.string.select)
        binding.rdTvReseller.valueTextView?.hint = getString(R.string.select)
        binding.rdTvResellerSubUser.valueTextView?.hint = getString(R.string.select)
        binding.rdTvCompany.valueTextView?.hint = getString(R.string.select)
        binding.rdTvCompanySubUser.valueTextView?.hint = getString(R.string.select)
        binding.rdTvDriverNew.valueTextView?.hint = getString(R.string.select)

        mAnnouncementViewModel = ViewModelProvider(this)[AnnouncementViewModel::class.java]
        monthDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        weekDaysDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        announcementForDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)

        startDatePicker = DateTimePickDialog(context = this, isCurrent = false)
        endDatePicker = DateTimePickDialog(context = this, isCurrent = false)
        addUserDataDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)

        alAnnouncementVia = ArrayList()
        alContact = ArrayList()
        alMissingContact = ArrayList()

        saveItems = SaveAnnouncementItem()
        // toInt() throws NumberFormatException if the stored user or project id is not numeric
        // text.
        saveItems.userId = helper.userId.toInt()
        saveItems.projectId = helper.selectedProjectId.toInt()

        // Each observer is attached before its request is issued, so the response is handled by
        // the matching observe method.
        mAnnouncementViewModel.mGetAnnouncementForData.observe(this) {
            observeAnnouncementFor(it)
        }
        getAnnouncementForData()

        mAnnouncementViewModel.mGetAnnouncementNewData.observe(this) {
            observeAnnouncementDropDownData(it)
        }
        getAnnouncementDropDown()

        // Both calendars are moved to midnight before minDateRange reads fromCal, so today itself
        // stays selectable as a start or end date.
        fromCal[Calendar.HOUR_OF_DAY] = 0
        fromCal[Calendar.MINUTE] = 0
        fromCal[Calendar.SECOND] = 0

        toCal[Calendar.HOUR_OF_DAY] = 0
        toCal[Calendar.MINUTE] = 0
        toCal[Calendar.SECOND] = 0

        subLevelDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        subLevelDialog!!.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {


                // Choosing a driver branch only updates mBranchId and asks for driver sub-level
                // data. Otherwise mSubLevelId is stored and the matching contact names are
                // collected.
                if (isDriver) {
                    mBranchId = subLevelDialog?.allIdsExceptZero.toString()
                    // An empty id string means no branch was checked, so no driver sub-level
                    // request is sent.
                    if (!mBranchId.equals("", true)) {
                        // getSubLevelData receives the same text as the driver constant.
                        getSubLevelData("driver")
                    }
                } else {
                    mSubLevelId = subLevelDialog?.allIdsExceptZero.toString()

                    // The list is cleared first so that names from an earlier apply do not remain.
                    alMissingContact.clear()
                    // collect the names of contacts whose id is among the selected sub levels
                    for (contact in alContact) {
                        if (mSubLevelId.contains(contact.spinnerId)) {
                            alMissingContact.add(contact.spinnerText)
                        }
                    }
                }
                binding.rdTvSubLevel.setValueText(checkName)
            }
        })

        binding.rdTvSubLevel.setOnValueTextViewClick {
            subLevelDialog?.show()
        }

        if (!isEdit) {
            setSubLevelLabelValue()
        }

        // Priority defaults to "low" until the radio group changes. Index 0 maps to "high", 1 to
        // "medium", 2 to "low".
        priority = "low"
        binding.rdRbPriority.setOnValueCheckChangeListener { _, index ->
            when (index) {
                0 -> {
                    priority = "high"
                }
                1 -> {
                    priority = "medium"
                }
                2 -> {
                    priority = "low"
                }
            }
        }

        scheduleDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        scheduleDialog.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvSchedule.setValueText(scheduleDialog.name())
                // Schedule ids: "0" hides all date fields, "1" shows a single date, "2" a start
                // and end date, "3" weekdays with start and end, "4" days of month with start and
                // end.
                when (checkId) {
                    "0" -> {
                        binding.rdTvScheduleDays.visibility = View.GONE
                        binding.rdTvStartDate.visibility = View.GONE
                        binding.rdTvEndDate.visibility = View.GONE
                    }
                    "1" -> {
                        binding.rdTvScheduleDays.visibility = View.GONE
                        binding.rdTvStartDate.visibility = View.VISIBLE
                        binding.rdTvEndDate.visibility = View.GONE
                        binding.rdTvStartDate.setLabelText(getString(R.string.date))
                    }
                    "2" -> {
                        binding.rdTvScheduleDays.visibility = View.GONE
                        binding.rdTvStartDate.visibility = View.VISIBLE
                        binding.rdTvEndDate.visibility = View.VISIBLE
                        binding.rdTvStartDate.setLabelText(getString(R.string.start_date))
                    }
                    "3" -> {
                        showDayStartEndView()
                        // scheduleDayId carries over between schedule types. Starting at "1", it
                        // preselects the first day when weekly or monthly is chosen.
                        weekDaysDialog.addData(getWeekType(), scheduleDayId)
                        weekDaysDialog.adapter?.setSaveData(scheduleDayId)
                        binding.rdTvScheduleDays.setValueText(weekDaysDialog.name)
                        binding.rdTvScheduleDays.setLabelText(getString(R.string.day_of_week))
                        binding.rdTvStartDate.setLabelText(getString(R.string.start_date))
                    }
                    "4" -> {
                        showDayStartEndView()
                        monthDialog.addData(getMonthType(), scheduleDayId)
                        binding.rdTvScheduleDays.setValueText(monthDialog.name())
                        binding.rdTvScheduleDays.setLabelText(getString(R.string.day_of_month))
                        binding.rdTvStartDate.setLabelText(getString(R.string.start_date))
                    }
                }
                // scheduleId is stored after the views are updated. The schedule-days click
                // handler reads it to pick the weekday or month dialog.
                scheduleId = checkId
            }
        })
        scheduleDialog.setTitle(getString(R.string.schedule))
        // The schedule dialog starts with scheduleId "0" preselected, and the label below shows
        // that entry's name.
        scheduleDialog.addData(getSchedule(), scheduleId)

        binding.rdTvSchedule.setValueText(scheduleDialog.name())
        binding.rdTvSchedule.setOnValueTextViewClick {
            scheduleDialog.show()
        }

        announcementForDialog.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {

                binding.rdTvAnnouncementFor.setValueText(announcementForDialog.name())
                announcementForId = checkId

                // The announcement-for id decides which hierarchy pickers are shown. Each level's
                // fields that are hidden also have their text reset. "0" shows every admin,
                // reseller and company field and leaves the driver field as it was.
                when (checkId) {
                    "0" -> {
                        binding.rdTvAdmin.visibility = View.VISIBLE
                        binding.rdTvAdminSubUser.visibility = View.VISIBLE

                        binding.rdTvReseller.visibility = View.VISIBLE
                        binding.rdTvResellerSubUser.visibility = View.VISIBLE

                        binding.rdTvCompany.visibility = View.VISIBLE
                        binding.rdTvCompanySubUser.visibility = View.VISIBLE
                    }
                    "1" -> {
                        binding.rdTvAdmin.visibility = View.VISIBLE

                        hideVisibilityAndResetText(binding.rdTvAdminSubUser)
                        hideVisibilityAndResetText(binding.rdTvReseller)
                        hideVisibilityAndResetText(binding.rdTvResellerSubUser)
                        hideVisibilityAndResetText(binding.rdTvCompany)
                        hideVisibilityAndResetText(binding.rdTvCompanySubUser)
                        hideVisibilityAndResetText(binding.rdTvDriverNew)
                    }
                    "2" -> {
                        binding.rdTvAdmin.visibility = View.VISIBLE

                        binding.rdTvAdminSubUser.visibility = View.VISIBLE
                        hideVisibilityAndResetText(binding.rdTvReseller)
                        hideVisibilityAndResetText(binding.rdTvResellerSubUser)
                        hideVisibilityAndResetText(binding.rdTvCompany)
                        hideVisibilityAndResetText(binding.rdTvCompanySubUser)
                        hideVisibilityAndResetText(binding.rdTvDriverNew)
                    }
                    "3" -> {

                        binding.rdTvAdmin.visibility = View.VISIBLE
                        binding.rdTvReseller.visibility = View.VISIBLE

                        hideVisibilityAndResetText(binding.rdTvAdminSubUser)
                        hideVisibilityAndResetText(binding.rdTvResellerSubUser)
                        hideVisibilityAndResetText(binding.rdTvCompany)
                        hideVisibilityAndResetText(binding.rdTvCompanySubUser)
                        hideVisibilityAndResetText(binding.rdTvDriverNew)

                    }
                    "4" -> {
                        binding.rdTvAdmin.visibility = View.VISIBLE
                        binding.rdTvReseller.visibility = View.VISIBLE
                        binding.rdTvResellerSubUser.visibility = View.VISIBLE

                        hideVisibilityAndResetText(binding.rdTvAdminSubUser)
                        hideVisibilityAndResetText(binding.rdTvCompany)
                        hideVisibilityAndResetText(binding.rdTvCompanySubUser)
                        hideVisibilityAndResetText(binding.rdTvDriverNew)
                    }
                    "5" -> {


                        binding.rdTvAdmin.visibility = View.VISIBLE
                        binding.rdTvReseller.visibility = View.VISIBLE
                        binding.rdTvCompany.visibility = View.VISIBLE

                        hideVisibilityAndResetText(binding.rdTvAdminSubUser)
                        hideVisibilityAndResetText(binding.rdTvResellerSubUser)
                        hideVisibilityAndResetText(binding.rdTvCompanySubUser)
                        hideVisibilityAndResetText(binding.rdTvDriverNew)
                    }
                    "6" -> {
                        binding.rdTvAdmin.visibility = View.VISIBLE
                        binding.rdTvReseller.visibility = View.VISIBLE
                        binding.rdTvCompany.visibility = View.VISIBLE
                        binding.rdTvCompanySubUser.visibility = View.VISIBLE

                        hideVisibilityAndResetText(binding.rdTvAdminSubUser)
                        hideVisibilityAndResetText(binding.rdTvResellerSubUser)
                        hideVisibilityAndResetText(binding.rdTvDriverNew)
                    }
                    "7" -> {
                        //for driver
                        binding.rdTvAdmin.visibility = View.VISIBLE
                        binding.rdTvCompany.visibility = View.VISIBLE
                        binding.rdTvReseller.visibility = View.VISIBLE
                        binding.rdTvDriverNew.visibility = View.VISIBLE


                        hideVisibilityAndResetText(binding.rdTvAdminSubUser)
                        hideVisibilityAndResetText(binding.rdTvResellerSubUser)
                        hideVisibilityAndResetText(binding.rdTvCompanySubUser)

                    }
                }
                // alAdmin is rebuilt from the latest dropdown data on every announcement-for
                // choice, so data loaded after init is picked up here.
                alAdmin.clear()
                for (it in alAddAnnouncementNew) {
                    alAdmin.add(SpinnerItem(it.adminId.toString(), it.adminName))
                }

                // For user levels 2, 3 and 4, the fields for the user's own level and above are
                // hidden, and their ids are filled from the dropdown data. Any other level falls
                // through with nothing prefilled.
                when (helper.userLevel) {
                    2 -> { //admin user

                        hideVisibilityAndResetText(binding.rdTvAdmin)
                        alReseller.clear()
                        alAdminSubUser.clear()
                        for (it in alAddAnnouncementNew.indices) {
                            // mAdminId is overwritten on each pass, so it ends as the adminId of
                            // the last entry. Resellers and sub users build up across all entries.
                            mAdminId = alAddAnnouncementNew[it].adminId.toString()

                            for (reseller in alAddAnnouncementNew[it].reseller) {
                                alReseller.add(SpinnerItem(reseller.id.toString(), reseller.name))
                            }
                            for (subuser in alAddAnnouncementNew[it].subUser) {
                                alAdminSubUser.add(SpinnerItem(subuser.id.toString(), subuser.name))
                            }
                        }

                    }
                    3 -> { //reseller

                        hideVisibilityAndResetText(binding.rdTvAdmin)
                        hideVisibilityAndResetText(binding.rdTvAdminSubUser)
                        hideVisibilityAndResetText(binding.rdTvReseller)

                        alResellerSubUser.clear()
                        alCompany.clear()
                        for (it in alAddAnnouncementNew.indices) {
                            // As with level 2, mAdminId and mResellerId end up holding the ids of
                            // the last admin and last reseller visited.
                            mAdminId = alAddAnnouncementNew[it].adminId.toString()

                            if (mAdminId.contains(alAddAnnouncementNew[it].adminId.toString())) {
                                for (reseller in alAddAnnouncementNew[it].reseller) {
                                    mResellerId = reseller.id.toString()


                                    for (subuser in reseller.subUser) {
                                        alResellerSubUser.add(SpinnerItem(subuser.id.toString(), subuser.name))
                                    }
                                    for (company in reseller.company) {
                                        alCompany.add(SpinnerItem(company.id.toString(), company.name))
                                    }


                                }
                            }

                        }
                    }
                    4 -> { //company
                        hideVisibilityAndResetText(binding.rdTvAdmin)
                        hideVisibilityAndResetText(binding.rdTvAdminSubUser)
                        hideVisibilityAndResetText(binding.rdTvReseller)
                        hideVisibilityAndResetText(binding.rdTvResellerSubUser)
                        hideVisibilityAndResetText(binding.rdTvCompany)

                        alCompanySubUser.clear()
                        alDriverNew.clear()
                        for (it in alAddAnnouncementNew.indices) {
                            mAdminId = alAddAnnouncementNew[it].adminId.toString()

                            for (reseller in alAddAnnouncementNew[it].reseller) {
                                mResellerId = reseller.id.toString()


                                if (mResellerId.contains(reseller.id.toString())) {

                                    for (company in reseller.company) {
                                        mCompanyId = company.id.toString()

                                        if (mCompanyId.contains(company.id.toString())) {


                                            for (subuser in company.subUser) {
                                                alCompanySubUser.add(SpinnerItem(subuser.id.toString(), subuser.name))
                                            }

                                            for (driver in company.driver) {
                                                alDriverNew.add(SpinnerItem(driver.id.toString(), driver.name))
                                            }


                                        }
                                    }

                                }
                            }

                        }
                    }
                }
            }
        })
        announcementForDialog.setTitle(getString(R.string.announcement_for))
        binding.rdTvAnnouncementFor.setValueText(announcementForDialog.name())
        binding.rdTvAnnouncementFor.setOnValueTextViewClick {

            Log.e("TAG", "init: size" + alAnnouncementFor.size)
            // The list is passed in on every click rather than once in init, because
            // alAnnouncementFor is filled later by the announcement-for observer.
            announcementForDialog.addData(alAnnouncementFor, announcementForId)
            announcementForDialog.show()
        }

        addUserDataDialog.setClickIntegration(object : DialogSelectionIntegration {
            // All seven hierarchy pickers share this one dialog. The branch taken depends only on
            // Constants.USERTYPE, as set by the last picker clicked.
            override fun onApplyClick(checkId: String, checkName: String) {

                // An empty checkId means nothing was checked, so the user gets a toast and no id
                // or list changes.
                if (checkId != "") {
                    showLoading()

                    when (Constants.USERTYPE) {
                        Constants.ADMIN -> {

                            // Only choosing an admin clears saveItems.receiverData. Choosing at a
                            // lower level adds to whatever is already there.
                            saveItems.receiverData.clear()
                            mAdminId = checkId
                            setTextOrHint(checkId, binding.rdTvAdmin)


                            /*****load all other dependent data*/
                            alAdminSubUser.clear()
                            alReseller.clear()

                            binding.rdTvAdminSubUser.setValueText("")
                            binding.rdTvReseller.setValueText("")

                            binding.rdTvAdminSubUser.valueTextView?.hint = getString(R.string.select)
                            binding.rdTvReseller.valueTextView?.hint = getString(R.string.select)

                            // mAdminId can hold several ids from the multi-selection. Every entry
                            // whose adminId is contained in it adds its sub users and resellers to
                            // the lists.
                            for (index in alAddAnnouncementNew.indices) {
                                when {
                                    mAdminId.contains(alAddAnnouncementNew[index].adminId.toString()) -> {

                                        for (subuser in alAddAnnouncementNew[index].subUser) {
                                            alAdminSubUser.add(SpinnerItem(subuser.id.toString(), subuser.name))
                                        }

                                        for (reseller in alAddAnnouncementNew[index].reseller) {
                                            alReseller.add(SpinnerItem(reseller.id.toString(), reseller.name))
                                        }
                                    }
                                }
                            }

                            // When either list is empty, the admin sub user field shows the
                            // no-data text instead of staying blank.
                            if (alAdmin.size > 0 && alAdminSubUser.size > 0) {

                            } else {
                                binding.rdTvAdminSubUser.setValueText(getString(R.string.no_data_available))
                            }

                            // When there are no resellers, the reseller sub user field also shows
                            // no data, because that list is only filled from a chosen reseller.
                            if (alAdmin.size > 0 && alReseller.size > 0) {

                            } else {
                                binding.rdTvReseller.setValueText(getString(R.string.no_data_available))
                                binding.rdTvResellerSubUser.setValueText(getString(R.string.no_data_available))
                            }
                        }
                        Constants.ADMINSUBUSER -> {

                            mAdminSUbUserId = checkId
                            setTextOrHint(checkId, binding.rdTvAdminSubUser)
                        }
                        Constants.RESELLER -> {

                            mResellerId = checkId
                            setTextOrHint(checkId, binding.rdTvReseller)


                            /*****load all other dependent data*/
                            alResellerSubUser.clear()
                            alCompany.clear()

                            binding.rdTvResellerSubUser.setValueText("")
                            binding.rdTvCompany.setValueText("")

                            binding.rdTvResellerSubUser.valueTextView?.hint = getString(R.string.select)
                            binding.rdTvCompany.valueTextView?.hint = getString(R.string.select)

                            // Resellers are looked up only under the admins in mAdminId, so the
                            // admin selection has to be made first for this list to fill.
                            for (index in alAddAnnouncementNew.indices) {
                                if (mAdminId.contains(alAddAnnouncementNew[index].adminId.toString())) {

                                    for (reseller in alAddAnnouncementNew[index].reseller) {
                                        if (mResellerId.contains(reseller.id.toString())) {

                                            for (subuser in reseller.subUser) {
                                                alResellerSubUser.add(SpinnerItem(subuser.id.toString(), subuser.name))
                                            }
                                            for (company in reseller.company) {
                                                alCompany.add(SpinnerItem(company.id.toString(), company.name))
                                            }

                                        }
                                    }

                                }
                            }

                            if (alReseller.size > 0 && alResellerSubUser.size > 0) {

                            } else {
                                binding.rdTvResellerSubUser.setValueText(getString(R.string.no_data_available))
                            }

                            // Without companies, the company sub user and driver fields have
                            // nothing to load from, so all three show no data.
                            if (alReseller.size > 0 && alCompany.size > 0) {

                            } else {
                                binding.rdTvCompany.setValueText(getString(R.string.no_data_available))
                                binding.rdTvCompanySubUser.setValueText(getString(R.string.no_data_available))
                                binding.rdTvDriverNew.setValueText(getString(R.string.no_data_available))
                            }
                        }
                        Constants.RESELLERSUBUSER -> {

                            mResellerSubUserId = checkId
                            setTextOrHint(checkId, binding.rdTvResellerSubUser)

                        }
                        Constants.COMPANY -> {

                            mCompanyId = checkId
                            setTextOrHint(checkId, binding.rdTvCompany)

                            /*****load all other dependent data*/
                            alCompanySubUser.clear()
                            alDriverNew.clear()

                            binding.rdTvCompanySubUser.setValueText("")
                            binding.rdTvDriverNew.setValueText("")

                            binding.rdTvCompanySubUser.valueTextView?.hint = getString(R.string.select)
                            binding.rdTvDriverNew.valueTextView?.hint = getString(R.string.select)


                            // Companies are matched under the current admin and reseller ids, so
                            // all three levels above must already be chosen.
                            for (index in alAddAnnouncementNew.indices) {
                                if (mAdminId.contains(alAddAnnouncementNew[index].adminId.toString())) {

                                    for (reseller in alAddAnnouncementNew[index].reseller) {
                                        if (mResellerId.contains(reseller.id.toString())) {

                                            for (company in reseller.company) {
                                                if (mCompanyId.contains(company.id.toString())) {


                                                    for (subuser in company.subUser) {
                                                        alCompanySubUser.add(SpinnerItem(subuser.id.toString(), subuser.name))
                                                    }

                                                    for (driver in company.driver) {
                                                        alDriverNew.add(SpinnerItem(driver.id.toString(), driver.name))
                                                    }
                                                }
                                            }

                                        }
                                    }

                                }
                            }


                            // When the chosen companies have no sub users or drivers, each field
                            // shows the no-data text on its own.
                            if (alCompany.size > 0 && alCompanySubUser.size > 0) {

                            } else {
                                binding.rdTvCompanySubUser.setValueText(getString(R.string.no_data_available))
                            }

                            if (alCompany.size > 0 && alDriverNew.size > 0) {

                            } else {
                                binding.rdTvDriverNew.setValueText(getString(R.string.no_data_available))
                            }


                        }
                        Constants.COMPANYSUBUSER -> {

                            mCompanySubUSerId = checkId
                            setTextOrHint(checkId, binding.rdTvCompanySubUser)

                        }

                        Constants.DRIVER -> {
                            mDriverIdNew = checkId
                            setTextOrHint(checkId, binding.rdTvDriverNew)

                        }


                    }

                    hideLoading()
                } else {
                    makeToast(getString(R.string.select_at_least_one))
                }
            }
        })

        binding.rdTvAdmin.setOnValueTextViewClick {
            // Constants.USERTYPE is a shared global that the addUserDataDialog apply handler
            // branches on. Each picker must set it before opening the dialog, or the selection is
            // saved into the wrong level.
            Constants.USERTYPE = Constants.ADMIN
            openAddUserDataDialog(getString(R.string.admin), alAdmin, mAdminId)
        }
        binding.rdTvAdminSubUser.setOnValueTextViewClick {
            Constants.USERTYPE = Constants.ADMINSUBUSER
            openAddUserDataDialog(getString(R.string.admin_sub_user), alAdminSubUser, mAdminSUbUserId)
        }

        binding.rdTvReseller.setOnValueTextViewClick {
            Constants.USERTYPE = Constants.RESELLER
            openAddUserDataDialog(getString(R.string.reseller), alReseller, mResellerId)
        }
        binding.rdTvResellerSubUser.setOnValueTextViewClick {
            Constants.USERTYPE = Constants.RESELLERSUBUSER
            openAddUserDataDialog(getString(R.string.reseller_sub_user), alResellerSubUser, mResellerSubUserId)
        }

        binding.rdTvCompany.setOnValueTextViewClick {
            Constants.USERTYPE = Constants.COMPANY
            openAddUserDataDialog(getString(R.string.company), alCompany, mCompanyId)
        }
        binding.rdTvCompanySubUser.setOnValueTextViewClick {
            Constants.USERTYPE = Constants.COMPANYSUBUSER
            openAddUserDataDialog(getString(R.string.company_sub_user), alCompanySubUser, mCompanySubUSerId)
        }

        binding.rdTvDriverNew.setOnValueTextViewClick {
            Constants.USERTYPE = Constants.DRIVER
            openAddUserDataDialog(getString(R.string.driver), alDriverNew, mDriverIdNew)
        }


        weekDaysDialog.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvScheduleDays.setValueText(weekDaysDialog.name)
                scheduleDayId = checkId

            }
        })
        weekDaysDialog.setTitle(getString(R.string.days))

        monthDialog.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvScheduleDays.setValueText(monthDialog.name())
                scheduleDayId = checkId

            }
        })
        monthDialog.setTitle(getString(R.string.days))
        binding.rdTvScheduleDays.setOnValueTextViewClick {
            when (scheduleId) {
                "3" -> {
                    weekDaysDialog.show()
                }
                "4" -> {
                    // The month list is reloaded on every open with the current scheduleDayId, so
                    // the dialog reflects the last applied choice.
                    monthDialog.addData(getMonthType(), scheduleDayId)
                    monthDialog.show()
                }
            }
        }
        binding.rdTvAttachment.setOnValueTextViewClick {
            showImagePickerDialog(Utility.generateFileName("Announcement"))
        }

        startDatePicker.singleTab(true)
        startDatePicker.setTab0DisplayHours(false)
        startDatePicker.setTab0DisplayMinutes(false)
        startDatePicker.tab0Text(getString(R.string.start_date))

        // Both pickers report back to this activity, and isFromDateDialog tells the shared
        // callback which one fired. It is set true here and false for the end picker.
        startDatePicker.setClickIntegration(this, 31)

        startDatePicker.minDateRange(fromCal.time)
        binding.rdTvStartDate.setOnValueTextViewClick {
            isFromDateDialog = true
            // The start picker always reopens on the currently held start date.
            startDatePicker.setDefaultDate(fromCal, fromCal)
            startDatePicker.display()
        }


        endDatePicker.singleTab(true)
        endDatePicker.setTab0DisplayHours(false)
        endDatePicker.setTab0DisplayMinutes(false)
        endDatePicker.tab0Text(getString(R.string.end_date))
        // The end picker gets the same minimum as the start picker: today at midnight, as fromCal
        // stood when init ran.
        endDatePicker.minDateRange(fromCal.time)
        endDatePicker.setClickIntegration(this, 31)

        binding.rdTvEndDate.setOnValueTextViewClick {
            // isEdit is read at click time, after the intent has been handled. Outside edit mode
            // the end picker reopens on the start date each time. In edit mode its current default
            // is kept.
            if (!isEdit)
                endDatePicker.setDefaultDate(fromCal, fromCal)

            isFromDateDialog = false
            endDatePicker.display()
        }

        // Success returns RESULT_OK and closes the screen. An error keeps the screen open and
        // shows the exception message. Loading is hidden in both cases.
        mAnnouncementViewModel.mAnnouncementData.observe(this) {
            hideLoading()
            when (it) {
                is Result.Success -> {
                    setResult(RESULT_OK)
                    finish()
                }
                is Result.Error -> {
                    Toast.makeText(this@AddAnnouncementActivityNew, it.exception.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        if (intent != null) {
            isEdit = intent.getBooleanExtra(Constants.IS_EDIT_MODE, false)
            if (isEdit) {
                // Edit data is applied last, after every dialog, listener and observer exists. The
                // cast fails with an exception if the extra is missing.
                setEditModeData(intent.getSerializableExtra(Constants.ANNOUNCEMENT_DATA) as AnnouncementOverViewItem)
            }
        }

    }

}
