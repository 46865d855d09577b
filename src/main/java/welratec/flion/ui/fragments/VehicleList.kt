/*
 * Shows the user's vehicles in a list loaded from a remote dashboard request, with status filter
 * buttons, sorting, text search and an action sheet for each vehicle. populateUI reads the status
 * and the dashboard flag from the arguments, wires the adapter, the buttons and the scroll
 * listener, and then loads data through getLiveVehicleData. Tapping a row stores that vehicle's
 * fields in this fragment and opens VehicleInfoDialog. The sheet's buttons later read those stored
 * fields to open live tracking, route playback, the phone dialer for the driver, or the immobilize
 * screen after a tooltip request. Each of the three network requests runs through an RxJava
 * Observer that delivers on the main thread, keeps its subscription in the one shared disposable
 * field, and then updates the progress bar, the no-data label or a toast.
 */
package welratec.flion.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Filter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.VehicleListAdapter
import welratec.flion.databinding.VehicleListBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.InternetHelper
import welratec.flion.interfaces.BottomSheetClickIntegration
import welratec.flion.interfaces.VehicleListCallback
import welratec.flion.models.DriverInfoItem
import welratec.flion.models.LiveTrackingItem
import welratec.flion.models.LiveTrackingModel
import welratec.flion.models.VehicleListItem
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.ImmobilizeActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.ui.fragments.tracking.SingleVehicleActivity
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.VehicleInfoDialog

@Suppress("PLUGIN_WARNING")
class VehicleList : BaseFragment<VehicleListBinding>(VehicleListBinding::inflate),
    VehicleListCallback, View.OnClickListener {

    /**
     * Created in populateUI with this fragment as its VehicleListCallback, so it can call
     * filterStatusCount back; the status buttons, sorting and search all act on it.
     */
    private var adapter: VehicleListAdapter? = null
    /**
     * The row most recently tapped, including rows whose status is NODATA; the live-map action
     * reads its fields directly.
     */
    private var item: VehicleListItem? = null
    private var sMobileNumber: String? = null
    private var sImeiNo: String? = null
    /**
     * Set together with sMobileNumber, sImeiNo, vehicleType, speedUnit and vehicleItem, and only
     * when a tapped row's status is not NODATA, so the sheet actions use the last vehicle that had
     * data.
     */
    private var iVehicleId: Int = 0
    /**
     * This same Bundle is the dialog's arguments, and each row tap writes the vehicle number into
     * it before the dialog is shown.
     */
    private var bundleVehiceInfo: Bundle? = null
    private var searchView: SearchView? = null
    private var mySearchChangeListener: MySearchChangeListener? = null
    /**
     * Sent to getDashboardData as the status to load; it defaults to Constants.TOTAL when the
     * fragment has no arguments.
     */
    private var vehicleStatus: String? = null
    private var speedUnit: String? = null
    private var vehicleType: String? = null
    /**
     * getToolTipData reads its vehicleId, and its value is passed to ImmobilizeActivity; both need
     * a row with data to have been tapped first.
     */
    private var vehicleItem: VehicleListItem? = null
    private var searchString: String? = null
    private var infoDialog: VehicleInfoDialog? = null
    /**
     * When true, the filter toggle is hidden and MainActivity's drawer icon is switched, and
     * onDestroyView switches it back.
     */
    private var isOpenFromDashboard = true
    /**
     * Shared by all requests: each onSubscribe overwrites it, so onDestroyView disposes only the
     * subscription started last.
     */
    private var disposable: Disposable? = null

    companion object {
        private const val TAG = "VehicleList"
    }

    /**
     * The dialog, its arguments and its click listener are set up before any row can be tapped.
     * setHasOptionsMenu(true) is what makes onCreateOptionsMenu run and build the search view.
     */
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.vehicle_status))
        bundleVehiceInfo = Bundle()
        infoDialog = VehicleInfoDialog()
        infoDialog!!.arguments = bundleVehiceInfo
        infoDialog!!.setBottomSheetClickListner(onClickVehicleInfoView())
        setHasOptionsMenu(true)
        adapter = VehicleListAdapter(requireContext(), this)
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = adapter
        mySearchChangeListener = MySearchChangeListener()
        // A missing arguments Bundle yields TOTAL, but a Bundle without STATUS yields null here,
        // and getDashboardDetailData later needs a non-null value.
        vehicleStatus =
            if (arguments != null) requireArguments().getString(Constants.STATUS) else Constants.TOTAL
        isOpenFromDashboard =
            if (arguments != null) requireArguments().getBoolean(Constants.OPEN_FROM_DASHBOARD, false) else false
        if (isOpenFromDashboard) {
            binding.tvFilter.hide()
            (requireActivity() as MainActivity).changeDrawerIcon(true)
        } else {
            binding.tvFilter.show()
        }
        // The first load runs before the click listeners are attached, and it also collapses the
        // search view if one exists.
        getLiveVehicleData()
        binding.fabRunning.setOnClickListener(this)
        binding.fabStopped.setOnClickListener(this)
        binding.fabIdle.setOnClickListener(this)
        binding.fabInactive.setOnClickListener(this)
        binding.fabNoData.setOnClickListener(this)
        binding.fabAll.setOnClickListener(this)
        binding.tvRefresh.setOnClickListener(this)
        binding.tvShort.setOnClickListener(this)
        binding.tvFilter.setOnClickListener(this)
        // position indexes the adapter's current list, so after filtering it refers to the row as
        // displayed.
        adapter?.setOnItemClick { position, data ->
            try {
                this.item = adapter!!.getItemAtPosition(position)
                Log.e(TAG, position.toString() + "" + this.item?.vehicleNumber)
                if (binding.panelFab.visibility == View.VISIBLE) {
                    binding.panelFab.visibility = View.INVISIBLE
                }
                // A vehicle with status NODATA (compared ignoring case) only gets a toast; for any
                // other status its details are stored for the sheet actions, and the dialog is
                // shown unless it is already added.
                if (!this.item?.vehiclestatus.equals("NODATA", ignoreCase = true)) {
                    vehicleItem = this.item
                    sMobileNumber = this.item?.driverNo
                    sImeiNo = this.item?.imeino
                    // A null vehicleId throws here; the catch below only prints the stack trace,
                    // so the dialog is not shown for that row.
                    iVehicleId = this.item?.vehicleId!!
                    vehicleType = this.item?.vehicletype
                    if (this.item?.speedUnit != null) {
                        speedUnit = this.item?.speedUnit
                    }
                    // Written on every tap, so the dialog reads the number of the vehicle just
                    // tapped.
                    bundleVehiceInfo!!.putString("vehicleNo", this.item?.vehicleNumber)
                    if (!infoDialog!!.isAdded) {
                        infoDialog!!.show(requireActivity().supportFragmentManager, "TAG")
                    }
                }
                if (this.item?.vehiclestatus.equals("NODATA", ignoreCase = true)) {
                    makeToast(getString(R.string.no_data_available))
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Scrolling down (dy > 0) hides the bottom panel and scrolling up (dy < 0) shows it again;
        // each visibility change is applied only when it differs from the current state.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0 && binding.panelBottom.visibility == View.VISIBLE) {
                    binding.panelBottom.visibility = View.GONE
                } else if (dy < 0 && binding.panelBottom.visibility != View.VISIBLE) {
                    binding.panelBottom.visibility = View.VISIBLE
                }
            }
        })
    }


    /**
     * Builds the search field from the menu's ed_search item and attaches the single
     * MySearchChangeListener created in populateUI.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_vehicle_list, menu)
        val menuItem = menu.findItem(R.id.ed_search)
        searchView = menuItem.actionView as SearchView
        searchView!!.queryHint = "Enter vehicle number"
        searchView!!.setOnQueryTextListener(mySearchChangeListener)
        val searchAutoComplete: SearchView.SearchAutoComplete
        // search_src_text is the SearchView's own text field; it is looked up to set the typed
        // text colour to white.
        searchAutoComplete =
            searchView!!.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
        searchAutoComplete.setTextColor(Color.WHITE)
    }

    /**
     * Marks the active filter by shrinking all six status buttons to mini and then enlarging only
     * the one passed in.
     */
    private fun changeFabSize(fab: FloatingActionButton) {
        binding.fabRunning.size = FloatingActionButton.SIZE_MINI
        binding.fabStopped.size = FloatingActionButton.SIZE_MINI
        binding.fabIdle.size = FloatingActionButton.SIZE_MINI
        binding.fabInactive.size = FloatingActionButton.SIZE_MINI
        binding.fabNoData.size = FloatingActionButton.SIZE_MINI
        binding.fabAll.size = FloatingActionButton.SIZE_MINI
        fab.size = FloatingActionButton.SIZE_NORMAL
    }

    /**
     * Adapter callback that reports how many rows a status filter produced. The no-data label is
     * shown only for a count of 0.
     */
    override fun filterStatusCount(status: String, count: Int) {
        Log.e(TAG, status + " " + count + " Vehicle Status count")
        // Posted to the UI thread so the label update is made on the main thread whichever thread
        // the adapter calls from.
        requireActivity().runOnUiThread {
            if (count == 0) {
                binding.tvNoData.visibility = View.VISIBLE
            } else {
                binding.tvNoData.visibility = View.GONE
            }
        }
    }

    /*--------------------------------------get live vehicle data ---------------------------------*/
    private fun getLiveVehicleData() {
        // Before reloading, an expanded search view is cleared without submitting the query and
        // set back to iconified by default.
        if (searchView != null) {
            if (!searchView!!.isIconified) {
                searchView!!.setQuery(null, false)
                searchView!!.setIconifiedByDefault(true)
            }
        }
        // With no connection the settings dialog opens instead, and the list is left as it was.
        if (isInternetAvailable()) {
            getDashboardDetailData()
        } else {
            openSettingDialog()
        }
    }

    /**
     * displayFab toggles the filter panel rather than forcing it closed, so the panel ends up in
     * the opposite state.
     */
    override fun onDestroyView() {
        displayFab()
        if (disposable != null) {
            disposable!!.dispose()
        }
        // Undoes the drawer icon change made in populateUI for the dashboard entry.
        if (isOpenFromDashboard) {
            (requireActivity() as MainActivity).changeDrawerIcon(false)
        }
        super.onDestroyView()
    }

    /**
     * Every click first scrolls to the top, so a new filter, sort or reload starts from the first
     * row.
     */
    override fun onClick(view: View) {
        val id = view.id
        binding.rvList.scrollToPosition(0)
        when (id) {
            // The All button passes an empty status, while the other five pass a status name; each
            // one then highlights itself.
            R.id.fab_all -> {
                adapter!!.filterByStatus("")
                changeFabSize(view as FloatingActionButton)
            }

            R.id.fab_idle -> {
                adapter!!.filterByStatus("IDLE")
                changeFabSize(view as FloatingActionButton)
            }

            R.id.fab_inactive -> {
                adapter!!.filterByStatus("INACTIVE")
                changeFabSize(view as FloatingActionButton)
            }

            R.id.fab_no_data -> {
                adapter!!.filterByStatus("NODATA")
                changeFabSize(view as FloatingActionButton)
            }

            R.id.fab_running -> {
                adapter!!.filterByStatus("RUNNING")
                changeFabSize(view as FloatingActionButton)
            }

            R.id.fab_stopped -> {
                adapter!!.filterByStatus("STOP")
                changeFabSize(view as FloatingActionButton)
            }


            // Closes the filter panel, shows a toast and then asks the adapter to sort.
            R.id.tv_short -> {
                binding.panelFab.visibility = View.INVISIBLE
                makeToast("Sorting applied")
                adapter!!.applySorting()
            }

            R.id.tv_filter -> {
                displayFab()
            }

            // Resets the highlight to All, closes the panel and reloads from the server;
            // getDashboardDetailData clears the adapter first.
            R.id.tv_refresh -> {
                changeFabSize(binding.fabAll)
                binding.panelFab.visibility = View.INVISIBLE
                getLiveVehicleData()
            }
        }
    }

    /**
     * Toggles the panel based on its current visibility; only five of the status buttons are
     * animated with hide or show here.
     */
    private fun displayFab() {
        if (binding.panelFab.visibility == View.VISIBLE) {
            binding.fabRunning.hide()
            binding.fabStopped.hide()
            binding.fabIdle.hide()
            binding.fabInactive.hide()
            binding.fabAll.hide()
            binding.panelFab.visibility = View.INVISIBLE
        } else {
            binding.fabRunning.show()
            binding.fabStopped.show()
            binding.fabIdle.show()
            binding.fabInactive.show()
            binding.fabAll.show()
            binding.fabRunning.show()
            binding.fabAll.show()
            binding.panelFab.visibility = View.VISIBLE
        }
    }

    /*------------------------------ vehicle info sheet actions ----------------------------------*/
    private inner class onClickVehicleInfoView : BottomSheetClickIntegration {

        /**
         * Every action first needs a network connection. Each button other than the dialer
         * dismisses the sheet before acting, so the sheet stays open while the driver lookup runs.
         */
        override fun onClickBottomSheetView(view: View) {
            if (InternetHelper.isNetworkAvailable(requireActivity())) {
                if (view.id != R.id.tv_dialer) {
                    infoDialog!!.dismiss()
                }
                when (view.id) {
                    R.id.tv_live_map -> {
                        // Builds a LiveTrackingModel from the tapped row's fields and hands it to
                        // SingleVehicleActivity under the key openTooltipModel.
                        if (item != null) {
                            val liveTrackingModel = LiveTrackingModel()
                            liveTrackingModel.setVehicleNumber(item!!.vehicleNumber)
                            liveTrackingModel.setVehicleId(item!!.vehicleId)
                            liveTrackingModel.insertedTime = item!!.dataReceivedTime
                            liveTrackingModel.vehicletype = item!!.vehicletype
                            liveTrackingModel.vehiclestatus = item!!.vehiclestatus
                            requireActivity().startActivity(
                                Intent(
                                    requireActivity(),
                                    SingleVehicleActivity::class.java
                                ).putExtra("openTooltipModel", liveTrackingModel)
                            )
                        }
                    }

                    R.id.tv_dialer -> {
                        performDriverCallMessage()
                    }

                    // Playback uses the fields stored on the last tap of a row with data: vehicle
                    // type, vehicle id and speed unit.
                    R.id.tv_route -> {
                        startActivity(
                            Intent(requireActivity(), PlayBackActivity::class.java)
                                .putExtra("vehicletype", vehicleType)
                                .putExtra("vehicleId", iVehicleId)
                                .putExtra(" ", speedUnit)
                        )
                    }

                    // The immobilize screen opens only after getToolTipData confirms which ports
                    // are fitted.
                    R.id.tv_lock -> {
                        if (isInternetAvailable()) {
                            getToolTipData()
                        } else {
                            openSettingDialog()
                        }
                    }
                }
            } else {
                openSettingDialog()
            }
        }
    }

    /*----------------------------------- call feature --------------------------------------------*/
    private fun performDriverCallMessage() {
        if (isInternetAvailable()) {
            showLoading()
            // Looks up the driver of the last stored vehicle id for the current user, with the
            // loader shown until a response or an error arrives.
            remote.getDriverInfo("getDriverInfoFleetGraud", helper.userId, iVehicleId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    Observer<ApiResponse<ArrayList<DriverInfoItem>?>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<DriverInfoItem>?>) {
                        hideLoading()
                        // Any result other than SUCCESS shows the server error toast. A null or
                        // empty list, or a first entry with a null number, gives the "No number
                        // found" toast.
                        if (arrayListApiResponse.result == "SUCCESS") {
                            val driverArr = arrayListApiResponse.data
                            if (arrayListApiResponse.data != null) {
                                val size = driverArr!!.size
                                if (size > 0) {
                                    if (driverArr[0].contactNo1 != null && driverArr[0].contactNo2 != null) {
                                        // Only the first driver entry is used, and "--" marks a
                                        // number as absent. If both are "--", nothing is dialled;
                                        // if one is "--", the other is dialled directly; if both
                                        // are real, the user chooses.
                                        if (driverArr[0].contactNo1 == "--" && driverArr[0].contactNo2 == "--") {
                                            makeToast("No number found")
                                        } else {
                                            if (driverArr[0].contactNo1 == "--") {
                                                callPhone(driverArr[0].contactNo2)
                                            } else if (driverArr[0].contactNo2 == "--") {
                                                callPhone(driverArr[0].contactNo1)
                                            } else {
                                                // Both numbers are set: let the user pick one
                                                val mobileNumberArr = arrayOfNulls<String>(2)
                                                mobileNumberArr[0] = driverArr[0].contactNo1
                                                mobileNumberArr[1] = driverArr[0].contactNo2
                                                // A single-choice list with the first number
                                                // preselected (index 0), so the Call button has a
                                                // selection even if the user taps nothing.
                                                AlertDialog.Builder(requireActivity())
                                                    .setSingleChoiceItems(
                                                        mobileNumberArr,
                                                        0,
                                                        null
                                                    )
                                                    .setPositiveButton(
                                                        R.string.call
                                                    ) { dialog, _ ->
                                                        dialog.dismiss()
                                                        // checkedItemPosition is 0 or 1, matching the two
                                                        // slots of mobileNumberArr.
                                                        val selectedPosition =
                                                            (dialog as AlertDialog).listView.checkedItemPosition
                                                        callPhone(mobileNumberArr[selectedPosition]!!)
                                                    }.setNegativeButton(
                                                        R.string.cancel
                                                    ) { dialog, _ -> dialog.dismiss() }.show()
                                            }
                                        }
                                    } else {
                                        makeToast("No number found")
                                    }
                                } else {
                                    makeToast("No number found")
                                }
                            } else {
                                makeToast("No number found")
                            }
                        } else {
                            serverErrorToast()
                        }
                    }

                    // A failed request hides the loader and shows the same toast as a non-SUCCESS
                    // result.
                    override fun onError(e: Throwable) {
                        hideLoading()
                        serverErrorToast()
                    }

                    override fun onComplete() {

                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Opens the dialer with the number filled in, using ACTION_DIAL so that no call is placed
     * automatically.
     */
    internal fun callPhone(mobileNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The trim removes surrounding spaces and control characters, and Uri.encode escapes the
        // rest; for example, " 12 34 " becomes tel:12%2034.
        intent.data = Uri.parse("tel:" + Uri.encode(mobileNumber.trim { it <= ' ' }))
        startActivity(intent)
    }

    /**
     * Clears any rows already shown before the request, so a refresh never mixes old and new data.
     * The progress bar is hidden on every outcome.
     */
    private fun getDashboardDetailData() {
        if (isInternetAvailable()) {
            binding.pbList.visibility = View.VISIBLE
            if (adapter!!.itemCount > 0) {
                adapter?.clear()
            }
            // The data asked for depends on vehicleStatus, which comes from the arguments or
            // defaults to TOTAL.
            remote
                .getVehicleStatusData("getDashboardData", helper.userId, vehicleStatus!!)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    Observer<ApiResponse<ArrayList<VehicleListItem>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<VehicleListItem>>) {
                        binding.pbList.visibility = View.GONE
                        // On SUCCESS a non-empty list is added to the adapter and the no-data
                        // label is hidden. An empty list shows the label, a null list changes
                        // nothing, and any other result shows the server error toast.
                        if (arrayListApiResponse.result == "SUCCESS") {
                            val vehicleList = arrayListApiResponse.data
                            if (arrayListApiResponse.data != null) {
                                if (vehicleList!!.size > 0) {
                                    binding.tvNoData.visibility = View.GONE
                                    adapter!!.addData(vehicleList)
                                } else {
                                    binding.tvNoData.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            serverErrorToast()
                        }
                    }

                    // A failed request still hides the progress bar, so the list does not stay
                    // stuck in a loading state.
                    override fun onError(e: Throwable) {
                        binding.pbList.visibility = View.GONE
                        serverErrorToast()
                    }

                    override fun onComplete() {

                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Fetches startup tooltip data for the stored vehicle to learn whether immobilize or security
     * ports are attached, before opening the immobilize screen.
     */
    private fun getToolTipData() {
        if (isInternetAvailable()) {
            binding.pbList.visibility = View.VISIBLE
            // Runs on the io scheduler, while the other two requests each use a new thread; all
            // three deliver results on the main thread.
            remote.getToolTipData(
                "getToolTipData",
                helper.userId,
                vehicleItem!!.vehicleId,
                "startup"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                    Observer<ApiResponse<ArrayList<LiveTrackingItem>>> {

                    override fun onSubscribe(dis: Disposable) {
                        disposable = dis
                    }

                    override fun onNext(t: ApiResponse<ArrayList<LiveTrackingItem>>) {
                        binding.pbList.visibility = View.GONE
                        if (t.result == "SUCCESS") {
                            val list = t.data
                            if (t.data != null) {
                                // Only the first entry is checked. An empty list does nothing,
                                // whereas a null list or a non-SUCCESS result shows the server
                                // error toast.
                                if (list!!.size > 0) {
                                    list[0].let {
                                        // If neither port is attached, only a toast is shown. If
                                        // either one is attached, both flags go to
                                        // ImmobilizeActivity so it can offer whichever is present.
                                        if (!it.getISIMMOBILIZE() && !it.getISSECURITY()) {
                                            makeToast("Immobilize or Security port not attach")
                                        } else {
                                            startActivity(
                                                Intent(
                                                    requireActivity(),
                                                    ImmobilizeActivity::class.java
                                                ).putExtra("vehicleItem", vehicleItem)
                                                    .putExtra("isImmobilize", it.getISIMMOBILIZE())
                                                    .putExtra("isSecurity", it.getISSECURITY())
                                            )
                                        }
                                    }
                                }
                            } else {
                                serverErrorToast()
                            }
                        } else {
                            serverErrorToast()
                        }
                    }

                    override fun onError(e: Throwable) {
                        binding.pbList.visibility = View.GONE
                        serverErrorToast()
                    }

                    override fun onComplete() {

                    }

                })

        } else {
            openSettingDialog()
        }
    }

    /*------------------------------ search text listener ----------------------------------------*/
    @SuppressLint("DefaultLocale")
    internal inner class MySearchChangeListener : SearchView.OnQueryTextListener {

        /**
         * A submitted query is filtered the same way as typed text, and the field then loses
         * focus.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            try {
                searchString = query
                // The label is shown only when nothing matches a non-empty query. For example,
                // "AB" with 0 matches shows it, while an empty query hides it even when the list
                // is empty.
                adapter!!.filter.filter(query, Filter.FilterListener { count ->
                    if (count == 0 && query != "") {
                        binding.tvNoData.visibility = View.VISIBLE
                    } else {
                        binding.tvNoData.visibility = View.GONE
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even when the filter throws, since the exception is caught above.
            searchView!!.clearFocus()
            return true
        }

        /**
         * Filters on every keystroke and stores the text in searchString. Returning true marks the
         * change as handled here.
         */
        override fun onQueryTextChange(newText: String): Boolean {
            try {
                searchString = newText
                // The listener runs after the adapter's filter finishes, so the count reflects the
                // rows produced for this text.
                adapter!!.filter.filter(newText, Filter.FilterListener { count ->
                    if (count == 0 && newText != "") {
                        binding.tvNoData.visibility = View.VISIBLE
                    } else {
                        binding.tvNoData.visibility = View.GONE
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }

    }
}
