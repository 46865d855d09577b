/*
 * Supplies date helpers: Calendars at day boundaries, formatting of Date or millisecond values
 * with English names, parsing of dd-MM-yyyy strings, and time patterns chosen from the user's
 * stored time format. Format and parse failures are printed and turned into an empty string or 0,
 * so callers never see the exception.
 */
package welratec.flion.extra

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtility {

    /**
     * Today at 00:00:00 in the default time zone; the millisecond field keeps its value from when
     * the Calendar was read.
     */
    val fromDate: Calendar get() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar
    }

    // End of day, unless the day is today; then the current time is returned.
    val toDate: Calendar get() {
        var calendar = Calendar.getInstance()

        val currentDate = getFormatDate("dd-MM-yyyy", Calendar.getInstance().time)
        val defaultDate = getFormatDate("dd-MM-yyyy", calendar.time)

        if (!currentDate.equals(defaultDate, ignoreCase = true)) {
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
        } else {
            calendar = Calendar.getInstance()
        }
        return calendar

    }

    /**
     * A null date makes format throw, which is caught, so the result is an empty string.
     */
    fun getFormatDate(dateFormat: String, date: Date?): String {
        val mSimpleDateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        var s = ""
        try {
            s = mSimpleDateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return s
    }

    fun getFormatDate(dateFormat: String, millis: Long?): String {
        val mSimpleDateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)

        var s = ""
        try {
            // A null millis throws at the !! and is caught below, giving an empty string.
            s = mSimpleDateFormat.format(Date(millis!!))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return s
    }

    /**
     * Parses with the default locale, unlike the formatters; e.g. "31-12-2020" gives local
     * midnight of that day, while unparseable text gives 0.
     */
    fun getFormattedDateMillis(dateTime: String): Long {
        val mSimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        try {
            val time = mSimpleDateFormat.parse(dateTime)
            return time.time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getTimeFormat(helper: SessionHelper): String {
        val timeFormate = helper.userTimeFormat
        // Any setting containing "12", ignoring case, picks the 12-hour pattern with a colon
        // before the AM/PM marker; everything else is 24-hour.
        return if (timeFormate.contains("12", true)) {
            "hh:mm:a"
        } else {
            "HH:mm"
        }
    }

    fun isUserTime24HourFormate(helper: SessionHelper): Boolean {
        // Only the exact text "24 hour", ignoring case, counts, so "24" or "24 hours" returns
        // false.
        return helper.userTimeFormat.equals("24 hour", true)
    }

    fun getUserTimeFormate(is24HourFormate: Boolean): String {
        return if (is24HourFormate) "HH:mm" else "h:mm a"
    }


}
