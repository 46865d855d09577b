/*
 * Lists alerts with a category icon, vehicle number, date, alert text and location. init registers
 * two FilterConsumer objects that pull the vehicle number and the location from an item.
 * getSpannableViews hands back the two text views that display those same fields.
 */
package welratec.flion.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import welratec.flion.databinding.LayAlertItemBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.models.AlertItem
import welratec.flion.widget.BaseRecyclerAdapter

class AlertAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<AlertItem, LayAlertItemBinding>(LayAlertItemBinding::inflate) {

    init {
        // setFilterConsumer is called twice, once for vehicleno and once for location; how the two
        // calls combine is up to BaseRecyclerAdapter.
        this.setFilterConsumer(object : FilterConsumer<AlertItem> {
            override fun apply(item: AlertItem): String {
                return item.vehicleno
            }
        })
        this.setFilterConsumer(object : FilterConsumer<AlertItem> {
            override fun apply(item: AlertItem): String {
                return item.location
            }
        })
    }

    override fun populateItem(
        binding: LayAlertItemBinding,
        item: AlertItem,
        position: Int
    ) {
        // ImageHelper picks the drawable resource from item.category.
        binding.imgAlertType.setImageDrawable(
            ContextCompat.getDrawable(mContext, ImageHelper.getAlertImage(item.category))
        )
        binding.tvVehicleNo.text = item.vehicleno
        binding.tvAlertDateTime.text = item.alertdate
        binding.tvAlertType.text = item.alert
        binding.tvLocation.text = item.location
    }

    override fun getSpannableViews(itemView: LayAlertItemBinding): ArrayList<TextView> {
       return arrayListOf(itemView.tvVehicleNo, itemView.tvLocation)
    }
}
