/*
 * Shows a vehicle's trips for a date range as a list grouped under sticky date headers, and opens
 * map playback for a chosen trip. Setup reads the range and vehicle details from the launching
 * intent into the shared calFrom and calTo calendars, then loads at once or opens the settings
 * dialog when offline. The date pickers only update the calendars and button labels; a new request
 * is sent only when Apply passes the range check. Each load clears the adapter and flattens the
 * server's per-date groups into rows stamped with their date, which the header decoration reads to
 * place headers.
 */
package welratec.flion.ui.activity.report.trip

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import welratec.flion.R
import welratec.flion.adapter.TripDetailAdapter
import welratec.flion.databinding.ActivityReportsBinding
import welratec.flion.models.TripListItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.StickyItemDecorationTripDetail
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker

class TripDetail : BaseActivity<ActivityReportsBinding>(ActivityReportsBinding::inflate),View.OnClickListener {
    private var vehicleName:String? = ""
    private var vehicleId:String? = null
    private var vehicleType:String? = ""
    private var speedUnit:String? = ""
    private var speedUnitFirst: String = ""


    /**
     * Both listeners are set in initializeVariable before the buttons get their click listeners,
     * so onClick can always hand them to the pickers.
     */
    private lateinit var fromDateListener : SlideDateTimeListener
    private lateinit var toDateListener : SlideDateTimeListener
    /**
     * sdfMain formats the range sent to the server, with seconds; sdfDisplay formats the button
     * labels, with a line break between date and time.
     */
    private lateinit var sdfMain: SimpleDateFormat
    private lateinit var sdfDisplay : SimpleDateFormat
    private var adapter: TripDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeVariable()
    }

    private fun initializeVariable() {
        bindToolBar()
        displayHomeButton()
        binding.panelSearch.setVisibility(View.GONE)

        // Created before initStickyHeader, whose callbacks read rows from this adapter.
        adapter = TripDetailAdapter(this@TripDetail)
        binding.rvReport.adapter = adapter
        binding.rvReport.layoutManager = LinearLayoutManager(this@TripDetail)
        initStickyHeader()

        if (intent != null) {
            // A missing date extra defaults to 0, which sets the calendar to the epoch.
            calFrom.setTimeInMillis(intent.getLongExtra("fromDate", 0))
            calTo.setTimeInMillis(intent.getLongExtra("toDate", 0))
            vehicleId = intent.getStringExtra("vehicleId")
            vehicleName = intent.getStringExtra("vehicleNumber")
            vehicleType = intent.getStringExtra("vehicletype")
            speedUnit = intent.getStringExtra(" ")
        }

        // Part of the speed unit before the "/" separator
        speedUnitFirst = if (speedUnit!!.contains("/")) speedUnit!!.split("/")
            .toTypedArray()[0] else ""

        vehicleName?.let { setToolbarTitle(it) }

        sdfMain = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        sdfDisplay = SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH)

        // The from label always shows the text 00:00 as its time, while the to label shows calTo's
        // own hour and minute.
        binding.btnFromDate.text =
            SimpleDateFormat("dd-MM-yyyy\n00:00", Locale.ENGLISH).format(calFrom.getTime())
        binding.btnToDate.text =
            SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calTo.getTime())

        // The first load uses the intent's range as given, without the seven-day check that Apply
        // runs.
        if (isInternetAvailable()) {
            getTripDetail()
        } else {
            openSettingDialog()
        }

        // The pickers only change the calendars and labels; nothing is fetched until Apply is
        // pressed.
        toDateListener = object : SlideDateTimeListener() {
            override fun onDateTimeSet(date: Date) {
                calTo.setTime(date)
                binding.btnToDate.text = sdfDisplay.format(date)
            }
        }

        fromDateListener = object : SlideDateTimeListener() {
            override fun onDateTimeSet(date: Date) {
                calFrom.setTime(date)
                binding.btnFromDate.text = sdfDisplay.format(date)
            }
        }

        binding.btnFromDate.setOnClickListener(this)
        binding.btnToDate.setOnClickListener(this)
        binding.btnApply.setOnClickListener(this)

        // Rows whose playbackEndTime is 0 or less get only a toast; other rows pass the vehicle
        // details and the row itself to TripDetailMapActivity.
        adapter!!.setOnItemClick { view, `object` ->
            try {
                if (`object`.playbackEndTime > 0) {
                    val intent = Intent(this@TripDetail, TripDetailMapActivity::class.java)
                    intent.putExtra("vehicleNo", vehicleName)
                    intent.putExtra("vehicleId", vehicleId)
                    intent.putExtra("vehicletype", vehicleType)
                    intent.putExtra(" ", speedUnit)
                    intent.putExtra("speedUnitFirst", speedUnitFirst)
                    intent.putExtra("tripDetailData", `object` as Serializable)
                    startActivity(intent)
                } else {
                    makeToast("No data found.")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                makeToast("No address found.")
            }
        }

    }

    private fun initStickyHeader() {

        val sectionItemDecoration =
            StickyItemDecorationTripDetail(resources.getDimensionPixelSize(R.dimen.sticky_header_height),
                true,
                object : StickyItemDecorationTripDetail.SectionCallback {
                    // A header goes above position 0 and above each row whose tripDate differs
                    // from the row before; dates A, A, B give headers at 0 and 2, so rows must
                    // stay grouped by date.
                    override fun isSection(position: Int): Boolean {
                        return position == 0 || adapter!!.getItemAtPosition(position).tripDate != adapter!!.getItemAtPosition(
                            position - 1).tripDate
                    }

                    override fun getSectionHeader(position: Int): CharSequence {
                        return adapter!!.getItemAtPosition(position).tripDate
                    }
                })
        binding.rvReport.addItemDecoration(sectionItemDecoration)
    }

    private fun getTripDetail() {
        if (isInternetAvailable()) {
            showLoading()
            // Seconds are cleared so both sent times end in :00, matching the minute precision of
            // the pickers.
            calFrom[Calendar.SECOND] = 0
            calTo[Calendar.SECOND] = 0
            val startDate: String = sdfMain.format(calFrom.getTime())
            val endDate: String = sdfMain.format(calTo.getTime())
            // Clearing first means a failed or empty response leaves the list empty instead of
            // showing the previous range.
            adapter?.clear()
            try {
                val userId: String =helper.userId
                remote.getTripDetail("getTripDetail",
                    userId,
                    startDate,
                    endDate,
                    vehicleId!!,
                    "26")
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ApiResponse<ArrayList<TripListItem>>> {
                        override fun onSubscribe(d: Disposable) {
                            addToDisposable(d)
                        }
                        override fun onNext(response: ApiResponse<ArrayList<TripListItem>>) {
                            hideLoading()
                            // Only a result equal to SUCCESS, in any letter case, is treated as
                            // data; any other result shows the server error toast.
                            if (response.result.equals("SUCCESS", ignoreCase = true)) {
                                if (response.data.size > 0) {
                                    binding.txtNoDataAvalable.visibility = View.GONE

                            // Each trip is stamped with its group's date; groups for two days
                            // holding 2 and 1 trips become 3 rows, which the header decoration
                            // splits by that date.
                            val lst = ArrayList<TripListItem.TripData>()
                            for (item in response.data) {
                                for (model in 0 until item.tripData.size) {
                                        val child = item.tripData[model]
                                        child.tripDate = item.date
                                    lst.add(child)
                                }
                            }
                            adapter!!.addAll(lst)
                                } else {
                                    binding.txtNoDataAvalable.visibility = View.VISIBLE
                                }
                            } else {
                                makeServerErrorToast()
                            }
                        }

                        // Request failures end here with the list already cleared.
                        override fun onError(e: Throwable) {
                            hideLoading()
                            makeServerErrorToast()
                        }
                        override fun onComplete() {}
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            openSettingDialog()
        }

    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.btn_from_date -> {
                // Both pickers cap the selectable date at the current moment, taken when the
                // button is pressed.
                val dailogBuilder: SlideDateTimePicker.Builder = SlideDateTimePicker.Builder(
                    supportFragmentManager
                )
                    .setListener(fromDateListener)
                    .setInitialDate(calFrom.time)
                    .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                    .setIs24HourTime(true)
                val calendar: Calendar = Calendar.getInstance()
                dailogBuilder.setMaxDate(calendar.time).setIndicatorColor(Color.parseColor("#12243a"))
                    .build()
                    .show()
            }

            R.id.btn_to_date -> {
                val dialogBuilder: SlideDateTimePicker.Builder = SlideDateTimePicker.Builder(
                    supportFragmentManager
                )
                    .setListener(toDateListener)
                    .setInitialDate(calTo.time)
                    .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                    .setIs24HourTime(true)
                val cal = Calendar.getInstance()
                dialogBuilder.setMaxDate(cal.time).setIndicatorColor(Color.parseColor("#12243a")).build()
                    .show()
            }
            // A new fetch happens only when the range check passes; the check shows its own toast
            // otherwise.
            R.id.btn_apply->{
                if (dateTimeValidationCheck()) {
                    getTripDetail()
                }
            }
        }

    }

    private fun dateTimeValidationCheck(): Boolean {
        // Any negative gap is rejected, as is any gap longer than seven days; the seconds the
        // pickers do not show are ignored, so 7 days and 30 seconds still passes.
        val diffrence = calTo.timeInMillis - calFrom.timeInMillis
        // Integer division drops the leftover seconds; 7 days and 1 minute gives 10081 minutes,
        // over the limit of 10080, so it is rejected.
        val minutes = diffrence / (60 * 1000)

        if (diffrence < 0) {
            Toast.makeText(this,
                getString(R.string.to_date_must_be_grater_then_from_date),
                Toast.LENGTH_LONG).show()
            return false
        } else if (minutes > 7 * 24 * 60) {
            Toast.makeText(this,
                getString(R.string.date_difference_not_allow_more_then_seven_day),
                Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }
}
