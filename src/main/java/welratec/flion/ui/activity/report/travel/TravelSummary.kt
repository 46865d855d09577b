/*
 * Shows per-vehicle travel summaries for a user-chosen time range, seven days at most, and lets
 * the user filter the list and open a vehicle's detail. Two date pickers write into the shared
 * calendars calFrom and calTo. Apply validates that range and reloads the list from the remote
 * service. Each fetch, Apply and item tap first passes the same range check and internet check.
 * The range is sent to the server and to TravelDetail as text formatted by sdf.
 */
package welratec.flion.ui.activity.report.travel

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import welratec.flion.R
import welratec.flion.adapter.TravelSummaryAdapter
import welratec.flion.databinding.FragmentReportsBinding
import welratec.flion.extra.Utility
import welratec.flion.models.TravelSummaryItem
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker

/**
 * Fragment that is also the click handler for the three buttons and the text watcher for the
 * search box, so it registers itself on those views.
 */
class TravelSummary : BaseFragment<FragmentReportsBinding>(
    FragmentReportsBinding::inflate
),
    View.OnClickListener,
    TextWatcher {

    /**
     * Created in populateUI, so the `!!` uses elsewhere rely on populateUI having run first.
     */
    private var adapter: TravelSummaryAdapter? = null
    /**
     * Holds the subscription of the latest summary request so onDestroyView can cancel it.
     */
    private var disposable: Disposable? = null
    private lateinit var fromDateListener: FromDateListener
    private lateinit var toDateListener: ToDateListener
    /**
     * Pattern "dd-MM-yyyy HH:mm:ss" gives the range format that both the request and the
     * TravelDetail extras use.
     */
    private var sdf: SimpleDateFormat? = null

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.travel_summary))
        setHasOptionsMenu(true)

        adapter = TravelSummaryAdapter(requireContext())
        binding.rvReport.layoutManager = LinearLayoutManager(requireContext())
        binding.rvReport.adapter = adapter
        binding.rvReport.setHasFixedSize(true)

        // The default range runs from midnight today to now, for example 00:00:00 to 14:37 on the
        // same day.
        calFrom = Calendar.getInstance(Locale.getDefault())
        calTo = Calendar.getInstance(Locale.getDefault())
        calFrom[Calendar.HOUR_OF_DAY] = 0
        calFrom[Calendar.MINUTE] = 0
        calFrom[Calendar.SECOND] = 0

        sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)

        // The digits in "00:00" are literal text in the pattern, so this first label shows
        // midnight without reading the calendar's time.
        binding.btnFromDate.text =
            SimpleDateFormat("dd-MM-yyyy\n00:00", Locale.ENGLISH).format(calFrom.time)
        binding.btnToDate.text =
            SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calTo.time)

        fromDateListener = FromDateListener()
        toDateListener = ToDateListener()

        binding.edSearch.addTextChangedListener(this)
        getTravelSummaryData()

        binding.btnFromDate.setOnClickListener(this)
        binding.btnToDate.setOnClickListener(this)
        binding.btnApply.setOnClickListener(this)

        // Checks the range again at tap time, because the pickers may have changed it since the
        // list was loaded.
        adapter?.setOnItemClick { _, data ->
            if (dateTimeValidationCheck()) {
                if (isInternetAvailable()) {
                    val fromDate = sdf!!.format(calFrom.time)
                    val toDate = sdf!!.format(calTo.time)
                    val intent = Intent(requireContext(), TravelDetail::class.java)
                    intent.putExtra("fromDate", fromDate)
                    intent.putExtra("toDate", toDate)
                    intent.putExtra("vehicleId", data.vehicleId)
                    intent.putExtra("vehicleNo", data.vehicleNumber)
                    startActivity(intent)
                } else openSettingDialog()
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Filtering runs asynchronously, and the callback receives the number of matches.
        adapter!!.filter.filter(s.toString()) { count ->
            binding.tvNoData.visibility = if (count == 0 && s.toString() != "") View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_report, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_notification) {
            startActivity(Intent(requireContext(), AlertActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_from_date -> {
                // Opens the picker at the current start value. setMaxDate stops the user from
                // choosing a time later than the moment the picker opens.
                SlideDateTimePicker.Builder(childFragmentManager)
                    .setListener(fromDateListener)
                    .setInitialDate(calFrom.time)
                    .setTheme(2)
                    .setIs24HourTime(true)
                    .setMaxDate(Calendar.getInstance().time)
                    .setIndicatorColor(Color.parseColor("#12243a"))
                    .build()
                    .show()
            }
            R.id.btn_to_date -> {
                SlideDateTimePicker.Builder(childFragmentManager)
                    .setListener(toDateListener)
                    .setInitialDate(calTo.time)
                    .setTheme(2)
                    .setIs24HourTime(true)
                    .setMaxDate(Calendar.getInstance().time)
                    .setIndicatorColor(Color.parseColor("#12243a"))
                    .build()
                    .show()
            }
            R.id.btn_apply -> {
                // If the check fails it has already shown a toast, so nothing else happens here.
                if (dateTimeValidationCheck()) {
                    if (isInternetAvailable()) {
                        adapter!!.clear()
                        getTravelSummaryData()
                        Utility.hideKeyboard(requireActivity(), binding.edSearch)
                        // Clearing the text triggers onTextChanged with an empty query, which
                        // removes any old filter from the list.
                        binding.edSearch.setText(null)
                        binding.edSearch.clearFocus()
                    } else openSettingDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Utility.hideKeyboard(requireActivity(), binding.edSearch)
        // Any search text left over from before is dropped when the fragment returns, for example
        // after coming back from TravelDetail.
        if (!binding.edSearch.text.isNullOrEmpty()) binding.edSearch.setText(null)
        binding.edSearch.clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops the observer callbacks from touching the binding after the view has
        // gone.
        disposable?.dispose()
    }

    private fun getTravelSummaryData() {
        if (dateTimeValidationCheck()) {
            if (isInternetAvailable()) {
                showLoading()
                // Empties the list before showing new results, so results from two ranges never
                // mix.
                if (adapter!!.itemCount > 0) adapter!!.clear()
                // The pickers show minutes only, so seconds are zeroed. A "to" time of 14:37:52 is
                // sent as "…14:37:00".
                calFrom[Calendar.SECOND] = 0
                calTo[Calendar.SECOND] = 0

                remote.getTravelSummary(
                    "getTravelSummary",
                    helper.userId,
                    sdf!!.format(calFrom.timeInMillis),
                    sdf!!.format(calTo.timeInMillis)
                )
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ApiResponse<ArrayList<TravelSummaryItem>>> {
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }

                        override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<TravelSummaryItem>>) {
                            hideLoading()
                            // A list only counts as usable when the result is "SUCCESS" and data
                            // is non-null. Any other result shows the server error toast.
                            if (arrayListApiResponse.result == "SUCCESS") {
                                val list = arrayListApiResponse.data
                                if (list != null) {
                                    if (list.size > 0) {
                                        binding.tvNoData.visibility = View.GONE
                                        adapter!!.addAll(list)
                                        binding.edSearch.isEnabled = true
                                    } else {
                                        binding.tvNoData.visibility = View.VISIBLE
                                        binding.edSearch.isEnabled = false
                                    }
                                } else {
                                    serverErrorToast()
                                }
                            } else {
                                serverErrorToast()
                            }
                        }

                        // A transport or parsing failure hides the loader just as onNext does, so
                        // the spinner never stays up.
                        override fun onError(e: Throwable) {
                            hideLoading()
                            serverErrorToast()
                        }

                        override fun onComplete() {}
                    })
            } else {
                openSettingDialog()
            }
        }
    }

    /**
     * Rejects a range that runs backwards or spans more than seven days, toasting the reason. The
     * seconds the pickers do not show are ignored.
     */
    private fun dateTimeValidationCheck(): Boolean {
        val timeFrom = calFrom.timeInMillis
        val timeTo = calTo.timeInMillis
        // Integer division drops partial minutes. Exactly 7 days gives 10080 minutes and passes,
        // while 7 days and 1 minute gives 10081 and fails.
        val differenceMinute = (timeTo - timeFrom) / (60 * 1000)

        // This test uses the raw milliseconds, so a "to" time even one millisecond before "from"
        // is rejected.
        if (timeTo - timeFrom < 0) {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.to_date_must_be_grater_then_from_date),
                Toast.LENGTH_LONG
            ).show()
            return false
        } else if (differenceMinute > 7 * 24 * 60) {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.date_difference_not_allow_more_then_seven_day),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        return true
    }


    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}


    private inner class FromDateListener : SlideDateTimeListener() {
        override fun onDateTimeSet(date: Date) {
            // The new start only changes the calendar and the button label. Nothing is fetched
            // until Apply is pressed.
            calFrom.time = date
            binding.btnFromDate.text =
                SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calFrom.time)
        }
    }

    private inner class ToDateListener : SlideDateTimeListener() {
        override fun onDateTimeSet(date: Date) {
            // Updates the end of the range in the same way as FromDateListener. Only Apply or a
            // list-item tap uses the new value.
            calTo.time = date
            binding.btnToDate.text =
                SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calTo.time)
        }
    }
}
