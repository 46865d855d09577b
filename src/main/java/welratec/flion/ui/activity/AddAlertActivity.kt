package welratec.flion.ui.activity

import android.app.TimePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import com.kaopiz.kprogresshud.KProgressHUD
import java.util.ArrayList
import java.util.Calendar
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.DateUtility
import welratec.flion.models.AddAlertSaveBean
import welratec.flion.models.AlertPOIBean
import welratec.flion.models.POITypeBean
import welratec.flion.models.SpinnerItem
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.SingleSelectionDialog
import welratec.flion.widget.dialog.AddDataDialog

/**
 * Screen for creating an alert; it acts as a text watcher and receives the apply callback from
 * DateTimePickDialog.
 */
class AddAlertActivity :
    BaseActivity<ActivityAddAlertBinding>(ActivityAddAlertBinding::inflate),
    TextWatcher,
    DateTimePickDialog.DateTimePickerClickIntegration {

    /**
     * Evaluated once when the activity object is built, so it calls getHelper() before any
     * lifecycle callback runs.
     */
    private var userTimeFormat: String = DateUtility.getTimeFormat(getHelper())
    private var mOldAlertId: Int = 0
    /**
     * Starts in insert mode.
     */
    private var mMode = Constants.INSERTDATA
    /**
     * Lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var alertSaveBean: AddAlertSaveBean

    private var mCompanyId: String? = null
    private var companyDialog: SingleSelectionDialog? = null

    private var mBranchId: String = "0"
    private var branchDialog: SingleSelectionDialog? = null
    private var alertTypeDialog: SingleSelectionDialog? = null
    private var alertValidDaysDialog: MultiSelectionDialog? = null

    private lateinit var poiTypeDialog: MultiSelectionDialog
    private var poiDialog: MultiSelectionDialog? = null
    private var startGeofenceDialog: MultiSelectionDialog? = null
    private var endGeofenceDialog: MultiSelectionDialog? = null

    private lateinit var betweenNotBetweenDialog: SingleSelectionDialog
    private lateinit var validStartTime: TimePickerDialog.OnTimeSetListener
    private lateinit var validEndTime: TimePickerDialog.OnTimeSetListener

    private var objectDialog: MultiSelectionDialog? = null
    private var mObjectId: String = ""

    private var userDialog: MultiSelectionDialog? = null
    private var mNotificationUserId: String = "0"

    private var notificationSoundDialog: SingleSelectionDialog? = null
    private var mNotificationSoundId: String? = null

    private var progress: KProgressHUD? = null

    private var isEditable: Boolean = false
    private var isDismiss = false
    private var mAlertId: String? = null
    private var mAlertName = ""
    private var emailValue: String? = null
    private var smsValue: String? = null
    private var isDiscardChanges: Boolean = false

    /**
     * 24-hour time with seconds, such as 14:05:00.
     */
    private val format = "HH:mm:ss"
    private var isValid = false
    private var sBetweenNotBetweenValue = Constants.BETWEEN
    private var mAlertTypeId: Int = 0

    private lateinit var startCal: Calendar
    private lateinit var endCal: Calendar

    private var mPoiId: String? = null
    private var mPoiTypeId: String = ""
    private var mStartGeofenceId: String? = null
    private var mEndGeofenceId: String? = null
    private var alPOIType = ArrayList<POITypeBean>()
    private var alPOIData = ArrayList<AlertPOIBean>()

    // Alert type ids for which the duplicate check is skipped
    private val notCheckDuplicate = "1,2,3,4,5,6,7,8,13,16,19,20,21,22,28,36,37,38,53,82,96,97,118"

    private var alertValidDays = ArrayList<SpinnerItem>()

    private var mAlertValidDaysId: String = "0"

    private var videoUrl: String = ""
    private lateinit var menuHelpVideo: MenuItem

    //region SMS Alert
    internal lateinit var alSms: ArrayList<String>
    internal var smsDialog: AddDataDialog? = null

    //endregion
    //region Email Alert
    internal lateinit var alEmail: ArrayList<String>
    internal var emailDialog: AddDataDialog? = null

    //endregion
    override fun afterTextChanged(s: Editable?) {

    }

    /**
     * Required by TextWatcher; nothing needs to happen before a change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private var dateTimePickDialog: DateTimePickDialog? = null

    /**
     * Only calFrom is stored and shown; calTo is used just to reset the picker's defaults. The
     * field drops seconds, so 14:05:30 shows as 14:05.
     */
    override fun onApplyClick(calFrom: Calendar, calTo: Calendar) {
        setCalFrom(calFrom)
        binding.panelLocation.edScheduleTime.setText(DateUtility.getFormatDate("dd-MM-yyyy HH:mm", calFrom.timeInMillis))
        // Close first, then reset the defaults, so the picker opens on the applied range next
        // time. Nothing happens if the dialog was never created.
        dateTimePickDialog?.run {
            close()
            setDefaultDate(calFrom, calTo)
        }
    }

}
