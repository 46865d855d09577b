/*
 * Describes one vehicle maintenance record as read from JSON, with Gson mapping each snake_case
 * key to a property, and lets a report table show it. The companion's getTitleItems builds the
 * column headers and getTableRowData builds one row of cell text. The two lists line up by index,
 * header i naming cell i, so both must keep the same ten entries in the same order. Only the
 * string fields and the in-maintenance flag reach the row, while the ids and the millis values
 * stay on the object. Serializable lets a record be put into an Intent or Bundle.
 */
package welratec.flion.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.report.overview.interfaces.ITableData
import com.welratec.report.overview.model.TableRowData
import com.welratec.report.overview.model.TitleItem
import java.io.Serializable
import java.util.ArrayList
import welratec.flion.R

/**
 * Each date comes twice, as display text and as a Long, and only the text is shown. vehicle falls
 * back to an empty string only when Kotlin code builds the object without that argument.
 */
data class MaintenanceDetailItem(
    @SerializedName("company_id")
    val companyId: Int,
    @SerializedName("company_name")
    val company: String,
    @SerializedName("branch_id")
    val branchId: Int,
    @SerializedName("branch_name")
    val branch: String,
    @SerializedName("vehicle_id")
    val vehicleId: Int,
    @SerializedName("vehicle_name")
    val vehicle: String = "",
    @SerializedName("maintenance_id")
    val maintenanceId: Int,
    @SerializedName("maintenance_date")
    val maintenanceDate: String,
    @SerializedName("maintenance_date_millis")
    val maintenanceDateMillies: Long,
    @SerializedName("maintenance_for")
    val maintenanceType: String,
    @SerializedName("maintenance_for_id")
    val maintenanceTypeId: Int,


    @SerializedName("estimated_recovery_date")
    val estimateRecoveryDate: String,
    @SerializedName("estimated_recovery_date_millis")
    val estimateRecoveryMillies: Long,
    @SerializedName("recovery_date_millis")
    val recoveryDateMillies: Long,
    @SerializedName("recovery_date")
    val recoveryDate: String,

    @SerializedName("time_taken")
    val timeTaken: String,
    @SerializedName("is_vehicle_in_maintenance")
    val isVehicleInMaintenance: Boolean,
    @SerializedName("remarks")
    val remark: String
) : ITableData, Serializable {
    companion object {

        /**
         * Returns a new list of ten headers on each call. The labels are read from the given
         * Context's string resources, so they follow its locale, and the order here fixes the
         * column order.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val titleItems: ArrayList<TitleItem> = ArrayList()
            titleItems.add(
                TitleItem(
                    context.getString(R.string.vehicle),
                    120,
                    false,
                    Gravity.START
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.company),
                    120,
                    false,
                    Gravity.START
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.branch),
                    120,
                    false,
                    Gravity.START
                )
            )
            // The column titled maintenance holds the isVehicleInMaintenance flag rather than a
            // name, and its second argument is 200 where the other text columns use 120.
            titleItems.add(
                TitleItem(
                    context.getString(R.string.maintenance),
                    200,
                    false,
                    Gravity.START
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.maintenance_type),
                    120,
                    false,
                    Gravity.START
                )
            )
            // The three date columns are centred, while the text columns align to the start edge.
            titleItems.add(
                TitleItem(
                    context.getString(R.string.maintenance_date),
                    120,
                    false,
                    Gravity.CENTER
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.estimate_recovery_date),
                    120,
                    false,
                    Gravity.CENTER
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.recovery_date),
                    120,
                    false,
                    Gravity.CENTER
                )
            )

            // The time column aligns to the end edge and has the smallest second argument, 80.
            titleItems.add(
                TitleItem(
                    context.getString(R.string.time),
                    80,
                    false,
                    Gravity.END
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.remark),
                    120,
                    false,
                    Gravity.START
                )
            )
            return titleItems
        }
    }

    /**
     * Builds one row of ten cells in the same order as getTitleItems, so adding or moving a cell
     * here means moving the matching header too. For example, the fourth header is maintenance and
     * the fourth cell is the flag.
     */
    override fun getTableRowData(): ArrayList<TableRowData> {
        val tableRowData = arrayListOf<TableRowData>()
        tableRowData.apply {
            add(TableRowData(vehicle))
            add(TableRowData(company))
            add(TableRowData(branch))
            // The flag appears as the literal text true or false, not as a localised word.
            add(TableRowData(isVehicleInMaintenance.toString()))
            add(TableRowData(maintenanceType))
            add(TableRowData(maintenanceDate))

            add(TableRowData(estimateRecoveryDate))
            add(TableRowData(recoveryDate))
            // timeTaken is shown as received and is not worked out from the millis fields.
            add(TableRowData(timeTaken))
            add(TableRowData(remark))

        }
        return tableRowData

    }


}
