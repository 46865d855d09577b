/*
 * Customizes marker clustering for vehicle and point-of-interest items. Single items get vehicle
 * icons chosen by type and status, or POI icons. Groups of more than three become clusters unless
 * clustering is switched off, and cluster labels show the exact item count.
 */
package welratec.flion.widget.basemap.google

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import welratec.flion.extra.Constants
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.widget.basemap.inter.MarkerItem

class GoogleClusterRender(context: Context, map: GoogleMap, clusterManager: ClusterManager<MarkerItem>) : DefaultClusterRenderer<MarkerItem>(
    context,
    map,
    clusterManager
){

    private var isCluster = true
    private val mapHelper = ImageHelper(context)
    private val helper = SessionHelper(context)

    override fun onClusterItemRendered(clusterItem: MarkerItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)

        val vehicleImage = clusterItem.vehicleType
        val vehicleStatus = clusterItem.vehicleStatus
        var rotationAngle = clusterItem.angle.toFloat()

        marker.isFlat = true
        // For labelled vehicles the heading is drawn into the bitmap and the marker stays
        // unrotated; without labels the plain icon is rotated on the marker instead. Types for
        // which isNeedAngleReset is true are drawn at angle 0.
        if (clusterItem.type == Constants.TYPE_VEHICLE) {
            if(Utility.isNeedAngleReset(vehicleImage)) {
                rotationAngle = 0F
            }
            marker.rotation = 0F
            if(helper.isMarkerLabel()) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapHelper.getMarkerIconWithLabel(vehicleImage, vehicleStatus, clusterItem.vehicleNumber, rotationAngle)))
            } else {
                marker.rotation = rotationAngle
                marker.setIcon(BitmapDescriptorFactory.fromResource(mapHelper.getMapVehicleImage(vehicleImage, vehicleStatus)))
            }
        } else {
            //POI
            marker.setIcon(BitmapDescriptorFactory.fromResource(mapHelper.getMapPoiImage(clusterItem.poiImageId)))
        }
    }

    override fun getBucket(cluster: Cluster<MarkerItem>): Int {
        // Using the real size as the bucket, and stripping the plus sign below, makes a cluster of
        // 12 read "12" rather than a rounded bucket such as "10+".
        return cluster.items.size
    }

    override fun getClusterText(bucket: Int): String {
        var text = super.getClusterText(bucket)
        text  = text.replace("+","")
        return text
    }

    /**
     * If true, multiple markers appear as a cluster.
     * If false, multiple markers appear as is.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<MarkerItem>): Boolean {
        // With clustering on, three nearby items still render separately and four or more merge
        // into one cluster.
        return isCluster && cluster.size > 3
    }

    fun setCluster(enable: Boolean) {
        isCluster = enable
    }
}
