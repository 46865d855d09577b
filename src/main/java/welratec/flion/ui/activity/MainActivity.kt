/*
 * Runs the app's main screen: a navigation drawer of screen ids, a toolbar whose icon either opens
 * the drawer or acts as back, and one container into which fragments are swapped. onCreate builds
 * the drawer list from fixed ids plus the report entries the user has rights to, then opens the
 * dashboard. It also starts background loads for geofence data, filter data, filter view-model
 * data and, for some package names, a company logo. A drawer click reaches
 * onRecyclerViewItemClick, which maps the id to a fragment tag for openFragmentByTag, to another
 * activity, or to the logout flow. The static instance set in onCreate lets other code call
 * methods such as openFragmentByTag or changeDrawerIcon on the live activity.
 */
package welratec.flion.ui.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import welratec.flion.R
import welratec.flion.adapter.DrawerAdapter
import welratec.flion.databinding.ActivityMainBinding
import welratec.flion.extra.LocalHelper
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.models.GeofenceDataBean
import welratec.flion.models.ReportDrawerItem
import welratec.flion.models.filter.FilterItems
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.ui.activity.report.stoppage.StoppageSummaryReport
import welratec.flion.ui.activity.report.travel.TravelSummary
import welratec.flion.ui.activity.report.trip.TripSummaryReport
import welratec.flion.ui.fragments.AddAlertOverViewFragment
import welratec.flion.ui.fragments.AnnouncementOverViewFragment
import welratec.flion.ui.fragments.GpsDeviceOverview
import welratec.flion.ui.fragments.MaintenanceOverview
import welratec.flion.ui.fragments.SamTrackerDashboard
import welratec.flion.ui.fragments.SettingsFragment
import welratec.flion.ui.fragments.VehicleList
import welratec.flion.ui.fragments.configuration.ConfigurationFragment
import welratec.flion.ui.fragments.dashboard.Dashboard
import welratec.flion.ui.fragments.tracking.LiveTracking
import welratec.flion.ui.parkingmode.ParkingMapActivity
import welratec.flion.viewmodel.FilterDialogViewModel
import welratec.flion.widget.BaseActivity

class MainActivity :
    BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
    DrawerAdapter.RecyclerViewClickIntegration {
    /**
     * Set to this activity in onCreate; the network callbacks and the Picasso load use it as their
     * context.
     */
    private lateinit var mContext: Context
    private var fragmentManager: FragmentManager? = null
    /**
     * True only during the 2000 ms window after the first back press at the root, when a second
     * press exits.
     */
    private var isDoubleTap = false
    private var dialogLogOut: AlertDialog? = null
    private var disposable: Disposable? = null
    /**
     * Set by changeDrawerIcon; when true, the toolbar navigation button acts as back instead of
     * opening the drawer.
     */
    private var isToolbar = false
    /**
     * Holds the fragment last chosen by openFragmentByTag, which commits it into the container.
     */
    private var fragment: Fragment? = null

    companion object {
        /**
         * Being lateinit, reading it through getInstance before the first onCreate throws
         * UninitializedPropertyAccessException; each new onCreate overwrites it with the newest
         * activity.
         */
        private lateinit var instance: MainActivity
        fun getInstance() = instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        VTSApplication.instance.initPIP(this)
        instance = this
        mContext = this
        fragmentManager = supportFragmentManager

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val adapter = DrawerAdapter(mContext, this)
        binding.rvDrawer.layoutManager = LinearLayoutManager(mContext)
        binding.rvDrawer.adapter = adapter

        // Drawer order is fixed: two leading entries, then the permitted reports, then six
        // trailing entries. Each id is matched again in onRecyclerViewItemClick.
        val itemList: ArrayList<ReportDrawerItem> = ArrayList()
        val reportMap: LinkedHashMap<String, String> = VTSApplication.instance.reportsDrawerData
        itemList.add(ReportDrawerItem("004400", "004400"))
        itemList.add(ReportDrawerItem("005500", "005500"))

        // Iterating a LinkedHashMap keeps the report order it was filled in, and only keys present
        // in screenRights are shown. The map's values are non-null, so the value lookup for a key
        // taken from its own key set returns a value.
        for (key in reportMap.keys) {
            if (helper.screenRights.contains(key)) {
                val value = reportMap[key]!!
                itemList.add(ReportDrawerItem(key, value))
            }
        }
        // These trailing entries are added whatever the user's rights are; only the reports above
        // are filtered.
        itemList.add(ReportDrawerItem("0004", "UserTag"))
        itemList.add(ReportDrawerItem("001110", "001110"))
        itemList.add(ReportDrawerItem("002200", "002200"))
        itemList.add(ReportDrawerItem("008800", "008800"))
        itemList.add(ReportDrawerItem("006600", "006600"))
        itemList.add(ReportDrawerItem("001100", "001100"))
        Log.e("TAG", "onCreate: s" + itemList.size)
        adapter.addAll(itemList)
        // The toggle links the drawer to the toolbar button, and it hides the soft keyboard as
        // soon as the drawer starts sliding.
        val toggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar.toolbar,
            R.string.app_name,
            R.string.app_name
        ) {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                Utility.hideKeyboard(mContext, binding.drawerLayout)
                super.onDrawerSlide(drawerView, slideOffset)
            }
        }
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // The dashboard is committed without a back-stack entry, so pressing back from it goes to
        // the double-tap exit check.
        openFragmentByTag("DashboardTag", null)
        // A plain substring match on the package name, so any package containing "startup" loads
        // the company logo.
        if (packageName.contains("startup")) {
            getCompanyLogo()
        }
        binding.toolbar.toolbar.setNavigationOnClickListener { view ->
            if (isToolbar)
                onBackPressed()
            else
                binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        // When offline, getGeoFenceData and getFilterData each call openSettingDialog, so both can
        // show it on the same launch.
        getGeoFenceData()
        getFilterData()
        setFilterData()
        // The review prompt appears only after the stored count reaches 10.
        if(helper.getAppReviewCount() >= 10) {
            Utility.showInAppReviewDialog(this)
        }
    }

    override fun onResume() {
        super.onResume()
        Utility.hideKeyboard(mContext, binding.rvDrawer)
    }

    /**
     * Back is handled in order: close an open drawer, else pop the fragment back stack, else
     * require a second press. Example: the first press at the root sets isDoubleTap and shows a
     * toast; a second press within 2000 ms exits; after that the flag resets and the toast shows
     * again.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            if (isDoubleTap) {
                super.onBackPressed()
            } else {
                isDoubleTap = true
                Toast.makeText(this, getString(R.string.back_again_exit), Toast.LENGTH_SHORT).show()
                Handler(Looper.getMainLooper()).postDelayed({ isDoubleTap = false }, 2000)
            }
        }
    }

    /**
     * Maps a tag to a new fragment and replaces the container with it, using the tag as the
     * fragment tag. Only VehicleStatusTag with a non-null bundle is added to the back stack and
     * given the bundle as arguments. Every other tag replaces the current fragment with no
     * back-stack entry. The drawers close at the end even when nothing was committed.
     */
    fun openFragmentByTag(tag: String?, bundle: Bundle?) {
        var addToBackStack = false
        when (tag) {
            "DashboardTag" ->
                fragment = if (packageName == "com.trackeasy.trackeasy")
                    SamTrackerDashboard()
                else
                    Dashboard()
            "VehicleStatusTag" -> {
                fragment = VehicleList()
                if (bundle != null) {
                    addToBackStack = true
                    fragment!!.arguments = bundle
                }
            }
            "LiveTrackingTag" -> fragment = LiveTracking()
            "TripSummaryTag" -> fragment = TripSummaryReport()
            "StoppageSummaryTag" -> fragment = StoppageSummaryReport()
            "TravelSummaryTag" -> fragment = TravelSummary()
            "MaintenanceTag" -> fragment = MaintenanceOverview()
            "AnnouncementTag" -> fragment = AnnouncementOverViewFragment()
            "ResellerTag" -> fragment = ConfigurationFragment("1251")
            "CompanyTag" -> fragment = ConfigurationFragment("1106")
            "UserTag" -> fragment = ConfigurationFragment("0004")
            "BranchTag" -> fragment = ConfigurationFragment("1110")
            "AddAlertTag" -> fragment = AddAlertOverViewFragment()
            "SettingTag" -> fragment = SettingsFragment()
            "GpsDeviceTag" -> fragment = GpsDeviceOverview()
        }
        // fragmentManager is set in onCreate, so a call made before onCreate commits nothing.
        if (fragment != null && fragmentManager != null) {
            val transaction = fragmentManager!!.beginTransaction()
            if (addToBackStack) {
                transaction.replace(R.id.container, fragment!!, tag)
                    .addToBackStack(null).commit()
            } else {
                transaction.replace(R.id.container, fragment!!, tag).commit()
            }
        }
        binding.drawerLayout.closeDrawers()
    }

    /**
     * The Yes button re-checks connectivity: online it calls callLogout, offline it shows the
     * settings dialog. The dialog is kept in dialogLogOut so callLogout can dismiss it after a
     * successful logout.
     */
    private fun logoutDialog() {
        try {
            val builder = AlertDialog.Builder(this, R.style.MyDialogStyle)
            builder.setTitle(getString(R.string.log_out))
            builder.setMessage(getString(R.string.are_you_sure))
            builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
                if (isInternetAvailable()) {
                    callLogout()
                } else openSettingDialog()
            }
            builder.setNegativeButton(getString(R.string.no)) { dialog, which ->
                dialog.dismiss()
            }
            dialogLogOut = builder.create()
            // The window size is set to wrap content after create and before show.
            dialogLogOut!!.window.let {
                it!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            dialogLogOut!!.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the logout request with the device imei and FCM token. hideLoading runs first in both
     * callbacks. Only a body whose result is exactly "SUCCESS" (case-sensitive) logs out. Any
     * other result gives a try-again toast, and a null body or a network failure gives the
     * server-error toast.
     */
    private fun callLogout() {
        try {
            showLoading()
            remote.doLogout("doLogout", helper.imei, "VTS", helper.fcmToken)
                .enqueue(object : Callback<ApiResult?> {
                    override fun onResponse(call: Call<ApiResult?>, response: Response<ApiResult?>) {
                        hideLoading()
                        Log.e("Logout", "" + response.body())
                        try {
                            if (response.body() != null) {
                                val result = response.body()
                                if (result!!.result == "SUCCESS") {
                                    if (dialogLogOut != null) dialogLogOut!!.dismiss()
                                    // On success the order is: dismiss the dialog, clear stored
                                    // user data, cancel all notifications, reset the locale,
                                    // terminate the popup window, then finish and open
                                    // LoginActivity.
                                    helper.cleareUserDetail()
                                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                                    try {
                                        // Resets the app locale to the device's system language; a
                                        // failure here is caught so the rest of logout still runs.
                                        LocalHelper().setLocal(mContext, Resources.getSystem().configuration.locale.language)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    VTSApplication.instance.popUpWindow?.terminate()
                                    finish()
                                    val intent = Intent(mContext, LoginActivity::class.java)
                                    startActivity(intent)
                                } else makeToast(getString(R.string.try_again))
                            } else makeToast(getString(R.string.oops_something_wrong_server))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<ApiResult?>, t: Throwable) {
                        hideLoading()
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows the logo spinner, runs the request on a new thread and handles the result on the main
     * thread. Unlike logout, "SUCCESS" is matched here ignoring case. Each failure path shows a
     * toast and makes the spinner INVISIBLE, so its space stays reserved in the layout.
     */
    private fun getCompanyLogo() {
        binding.pbLogo.visibility = View.VISIBLE
        remote.getCompanyLogo("getCompanyLogo", helper.userId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<JsonObject>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(response: ApiResponse<JsonObject>) {
                    if (response.result.equals("SUCCESS", ignoreCase = true)) {
                        if (response.data != null) {
                            downloadLogo(response.data)
                        } else {
                            serverErrorToast()
                            binding.pbLogo.visibility = View.INVISIBLE
                        }
                    } else {
                        serverErrorToast()
                        binding.pbLogo.visibility = View.INVISIBLE
                    }
                }

                override fun onError(e: Throwable) {
                    serverErrorToast()
                    binding.pbLogo.visibility = View.INVISIBLE
                }
            })
    }

    /**
     * Builds the logo URL from the base URL and the response's "status" and "image" fields. A
     * "url" status appends the image value to the base, and a "db" status passes it as the imageId
     * query of the image page. Example: base "x/y", status "url", image "5" gives "x/y/5". Any
     * other status hides both the logo and the spinner with GONE.
     */
    private fun downloadLogo(obj: JsonObject?) {
        var logoUrl: String? = null
        try {
            var mapUrl = helper.baseUrl
            // Adds a trailing slash only when one is missing, so the base never ends up with two.
            if (mapUrl[mapUrl.length - 1].toString() != "/") mapUrl = mapUrl + "/"
            // A null obj or a missing field throws here; the catch below logs it and no logo is
            // shown.
            val log: String = obj!!["status"].asString
            val id: String = obj!!["image"].asString
            if (log.equals("url", ignoreCase = true)) logoUrl = mapUrl + id else if (log.equals(
                    "db",
                    ignoreCase = true
                )
            ) {
                logoUrl = mapUrl + "jsp/showimage.jsp?imageId=" + id
                Log.e("logo", logoUrl)
            }
            if (logoUrl != null) {
                binding.imgLogo.visibility = View.VISIBLE
                // Both caches are bypassed, so every launch downloads the logo again. The image is
                // scaled to fit inside 800 by 250 while keeping its aspect ratio.
                Picasso.with(mContext).load(logoUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).resize(800, 250).centerInside()
                    .into(binding.imgLogo, object : com.squareup.picasso.Callback {
                        override fun onSuccess() {
                            // After a successful load the view wraps its content with 10-pixel
                            // margins and is centred in its FrameLayout parent.
                            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            params.setMargins(10, 10, 10, 10)
                            params.gravity = Gravity.CENTER
                            binding.imgLogo.layoutParams = params
                            binding.pbLogo.visibility = View.INVISIBLE
                        }

                        override fun onError() {
                            // A failed download falls back to the bundled logo drawable.
                            binding.imgLogo.setImageResource(R.drawable.logo)
                            binding.pbLogo.visibility = View.INVISIBLE
                        }
                    })
            } else {
                binding.imgLogo.visibility = View.GONE
                binding.pbLogo.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("e", "e", ex)
        }
    }

    /**
     * Called with true to show a back arrow and false to restore the drawer icon. The flag it
     * stores decides what the toolbar navigation click does.
     */
    fun changeDrawerIcon(isBack: Boolean) {
        isToolbar = isBack
        if (isBack)
            setToolbarIcon(R.drawable.ic_arrow_back)
        else
            setToolbarIcon(R.drawable.navigation_icon)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    /**
     * Closes the drawer first and then, only when online, routes the clicked id. Offline, every
     * item (logout included) shows the settings dialog instead. An id with no branch does nothing.
     */
    override fun onRecyclerViewItemClick(screenId: String) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        if (isInternetAvailable()) {
            // The ConfigurationFragment tags are built in openFragmentByTag with the same ids
            // matched here.
            when (screenId) {
                "1251" -> openFragmentByTag("ResellerTag", null)
                "1106" -> openFragmentByTag("CompanyTag", null)
                "0004" -> openFragmentByTag("UserTag", null)
                "1110" -> openFragmentByTag("BranchTag", null)
                "004400" -> openFragmentByTag("DashboardTag", null)
                "005500" -> openFragmentByTag("LiveTrackingTag", null)
                "1374" -> openFragmentByTag("TripSummaryTag", null)
                "1217" -> openFragmentByTag("StoppageSummaryTag", null)
                "1228" -> openFragmentByTag("TravelSummaryTag", null)
                "001110" -> openFragmentByTag("MaintenanceTag", null)
                "2910" -> openFragmentByTag("AnnouncementTag", null)
                "1212" -> startActivity(Intent(applicationContext, AlertActivity::class.java))
                "1213" -> openFragmentByTag("AddAlertTag", null)
                "2065" -> openFragmentByTag("GpsDeviceTag", null)
                "001100" -> logoutDialog()
                "002200" -> openFragmentByTag("SettingTag", null)
                "008800" -> startActivity(
                    Intent(mContext, ParkingMapActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                "1243" -> openFragmentByTag("VehicleStatusTag", null)
                "006600" -> startActivity(Intent(mContext, ContactUsActivity::class.java))
            }
        } else openSettingDialog()
    }

    /**
     * helper.userId must parse as an Int, or toInt throws before the request is made. The request
     * runs on the io scheduler and only non-null data is saved through saveGeofenceData. Errors
     * and completion are ignored.
     */
    private fun getGeoFenceData() {
        if (isInternetAvailable()) {
            remote.getGeoFenceLive("getGeofenceData", helper.userId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<GeofenceDataBean>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(response: ApiResponse<ArrayList<GeofenceDataBean>>) {
                        val geofenceList = response.data
                        if (geofenceList != null)
                            saveGeofenceData(geofenceList)
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                })
        } else openSettingDialog()
    }

    /**
     * Passes userId as a string, unlike getGeoFenceData. A non-null list is stored on the
     * application instance through setFilterData, and errors are ignored.
     */
    private fun getFilterData() {
        if (isInternetAvailable()) {
            remote.getDefaultFilterData("getTrakZeeFilterData", helper.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<ArrayList<FilterItems>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(response: ApiResponse<ArrayList<FilterItems>>) {
                        val list = response.data
                        if (list != null) {
                            VTSApplication.instance.setFilterData(list)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        } else openSettingDialog()
    }

    /**
     * The view model is scoped to this activity, so it outlives configuration changes. Company,
     * branch and vehicle data are requested with "0" passed for each id argument.
     */
    private fun setFilterData() {
        val model =
            ViewModelProvider(this@MainActivity)[FilterDialogViewModel::class.java]

        model.getCompanyData()
        model.getBranchData("0")
        model.getVehicleData("0", "0")
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}
}
