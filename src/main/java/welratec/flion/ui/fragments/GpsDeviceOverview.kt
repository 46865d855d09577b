/*
 * Shows a searchable list of GPS devices, with a project filter and add and edit entry points
 * whose visibility comes from stored screen rights. Loading is chained: populateUI builds both
 * adapters and calls getProjectData, and when that Rx stream completes it calls callAsynkTask,
 * which clears the list and runs the Retrofit device request. The project response decides whether
 * the filter menu shows and, when exactly one project exists, marks the screen as single-project.
 * Choosing a filter project, an add or edit result, and onResume all reload the devices, and
 * onDestroyView cancels whichever request is still pending.
 */
package welratec.flion.ui.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Filter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import welratec.flion.R
import welratec.flion.adapter.GpsDeviceOverviewAdapter
import welratec.flion.adapter.ProjectFilterAdapter
import welratec.flion.databinding.FragmentGpsDeviceBinding
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.models.GpsDeviceItem
import welratec.flion.models.ProjectFilterItem
import welratec.flion.models.ScreenRightsItem
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.remote.MyRetrofit
import welratec.flion.ui.activity.AddDeviceActivity
import welratec.flion.ui.activity.EditGpsDevice
import welratec.flion.widget.BaseFragment

class GpsDeviceOverview : BaseFragment<FragmentGpsDeviceBinding>({ layoutInflater, container, isAttach ->
    FragmentGpsDeviceBinding.inflate(
        layoutInflater,
        container,
        isAttach
    )
}), GpsDeviceOverviewAdapter.EditCLickIntegration, TextWatcher, ProjectFilterAdapter.onClickIntegration,
    View.OnClickListener {
    private var adapter: GpsDeviceOverviewAdapter? = null
    private var adProjectFilter: ProjectFilterAdapter? = null
    private var menuItem: MenuItem? = null
    // Set once the project response holds exactly one project or after the add button is tapped;
    // onResume reloads only while it is true.
    private var isSingleProject = false
    private var showHideEdit = false
    // Only the first device request sends the "Open", "2065", "Overview" arguments; the first
    // response of any kind flips it to false.
    private var isFirstTimeOpen = true

    // Backing list of parsed devices; it is replaced only when a response has at least one row, so
    // an empty result leaves the old rows here.
    private var arrayList = ArrayList<GpsDeviceItem>()
    // "26" acts as the reset value: getGpsDeviceData writes it back before every request and
    // onResume checks for it, so a different value survives only between an add tap and the next
    // load.
    private var singleProjectId = "26"
    // Set by onActivityResult: true after an OK result, false otherwise, so a cancelled add or
    // edit does not trigger a reload in onResume.
    private var isAddOrEdit=true
    // Both handles are kept only so onDestroyView can stop a request that is still pending.
    private var projectDisposable: Disposable? = null
    private var gpsDeviceCall: Call<ApiResult>? = null


    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.gps_device))
        setHasOptionsMenu(true)
        // Must run before the adapter is built, because the adapter receives showHideEdit as a
        // Boolean value at construction and does not see later changes.
        showHideEditButton("2065")
        adapter = GpsDeviceOverviewAdapter(requireContext(), showHideEdit,this)
        binding.lay.edSearch.addTextChangedListener(this)

        adProjectFilter = ProjectFilterAdapter(this, activity)
        binding.rvProjectFilter.adapter = adProjectFilter
        binding.rvProjectFilter.layoutManager = LinearLayoutManager(activity)

        binding.expandableListView.adapter = adapter
        binding.expandableListView.layoutManager = LinearLayoutManager(activity)
        // Starts the load chain; device data is requested only after the project stream completes.
        getProjectData()

        // Tapping the panel itself closes it.
        binding.panelProjectFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.panelProjectFilter.visibility == View.VISIBLE) {
                    binding.panelProjectFilter.visibility = View.INVISIBLE
                }
            }
        })
        binding.fabAddDevice.setOnClickListener(this)
        showHideAddButton("2065")
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_filter, menu)
        menuItem = menu.findItem(R.id.menu_filter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter) {
            // Toggles the filter panel; the menu item is made visible only when more than one
            // project came back.
            if (binding.panelProjectFilter.visibility == View.INVISIBLE) {
                binding.panelProjectFilter.visibility = View.VISIBLE
            } else {
                binding.panelProjectFilter.visibility = View.INVISIBLE
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun callAsynkTask() {
        if (isInternetAvailable()) {
            binding.pbReport.visibility = View.VISIBLE
            adapter!!.clear()
            // For example, the request right after the project list carries "Open", "2065",
            // "Overview"; a later filter change sends four empty strings.
            if (isFirstTimeOpen)
             getGpsDeviceData("Open","2065","Overview","" )
            else getGpsDeviceData("","","","" )
        } else {
            openSettingDialog()
        }
    }
    private fun showHideAddButton(screenId: String) {
        // Parses the JSON rights list stored in the session; each entry whose screenId matches
        // sets the button's visibility from isAddDelete, so the last match wins and no match
        // leaves the layout default.
        val listType: Type = object : TypeToken<java.util.ArrayList<ScreenRightsItem?>?>() {}.type
        val restrictScreenRights: java.util.ArrayList<ScreenRightsItem> =
            Gson().fromJson(helper.getRestrictScreenRights(), listType)
        if (restrictScreenRights.size > 0) {
            for (item in restrictScreenRights) {
                if (screenId == item.screenId.toString()) {
                  binding.fabAddDevice.isVisible = item.isAddDelete
                }
            }
        }
    }
    fun showHideEditButton(screenId: String) {
        val listType = object : TypeToken<java.util.ArrayList<ScreenRightsItem?>?>() {}
        val restrictScreenRights = Gson().fromJson(
            SessionHelper(context).restrictScreenRights,
            listType.type
        ) as java.util.ArrayList<ScreenRightsItem>
        if (restrictScreenRights.size > 0) {
            for (item in restrictScreenRights) {
                if (screenId == item.screenId.toString()) {
                    // Edit is allowed when the rights give either modify or view; it reads the
                    // rights through a new SessionHelper rather than the shared helper.
                    showHideEdit = item.isModify || item.isView
                }
            }
        }
    }
    private fun getProjectData() = if (isInternetAvailable()) {

        binding.pbReport.visibility = View.VISIBLE
        // Clears the device list while projects load, so no stale rows show during the chained
        // reload.
        adapter!!.clear()
        remote?.getProjectFilterData("getVTSProjectData",helper.userId!!, helper.userId!!)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<ApiResponse<ArrayList<ProjectFilterItem>>> {
                override fun onSubscribe(d: Disposable) {
                    projectDisposable = d
                }

                override fun onNext(response: ApiResponse<ArrayList<ProjectFilterItem>>) {
                    binding.pbReport.visibility = View.INVISIBLE
                    // Three outcomes: no projects hides the filter; one project is written to
                    // helper.projectId and marks the screen single-project; two or more fill the
                    // filter list and show the menu item.
                    if (response.result == "SUCCESS") {
                        if (response.data.size == 0) {
                            menuItem?.setVisible(false)
                            binding.panelProjectFilter.visibility = View.INVISIBLE
                        } else if (response.data.size == 1) {
                            menuItem?.setVisible(false)
                            helper.projectId=response.data[0].projectId!!
                            singleProjectId = response.data[0].projectId!!
                            isSingleProject = true
                            binding.panelProjectFilter.visibility = View.INVISIBLE
                        } else {
                            adProjectFilter!!.addAll(response.data)
                            menuItem?.setVisible(true)
                        }
                    } else {
                        menuItem?.setVisible(false)
                    }
                }

                // On error onComplete is not called, so the device list is not requested and stays
                // empty.
                override fun onError(e: Throwable) {
                    binding.pbReport.visibility = View.INVISIBLE
                    serverErrorToast()
                }

                override fun onComplete() {
                    // Runs in every case that reaches completion, including a non-SUCCESS result,
                    // so devices always load after the project step unless the stream fails.
                    callAsynkTask()
                }
            })
    } else openSettingDialog()

    override fun onResume() {
        super.onResume()
        // Clearing the search fires onTextChanged with an empty query, which resets the filter and
        // hides the no-match text.
        binding.lay.edSearch.setText(null)
        if (isAddOrEdit){
            // A project id other than "26" here comes from the add button, which copied
            // helper.projectId; it is written back before reloading.
            if (isSingleProject && singleProjectId != "26") {
                helper.projectId=singleProjectId
                callAsynkTask()
            }else if (isSingleProject ) callAsynkTask()
        }

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        adapter!!.filter.filter(s.toString(), object : Filter.FilterListener {
            override fun onFilterComplete(count: Int) {
                // The message shows only for a non-empty query with no hits; for example, a text
                // of 18 characters and the query "abc" give the range 18 to 22, covering the space
                // and the query.
                if (count == 0 && s.toString() != ""){
                    val text = requireActivity().getString(R.string.no_match_found_for)
                    binding.tvNoDataAvailableDevice.text = text
                    Utility.highlightNoData(
                        "$text $s", text.length, text.length + 1 + s.length,
                        binding.tvNoDataAvailableDevice
                    )
                    binding.tvNoDataAvailableDevice.isVisible = true
                } else binding.tvNoDataAvailableDevice.isVisible = false
            }
        })
    }

    override fun afterTextChanged(editable: Editable) {}
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}


    private fun getGpsDeviceData(action:String,screenId:String,screenType:String,searchString:String) {
        // Resets the value just before it is sent, so this request always carries "26" whatever
        // was stored earlier.
        singleProjectId="26"
        binding.pbReport.visibility = View.VISIBLE
        remote?.getGpsDeviceData(
            "getGpsDeviceData", helper.userId!!, singleProjectId,action,screenId,screenType,0,searchString
        )?.also { gpsDeviceCall = it }?.enqueue(object : Callback<ApiResult> {
            override fun onResponse(
                call: Call<ApiResult>,
                response: Response<ApiResult>
            ) {
                isFirstTimeOpen=false
                binding.pbReport.visibility = View.INVISIBLE
                try {
                    val body = response.body()
                    if (body != null) {
                        if (body.result == "SUCCESS") {
                            if (body.data.size > 0) {
                                // The no-data text and the old rows are cleared only when earlier
                                // rows exist; the adapter was already cleared by callAsynkTask.
                                if (arrayList.size > 0) {
                                    binding.tvNoDataAvailableDevice.visibility=View.GONE
                                    arrayList.clear()
                                    adapter?.clear()
                                }
                                // Every key except EXPIREDATE must exist; a missing one makes the
                                // lookup fail, and the catch below turns that into the
                                // server-error toast with no rows added.
                                for (`object` in body.data)
                                    arrayList.add(
                                        GpsDeviceItem(
                                            `object`["GPSDEVICEID"].asString,
                                            `object`["DEVICENAME"].asString,
                                            `object`["COMPANYID"].asString,
                                            `object`["COMPANY"].asString,
                                            `object`["LOCATIONID"].asString,
                                            `object`["LOCATION"].asString,
                                            `object`["DEVICEMODEL"].asString,
                                            `object`["DEVICEMODELID"].asString,
                                            `object`["IMEINUMBER"].asString,
                                            `object`["VEHICLEID"].asString,
                                            `object`["VEHICLENUMBER"].asString,
                                            `object`["VEHICLENAME"].asString,
                                            `object`["SIMNUMBER"].asString,
                                            `object`["CREATEDDATE"].asString,
                                            `object`["ACTIVATIONDATE"].asString,
                                            `object`["STATUS"].asString,
                                            `object`["TOTALPORT"].asString,
                                            `object`["PORTSPECIFICATION"].toString(),
                                            if (`object`.has("EXPIREDATE")) `object`["EXPIREDATE"].asString else "",
                                            `object`["TIMEZONE"].asString

                                        )
                                    )
                                adapter?.addGpsDeviceData(arrayList)
                            }
                        } else makeToast(requireActivity().getString(R.string.oops_something_wrong_server))
                    } else makeToast(requireActivity().getString(R.string.oops_something_wrong_server))
                }catch (e:Exception){
                    e.printStackTrace()
                    makeToast(requireActivity().getString(R.string.oops_something_wrong_server))
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                // A cancel from onDestroyView lands here; returning early avoids touching the
                // binding or the activity after the view is gone.
                if (call.isCanceled) return
                binding.pbReport.visibility = View.INVISIBLE
                makeToast(requireActivity().getString(R.string.oops_something_wrong_server))

            }
        })
    }

    override fun onDestroyView() {
        // Both requests are stopped before the view is released so their callbacks do not update
        // destroyed views.
        projectDisposable?.dispose()
        gpsDeviceCall?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the shared project id to "26" and clears the shared Retrofit instance when the
        // fragment itself is destroyed.
        helper.projectId="26"
        MyRetrofit.retrofit = null
    }

    //Project Filter change
    override fun onItemClick(position: Int) {
        // The chosen project becomes helper.projectId before the reload; the panel closes
        // afterwards.
        val list = adProjectFilter!!.getItemAtPosition(position)
        helper.projectId=list.projectId!!
        callAsynkTask()
        binding.panelProjectFilter.visibility = View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The same "2065" string serves as the rights screen id and, as a number, the request code
        // for both the add and the edit screens.
        if (resultCode == RESULT_OK && requestCode== "2065".toInt()){
            isAddOrEdit=true
            callAsynkTask()
        }else isAddOrEdit=false
    }
    //Edit Icon Click
    override fun onClickEdit(gpsDeviceItem: GpsDeviceItem, groupPosition: Int) {
        if (isInternetAvailable()) {
            val intent = Intent(requireActivity(), EditGpsDevice::class.java)
            // The device is passed whole as an extra, so GpsDeviceItem must be a type that an
            // Intent extra accepts.
            intent.putExtra("GpsDeviceItem", gpsDeviceItem)
            startActivityForResult(intent,"2065".toInt())
        } else openSettingDialog()
    }

    override fun onClick(view: View?) {
        if (view != null) {
            when(view.id){
                R.id.fab_add_device->{
                    if (isInternetAvailable()) {

                        // Saves the current project and marks the screen single-project, so
                        // onResume restores that project and reloads after the add screen closes
                        // with an OK result.
                        singleProjectId = helper.projectId
                        startActivityForResult(Intent(requireActivity(), AddDeviceActivity::class.java),"2065".toInt())
                        isSingleProject = true

                    } else openSettingDialog()
                }
            }
        }
    }
}
