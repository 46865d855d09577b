/*
 * Chains a date picker into a time picker to fill the activity's calFrom calendar and its schedule
 * time field. The picked date is stored in the shared date holder, and then a 24-hour time dialog
 * opens at h:mnt. Its callback sets the hour and minute, stores the time holder and writes the
 * field.
 */
package welratec.flion.ui.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import kotlin.jvm.internal.Ref
import welratec.flion.extra.DateUtility

internal class AddAlertDateSetListener(
    private val activity: AddAlertActivity,
    private val date: Ref.ObjectRef<Any?>,
    private val time: Ref.ObjectRef<Any?>,
    private val h: Int,
    private val mnt: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // DatePicker months start at 0, as Calendar.MONTH does, so month goes in unchanged.
        activity.calFrom.set(Calendar.YEAR, year)
        activity.calFrom.set(Calendar.MONTH, month)
        activity.calFrom.set(Calendar.DATE, day)
        date.element = DateUtility.getFormatDate("dd-MM-yyyy", activity.calFrom.timeInMillis)
        TimePickerDialog(activity, { _, hr, min ->
            activity.calFrom.set(Calendar.HOUR_OF_DAY, hr)
            activity.calFrom.set(Calendar.MINUTE, min)
            time.element = DateUtility.getFormatDate("HH:mm", activity.calFrom.timeInMillis)
            activity.binding.panelLocation.edScheduleTime.setText(
                DateUtility.getFormatDate(
                    "${date.element} ${time.element}", activity.calFrom.timeInMillis
                )
            )
        }, h, mnt, true).show()
    }

}
