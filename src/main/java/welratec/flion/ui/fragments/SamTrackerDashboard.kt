/*
 * Shows vehicle status counts fetched from a remote service and lets the user open a filtered
 * status list or the alert screen. Each onResume and each swipe-to-refresh calls getDashboardData.
 * That method hides the count views and subscribes on the io scheduler, observing on the main
 * thread. It stores the first data row's counts in the val* string fields, then setDashboardData
 * shows the views and renders each count. onClick reads those same fields, so a tile opens its
 * list only once a fetch has stored a count other than "0". The single dashboardDisposable holds
 * the active request, and onPause disposes it.
 */
package welratec.flion.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import welratec.flion.R
import welratec.flion.databinding.SamtrackerDashboardBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.Utility
import welratec.flion.remote.ApiResult
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.widget.BaseFragment

/**
 * Acts as its own click listener and refresh listener, so views and the refresh layout are handed
 * this fragment.
 */
class SamTrackerDashboard : BaseFragment<SamtrackerDashboardBinding>(SamtrackerDashboardBinding::inflate), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private val isFirstTimeOpen: Boolean
    private var dashboardDisposable: Disposable? = null

    init {
        isFirstTimeOpen = true
    }

    /**
     * Both the text tiles and their background views go to onClick, but only the view_* ids are
     * matched there.
     */
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(requireContext().getString(R.string.DASHBOARD))
        binding.txtTotal.setOnClickListener(this)
        binding.txtRunning.setOnClickListener(this)
        binding.txtIdle.setOnClickListener(this)
        binding.txtInactive.setOnClickListener(this)
        binding.txtStop.setOnClickListener(this)
        binding.viewTotal.setOnClickListener(this)
        binding.viewAlert.setOnClickListener(this)
        binding.viewStop.setOnClickListener(this)
        binding.viewInactive.setOnClickListener(this)
        binding.viewRunning.setOnClickListener(this)
        binding.viewIdle.setOnClickListener(this)
        // swipeRefresh is nullable, so colors and the listener are set only when the layout
        // provides it.
        binding.swipeRefresh?.apply {
            setColorSchemeColors(
                ResourcesCompat.getColor(resources, R.color.mapBlue, null),
                ResourcesCompat.getColor(resources, R.color.mapGreen, null),
                ResourcesCompat.getColor(resources, R.color.mapYellow, null)
            )
            // The qualified this is needed because a plain this inside apply is the
            // SwipeRefreshLayout.
            setOnRefreshListener(this@SamTrackerDashboard)
        }
    }

    /**
     * Each status tile checks its stored count with isValueNotEqualsZero. If the count is not
     * zero, it opens the VehicleStatusTag fragment with a status string and the
     * OPEN_FROM_DASHBOARD flag; if it is zero, a snackbar appears instead. Example: if valIdle is
     * "3", tapping view_idle opens the list with status "IDLE".
     */
    override fun onClick(v: View) {
        val bundle = Bundle()
        when (v.id) {
            R.id.view_idle -> if (isValueNotEqualsZero(valIdle)) {
                bundle.putString("status", "IDLE")
                bundle.putBoolean(
                    Constants.OPEN_FROM_DASHBOARD, true
                )
                MainActivity.getInstance()
                    .openFragmentByTag("VehicleStatusTag", bundle)
            }
            R.id.view_inactive -> if (isValueNotEqualsZero(valInActive)) {
                bundle.putString("status", "INACTIVE")
                bundle.putBoolean(
                    Constants.OPEN_FROM_DASHBOARD, true
                )
                MainActivity.getInstance()
                    .openFragmentByTag("VehicleStatusTag", bundle)
            }
            R.id.view_running -> if (isValueNotEqualsZero(valRunning)) {
                bundle.putString("status", "RUNNING")
                bundle.putBoolean(
                    Constants.OPEN_FROM_DASHBOARD, true
                )
                MainActivity.getInstance()
                    .openFragmentByTag("VehicleStatusTag", bundle)
            }
            R.id.view_stop -> if (isValueNotEqualsZero(valStop)) {
                bundle.putString("status", "STOP")
                bundle.putBoolean(
                    Constants.OPEN_FROM_DASHBOARD, true
                )
                MainActivity.getInstance()
                    .openFragmentByTag("VehicleStatusTag", bundle)
            }
            R.id.view_total -> if (isValueNotEqualsZero(valTotal)) {
                bundle.putString("status", "TOTAL")
                bundle.putBoolean(
                    Constants.OPEN_FROM_DASHBOARD, true
                )
                MainActivity.getInstance()
                    .openFragmentByTag("VehicleStatusTag", bundle)
            }

            R.id.view_alert_bg -> {
                if (isValueNotEqualsZero(valNoData)) {
                    bundle.putString("status", "NODATA")
                    bundle.putBoolean(
                        Constants.OPEN_FROM_DASHBOARD, true
                    )
                    MainActivity.getInstance()
                        .openFragmentByTag("VehicleStatusTag", bundle)
                }
            }

            R.id.view_alert -> {
                if (isValueNotEqualsZero(valAlert)) {
                    // This second check reads the text shown in txtDasAlert, which
                    // setDashboardData last fills with the count followed by the label.
                    if (isValueNotEqualsZero(binding.txtDasAlert.text.toString().trim { it <= ' ' })) {
                        // AlertActivity starts only with a network connection; without one, the
                        // internet dialog is shown instead.
                        if (InternetHelper.isNetworkAvailable(requireContext())) {
                            val intent = Intent(activity, AlertActivity::class.java)
                            startActivity(intent)
                        } else {
                            InternetHelper.openInternetDialog(requireActivity())
                        }
                    }
                }
            }
        }
    }

    /**
     * Data is fetched again every time the fragment resumes, so counts are refreshed after
     * returning from a list.
     */
    override fun onResume() {
        super.onResume()
        getDashboardData()
    }

    /**
     * The subscription is disposed before super.onPause so no callback touches binding or context
     * while paused. Nulling it keeps the next onSubscribe from disposing a finished request.
     */
    override fun onPause() {
        dashboardDisposable?.dispose()
        dashboardDisposable = null
        super.onPause()
    }

    /**
     * These are raw server strings that start at "0". Until a fetch succeeds, tapping any tile
     * shows the no-data snackbar.
     */
    private var valRunning = "0"
    private var valStop = "0"
    private var valInActive = "0"
    private var valIdle = "0"
    private var valNoData = "0"
    private var valTotal = "0"
    private var valAlert = "0"

    // Shows the count enlarged on the first line and the label below it
    private fun setSpanText(spanTxeView: TextView, count: String, text: String) {
        // trimIndent removes the shared indent, giving "count\ntext". For example, count "12" and
        // text "Total" give "12\nTotal".
        val value = """
     $count
     $text
     """.trimIndent()
        val spannable: Spannable = SpannableString(value)
        // The span ends at count.length, so only the number is enlarged, to 50 pixels. In
        // "12\nTotal" that covers indexes 0 to 1.
        spannable.setSpan(AbsoluteSizeSpan(50), 0, count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxeView.text = spannable
    }

    /**
     * The spinner is cleared as soon as the request starts; the loaded state is shown by the count
     * views reappearing. The !! holds because this listener is only registered when swipeRefresh
     * exists.
     */
    override fun onRefresh() {
        getDashboardData()
        binding.swipeRefresh!!.isRefreshing = false
    }

    /**
     * Counts are hidden while loading and are shown again only by setDashboardData. After an error
     * or a non-SUCCESS result they stay hidden.
     */
    private fun getDashboardData() {
        binding.txtTotal.visibility = View.INVISIBLE
        binding.txtRunning.visibility = View.INVISIBLE
        binding.txtIdle.visibility = View.INVISIBLE
        binding.txtInactive.visibility = View.INVISIBLE
        binding.txtStop.visibility = View.INVISIBLE
        binding.txtDasAlert.visibility = View.INVISIBLE
        // subscribeOn(io) keeps the call off the main thread, and observeOn(mainThread) lets the
        // callbacks update views.
        remote.getDashboardDataSamTracker(
            "getDashboardData",
            helper.userId,
            null,
            false,
            Integer.parseInt("26")
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Observer<ApiResult> {
                    // Disposing any previous request means overlapping calls from onResume and
                    // refresh leave only the newest one alive.
                    override fun onSubscribe(d: Disposable) {
                        dashboardDisposable?.dispose()
                        dashboardDisposable = d
                    }
                    override fun onNext(response: ApiResult) {
                        try {
                            // Only the exact string "SUCCESS" counts as success; any other result
                            // shows a toast.
                            if (response.result == "SUCCESS") {
                                // With an empty data list the fields keep their previous values,
                                // yet setDashboardData still runs and shows those values.
                                if (response.data.size > 0) {
                                    val dataObjectClient = response.data[0]
                                    // If any of these reads throws, the exception is caught below
                                    // and logged. Fields assigned before the failure keep their
                                    // new values, setDashboardData is skipped, and the views stay
                                    // hidden.
                                    valRunning =
                                        dataObjectClient["RUNNING"].asString
                                    valStop =
                                        dataObjectClient["STOP"].asString
                                    valInActive =
                                        dataObjectClient["INACTIVE"].asString
                                    valIdle =
                                        dataObjectClient["IDLE"].asString
                                    valNoData =
                                        dataObjectClient["NODATA"].asString
                                    valTotal =
                                        dataObjectClient["TOTAL"].asString
                                    valAlert =
                                        dataObjectClient["ALERTS"].asString
                                }
                                setDashboardData()
                            } else {
                                makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                            }
                        } catch (e: Exception) {
                            Log.e("error", e.message ?: e.toString())
                        }
                    }

                    // On a failed request a toast is shown and the count views remain invisible.
                    override fun onError(e: Throwable) {
                        makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Restores visibility and renders each stored count with its localized label.
     */
    private fun setDashboardData() {
        binding.txtTotal.visibility = View.VISIBLE
        binding.txtRunning.visibility = View.VISIBLE
        binding.txtIdle.visibility = View.VISIBLE
        binding.txtInactive.visibility = View.VISIBLE
        binding.txtStop.visibility = View.VISIBLE
        binding.txtDasAlert.visibility = View.VISIBLE
        binding.txtDasAlert.text = valAlert

        setSpanText(
            binding.txtTotal,
            valTotal,
            requireContext().getString(R.string.total)
        )
        setSpanText(
            binding.txtRunning,
            valRunning,
            requireContext().getString(R.string.running)
        )
        setSpanText(
            binding.txtInactive,
            valInActive,
            requireContext().getString(R.string.inactive)
        )
        setSpanText(
            binding.txtIdle,
            valIdle,
            requireContext().getString(R.string.idle)
        )
        setSpanText(
            binding.txtStop,
            valStop,
            requireContext().getString(R.string.stop)
        )
        setSpanText(
            binding.txtDasAlert,
            valAlert,
            requireContext().getString(R.string.alert)
        )
    }

    /**
     * The comparison is an exact string match, so "00" or "" count as not zero. On "0" it also
     * shows a snackbar anchored on viewAlert, so every caller that gets false has already told the
     * user.
     */
    private fun isValueNotEqualsZero(s: String): Boolean {
        if (s == "0") {
            Utility.makeSnake(binding.viewAlert, requireContext().getString(R.string.nodata_available))
            return false
        }
        return true
    }

}
