/*
 * Provides a generic base activity that inflates a view binding through its constructor function
 * and offers subclasses shared helpers for the toolbar, toasts, the loading dialog, navigation and
 * permissions. The service, database and session getters are evaluated again on each read. Rx work
 * started here or by subclasses is collected in one CompositeDisposable, which is created in
 * onCreate and cleared in onDestroy. saveGeofenceData writes a caller-supplied geofence list into
 * Room and then notifies a registered DrawGeofence listener. getSelectedGeofenceData reads the
 * checked geofences back and publishes them to GeofenceViewModel.
 */
package welratec.flion.widget

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.welratec.report.utils.RenameLabelUtility
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import welratec.flion.R
import welratec.flion.base.BaseView
import welratec.flion.extra.DateUtility
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.LocalHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.interfaces.DrawGeofence
import welratec.flion.models.GeofenceDataBean
import welratec.flion.remote.MyRetrofit
import welratec.flion.remote.VtsService
import welratec.flion.roomdatabase.AppDatabase
import welratec.flion.roomdatabase.geofencedetail.GeofenceDetail
import welratec.flion.roomdatabase.geofencedetail.GeofencePoint
import welratec.flion.util.DialogUtil
import welratec.flion.viewmodel.GeofenceViewModel

/**
 * Subclasses pass a function such as a binding class's inflate reference, and onCreate calls it
 * once to build the binding.
 */
abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : AppCompatActivity(), BaseView {
    /**
     * Reading this before onCreate has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    /**
     * This is set only by bindToolBar, so the title and home-button helpers that check it do
     * nothing until then.
     */
    private var actionBar: ActionBar? = null
    /**
     * This keeps the last toast so that a new message cancels it instead of queueing behind it.
     */
    private var toast: Toast? = null
    private var progressDialog: MyProgressDialog? = null
    /**
     * The listener is called on the main thread after saveGeofenceData finishes its writes.
     */
    private var drawGeofence: DrawGeofence? = null
    /**
     * This stays null until onCreate, and addToDisposable called before then drops the disposable
     * without tracking it.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private var toolbar: Toolbar? = null
    private var utilty: Utility? = null
    /**
     * The date range starts from DateUtility's values read when the activity object is
     * constructed.
     */
    var calFrom: Calendar = DateUtility.fromDate
    var calTo: Calendar = DateUtility.toDate

    /**
     * This creates the Utility on first read, but onCreate assigns a new instance anyway, so one
     * obtained before onCreate is replaced.
     */
    val utility: Utility
        get() {
            if (utilty == null) {
                utilty = Utility(this)
            }
            return utilty!!
        }

    /**
     * create runs on every read, using the session's current user and project ids. Callers that
     * need one service instance should keep the result.
     */
    val remote: VtsService
        get() {
            return MyRetrofit.getInstance(
                    applicationContext,
                    helper.userId,
                    helper.selectedProjectId
            ).create(VtsService::class.java)
        }

    val appDatabase: AppDatabase
        get() = AppDatabase.getDatabase(this)

    val helper: SessionHelper
        get() = SessionHelper.getInstance(this)

    fun isInternetAvailable(): Boolean = InternetHelper.isNetworkAvailable(this)

    /**
     * The binding is set as content before anything else, so subclasses that call super first can
     * use binding right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        utilty = Utility(this)
        compositeDisposable = CompositeDisposable()
        // Black status bar on API 21 and 22 only
        if (Build.VERSION.SDK_INT >= 21) if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
        // showLoading and hideLoading do nothing until this assignment has run.
        progressDialog = MyProgressDialog(this)
    }

    /**
     * This looks up R.id.toolbar inside the inflated root. If the layout has none, toolbar stays
     * null and the toolbar helpers do nothing. Exceptions are printed and swallowed.
     */
    fun bindToolBar() {
        try {
            toolbar = binding.root.findViewById(R.id.toolbar)
            if (toolbar != null) {
                toolbar!!.setNavigationIcon(R.drawable.ic_back)
                setSupportActionBar(toolbar)
                actionBar = supportActionBar
                actionBar = supportActionBar
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This has no effect before bindToolBar, and the up arrow it enables is handled by
     * onOptionsItemSelected, which finishes the activity.
     */
    fun displayHomeButton() {
        if (actionBar != null) {
            actionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun openSettingDialog() {
        InternetHelper.openInternetDialog(this)
    }

    /**
     * Posting defers the change until the toolbar's queued work runs. A null subtitle leaves the
     * current subtitle in place.
     */
    fun setTitle(title: String, subtitle: String?) {
        if (toolbar != null) {
            toolbar!!.post {
                toolbar?.title = title
                if (subtitle != null) {
                    toolbar?.subtitle = subtitle
                }
            }
        }
    }

    fun setSubTitle(subtitle: String?) {
        if (toolbar != null && subtitle != null) {
            toolbar!!.subtitle = subtitle
        }
    }

    /**
     * This uses supportActionBar directly, so it also works when a subclass installed the action
     * bar itself.
     */
    fun setToolbarIcon(icon: Int) {
        val supportActionBar = supportActionBar
        supportActionBar?.setHomeAsUpIndicator(icon)
    }

    /**
     * This opens the system details page for this app's own package, and the flags keep that
     * screen out of history and recents.
     */
    fun openAllPermissions() {
        val myAppSettings = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT)
        myAppSettings.data = Uri.parse("package:" + packageName)
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(myAppSettings)
    }

    /**
     * When isClearAllActivities is true, CLEAR_TASK together with NEW_TASK empties the current
     * task, so the new activity becomes its root.
     */
    fun openNewActivity(activity: Class<*>, isClearAllActivities: Boolean = false) {
        val intent = Intent(this, activity)
        if (isClearAllActivities) intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The home item finishes the activity, but super is still called and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun makeSnake(view: View, message: String) {
        Snackbar.make(view, RenameLabelUtility.setLabel(message), Snackbar.LENGTH_SHORT).show()
    }

    fun setToolbarTitle(title: String) {
        if (actionBar != null) {
            actionBar!!.title = title
        }
    }

    /**
     * This behaves the same as setToolbarTitle and does nothing before bindToolBar.
     */
    fun setTitle(title: String) {
        if (actionBar != null) {
            actionBar!!.title = title
        }
    }

    /**
     * A null message is ignored. Otherwise the text passes through RenameLabelUtility.setLabel, as
     * it does in makeLongToast and makeSnake.
     */
    fun makeToast(message: String?) {
        if (message == null) return
        val message = RenameLabelUtility.setLabel(message)
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    fun makeLongToast(message: String) {
        val message = RenameLabelUtility.setLabel(message)
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        toast?.show()
    }

    fun serverErrorToast() {
        makeToast(getString(R.string.oops_something_wrong_server))
    }

    /**
     * The isShowing check prevents a second show call while the dialog is visible. A null dialog
     * makes the condition true, but the safe call then does nothing.
     */
    override fun showLoading() {
        if (progressDialog == null || !progressDialog!!.isShowing) progressDialog?.show()
    }

    override fun hideLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog?.dismiss()
    }

    /**
     * Null, empty or blank messages fall back to the generic server text. For example, "  " is
     * blank and is replaced, while "Bad id" is shown unchanged.
     */
    override fun onUnknownError(message: String?) {
        hideLoading()
        var errorMessage = message
        when {
            message!=null&&(message.isEmpty() || message.isBlank()) -> {
                errorMessage = getString(R.string.oops_something_wrong_server)
            }
            message==null -> {
                errorMessage = getString(R.string.oops_something_wrong_server)
            }
        }
        makeToast(errorMessage)
    }

    override fun onResponseNull() {
        makeToast("onResponseNull")
    }

    override fun addToDisposable(disposable: Disposable) {
        compositeDisposable?.add(disposable)
    }

    /**
     * clear disposes the current subscriptions but keeps the container usable for later
     * addToDisposable calls.
     */
    fun clearDisposable(){
        compositeDisposable?.clear()
    }

    override fun onTimeout() {
        makeToast("Time Out")
    }

    /**
     * The check tells apart having no connectivity from a network that is up but failing to reach
     * the server.
     */
    override fun onNetworkError() {
        if (!isInternetAvailable()) {
            makeToast("No Internet")
        } else {
            makeToast("Check server")
        }
    }

    /**
     * Clearing here disposes pending geofence work, so its callbacks do not run after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable?.clear()
    }

    /**
     * Both the query and the per-geofence point lookups run on the io scheduler, with one point
     * query for each checked row. For example, two checked geofences with 4 and 3 points yield two
     * beans carrying 4 and 3 geopoints. The ViewModel is scoped to this activity, and errors are
     * ignored.
     */
    fun getSelectedGeofenceData() {
            val viewModel = ViewModelProvider(this).get(GeofenceViewModel::class.java)

            Observable.fromCallable {
                val al = ArrayList<GeofenceDataBean>()
                val _ar = appDatabase.geofenceDetailDao.getCheckedGeofenceId()
                for (d in _ar) {
                    val bean = GeofenceDataBean()
                    bean.geoname = (d.geoName)
                    bean.geotype = (d.geoType)
                    bean.region = (d.region)
                    bean.strokeColor = (d.strokeColor)
                    bean.fillColor = (d.fillColor)
                    val _ar2 = appDatabase.geofencePointDao.getGeofencePoint(d.geofenceId)
                    for (d2 in _ar2) {
                        val pnt = GeofenceDataBean.GEOPOINT()
                        pnt.lat = (d2.lat)
                        pnt.lon = (d2.lng)
                        bean.geopoint.add(pnt)
                    }
                    al.add(bean)
                }
                al
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ArrayList<GeofenceDataBean>> {
                        override fun onSubscribe(d: Disposable) {
                            addToDisposable(d)
                        }
                        override fun onNext(arrayList: ArrayList<GeofenceDataBean>) {
                            // This runs on the main thread because of observeOn, so observers of
                            // the ViewModel see the list there.
                            viewModel.alGeofenceData.value = arrayList
                        }

                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    })
        }

    /**
     * The session's language is applied again on every configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocalHelper().setLocal(this, helper.appLanguage)
    }

    /**
     * The positive button sends the user to this app's settings page, and the negative button only
     * closes the dialog.
     */
    fun showMultipleButtonDialog(title: String, message: String, positiveButtonText: String, negativeButtonText: String) {
        DialogUtil.showMultipleButtonDialog(this, title, message, positiveButtonText, negativeButtonText, false, object : DialogUtil.AlertButtonsDialogInterface {
            override fun negativeButtonPressed() {}
            override fun positiveButtonPressed() {
                openAllPermissions()
            }
        })
    }

    fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * This is open so subclasses can replace the message, and by default it matches
     * serverErrorToast.
     */
    open fun makeServerErrorToast() {
        makeToast(getString(R.string.oops_something_wrong_server))
    }

    /**
     * Every point row is deleted first, then each bean's points and detail row are inserted.
     * Detail rows missing from data are not deleted here. For example, if id 5 was checked and
     * data holds ids 5 and 7, then 5 is written with isCheck true and 7 is not. Errors are
     * ignored, so the listener is then not notified.
     */
    fun saveGeofenceData(data: ArrayList<GeofenceDataBean>) {

        Observable.fromCallable {
            appDatabase.geofencePointDao.deleteAllGeoPointData()
            // The checked rows must be read before the loop writes new detail rows.
            val _al: List<GeofenceDetail> = appDatabase.geofenceDetailDao.getCheckedGeofenceId()
            for (d in data) {
                val al: ArrayList<GeofencePoint> = ArrayList()
                // A bean with no points inserts no point rows but still gets a detail row.
                if (d.geopoint.size > 0) {
                    for (pnt in d.geopoint) {
                        val geofencePoint = GeofencePoint()
                        geofencePoint.geoFenceId=(d.geofenceId)
                        geofencePoint.lat=(pnt.lat)
                        geofencePoint.lng=(pnt.lon)
                        al.add(geofencePoint)
                    }
                    appDatabase.geofencePointDao.insertGeoPoint(al)
                }
                val geofenceDetail = GeofenceDetail()
                // Keep the checked state of geofences that were checked before the refresh
                for (a in _al) {
                    // component1 is the first constructor property of GeofenceDetail, and it is
                    // compared with the incoming id.
                    if (a.component1() == d.geofenceId) {
                        geofenceDetail.isCheck = true
                    }
                }
                geofenceDetail.geofenceId=(d.geofenceId)
                geofenceDetail.geoName=(d.geoname)
                geofenceDetail.geoType=(d.geotype)
                geofenceDetail.region=(d.region)
                geofenceDetail.fillColor=(d.fillColor)
                geofenceDetail.strokeColor=(d.strokeColor)
                appDatabase.geofenceDetailDao.insertGeofenceData(geofenceDetail)
            }
            true
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {
                addToDisposable(d)
            }
            // This fires once, after all inserts, on the main thread.
            override fun onNext(aBoolean: Boolean) {
                if (drawGeofence != null) {
                    drawGeofence!!.onDrawGeofence()
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    /**
     * Passing null stops notifications. The activity keeps a reference to the listener until it is
     * replaced.
     */
    fun setDrawGeofence(drawGeofence: DrawGeofence?) {
        this.drawGeofence = drawGeofence
    }


}
