/*
 * Shows the current user's alerts for a chosen from/to time range, and lets the user filter the
 * loaded list by search text. The range lives in calFrom and calTo: onCreate starts it at midnight
 * of the day calFrom holds, the two picker listeners change it, and Apply checks it before loading
 * again. Reading the notificationData property is what loads data: it sends the range to the
 * remote endpoint and fills AlertAdapter on the main thread. Swipe-to-refresh and Apply clear the
 * list and load it again, while typing only filters rows already loaded.
 */
package welratec.flion.ui.activity

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import welratec.flion.R
import welratec.flion.adapter.AlertAdapter
import welratec.flion.databinding.ActivityNotificationBinding
import welratec.flion.extra.Utility
import welratec.flion.models.AlertItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker

class AlertActivity : BaseActivity<ActivityNotificationBinding>(ActivityNotificationBinding::inflate), View.OnClickListener, TextWatcher, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreate and used in onResume, which needs it non-null.
     */
    var manager: NotificationManager? = null
    private var adapter: AlertAdapter? = null
    /**
     * Filled in onCreate, though the rows shown are held by the adapter.
     */
    private var arrayList: ArrayList<AlertItem>? = null
    /**
     * Formats the range for the request as day-month-year with time to the second, in the English
     * locale.
     */
    private var sdf: SimpleDateFormat? = null
    private var fromDateListener: FromDateListener? = null
    private var toDateListener: ToDateListener? = null
    /**
     * True when the launching intent has the openFromNotificationBar extra; this changes what Home
     * does.
     */
    private var isOpenFromNotification = false
    /**
     * Holds the subscription of the latest load so onDestroy can dispose it; each new load
     * replaces it.
     */
    private var disposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.notification))
        arrayList = ArrayList()
        adapter = AlertAdapter(this@AlertActivity)
        binding.rvNotification.adapter = adapter
        binding.rvNotification.layoutManager = LinearLayoutManager(this@AlertActivity)
        manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Moves calFrom to 00:00:00 of its own day, keeping the date. Milliseconds stay as they
        // were.
        calFrom[Calendar.HOUR_OF_DAY] = 0
        calFrom[Calendar.MINUTE] = 0
        calFrom[Calendar.SECOND] = 0
        sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        // The digits 00:00 in this pattern are literal text, so the button shows 00:00 whatever
        // the time.
        binding.btnFromDate.text = SimpleDateFormat("dd-MM-yyyy\n" + "00:00", Locale.ENGLISH).format(calFrom.time)
        binding.btnToDate.text = SimpleDateFormat("dd-MM-yyyy\n" + "HH:mm", Locale.ENGLISH).format(calTo.time)
        fromDateListener = FromDateListener()
        toDateListener = ToDateListener()
        binding.edSearch.addTextChangedListener(this)
        binding.swipeRefresh.setOnRefreshListener(this)
        isOpenFromNotification = intent.getBooleanExtra("openFromNotificationBar", false)
        // Only reading this property starts the first load.
        notificationData
        binding.btnFromDate.setOnClickListener(this)
        binding.btnToDate.setOnClickListener(this)
        binding.btnApply.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Removes every notification this app has posted while the list is on screen.
        manager!!.cancelAll()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        val item = menu.findItem(R.id.action_notificationdelete)
        // The delete action in the inflated menu is always hidden here.
        item.isVisible = false
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When opened from a notification there may be no screen to return to, so MainActivity
            // is started before this one closes.
            if (isOpenFromNotification) {
                finish()
                startActivity(Intent(applicationContext, MainActivity::class.java))
            }
        }
        // Runs for every menu item, so any selection closes this screen.
        finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * A getter with side effects: each read starts a new request, or opens the settings dialog
     * when offline.
     */
    private val notificationData: Unit
        get() {
            if (isInternetAvailable()) {
                showLoading()
                // Empties the list before the request so old rows do not stay mixed with the new
                // ones.
                if (adapter!!.itemCount > 0) {
                    adapter!!.clear()
                }
                // Drops the seconds so the range sent matches the minutes the buttons show, for
                // example 14:37:52 is sent as 14:37:00.
                calFrom[Calendar.SECOND] = 0
                calTo[Calendar.SECOND] = 0
                val userId = helper.userId
                val fromDate = sdf!!.format(calFrom.timeInMillis)
                val toDate = sdf!!.format(calTo.timeInMillis)

                // The request runs on a new thread and its result is delivered on the main thread,
                // where the views are updated.
                remote.getAlertDashBoardData("getAlertDashBoardData", userId, fromDate, toDate).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<ApiResponse<ArrayList<AlertItem>>> {
                            override fun onSubscribe(d: Disposable) {
                                disposable = d
                            }

                            override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<AlertItem>>) {
                                hideLoading()
                                // Rows are added only when the result is SUCCESS and data is
                                // present. An empty list shows the no-data label, and anything
                                // else shows the server error toast.
                                if (arrayListApiResponse.result == "SUCCESS") {
                                    val alertItemArrayList = arrayListApiResponse.data
                                    if (alertItemArrayList != null) {
                                        if (alertItemArrayList.size > 0) {
                                            binding.tvNoData.visibility = View.GONE
                                            adapter!!.addAll(alertItemArrayList)
                                        } else {
                                            binding.tvNoData.visibility = View.VISIBLE
                                        }
                                    } else {
                                        serverErrorToast()
                                    }
                                } else {
                                    serverErrorToast()
                                }
                            }

                            override fun onError(e: Throwable) {
                                // Hides the loader that showLoading started, since onNext will not
                                // run on this path.
                                hideLoading()
                                serverErrorToast()
                            }

                            override fun onComplete() {}
                        })
            } else {
                openSettingDialog()
            }
        }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Filtering runs on the rows already loaded. The label shows only when a non-empty query
        // matches nothing. Otherwise it becomes INVISIBLE, so it still takes up its space, and
        // this also hides a no-data label set by the last load.
        adapter!!.filter.filter(s.toString()) { count ->
            if (count == 0 && s.toString() != "") {
                binding.tvNoData.visibility = View.VISIBLE
            } else {
                binding.tvNoData.visibility = View.INVISIBLE
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
    override fun onClick(view: View) {
        when (view.id) {
            // The picker opens on the current From value in 24-hour mode, and its result comes
            // back through fromDateListener.
            R.id.btn_from_date -> SlideDateTimePicker.Builder(supportFragmentManager).setListener(fromDateListener)
                    .setInitialDate(calFrom.time)
                    .setTheme(2)
                    .setIs24HourTime(true)
                    .setIndicatorColor(Color.parseColor("#12243a"))
                    .build()
                    .show()
            R.id.btn_to_date -> SlideDateTimePicker.Builder(supportFragmentManager).setListener(toDateListener)
                    .setInitialDate(calTo.time)
                    .setTheme(2)
                    .setIs24HourTime(true)
                    .setIndicatorColor(Color.parseColor("#12243a"))
                    .build()
                    .show()
            R.id.btn_apply -> {
                val fromTimeMilliSecond = calFrom.timeInMillis
                val toTimeMilliSecond = calTo.timeInMillis
                val differenceMilliSecond = toTimeMilliSecond - fromTimeMilliSecond
                // A span over seven days is rejected; the seconds the pickers do not show are
                // ignored, so 7 days and 30 seconds passes while 7 days 1 minute is rejected.
                if (differenceMilliSecond < 0) {
                    makeToast("To Date : Must be greater than From Date")
                } else if (differenceMilliSecond / (60 * 1000) > 7 * 24 * 60) {
                    makeToast("Date difference not allowed more than 7 day")
                } else {
                    if (isInternetAvailable()) {
                        // Clears the list here as well, before the load.
                        adapter!!.clear()
                        notificationData
                    } else {
                        openSettingDialog()
                    }
                }
                Utility.hideKeyboard(this, binding.edSearch)
                // Clearing the text triggers onTextChanged with an empty query, which removes any
                // filter on the list.
                binding.edSearch.setText(null)
                binding.edSearch.clearFocus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the latest load from delivering to this screen after it has been destroyed.
        if (disposable != null) disposable!!.dispose()
    }

    override fun onRefresh() {
        // Refresh reuses the current calFrom and calTo without Apply's order and seven-day checks.
        if (adapter != null) adapter!!.clear()
        // The swipe spinner stops at once, and the load's own loading indicator shows progress
        // instead.
        binding.swipeRefresh.isRefreshing = false
        notificationData
    }

    private inner class FromDateListener : SlideDateTimeListener() {
        override fun onDateTimeSet(date: Date) {
            // Takes the picked date and time. Any seconds it carries are dropped before the next
            // request.
            calFrom.time = date
            binding.btnFromDate.text = SimpleDateFormat("dd-MM-yyyy\n" + "HH:mm", Locale.ENGLISH).format(calFrom.time)
        }
    }

    private inner class ToDateListener : SlideDateTimeListener() {
        override fun onDateTimeSet(date: Date) {
            // Changes only the upper bound. Nothing is checked or loaded until Apply or a refresh.
            calTo.time = date
            binding.btnToDate.text = SimpleDateFormat("dd-MM-yyyy\n" + "HH:mm", Locale.ENGLISH).format(calTo.time)
        }
    }
}
