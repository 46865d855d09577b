/*
 * Shows a trip summary report for a date range, optionally for one vehicle and narrowed by
 * company, group and branch filters. populateUI calls initializeVariable to set up the calendars,
 * date pickers, adapter and listeners, then loads the first report. The filter panel opens from
 * the menu. It fetches companies from the server, and groups and branches are fetched only after a
 * company is chosen. The ticked rows are kept as saved strings, which restore the ticks, and as id
 * strings, which getTripSummaryData sends. The search box filters the loaded rows locally, and
 * tapping a row opens TripDetail for the same range.
 */
package welratec.flion.ui.activity.report.trip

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
import android.widget.AbsListView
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import welratec.flion.R
import welratec.flion.adapter.TripSummaryAdapter
import welratec.flion.databinding.StopReportFragmentBinding
import welratec.flion.extra.Utility
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker
import welratec.trakzee.models.TripSummaryItem

/**
 * The fragment is its own listener for button clicks, filter list row clicks, search typing and
 * pull-to-refresh, so onClick, onItemClick and onTextChanged switch on the view id to tell sources
 * apart.
 */
class TripSummaryReport :
    BaseFragment<StopReportFragmentBinding>(StopReportFragmentBinding::inflate),
    View.OnClickListener,
    AdapterView.OnItemClickListener,
    TextWatcher,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initializeVariable. It stays null until then, so each use depends on populateUI
     * having run.
     */
    private var adapter: TripSummaryAdapter? = null
    private lateinit var sdfMain: SimpleDateFormat
    private lateinit var sdfDisplay: SimpleDateFormat
    private lateinit var toDateListener: SlideDateTimeListener
    private lateinit var fromDateListener: SlideDateTimeListener

    //--- Array lists shown in the filter lists
    private lateinit var alCompanyId: ArrayList<String>
    /**
     * Name and id lists are parallel. Index 0 holds the "All" row with id "0", and index i matches
     * row i of the ListView, which lets checked positions be mapped back to ids.
     */
    private lateinit var alCompanyName: ArrayList<String>
    private lateinit var alGroupId: ArrayList<String>
    private lateinit var alGroupName: ArrayList<String>
    private lateinit var alBranchId: ArrayList<String>
    private lateinit var alBranchName: ArrayList<String>
    /**
     * Shared by the company and group lists: getCompanyData and getGroupData each replace it with
     * their own adapter.
     */
    private var adapterFilter: ArrayAdapter<String>? = null
    private var adBranch: ArrayAdapter<*>? = null

    //--- Save the group ,company and branch name selections
    private var saveCompanyCheck = ""

    private var saveGroupCheck = ""

    /**
     * Scratch lists refilled on each restore from the matching saved string. Only their contents
     * are used for text lookups.
     */
    private lateinit var companyCheckList: ArrayList<String>
    private lateinit var groupCheckList: ArrayList<String>
    private lateinit var branchCheckList: ArrayList<String>

    //--- Save the group company branch id selections
    private var sGroupId = ""
    /**
     * These id strings are sent as they are by getTripSummaryData, so whatever is ticked when a
     * reload starts becomes the server filter.
     */
    private var sCompanyId = ""
    private var sBranchId = ""
    private var saveBranchCheck = ""
    /**
     * Set from the "vehicleId" argument. When it is not blank, the report is for that vehicle and
     * no options menu is inflated.
     */
    private var sVehicleId = ""

    override fun populateUI(
        rootView: View,
        savedInstanceState: Bundle?,
    ) {
        setTitle(getString(R.string.TRIP_SUMMARY))

        setHasOptionsMenu(true)
        // Must run before getTripSummaryData and before the item click handler is set, because it
        // creates the calendars, the formats and the adapter those rely on.
        initializeVariable()
        companyCheckList = ArrayList()
        groupCheckList = ArrayList()
        binding!!.btnFromDate.setOnClickListener(this)
        binding!!.btnToDate.setOnClickListener(this)
        binding!!.swipeRefresh.setOnRefreshListener(this)
        if (arguments != null) {
            // A missing key leaves the vehicle filter empty rather than null.
            sVehicleId = requireArguments().getString("vehicleId") ?: ""
        }

        // With no connection at start, nothing is requested and the list stays empty until the
        // user applies or refreshes.
        if (isInternetAvailable()) {
            getTripSummaryData()
        }

        // The handler receives the tapped row. The range is checked again here because the pickers
        // may have changed since the last load.
        adapter?.setOnItemClick { _, data ->
            if (dateTimeValidationCheck()) {
                if (isInternetAvailable()) {
                    try {
                        val intent = Intent(requireContext(), TripDetail::class.java)
                        // Both ends are passed as epoch milliseconds, so TripDetail gets the same
                        // range the summary was asked for (seconds were zeroed when the last load
                        // ran).
                        intent.putExtra("fromDate", calFrom.timeInMillis)
                        intent.putExtra("toDate", calTo.timeInMillis)
                        intent.putExtra("vehicleId", data.vehicleId)
                        intent.putExtra("vehicleNumber", data.vehicleNo)
                        intent.putExtra("vehicletype", data.vehicleType)
                        intent.putExtra(" ", data.spedUnit)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Shown only when the range is valid but there is no connection.
                    openSettingDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu is requested here as well as in populateUI, so it is in place from creation
        // onwards.
        setHasOptionsMenu(true)
    }

    /**
     * Sets up the state every other method depends on. It is called once from populateUI, and the
     * lists it creates are refilled in place later, never reassigned.
     */
    private fun initializeVariable() {
        alCompanyId = ArrayList()
        alCompanyName = ArrayList()
        alGroupId = ArrayList()
        alGroupName = ArrayList()
        branchCheckList = ArrayList()
        alBranchId = ArrayList()
        alBranchName = ArrayList()
        binding!!.lvBranch.onItemClickListener = this
        binding!!.btnBranch.setOnClickListener(this)
        binding!!.lvCompany.onItemClickListener = this
        binding!!.lvGroup.onItemClickListener = this
        binding!!.btnCompany.setOnClickListener(this)
        binding!!.btnGroup.setOnClickListener(this)
        binding!!.btnFilterApply.setOnClickListener(this)
        binding!!.ivOverlay.setOnClickListener(this)
        binding!!.btnFromDate.setOnClickListener(this)
        binding!!.btnToDate.setOnClickListener(this)
        // Default range is today from midnight to now. calFrom has hours, minutes and seconds
        // zeroed, while calTo keeps the current time.
        calFrom = Calendar.getInstance(Locale.getDefault())
        calTo = Calendar.getInstance(Locale.getDefault())
        calFrom.set(Calendar.HOUR_OF_DAY, 0)
        calFrom.set(Calendar.MINUTE, 0)
        calFrom.set(Calendar.SECOND, 0)
        // sdfMain carries seconds and is the format sent to the server. sdfDisplay splits date and
        // time over two lines for the button labels. Both use Locale.ENGLISH so digits and
        // separators do not change with the device language.
        sdfMain = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        sdfDisplay = SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH)
        // The From label is written with a fixed 00:00 time, matching the midnight set just above.
        binding!!.btnFromDate.text = SimpleDateFormat("dd-MM-yyyy\n00:00", Locale.ENGLISH).format(calFrom.time)
        binding!!.btnToDate.text = SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calTo.time)

        //---- To Date Listener
        toDateListener =
            object : SlideDateTimeListener() {
                override fun onDateTimeSet(date: Date) {
                    calTo.time = date
                    binding!!.btnToDate.text = sdfDisplay.format(date)
                }
            }

        //---- From Date Listener
        fromDateListener =
            object : SlideDateTimeListener() {
                override fun onDateTimeSet(date: Date) {
                    calFrom.time = date
                    binding!!.btnFromDate.text = sdfDisplay.format(date)
                }
            }
        // The RecyclerView gets a vertical linear layout, and the same adapter instance is cleared
        // and refilled on every load.
        adapter = TripSummaryAdapter(requireContext())
        binding!!.rvStopReport.adapter = adapter
        binding!!.rvStopReport.layoutManager = LinearLayoutManager(activity)
        binding!!.edSearch.addTextChangedListener(this)
        binding!!.btnApply.setOnClickListener(this)
    }

    /**
     * Company, group and branch buttons each act as a drop-down toggle. Opening one hides the
     * other lists and flips the arrow icons, with rotatedrawable marking the open list and
     * down_arrow the closed ones.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCompany -> {
                // Fetches companies only if none are loaded yet. The request is asynchronous, so
                // the list is toggled at once and fills when the response arrives.
                if (alCompanyId.size == 0) {
                    getCompanyData()
                }
                if (binding!!.lvCompany.visibility == View.VISIBLE) {
                    binding!!.lvCompany.visibility = View.GONE
                    binding!!.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                } else {
                    binding!!.lvCompany.visibility = View.VISIBLE
                    binding!!.lvGroup.visibility = View.GONE
                    binding!!.lvBranch.visibility = View.GONE
                    binding!!.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                    binding!!.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                    binding!!.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                    // Re-ticks the rows saved in saveCompanyCheck so reopening the list shows the
                    // earlier choice.
                    loadCompanySelections(saveCompanyCheck, binding!!.lvCompany)
                }
            }
            // Reloads with the current filters only if the range passes the checks in
            // dateTimeValidationCheck.
            R.id.btn_apply -> {
                if (!dateTimeValidationCheck()) {
                    return
                } else {
                    getTripSummaryData()
                }
            }
            R.id.btnGroup -> {
                if (binding!!.lvGroup.visibility == View.VISIBLE) {
                    binding!!.lvGroup.visibility = View.GONE
                    binding!!.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                } else {
                    // Groups depend on the chosen companies, so without a company the user is sent
                    // back to the company list with a hint instead.
                    if (sCompanyId.isNotBlank()) {
                        getGroupData(sCompanyId, sBranchId)
                    } else {
                        // Here the group list is made INVISIBLE, which still takes up layout
                        // space, unlike the GONE used elsewhere.
                        Utility.makeToastfilter(requireContext(), requireContext().getString(R.string.please_select_company))
                        binding!!.lvCompany.visibility = View.VISIBLE
                        binding!!.lvGroup.visibility = View.INVISIBLE
                        binding!!.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                        binding!!.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                    }
                }
            }
            R.id.btn_branch -> {
                if (binding!!.lvBranch.visibility == View.VISIBLE) {
                    binding!!.lvBranch.visibility = View.GONE
                    binding!!.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                } else {
                    // Branches are fetched fresh on every opening, using the chosen company ids.
                    // getBranchData shows the list once rows arrive.
                    if (sCompanyId.isNotBlank()) {
                        getBranchData(sCompanyId)
                    } else {
                        Utility.makeToastfilter(requireContext(), requireContext().getString(R.string.please_select_company))
                        binding!!.lvCompany.visibility = View.VISIBLE
                        binding!!.lvGroup.visibility = View.GONE
                        binding!!.lvBranch.visibility = View.GONE
                        binding!!.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                        binding!!.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                        binding!!.btnBranch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                    }
                }
            }
            R.id.btnFilterApply -> {
                if (dateTimeValidationCheck()) {
                    getTripSummaryData()
                    closeFilter()
                }
            }
            // Tapping the dimmed overlay closes the filter panel and slides the main layout back,
            // without reloading.
            R.id.iv_overlay -> if (binding!!.filterPanel.visibility == View.VISIBLE) {
                binding!!.filterPanel.visibility = View.INVISIBLE
                binding!!.ivOverlay.visibility = View.GONE
                moveLayout(0f)
            }
            R.id.btn_from_date -> {
                val builder = SlideDateTimePicker.Builder(childFragmentManager).setListener(fromDateListener)
                    .setInitialDate(calFrom.time).setTheme(2).setIs24HourTime(true)
                // Both pickers cap selection at the current moment, so neither end of the range
                // can be in the future. The limit is read each time the picker opens.
                builder.setMaxDate(Calendar.getInstance().time).setIndicatorColor(Color.parseColor("#12243a"))
                    .build().show()
            }
            R.id.btn_to_date -> {
                val builder = SlideDateTimePicker.Builder(childFragmentManager).setListener(toDateListener)
                    .setInitialDate(calTo.time).setTheme(2).setIs24HourTime(true)
                builder.setMaxDate(Calendar.getInstance().time).setIndicatorColor(Color.parseColor("#12243a"))
                    .build().show()
            }
        }
    }

    /**
     * Hides the panel and overlay, and resets the slide done by onOptionsItemSelected.
     */
    private fun closeFilter() {
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        binding!!.filterPanel.visibility = View.INVISIBLE
        binding!!.ivOverlay.visibility = View.GONE
        moveLayout(0f)
    }

    /**
     * Rejects a To date before From and a span over seven days. The seconds the pickers do not
     * show are ignored, so 7 days and 30 seconds passes while 7 days 1 minute is rejected.
     */
    private fun dateTimeValidationCheck(): Boolean {
        // c1 is To minus From in milliseconds. A To even one millisecond before From counts as
        // negative and is rejected before the span test.
        val timeDiff = calFrom.timeInMillis
        val c1: Long = calTo.timeInMillis - timeDiff
        val diffMin = c1 / (60 * 1000)
        if (c1 < 0) {
            Toast
                .makeText(
                    requireContext(),
                    requireContext().getString(R.string.to_date_must_be_grater_then_from_date),
                    Toast.LENGTH_LONG,
                ).show()
            return false
        } else if (diffMin > 7 * 24 * 60) {
            Toast
                .makeText(
                    requireContext(),
                    requireContext().getString(R.string.date_difference_not_allow_more_then_seven_day),
                    Toast.LENGTH_LONG,
                ).show()
            return false
        } else {
            return true
        }
    }

    /**
     * Handles ticks in the three filter lists. Each has an "All" row at position 0. In
     * multiple-choice mode the ListView has already toggled the tapped row's check state before
     * this runs, so isItemChecked(0) reflects the new state.
     */
    override fun onItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long,
    ) {
        when (parent.id) {
            R.id.lvCompany -> {
                // Groups and branches belong to companies, so changing the company choice discards
                // every saved group and branch selection and id as well.
                saveCompanyCheck = ""
                saveGroupCheck = ""
                saveBranchCheck = ""
                sCompanyId = ""
                sGroupId = ""
                sBranchId = ""
                // Tapping "All" ticks or clears every row to match its new state. Tapping any
                // other row clears "All", which is then recomputed below.
                if (position == 0 && !binding!!.lvCompany.isItemChecked(0)) {
                    for (i in 0 until binding!!.lvCompany.adapter.count) {
                        binding!!.lvCompany.setItemChecked(i, false)
                    }
                } else if (position == 0) {
                    for (i in 0 until binding!!.lvCompany.adapter.count) {
                        binding!!.lvCompany.setItemChecked(i, true)
                    }
                } else {
                    binding!!.lvCompany.setItemChecked(0, false)
                }
                // If the group list is showing, it is hidden and its lists emptied so groups of
                // the old company choice are not kept. The group button fetches them again.
                if (binding!!.lvGroup.visibility == View.VISIBLE) {
                    binding!!.lvGroup.visibility = View.GONE
                    alGroupId.clear()
                    alGroupName.clear()
                }
                // checkedItemPositions is null only when the list has no choice mode. In that case
                // the selection strings stay empty.
                if (binding!!.lvCompany.checkedItemPositions != null) {
                    saveCompanyCheck = Utility.getSavedItems(binding!!.lvCompany)
                    sCompanyId = Utility.getSavedIdItems(binding!!.lvCompany, alCompanyId)
                }
                // Re-ticks "All" when every real row is ticked. For rows All, A, B, C with A and B
                // ticked, ticking C first clears All, then this sets it again.
                binding!!.lvCompany.setItemChecked(0, getGroupItemChecked(binding!!.lvCompany, alCompanyName))
            }
            R.id.lvGroup -> {
                saveGroupCheck = ""
                sGroupId = ""
                if (position == 0 && !binding!!.lvGroup.isItemChecked(0)) {
                    for (i in 0 until binding!!.lvGroup.adapter.count) {
                        binding!!.lvGroup.setItemChecked(i, false)
                    }
                } else if (position == 0) {
                    for (i in 0 until binding!!.lvGroup.adapter.count) {
                        binding!!.lvGroup.setItemChecked(i, true)
                    }
                } else {
                    binding!!.lvGroup.setItemChecked(0, false)
                }
                if (binding!!.lvGroup.checkedItemPositions != null) {
                    saveGroupCheck = Utility.getSavedItems(binding!!.lvGroup)
                    sGroupId = Utility.getSavedIdItems(binding!!.lvGroup, alGroupId)
                }
                binding!!.lvGroup.setItemChecked(0, getGroupItemChecked(binding!!.lvGroup, alGroupName))
            }
            // Changing branches clears the group id too, because getGroupData is called with the
            // branch ids. saveGroupCheck is left as it is.
            R.id.lv_branch -> {
                sBranchId = ""
                sGroupId = ""
                if (position == 0 && !binding!!.lvBranch.isItemChecked(0)) {
                    for (i in 0 until binding!!.lvBranch.adapter.count) {
                        binding!!.lvBranch.setItemChecked(i, false)
                    }
                } else if (position == 0) {
                    for (i in 0 until binding!!.lvBranch.adapter.count) {
                        binding!!.lvBranch.setItemChecked(i, true)
                    }
                } else {
                    binding!!.lvBranch.setItemChecked(0, false)
                }
                if (binding!!.lvBranch.checkedItemPositions != null) {
                    saveBranchCheck = Utility.getSavedItems(binding!!.lvBranch)
                    sBranchId = Utility.getSavedIdItems(binding!!.lvBranch, alBranchId)
                }
                binding!!.lvBranch.setItemChecked(0, getGroupItemChecked(binding!!.lvBranch, alBranchName))
            }
        }
    }

    /**
     * Returns true only if rows 1 to size-1 are all ticked, and skips the "All" row at 0. A list
     * holding only "All", or an empty list, gives false because the loop never sets chk.
     */
    private fun getGroupItemChecked(
        listView: ListView,
        list: ArrayList<String>,
    ): Boolean {
        var chk = false
        if (list.size > 0) {
            // Stops at the first unticked row. For All, A, B with B unticked it returns false at i
            // = 2.
            for (i in 1 until list.size) {
                chk = listView.isItemChecked(i)
                if (!chk) {
                    return false
                }
            }
        }
        // After a full loop, chk holds the state of the last row, which must be true to get here.
        return chk
    }

    override fun afterTextChanged(md: Editable) {}
    override fun beforeTextChanged(
        cs: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {}

    /**
     * Every keystroke scrolls back to the top and re-filters the loaded rows by the lowercased
     * query. The adapter's filter does the matching.
     */
    override fun onTextChanged(
        cs: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        try {
            binding!!.rvStopReport.smoothScrollToPosition(0)
            adapter!!.getFilter().filter(binding!!.edSearch.text.toString().lowercase(Locale.ENGLISH)) {
                // The filter result arrives later, and if the fragment's view has been destroyed
                // by then, the binding must not be touched.
                if (view == null) return@filter
                if (adapter!!.itemCount == 0) {
                    val message = requireContext().getString(R.string.no_match_found_for)
                    binding!!.txtNoDataAvailable.text = message
                    // The highlight range starts right after the message and covers the space plus
                    // the query. For a message of 18 characters and query "ab", the span is 18 to
                    // 21.
                    Utility.highlightNoData("$message $cs", message.length, message.length + cs.length + 1, binding!!.txtNoDataAvailable)
                    binding!!.txtNoDataAvailable.visibility = View.VISIBLE
                } else {
                    binding!!.txtNoDataAvailable.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // The filter menu is inflated only for the all-vehicles report. The filter item is hidden
        // right after inflation.
        if (sVehicleId.isBlank()) {
            inflater.inflate(R.menu.menu_livetracking, menu)
            menu.findItem(R.id.menu_filter).isVisible = false
        }
    }

    /**
     * Toggles the filter panel. The check against INVISIBLE means the panel must start INVISIBLE
     * for the first tap to open it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter) {
            Utility.hideKeyboard(requireContext(), binding!!.edSearch)
            if (binding!!.filterPanel.visibility == View.INVISIBLE) {
                binding!!.filterPanel.visibility = View.VISIBLE
                binding!!.ivOverlay.visibility = View.VISIBLE
                // Slides the main content left by the panel's width so the panel shows beside it.
                // moveLayout(0f) undoes this.
                moveLayout(-binding!!.filterPanel.width.toFloat())
                // Apply stays unclickable until companies have been loaded at least once. The
                // company and group buttons are disabled on every opening, and only a company
                // response with rows makes them clickable again.
                if (alCompanyId.size == 0) {
                    binding!!.btnApply.isClickable = false
                }
                binding!!.btnCompany.isClickable = false
                binding!!.btnGroup.isClickable = false
                getCompanyData()
            } else {
                binding!!.filterPanel.visibility = View.INVISIBLE
                binding!!.ivOverlay.visibility = View.GONE
                moveLayout(0f)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets an absolute offset, not a relative one, so repeated calls do not add up.
     */
    private fun moveLayout(moveFactor: Float) {
        binding!!.relativeStoppageMain.translationX = moveFactor
    }

    /**
     * The pull-to-refresh spinner is stopped right away. Progress for the request is shown by
     * showLoading inside getTripSummaryData.
     */
    override fun onRefresh() {
        if (dateTimeValidationCheck()) {
            getTripSummaryData()
        }
        binding!!.swipeRefresh.isRefreshing = false
    }

    //-- Auto SET List Select=Checked
    private fun loadCompanySelections(
        checkedList: String?,
        listView: ListView,
    ) {
        // Clears old entries first so a previous company choice cannot leak into the new ticks.
        // Each row is ticked or unticked depending on whether its text appears in the split saved
        // string.
        companyCheckList!!.clear()
        if (checkedList != null) {
            companyCheckList!!.addAll(checkedList.split(","))
            for (i in 0 until listView.adapter.count) {
                val item = listView.adapter.getItem(i) as String
                listView.setItemChecked(i, companyCheckList!!.contains(item))
            }
        }
    }

    private fun loadGroupSelections(
        checkedList: String?,
        listView: ListView,
    ) {
        // Same restore as for companies, applied to the group list with its own scratch list.
        groupCheckList!!.clear()
        if (checkedList != null) {
            groupCheckList!!.addAll(checkedList.split(","))
            for (i in 0 until listView.adapter.count) {
                val item = listView.adapter.getItem(i) as String
                listView.setItemChecked(i, groupCheckList!!.contains(item))
            }
        }
    }

    private fun loadBranchSelections(
        checkedList: String?,
        listView: ListView,
    ) {
        // Same restore for branches. Rows are matched by their text, which is why getBranchData
        // keeps duplicate branch names distinct.
        branchCheckList!!.clear()
        if (checkedList != null) {
            branchCheckList!!.addAll(checkedList.split(","))
            for (i in 0 until listView.adapter.count) {
                val item = listView.adapter.getItem(i) as String
                listView.setItemChecked(i, branchCheckList!!.contains(item))
            }
        }
    }

    /**
     * Loads the report for the current range and filters. Any earlier rows are cleared before the
     * request, so a failed request leaves the list empty.
     */
    private fun getTripSummaryData() {
        Utility.hideKeyboard(requireContext(), binding!!.edSearch)
        // Clearing the search box also fires onTextChanged, so no old query keeps filtering the
        // new results.
        binding!!.edSearch.setText(null)
        // Both calendars are changed in place, so seconds stay zeroed afterwards and TripDetail
        // gets these same values. For example, 14:37:52 is sent as 14:37:00.
        calFrom.set(Calendar.SECOND, 0)
        calTo.set(Calendar.SECOND, 0)
        val sdf = sdfMain
        val sFromDate = sdf.format(calFrom.time)
        val sToDate = sdf.format(calTo.time)
        showLoading()
        // If a "no data" or "no match" message has any text, the search is reset and the message
        // hidden before loading.
        if (binding!!.txtNoDataAvailable.length() > 0) {
            binding!!.edSearch.setText("")
            binding!!.edSearch.clearFocus()
            binding!!.txtNoDataAvailable.visibility = View.GONE
        }
        if (adapter != null) {
            adapter!!.clear()
        }
        try {
            // The request runs on the IO scheduler and results are delivered on the main thread.
            // The Disposable is not kept, so the call is never cancelled from here.
            remote
                .getTripSummary(
                    "getTripSummary",
                    helper.userId,
                    sFromDate!!,
                    "$sToDate",
                    sVehicleId,
                    sCompanyId,
                    sGroupId,
                    sBranchId,
                    "26",
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<ApiResponse<ArrayList<TripSummaryItem>>> {
                    override fun onSubscribe(d: Disposable) {}

                    // Rows are shown only for a successful response with at least one item. An
                    // empty success is treated the same as a failure flag and shows the no-data
                    // text.
                    override fun onNext(response: ApiResponse<ArrayList<TripSummaryItem>>) {
                        hideLoading()
                        if (response.isSuccess && response.data.size > 0) {
                            adapter!!.addAll(response.data)
                            binding!!.rvStopReport.visibility = View.VISIBLE
                            binding!!.txtNoDataAvailable.visibility = View.GONE
                        } else {
                            binding!!.txtNoDataAvailable.visibility = View.VISIBLE
                            binding!!.rvStopReport.visibility = View.GONE
                        }
                    }

                    // On error only a toast is shown. The list was already cleared, so it stays
                    // empty.
                    override fun onError(e: Throwable) {
                        hideLoading()
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }

                    override fun onComplete() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the companies for the user and fills the company list. The callbacks run on the main
     * thread, so they update views directly.
     */
    private fun getCompanyData() {
        showLoading()
        try {
            remote.getCompany("getCompany", helper.userId, "").enqueue(object : Callback<ApiResult?> {
                override fun onResponse(
                    call: Call<ApiResult?>,
                    response: Response<ApiResult?>,
                ) {
                    try {
                        hideLoading()
                        val result = response.body()
                        if (result != null) {
                            // A response that is not SUCCESS, or has no body, only toasts. A
                            // SUCCESS with zero rows changes nothing and re-enables no buttons.
                            if (result.result == "SUCCESS") {
                                if (result.data.size > 0) {
                                    alCompanyName.clear()
                                    alCompanyId.clear()
                                    // "All" with id "0" goes first so that list positions and id
                                    // indexes stay aligned for Utility.getSavedIdItems.
                                    alCompanyId.add("0")
                                    alCompanyName.add("All")
                                    for (i in result.data.indices) {
                                        val oo = result.data[i]
                                        val companyId = oo["COMPANYID"].asString
                                        val companyName = oo["COMPANYNAME"].asString
                                        alCompanyName.add(companyName)
                                        alCompanyId.add(companyId)
                                    }
                                    // The adapter is built on alCompanyName itself, so later
                                    // clears of that list show up in this list.
                                    adapterFilter = ArrayAdapter(
                                        requireContext(),
                                        android.R.layout.simple_list_item_multiple_choice,
                                        alCompanyName,
                                    )
                                    binding!!.lvCompany.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
                                    binding!!.lvCompany.adapter = adapterFilter
                                    // Re-enables the controls that onOptionsItemSelected disabled
                                    // while waiting for this response.
                                    if (alCompanyName.size > 0) {
                                        binding!!.btnApply.isClickable = true
                                        binding!!.btnCompany.isClickable = true
                                        binding!!.btnGroup.isClickable = true
                                    }
                                    // Restores earlier ticks after the list is rebuilt, then sets
                                    // "All" if every company is ticked.
                                    loadCompanySelections(saveCompanyCheck, binding!!.lvCompany)
                                    binding!!.lvCompany.setItemChecked(0, getGroupItemChecked(binding!!.lvCompany, alCompanyName))
                                }
                            } else {
                                makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                            }
                        } else {
                            makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    call: Call<ApiResult?>,
                    t: Throwable,
                ) {
                    hideLoading()
                    makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches branches for the chosen company ids and opens the branch list. Unlike the other
     * loaders, the body is read before hideLoading, inside the same try.
     */
    private fun getBranchData(companyId: String) {
        showLoading()
        try {
            remote
                .getBranch("getBranch", helper.userId, companyId)
                .enqueue(object : Callback<ApiResult?> {
                    override fun onResponse(
                        call: Call<ApiResult?>,
                        response: Response<ApiResult?>,
                    ) {
                        try {
                            val result = response.body()
                            hideLoading()
                            if (result != null) {
                                if (result.result == "SUCCESS") {
                                    if (result.data.size > 0) {
                                        alBranchId.clear()
                                        alBranchName.clear()
                                        alBranchId.add("0")
                                        alBranchName.add("All")
                                        for (i in result.data.indices) {
                                            val oo = result.data[i]
                                            val branchId = oo["branch_id"].asString
                                            var brachName = oo["branch_name"].asString
                                            // These visibility and icon updates sit inside the
                                            // loop and run once per row. Only the final state
                                            // matters.
                                            binding!!.lvCompany.visibility = View.GONE
                                            binding!!.lvGroup.visibility = View.GONE
                                            // Duplicate branch names get a trailing space so they stay distinct
                                            while (alBranchName.contains(brachName)) {
                                                // Spaces are added until the name is unique. Three
                                                // branches named North become North, "North " and
                                                // "North  ", so restoring by text can tell them
                                                // apart.
                                                brachName = "$brachName "
                                            }
                                            alBranchName.add(brachName)
                                            alBranchId.add(branchId)
                                            binding!!.lvBranch.visibility = View.VISIBLE
                                            binding!!.btnBranch
                                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                                            binding!!.btnGroup
                                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                        }
                                        // Uses the lay_live_track_filter row layout with
                                        // android.R.id.text1 as the text view, unlike the built-in
                                        // layout used for companies.
                                        adBranch = ArrayAdapter(requireContext(), R.layout.lay_live_track_filter, android.R.id.text1, alBranchName)
                                        binding!!.lvBranch.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
                                        binding!!.lvBranch.adapter = adBranch
                                        if (saveCompanyCheck != null) {
                                            // saveBranchCheck is restored after the adapter is
                                            // set. It holds the last branch ticks and is not reset
                                            // when companies change.
                                            loadBranchSelections(saveBranchCheck, binding!!.lvBranch)
                                        }
                                        binding!!.lvBranch.setItemChecked(0, getGroupItemChecked(binding!!.lvBranch, alBranchName))
                                    } else {
                                        // With no branches, the lists are emptied and a short
                                        // toast is shown toward the end edge, 50 pixels from it.
                                        val toast: Toast =
                                            Toast
                                                .makeText(
                                                    requireContext(),
                                                    requireContext().getString(R.string.no_branch_available),
                                                    Toast.LENGTH_SHORT,
                                                )
                                        toast.setGravity(Gravity.END, 50, 0)
                                        toast.show()
                                        alBranchId.clear()
                                        alBranchName.clear()
                                        binding!!.btnBranch
                                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                    }
                                } else {
                                    makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                                }
                            } else {
                                makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            makeToast("error")
                        }
                    }

                    override fun onFailure(
                        call: Call<ApiResult?>,
                        t: Throwable,
                    ) {
                        hideLoading()
                        makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches groups for the chosen company ids, narrowed by the current branch ids, and opens the
     * group list.
     */
    private fun getGroupData(
        companyId: String,
        branchId: String,
    ) {
        showLoading()
        try {
            remote.getGroup("getGroup", helper.userId, companyId, branchId).enqueue(object : Callback<ApiResult?> {
                override fun onResponse(
                    call: Call<ApiResult?>,
                    response: Response<ApiResult?>,
                ) {
                    try {
                        hideLoading()
                        val result = response.body()
                        if (result != null) {
                            if (result.result == "SUCCESS") {
                                if (result.data.size > 0) {
                                    alGroupId.clear()
                                    alGroupName.clear()
                                    alGroupId.add("0")
                                    alGroupName.add("All")
                                    for (i in result.data.indices) {
                                        val oo = result.data[i]
                                        val groupId = oo["GROUPID"].asString
                                        val groupName = oo["GROUPNAME"].asString
                                        // These view updates also run once per row inside the
                                        // loop. The list itself is made visible once after it.
                                        binding!!.lvCompany.visibility = View.GONE
                                        binding!!.lvBranch.visibility = View.GONE
                                        alGroupName.add(groupName)
                                        alGroupId.add(groupId)
                                        binding!!.btnCompany
                                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                        binding!!.btnBranch
                                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                        binding!!.btnGroup
                                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0)
                                    }
                                    binding!!.lvGroup.visibility = View.VISIBLE
                                    adapterFilter = ArrayAdapter(
                                        requireContext(),
                                        android.R.layout.simple_list_item_multiple_choice,
                                        android.R.id.text1,
                                        alGroupName,
                                    )
                                    binding!!.lvGroup.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
                                    binding!!.lvGroup.adapter = adapterFilter
                                    // Restores earlier group ticks, then sets "All" if every group
                                    // is ticked.
                                    if (saveCompanyCheck != null) {
                                        loadGroupSelections(saveGroupCheck, binding!!.lvGroup)
                                    }
                                    binding!!.lvGroup.setItemChecked(0, getGroupItemChecked(binding!!.lvGroup, alGroupName))
                                } else {
                                    // With no groups, the company list is hidden and the group
                                    // data cleared, so the group list shows nothing new.
                                    Utility.makeToastfilter(requireContext(), requireContext().getString(R.string.no_group_available))
                                    binding!!.lvCompany.visibility = View.GONE
                                    alGroupId.clear()
                                    alGroupName.clear()
                                    binding!!.btnGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                    binding!!.btnCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                                }
                            } else {
                                makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                            }
                        } else {
                            makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: Exception) {
                        makeToast("error")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    call: Call<ApiResult?>,
                    t: Throwable,
                ) {
                    hideLoading()
                    makeToast(requireContext().getString(R.string.oops_something_wrong_server))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
