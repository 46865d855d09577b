/*
 * Lists the stops of one vehicle over a date range. initializeVariable reads the vehicle id, name
 * and dates from intent extras, attaches the adapter with its click handler, then starts the
 * request. getStopPageDetailSummary runs the remote call on a new thread and handles the result on
 * the main thread, either filling the adapter or showing a no-data label. Tapping a row opens
 * StoppageMap at that stop's coordinates.
 */
package welratec.flion.ui.activity.report.stoppage

import android.content.Intent
import android.os.Bundle
import android.view.View
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import welratec.flion.adapter.StopDetailAdapter
import welratec.flion.databinding.StopDetailFragmentBinding
import welratec.flion.models.StopReportDetailItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity

class StopDetail : BaseActivity<StopDetailFragmentBinding>(StopDetailFragmentBinding::inflate) {

    private var adapter: StopDetailAdapter? = null
    /**
     * Both dates come from intent extras and are null when an extra is missing; the request
     * asserts them non-null.
     */
    private var fromDate: String? = ""
    private var toDate: String? = ""
    private var vehicleId: Int = 0
    private var vehicleName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeVariable()
    }

    private fun initializeVariable() {
        bindToolBar()
        displayHomeButton()
        adapter = StopDetailAdapter(this)
        binding.lvStopDetailList.adapter = adapter
        fromDate = intent.getStringExtra("fromDate")
        toDate = intent.getStringExtra("toDate")
        // Falls back to vehicle id 1 when the extra is absent.
        vehicleId = intent.getIntExtra("vehicleId", 1)
        // Concatenation always yields a non-null String; a missing extra becomes the text "null".
        vehicleName = "" + intent.getStringExtra("vehicleNumber")
        setToolbarTitle(vehicleName)
        if (isInternetAvailable()) {
            getStopPageDetailSummary()
        } else {
            openSettingDialog()
        }
        // Any exception from converting the coordinates or starting StoppageMap is caught and
        // reported with a toast, so a bad row does not crash the list.
        adapter?.setOnItemClick { position, data ->
            try {
                val intent = Intent(
                    this@StopDetail,
                    StoppageMap::class.java
                )
                intent.putExtra("lat", data.lat.toDouble())
                intent.putExtra("lng", data.lon.toDouble())
                intent.putExtra("vehicleNo", vehicleName)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                makeToast("No address found.")
            }
        }
    }

    /**
     * Connectivity is checked again here, so the method also works when called on its own.
     */
    private fun getStopPageDetailSummary() {
        if (isInternetAvailable()) {
            showLoading()
            try {
                remote.getStopPageDetailSummary(
                    "getStopPageDetailSummary",
                    helper.userId, vehicleId,
                    fromDate!!, toDate!!, "Open", "1218", "Overview", 0, ""
                )
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        SingleObserver<ApiResponse<ArrayList<StopReportDetailItem>>> {

                        override fun onSubscribe(d: Disposable) {

                        }

                        // On failure the loading indicator is hidden before the error toast, so
                        // the screen is not left blocked.
                        override fun onError(e: Throwable) {
                            hideLoading()
                            makeServerErrorToast()
                        }

                        override fun onSuccess(response: ApiResponse<ArrayList<StopReportDetailItem>>) {
                            hideLoading()
                            // The result is compared ignoring case. For example, "success" with
                            // three items hides the no-data label and appends all three. An empty
                            // list shows the label instead.
                            if (response.result.equals("SUCCESS", ignoreCase = true)) {
                                if (response.data.size > 0) {
                                    binding.txtNoDataAvalable.visibility = View.GONE
                                    adapter!!.addAll(response.data)
                                } else {
                                    binding.txtNoDataAvalable.visibility = View.VISIBLE
                                }
                            } else {
                                makeServerErrorToast()
                            }
                        }
                    })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            openSettingDialog()
        }
    }


}
