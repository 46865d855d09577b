/*
 * A builder collects the listener, starting moment, upper date limit, theme, clock style and
 * selected-tab colour, and show copies them into a new dialog fragment. The fragment builds a
 * two-page pager holding a date picker and a time picker, with one tab per page above it. Each
 * picker change or page switch rewrites both tab labels from the current selection and recolours
 * the tabs. OK reads both pickers into one Date for the listener, and Cancel calls the cancel
 * hook; both then dismiss.
 */
package welratec.flion.widget.slideDatePicker

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import welratec.flion.databinding.CustomTabBinding
import welratec.flion.databinding.FragmentDateBinding
import welratec.flion.databinding.FragmentTimeBinding
import welratec.flion.databinding.SlideDateTimePickerBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date-and-time picker dialog: a date tab and a time tab, OK hands the combined moment to the listener. */
class SlideDateTimePicker private constructor(private val b: Builder) {

    /**
     * Each call makes a new fragment. With no initial date set, the moment show runs is used.
     */
    fun show() {
        val dialog = SlideDateTimeDialogFragment()
        dialog.listener = b.listener
        dialog.initialDate = b.initialDate ?: Date()
        dialog.maxDate = b.maxDate
        dialog.pickerTheme = b.theme
        dialog.is24HourTime = b.is24HourTime
        dialog.indicatorColor = b.indicatorColor
        // The fields above are plain properties that onCreate and onCreateView read, so they are
        // copied in before show adds the fragment.
        dialog.show(b.fm, TAG)
    }

    class Builder(internal val fm: FragmentManager) {
        internal var listener: SlideDateTimeListener? = null
        internal var initialDate: Date? = null
        internal var maxDate: Date? = null
        /**
         * Unset options fall back to the light theme, a 24-hour clock and a black selected-tab
         * colour.
         */
        internal var theme = HOLO_LIGHT
        internal var is24HourTime = true
        internal var indicatorColor = Color.BLACK
        fun setListener(listener: SlideDateTimeListener?) = apply { this.listener = listener }
        fun setInitialDate(date: Date) = apply { initialDate = date }
        fun setMaxDate(date: Date) = apply { maxDate = date }
        fun setTheme(theme: Int) = apply { this.theme = theme }
        fun setIs24HourTime(is24: Boolean) = apply { is24HourTime = is24 }
        fun setIndicatorColor(color: Int) = apply { indicatorColor = color }
        fun build() = SlideDateTimePicker(this)
    }

    companion object {
        const val HOLO_DARK = 1
        const val HOLO_LIGHT = 2
        const val TAG = "SlideDateTimePicker"
    }
}

/** The dialog behind [SlideDateTimePicker]; its pages are the date and time pickers. */
class SlideDateTimeDialogFragment : DialogFragment() {
    /**
     * Set by SlideDateTimePicker.show before the dialog appears. With a null listener, OK and
     * Cancel only dismiss.
     */
    var listener: SlideDateTimeListener? = null
    var initialDate = Date()
    var maxDate: Date? = null
    var pickerTheme = SlideDateTimePicker.HOLO_LIGHT
    var is24HourTime = true
    var indicatorColor = Color.BLACK
    lateinit var binding: SlideDateTimePickerBinding
    lateinit var datePicker: CustomDatePicker
    lateinit var timePicker: CustomTimePicker
    /**
     * Tab bindings in page order: index 0 labels the date page and index 1 the time page.
     */
    private val tabs = ArrayList<CustomTabBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only HOLO_DARK picks the dark dialog theme; every other value gets the light one.
        setStyle(STYLE_NO_TITLE, if (pickerTheme == SlideDateTimePicker.HOLO_DARK) android.R.style.Theme_Holo_Dialog_NoActionBar
        else android.R.style.Theme_Holo_Light_Dialog_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SlideDateTimePickerBinding.inflate(inflater, container, false)
        val cal = Calendar.getInstance().apply { time = initialDate }
        datePicker = FragmentDateBinding.inflate(inflater).datePicker
        // Applied only when a limit was given.
        maxDate?.let { datePicker.maxDate = it.time }
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)) { _, _, _, _ -> updateTabs() }
        timePicker = FragmentTimeBinding.inflate(inflater).timePicker
        timePicker.setIs24HourView(is24HourTime)
        // The hour comes from HOUR_OF_DAY (0-23) in either clock mode; setIs24HourView only
        // changes how it is shown.
        timePicker.hour = cal.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = cal.get(Calendar.MINUTE)
        timePicker.setOnTimeChangedListener { _, _, _ -> updateTabs() }
        val pages = listOf<View>(datePicker, timePicker)
        // The two picker views are the page objects themselves. instantiateItem adds the view and
        // returns it as its key, isViewFromObject compares by identity, and destroyItem removes
        // the view again.
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position].also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        val strip = LinearLayout(requireContext())
        // fillViewport lets the tab strip stretch to the scroll view's full width when the tabs
        // are narrower than it.
        binding.slidingTabLayout.isFillViewport = true
        binding.slidingTabLayout.addView(strip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (i in pages.indices) {
            // Each tab is attached straight into the strip. Its click moves the pager to the page
            // with the same index.
            val tab = CustomTabBinding.inflate(inflater, strip, true)
            tab.root.setOnClickListener { binding.viewPager.currentItem = i }
            tabs.add(tab)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateTabs()
        })
        // Sets the labels and colours once for the starting state, since no page change fires for
        // the first page.
        updateTabs()
        binding.okButton.setOnClickListener {
            // The date is read before dismiss, while the pickers still hold the selection.
            listener?.onDateTimeSet(selectedDate())
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            listener?.onDateTimeCancel()
            dismiss()
        }
        return binding.root
    }

    /** The picked day at the picked hour and minute (seconds 0). */
    fun selectedDate(): Date = Calendar.getInstance().apply {
        set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun updateTabs() {
        // The picker callbacks registered in onCreateView can run before the tab loop fills this
        // list. With fewer than two tabs there is nothing to label.
        if (tabs.size < 2) return
        val date = selectedDate()
        tabs[0].tabText.text = SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault()).format(date)
        // Example: 14:05 shows as "14:05" on the 24-hour clock or "02:05 PM" on the 12-hour one.
        // Both labels follow the default locale.
        tabs[1].tabText.text = SimpleDateFormat(if (is24HourTime) "HH:mm" else "hh:mm a", Locale.getDefault()).format(date)
        // The current page's tab takes the indicator colour and the other tab turns gray.
        tabs.forEachIndexed { i, t -> t.tabText.setTextColor(if (i == binding.viewPager.currentItem) indicatorColor else Color.GRAY) }
    }
}
