/*
 * Gson fills the fields from the announcement list answer, and the table widget reads a row
 * through ITableData. getTableRowData gives seven cells and the companion's getTitleItems gives
 * seven headers, matched by position, so adding, removing or reordering a column means changing
 * both lists together. Fields without a cell of their own, such as the id, receiverNames and the
 * schedule fields, stay on the object for the code that draws or opens the row. The class is
 * Serializable, so a whole row can be stored in a Bundle.
 */
package welratec.flion.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.report.overview.interfaces.ITableData
import com.welratec.report.overview.model.TableRowData
import com.welratec.report.overview.model.TitleItem
import java.io.Serializable
import welratec.flion.R

/**
 * A sent announcement, one row of the announcement table. scheduleType is 0 (once) to 4 (monthly);
 * days holds the week days or month day; startDate and endDate are millis.
 */
class AnnouncementOverViewItem : ITableData, Serializable {
    @SerializedName("announcement_id")
    var announcementId: Int = 0

    @SerializedName("announcement_time")
    var announcementTime: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("announcement_via")
    var announcementVia: String = ""

    @SerializedName("priority")
    var priority: String = ""

    @SerializedName("receiver_user_level")
    var receiverUserLevel: String = ""

    /**
     * Starts as an empty list, so a missing key leaves no names rather than null.
     */
    @SerializedName("receiver_names")
    var receiverNames: ArrayList<String> = arrayListOf()

    @SerializedName("schedule")
    var scheduleType: Int = 0

    @SerializedName("days")
    var days: String = ""

    @SerializedName("start_date")
    var startDate: Long = 0

    @SerializedName("end_date")
    var endDate: Long = 0

    /** Cells in the order of getTitleItems; the receivers and schedule cells get icons from the adapter. */
    override fun getTableRowData(): ArrayList<TableRowData> = arrayListOf(
        TableRowData(announcementTime),
        TableRowData(message),
        TableRowData(announcementVia),
        TableRowData(priority),
        TableRowData(receiverUserLevel),
        TableRowData(""),
        TableRowData("")
    )

    companion object {
        // The receiver and schedule columns turn sorting off, since their cells hold empty text
        // and would all compare equal.
        fun getTitleItems(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem(context.getString(R.string.announcement_time)),
            TitleItem(context.getString(R.string.message), TitleItem.WIDTH_EXTRA_LARGE, isSearchable = true),
            TitleItem(context.getString(R.string.announcement_via)),
            TitleItem(context.getString(R.string.priority)),
            TitleItem(context.getString(R.string.announcement_for)),
            TitleItem(context.getString(R.string.receiver), sorting = false),
            TitleItem(context.getString(R.string.schedule), sorting = false)
        )
    }
}
