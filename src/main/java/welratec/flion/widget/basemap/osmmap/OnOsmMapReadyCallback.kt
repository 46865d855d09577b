/*
 * Hands the configured osmdroid MapView to whoever called getMapAsync.
 */
package welratec.flion.widget.basemap.osmmap

import org.osmdroid.views.MapView

interface OnOsmMapReadyCallback {
    fun onOsmMapReady(mapView: MapView)
}
