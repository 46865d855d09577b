/*
 * Tests the app's entry path under Robolectric: activation, login, the main screen's drawer and
 * back key, the data main loads on start, and logout. Each test builds its first activity
 * directly, then follows the activity it starts with TestApp.next. Outcomes are read from
 * SessionHelper, VTSApplication, the app database and the last toast. Each test sets for itself
 * whether StandIn is running, so the unreachable case stops it and the error cases start it.
 */
package welratec.flion

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import welratec.flion.TestApp.lastToast
import welratec.flion.TestApp.waitUntil
import welratec.flion.extra.Constants
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.VTSApplication
import welratec.flion.ui.activity.ActivationActivity
import welratec.flion.ui.activity.LoginActivity
import welratec.flion.ui.activity.MainActivity

/** Connect, log in, main screen and drawer, preload, log out (J02–J06) and the errors they check. */
@RunWith(RobolectricTestRunner::class)
class CoreTest : AppTest() {
    @Test
    fun activationStoresServerAndOpensLogin() {
        StandIn.start()
        val activation = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
        TestApp.next(activation, LoginActivity::class.java)
        val helper = SessionHelper.getInstance(activation)
        assertTrue(helper.isActivated())
        // Activation keeps the first entry of BuildConfig.SERVER_URL_ARRAY as the base URL.
        assertEquals(BuildConfig.SERVER_URL_ARRAY[0], helper.baseUrl)
    }

    @Test
    fun activationKeyErrors() {
        StandIn.start()
        val activation = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
        // An empty key is refused at once, so that toast is read without waiting; an unknown key
        // is refused only after a reply, hence the waitUntil.
        activation.binding.btnActive.performClick()
        assertEquals(activation.getString(R.string.please_enter_activation_key), lastToast())
        activation.binding.edActivationKey.setText("NoSuchKey")
        activation.binding.btnActive.performClick()
        waitUntil { lastToast() == activation.getString(R.string.invalid_server_name) }
    }

    @Test
    fun unreachableServerShowsDialogAfterTheServerList() {
        // With StandIn stopped nothing answers, so the device must stay unactivated.
        StandIn.stop()
        val activation = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
        // The dialog comes only after the attempts have failed, so it is polled for.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activation.getString(R.string.server_unreachable),
            org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertFalse(SessionHelper.getInstance(activation).isActivated())
    }

    @Test
    fun loginOpensMainAndWritesTheSession() {
        val main = TestApp.login()
        val helper = SessionHelper.getInstance(main)
        assertTrue(helper.isLogIn)
        // The session keeps the screen rights the login returned, here including 1213.
        assertTrue(helper.screenRights.contains("1213"))
        // Login also sets the application's map provider.
        assertEquals(welratec.flion.extra.MapProvider.MAP_PROVIDER_OSM, VTSApplication.instance.mapProvider)
        // already logged in: straight on to main
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        TestApp.next(again, MainActivity::class.java)
    }

    @Test
    fun loginErrors() {
        StandIn.start()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The login id is checked before the password, and neither check waits for a reply.
        login.binding.btnLogin.performClick()
        assertEquals(login.getString(R.string.please_enter_login_id), lastToast())
        login.binding.etLoginId.setText("admin")
        login.binding.btnLogin.performClick()
        assertEquals(login.getString(R.string.please_enter_password), lastToast())
        login.binding.edPassword.setText("wrong")
        login.binding.btnLogin.performClick()
        // A wrong password is refused only by the reply, and the session stays logged out.
        waitUntil { lastToast() == "Invalid login id or password" }
        assertFalse(SessionHelper.getInstance(login).isLogIn)
    }

    @Test
    fun drawerListsTheRightsAndBackAsksTwice() {
        // Logs in as fleet, whose rights list some drawer entries but not Alert Definitions.
        val main = TestApp.login("fleet", "fleet123")
        TestApp.drawer(main, "Dashboard")
        val shown = TestApp.texts(main.binding.rvDrawer)
        assertTrue(shown.containsAll(listOf("Dashboard", "Live Tracking", "Vehicle Status", "Stoppage Summary", "Contact Us")))
        assertFalse(shown.contains("Alert Definitions"))
        // The first back only warns with a toast and leaves main open; the second one finishes it.
        main.onBackPressed()
        assertEquals(main.getString(R.string.back_again_exit), lastToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun mainPreloadsGeofencesAndFilterData() {
        val main = TestApp.login()
        // Main loads the filters, the filter data and the geofence points on its own after login;
        // the vehicle filter is polled, then the company filter and filter data are checked once.
        waitUntil { VTSApplication.instance.htFilter[Constants.TYPE_FILTER_VEHICLE]?.isNotEmpty() == true }
        assertTrue(VTSApplication.instance.htFilter[Constants.TYPE_FILTER_COMPANY]!!.isNotEmpty())
        assertTrue(VTSApplication.instance.alFilterData.isNotEmpty())
        waitUntil {
            // Counts the geofence_point rows through Room's open helper; use closes the cursor.
            main.appDatabase.openHelper.readableDatabase.query("SELECT count(*) FROM geofence_point").use { it.moveToFirst(); it.getInt(0) } > 0
        }
    }

    @Test
    fun logoutClearsTheSessionAndIsRefusedWithoutOne() {
        var main = TestApp.login()
        // Logging out asks for confirmation, and its positive button sends the app back to login.
        TestApp.drawer(main, main.getString(R.string.log_out))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.next(main, LoginActivity::class.java)
        assertFalse(SessionHelper.getInstance(main).isLogIn)

        main = TestApp.login()
        StandIn.start()   // a fresh stand-in has no open session for this device: logout is refused
        TestApp.drawer(main, main.getString(R.string.log_out))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { lastToast() == main.getString(R.string.try_again) }
        // A refused logout keeps the local session and shows the try-again message.
        assertTrue(SessionHelper.getInstance(main).isLogIn)
    }
}
