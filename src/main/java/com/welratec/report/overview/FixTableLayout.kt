/*
 * When constructed, it inflates the lay_table_view binding into itself as its child, then reads
 * the FixTableLayout attributes once in init into read-only properties. Nothing is read again
 * later, so a different look needs different attributes at inflation or a new view. Each attribute
 * falls back to a fixed default when the layout leaves it out, so a bare FixTableLayout tag still
 * gets usable heights and colours.
 */
package com.welratec.report.overview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welratec.report.R
import com.welratec.report.databinding.LayTableViewBinding

/**
 * A table with a frozen left column and a title row (lay_table_view), filled by BaseTableAdapter.
 * Sizes and colours come from the FixTableLayout attributes; heights are in pixels.
 */
class FixTableLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this inflation
     * runs before the attributes are read. Passing true attaches the inflated root under this
     * FrameLayout, so the binding's views are in the hierarchy from the start.
     */
    val binding: LayTableViewBinding = LayTableViewBinding.inflate(LayoutInflater.from(context), this, true)
    val isShowBottom: Boolean
    val isShowCheckbox: Boolean
    val isUpLine: Boolean
    val cellHeight: Float
    val headerCellHeight: Float
    val dividerColor: Int
    val dividerColorHeader: Int
    val horizontalHeaderBackgroundColor: Int
    val horizontalHeaderTextColor: Int
    val verticalHeaderBackgroundColor: Int
    val verticalHeaderTextColor: Int
    val bottomHeaderBackgroundColor: Int
    val bottomHeaderTextColor: Int
    val cellBackgroundColor: Int
    val cellTextColor: Int
    val customCellTextColor: Int
    val customCellBackgroundColor: Int

    init {
        // Converts dp to pixels with this screen's density so the defaults are in the same unit
        // that getDimension returns; for example, at density 2.0, dp(40f) gives 80f.
        val dp = { v: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics) }
        val a = context.obtainStyledAttributes(attrs, R.styleable.FixTableLayout)
        // The three flags stay false unless the layout sets them.
        isShowBottom = a.getBoolean(R.styleable.FixTableLayout_showBottom, false)
        isShowCheckbox = a.getBoolean(R.styleable.FixTableLayout_showCheckbox, false)
        isUpLine = a.getBoolean(R.styleable.FixTableLayout_upLine, false)
        // The row height defaults to 40dp and the title row to 44dp, so titles are slightly taller
        // unless overridden.
        cellHeight = a.getDimension(R.styleable.FixTableLayout_cellHeight, dp(40f))
        headerCellHeight = a.getDimension(R.styleable.FixTableLayout_headerCellHeight, dp(44f))
        // Default colours go through Color.parseColor, which throws IllegalArgumentException on a
        // badly formed string, so any new default must keep the #RRGGBB form.
        dividerColor = a.getColor(R.styleable.FixTableLayout_dividerColor, Color.parseColor("#DDDDDD"))
        dividerColorHeader = a.getColor(R.styleable.FixTableLayout_dividerColorHeader, Color.parseColor("#C5CAD3"))
        horizontalHeaderBackgroundColor =
            a.getColor(R.styleable.FixTableLayout_horizontalHeaderBackgroundColor, Color.parseColor("#E8EDF5"))
        horizontalHeaderTextColor = a.getColor(R.styleable.FixTableLayout_horizontalHeaderTextColor, Color.BLACK)
        verticalHeaderBackgroundColor = a.getColor(R.styleable.FixTableLayout_verticalHeaderBackgroundColor, Color.WHITE)
        verticalHeaderTextColor = a.getColor(R.styleable.FixTableLayout_verticalHeaderTextColor, Color.BLACK)
        bottomHeaderBackgroundColor =
            a.getColor(R.styleable.FixTableLayout_bottomHeaderBackgroundColor, Color.parseColor("#E8EDF5"))
        bottomHeaderTextColor = a.getColor(R.styleable.FixTableLayout_bottomHeaderTextColor, Color.BLACK)
        cellBackgroundColor = a.getColor(R.styleable.FixTableLayout_cellBackgroundColor, Color.WHITE)
        cellTextColor = a.getColor(R.styleable.FixTableLayout_cellTextColor, Color.parseColor("#333333"))
        // Custom cells take the same default text colour as ordinary cells, but their default
        // background is not the white of cellBackgroundColor.
        customCellTextColor = a.getColor(R.styleable.FixTableLayout_customCellTextColor, Color.parseColor("#333333"))
        customCellBackgroundColor =
            a.getColor(R.styleable.FixTableLayout_customCellBackgroundColor, Color.parseColor("#F5F5F5"))
        // Hands the TypedArray back for reuse; it must not be read after this, so any new
        // attribute read belongs above this call.
        a.recycle()
    }
}
