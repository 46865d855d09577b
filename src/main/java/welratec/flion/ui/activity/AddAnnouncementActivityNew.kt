/*
 * Lets the user write an announcement, pick its receivers through a tree of admins, resellers,
 * companies, sub-accounts and drivers, set when it goes out, and send it; it can also open an
 * existing announcement to change only its schedule and dates. Two ViewModel loads fill the target
 * options and the receiver tree, and a remote call fills the sub-level dialog. Each receiver pick
 * stores comma-joined ids in a field that starts at "-1" and rebuilds the lists one level down.
 * The date callback writes dates into saveItems. On save, the form is checked, missing contacts
 * may be confirmed, receivers are gathered by the user's level, and a success result closes the
 * screen with RESULT_OK.
 */
package welratec.flion.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.welratec.report.detail.componentes.ReportDetailTextView
import welratec.flion.widget.CustomAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import welratec.flion.R
import welratec.flion.adapter.MissingContactDetailAdapter
import welratec.flion.base.BaseFilePickerActivity
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseParameter
import welratec.flion.base.Result
import welratec.flion.databinding.ActivityAddAnnouncementBinding
import welratec.flion.databinding.LayMissingContactListBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.DateUtility
import welratec.flion.extra.Utility
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.AddAnnouncementItem
import welratec.flion.models.AddAnnouncementItemNew
import welratec.flion.models.AnnouncementForItem
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.AnnouncementReceiver
import welratec.flion.models.SaveAnnouncementItem
import welratec.flion.models.SpinnerItem
import welratec.flion.remote.ApiResponse
import welratec.flion.viewmodel.AnnouncementViewModel
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.SingleSelectionDialog
/**
 * The activity gets its view binding from the base class through
 * ActivityAddAnnouncementBinding::inflate. It is the DateTimePickDialog callback for both date
 * pickers, so each picked date reaches onApplyClick, and the isFromDateDialog flag tells that
 * method which picker it came from.
 */
class AddAnnouncementActivityNew : BaseFilePickerActivity<ActivityAddAnnouncementBinding>(ActivityAddAnnouncementBinding::inflate),
    DateTimePickDialog.DateTimePickerClickIntegration {
    /**
     * Holds the comma-joined ids picked in the sub-level dialog. It is matched against alContact
     * to build alMissingContact, and it is passed back into the dialog as the preselection when
     * the list reloads.
     */
    private var mSubLevelId: String = ""
    /**
     * Holds the picked ids when isDriver is set. It is sent as "branch_id" by getSubLevelData.
     */
    private var mBranchId: String = ""

    /**
     * The full admin → reseller → company tree from the drop-down request. Every receiver list
     * below is rebuilt by walking it, so it must be loaded before any receiver field is opened.
     */
    private var alAddAnnouncementNew = ArrayList<AddAnnouncementItemNew>()
    private var subLevelDialog: MultiSelectionDialog? = null
    /**
     * Starts at subAccountLevel (5). setSubLevelLabelValue sets it to 2 for user level 1 and to 5
     * for levels 2 to 4.
     */
    private var receiverUserStructure = subAccountLevel
    private var alAnnouncementFor = ArrayList<SpinnerItem>()
    /**
     * Sub-level users who lack a contact number or an e-mail. It is rebuilt on each sub-level
     * fetch and only read when the sub-level selection is applied.
     */
    private lateinit var alContact: ArrayList<SpinnerItem>


    private lateinit var announcementForDialog: SingleSelectionDialog
    /**
     * One option list per receiver field. Each list feeds the shared addUserDataDialog, and each
     * is cleared and refilled from alAddAnnouncementNew when a parent level changes or a target is
     * chosen.
     */
    private var alAdmin = ArrayList<SpinnerItem>()
    private var alAdminSubUser = ArrayList<SpinnerItem>()
    private var alReseller = ArrayList<SpinnerItem>()
    private var alResellerSubUser = ArrayList<SpinnerItem>()
    private var alCompany = ArrayList<SpinnerItem>()
    private var alCompanySubUser = ArrayList<SpinnerItem>()
    private var alDriverNew = ArrayList<SpinnerItem>()

    private lateinit var startDatePicker: DateTimePickDialog
    private lateinit var endDatePicker: DateTimePickDialog

    //selection List
    private var mAdmin: String = "Admin"
    private var mAdminSubUSer: String = "Admin Subaccount"
    private var mReseller: String = "Reseller"
    private var mResellerSubUser: String = "Reseller Subaccount"
    private var mCompany: String = "Company"
    private var mCompanySubUser: String = "Company Subaccount"
    private var mDriverNew: String = "Driver"

    /**
     * The value "-1" means nothing is picked: saveAnnouncement adds a receiver only when its field
     * differs from "-1". After a pick, each field holds the dialog's comma-joined ids, such as
     * "3,7", and the cascades split them on commas to match ids exactly.
     */
    private var announcementForId: String = "-1"
    private var mAdminId: String = "-1"
    private var mResellerId: String = "-1"
    private var mCompanyId: String = "-1"
    private var mAdminSUbUserId: String = "-1"
    private var mResellerSubUserId: String = "-1"
    private var mCompanySubUSerId: String = "-1"
    private var mDriverIdNew: String = "-1"
    /**
     * Stays 0 for a new announcement. setEditModeData sets it to Constants.UPDATE, and
     * saveAnnouncement copies it into saveItems.mode.
     */
    private var mMode: Int = 0
    /**
     * Filled by validationControls from the checked channel boxes, then joined with commas into
     * saveItems.announcementVia. In edit mode that method never fills it, so an empty string is
     * sent.
     */
    private lateinit var alAnnouncementVia: ArrayList<String>
    /**
     * Names of picked sub-level users with missing contact data. When the list is not empty,
     * pressing save first shows the confirmation dialog instead of saving at once.
     */
    private lateinit var alMissingContact: ArrayList<String>

    /**
     * One request object that several methods change over time: init sets the user and project
     * ids, onApplyClick sets the dates, onSelectedFile sets the file path, and saveAnnouncement
     * fills in the rest just before sending.
     */
    private lateinit var saveItems: SaveAnnouncementItem
    private lateinit var mAnnouncementViewModel: AnnouncementViewModel

    /**
     * scheduleId uses the ids from getSchedule, "0" to "4". scheduleDayId holds weekday numbers 1
     * to 7 from getWeekType for weekly, or a day of the month for monthly. Its default "1" is sent
     * as days even for schedules that do not use it.
     */
    private var scheduleId: String = "0"
    private var scheduleDayId: String = "1"
    private lateinit var scheduleDialog: SingleSelectionDialog
    private lateinit var weekDaysDialog: MultiSelectionDialog
    private lateinit var monthDialog: SingleSelectionDialog
    private var isEdit: Boolean = false

    /**
     * The chosen start and end days. init moves both to midnight. onApplyClick and setEditModeData
     * overwrite them, and getMonthType takes the length of its list from fromCal's month.
     */
    private var fromCal: Calendar = Calendar.getInstance()
    private var toCal: Calendar = Calendar.getInstance()
    private lateinit var priority: String
    private lateinit var addUserDataDialog: MultiSelectionDialog
    /**
     * Reset to true at the start of each validationControls call. Any failing check sets it to
     * false, and its final value is returned.
     */
    private var isValid: Boolean = false
    private var isDriver: Boolean = false
    /**
     * Set just before a picker opens: true for the start picker, false for the end picker.
     * onApplyClick reads it to decide which calendar and field to update.
     */
    private var isFromDateDialog: Boolean = false

    /**
     * Level numbers and string keys. The code below uses numeric literals and inline strings
     * rather than these keys, except subAccountLevel, which seeds receiverUserStructure.
     */
    companion object {
        const val notification: String = "notification"
        const val email: String = "email"
        const val sms: String = "sms"
        const val low: String = "low"
        const val medium: String = "medium"
        const val high: String = "high"
        const val admin = "admin"
        const val reseller = "reseller"
        const val company = "company"
        const val driver = "driver"
        const val subAccount = "subaccount"
        const val adminLevel = 2
        const val subAccountLevel = 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()

    }

    /**
     * Builds every dialog, starts both data loads, and wires all listeners. The intent is read
     * last because setEditModeData uses scheduleDialog, weekDaysDialog, monthDialog and both
     * pickers; these are lateinit and must already be assigned, or the access throws.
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

        // The ViewModel is scoped to this activity, so its LiveData results are delivered to the
        // observers registered below on the main thread while the screen is started.
        mAnnouncementViewModel = ViewModelProvider(this)[AnnouncementViewModel::class.java]
        monthDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        weekDaysDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        announcementForDialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)

        startDatePicker = DateTimePickDialog(this, isRestrictMaxDateRange = false)
        endDatePicker = DateTimePickDialog(this, isRestrictMaxDateRange = false)
        addUserDataDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)

        alAnnouncementVia = ArrayList()
        alContact = ArrayList()
        alMissingContact = ArrayList()

        saveItems = SaveAnnouncementItem()
        saveItems.userId = helper.userId.toInt()
        saveItems.projectId = helper.selectedProjectId.toInt()

        // Each observer is registered before its request starts. The observer calls hideLoading,
        // which balances the showLoading made when the request starts.
        mAnnouncementViewModel.mGetAnnouncementForData.observe(this) {
            observeAnnouncementFor(it)
        }
        getAnnouncementForData()

        mAnnouncementViewModel.mGetAnnouncementNewData.observe(this) {
            observeAnnouncementDropDownData(it)
        }
        getAnnouncementDropDown()

        // Both calendars start at today with the time of day cleared. This makes date comparisons
        // in the weekly and monthly checks work on whole days.
        fromCal[Calendar.HOUR_OF_DAY] = 0
        fromCal[Calendar.MINUTE] = 0
        fromCal[Calendar.SECOND] = 0

        toCal[Calendar.HOUR_OF_DAY] = 0
        toCal[Calendar.MINUTE] = 0
        toCal[Calendar.SECOND] = 0

        subLevelDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        subLevelDialog!!.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {


                // When isDriver is set, the picked ids are used as branches and the driver
                // sub-level list is fetched again. An empty selection skips that fetch. Otherwise
                // the ids become mSubLevelId and the missing-contact names are rebuilt.
                if (isDriver) {
                    mBranchId = subLevelDialog?.allIdsExceptZero.toString()
                    if (!mBranchId.equals("", true)) {
                        getSubLevelData("driver")
                    }
                } else {
                    mSubLevelId = subLevelDialog?.allIdsExceptZero.toString()

                    alMissingContact.clear()
                    // collect the names of contacts whose id is among the selected sub levels
                    for (contact in alContact) {
                        // Ids are matched exactly after splitting. With mSubLevelId "4,12", a
                        // contact with id "12" is added, but one with id "1" is not, even though
                        // "1" appears inside "12".
                        if (mSubLevelId.split(",").contains(contact.spinnerId)) {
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

        // Matches the default of setSubLevelLabelValue, which checks radio index 2. The listener
        // maps index 0 to "high", 1 to "medium" and 2 to "low".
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
        // Shows only the fields the chosen schedule needs. "0" hides all date fields. "1" shows
        // one date. "2" shows start and end. "3" and "4" also show the days field, backed by the
        // week dialog or the month dialog. scheduleId is updated after the views change.
        scheduleDialog.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                binding.rdTvSchedule.setValueText(scheduleDialog.name())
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
                        // The week dialog is reloaded with scheduleDayId as the preselection, and
                        // the adapter's saved data is set as well, so the days field shows the
                        // current weekday set.
                        weekDaysDialog.addData(getWeekType(), scheduleDayId)
                        weekDaysDialog.adapter?.setSaveData(scheduleDayId)
                        binding.rdTvScheduleDays.setValueText(weekDaysDialog.name)
                        binding.rdTvScheduleDays.setLabelText(getString(R.string.day_of_week))
                        binding.rdTvStartDate.setLabelText(getString(R.string.start_date))
                    }
                    "4" -> {
                        showDayStartEndView()
                        // The month list is built from fromCal's month. If no start date is picked
                        // yet, that is today's month; for a 30-day month the list is "1" to "30".
                        monthDialog.addData(getMonthType(), scheduleDayId)
                        binding.rdTvScheduleDays.setValueText(monthDialog.name())
                        binding.rdTvScheduleDays.setLabelText(getString(R.string.day_of_month))
                        binding.rdTvStartDate.setLabelText(getString(R.string.start_date))
                    }
                }
                scheduleId = checkId
            }
        })
        scheduleDialog.setTitle(getString(R.string.schedule))
        // Opens with id "0" preselected, so a new announcement shows the "now" schedule until the
        // user changes it.
        scheduleDialog.addData(getSchedule(), scheduleId)

        binding.rdTvSchedule.setValueText(scheduleDialog.name())
        binding.rdTvSchedule.setOnValueTextViewClick {
            scheduleDialog.show()
        }

        // Shows the receiver fields for the chosen target and hides and clears the rest, then
        // fills the lists the user's level is allowed to start from. The same fields are later
        // checked by validationControls against announcementForId.
        announcementForDialog.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {

                binding.rdTvAnnouncementFor.setValueText(announcementForDialog.name())
                announcementForId = checkId

                // "0" shows every level from admin down to company sub-account and leaves the
                // driver field as it is. "1" to "6" each show the chain of parent levels down to
                // the target. "7" shows admin, reseller, company and driver.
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
                // The admin list always covers every admin in the tree, whichever target is
                // chosen.
                alAdmin.clear()
                for (it in alAddAnnouncementNew) {
                    alAdmin.add(SpinnerItem(it.adminId.toString(), it.adminName))
                }

                // Hides the levels above the logged-in user and fills the first lists that user
                // can pick from. For admins (2), the reseller and admin sub-account lists are
                // filled from every admin entry. After the loop, mAdminId holds the last entry's
                // adminId.
                when (helper.userLevel) {
                    2 -> { //admin user

                        hideVisibilityAndResetText(binding.rdTvAdmin)
                        alReseller.clear()
                        alAdminSubUser.clear()
                        for (it in alAddAnnouncementNew.indices) {
                            mAdminId = alAddAnnouncementNew[it].adminId.toString()

                            for (reseller in alAddAnnouncementNew[it].reseller) {
                                alReseller.add(SpinnerItem(reseller.id.toString(), reseller.name))
                            }
                            for (subuser in alAddAnnouncementNew[it].subUser) {
                                alAdminSubUser.add(SpinnerItem(subuser.id.toString(), subuser.name))
                            }
                        }

                    }
                    // Resellers (level 3) get the reseller sub-account and company lists from
                    // every reseller in the tree. mAdminId and mResellerId are left holding the
                    // ids of the last entries visited.
                    3 -> { //reseller

                        hideVisibilityAndResetText(binding.rdTvAdmin)
                        hideVisibilityAndResetText(binding.rdTvAdminSubUser)
                        hideVisibilityAndResetText(binding.rdTvReseller)

                        alResellerSubUser.clear()
                        alCompany.clear()
                        for (it in alAddAnnouncementNew.indices) {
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
                    // Companies (level 4) get the company sub-account and driver lists from every
                    // company under every reseller. mCompanyId ends as the last company's id.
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
        // The options are loaded into the dialog on each click, because alAnnouncementFor is
        // filled asynchronously and may arrive after init has finished.
        binding.rdTvAnnouncementFor.setOnValueTextViewClick {

            Log.e("TAG", "init: size" + alAnnouncementFor.size)
            announcementForDialog.addData(alAnnouncementFor, announcementForId)
            announcementForDialog.show()
        }

        // One dialog serves every receiver field. Constants.USERTYPE, set by the field that was
        // tapped, decides which id field to store and which child lists to rebuild. An empty
        // selection only shows a toast.
        addUserDataDialog.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {

                if (checkId != "") {
                    showLoading()

                    when (Constants.USERTYPE) {
                        Constants.ADMIN -> {

                            // Picking admins clears any receivers already built, clears the child
                            // fields and shows their "select" hints, then fills the sub-account
                            // and reseller lists only from admins whose id is in the new
                            // selection.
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

                            for (index in alAddAnnouncementNew.indices) {
                                when {
                                    // This is an exact id match. With mAdminId "3,7", only tree
                                    // entries whose adminId is 3 or 7 contribute their
                                    // sub-accounts and resellers.
                                    mAdminId.split(",").contains(alAddAnnouncementNew[index].adminId.toString()) -> {

                                        for (subuser in alAddAnnouncementNew[index].subUser) {
                                            alAdminSubUser.add(SpinnerItem(subuser.id.toString(), subuser.name))
                                        }

                                        for (reseller in alAddAnnouncementNew[index].reseller) {
                                            alReseller.add(SpinnerItem(reseller.id.toString(), reseller.name))
                                        }
                                    }
                                }
                            }

                            // The branch with content is empty. When either list has nothing in
                            // it, the matching field shows "no data available" text in place of a
                            // value.
                            if (alAdmin.size > 0 && alAdminSubUser.size > 0) {

                            } else {
                                binding.rdTvAdminSubUser.setValueText(getString(R.string.no_data_available))
                            }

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
                        // Resellers are filtered through both levels. With mAdminId "3,7" and
                        // mResellerId "12", only reseller 12 under admin 3 or 7 contributes
                        // sub-accounts and companies.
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

                            for (index in alAddAnnouncementNew.indices) {
                                if (mAdminId.split(",").contains(alAddAnnouncementNew[index].adminId.toString())) {

                                    for (reseller in alAddAnnouncementNew[index].reseller) {
                                        if (mResellerId.split(",").contains(reseller.id.toString())) {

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
                        // Companies are filtered through three levels: admin ids, then reseller
                        // ids, then company ids. Only the matching companies supply the
                        // sub-account and driver lists.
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


                            for (index in alAddAnnouncementNew.indices) {
                                if (mAdminId.split(",").contains(alAddAnnouncementNew[index].adminId.toString())) {

                                    for (reseller in alAddAnnouncementNew[index].reseller) {
                                        if (mResellerId.split(",").contains(reseller.id.toString())) {

                                            for (company in reseller.company) {
                                                if (mCompanyId.split(",").contains(company.id.toString())) {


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

                    // The rebuild runs at once on the main thread, so the loading shown above is
                    // hidden again as soon as it finishes.
                    hideLoading()
                } else {
                    makeToast(getString(R.string.select_at_least_one))
                }
            }
        })

        // Each field writes Constants.USERTYPE before opening the shared dialog. The apply
        // callback depends on this order to know which level the selection belongs to. It passes
        // its stored ids so the earlier picks show as checked.
        binding.rdTvAdmin.setOnValueTextViewClick {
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


        // Weekday picks replace scheduleDayId with the picked ids, such as "2,4" for Monday and
        // Wednesday in the numbering of getWeekType.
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
        // Opens the dialog for the current schedule; other schedules ignore the tap. The month
        // list is rebuilt before showing because fromCal may have moved to a month of a different
        // length.
        binding.rdTvScheduleDays.setOnValueTextViewClick {
            when (scheduleId) {
                "3" -> {
                    weekDaysDialog.show()
                }
                "4" -> {
                    monthDialog.addData(getMonthType(), scheduleDayId)
                    monthDialog.show()
                }
            }
        }
        binding.rdTvAttachment.setOnValueTextViewClick {
            showImagePickerDialog(Utility.generateFileName("Announcement"))
        }

        // Both pickers show one tab with hours and minutes hidden, so only a day is chosen.
        startDatePicker.singleTab(true)
        startDatePicker.setTab0DisplayHours(false)
        startDatePicker.setTab0DisplayMinutes(false)
        startDatePicker.tab0Text(getString(R.string.start_date))

        startDatePicker.setClickIntegration(this, 31)

        // The start picker's lower bound is the midnight of today set above. The end picker starts
        // with the same bound, and onApplyClick raises it to the picked start date.
        startDatePicker.minDateRange(fromCal.time)
        binding.rdTvStartDate.setOnValueTextViewClick {
            isFromDateDialog = true
            // The picker opens on the current start day, and the flag is set before display so the
            // callback updates the start fields.
            startDatePicker.setDefaultDate(fromCal, fromCal)
            startDatePicker.display()
        }


        endDatePicker.singleTab(true)
        endDatePicker.setTab0DisplayHours(false)
        endDatePicker.setTab0DisplayMinutes(false)
        endDatePicker.tab0Text(getString(R.string.end_date))
        endDatePicker.minDateRange(fromCal.time)
        endDatePicker.setClickIntegration(this, 31)

        binding.rdTvEndDate.setOnValueTextViewClick {
            // Outside edit mode, the end picker opens on the start day. In edit mode it keeps the
            // end date set by setEditModeData.
            if (!isEdit)
                endDatePicker.setDefaultDate(fromCal, fromCal)

            isFromDateDialog = false
            endDatePicker.display()
        }

        // Handles the save result. Success returns RESULT_OK to the caller and closes the screen.
        // An error shows the exception message and leaves the form open so the user can try again.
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

        // An edit request must carry an AnnouncementOverViewItem under
        // Constants.ANNOUNCEMENT_DATA. The cast assumes that extra is present.
        if (intent != null) {
            isEdit = intent.getBooleanExtra(Constants.IS_EDIT_MODE, false)
            if (isEdit) {
                setEditModeData(intent.getSerializableExtra(Constants.ANNOUNCEMENT_DATA) as AnnouncementOverViewItem)
            }
        }

    }

    /**
     * Fetches the users of one sub-level for the sub-level dialog. Without internet it opens the
     * settings dialog. The request runs on the io scheduler and its result is handled on the main
     * thread, so views can be updated in onSuccess.
     */
    private fun getSubLevelData(announcementFor: String) {
        if (isInternetAvailable()) {
            subLevelDialog?.adapter?.clear()
            showLoading()
            remote.getSubLevelUserData(
                BaseParameter.getJsonProperty(
                    "announcement_for" to announcementFor,
                    "user_id" to helper.userId,
                    "user_structure_level" to helper.userLevel,
                    "project_id" to helper.selectedProjectId,
                    "branch_id" to mBranchId,
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<AddAnnouncementItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<AddAnnouncementItem>>) {
                        // alContact is rebuilt from this response only. An "All" entry with id "0"
                        // is placed first. If data is null, the dialog gets just that entry.
                        alContact.clear()
                        val arrSpinnerItem = arrayListOf<SpinnerItem>()
                        arrSpinnerItem.add(0, SpinnerItem().apply {
                            spinnerId = "0"
                            spinnerText = "All"
                        })
                        response.data?.forEach {
                            arrSpinnerItem.add(SpinnerItem().apply {
                                spinnerId = it.id
                                spinnerText = it.name
                            })
                            // Sub-levels lacking a contact number or an e-mail
                            if (!it.isContact || !it.isEmail) {
                                alContact.add(SpinnerItem(it.id, it.name))
                            }
                        }
                        // The previous mSubLevelId is passed in as the preselection, then read
                        // back from the dialog, so the field and mSubLevelId show what the dialog
                        // kept.
                        subLevelDialog?.addData(arrSpinnerItem, mSubLevelId)
                        mSubLevelId = subLevelDialog?.getAllIdsExceptZero().toString()
                        subLevelDialog?.getName()?.let { name ->
                            binding.rdTvSubLevel.setValueText(name)
                        }
                    }

                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Sets the priority choices with "low" checked, then sets the labels, the channel boxes and
     * the sub-level fetch by user level. Level 1 fetches "admin" and gets the admin channel list.
     * Levels 2 to 4 fetch "subaccount" and share the other channel list.
     */
    private fun setSubLevelLabelValue() {
        binding.rdRbPriority.setValueRadioButtons(ArrayList(resources.getStringArray(R.array.priority)
            .toList()))
        binding.rdRbPriority.setCheckedRadioButton(2)
        when (helper.userLevel) {
            1 -> {
                binding.rdTvAnnouncementFor.visibility = View.VISIBLE
                binding.rdTvSubLevel.setLabelText(getString(R.string.admin))
                binding.rdChkVia.setValueCheckBoxes(
                    ArrayList(resources.getStringArray(R.array.announcement_via_admin)
                        .toList())
                )
                subLevelDialog?.setTitle(getString(R.string.admin))
                getSubLevelData("admin")
                receiverUserStructure = 2
            }

            2 -> {
                binding.rdTvAnnouncementFor.visibility = View.VISIBLE
                binding.rdChkVia.setValueCheckBoxes(
                    ArrayList(resources.getStringArray(
                        R.array.announcement_via_other_level
                    )
                        .toList())
                )
                setSubLevelText(
                    getString(R.string.admin_sub_account),
                    getString(R.string.select_admin_sub_account)
                )
                subLevelDialog?.setTitle(getString(R.string.admin_sub_account))
                getSubLevelData("subaccount")
                receiverUserStructure = 5
            }

            3 -> {
                binding.rdTvAnnouncementFor.visibility = View.VISIBLE
                setSubLevelText(
                    getString(R.string.reseller_sub_account),
                    getString(R.string.select_reseller_sub_account)
                )
                subLevelDialog?.setTitle(getString(R.string.reseller_sub_account))
                binding.rdChkVia.setValueCheckBoxes(
                    ArrayList(resources.getStringArray(
                        R.array.announcement_via_other_level
                    )
                        .toList())
                )
                getSubLevelData("subaccount")
                receiverUserStructure = 5
            }

            4 -> {
                binding.rdTvAnnouncementFor.visibility = View.VISIBLE
                setSubLevelText(
                    getString(R.string.company_sub_account),
                    getString(R.string.select_company_sub_account)
                )
                subLevelDialog?.setTitle(getString(R.string.company_sub_account))
                binding.rdChkVia.setValueCheckBoxes(
                    ArrayList(resources.getStringArray(
                        R.array.announcement_via_other_level
                    )
                        .toList())
                )
                getSubLevelData("subaccount")
                receiverUserStructure = 5
            }
        }
    }

    private fun setSubLevelText(text: String, toolTipText: String) {
        binding.rdTvSubLevel.setLabelText(text)
        binding.rdTvSubLevel.setLabelTooltipText(toolTipText)
    }

    /**
     * Puts the save action into the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_setting_save, menu)
        return true
    }

    /**
     * The home button closes without saving. Save runs validationControls first. When it passes,
     * missing contacts are confirmed in a dialog if there are any; otherwise the announcement is
     * saved at once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_save -> {
                if (validationControls()) {
                    if(alMissingContact.size > 0)
                    {
                        showMissingContactList()
                    }else {
                        saveAnnouncement()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A modal list of the picked users with missing contact data. The user cannot dismiss it by
     * tapping outside. OK saves anyway, and Cancel only closes the dialog. Inside this method,
     * `binding` refers to the dialog layout, not to the activity's binding.
     */
    private fun showMissingContactList() {
        val builder = CustomAlertDialogBuilder(
            this,
            R.style.MyDialogStyle
        )
        val inflate: (LayoutInflater) -> LayMissingContactListBinding = LayMissingContactListBinding::inflate
        val binding = inflate(layoutInflater)
        builder.setView(binding.root)
        builder.setTitle(getString(R.string.missing_contact_message))
        builder.setCancelable(false)
        val adapter = MissingContactDetailAdapter()
        binding.rvMissingContactList.layoutManager = LinearLayoutManager(this)
        binding.rvMissingContactList.adapter = adapter
        adapter.addData(alMissingContact)

        builder.setNegativeButton(
            getString(R.string.cancel),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        )
        builder.setPositiveButton(
            getString(R.string.ok), DialogInterface.OnClickListener
            { _, _ ->
                saveAnnouncement()
            }
        )
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Runs every check, not just the first one that fails. Each failure marks the field or shows a
     * toast and clears isValid, so several toasts may appear together. In edit mode only the
     * schedule dates are checked, because the other fields are hidden.
     */
    private fun validationControls(): Boolean {
        isValid = true

        if (!isEdit) {
            if (binding.rdEtMessage.valueText.isNullOrEmpty()) {
                isValid = false
                binding.rdEtMessage.valueEditText?.hint =
                    resources.getString(R.string.please_enter_valid_message)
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

            // Only the last field of the chosen target's chain must have a value. For example,
            // target "5" requires the company field; its parent fields are not checked here.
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

            // The checkbox positions mean different channels by level. Level 1 uses the admin
            // list: box 0 is e-mail and box 1 is notification. Other levels use box 0 for SMS, box
            // 1 for e-mail and box 2 for notification.
            alAnnouncementVia.clear()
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

            // At least one channel is required; with none checked, the form fails.
            if (alAnnouncementVia.size == 0) {
                isValid = false
                makeToast(getString(R.string.please_select_announcement_type))
            }
        }

        // "0" (now) needs no dates. "1" needs a start date. "2" to "4" need both a start and an
        // end date.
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
                // Weekly also requires every picked weekday to fall on at least one day from start
                // to end.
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
                // Monthly fails only when the chosen day of the month lies outside the range in
                // both the start month and the end month. For example, day 15 with a range from
                // the 20th to the 10th of the next month fails in both months.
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

    /**
     * Starts the target-options request. observeAnnouncementFor receives the result and hides the
     * loading.
     */
    private fun getAnnouncementForData() {
        if (isInternetAvailable()) {
            showLoading()
            mAnnouncementViewModel.getAnnouncementFor()
        } else {
            openSettingDialog()
        }
    }

    /**
     * Replaces the target options with the response. On error the list is left empty and the
     * exception is shown in a toast.
     */
    private fun observeAnnouncementFor(data: Result<ArrayList<AnnouncementForItem>?>?) {
        hideLoading()
        alAnnouncementFor.clear()
        when (data) {
            is Result.Success -> {
                for (item in data.data!!) {
                    alAnnouncementFor.add(SpinnerItem(item!!.id.toString(), item.name!!))
                }

            }
            is Result.Error -> {
                Toast.makeText(
                    this,
                    "" + (data as Result.Error).exception,
                    Toast.LENGTH_LONG
                ).show()
            }
            null -> {}
        }
    }

    private fun getAnnouncementDropDown() {
        if (isInternetAvailable()) {
            showLoading()
            mAnnouncementViewModel.getAnnouncementDropDownData()
        } else {
            openSettingDialog()
        }
    }

    /**
     * Replaces the receiver tree. On error the tree stays empty, so every receiver list built from
     * it stays empty too.
     */
    private fun observeAnnouncementDropDownData(data: Result<ArrayList<AddAnnouncementItemNew>>) {
        hideLoading()
        alAddAnnouncementNew.clear()
        when (data) {
            is Result.Success -> alAddAnnouncementNew.addAll(data.data)
            is Result.Error -> Toast.makeText(this, "${data.exception}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reuses the one receiver dialog. The title, options and preselected ids are replaced before
     * each show.
     */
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

    /**
     * These ids are the scheduleId values that every when block in this class checks, and they are
     * sent as saveItems.schedule after toInt.
     */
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
     * Ids 1 to 7 run from Sunday to Saturday, the same numbering as Calendar.DAY_OF_WEEK, which
     * lets checkWeeklyValidation compare them directly.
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

    /**
     * One entry per day of fromCal's month. For a 28-day month the list runs from "1" to "28".
     */
    private fun getMonthType(): ArrayList<SpinnerItem> {
        val arrayList = ArrayList<SpinnerItem>()
        val max: Int = fromCal.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 1..max) {
            arrayList.add(SpinnerItem(i.toString(), i.toString()))
        }
        return arrayList
    }

    /**
     * Only a file picked with isDocument false is attached. Its path goes into the request and its
     * name into the field; other picks are ignored.
     */
    override fun onSelectedFile(file: File, isDocument: Boolean) {
        if (!isDocument) {
            saveItems.fileAbsolutePath = file.path
            binding.rdTvAttachment.valueText = file.name
        }
    }

    /**
     * Shows the days, start and end fields used by the weekly and monthly schedules.
     */
    fun showDayStartEndView() {
        binding.rdTvScheduleDays.visibility = View.VISIBLE
        binding.rdTvStartDate.visibility = View.VISIBLE
        binding.rdTvEndDate.visibility = View.VISIBLE
    }

    /**
     * Both pickers show one tab, so the picked day always arrives in calFrom. The start branch
     * stores it, shows it formatted in the user's date format, and raises the end picker's lower
     * bound. The end branch stores it as the end date.
     */
    override fun onApplyClick(calFrom: Calendar, calTo: Calendar) {
        if (isFromDateDialog) {
            fromCal.time = calFrom.time
            binding.rdTvStartDate.valueText =
                DateUtility.getFormatDate(helper.getUserDateFormat(), fromCal.time)
            // A one-date schedule has no end field, so its end date is set to the start date.
            if (scheduleId == "1") {
                saveItems.endDate = fromCal.timeInMillis
            }
            saveItems.startDate = fromCal.timeInMillis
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

    /**
     * Rebuilds the receiver list from the id fields, taking only the levels the user's level may
     * address and skipping any field still at "-1". Level 1 never sends drivers. Levels 2 to 4 do.
     * It then fills the remaining request fields and sends the request.
     */
    private fun saveAnnouncement() {
        saveItems.receiverData.clear()
        // Which receivers can be addressed depends on the logged-in user's level
        when (helper.getUserLevel()) {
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

            // Without internet nothing is sent and the settings dialog opens. The receivers built
            // above are rebuilt on the next try anyway.
            if (isInternetAvailable()) {
                saveItems.mode = mMode
                saveItems.userLevelId = helper.getUserLevel()

                saveItems.priority =priority
                saveItems.announcementVia = TextUtils.join(",", alAnnouncementVia)
                saveItems.message = binding.rdEtMessage.valueText.toString()
                // scheduleId always holds one of the numeric ids from getSchedule, so toInt
                // succeeds.
                saveItems.schedule = scheduleId.toInt()
                saveItems.days = scheduleDayId

                // The loading indicator stays up until the mAnnouncementData observer in init
                // hides it.
                mAnnouncementViewModel.saveAnnouncement(this, saveItems)
                showLoading()
            } else {
                openSettingDialog()
            }

    }

    /**
     * Sets up the screen to change an existing announcement's schedule only. The target,
     * receivers, priority, channels, message and attachment are hidden. The message is cleared,
     * the mode becomes update, and the schedule, days and dates are loaded from the item into the
     * dialogs, calendars and request.
     */
    private fun setEditModeData(item: AnnouncementOverViewItem) {
        binding.apply {
            hideVisibility(rdTvAnnouncementFor)
            hideVisibility(rdTvSubLevel)
            hideVisibility(rdRbPriority)
            hideVisibility(rdChkVia)
            hideVisibility(rdEtMessage)
            hideVisibility(rdTvAttachment)
            rdTvSchedule.setReadOnlyMode(true)
            rdEtMessage.setValueText("")
            mMode = Constants.UPDATE
            saveItems.announcementId =item.announcementId
            scheduleId = item.scheduleType.toString()
            scheduleDayId = item.days
            saveItems.startDate = item.startDate
            saveItems.endDate=item.endDate


            //Set schedule
            scheduleDialog.addData(getSchedule(), scheduleId)
            // The schedule field is set to read-only, but it still shows the stored schedule
            // through the dialog's name.
            rdTvSchedule.setValueText(scheduleDialog.name())
            when(scheduleId)
            {
                "3"->{
                    //weekSchedule
                    rdTvScheduleDays.setVisibility(View.VISIBLE)
                    weekDaysDialog.addData(getWeekType(),scheduleDayId)
                    weekDaysDialog.adapter?.setSaveData(scheduleDayId)
                    rdTvScheduleDays.setValueText(weekDaysDialog.getName())
                    rdTvScheduleDays.setLabelText(getString(R.string.day_of_week))
                }
                "4"->{
                    //monthSchedule
                    rdTvScheduleDays.setVisibility(View.VISIBLE)
                    monthDialog.addData(getMonthType(),scheduleDayId)
                    rdTvScheduleDays.setValueText(monthDialog.name())
                    rdTvScheduleDays.setLabelText(getString(R.string.day_of_month))
                }
            }

            //Set Date
            val calStart: Calendar = Calendar.getInstance()
            // Both stored dates are moved to midnight so the pickers and fields show whole days.
            calStart.timeInMillis = item.startDate
            calStart[Calendar.HOUR_OF_DAY] = 0
            calStart[Calendar.SECOND] = 0
            calStart[Calendar.MINUTE] = 0

            val calEnd: Calendar = Calendar.getInstance()
            calEnd.timeInMillis = item.endDate
            calEnd[Calendar.HOUR_OF_DAY] = 0
            calEnd[Calendar.MINUTE] = 0
            calEnd[Calendar.SECOND] = 0

            // cal is the last second of today. It decides below whether a stored date has already
            // started.
            val cal = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59

            fromCal.timeInMillis = calStart.timeInMillis
            toCal.timeInMillis=calEnd.timeInMillis
            startDatePicker.setDefaultDate(fromCal, fromCal)
            endDatePicker.setDefaultDate(toCal, toCal)

            rdTvStartDate.setVisibility(View.VISIBLE)
            // Every schedule other than "1" shows the end field. A one-date schedule shows only
            // the start field, labelled as the date.
            if(scheduleId!="1"){
                Log.e("TAG", "setEditModeData: not fix", )
                rdTvEndDate.setVisibility(View.VISIBLE)
                rdTvStartDate.setLabelText(getString(R.string.start_date))
            }else{
                Log.e("TAG", "setEditModeData: fix", )
                rdTvStartDate.setLabelText(getString(R.string.date))
                rdTvEndDate.setVisibility(View.GONE)
            }

            // A date before the end of today becomes read-only. A start at midnight today is less
            // than today's 23:59:59, so it is locked. A start at midnight tomorrow is greater, so
            // it stays editable.
            rdTvStartDate.setReadOnlyMode(cal.timeInMillis > item.startDate)
            rdTvEndDate.setReadOnlyMode(cal.timeInMillis > item.endDate)
            rdTvStartDate.setValueText(DateUtility.getFormatDate(helper.userDateFormat, calStart.time))
            rdTvEndDate.setValueText(DateUtility.getFormatDate(helper.userDateFormat, calEnd.time))
        }
    }

    private fun hideVisibility(view: View)
    {
        view.setVisibility(View.GONE)
    }

    /**
     * Hides a receiver field and clears it back to its "select" hint, so a hidden field keeps no
     * old value.
     */
    private fun hideVisibilityAndResetText(view: ReportDetailTextView)
    {
        view.setVisibility(View.GONE)
        view.setValueText("")
        view.getValueTextView()?.hint = getString(R.string.select)
    }

    /**
     * Reads the label from addUserDataDialog, so it gives the right text only when called from
     * that dialog's apply callback. An empty id restores the "select" hint.
     */
    private fun setTextOrHint(checkId:String,view: ReportDetailTextView)
    {
        if (checkId!="") {
            view.setValueText(addUserDataDialog.getName())
        } else {
            view.setValueText("")
            view.getValueTextView()?.hint = getString(R.string.select)
        }
    }

    /**
     * Collects each weekday from start to end and requires every picked day to be among them. For
     * a Monday-to-Wednesday range, the set is {2, 3, 4}. scheduleDayId "1,4" fails because Sunday
     * (1) is missing, while "2,4" passes.
     */
    private fun checkWeeklyValidation(): Boolean
    {
        val myDates = HashSet<Int>()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = fromCal.timeInMillis
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis=toCal.timeInMillis
        // Adds one day per pass while the copy is still before the end. Once the dates are equal
        // the loop stops, so the end day is added after it.
        while (calendar.before(calendar2)) {
            myDates.add(calendar[Calendar.DAY_OF_WEEK])
            calendar.add(Calendar.DATE, 1)
        }
        myDates.add(calendar2[Calendar.DAY_OF_WEEK]);
        val scheduleDays = scheduleDayId.split(",")
        var isValid=true
        if (scheduleDays.isNotEmpty()){
            for (i in scheduleDays){
                if (!myDates.contains(i.toInt())){
                    isValid=false
                }
            }
        }
        return isValid;
    }

    /**
     * Joins scheduleDayId to the month and year of the given date in "MM-yyyy" form. For day "15"
     * the text has the shape "15-MM-yyyy". DateUtility turns that text into millis.
     */
    private fun getCurrentDate(date:Date):Long{
        return DateUtility.getFormattedDateMillis(scheduleDayId + "-" + DateUtility.getFormatDate("MM-yyyy",date.time))
    }

    /**
     * The bounds are inclusive: a day equal to the start or end time counts as inside the range.
     */
    private fun checkValidMonth(selectDay:Long):Boolean{
        return selectDay<=toCal.time.time && selectDay>=fromCal.time.time
    }

    override fun onCancelClick() {}

    override fun onDialogDismiss() {}
}
