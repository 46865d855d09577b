/*
 * Draws a value as a row of cells, one text view per character, with a thin vertical divider
 * between neighbours, on an odometer background. setValue removes and rebuilds every child on each
 * call, so it can be called again for new values. Layout direction is forced to left-to-right so
 * characters keep their order in right-to-left locales.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import welratec.flion.R

class OdometerPanel(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    
    init {
        orientation = HORIZONTAL
        layoutDirection = LAYOUT_DIRECTION_LTR
    }
    
    fun setValue(data: String) {
        var data = data
        removeAllViews()
        if (data.length < 8) {
            val orgLength = data.length
            // Left-pads with zeros to seven characters. "123" gives fix 4 and becomes "0000123". A
            // seven-character input gets no zeros, and inputs of eight or more stay unchanged.
            val fix = 8 - (1 + orgLength)
            var zeros = ""
            for (x in 0 until fix) {
                zeros += "0"
            }
            data = zeros + data
        }
        data.forEachIndexed { index, ch ->
            AppCompatTextView(context).apply {
                text = ch.toString()
                // This padding is in raw pixels, not dp.
                setPadding(10, 0, 10, 0)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                addView(this)
            }
            // Add inner line except for the last character
            if (index < data.length - 1) {
                View(context).apply {
                    // The divider is 0.5 dp wide and 11 dp tall, converted to pixels and rounded.
                    layoutParams = ViewGroup.LayoutParams(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics).roundToInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f - 1, resources.displayMetrics).roundToInt()
                    )
                    setBackgroundColor(ContextCompat.getColor(context, R.color.colorOdometerInnerLine))
                    addView(this)
                }
            }
        }
        gravity = Gravity.CENTER
        setPadding(8, 6, 8, 6)
        background = ContextCompat.getDrawable(context, R.drawable.bg_widget_odometer)
        invalidate()
    }
}
