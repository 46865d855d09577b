package welratec.flion.ui.activity

import android.util.Log
import android.view.View
import com.welratec.report.detail.componentes.ReportDetailTextView
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import welratec.flion.R
import welratec.flion.base.BaseFilePickerActivity
import welratec.flion.databinding.ActivityAddAnnouncementBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.DateUtility
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.SaveAnnouncementItem
import welratec.flion.widget.DateTimePickDialog
import welratec.flion.widget.MultiSelectionDialog
import welratec.flion.widget.SingleSelectionDialog

class AddAnnouncementActivityNew : BaseFilePickerActivity<ActivityAddAnnouncementBinding>(),
    DateTimePickDialog.DateTimePickerClickIntegration {

    private lateinit var saveItems: SaveAnnouncementItem
    private lateinit var startDatePicker: DateTimePickDialog
    private lateinit var endDatePicker: DateTimePickDialog
    private lateinit var scheduleDialog: SingleSelectionDialog
    private lateinit var monthDialog: SingleSelectionDialog
    private lateinit var weekDaysDialog: MultiSelectionDialog
    private lateinit var addUserDataDialog: MultiSelectionDialog
    private var mMode: Int = 0
    private var fromCal: Calendar = Calendar.getInstance()
    private var toCal: Calendar = Calendar.getInstance()
    private var scheduleId: String = "0"
    private var scheduleDayId: String = "1"
    companion object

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
            rdTvSchedule.setValueText(scheduleDialog.name())
            when(scheduleId)
            {
                "3"->{
                    //weekSchedule
                    rdTvScheduleDays.setVisibility(View.VISIBLE)
                    weekDaysDialog.addData(getWeekType(),scheduleDayId)
                    // Marks the stored days as selected before getName() is read for the field
                    // text.
                    weekDaysDialog.getAdapter()?.setSaveData(scheduleDayId)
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
            calStart.timeInMillis = item.startDate
            // Truncating to midnight makes the pickers, the read-only checks and the validations
            // work on whole days.
            calStart[Calendar.HOUR_OF_DAY] = 0
            calStart[Calendar.SECOND] = 0
            calStart[Calendar.MINUTE] = 0

            val calEnd: Calendar = Calendar.getInstance()
            calEnd.timeInMillis = item.endDate
            calEnd[Calendar.HOUR_OF_DAY] = 0
            calEnd[Calendar.MINUTE] = 0
            calEnd[Calendar.SECOND] = 0

            val cal = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59

            // fromCal and toCal are what checkWeeklyValidation and checkValidMonth read, so they
            // must be set before either runs.
            fromCal.timeInMillis = calStart.timeInMillis
            toCal.timeInMillis=calEnd.timeInMillis
            startDatePicker.setDefaultDate(fromCal, fromCal)
            endDatePicker.setDefaultDate(toCal, toCal)

            rdTvStartDate.setVisibility(View.VISIBLE)
            // Schedule "1" uses one date only, so the end date is hidden and the start field is
            // labelled as the date.
            if(scheduleId!="1"){
                Log.e("TAG", "setEditModeData: not fix", )
                rdTvEndDate.setVisibility(View.VISIBLE)
                rdTvStartDate.setLabelText(getString(R.string.start_date))
            }else{
                Log.e("TAG", "setEditModeData: fix", )
                rdTvStartDate.setLabelText(getString(R.string.date))
                rdTvEndDate.setVisibility(View.GONE)
            }

            // cal is today at 23:59:59, so a start date on or before today is locked. Only future
            // dates stay editable.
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

    private fun hideVisibilityAndResetText(view: ReportDetailTextView)
    {
        view.setVisibility(View.GONE)
        view.setValueText("")
        view.getValueTextView()?.hint = getString(R.string.select)
    }

    private fun setTextOrHint(checkId:String,view: ReportDetailTextView)
    {
        // An empty id clears the text and shows the select hint instead.
        if (checkId!="") {
            view.setValueText(addUserDataDialog.getName())
        } else {
            view.setValueText("")
            view.getValueTextView()?.hint = getString(R.string.select)
        }
    }

    /**
     * Checks that every selected weekday occurs at least once between fromCal and toCal, ends
     * included. Each comma-separated entry in scheduleDayId must parse as an Int, or toInt()
     * throws. Entries are compared with Calendar.DAY_OF_WEEK values (1 = Sunday through 7 =
     * Saturday). Any range of seven or more days holds every weekday.
     */
    private fun checkWeeklyValidation(): Boolean
    {
        val myDates = HashSet<Int>()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = fromCal.timeInMillis
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis=toCal.timeInMillis
        while (calendar.before(calendar2)) {
            myDates.add(calendar[Calendar.DAY_OF_WEEK])
            calendar.add(Calendar.DATE, 1)
        }
        // The loop stops once calendar reaches toCal, so toCal's own weekday is added here to keep
        // the end day in the set.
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

    private fun getCurrentDate(date:Date):Long{
        // Builds a date string from the stored day of month and the month and year of date. For
        // example, scheduleDayId "15" gives "15-" followed by that month and year.
        return DateUtility.getFormattedDateMillis(scheduleDayId + "-" + DateUtility.getFormatDate("MM-yyyy",date.time))
    }

    private fun checkValidMonth(selectDay:Long):Boolean{
        // Both ends are inclusive, and both are compared with the midnight values set in edit
        // mode.
        return selectDay<=toCal.time.time && selectDay>=fromCal.time.time
    }

    override fun onCancelClick() {}
    override fun onDialogDismiss() {}
}
