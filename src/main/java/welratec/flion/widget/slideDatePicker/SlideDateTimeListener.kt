package welratec.flion.widget.slideDatePicker

import java.util.Date

/** Receives the date and time picked in [SlideDateTimePicker]. */
abstract class SlideDateTimeListener {
    abstract fun onDateTimeSet(date: Date)
    open fun onDateTimeCancel() {}
}
