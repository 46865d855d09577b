/*
 * Models one alert row for an overview table. Gson fills six string fields from snake_case JSON
 * keys, getTableRowData turns five of them into cells, and the companion's getTitleItems builds
 * the matching column headers. Cells and headers are matched by position, so any change to the
 * cell order must be made to the title order as well.
 */
package welratec.flion.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.report.overview.interfaces.ITableData
import com.welratec.report.overview.model.TableRowData
import com.welratec.report.overview.model.TitleItem
import welratec.flion.R

class AddAlertOverViewItem : ITableData {

    @Expose
    @SerializedName("alert_id")
    lateinit var alertId: String

    @Expose
    @SerializedName("alert_name")
    lateinit var alertName: String

    @Expose
    @SerializedName("alert_type")
    lateinit var alertType: String

    @Expose
    @SerializedName("sms")
    lateinit var sms: String

    @Expose
    @SerializedName("email")
    lateinit var email: String

    @Expose
    @SerializedName("notification")
    lateinit var notification: String

    /**
     * Builds cells in a fixed order: name, type, sms, email, notification. Reading any of these
     * lateinit fields before Gson sets it throws UninitializedPropertyAccessException.
     */
    override fun getTableRowData(): ArrayList<TableRowData> {

        val list = arrayListOf(
            TableRowData(alertName),
            TableRowData(alertType),
            TableRowData(sms),
            TableRowData(email),
            TableRowData(notification)
        )

        return list
    }


    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val titleList = ArrayList<TitleItem>()
            titleList.add(TitleItem(context.getString(R.string.master_name)))
            // Only the alert type header sets START value gravity; the other four use TitleItem's
            // default.
            titleList.add(
                TitleItem(
                    context.getString(R.string.alert_type),
                    valueGravity = Gravity.START
                )
            )
            titleList.add(TitleItem(context.getString(R.string.sms)))
            titleList.add(TitleItem(context.getString(R.string.email)))
            titleList.add(TitleItem(context.getString(R.string.notification)))
            return titleList
        }
    }
}
