/*
 * Lists travel detail rows for one vehicle over a date range, fetched from the remote API.
 * onCreate hides the date and search panels, attaches a TravelDetailAdapter to the RecyclerView
 * and reads vehicleId, fromDate, toDate and vehicleNo from the intent. It then loads the data
 * once. The request runs on a new thread and delivers on the main thread, where rows go into the
 * adapter or the no-data label is shown. The menu opens AlertActivity for the notification action
 * and finishes the screen for any other item.
 */
package welratec.flion.ui.activity.report.travel

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.TravelDetailAdapter
import welratec.flion.databinding.ActivityReportsBinding
import welratec.flion.models.TravelDetailItem
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.widget.BaseActivity

class TravelDetail :
    BaseActivity<ActivityReportsBinding>(ActivityReportsBinding::inflate) {

    private var iVehicleId = 0
    private var sFromDate: String? = null
    private var sToDate: String? = null
    private lateinit var adapter: TravelDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        binding.panelDateTime.visibility = View.GONE
        binding.panelSearch.visibility = View.GONE
        binding.rvReport.layoutManager = LinearLayoutManager(this)
        adapter = TravelDetailAdapter(this)
        binding.rvReport.adapter = adapter
        // Defaults to vehicle id 1 if the extra is absent.
        iVehicleId = intent.getIntExtra("vehicleId", 1)
        // Both dates stay null when their extras are missing, and the !! in
        // getTravelSummaryDetailData would then throw.
        sFromDate = intent.getStringExtra("fromDate")
        sToDate = intent.getStringExtra("toDate")
        intent.getStringExtra("vehicleNo")?.let {
            setToolbarTitle(it)
        }
        getTravelSummaryDetailData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_report, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than the notification action, including the home button, closes this
        // screen.
        when (item.itemId) {
            R.id.action_notification -> {
                startActivity(
                    Intent(
                        this,
                        AlertActivity::class.java
                    )
                )
            }
            else -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getTravelSummaryDetailData() {
        // When offline, no request is made and the settings dialog opens instead.
        if (isInternetAvailable()) {
            showLoading()
            // Clearing first keeps a reload from appending the same rows twice.
            if (adapter.itemCount > 0) {
                adapter.clear()
            }
            val userId = helper.userId
            val from = "getTravelDetailSummary"
            // observeOn(mainThread) is what lets the callbacks below touch views and the adapter
            // directly.
            remote.getTravelDetailSummary(from, userId, iVehicleId, sFromDate!!, sToDate!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<TravelDetailItem>>> {
                    override fun onSubscribe(d: Disposable) {}
                    // The loading indicator is hidden first on every path. Only a result of
                    // exactly "SUCCESS" with non-null data counts: an empty list shows tvNoData, a
                    // non-empty one hides it and fills the adapter, and anything else shows a
                    // server error toast.
                    override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<TravelDetailItem>>) {
                        hideLoading()
                        if (arrayListApiResponse.result == "SUCCESS") {
                            val data = arrayListApiResponse.data
                            if (data != null) {
                                if (data.size > 0) {
                                    binding.tvNoData.visibility = View.GONE
                                    adapter.addAll(data)
                                } else {
                                    binding.tvNoData.visibility = View.VISIBLE
                                }
                            } else serverErrorToast()
                        } else {
                            serverErrorToast()
                        }
                    }

                    // Network or parsing failures also hide the loading indicator, so it doesn't
                    // stay on screen.
                    override fun onError(e: Throwable) {
                        hideLoading()
                        serverErrorToast()
                    }

                    override fun onComplete() {}
                })
        } else openSettingDialog()
    }

}
