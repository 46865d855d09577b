/*
 * Only the layout step is overridden; measuring stays FrameLayout's, and each child keeps its
 * measured size at its place on the circle.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** Places its children evenly on a circle, the first at the top. */
class CircleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // GONE children take no slot, so the visible ones spread evenly.
        val views = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
        val cx = (right - left) / 2.0
        val cy = (bottom - top) / 2.0
        val maxChild = views.maxOfOrNull { maxOf(it.measuredWidth, it.measuredHeight) } ?: 0
        // The radius leaves room for the largest child. Example: a 300×200 box with 40 px children
        // has its centre at (150,100) and a radius of 100−20=80.
        val radius = min(cx, cy) - maxChild / 2.0
        // Angles start at −π/2 (the top) and step clockwise by 2π/n, since screen y grows
        // downward; with 4 children they sit at top, right, bottom and left.
        views.forEachIndexed { i, v ->
            val angle = 2 * Math.PI * i / views.size - Math.PI / 2
            val x = (cx + radius * cos(angle) - v.measuredWidth / 2.0).toInt()
            val y = (cy + radius * sin(angle) - v.measuredHeight / 2.0).toInt()
            v.layout(x, y, x + v.measuredWidth, y + v.measuredHeight)
        }
    }
}
