/*
 * Holds app-wide state: a static instance, the session language, registered activities, the map
 * provider, one pop-up window and vehicle filter lists. onCreate must run before instance,
 * activitys or reportsDrawerData are read, because these lateinit fields are only assigned there.
 * setFilterData swaps in a whole filter list, and each read through filterCheckedList first sets
 * every company and vehicle flag back to true.
 */
package welratec.flion.extra

import android.app.Application
import android.content.res.Configuration
import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.util.Hashtable
import welratec.flion.models.VehicleData
import welratec.flion.models.filter.FilterItems
import welratec.flion.ui.fragments.tracking.PopUpWindow
import welratec.flion.widget.BaseActivity

/**
 * Application and Initialization Class
 */
class VTSApplication : Application() {
    /**
     * Starts as "en" but is overwritten in onCreate with the session's language before setLanguage
     * runs.
     */
    private var language = "en"
    lateinit var reportsDrawerData: LinkedHashMap<String, String>
        private set

    var mapProvider = MapProvider.MAP_PROVIDER_GOOGLE

    var popUpWindow: PopUpWindow? = null

    private lateinit var activitys: java.util.ArrayList<FragmentActivity>

    var alFilterData = ArrayList<FilterItems>()
    var htFilter = Hashtable<Int, ArrayList<FilterItems>>()

    companion object {
        // Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
        @get:Synchronized
        lateinit var instance: VTSApplication

        // JvmName keeps this from clashing on the JVM with the property's own generated getter.
        @JvmName("instanceOf") fun getInstance() = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        language = SessionHelper.getInstance(applicationContext).appLanguage
        activitys = java.util.ArrayList<FragmentActivity>()
        setLanguage()
        // Builds Firebase options with only an application id and initialises the default app with
        // them.
        val options = FirebaseOptions.Builder()
            .setApplicationId("0")
            .build()
        FirebaseApp.initializeApp(this, options)
        initScreenIds()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The language is checked again on each configuration change, such as a rotation or locale
        // switch.
        setLanguage()
    }

    fun setLanguage() {
        try {
            Utility.isLanguageAvailableInMobile(language)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setDefaultFont(staticTypefaceFieldName: String?, fontAssetName: String?) {
        // The typeface is loaded from the app's assets. Failures here are not caught, unlike in
        // replaceFont.
        val regular = Typeface.createFromAsset(assets, fontAssetName)
        replaceFont(staticTypefaceFieldName, regular)
    }

    fun replaceFont(staticTypefaceFieldName: String?, newTypeface: Typeface?) {
        try {
            // Reflection overwrites a static Typeface field by name, such as "DEFAULT", so later
            // reads of it return the new typeface. A null name skips the change, and a missing
            // field is caught below.
            val staticField = staticTypefaceFieldName?.let { Typeface::class.java.getDeclaredField(it) }
            if (staticField != null) staticField.isAccessible = true
            if (staticField != null) staticField.set(null, newTypeface)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun initScreenIds() {
        // A LinkedHashMap keeps insertion order, so iteration follows the order of the puts below.
        reportsDrawerData = LinkedHashMap()
        reportsDrawerData.put("004400", "DashboardTag")
        reportsDrawerData.put("1243", "VehicleStatusTag")
        reportsDrawerData.put("005500", "LiveTrackingTag")
        reportsDrawerData.put("1212", "NotificationTag")
        reportsDrawerData.put("1228", "TravelSummaryTag")
        reportsDrawerData.put("1374", "TripSummaryTag")
        reportsDrawerData.put("1217", "Stoppage Summary")
        reportsDrawerData.put("1251", "ResellerTag")
        reportsDrawerData.put("1106", "CompanyTag")
        reportsDrawerData.put("1110", "BranchTag")
        reportsDrawerData.put("0004", "UserTag")
        reportsDrawerData.put("002200", "SettingTag")
        reportsDrawerData.put("008800", "ParkingTag")
        reportsDrawerData.put("006600", "Contact Us")
        reportsDrawerData.put("001100", "LogoutTag")
        reportsDrawerData.put("2065", "GpsDeviceTag")
        reportsDrawerData.put("2910", "AnnouncementTag")
        reportsDrawerData.put("001110", "MaintenanceTag")
        reportsDrawerData.put("1213", "AddAlertTag")

    }

    fun initPIP(context: BaseActivity<*>) {
        // The window is created once and stays bound to the first activity passed in.
        if (popUpWindow == null)
            popUpWindow = PopUpWindow(context)
    }

    val activity: ArrayList<FragmentActivity>
        get() = activitys

    fun setActivitys(activity: FragmentActivity) {
        // There is no duplicate check, so adding the same activity twice stores it twice.
        activitys.add(activity)
    }

    /**
     * Renamed on the JVM so it does not clash with the property getter. It returns the same field
     * as getMapProvider1.
     */
    @JvmName("mapProviderOf") fun getMapProvider() = mapProvider

    fun getMapProvider1(): MapProvider {
        return mapProvider
    }

    val filterCheckedList: ArrayList<FilterItems>
        get() {
            // Each read clears any unchecked flags before returning the list.
            resetFilterData()
            return alFilterData
        }

    private fun resetFilterData() {
        for (items in alFilterData) {
            items.isCompany = true
            for (data in items.vehicleData) {
                data.isVehicle = true
            }
        }
    }

    fun setFilterData(alFilterData: ArrayList<FilterItems>) {
        // The caller's list object is stored as is, so the caller's later edits to it show here.
        this.alFilterData = alFilterData
    }

}
