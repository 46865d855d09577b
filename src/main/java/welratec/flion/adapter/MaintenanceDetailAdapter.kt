/*
 * Configures a fixed table adapter for maintenance details. Left header cells get a status color,
 * and the fourth cell of every row is overwritten with text derived from the item's maintenance
 * flag.
 */
package welratec.flion.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.TitleItem
import welratec.flion.models.MaintenanceDetailItem

class MaintenanceDetailAdapter(tableLayout: FixTableLayout,
                               mTitle: ArrayList<TitleItem>,
                               alBottomText: ArrayList<TitleItem>,
                               cornerText: String) :
    BaseTableAdapter<MaintenanceDetailItem>(tableLayout, mTitle, alBottomText, cornerText) {

    private val context: Context = tableLayout.context

    init {

        setOnBindCellLeftHeaderView { position, view, item, column ->
            view.setTextColor(ContextCompat.getColor(context, welratec.flion.R.color.object_status_color1))
        }

        setOnBindCellView { position, textViews, item ->
            val maintenanceDetailItem: MaintenanceDetailItem = getItemAtPosition(position)
            // Index 3 is the fourth column, so each row needs at least four cell views; the text
            // bound to this cell is replaced here.
            val dcTextView = textViews[3]
            if (maintenanceDetailItem.isVehicleInMaintenance) {
                dcTextView.text = "Vehicle In Maintenance"
            } else {
                dcTextView.text = "Vehicle Out of Maintenance"
            }
        }
    }
}
