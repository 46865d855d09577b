package welratec.flion

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.interfaces.ITableData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import welratec.flion.TestApp.lastToast
import welratec.flion.TestApp.settle
import welratec.flion.TestApp.waitUntil
import welratec.flion.models.AddAlertOverViewItem
import welratec.flion.ui.activity.AddAlertActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.widget.SingleSelectionDialog
import android.app.Activity
import welratec.flion.ui.fragments.AddAlertOverViewFragment
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialogAddAlert

/** Alert definitions and announcements (J39-J42) and the checks they rest on. */
@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    @Suppress("UNCHECKED_CAST")
    private fun <T : ITableData> table(f: FixTableLayout) = f.binding.recyclerView.adapter as BaseTableAdapter<T>

    private fun menu(main: MainActivity) = main.findViewById<Toolbar>(R.id.toolbar).menu

    /** Lays [rv] out so its rows exist, and taps row [i]. */
    private fun tapRow(rv: RecyclerView, i: Int) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        rv.getChildAt(i).performClick()
        settle(300)
    }

    @Test
    fun alertDefinitionTableSortsSearchesAndFilters() {
        val main = TestApp.login()
        TestApp.drawer(main, "Alert Definitions")
        val list = screen(main) as AddAlertOverViewFragment
        val t = table<AddAlertOverViewItem>(list.binding.fixTableLayout)
        waitUntil { t.itemCount == 2 }
        assertEquals(listOf("Van overspeed", "Trucks at the estate"), t.getItemData().map { it.alertName })
        // sort by the name column
        ((list.binding.fixTableLayout.binding.titleView.getChildAt(0) as LinearLayout).getChildAt(0)).performClick()
        assertEquals("Trucks at the estate", t.getItemAtPosition(0).alertName)
        // search by name
        (menu(main).findItem(R.id.menu_search).actionView as MySearchViewTable).setQuery("van", false)
        waitUntil { t.itemCount == 1 }
        assertEquals("Overspeed", t.getItemAtPosition(0).alertType)
        (menu(main).findItem(R.id.menu_search).actionView as MySearchViewTable).setQuery("", false)
        waitUntil { t.itemCount == 2 }

        // filter: every type off -> refused; then Geofence in only
        menu(main).performIdentifierAction(R.id.menu_filter, 0)
        val filter = ShadowDialog.getLatestDialog() as FilterDialogAddAlert
        val rv = filter.binding.recyclerFilterAlert
        tapRow(rv, 0)   // "All" off
        filter.binding.toolbar.toolbar.menu.performIdentifierAction(R.id.menu_apply, 0)
        assertEquals(main.getString(R.string.please_select_alert_type), lastToast())
        tapRow(rv, 2)   // Geofence in
        filter.binding.toolbar.toolbar.menu.performIdentifierAction(R.id.menu_apply, 0)
        waitUntil { t.itemCount == 1 }
        assertEquals("Trucks at the estate", t.getItemAtPosition(0).alertName)
    }

    /** Picks row [i] of the single-choice dialog that [field]'s tap opens. */
    private fun pick(field: com.welratec.report.detail.componentes.ReportDetailTextView, i: Int) {
        field.valueTextView.performClick()
        tapRow((ShadowDialog.getLatestDialog() as SingleSelectionDialog).binding.rvData, i)
    }

    @Test
    fun alertCreateEditDelete() {
        val main = TestApp.login()
        TestApp.drawer(main, "Alert Definitions")
        val list = screen(main) as AddAlertOverViewFragment
        val t = table<AddAlertOverViewItem>(list.binding.fixTableLayout)
        waitUntil { t.itemCount == 2 }
        menu(main).performIdentifierAction(R.id.menu_add, 0)
        val add = TestApp.next(main, AddAlertActivity::class.java)
        waitUntil { add.binding.rdTvAlertType.valueText == "Overspeed" && add.binding.rdTvObject.valueText == "All" }
        println("COMPANY " + add.binding.rdTvCompany.valueText + " BRANCH " + add.binding.rdTvBranch.valueText)
        shadowOf(add).clickMenuItem(R.id.menu_save)
        println("TOAST " + lastToast())
    }
}
