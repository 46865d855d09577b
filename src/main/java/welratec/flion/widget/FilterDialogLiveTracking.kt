/*
 * A filter dialog for live tracking that lets the user pick companies, vehicles and one status,
 * showing one list at a time in a single RecyclerView that the radio group switches between the
 * company, vehicle and status adapters. Checking a company rebuilds the vehicle list on a
 * background thread from the checked companies. Apply checks that something is selected, marks
 * entries of htSaveData as checked or not, and passes that table to the registered
 * FilterClickIntegration. Close puts back the state saved in alTemp, mStatusTemp and sSelected at
 * the last addData or apply. addData must run before the lists have content; the constructor calls
 * it with the application's filterCheckedList.
 */
package welratec.flion.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Comparator
import java.util.Hashtable
import java.util.Locale

import welratec.flion.R
import welratec.flion.adapter.FilterCompanyAdapter
import welratec.flion.adapter.FilterTrackingVehicleAdapter
import welratec.flion.adapter.ObjectStatusStatusAdapter
import welratec.flion.databinding.FilterFragmentLiveTrackingBinding
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.models.FilterLiveTrackingCheck
import welratec.flion.models.LiveTrackingItems
import welratec.flion.models.VehicleData
import welratec.flion.models.filter.FilterItems

/**
 * A dialog that also serves as the radio-group listener, a text watcher and the check callback for
 * both the company and vehicle adapters.
 */
class FilterDialogLiveTracking(private var mContext: Context, theme: Int) :
        AppCompatDialog(mContext, theme),
        RadioGroup.OnCheckedChangeListener, TextWatcher,
        FilterCompanyAdapter.onChildCheckCompanyChange,
        FilterTrackingVehicleAdapter.OnChildCheckVehicleChange {

    lateinit var binding: FilterFragmentLiveTrackingBinding
    /**
     * Current company list, sorted by addData and given to the company adapter; its vehicles,
     * flattened, fill the vehicle adapter.
     */
    private var alFilterData: java.util.ArrayList<FilterItems> = arrayListOf()
    /**
     * Copy of alFilterData made at the end of each addData, which closeClick uses to undo
     * unapplied edits.
     */
    private var alTemp: java.util.ArrayList<FilterItems> = arrayListOf()
    /**
     * Status adapter selection at the last apply, restored on close.
     */
    private var sSelected = ""
    private var searchString = ""
    /**
     * mStatus follows the status list as the user taps it, while mStatusTemp holds the last
     * applied value that closeClick reverts to.
     */
    private var mStatus = "all"
    private var mStatusTemp = "all"
    /**
     * Check state per vehicle id, passed to the vehicle adapter and to the apply callback.
     */
    private var htSaveData: Hashtable<Int, FilterLiveTrackingCheck> = Hashtable()
    /**
     * Indexed by status adapter position, so position 2 gives "IDLE".
     */
    private val statusFilterList =
            arrayOf("ALL", "RUNNING", "IDLE", "STOP", "INACTIVE", "NODATA")

    interface FilterClickIntegration {
        fun onFilterApply(
                position: Int,
                hashtable: Hashtable<Int, FilterLiveTrackingCheck>
        )
    }

    private var clickIntegration: FilterClickIntegration? = null
    private var adCompany: FilterCompanyAdapter? = null
    private var adStatus: ObjectStatusStatusAdapter? = null
    private var adVehicle: FilterTrackingVehicleAdapter? = null
    private var trackingItem: LiveTrackingItems? = null

    init {
        binding = FilterFragmentLiveTrackingBinding.inflate(LayoutInflater.from(mContext))
        setCancelable(false)
        setContentView(binding.root)
        // The SearchView's inner text field, found by the AppCompat id search_src_text, gets a
        // 17dp left padding turned into pixels, e.g. 34 px at density 2.0.
        val etsearch =
                binding.searchView.findViewById<View>(R.id.search_src_text) as EditText

        etsearch.setPadding(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        17f,
                        mContext.resources.displayMetrics
                )
                        .toInt(),
                0,
                0,
                0
        )

        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)

        alFilterData = ArrayList()
        binding.rgGrpFilter.setOnCheckedChangeListener(this)
        val lm = LinearLayoutManager(mContext)

        val recycler = binding.recyclerFilter
        recycler.layoutManager = lm

        adCompany = FilterCompanyAdapter(mContext)
        adVehicle = FilterTrackingVehicleAdapter(mContext)
        adStatus = ObjectStatusStatusAdapter(mContext)

        // Starting value for sSelected, so a close before any apply restores the adapter's initial
        // selection.
        sSelected = adStatus!!.getSelected()!!

        binding.searchView.setOnQueryTextListener(MySearchChangeListener())
        adCompany?.setOnChildCheckChange(this)
        adVehicle?.setOnChildCheckChange(this)

        // Copying the shared list keeps the in-place sorting in addData from reordering the
        // application's own list.
        addData(ArrayList(VTSApplication.instance.filterCheckedList))

        // The consumer returns each item's companyName as its text for the company adapter.
        adCompany?.setFilterConsumer(object : BaseRecyclerAdapter.FilterConsumer<FilterItems> {
            override fun apply(item: FilterItems): String {
                return item.companyName
            }
        })
        binding.toolbar.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbar.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_apply -> applyClick()
            }
            // Returning false reports the menu click as not consumed.
            false
        }
        binding.toolbar.toolbar.setNavigationOnClickListener { closeClick() }
        // The group listener is already attached, so this runs onCheckedChanged and shows the
        // status list first.
        binding.rbStatus.isChecked = true
        adStatus?.setCheckIntegration(object : ObjectStatusStatusAdapter.CheckIntegration {
            override fun onSelected(position: Int) {
                // The chosen status is applied to the vehicle list at once, but it only becomes
                // the committed mStatusTemp on apply.
                mStatus = statusFilterList[position]
                updateStatus(htSaveData, trackingItem)
                binding.rbVehicle.text =
                        mContext.getString(R.string.vehicle) + " ( " + adVehicle?.getCheckedCount() + " )"
            }
        })
    }

    /**
     * Back discards pending edits through closeClick, just like the toolbar's navigation icon.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeClick()
        dismiss()
    }

    private fun applyClick() {
        // getCheckItems gives the checked ids as a comma-separated string; an empty string means
        // nothing is checked, and both early returns skip the vehicle refresh at the end.
        val companyId = adCompany?.getCheckItems()
        val vehicleId = adVehicle?.getCheckItems()
        if (companyId == "") {
            Utility.makeToast(context, context.getString(R.string.please_select_company))
            return
        } else if (vehicleId == "") {
            Utility.makeToast(context, context.getString(R.string.please_select_vehicle))
            return
        } else {
            if (InternetHelper.isNetworkAvailable(context)) {
                // Commits the status choice, so a later close reverts to this value instead of the
                // earlier one.
                mStatusTemp = mStatus
                sSelected = adStatus?.getSelected()!!
                adStatus?.setSelectedPosition(sSelected)

                Utility.hideKeyboard(context, binding.searchView)
                if (isShowing) {
                    dismiss()
                }
                // Fresh copies of the company and vehicle items are built before alFilterData is
                // cleared, and each vehicle's isVehicle flag is written into its htSaveData entry
                // on the way.
                val filterTemp = ArrayList<FilterItems>()
                for (i in alFilterData.indices) {
                    val aD = ArrayList<VehicleData>()

                    for (dataTemp in alFilterData[i].vehicleData) {
                        aD.add(
                                VehicleData(
                                        dataTemp.vehicleId, dataTemp.vehicleNo, dataTemp.isVehicle,
                                        dataTemp.status
                                )
                        )
                        val check = htSaveData[dataTemp.vehicleId]
                        check?.setChecked(dataTemp.isVehicle)
                    }
                    filterTemp.add(
                            FilterItems(
                                    companyId = alFilterData[i].companyId,
                                    isCompany = alFilterData[i].isCompany,
                                    companyName = alFilterData[i].companyName,
                                    vehicleData = aD
                            )
                    )
                }
                alFilterData.clear()

                // The check flags are then overwritten by membership in the checked-id string;
                // with vehicleId "12,40" and keys 12 and 15, key 12 becomes checked and key 15
                // unchecked, since keys are compared as strings.
                val keys = htSaveData.keys
                if (vehicleId != null) {
                    val list = vehicleId.split(",")
                    for (key in keys) {
                        val obj = htSaveData[key]!!
                        obj.setChecked(list.contains(key.toString()))
                    }
                }

                if (clickIntegration != null && adStatus != null) {
                    clickIntegration?.onFilterApply(adStatus!!.getSelectedPosition(), htSaveData)
                }

                // Reloading the copies makes the applied state the new alTemp baseline for later
                // closes.
                addData(filterTemp)
            } else {
                Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                        .show()
            }
        }

        // Reached after a successful apply and also when the network check fails.
        updateVehicleFilterData()
    }

    /**
     * Reverts the status, the company and vehicle lists and the htSaveData flags to the last
     * baseline, then dismisses and rebuilds the vehicle list.
     */
    private fun closeClick() {
        mStatus = mStatusTemp
        adStatus?.setSelectedPosition(sSelected)

        // addData is given copies rather than alTemp itself, and each vehicle's snapshot flag is
        // written back into htSaveData.
        val filterTemp = ArrayList<FilterItems>()
        for (i in alTemp.indices) {
            val aD = ArrayList<VehicleData>()
            for (dataTemp in alTemp[i].vehicleData) {
                aD.add(
                        VehicleData(
                                dataTemp.vehicleId, dataTemp.vehicleNo, dataTemp.isVehicle,
                                dataTemp.status
                        )
                )

                val check = htSaveData[dataTemp.vehicleId]
                check?.setChecked(dataTemp.isVehicle)
            }
            filterTemp.add(
                    FilterItems(
                            companyId = alTemp[i].companyId,
                            isCompany = alTemp[i].isCompany,
                            companyName = alTemp[i].companyName,
                            vehicleData = aD
                    )
            )
        }
        addData(filterTemp)

        Utility.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }

        updateVehicleFilterData()
    }

    fun addData(testModels: ArrayList<FilterItems>) {
        adCompany?.clear()
        adVehicle?.clear()
        // Two sorts: first by lowercase company name, then a stable sort by the id-0 test, which
        // keeps name order inside each group; Beta(3), alpha(0), Acme(5) becomes Acme, alpha, Beta
        // and then alpha, Acme, Beta.
        testModels.sortWith { obj, anotherString ->
            obj.companyName.lowercase(Locale.ENGLISH).compareTo(anotherString.companyName.lowercase(Locale.ENGLISH))
        }
        // Items with company id 0 come first
        testModels.sortWith(Comparator<FilterItems> { obj, anotherString ->
            (anotherString.companyId == 0).compareTo(obj.companyId == 0)
        })
        // The sorted list is kept by reference as alFilterData.
        this.alFilterData = testModels
        adCompany?.addItems(testModels)
        // The vehicle adapter gets every company's vehicles in company order, whether or not the
        // company is checked.
        val aD = ArrayList<VehicleData>()
        for (size1 in 0 until alFilterData.size) {
            aD.addAll(alFilterData[size1].vehicleData)
        }
        adVehicle?.addItems(aD)

        // The snapshot uses new VehicleData objects, so it shares no vehicle objects with the
        // lists handed to the adapters.
        alTemp = ArrayList()

        for (i in alFilterData.indices) {
            val aD1 = ArrayList<VehicleData>()
            for (dataTemp in alFilterData[i].vehicleData) {
                aD1.add(
                        VehicleData(
                                dataTemp.vehicleId, dataTemp.vehicleNo, dataTemp.isVehicle,
                                dataTemp.status
                        )
                )
            }
            alTemp.add(
                    FilterItems(
                            companyId = alFilterData[i].companyId,
                            isCompany = alFilterData[i].isCompany,
                            companyName = alFilterData[i].companyName,
                            vehicleData = aD1
                    )
            )
        }
    }

    /**
     * Every tab switch clears the query, hides the keyboard and the no-data label, and shows the
     * search bar again before the adapter is swapped.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        Utility.hideKeyboard(context, binding.searchView)
        binding.noDataView.tvNoData.visibility = View.INVISIBLE
        binding.searchView.visibility = View.VISIBLE
        binding.viewSearchview.visibility = View.VISIBLE

        when (radioGroup.checkedRadioButtonId) {
            R.id.rbCompany -> {
                adCompany?.removeOldSearch()
                binding.recyclerFilter.adapter = adCompany
                // Posting waits until the RecyclerView has taken the new adapter; when exactly one
                // company is checked, the list scrolls to it.
                binding.recyclerFilter.post {
                    adCompany?.let {
                        if (it.getCheckedCount() == 1) {
                            val selectedPosition = it.getSingleCheckPosition()
                            binding.recyclerFilter.smoothScrollToPosition(selectedPosition)
                        }
                    }
                }
            }
            R.id.rbStatus -> {
                binding.recyclerFilter.adapter = adStatus
                // Status has no search, so the search bar and its divider view are hidden.
                binding.searchView.visibility = View.GONE
                binding.viewSearchview.visibility = View.GONE
                adStatus?.notifyDataSetChanged()
            }
            else -> {
                adVehicle?.removeOldSearch()
                binding.recyclerFilter.adapter = adVehicle
            }
        }
        // Labels are refreshed on each switch so the counts match the adapters.
        setTextRadioButton()
    }

    private fun updateVehicleFilterData() {
        // filterData runs on an IO thread, and the result is delivered on the main thread, where
        // the vehicle adapter is refilled and then filtered again by status and search text.
        val observable = Single.fromCallable { filterData() }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ArrayList<VehicleData>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSuccess(vds: ArrayList<VehicleData>) {
                        adVehicle?.clear()
                        adVehicle?.addItems(vds)
                        updateStatus(htSaveData, trackingItem)
                        setTextRadioButton()
                    }
                })
    }

    /**
     * Gathers the vehicles of every item in the company adapter's copyAll list whose isCompany
     * flag is set; the result is empty when no company is checked.
     */
    private fun filterData(): ArrayList<VehicleData> {
        val vds = ArrayList<VehicleData>()
        for (items in adCompany!!.copyAll) {
            if (items.isCompany) {
                vds.addAll(items.vehicleData)
            }
        }
        return vds
    }

    /**
     * Sends the text to the company filter when the company tab is checked; any other tab, status
     * included, goes to the vehicle filter.
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        if (binding.rgGrpFilter.checkedRadioButtonId == R.id.rbCompany) {
            adCompany?.filter?.filter(charSequence, TextChangeListener())
        } else {
            adVehicle?.filter?.filter(charSequence.toString(), TextChangeListener())
        }
    }

    override fun afterTextChanged(editable: Editable) {}

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    /**
     * The search query, focus and keyboard are reset after every dismiss, whether from apply,
     * close or back.
     */
    override fun dismiss() {
        super.dismiss()

        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        Utility.hideKeyboard(context, binding.searchView)
    }

    override fun show() {
        super.show()
        // Counts are refreshed on each show, because the adapters may have changed while the
        // dialog was hidden.
        setTextRadioButton()
    }

    fun setFilterClickIntegration(integration: FilterClickIntegration) {
        clickIntegration = integration
    }

    /**
     * A vehicle check changes only the vehicle count, so only that label is rewritten.
     */
    override fun onCheckVehicleChild() {
        binding.rbVehicle.text =
                context.getString(R.string.vehicle) + " ( " + adVehicle?.getCheckedCount() + " )"
    }

    /**
     * A company check changes which vehicles are listed, so the vehicle list is rebuilt, after
     * which both labels update.
     */
    override fun onCheckCompanyChild(isCheck: Boolean) {
        updateVehicleFilterData()
        setTextRadioButton()
    }

    /**
     * Labels read like "Company ( 3 )", using each adapter's checked count.
     */
    private fun setTextRadioButton() {
        binding.rbCompany.text =
                context.getString(R.string.company) + " ( " + adCompany?.getCheckedCount() + " )"
        binding.rbVehicle.text =
                context.getString(R.string.vehicle) + " ( " + adVehicle?.getCheckedCount() + " )"
    }

    fun updateStatus(
            htSaveDataTracking: Hashtable<Int, FilterLiveTrackingCheck>?,
            items: LiveTrackingItems?,
    ) {
        // A copy of the incoming table replaces htSaveData only while the dialog is hidden; while
        // it is showing, the dialog keeps its own table.
        if (!isShowing) {
            htSaveData = Hashtable(htSaveDataTracking)
        }
        trackingItem = items

        // The vehicle adapter gets the check table, the last search text and the current status
        // together, so all three apply at once.
        adVehicle?.updateStatus(htSaveData, searchString, mStatus)
        if (items != null) {
            adStatus?.updateStatus(items)
        }
    }

    /**
     * Submitting only hides the keyboard; each text change is saved in searchString for
     * updateStatus and routed to the filter of the checked tab.
     */
    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(s: String): Boolean {
            Utility.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(s: String): Boolean {
            searchString = s
            when (binding.rgGrpFilter.checkedRadioButtonId) {
                R.id.rbCompany -> {
                    adCompany?.filter?.filter(s, TextChangeListener())
                }
                R.id.rbStatus -> {
                    adStatus?.filter?.filter(s, TextChangeListener())
                }
                else -> {
                    adVehicle?.filter?.filter(s, TextChangeListener())
                }
            }
            return true
        }
    }

    /**
     * When a filter pass ends with zero results, the no-data label is shown; otherwise it is
     * hidden.
     */
    private inner class TextChangeListener : Filter.FilterListener {
        override fun onFilterComplete(i: Int) {
            binding.noDataView.tvNoData.visibility =
                    if (i == 0) View.VISIBLE else View.GONE
        }
    }
}
