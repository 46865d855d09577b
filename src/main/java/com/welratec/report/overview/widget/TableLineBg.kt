/*
 * Each method stacks a divider-coloured rectangle under a background-coloured one, and the pixel
 * insets on the upper layer leave 1-pixel strips of divider colour on chosen edges, so that
 * neighbouring cells together draw the table grid.
 */
package com.welratec.report.overview.widget

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

/**
 * Builds table backgrounds whose divider lines show through the insets of the background layer.
 */
object TableLineBg {
    /**
     * Lines on the left, right and bottom edges, with none on top.
     */
    fun getLeftHeaderBackground(dividerColor: Int, backgroundColor: Int): Drawable? {
        val line = ShapeDrawable(RectShape())
        line.paint.color = dividerColor

        val count = ShapeDrawable(RectShape())
        count.paint.color = backgroundColor

        val layerDrawable = LayerDrawable(arrayOf(line, count))
        layerDrawable.setLayerInset(
            0,
            0,
            0,
            0,
            0
        ) // 0 means fill the whole `outerBoundsRect` we set to Line above
        layerDrawable.setLayerInset(1, 1, 0, 1, 1)

        return layerDrawable
    }

    /**
     * Right and bottom lines always, a top line only when isUpLine is true, and no left line, so
     * the cell to the left supplies that divider.
     */
    fun getHeaderBackground(dividerColor: Int, backgroundColor: Int, isUpLine: Boolean): Drawable? {
        val line = ShapeDrawable(RectShape())
        line.paint.color = dividerColor

        val count = ShapeDrawable(RectShape())
        count.paint.color = backgroundColor

        val layerDrawable = LayerDrawable(arrayOf(line, count))
        layerDrawable.setLayerInset(
            0,
            0,
            0,
            0,
            0
        ) // 0 means fill the whole `outerBoundsRect` we set to Line above
        layerDrawable.setLayerInset(1, 0, if (isUpLine) 1 else 0, 1, 1)

        return layerDrawable
    }

    /**
     * Lines only on the top and right edges; bottom and left fill with background.
     */
    fun getBottomBackground(dividerColor: Int, backgroundColor: Int): Drawable? {
        val line = ShapeDrawable(RectShape())
        line.paint.color = dividerColor

        val count = ShapeDrawable(RectShape())
        count.paint.color = backgroundColor

        return LayerDrawable(arrayOf(line, count)).apply {
            setLayerInset(0, 0, 0, 0, 0)
            setLayerInset(1, 0, 1, 1, 0)
        }
    }

    /**
     * Same as the left header background, except the top line appears only when isUpLine is true.
     */
    fun getTopLeftCornerBackground(
        dividerColor: Int,
        backgroundColor: Int,
        isUpLine: Boolean
    ): Drawable? {
        val line = ShapeDrawable(RectShape())
        line.paint.color = dividerColor

        val count = ShapeDrawable(RectShape())
        count.paint.color = backgroundColor

        return LayerDrawable(arrayOf(line, count)).apply {
            setLayerInset(0, 0, 0, 0, 0)
            setLayerInset(1, 1, if (isUpLine) 1 else 0, 1, 1)
        }
    }

    /**
     * Same insets as getBottomBackground: top and right lines only.
     */
    fun getBottomLeftCornerBackground(dividerColor: Int, backgroundColor: Int): Drawable? {
        val line = ShapeDrawable(RectShape())
        line.paint.color = dividerColor

        val count = ShapeDrawable(RectShape())
        count.paint.color = backgroundColor

        return LayerDrawable(arrayOf(line, count)).apply {
            setLayerInset(0, 0, 0, 0, 0)
            setLayerInset(1, 0, 1, 1, 0)
        }
    }

    /**
     * Right and bottom lines only, so a grid of these cells gets exactly one line between each
     * pair.
     */
    fun getCellBackground(dividerColor: Int, backgroundColor: Int): Drawable? {
        val line = ShapeDrawable(RectShape())
        line.paint.color = dividerColor

        val count = ShapeDrawable(RectShape())
        count.paint.color = backgroundColor

        val layerDrawable = LayerDrawable(arrayOf(line, count))
        layerDrawable.setLayerInset(
            0,
            0, 0, 0, 0
        )
        // For a 100x40 pixel cell, the background covers x 0 to 98 and y 0 to 38, leaving divider
        // colour in column 99 and row 39.
        layerDrawable.setLayerInset(1, 0, 0, 1, 1)
        return layerDrawable
    }
}
