package welratec.flion.ui.activity

import android.os.Bundle
import java.util.ArrayList
import java.util.Calendar
import welratec.flion.base.BaseFilePickerActivity
import welratec.flion.databinding.ActivityAddAnnouncementBinding
import welratec.flion.models.AddAnnouncementItemNew
import welratec.flion.models.SaveAnnouncementItem
import welratec.flion.models.SpinnerItem
import welratec.flion.viewmodel.AnnouncementViewModel
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.SingleSelectionDialog

/**
 * The picker's click callback is implemented here, so both the start and end pickers report to
 * this activity.
 */
class AddAnnouncementActivityNew : BaseFilePickerActivity<ActivityAddAnnouncementBinding>(ActivityAddAnnouncementBinding::inflate),
    DateTimePickDialog.DateTimePickerClickIntegration {
    private var mSubLevelId: String = ""
    private var mBranchId: String = ""

    private var alAddAnnouncementNew = ArrayList<AddAnnouncementItemNew>()
    private var subLevelDialog: MultiSelectionDialog? = null
    /**
     * Starts at subAccountLevel (5) instead of adminLevel (2). The companion constant is usable in
     * a property initializer because it is a compile-time const.
     */
    private var receiverUserStructure = subAccountLevel
    private var alAnnouncementFor = ArrayList<SpinnerItem>()
    /**
     * Every lateinit property here throws UninitializedPropertyAccessException if it is read
     * before its first assignment.
     */
    private lateinit var alContact: ArrayList<SpinnerItem>


    private lateinit var announcementForDialog: SingleSelectionDialog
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
    /**
     * These are display labels. The lowercase keys in the companion object are separate values and
     * are not derived from these strings.
     */
    private var mAdminSubUSer: String = "Admin Subaccount"
    private var mReseller: String = "Reseller"
    private var mResellerSubUser: String = "Reseller Subaccount"
    private var mCompany: String = "Company"
    private var mCompanySubUser: String = "Company Subaccount"
    private var mDriverNew: String = "Driver"

    /**
     * Each id begins as the string "-1", not empty or null.
     */
    private var announcementForId: String = "-1"
    private var mAdminId: String = "-1"
    private var mResellerId: String = "-1"
    private var mCompanyId: String = "-1"
    private var mAdminSUbUserId: String = "-1"
    private var mResellerSubUserId: String = "-1"
    private var mCompanySubUSerId: String = "-1"
    private var mDriverIdNew: String = "-1"
    private var mMode: Int = 0
    private lateinit var alAnnouncementVia: ArrayList<String>
    private lateinit var alMissingContact: ArrayList<String>

    private lateinit var saveItems: SaveAnnouncementItem
    private lateinit var mAnnouncementViewModel: AnnouncementViewModel

    private var scheduleId: String = "0"
    private var scheduleDayId: String = "1"
    private lateinit var scheduleDialog: SingleSelectionDialog
    private lateinit var weekDaysDialog: MultiSelectionDialog
    private lateinit var monthDialog: SingleSelectionDialog
    private var isEdit: Boolean = false

    /**
     * Both calendars take the current time when the activity is constructed, so an untouched range
     * starts and ends at almost the same instant.
     */
    private var fromCal: Calendar = Calendar.getInstance()
    private var toCal: Calendar = Calendar.getInstance()
    private lateinit var priority: String
    private var addUserDataDialog: MultiSelectionDialog? = null
    private var isValid: Boolean = false
    private var isDriver: Boolean = false
    private var isFromDateDialog: Boolean = false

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
        // Runs only after super.onCreate, so the base class finishes its own setup first.
        init()

    }

}
