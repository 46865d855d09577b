/*
 * Binds rows of an overview table whose columns 2 to 4 show SMS, email and notification alert
 * flags as icons. The base table adapter calls the cell-binding callback registered in init for
 * each row, passing that row's text and image views in column order. The callback gives all three
 * icons the same 14dp width and hands each flag's icon to setImage with its column's text view.
 */
package welratec.flion.adapter

import android.content.Context
import android.util.TypedValue
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.TitleItem
import welratec.flion.R
import welratec.flion.models.AddAlertOverViewItem

class AddAlertOverViewAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
) : BaseTableAdapter<AddAlertOverViewItem>(fixTableLayout, titles, bottomText, cornerText) {

    private val mContext: Context = fixTableLayout.context

    init {
        setOnBindCellView { position, textViews, imageViews ->
            val item = getItemAtPosition(position)
            // Indexes 2, 3 and 4 must match the SMS, email and notification columns in the titles
            // passed to the constructor.
            val smsTv = textViews[2]
            val emailTv = textViews[3]
            val notificationTv = textViews[4]
            val smsImage = imageViews[2]
            val emailImage = imageViews[3]
            val notificationImage = imageViews[4]
            // One LayoutParams object is edited once and assigned to all three images, so they
            // share one width.
            val layParam = smsImage.layoutParams
            // Converts 14dp to pixels for the screen density, for example 28px at density 2.0.
            layParam.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f,
                mContext.resources.displayMetrics
            ).toInt()
            smsImage.layoutParams = layParam
            emailImage.layoutParams = layParam
            notificationImage.layoutParams = layParam
            setImage(getAlertIcon(item.sms), smsImage, smsTv)
            setImage(getAlertIcon(item.email), emailImage, emailTv)
            setImage(getAlertIcon(item.notification), notificationImage, notificationTv)
        }
    }

    /**
     * Only a case-insensitive "true" ("TRUE", "True") gives the checked icon; any other text,
     * including an empty string, gives the unchecked one.
     */
    private fun getAlertIcon(value: String) : Int {
        return if (value.equals("true", true)) {
            R.drawable.ic_alert_check
        } else {
            R.drawable.ic_alert_uncheck
        }
    }
}
