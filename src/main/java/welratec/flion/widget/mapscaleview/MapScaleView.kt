/*
 * Draws a map scale bar. update turns zoom and latitude into metres per screen pixel and redraws;
 * onDraw picks the largest 5, 2 or 1 times a power of ten that fits in 80% of the width, then
 * draws a line of that length with its label.
 */
package welratec.flion.widget.mapscaleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/** Scale bar of a web-mercator map: a line of a round length in metres or kilometres. */
class MapScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY; strokeWidth = 2 * resources.displayMetrics.density; textSize = 12 * resources.displayMetrics.scaledDensity
    }
    /**
     * Stays 0 until update is first called, so nothing is drawn before then.
     */
    private var metersPerPixel = 0.0

    fun update(zoom: Float, latitude: Double) {
        // Halves with each zoom step, shrinks with the cosine of latitude, and is then divided by
        // the screen density.
        metersPerPixel = 156543.03392 * cos(Math.toRadians(latitude)) / 2.0.pow(zoom.toDouble()) / resources.displayMetrics.density
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (metersPerPixel <= 0 || width == 0) return
        val maxMeters = metersPerPixel * width * 0.8
        val step = 10.0.pow(floor(log10(maxMeters)))
        // Example: a width of 1000 px at 3 m per pixel gives maxMeters 2400 and step 1000. 5000 is
        // too long, so 2000 m is drawn as about 667 px and labelled "2 km".
        val meters = listOf(5.0, 2.0, 1.0).map { it * step }.first { it <= maxMeters }
        val length = (meters / metersPerPixel).toFloat()
        // The line sits one stroke width above the bottom edge, and the text baseline sits two
        // stroke widths above the line.
        val y = height - paint.strokeWidth
        canvas.drawLine(0f, y, length, y, paint)
        canvas.drawText(if (meters >= 1000) "${(meters / 1000).toInt()} km" else "${meters.toInt()} m", 0f, y - paint.strokeWidth * 2, paint)
    }
}
