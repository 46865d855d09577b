/*
 * A fragment that loads a stoppage summary report for a chosen time range, shows it in a
 * searchable list, and opens a detail screen for a tapped vehicle. populateUI calls
 * initializeVariable, which sets up listeners, the calFrom/calTo range, the date formats and the
 * list adapter, and only then fetches the report, because the fetch needs those. The filter panel
 * fills its company list from the server each time it opens and fetches branch and group lists on
 * demand for the chosen company. onItemClick turns the checked rows into the sCompanyId, sBranchId
 * and sGroupId strings that the next report request sends. Every manual reload first checks that
 * the range is at most seven days long.
 */
package welratec.flion.ui.activity.report.stoppage

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast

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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import welratec.flion.R
import welratec.flion.adapter.StopReportAdapter
import welratec.flion.databinding.StopReportFragmentBinding
import welratec.flion.extra.Utility
import welratec.flion.models.StopReportItem
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker

class StoppageSummaryReport : BaseFragment<StopReportFragmentBinding>(StopReportFragmentBinding::inflate),
    View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Formats times sent to the server and to the detail screen with seconds, for example
     * "05-01-2024 08:30:00".
     */
    private var sdfMain: SimpleDateFormat? = null
    /**
     * Formats the date button labels on two lines, date above and hours:minutes below.
     */
    private var sdfDisplay: SimpleDateFormat? = null
    /**
     * Checked company labels as returned by Utility.getSavedItems. loadCompanySelections splits it
     * on commas to restore the checks after the list is rebuilt.
     */
    private var saveCompanyCheck: String? = ""
    /**
     * Company ids, kept in parallel with alCompanyName. After a load, index 0 is "0" paired with
     * "All", so a list row position gives the matching id.
     */
    private var alCompanyId: ArrayList<String>? = null
    private var alCompanyName: ArrayList<String>? = null
    private var saveGroupCheck: String = ""
    private var alGroupId: ArrayList<String>? = null
    private var alGroupName: ArrayList<String>? = null
    /**
     * Scratch lists refilled by the load*Selections methods each time saved checks are reapplied.
     */
    private var companyCheckList: ArrayList<String>? = null
    private var groupCheckList: ArrayList<String>? = null
    /**
     * Selected ids sent with the report request; an empty string means nothing is selected for
     * that level.
     */
    private var sGroupId: String = ""
    private var sCompanyId: String = ""
    private var sBranchId: String = ""
    private var alBranchId: ArrayList<String>? = null
    private var alBranchName: ArrayList<String>? = null
    private var branchCheckList: ArrayList<String>? = null
    /**
     * Adapter of the branch list; its rows come from alBranchName.
     */
    private var adBranch: ArrayAdapter<*>? = null
    private var saveBranchCheck: String = ""
    /**
     * Shared by the company and group lists; it holds whichever of the two was built last.
     */
    private var adapterFilter: ArrayAdapter<String>? = null
    private var adapter: StopReportAdapter? = null
    private var fromDateListener: SlideDateTimeListener? = null
    private var toDateListener: SlideDateTimeListener? = null

    /**
     * Set from the "vehicleId" argument. When it is non-blank, the request is narrowed to that
     * vehicle and the filter menu is not inflated.
     */
    private var sVehicleId: String = ""

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        var stopTitle = getString(R.string.STOPPAGE_SUMMARY)
        setTitle(stopTitle)
        initializeVariable()
        companyCheckList = ArrayList()
        groupCheckList = ArrayList()
        binding.btnFromDate.setOnClickListener(this)
        binding.btnToDate.setOnClickListener(this)
        binding.swipeRefresh.setOnRefreshListener(this)
        if (arguments != null) {
            // A missing key yields null, which is stored as an empty string so the request and the
            // menu check can treat it as "no vehicle".
            sVehicleId = requireArguments().getString("vehicleId") ?: ""
        }
        // Without a connection nothing loads until the user applies, refreshes or reopens the
        // screen.
        if (isInternetAvailable())
            getStopPageSummaryData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called, so the
        // filter panel cannot be opened.
        setHasOptionsMenu(true)
    }

    /**
     * Must run before any fetch, because getStopPageSummaryData and the item-click handler use
     * calFrom, calTo, sdfMain and adapter, all of which are set here.
     */
    private fun initializeVariable() {
        alCompanyId = ArrayList()
        alCompanyName = ArrayList()
        alGroupId = ArrayList()
        alGroupName = ArrayList()
        branchCheckList = ArrayList()
        alBranchId = ArrayList()
        alBranchName = ArrayList()
        binding.lvCompany.onItemClickListener = this
        binding.lvGroup.onItemClickListener = this
        binding.btnCompany.setOnClickListener(this)
        binding.btnGroup.setOnClickListener(this)
        binding.btnFilterApply.setOnClickListener(this)
        binding.ivOverlay.setOnClickListener(this)
        binding.btnFromDate.setOnClickListener(this)
        binding.btnToDate.setOnClickListener(this)
        binding.lvBranch.onItemClickListener = this
        binding.btnBranch.setOnClickListener(this)
        // The default range runs from midnight today to now; opened at 14:35, from is 00:00:00 and
        // to is 14:35 of the same day.
        calFrom = Calendar.getInstance(Locale.getDefault())
        calTo = Calendar.getInstance(Locale.getDefault())
        calFrom.set(Calendar.HOUR_OF_DAY, 0)
        calFrom.set(Calendar.MINUTE, 0)
        calFrom.set(Calendar.SECOND, 0)
        sdfMain = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        sdfDisplay = SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH)
        // Digits in the pattern are literal, so the from label always ends in 00:00, which matches
        // the midnight set just above.
        binding.btnFromDate.text = SimpleDateFormat("dd-MM-yyyy\n00:00", Locale.ENGLISH).format(calFrom.time)
        binding.btnToDate.text = SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calTo.time)
        // The pickers report through these listeners, which store the picked time and relabel the
        // button. Nothing reloads until the user applies or refreshes.
        toDateListener = object : SlideDateTimeListener() {
            override fun onDateTimeSet(date: Date) {
                calTo.time = date
                binding.btnToDate.text = sdfDisplay!!.format(date)
            }
        }
        fromDateListener = object : SlideDateTimeListener() {
            override fun onDateTimeSet(date: Date) {
                calFrom.time = date
                binding.btnFromDate.text = sdfDisplay!!.format(date)
            }
        }
        adapter = StopReportAdapter(requireActivity())
        binding.rvStopReport.adapter = adapter
        binding.rvStopReport.layoutManager = LinearLayoutManager(activity)
        binding.edSearch.addTextChangedListener(this)
        binding.btnApply.setOnClickListener(this)
        // Builds the detail request from the picker values current at tap time, together with the
        // tapped row's vehicle id and number. Offline, it opens the settings dialog instead.
        adapter?.setOnItemClick { _: Int, data: StopReportItem ->
            if (isInternetAvailable()) {
                try {
                    val intent = Intent(requireContext(), StopDetail::class.java)
                    intent.putExtra("fromDate", sdfMain?.format(calFrom.time))
                    intent.putExtra("toDate", sdfMain?.format(calTo.time))
                    intent.putExtra("vehicleId", data.getVehicleId())
                    intent.putExtra("vehicleNumber", data.getVehicle())
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                openSettingDialog()
            }
        }
    }

    /**
     * All buttons in the main view and the filter panel land here and are dispatched by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_from_date -> {
                // Max date is the current moment, so neither end of the range can be set in the
                // future. The picker opens on the time already stored in calFrom.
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
            // Apply inside the panel reloads with the current company, branch and group ids, then
            // closes the panel. It does nothing if the range fails validation.
            R.id.btnFilterApply -> {
                if (dateTimeValidationCheck()) {
                    getStopPageSummaryData()
                    closeFilter()
                }
            }
            // Tapping the dimmed overlay closes the panel the same way closeFilter does, but
            // without refreshing the adapter.
            R.id.iv_overlay -> {
                if (binding.filterPanel.visibility == View.VISIBLE) {
                    binding.filterPanel.visibility = View.INVISIBLE
                    binding.ivOverlay.visibility = View.GONE
                    moveLayout(0F)
                }
            }
            // Fetches companies only when none are loaded yet. Opening this list closes the group
            // and branch lists, so at most one of the three is open, and the arrow drawable shows
            // which.
            R.id.btnCompany -> {
                if (alCompanyId != null && alCompanyId!!.size == 0) {
                    getCompanyData()
                }
                if (binding.lvCompany.visibility == View.VISIBLE) {
                    binding.lvCompany.visibility = View.GONE
                    binding.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                } else {
                    binding.lvCompany.visibility = View.VISIBLE
                    binding.lvGroup.visibility = View.GONE
                    binding.lvBranch.visibility = View.GONE
                    binding.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                    binding.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                    binding.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                    // Reapplies the checks remembered in saveCompanyCheck, because toggling the
                    // list does not keep the user's last saved selection otherwise.
                    loadCompanySelections(saveCompanyCheck, binding.lvCompany)
                }
            }
            // Opening the group list always fetches from the server with the current company and
            // branch ids, so the groups match the latest selection. The list is made visible in
            // the response callback.
            R.id.btnGroup -> {
                if (binding.lvGroup.visibility == View.VISIBLE) {
                    binding.lvGroup.visibility = View.GONE
                    binding.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                } else {
                    getGroupData(sCompanyId, sBranchId)
                }
            }
            R.id.btn_branch -> {
                if (binding.lvBranch.visibility == View.VISIBLE) {
                    binding.lvBranch.visibility = View.GONE
                    binding.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                } else {
                    // Branches depend on the company. With no company chosen, the user is sent to
                    // the company list instead.
                    if (sCompanyId.isNotBlank()) {
                        getBranchData(sCompanyId)
                    } else {
                        Utility.makeToastfilter(requireContext(), requireActivity().getString(R.string.please_select_company))
                        binding.lvCompany.visibility = View.VISIBLE
                        binding.lvGroup.visibility = View.GONE
                        binding.lvBranch.visibility = View.GONE
                        binding.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                        binding.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                        binding.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                    }
                }
            }
            // The apply button outside the panel reloads with the current filters and leaves the
            // panel as it is.
            R.id.btn_apply -> {
                if (dateTimeValidationCheck()) {
                    getStopPageSummaryData()
                }
            }
        }
    }

    /**
     * Hides the panel and slides the main layout back to its resting position.
     */
    private fun closeFilter() {
        adapter?.notifyDataSetChanged()
        binding.filterPanel.visibility = View.INVISIBLE
        binding.ivOverlay.visibility = View.GONE
        moveLayout(0F)
    }

    /**
     * Returns true only when the range is non-negative and at most seven days. The seconds the
     * pickers do not show are ignored, so 7 days and 30 s passes while 7 days 1 min fails.
     */
    private fun dateTimeValidationCheck(): Boolean {
        val from = calFrom.timeInMillis
        val to = calTo.timeInMillis
        val minutes: Long = (to - from) / 60000

        // Anything over 7 × 24 × 60 = 10080 whole minutes is rejected.
        return if (to - from < 0) {
            Toast.makeText(requireContext(), requireActivity().getString(R.string.to_date_must_be_grater_then_from_date), Toast.LENGTH_LONG).show()
            false
        } else if (minutes > 7 * 24 * 60) {
            Toast.makeText(requireContext(), requireActivity().getString(R.string.date_difference_not_allow_more_then_seven_day), Toast.LENGTH_LONG).show()
            false
        } else
            true
    }

    /**
     * Row 0 of each list is "All". ListView has already toggled the tapped row's check before this
     * runs, so row 0's current state tells whether "All" was just checked or unchecked.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (parent.id) {
            R.id.lvCompany -> {
                // A company change invalidates every branch and group choice, since those lists
                // are fetched per company, so all saved labels and ids are reset.
                saveCompanyCheck = ""
                saveGroupCheck = ""
                saveBranchCheck = ""
                sCompanyId = ""
                sGroupId = ""
                sBranchId = ""
                // "All" just unchecked means every row is unchecked; "All" just checked means
                // every row is checked; tapping any other row drops the "All" check.
                if (position == 0 && !binding.lvCompany.isItemChecked(0)) {
                    for (i in 0 until binding.lvCompany.adapter.count) {
                        binding.lvCompany.setItemChecked(i, false)
                    }
                } else if (position == 0) {
                    for (i in 0 until binding.lvCompany.adapter.count) {
                        binding.lvCompany.setItemChecked(i, true)
                    }
                } else
                    binding.lvCompany.setItemChecked(0, false)
                // An open group list belongs to the old company selection, so it is hidden and
                // emptied.
                if (binding.lvGroup.visibility == View.VISIBLE) {
                    binding.lvGroup.visibility = View.GONE
                    alGroupId?.clear()
                    alGroupName?.clear()
                }
                // checkedItemPositions is null unless a choice mode is set, which happens once
                // getCompanyData has filled the list.
                if (binding.lvCompany.checkedItemPositions != null) {
                    saveCompanyCheck = Utility.getSavedItems(binding.lvCompany)
                    sCompanyId = Utility.getSavedIdItems(binding.lvCompany, alCompanyId)
                }
                // Re-checks "All" when every real company is checked. With companies A, B and C,
                // checking A, then B, then C leaves "All" checked after C.
                binding.lvCompany.setItemChecked(0, getGroupItemChecked(binding.lvCompany, alCompanyName))
            }
            R.id.lvGroup -> {
                saveGroupCheck = ""
                sGroupId = ""
                if (position == 0 && !binding.lvGroup.isItemChecked(0)) {
                    for (i in 0 until binding.lvGroup.adapter.count) {
                        binding.lvGroup.setItemChecked(i, false)
                    }
                } else if (position == 0) {
                    for (i in 0 until binding.lvGroup.adapter.count) {
                        binding.lvGroup.setItemChecked(i, true)
                    }
                } else
                    binding.lvGroup.setItemChecked(0, false)
                if (binding.lvGroup.checkedItemPositions != null) {
                    saveGroupCheck = Utility.getSavedItems(binding.lvGroup)
                    sGroupId = Utility.getSavedIdItems(binding.lvGroup, alGroupId)
                }
                binding.lvGroup.setItemChecked(0, getGroupItemChecked(binding.lvGroup, alGroupName))
            }
            R.id.lv_branch -> {
                // Groups are fetched by branch, so a branch change clears the group id.
                // saveGroupCheck stays and is reapplied by label on the next group load.
                sBranchId = ""
                sGroupId = ""
                if (position == 0 && !binding.lvBranch.isItemChecked(0)) {
                    for (i in 0 until binding.lvBranch.adapter.count) {
                        binding.lvBranch.setItemChecked(i, false)
                    }
                } else if (position == 0) {
                    for (i in 0 until binding.lvBranch.adapter.count) {
                        binding.lvBranch.setItemChecked(i, true)
                    }
                } else
                    binding.lvBranch.setItemChecked(0, false)
                if (binding.lvBranch.checkedItemPositions != null) {
                    saveBranchCheck = Utility.getSavedItems(binding.lvBranch)
                    sBranchId = Utility.getSavedIdItems(binding.lvBranch, alBranchId)
                }
                binding.lvBranch.setItemChecked(0, getGroupItemChecked(binding.lvBranch, alBranchName))
            }
        }
    }

    // True when every entry after "All" is checked
    private fun getGroupItemChecked(listView: ListView?, list: ArrayList<String>?): Boolean {
        var getItemL = false
        if (list != null) {
            for (u in 1 until list.size) {
                getItemL = listView?.isItemChecked(u) as Boolean
                if (!getItemL)
                    break
            }
        }
        return getItemL
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Filtering is done by the adapter on the lowercased text. The callback runs once filtering
     * finishes and returns early if the fragment's view is gone.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        try {
            binding.rvStopReport.smoothScrollToPosition(0)
            val search = binding.edSearch.text.toString().lowercase(Locale.ENGLISH)
            adapter?.filter?.filter(search) {
                // Clearing edSearch in getStopPageSummaryData also triggers this method with empty
                // text.
                if (view == null) return@filter
                val isEmpty: Boolean = adapter?.itemCount == 0
                if (isEmpty) {
                    val firstDesc = requireContext().getString(R.string.no_match_found_for)
                    binding.txtNoDataAvailable.text = firstDesc
                    // The highlight range starts at the end of the message and covers the space
                    // plus the typed text. With a 17-character message and "ab", it spans 17 to
                    // 20.
                    Utility.highlightNoData(
                        "$firstDesc $s", firstDesc.length, firstDesc.length + s.length + 1,
                        binding.txtNoDataAvailable
                    )
                    binding.txtNoDataAvailable.visibility = View.VISIBLE
                } else {
                    binding.txtNoDataAvailable.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The filter menu is shown only in the all-vehicles view; a single-vehicle report has no
        // company, branch or group filter.
        if (sVehicleId.isBlank())
            inflater.inflate(R.menu.menu_livetracking, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.menu_filter) {
            Utility.hideKeyboard(requireContext(), binding.edSearch)
            // Opening slides the main layout left by the panel's width. The company and group
            // buttons stay disabled until getCompanyData succeeds with data, as does apply when no
            // companies are loaded yet.
            if (binding.filterPanel.visibility == View.INVISIBLE) {
                binding.filterPanel.visibility = View.VISIBLE
                binding.ivOverlay.visibility = View.VISIBLE
                val moveLeft = -binding.filterPanel.width.toFloat()
                moveLayout(moveLeft)
                if (alCompanyId != null && alCompanyId!!.size == 0){
                    binding.btnFilterApply.isClickable = false
                }
                binding.btnCompany.isClickable = false
                binding.btnGroup.isClickable = false
                // Companies are fetched again on every opening, even if already loaded.
                getCompanyData()
            } else {
                binding.filterPanel.visibility = View.INVISIBLE
                binding.ivOverlay.visibility = View.GONE
                moveLayout(0F)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Translation only moves the drawing position; 0 puts the layout back in place.
     */
    private fun moveLayout(moveFactor: Float) {
        binding.relativeStoppageMain.translationX = moveFactor
    }

    /**
     * The swipe spinner stops at once; showLoading covers the actual request.
     */
    override fun onRefresh() {
        if (dateTimeValidationCheck())
            getStopPageSummaryData()
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Rows are checked by exact label match, so a label must appear in the comma-split list
     * exactly as shown, including the trailing spaces added to duplicate branch names. A null
     * string leaves the list's checks untouched.
     */
    private fun loadCompanySelections(checkedList: String?, listView: ListView) {
        companyCheckList?.clear()
        if (checkedList != null) {
            companyCheckList?.addAll(checkedList.split(","))
            val count = listView.adapter.count
            for (i in 0 until count) {
                val val1 = listView.adapter.getItem(i) as String
                companyCheckList?.let { listView.setItemChecked(i, it.contains(val1)) }
            }
        }
    }

    private fun loadGroupSelections(checkedList: String?, listView: ListView) {
        groupCheckList?.clear()
        if (checkedList != null) {
            groupCheckList?.addAll(checkedList.split(","))
            val count = listView.adapter.count
            for (i in 0 until count) {
                val val1 = listView.adapter.getItem(i) as String
                groupCheckList?.let { listView.setItemChecked(i, it.contains(val1)) }
            }
        }
    }

    private fun loadBranchSelections(checkedList: String?, listView: ListView) {
        branchCheckList?.clear()
        if (checkedList != null) {
            branchCheckList?.addAll(checkedList.split(","))
            val count = listView.adapter.count
            for (i in 0 until count) {
                val val1 = listView.adapter.getItem(i) as String
                branchCheckList?.let { listView.setItemChecked(i, it.contains(val1)) }
            }
        }
    }

    /**
     * Clears the search first so new rows are not hidden by an old filter. Setting the text to
     * null fires onTextChanged with empty text.
     */
    private fun getStopPageSummaryData() {
        Utility.hideKeyboard(requireContext(), binding.edSearch)
        binding.edSearch.setText(null)
        // Seconds are zeroed on both ends, so the request always covers whole minutes; the pickers
        // show no seconds.
        calFrom.set(Calendar.SECOND, 0)
        calTo.set(Calendar.SECOND, 0)
        val from: String? = sdfMain?.format(calFrom.time)
        val to: String? = sdfMain?.format(calTo.time)
        showLoading()
        // Non-empty text here means a "no match" message may be showing from an earlier search, so
        // it is hidden and the search box loses focus.
        if (binding.txtNoDataAvailable.length() > 0) {
            binding.edSearch.setText("")
            binding.edSearch.clearFocus()
            binding.txtNoDataAvailable.visibility = View.GONE
        }
        // Old rows are removed before the request, so a failed request leaves the list empty.
        adapter?.clear()
        try {
            // The request runs on the io scheduler, and results are delivered on the main thread
            // so the callbacks can touch views.
            remote.getStopPageSummary("getStopPageSummary", helper.userId, from!!, to!!, sVehicleId, sCompanyId, sGroupId, "", sBranchId, "", "1217", "Overview", 0, "")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(object : Observer<ApiResponse<ArrayList<StopReportItem>>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(response: ApiResponse<ArrayList<StopReportItem>>) {
                        hideLoading()
                        // A success with zero rows is shown the same way as a failed result: the
                        // "no data" text replaces the list.
                        if (response.isSuccess && response.data.size > 0) {
                            adapter?.addAll(response.data)
                            binding.rvStopReport.visibility = View.VISIBLE
                            binding.txtNoDataAvailable.visibility = View.GONE
                        } else {
                            binding.txtNoDataAvailable.visibility = View.VISIBLE
                            binding.rvStopReport.visibility = View.GONE
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        // A network or parse error shows a toast, and the list stays empty because
                        // it was cleared before the request.
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }

                    override fun onComplete() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Retrofit delivers these callbacks on the main thread on Android, so they update views
     * directly. Any exception while handling the body is printed and otherwise ignored.
     */
    private fun getCompanyData() {
        showLoading()
        try {
            remote.getCompany("getCompany", helper.userId, "").enqueue(object : Callback<ApiResult> {
                override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                    try {
                        hideLoading()
                        if (response.body() != null) {
                            if (response.body()!!.result == "SUCCESS") {
                                // With an empty data array nothing changes, so the company and
                                // group buttons stay disabled from onOptionsItemSelected.
                                if (response.body()!!.data.size > 0) {
                                    alCompanyName?.clear()
                                    alCompanyId?.clear()
                                    // "All" with id "0" goes first, so list positions line up with
                                    // alCompanyId indexes.
                                    alCompanyId?.add("0")
                                    alCompanyName?.add("All")
                                    for (pos: Int in response.body()!!.data.indices) {
                                        val `object` = response.body()!!.data[pos]
                                        val id = `object`["COMPANYID"].asString
                                        val name =
                                            `object`["COMPANYNAME"].asString
                                        alCompanyName?.add(name)
                                        alCompanyId?.add(id)
                                    }
                                    adapterFilter = ArrayAdapter(
                                        requireContext(), android.R.layout.simple_list_item_multiple_choice, alCompanyName!!
                                    )
                                    binding.lvCompany.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                                    binding.lvCompany.adapter = adapterFilter
                                   val size = alCompanyName?.size
                                    // size is at least 1 because "All" was just added, so the
                                    // buttons are re-enabled whenever data arrived.
                                    if (size!! > 0){
                                        binding.btnFilterApply.isClickable = true
                                        binding.btnCompany.isClickable = true
                                        binding.btnGroup.isClickable = true
                                    }
                                    // Restores the user's earlier company choices on the freshly
                                    // built list, then syncs the "All" row with them.
                                    loadCompanySelections(saveCompanyCheck, binding.lvCompany)
                                    binding.lvCompany.setItemChecked(0, getGroupItemChecked(binding.lvCompany, alCompanyName))
                                }
                            } else
                                makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                        } else
                            makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    hideLoading()
                    makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the branches of the given company id string, opens the branch list, and restores the
     * saved branch checks by label.
     */
    private fun getBranchData(companyId: String) {
        showLoading()
        try {
            remote.getBranch("getBranch", helper.userId, companyId).enqueue(object : Callback<ApiResult> {
                override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                    try {
                        hideLoading()
                        if (response.body() != null) {
                            if (response.body()!!.result == "SUCCESS") {
                                if (response.body()!!.data.size > 0) {
                                    alBranchId?.clear()
                                    alBranchName?.clear()
                                    alBranchId?.add("0")
                                    alBranchName?.add("All")
                                    for (pos: Int in response.body()!!.data.indices) {
                                        val `object` = response.body()!!.data[pos]
                                        val id = `object`["branch_id"].asString
                                        var name = `object`["branch_name"].asString
                                        binding.lvCompany.visibility = View.GONE
                                        binding.lvGroup.visibility = View.GONE
                                        // Duplicate branch names get a trailing space so they stay distinct
                                        while (alBranchName != null && alBranchName!!.contains(name))
                                            name = "$name "
                                        // A third "North" after "North" and "North " becomes
                                        // "North" followed by two spaces, so a label match still
                                        // finds exactly one row.
                                        alBranchName?.add(name)
                                        alBranchId?.add(id)
                                        binding.lvBranch.visibility = View.VISIBLE
                                        binding.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                                        binding.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                    }
                                    // Each row uses the lay_live_track_filter layout, and the
                                    // label goes into its android.R.id.text1 view.
                                    adBranch = ArrayAdapter(requireContext(), R.layout.lay_live_track_filter, android.R.id.text1, alBranchName!!)
                                    binding.lvBranch.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                                    binding.lvBranch.adapter = adBranch

                                    if (saveCompanyCheck != null)
                                        // Restores by label from saveBranchCheck, then checks
                                        // "All" if every branch is checked.
                                        loadBranchSelections(saveBranchCheck, binding.lvBranch)

                                    binding.lvBranch.setItemChecked(0, getGroupItemChecked(binding.lvBranch, alBranchName))

                                } else {
                                    // When the company has no branches, the toast sits at the end
                                    // edge, the cached names and ids are cleared, and the arrow is
                                    // reset.
                                    Toast.makeText(requireContext(),
                                        requireContext().getString(R.string.no_branch_available),
                                        Toast.LENGTH_SHORT
                                    ).apply { setGravity(Gravity.END, 50, 0) }.show()
                                    alBranchId?.clear()
                                    alBranchName?.clear()
                                    binding.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                }
                            } else
                                makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                        } else
                            makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                    } catch (e: Exception) {
                        // Any exception while parsing the body or updating views ends up here.
                        makeToast("error")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    hideLoading()
                    makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches groups for the current company and branch id strings, which may be blank, then shows
     * them in the group list and restores saved checks.
     */
    private fun getGroupData(companyId: String, branchId: String) {
        showLoading()
        try {
            remote.getGroup("getGroup", helper.userId, companyId, branchId).enqueue(object : Callback<ApiResult> {
                override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                    try {
                        hideLoading()
                        if (response.body() != null) {
                            if (response.body()!!.result == "SUCCESS") {
                                if (response.body()!!.data.size > 0) {
                                    alGroupId?.clear()
                                    alGroupName?.clear()
                                    alGroupId?.add("0")
                                    alGroupName?.add("All")
                                    for (pos: Int in response.body()!!.data.indices) {
                                        val `object` = response.body()!!.data[pos]
                                        val id = `object`["GROUPID"].asString
                                        val name = `object`["GROUPNAME"].asString
                                        binding.lvCompany.visibility = View.GONE
                                        binding.lvBranch.visibility = View.GONE
                                        alGroupName?.add(name)
                                        alGroupId?.add(id)
                                        binding.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                        binding.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                        binding.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                                    }
                                    // The list is shown only after all rows are added, and its
                                    // adapter replaces whichever list adapterFilter held before.
                                    binding.lvGroup.visibility = View.VISIBLE
                                    adapterFilter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, alGroupName!!)
                                    binding.lvGroup.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                                    binding.lvGroup.adapter = adapterFilter
                                    if (saveCompanyCheck != null)
                                        // Restores by label from saveGroupCheck, which survives a
                                        // branch change but not a company change.
                                        loadGroupSelections(saveGroupCheck, binding.lvGroup)
                                    binding.lvGroup.setItemChecked(0, getGroupItemChecked(binding.lvGroup, alGroupName))
                                } else {
                                    // With no groups, the cached group names and ids are cleared,
                                    // the company list is hidden, and the group and company arrows
                                    // are reset.
                                    Utility.makeToastfilter(requireContext(), requireContext().getString(R.string.no_group_available))
                                    binding.lvCompany.visibility = View.GONE
                                    alGroupId?.clear()
                                    alGroupName?.clear()
                                    binding.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                    binding.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                }
                            } else
                                makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                        } else
                            makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                    } catch (e: Exception) {
                        // Any exception while parsing the body or updating views ends up here.
                        makeToast("error")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    hideLoading()
                    makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
