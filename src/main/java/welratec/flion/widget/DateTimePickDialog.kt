/*
 * Builds a two-tab From/To date-and-time picker and checks the chosen range before passing it on.
 * The constructor sets the defaults (midnight today to now, with no date past the present when
 * restricted) and registers itself as the picker's listener. Callers then attach a
 * DateTimePickerClickIntegration, which also sets the allowed span in days. Selections, closing
 * and dismissal are reported through that interface, and isDisplay tracks whether the dialog is
 * showing.
 */
package welratec.flion.widget

import android.content.Context
import com.github.florent37.singledateandtimepicker.dialog.DoubleDateAndTimePickerDialog
import java.util.Calendar
import java.util.Date
import welratec.flion.R
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility

class DateTimePickDialog(private val mContext: Context, var isFromSingleVehicle: Boolean = false, var isRestrictMaxDateRange: Boolean = true) :
    DoubleDateAndTimePickerDialog.Builder(
        mContext
    ),
    DoubleDateAndTimePickerDialog.Listener {
    var isDisplay = false
    /**
     * Upper bound on a range, in whole days; it stays 7 until setClickIntegration replaces it.
     */
    private var iMaxDayValidation = 7
    private var clickIntegration: DateTimePickerClickIntegration? = null

    init {
        // This runs after the fields above are set, because Kotlin runs property initialisers and
        // init blocks in declaration order.
        init();
    }

    private fun init() {
        val calFrom = Calendar.getInstance()
        calFrom.set(Calendar.HOUR_OF_DAY, 0)
        calFrom.set(Calendar.MINUTE, 0)
        calFrom.set(Calendar.SECOND, 0)

        // Caps selectable dates at the moment of construction, so neither tab can go past that
        // time.
        if (isRestrictMaxDateRange) {
            var calMax = Calendar.getInstance()
            maxDateRange(calMax.time)
        }

        tab0Text(mContext.getString(R.string.from))
        tab1Text(mContext.getString(R.string.to))
        curved()
        doneButtonText(mContext.getString(R.string.apply))
        secondDateAfterFirst(true)
        minutesStep(1)
        val session = SessionHelper.getInstance(mContext)
        // AM/PM is shown only when the saved time format is "12", compared ignoring case.
        displayAmPm(session.userTimeFormat.equals("12", true))

        tab0Date(Date(calFrom.timeInMillis))
        val calTo = Calendar.getInstance()
        tab1Date(Date(calTo.timeInMillis))

        listener(this)

    }

    fun setDefaultDate(calFrom: Calendar?, calTo: Calendar?) {
        if (calFrom != null && calTo != null) {
            tab0Date(calFrom.time)
            tab1Date(calTo.time)
        }
    }

    override fun onDateSelected(dates: List<Date>) {
        // In single-tab mode the range check is skipped and both dates are passed on as they are.
        if (isSingleTab()) {
            if (clickIntegration != null) {
                isDisplay = false
                clickIntegration?.onApplyClick(
                    Utility.toCalendar(dates[0]),
                    Utility.toCalendar(dates[1])
                )
            }
        } else {
            val calFrom = Utility.toCalendar(dates[0])
            val calTo = Utility.toCalendar(dates[1])
            // When the check fails, the toast from isValidDate is shown, nothing is passed on, and
            // isDisplay is left unchanged.
            if (isValidDate(calFrom, calTo)) {
                if (clickIntegration != null) {
                    isDisplay = false
                    clickIntegration?.onApplyClick(
                        Utility.toCalendar(dates[0]),
                        Utility.toCalendar(dates[1])
                    )
                }
            }
        }
    }

    override fun onClose() {
        isDisplay = false
        if (clickIntegration != null) {
            clickIntegration?.onCancelClick()
        }
    }

    fun setClickIntegration(
        clickIntegration: DateTimePickerClickIntegration,
        iMaxDayValidation: Int,
    ) {
        // A single-vehicle dialog ignores the passed limit and always uses 7 days.
        if (isFromSingleVehicle) {
            this.iMaxDayValidation = 7
        } else {
            this.iMaxDayValidation = iMaxDayValidation
        }
        this.clickIntegration = clickIntegration
    }

    private fun isValidDate(calFrom: Calendar, calTo: Calendar): Boolean {
        // 1 day = 24 hours
        // 1 hour = 60 minutes
        // 1 minute = 60 seconds
        // 1 second = 1000 milliseconds
        val diff = calTo.timeInMillis - calFrom.timeInMillis
        val minute: Long = diff / (60 * 1000)
        val hours: Long = diff / (60 * 60 * 1000)
        val days: Long = diff / (24 * 60 * 60 * 1000)

        // Each division truncates toward zero. Only a To date that is at least one minute earlier
        // is rejected: a diff of -30,000 ms gives minute 0 and passes, and below one hour nothing
        // else is checked. With a limit of 7, exactly 7 days (604,800,000 ms) gives days 7 and
        // fails, while 6 days 23 hours gives 6 and passes.
        if (hours <= 0) {
            if (minute < 0) {
                Utility.makeToast(
                    mContext,
                    mContext.getString(R.string.to_date_must_be_grater_then_from_date)
                )

                return false
            }
        } else if (days >= iMaxDayValidation) {
            Utility.makeToast(
                mContext,
                mContext.resources.getString(R.string.date_time_diiference_not_allowed) + "\t" + iMaxDayValidation + "\t" + mContext.resources.getString(
                    R.string.day
                )
            )
            return false
        }
        return true
    }

    override fun dismiss() {
        super.dismiss()
        isDisplay = false
        if (clickIntegration != null) {
            clickIntegration?.onDialogDismiss()
        }
    }

    override fun display() {
        super.display()
        isDisplay = true
    }

    interface DateTimePickerClickIntegration {
        fun onCancelClick()
        fun onApplyClick(calFrom: Calendar, calTo: Calendar)
        fun onDialogDismiss()
    }
}
