/*
 * Draws osmdroid cluster markers as coloured circular badges that show the item count, and zooms
 * the map to a cluster's items when its marker is tapped. The RadiusMarkerClusterer base calls
 * buildClusterMarker for each cluster, which creates the marker and its click listener.
 * makeClusterBackground builds the icon from getColor's size-based hue and a padded
 * SquareTextView, then renders it through IconGenerator. All dimensions are scaled by the screen
 * density, read once at construction.
 */
package welratec.flion.widget.basemap.osmmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.Log
import android.view.ViewGroup
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import welratec.flion.R

class OsmClusterRender(private val context: Context) : RadiusMarkerClusterer(context) {

    /**
     * Pixels per dp, used to convert the 3 dp outline and the 12 dp text padding to pixels.
     */
    private val mDensity: Float = context.resources.displayMetrics.density

    override fun buildClusterMarker(cluster: StaticCluster, mapView: MapView): Marker {
        val clusterMarker = Marker(mapView)

        clusterMarker.title = "Cluster"
        clusterMarker.position = cluster.position
        // With no info window, a tap reaches only the click listener below; the anchor values come
        // from the base clusterer.
        clusterMarker.infoWindow = null
        clusterMarker.setAnchor(mAnchorU, mAnchorV)
        clusterMarker.icon = BitmapDrawable(context.resources, makeClusterBackground(cluster.size))

        clusterMarker.setOnMarkerClickListener(object : Marker.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker?, mapView: MapView): Boolean {
                Log.e("SIZE", "" + cluster.size)

                val geoPointList = arrayListOf<GeoPoint>()

                // Collects every item's position so the bounding box covers the whole cluster.
                for (index in 0 until cluster.size) {
                    val clusterItem = cluster.getItem(index)
                    geoPointList.add(clusterItem.position)
                }

                // Animates to the box with a 100 pixel border so edge markers stay clear of the
                // screen edge; returning true consumes the tap.
                mapView.zoomToBoundingBox(
                    BoundingBox.fromGeoPoints(geoPointList),
                    true, 100
                )
                return true
            }
        })

        return clusterMarker
    }

    /**
     * Gets color.
     *
     * @param clusterSize size of cluster
     * @return color used for background of generated icon
     */
    private fun getColor(clusterSize: Int): Int {
        val maxCluster = 300
        val hueRange = 220f
        val sizeRange = Math.min(clusterSize.toFloat(), maxCluster.toFloat())
        val size = maxCluster.toFloat()
        // Hue falls quadratically from 220 toward 0 as the size grows to 300, and every size of
        // 300 or more gets hue 0. For example, size 150 gives (150 × 150) / (300 × 300) × 220 =
        // 55, and size 1 gives about 218.5.
        val hue = (size - sizeRange) * (size - sizeRange) / (size * size) * hueRange
        // Full saturation with value 0.6 keeps every colour equally dark, so only the hue varies
        // between clusters.
        return Color.HSVToColor(floatArrayOf(hue, 1f, .6f))
    }

    /**
     * Makes cluster background.
     *
     * @param size cluster size
     * @return bitmap of circular view
     */
    private fun makeClusterBackground(size: Int): Bitmap {
        val iconGenerator = IconGenerator(context)
        val background = ShapeDrawable(OvalShape())
        background.paint.color = getColor(size)
        val outline = ShapeDrawable(OvalShape())
        // border
        outline.paint.color = -2130706433
        // make a panding effect
        val backgroundWithOutline =
            arrayOf<Drawable>(outline,background)
        // Layer 0 is the full-size outline oval, and layer 1, the coloured fill, is drawn over it.
        val layerDrawable = LayerDrawable(backgroundWithOutline)
        val strokeWidth = (mDensity * 3).toInt()
        // Insetting layer 1 by the stroke width on every side leaves a ring of the outline
        // visible; at density 2 that ring is 6 pixels wide.
        layerDrawable.setLayerInset(
            1, strokeWidth, strokeWidth,
            strokeWidth, strokeWidth)
        // IconGenerator writes its text into the view with id amu_text, so the SquareTextView must
        // carry that id for the count to appear.
        iconGenerator.setContentView(makeSquareTextView(context, size))
        iconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance)
        iconGenerator.setBackground(layerDrawable)
        // The count string becomes the icon text, rendered in the square view over the layered
        // circle.
        return iconGenerator.makeIcon("" + size)
    }

    /**
     * Builds a wrap-content SquareTextView, which keeps its width and height equal so the circular
     * background is not stretched.
     */
    private fun makeSquareTextView(context: Context, size: Int): SquareTextView {
        val squareTextView = SquareTextView(context)

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        squareTextView.layoutParams = layoutParams
        squareTextView.id = R.id.amu_text
        // Adds 12 dp of padding on every side; at density 3 this is 36 pixels.
        val textPadding = (12 * mDensity).toInt()
        squareTextView.setPadding(textPadding, textPadding, textPadding, textPadding)
        return squareTextView
    }
}
