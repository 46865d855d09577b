package welratec.flion

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import welratec.flion.TestApp.lastToast
import welratec.flion.TestApp.rows
import welratec.flion.TestApp.texts
import welratec.flion.TestApp.waitUntil
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.fragments.configuration.ConfigurationFragment
import welratec.flion.ui.fragments.configuration.BranchActivity
import welratec.flion.ui.fragments.configuration.CompanyActivity
import welratec.flion.ui.fragments.configuration.ResellerActivity

/** Resellers, companies, branches and users (J32–J35) and the form checks they rest on. */
class ConfigTest : AppTest() {
    private lateinit var main: MainActivity

    private fun open(title: String): ConfigurationFragment {
        main = TestApp.login()
        TestApp.drawer(main, title)
        return main.supportFragmentManager.fragments.filterIsInstance<ConfigurationFragment>().single()
    }

    /** The visible row texts of [rv]. */
    private fun shown(rv: RecyclerView): List<String> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }
    }

    private fun tap(rv: RecyclerView, text: String) {
        shown(rv)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
    }

    /** Hands the finished form's result back to the list, as Android does. */
    private fun back(form: Activity) {
        waitUntil { form.isFinishing }
        shadowOf(main).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }

    @Test
    fun resellers() {
        val f = open("Resellers")
        val rv = f.binding.rvConfiguration
        waitUntil { shown(rv) == listOf("North Fleet Services") }
        f.binding.searchView.setQuery("zzz", false)
        waitUntil { rows(rv) == 0 }
        f.binding.searchView.setQuery("", false)
        f.binding.fabAddConfig.performClick()
        val add = TestApp.next(main, ResellerActivity::class.java)
        waitUntil { add.binding.spState.adapter?.count ?: 0 > 0 }
        add.binding.edName.setText("South Fleet")
        add.binding.edContactPerson.setText("Ravi")
        add.binding.edHelpdeskTelephone.setText("12345")
        add.binding.edMaxVehicle.setText("20")
        add.binding.btnSave.performClick()
        assertEquals("Please enter valid helpdesk telephone number.", lastToast())
        add.binding.edHelpdeskTelephone.setText("123456")
        add.binding.btnSave.performClick()
        back(add)
        assertEquals("Reseller added successfully", lastToast())
        waitUntil { shown(rv).contains("South Fleet") }
        tap(rv, "South Fleet")
        val edit = TestApp.next(main, ResellerActivity::class.java)
        assertEquals("20", edit.binding.edMaxVehicle.text.toString())
        edit.binding.edName.setText("South Fleet Ltd")
        edit.binding.btnSave.performClick()
        back(edit)
        waitUntil { shown(rv).contains("South Fleet Ltd") }
    }

    @Test
    fun companies() {
        val rv = open("Companies").binding.rvConfiguration
        waitUntil { shown(rv) == listOf("City Logistics", "Harbour Transport") }
        main.supportFragmentManager.fragments.filterIsInstance<ConfigurationFragment>().single().binding.fabAddConfig.performClick()
        val add = TestApp.next(main, CompanyActivity::class.java)
        waitUntil { (add.binding.spState.adapter?.count ?: 0) > 0 && add.binding.spReseller.selectedItem != null }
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
        waitUntil { (add.binding.spState.adapter?.count ?: 0) > 0 && add.binding.spCompany.selectedItem != null }
        add.binding.spCompany.setSelection(1)
        add.binding.edName.setText("Dock gate")
        add.binding.edContactPerson.setText("Omar")
        add.binding.edMobileNumber.setText("9000000555")
        add.binding.btnSave.performClick()
        back(add)
        assertEquals("Branch added successfully", lastToast())
        waitUntil { shown(rv).contains("Dock gate") }
        tap(rv, "Dock gate")
        val edit = TestApp.next(main, BranchActivity::class.java)
        assertEquals("Harbour Transport", edit.binding.tvCompany.text.toString())
        edit.binding.edName.setText("Dock gate 2")
        edit.binding.btnSave.performClick()
        back(edit)
        waitUntil { shown(rv).contains("Dock gate 2") }
    }
}
