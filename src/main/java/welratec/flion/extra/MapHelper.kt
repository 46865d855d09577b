/*
 * Builds marker bitmaps from an inflated layout: the labels start, end and continue, in any case,
 * show a flag image, and any other label is shown as text. IconGenerator renders the view with no
 * background. Markers for the map are then scaled to fit a square whose side comes from
 * Utility.getMarkerHeightWidth with 20, keeping the aspect ratio; otherwise the rendered size is
 * returned.
 */
package welratec.flion.extra

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import com.google.maps.android.ui.IconGenerator
import welratec.flion.R
import welratec.flion.databinding.LayStoppageMarkerBinding
import java.util.Locale

class MapHelper(private val mContext: Context) {

    fun getStoppageMarker(label: String, isFromMap: Boolean): Bitmap {
        // A new generator and binding are made on each call, so no image or text carries over
        // between markers.
        val iconFactory = IconGenerator(mContext)
        val binding = LayStoppageMarkerBinding.inflate(LayoutInflater.from(mContext))

        when (label.lowercase(Locale.ROOT)) {
            "start" -> {
                binding.imgStoppage.setImageResource(R.drawable.start_flag)
            }

            "end" -> {
                binding.imgStoppage.setImageResource(R.drawable.end_flag)
            }

            "continue" -> {
                binding.imgStoppage.setImageResource(R.drawable.continue_flag)
            }

            else -> {
                binding.tvLabel.text = label
            }
        }
        iconFactory.setContentView(binding.root)
        iconFactory.setBackground(null)
        if (isFromMap) {
            val icon = iconFactory.makeIcon()
            return resize(
                icon,
                Utility.getMarkerHeightWidth(mContext, 20),
                Utility.getMarkerHeightWidth(mContext, 20)
            )
        } else {
            return iconFactory.makeIcon()
        }
    }

    private fun resize(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        var image = image
        // A zero or negative bound leaves the bitmap at its rendered size.
        if (maxHeight > 0 && maxWidth > 0) {
            val width = image.width
            val height = image.height
            val ratioBitmap = width.toFloat() / height.toFloat()
            val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

            var finalWidth = maxWidth
            var finalHeight = maxHeight
            // A wider icon keeps the full width: a 60x30 icon into 40x40 becomes 40x20.
            if (ratioMax > ratioBitmap) {
                // A taller icon keeps the full height: a 30x60 icon into 40x40 becomes 20x40.
                finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
            } else {
                finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
            }
            // Passing true filters the pixels while scaling, which smooths the shrunken flag or
            // text.
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true)
        }
        return image
    }
}
