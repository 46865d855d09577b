package welratec.flion.widget.basemap.osmmap

import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.gson.Gson
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.TilesOverlay
import welratec.flion.databinding.LayOsmMapViewBinding
import welratec.flion.extra.MapTileSourceUtil
import welratec.flion.extra.SessionHelper
import welratec.flion.models.MapTypeBean
import welratec.flion.widget.BaseFragment

class BaseOsmFragment :
    BaseFragment<LayOsmMapViewBinding>(LayOsmMapViewBinding::inflate) {
    private var callback: OnOsmMapReadyCallback? = null
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        if (binding.mapView != null) {
            binding.mapView?.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (binding.mapView != null) {
            binding.mapView?.onResume()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(TAG, "onActivityCreated")
        binding.mapView.addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent): Boolean {
                return false
            }

            // Keeps the scale bar in step with the current zoom level and centre latitude.
            override fun onZoom(event: ZoomEvent?): Boolean {
                event?.let { ev ->
                    binding.mapScaleView.update(
                        ev.zoomLevel.toFloat(),
                        ev.source.mapCenter.latitude
                    )
                }
                return false
            }
        })

        // Setup runs only if getMapAsync was called before this point; a callback registered later
        // never receives onOsmMapReady.
        if (binding.mapView != null && callback != null) {
            val mapController = binding.mapView.controller
            // Zooms to the minimum level in effect before the 3.0 to 18.0 limits below are
            // applied.
            mapController.setZoom(binding.mapView.minZoomLevel)
            binding.mapView.tileProvider.clearTileCache()
            binding.mapView.minZoomLevel = 3.0
            binding.mapView.maxZoomLevel = 18.0
            val tileProviderBasic = MapTileProviderBasic(context)

            val sessionHelper = SessionHelper(requireContext())
            val mapTypeBean =
                Gson().fromJson(sessionHelper.mapProviderData, MapTypeBean::class.java)
            // Any stored mapId other than 4, or no stored provider, leaves the welratec tile source
            // in place.
            var osmMaptyle: ITileSource = MapTileSourceUtil.welratecTileSource
            if (mapTypeBean != null) {
                when (mapTypeBean.mapId) {
                    3 -> {
                        osmMaptyle = MapTileSourceUtil.welratecTileSource
                    }
                    4 -> {
                        val mapboxDefaultRasterLayer =
                            MapTileSourceUtil.getHereMapTileSource(context)
                        osmMaptyle = mapboxDefaultRasterLayer
                    }

                }
            }
            tileProviderBasic.setTileSource(osmMaptyle)
            val tilesOverlay = TilesOverlay(tileProviderBasic, context)
            // Tiles come from this added overlay with its own provider, drawn over the map view's
            // own tile layer.
            binding.mapView.overlays.add(tilesOverlay)
            binding.mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            // Invoked only after zoom limits, tile source and zoom buttons are configured.
            callback?.onOsmMapReady(binding.mapView)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDetach")
        if (binding.mapView != null) {
            binding.mapView?.onDetach()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    /**
     * Only stores the callback; it fires later from onActivityCreated, and only if set before
     * then.
     */
    fun getMapAsync(onMapReadyCallback: OnOsmMapReadyCallback) {
        this.callback = onMapReadyCallback
    }

    companion object {
        const val TAG = "osmBaseFrag"
    }

}
