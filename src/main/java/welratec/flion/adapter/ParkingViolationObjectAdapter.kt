/*
 * Shows a list of ParkingObjectDetail records in a RecyclerView, inflating one row binding per
 * item through BaseRecyclerAdapter and writing each object's name into the row's text view.
 */
package welratec.flion.adapter

import android.content.Context
import welratec.flion.databinding.LayParkingViolationObjectItemBinding
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetail
import welratec.flion.widget.BaseRecyclerAdapter

class ParkingViolationObjectAdapter(mContext: Context) :
    BaseRecyclerAdapter<ParkingObjectDetail, LayParkingViolationObjectItemBinding>(LayParkingViolationObjectItemBinding::inflate) {
    override fun populateItem(
        binding: LayParkingViolationObjectItemBinding,
        item: ParkingObjectDetail,
        position: Int
    ) {
        binding.tvObjectNo.text = item.objectName
    }
}
