/*
 * Describes one clustered map item carrying heading, vehicle, marker type and POI image fields.
 */
package welratec.flion.widget.basemap.inter

import com.google.maps.android.clustering.ClusterItem

interface MarkerItem : ClusterItem {

    val angle: Int
    val vehicleId: Int
    val type: Int
    val vehicleType: String
    val vehicleNumber: String
    val vehicleStatus: String
    val markerType: String
    val poiImageId: String

}
