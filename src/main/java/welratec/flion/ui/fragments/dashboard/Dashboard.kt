/*
 * Shows vehicle-status counts and opens a filtered vehicle list or the alert screen when they are
 * tapped. Each resume, and any swipe refresh that passes the throttle, runs getDashboardData: it
 * starts the spinner, hides the count views and asks DashboardViewModel for data. The observer
 * registered in onViewCreated stores the first record's fields as strings and calls
 * setDashboardData to show them. Click handling reads those cached strings, so taps before a
 * successful load act on the initial "0" values.
 */
package welratec.flion.ui.fragments.dashboard

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import welratec.flion.R
import welratec.flion.base.Result
import welratec.flion.databinding.StartupDashboardBinding
import welratec.flion.extra.Constants
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.widget.BaseFragment

class Dashboard : BaseFragment<StartupDashboardBinding>(StartupDashboardBinding::inflate),
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Scoped to this fragment by viewModels(), so it lives across view recreation while the
     * fragment instance survives.
     */
    private val mViewModel: DashboardViewModel by viewModels()
    /**
     * Counts start as "0", so tapping a card before the first successful load shows the no-data
     * toast instead of navigating.
     */
    private var valRunning = "0"
    private var valStop = "0"
    private var valInActive = "0"
    private var valIdle = "0"
    private var valNoData = "0"
    private var valTotal = "0"
    private var valAlert = "0"
    /**
     * Epoch millis of the last refresh that actually sent a request; starting at 0 lets the first
     * swipe through.
     */
    private var lastTimeApiSwipe = 0L

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.dashboard))
        binding.swipeRefresh.setOnRefreshListener(this)
        // Each status has a text view and a card wired to this same listener, and onClick treats
        // both ids alike.
        binding.tvTotal.setOnClickListener(this)
        binding.tvRunning.setOnClickListener(this)
        binding.tvIdle.setOnClickListener(this)
        binding.tvInactive.setOnClickListener(this)
        binding.tvNoData.setOnClickListener(this)
        binding.tvStop.setOnClickListener(this)
        binding.cvRunning.setOnClickListener(this)
        binding.cvStop.setOnClickListener(this)
        binding.cvIdle.setOnClickListener(this)
        binding.cvInactive.setOnClickListener(this)
        binding.cvNoData.setOnClickListener(this)
        binding.cvTotal.setOnClickListener(this)
        binding.imgAlert.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        getDashboardData()
    }

    override fun onClick(view: View) {
        val bundle = Bundle()
        when (view.id) {
            R.id.imgAlert, R.id.tvDasAlert -> {
                // Uses the alert text currently displayed rather than valAlert, trimmed of
                // whitespace and control characters; a shown "0" produces the toast and nothing
                // opens.
                if (isValuesZero(binding.tvDasAlert.text.toString().trim { it <= ' ' })) {
                    if (isInternetAvailable()) {
                        startActivity(Intent(activity, AlertActivity::class.java))
                    } else {
                        openSettingDialog()
                    }
                }
            }

            // Total has no zero check, so it navigates even when the count is "0".
            R.id.cvTotal, R.id.tvTotal -> {
                bundle.putString(Constants.STATUS, Constants.TOTAL)
                bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                MainActivity.getInstance().openFragmentByTag("VehicleStatusTag", bundle)
            }
            R.id.cvRunning, R.id.tvRunning -> {
                // Example: valRunning "0" shows a toast and stays here; "5" opens VehicleStatusTag
                // with STATUS "RUNNING".
                if (isValuesZero(valRunning)) {
                    bundle.putString(Constants.STATUS, "RUNNING")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    MainActivity.getInstance().openFragmentByTag("VehicleStatusTag", bundle)
                }

            }
            R.id.cvStop, R.id.tvStop -> {
                if (isValuesZero(valStop)) {
                    bundle.putString(Constants.STATUS, "STOP")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    MainActivity.getInstance().openFragmentByTag("VehicleStatusTag", bundle)
                }

            }
            R.id.cvIdle, R.id.tvIdle -> {
                if (isValuesZero(valIdle)) {
                    bundle.putString(Constants.STATUS, "IDLE")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    MainActivity.getInstance().openFragmentByTag("VehicleStatusTag", bundle)
                }

            }
            R.id.cvInactive, R.id.tvInactive -> {
                if (isValuesZero(valInActive)) {
                    bundle.putString(Constants.STATUS, "INACTIVE")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    MainActivity.getInstance().openFragmentByTag("VehicleStatusTag", bundle)
                }

            }
            R.id.cvNoData, R.id.tvNoData -> {
                if (isValuesZero(valNoData)) {
                    bundle.putString(Constants.STATUS, "NODATA")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    MainActivity.getInstance().openFragmentByTag("VehicleStatusTag", bundle)
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties delivery to this view's lifetime, and registering
        // here means it is already active when onResume issues the first request.
        observerDashboardResponse()
    }

    private fun observerDashboardResponse() {
        mViewModel.mDashboardData.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {

                    // Expects a non-null, non-empty list and reads only element 0; null data or an
                    // empty list throws here.
                    val dashData = it.data!![0]
                    valRunning = dashData.runningVehicle
                    valStop = dashData.stop
                    valInActive = dashData.inactive
                    valIdle = dashData.idle
                    valNoData = dashData.noData
                    valTotal = dashData.total
                    valAlert = dashData.alerts
                    setDashboardData()
                }

                is Result.Error -> {
                    // On error the cached values are left unchanged and the count views stay
                    // INVISIBLE, because only the success path makes them visible again.
                    makeToast(it.message)
                }
            }
            // Runs after either outcome, ending the loading animation started in getDashboardData.
            binding.imgCircle.clearAnimation()
        }

    }

    private fun getDashboardData() {
        // The rotating image stands in for the swipe spinner, which onRefresh dismisses
        // immediately.
        val animation = AnimationUtils.loadAnimation(activity, R.anim.dashboard_loading)
        binding.imgCircle.animation = animation
        animation.start()
        setVisibility(View.INVISIBLE)
        mViewModel.getDashboardData(remote, helper.userId.toInt())
    }

    /**
     * Only the text views and the alert label are toggled; the cards themselves stay visible while
     * loading.
     */
    private fun setVisibility(visibility: Int) {
        binding.tvTotal.visibility = visibility
        binding.tvRunning.visibility = visibility
        binding.tvIdle.visibility = visibility
        binding.tvInactive.visibility = visibility
        binding.tvNoData.visibility = visibility
        binding.tvStop.visibility = visibility
        binding.tvDasAlert.visibility = visibility
        binding.lblAlert.visibility = visibility
    }

    private fun setDashboardData() {
        setVisibility(View.VISIBLE)
        // The alert count is set as plain text, while the status counts go through setSpanText.
        binding.tvDasAlert.text = valAlert
        setSpanText(binding.tvTotal, valTotal, requireActivity().getString(R.string.total))
        setSpanText(binding.tvRunning, valRunning, requireActivity().getString(R.string.running))
        setSpanText(
            binding.tvInactive,
            valInActive,
            requireActivity().getString(R.string.inactive)
        )
        setSpanText(binding.tvIdle, valIdle, requireActivity().getString(R.string.idle))
        setSpanText(binding.tvStop, valStop, requireActivity().getString(R.string.stop))
        setSpanText(binding.tvNoData, valNoData, requireActivity().getString(R.string.no_data))
    }

    private fun setSpanText(spanTxeView: TextView?, value: String, label: String) {
        // For these two package names only the number is shown; other builds show the number above
        // its label.
        if (requireContext().packageName == "com.vts.utrack" || requireContext().packageName == "com.vts.trackomap") {
            spanTxeView?.text = value
        } else {
            // Initialize a new SpannableString
            val spannable: Spannable = SpannableString("$value\n$label")
            // Initialize a new AbsoluteSizeSpan instance
            val normalSizeTextSpan = AbsoluteSizeSpan(50)
            // Apply the absolute text size span to the value part
            spannable.setSpan(
                normalSizeTextSpan,  // Span to add
                0, // The start of the span
                value.length, // The end of the span
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // Flags
            )
            // Example: value "12" and label "Running" give "12\nRunning", and only indices 0 to 2
            // ("12") take the 50-pixel size while the label keeps the view's own size.
            spanTxeView?.text = spannable
        }

    }

    override fun onRefresh() {

        // Throttle swipe refreshes to one request per 15 seconds
        if (System.currentTimeMillis() - lastTimeApiSwipe > 15000) {
            // The timestamp is updated only when a request is sent, so ignored swipes don't extend
            // the window; a swipe 10 s after a sent request is dropped, and one 16 s after is
            // sent.
            lastTimeApiSwipe = System.currentTimeMillis()
            getDashboardData()
        }

        // The swipe spinner is cleared whether or not a request was made.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Returns true for any value other than exactly "0", so callers proceed on true; for "0" it
     * shows the no-data toast and returns false.
     */
    private fun isValuesZero(value: String): Boolean {
        return if (value == "0") {
            makeToast(requireActivity().getString(R.string.no_data_available))
            false
        } else
            true
    }
}
