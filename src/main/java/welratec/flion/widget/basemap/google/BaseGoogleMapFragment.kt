/*
 * Hosts a Google map inside a child SupportMapFragment, configures it from session settings once
 * it loads, and hands it to an optional ready callback. populateUI adds the map fragment and
 * requests the map. onMapReady then applies the traffic, toolbar and map type settings, notifies
 * callback and installs a camera-idle listener that refreshes the scale view.
 */
package welratec.flion.widget.basemap.google

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import welratec.flion.R
import welratec.flion.databinding.LayBaseGoogleMapBinding
import welratec.flion.widget.BaseFragment

class BaseGoogleMapFragment : BaseFragment<LayBaseGoogleMapBinding>(LayBaseGoogleMapBinding::inflate),
    OnMapReadyCallback {

    var callback: GoogleMapReadyCallBack? = null

    var onIdleClickIntegration: (() -> Unit)? = null

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        initMap()
    }

    private fun initMap() {
        val fragment =
            SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.baseMapContainer, fragment).commit()
        fragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.isTrafficEnabled = helper?.isTrafficLayerEnable()!!
        val uiSettings = googleMap.uiSettings
        uiSettings.setMapToolbarEnabled(false)
        try {
            // Positions 1 to 4 pick normal, satellite, terrain and hybrid; any other value keeps
            // the map's default type.
            when (helper!!.mapTypePosition) {
                1 -> googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                2 -> googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                3 -> googleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
                4 -> googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The callback has to be set before the map finishes loading, because it is read only
        // here, once.
        if (callback != null) {
            callback!!.onGoogleMapReady(googleMap)
        }

        googleMap.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                // The scale depends on both zoom and latitude, so the view is refreshed each time
                // a camera move ends.
                binding.baseMapScaleView.update(
                    googleMap.cameraPosition.zoom,
                    googleMap.cameraPosition.target.latitude
                )
                onIdleClickIntegration?.invoke()
            }
        })
    }

    fun getMapAsync(callback: GoogleMapReadyCallBack) {
        this.callback = callback
    }
}
