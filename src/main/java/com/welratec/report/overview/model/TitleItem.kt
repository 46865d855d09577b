/*
 * Describes one table column header: its name, width (default WIDTH_NORMAL), whether it sorts,
 * value gravity, key, data type and whether it is searchable.
 */
package com.welratec.report.overview.model

import android.view.Gravity
import com.welratec.report.overview.FieldDataType

class TitleItem constructor(
    var name: String,
    var width: Int = WIDTH_NORMAL,
    var sorting: Boolean = true,
    var valueGravity: Int = Gravity.CENTER,
    var keyItem: String = "",
    var fieldDataType: FieldDataType = FieldDataType.STRING,
    var isSearchable: Boolean = false
) {
    companion object {
        const val WIDTH_EXTRA_LARGE = 230
        const val WIDTH_LARGE = 200
        const val WIDTH_MEDIUM = 160
        const val WIDTH_NORMAL = 120
        const val WIDTH_SMALL = 80
    }
}
