/*
 * Fills each stop-detail row with the item's arrival, departure, parking, duration, distance,
 * alert and location strings exactly as given. A MapHelper draws a marker bitmap from the stop
 * number.
 */
package welratec.flion.adapter

import android.content.Context
import welratec.flion.databinding.LayStopdetailBinding
import welratec.flion.extra.MapHelper
import welratec.flion.models.StopReportDetailItem
import welratec.flion.widget.BaseRecyclerAdapter

class StopDetailAdapter(context: Context) :
    BaseRecyclerAdapter<StopReportDetailItem, LayStopdetailBinding>(
        LayStopdetailBinding::inflate
    ) {

    /**
     * One MapHelper per adapter, reused for every row's marker instead of being built on each
     * bind.
     */
    private val mapHelper: MapHelper = MapHelper(context)

    override fun populateItem(
        binding: LayStopdetailBinding,
        item: StopReportDetailItem,
        position: Int
    ) {
        binding.tvArrDate.text = item.arrivaldate
        binding.tvArrTime.text = item.arrivaltime
        binding.tvDepDate.text = item.departuredate
        binding.tvDepTime.text = item.departuretime
        binding.tvParkingValue.text = item.parking
        binding.tvDurationValue.text = item.duration
        binding.tvDistanceValue.text = item.distance
        binding.tvAlertValue.text = item.noofalert
        binding.tvLocationValue.text = item.location
        // The same false flag is passed for every row; what it changes is decided inside
        // getStoppageMarker.
        binding.imgStop.setImageBitmap(mapHelper.getStoppageMarker(item.stopno,false))
    }
}
