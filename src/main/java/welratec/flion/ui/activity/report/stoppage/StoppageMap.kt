/*
 * Shows one stop position on a map, with the vehicle number as the toolbar title and a spinner for
 * picking the map type. onCreate reads the position and vehicle number from the launching intent.
 * onBaseMapReady then places the marker, moves the camera to it and builds the spinner. It relies
 * on both values being assigned first, because reading an unassigned lateinit property throws. The
 * spinner lists the types parsed from the JSON in helper.mapProviderData and stores the chosen
 * typeId back in helper.mapTypePosition.
 */
package welratec.flion.ui.activity.report.stoppage

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import welratec.flion.R
import welratec.flion.adapter.MapTypeAdapter
import welratec.flion.databinding.ActivityStoppageMapBinding
import welratec.flion.models.MapTypeBean
import welratec.flion.widget.basemap.BaseMapActivity

class StoppageMap : BaseMapActivity<ActivityStoppageMapBinding>(ActivityStoppageMapBinding::inflate) {

    private lateinit var mPosition: LatLng
    private lateinit var vehicleNo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        initializeMap()
        // A missing "lat" or "lng" extra defaults to 0.0, so the marker then lands at 0,0.
        mPosition = LatLng(
            intent.getDoubleExtra("lat", 0.0),
            intent.getDoubleExtra("lng", 0.0)
        )
        vehicleNo = intent.getStringExtra("vehicleNo") ?: ""
        setToolbarTitle(vehicleNo)
    }

    override fun onBaseMapReady() {
        addMarker(
            vehicleNo,
            mPosition, R.drawable.v_map_balloon_stop, 0.5f, 0.5f, 0f
        )
        animateCameraWithZoom(mPosition)
        setMapType()
    }

    private fun setMapType() {
        val gson = Gson()
        // Gson returns null for null or empty JSON, which is why the result is null-checked below.
        val typeBean = gson.fromJson(
            helper.mapProviderData,
            MapTypeBean::class.java
        )
        // With no parsed types, the spinner keeps its layout visibility and no listener is
        // attached.
        if (typeBean != null && typeBean.types.size > 0) {
            binding.spinnerMapType.visibility = View.VISIBLE
            val list =
                ArrayList<String>()
            // Falls back to 0, the first entry, when no typeId matches the stored mapTypePosition.
            // Example: typeIds [1, 3, 4] with stored 3 give index 1.
            var index = 0
            for (i in 0 until typeBean.types.size) {
                list.add(typeBean.types[i].typeName)
                if (typeBean.types[i].typeId == helper.mapTypePosition) {
                    index = i
                    helper.mapTypePosition = typeBean.types[i].typeId
                }
            }
            val adapter = MapTypeAdapter(
                this
            )
            binding.spinnerMapType.adapter = adapter
            adapter.addData(list)
            binding.spinnerMapType.setSelection(index)
            binding.spinnerMapType.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The position maps straight onto typeBean.types because list was filled
                        // in the same order. It stores the typeId, not the position, before
                        // calling setCheckMapType.
                        helper.mapTypePosition = typeBean.types[position].typeId
                        setCheckMapType()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        }
    }

    /**
     * The view id that BaseMapActivity uses as the map's container.
     */
    override fun getMapLayoutResId(): Int = R.id.mapContainer
}
