/*
 * Drives the configuration screens of the logged-in app under Robolectric. Each list test opens a
 * list from the drawer, adds a record through its form, hands the form's result back to main, then
 * reopens the new row and saves an edit. The field main is shared: open,
 * branchSavedWithoutItsLists and formChecks set it, and back delivers results to it, so back only
 * works after one of them has run. shown lays the RecyclerView out at a fixed size before reading
 * it, because a RecyclerView creates child views only during layout; tap builds on it. Most checks
 * poll with waitUntil, since the lists and spinners fill later than the calls that start them.
 */
package welratec.flion

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import welratec.flion.TestApp.lastToast
import welratec.flion.TestApp.rows
import welratec.flion.TestApp.texts
import welratec.flion.TestApp.waitUntil
import welratec.flion.extra.Constants
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.fragments.configuration.ConfigurationFragment
import welratec.flion.ui.fragments.configuration.BranchActivity
import welratec.flion.ui.fragments.configuration.CompanyActivity
import welratec.flion.ui.fragments.configuration.ResellerActivity
import welratec.flion.ui.fragments.configuration.UserActivity

/** Resellers, companies, branches and users (J32–J35) and the form checks they rest on. */
class ConfigTest : AppTest() {
    /**
     * Set by open, branchSavedWithoutItsLists and formChecks; back hands each form's result to it,
     * so it must be set before back is called.
     */
    private lateinit var main: MainActivity

    /**
     * Logs in, picks the drawer entry titled [title] and returns the ConfigurationFragment then
     * attached; single throws if there is none or more than one.
     */
    private fun open(title: String): ConfigurationFragment {
        main = TestApp.login()
        TestApp.drawer(main, title)
        return main.supportFragmentManager.fragments.filterIsInstance<ConfigurationFragment>().single()
    }

    /** The visible row texts of [rv]. */
    private fun shown(rv: RecyclerView): List<String> {
        // Measures exactly 1080 by 4000 pixels and lays out, so the RecyclerView creates child
        // views for the rows that fit that height; rows below it are not read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        // Flattens every row's texts into one list, so a row with two text views adds two entries.
        return (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }
    }

    private fun tap(rv: RecyclerView, text: String) {
        // Lays out first so the child views exist; first throws NoSuchElementException when no row
        // shows [text].
        shown(rv)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
    }

    /** Hands the finished form's result back to the list, as Android does. */
    private fun back(form: Activity) {
        // If waitUntil gives up with IllegalStateException, it is rethrown as an AssertionError
        // carrying the last toast, such as a check message that kept the form open.
        try { waitUntil { form.isFinishing } } catch (e: IllegalStateException) { throw AssertionError("form still open: " + lastToast()) }
        // The form's result code and result intent are passed to main by hand; the later waits for
        // the new or renamed row depend on this delivery.
        shadowOf(main).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }

    @Test
    fun resellers() {
        val f = open("Resellers")
        val rv = f.binding.rvConfiguration
        waitUntil { shown(rv) == listOf("North Fleet Services") }
        // A query that matches nothing must empty the list; the empty query two lines down
        // restores it before the add.
        f.binding.searchView.setQuery("zzz", false)
        waitUntil { rows(rv) == 0 }
        f.binding.searchView.setQuery("", false)
        f.binding.fabAddConfig.performClick()
        val add = TestApp.next(main, ResellerActivity::class.java)
        // Gives the form time to fill its lists before waiting on the state spinner's selection.
        TestApp.settle(2000)
        waitUntil { add.binding.spState.selectedItem != null }
        add.binding.edName.setText("South Fleet")
        add.binding.edContactPerson.setText("Ravi")
        add.binding.edHelpdeskTelephone.setText("123456")
        // 20 lies in the range formChecks probes, where 0 and 99999999999 are both refused.
        add.binding.edMaxVehicle.setText("20")
        add.binding.btnSave.performClick()
        back(add)
        assertEquals("Reseller added successfully", lastToast())
        waitUntil { shown(rv).contains("South Fleet") }
        tap(rv, "South Fleet")
        val edit = TestApp.next(main, ResellerActivity::class.java)
        waitUntil { edit.binding.spState.selectedItem != null }
        // Reopening the new row must load its saved fields, so max vehicle comes back as 20.
        assertEquals("20", edit.binding.edMaxVehicle.text.toString())
        edit.binding.edName.setText("South Fleet Ltd")
        edit.binding.btnSave.performClick()
        back(edit)
        // The renamed row appears once back has handed the edit's result to the list.
        waitUntil { shown(rv).contains("South Fleet Ltd") }
    }

    @Test
    fun companies() {
        val rv = open("Companies").binding.rvConfiguration
        waitUntil { shown(rv) == listOf("City Logistics", "Harbour Transport") }
        // Looks the fragment up again, because only its RecyclerView was kept from open.
        main.supportFragmentManager.fragments.filterIsInstance<ConfigurationFragment>().single().binding.fabAddConfig.performClick()
        val add = TestApp.next(main, CompanyActivity::class.java)
        TestApp.settle(2000)
        // The company form also has a reseller spinner, and both spinners must hold a selection
        // before the fields are typed.
        waitUntil { add.binding.spState.selectedItem != null && add.binding.spReseller.selectedItem != null }
        add.binding.edName.setText("Metro Cabs")
        add.binding.edContactPerson.setText("Lina")
        add.binding.edHelpdeskTelephone.setText("9000000999")
        add.binding.edMaxVehicle.setText("10")
        add.binding.btnSave.performClick()
        back(add)
        assertEquals("Company added successfully", lastToast())
        waitUntil { shown(rv).contains("Metro Cabs") }
        tap(rv, "Metro Cabs")
        val edit = TestApp.next(main, CompanyActivity::class.java)
        waitUntil { edit.binding.spState.selectedItem != null }
        // On edit the reseller shows as text, not as a spinner; it is the one the add form had
        // selected by default.
        assertEquals("North Fleet Services", edit.binding.tvReseller.text.toString())
        edit.binding.edMaxVehicle.setText("12")
        edit.binding.btnSave.performClick()
        back(edit)
        assertEquals("Company updated successfully", lastToast())
    }

    @Test
    fun branches() {
        val f = open("Branches")
        val rv = f.binding.rvConfiguration
        waitUntil { shown(rv) == listOf("Central depot", "East yard", "Port office") }
        f.binding.fabAddConfig.performClick()
        val add = TestApp.next(main, BranchActivity::class.java)
        TestApp.settle(2000)
        waitUntil { add.binding.spState.selectedItem != null && add.binding.spCompany.selectedItem != null }
        // Index 1 is Harbour Transport, as the edit's check below confirms; settle lets the
        // selection's callback run before the fields are typed.
        add.binding.spCompany.setSelection(1)
        TestApp.settle(300)
        add.binding.edName.setText("Dock gate")
        add.binding.edContactPerson.setText("Omar")
        // Ten digits passes the mobile check, which needs at least six.
        add.binding.edMobileNumber.setText("9000000555")
        add.binding.btnSave.performClick()
        back(add)
        assertEquals("Branch added successfully", lastToast())
        waitUntil { shown(rv).contains("Dock gate") }
        tap(rv, "Dock gate")
        val edit = TestApp.next(main, BranchActivity::class.java)
        waitUntil { edit.binding.spState.selectedItem != null }
        // On edit the company shows as text, the one picked at index 1 on the add form.
        assertEquals("Harbour Transport", edit.binding.tvCompany.text.toString())
        edit.binding.edName.setText("Dock gate 2")
        edit.binding.btnSave.performClick()
        back(edit)
        waitUntil { shown(rv).contains("Dock gate 2") }
    }

    /** An edited branch saved while its country and state lists are missing (their request failed) keeps its country and state. */
    @Test
    fun branchSavedWithoutItsLists() {
        main = TestApp.login()
        // With StandIn stopped, the requests the form makes on setup go unanswered, so its country
        // and state lists stay empty.
        StandIn.stop()
        // The row an edit would carry: branch 3 with country 1 and state 1, sent as CONFIG_DATA
        // under screen 1110, the same screen id formChecks uses for the branch form.
        val item = welratec.flion.models.ConfigurationItem().apply {
            branchId = "3"; name = "Port office"; companyId = 2; companyName = "Harbour Transport"
            contactPerson = "Asha N"; mobileNumber = "9000000303"; countryId = 1; stateId = 1
        }
        val edit = Robolectric.buildActivity(BranchActivity::class.java, Intent(main, BranchActivity::class.java)
            .putExtra(Constants.SCREEN_ID, "1110").putExtra(Constants.CONFIG_DATA, item)).setup().get()
        TestApp.settle(1000)
        // Confirms the state list really is empty before saving.
        assertEquals(null, edit.binding.spState.selectedItem)
        // StandIn runs again so the save can reach it; the stored country and state must then come
        // from the item, because the spinners hold nothing.
        StandIn.start()
        edit.binding.btnSave.performClick()
        // This form was built directly, not started from main, so there is no result to hand back
        // and waiting for it to finish is enough.
        waitUntil { edit.isFinishing }
        assertEquals("Branch updated successfully", lastToast())
        // Reads the stored branches table and keeps the one row whose branch_id is 3; single fails
        // on none or on a duplicate.
        val row = com.google.gson.JsonParser.parseString(StandIn.table("branches")).asJsonArray.map { it.asJsonObject }.single { it["branch_id"].asString == "3" }
        // Each field is compared as a string, so country_id and state_id must both still read 1.
        assertEquals(listOf("Asha N", "1", "1"), listOf("contact_person", "country_id", "state_id").map { row[it].asString })
    }

    @Test
    fun users() {
        val f = open("Users")
        val rv = f.binding.rvConfiguration
        waitUntil { shown(rv) == listOf("admin", "fleet", "north") }
        f.binding.fabAddConfig.performClick()
        val add = TestApp.next(main, UserActivity::class.java)
        val b = add.binding
        TestApp.settle(2000)
        // All four spinners must hold a selection before the vehicle picker is opened.
        waitUntil { b.spBranch.selectedItem != null && b.spGroup.selectedItem != null && b.spLanguage.selectedItem != null && b.spTimezone.selectedItem != null }
        // The vehicle spinner opens a multi-choice AlertDialog instead of a drop-down.
        b.spVehicle.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            // Waits for row 0's preset check, then taps rows 0 and 2 and presses OK; the spinner
            // must then read Truck 16t.
            waitUntil { listView.isItemChecked(0) }
            listView.performItemClick(listView, 0, 0)
            listView.performItemClick(listView, 2, 2)
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        waitUntil { b.spVehicle.selectedItem == "Truck 16t" }
        b.edUserName.setText("dispatch")
        b.edPassword.setText("secret1")
        // The mismatch is reported while the mobile number is still empty, so that check comes
        // first.
        b.edRetypePassword.setText("secret2")
        b.btnSave.performClick()
        assertEquals("Retype password does not match with password.", lastToast())
        b.edRetypePassword.setText("secret1")
        b.edUserMobileNumber.setText("9000000777")
        b.btnSave.performClick()
        back(add)
        assertEquals("User added successfully", lastToast())
        waitUntil { shown(rv).contains("dispatch") }
        tap(rv, "dispatch")
        val edit = TestApp.next(main, UserActivity::class.java)
        waitUntil { edit.binding.spTimezone.selectedItem != null && edit.binding.spLanguage.selectedItem != null }
        // The saved vehicle choice and the branch's company come back on edit.
        assertEquals("Truck 16t", edit.binding.spVehicle.selectedItem)
        assertEquals("City Logistics", edit.binding.tvCompany.text.toString())
        // A password change on edit takes the old password plus a matching new pair.
        edit.binding.edOldPassword.setText("secret1")
        edit.binding.edPassword.setText("secret3")
        edit.binding.edRetypePassword.setText("secret3")
        edit.binding.btnSave.performClick()
        back(edit)
        assertEquals("User updated successfully", lastToast())
    }

    /** The checks each form makes before it saves: required fields, phone/mobile of 6+ digits, max vehicle of 1+, matching passwords. */
    @Test
    fun formChecks() {
        main = TestApp.login()
        // Builds each form straight from an Intent carrying only SCREEN_ID, without the
        // CONFIG_DATA item the branch edit test passes; no result is handed back from these forms.
        fun <T : Activity> form(cls: Class<T>, screen: String) = Robolectric.buildActivity(cls, Intent(main, cls).putExtra(Constants.SCREEN_ID, screen)).setup().get()
        val r = form(ResellerActivity::class.java, "1251").binding
        // An empty reseller form reports the name first.
        r.btnSave.performClick()
        assertEquals("Please enter name.", lastToast())
        r.edName.setText("A&B Fleet")                                      // a blocked character is dropped, the rest kept
        assertEquals("AB Fleet", r.edName.text.toString())
        r.edName.setText("West")
        r.edContactPerson.setText("Ann")
        // Five digits is one short of the six the telephone check needs; 123456 passes on the next
        // try.
        r.edHelpdeskTelephone.setText("12345")
        r.btnSave.performClick()
        assertEquals("Please enter valid helpdesk telephone number.", lastToast())
        r.edHelpdeskTelephone.setText("123456")
        // 0 is under the minimum of 1, and 99999999999 gets the same message even though it is all
        // digits.
        r.edMaxVehicle.setText("0")
        r.btnSave.performClick()
        assertEquals("Please enter valid max vehicle.", lastToast())
        r.edMaxVehicle.setText("99999999999")
        r.btnSave.performClick()
        assertEquals("Please enter valid max vehicle.", lastToast())
        val c = form(CompanyActivity::class.java, "1106").binding
        // The company form waits for its reseller list; with a name but no contact person, the
        // contact check is reported.
        waitUntil { c.spReseller.selectedItem != null }
        c.edName.setText("West Cabs")
        c.btnSave.performClick()
        assertEquals("Please enter contact name.", lastToast())
        val b = form(BranchActivity::class.java, "1110").binding
        waitUntil { b.spCompany.selectedItem != null }
        b.edName.setText("Yard")
        b.edContactPerson.setText("Bo")
        // Three digits fails the mobile check, which needs six or more.
        b.edMobileNumber.setText("123")
        b.btnSave.performClick()
        assertEquals("Please enter valid mobile number.", lastToast())
        val u = form(UserActivity::class.java, "0004").binding
        // The user form checks the user name first and the password after it.
        waitUntil { u.spBranch.selectedItem != null && u.spGroup.selectedItem != null }
        u.btnSave.performClick()
        assertEquals("Please enter user name.", lastToast())
        u.edUserName.setText("guest")
        u.btnSave.performClick()
        assertEquals("Please enter password.", lastToast())
    }
}
