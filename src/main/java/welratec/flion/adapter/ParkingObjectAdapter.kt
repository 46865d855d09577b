/*
 * Lists parking-object beans with a park switch and a blinking background for vehicles whose ids
 * are in alIds. addData loads the list, moves flagged ids to the top and applies the current
 * search text through the base class filter. Each bound row shows its park switch only for stopped
 * vehicles or flagged ids, and seeds the switch from the parking ids kept in SessionHelper. Switch
 * changes go to ClickIntegration, and switching one off also drops its id from alIds.
 * sortParkingWise and getParkingVehicleData work on alData.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import welratec.flion.R
import welratec.flion.databinding.LayParkingObjectItemBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.models.ParkingObjectBean
import welratec.flion.widget.BaseRecyclerAdapter
import java.util.ArrayList

class ParkingObjectAdapter(private val mContext: Context, private val clickIntegration: ClickIntegration?) :
    BaseRecyclerAdapter<ParkingObjectBean, LayParkingObjectItemBinding>(LayParkingObjectItemBinding::inflate), Filterable {

    /**
     * Set by addData to the caller's list itself; sorting and getItem operate on it.
     */
    private var alData: ArrayList<ParkingObjectBean> = arrayListOf()
    private var alSearch: ArrayList<ParkingObjectBean> = arrayListOf()
    private var searchingText: String = ""
    /**
     * Vehicle ids that blink and keep their switch usable even when not stopped; an id is removed
     * once its switch is turned off.
     */
    private var alIds: ArrayList<Int> = ArrayList()
    private val helper = SessionHelper(mContext)
    private val imageHelper = ImageHelper(mContext)

    init {
        // Registers objectNumber and location as text sources for the base class filter.
        setFilterConsumer(BaseRecyclerAdapter.FilterConsumer { model : ParkingObjectBean -> model.objectNumber })
        setFilterConsumer(BaseRecyclerAdapter.FilterConsumer { model : ParkingObjectBean -> model.location })
    }

    interface ClickIntegration {
        fun onSwitchCheckChanged(position: Int, data: ParkingObjectBean, isChecked: Boolean)
    }

    override fun populateItem(binding: LayParkingObjectItemBinding, item: ParkingObjectBean, position: Int) {
        binding.tvObjectNo.text = item.vehicleNumber
        binding.tvAddress.text = item.location

        binding.ivObject.setImageDrawable(ContextCompat.getDrawable(mContext,imageHelper.getMapVehicleImage(item.vehicleType,item.vehicleStatus)))

        // Cleared before setting isChecked so rebinding does not report a change to
        // ClickIntegration.
        binding.swPark.setOnCheckedChangeListener(null)
        // Example: status "Running" with id 7 not in alIds gives a hidden, disabled, unchecked
        // switch; status "STOP" gives a visible switch, checked when the session parking ids
        // contain "7".
        if (!item.vehicleStatus.equals("stop", ignoreCase = true) &&  !alIds.contains(item.vehicleId)) {
            binding.swPark.visibility = View.INVISIBLE
            binding.swPark.isEnabled = false
            binding.swPark.isChecked = false
        } else {
            binding.swPark.isEnabled = true
            binding.swPark.isChecked = helper.getParkingObjectId().contains(item.vehicleId.toString())
            binding.swPark.visibility = View.VISIBLE
        }
        // Loaded per bind so each row's listener cancels its own animation instance.
        val connectingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.blink)

        if(alIds.contains(item.vehicleId)){
            binding.bgBlink.alpha = 1f
            binding.bgBlink.startAnimation(connectingAnimation)
        }else{
            binding.bgBlink.alpha = 0f
            binding.bgBlink.clearAnimation()
            connectingAnimation.cancel()
            connectingAnimation.reset()
        }

        // The change is reported before the row is updated locally; on switch-off the blink stops,
        // a flagged vehicle that is not stopped gets its switch disabled, and its id leaves alIds
        // so later binds hide the switch.
        binding.swPark.setOnCheckedChangeListener { _, isChecked ->
            clickIntegration?.onSwitchCheckChanged(position, item, isChecked)
            if (!isChecked) {
                binding.bgBlink.alpha = 0f
                binding.bgBlink.clearAnimation()
                connectingAnimation.cancel()
                connectingAnimation.reset()
                if (!item.vehicleStatus.equals("stop", ignoreCase = true) && alIds.contains(item.vehicleId)){
                    binding.swPark.isEnabled = false
                    binding.swPark.isChecked = false
                }
                alIds.remove(item.vehicleId)
            }
        }
    }

    /**
     * Supplies the two text views that the base class uses for span handling.
     */
    override fun getSpannableViews(itemView: LayParkingObjectItemBinding): ArrayList<TextView> {
        return arrayListOf(itemView.tvObjectNo, itemView.tvAddress)
    }

    /**
     * sortWith is stable, so after both passes flagged ids come first and, within each group,
     * parked items precede unparked ones.
     */
    fun sortParkingWise() {
        alData.sortWith(Comparator { o1, o2 ->
            o2.isParkingOnOff.compareTo(o1.isParkingOnOff)
        })
        alData.sortWith(Comparator { o1, o2 ->
            if (alIds.contains(o1.vehicleId) && !alIds.contains(o2.vehicleId))
                -1
            else if (alIds.contains(o2.vehicleId) && !alIds.contains(o1.vehicleId))
                1
            else
                0
        })
        notifyDataSetChanged()
    }

    /**
     * The lists are kept by reference, so alData and alSearch are the same instance as items; the
     * flagged-first sort runs after addAll, then the stored search text is applied.
     */
    fun addData(items: ArrayList<ParkingObjectBean>, alIds: ArrayList<Int>, searchingText: String) {
        this.searchingText = searchingText
        this.alIds = alIds
        alData = items
        this.alSearch = items
        addAll(items)
        alData.sortWith(Comparator { o1, o2 ->
            if (alIds.contains(o1.vehicleId) && !alIds.contains(o2.vehicleId))
                -1
            else if (alIds.contains(o2.vehicleId) && !alIds.contains(o1.vehicleId))
                1
            else
                0
        })
        filter.filter(searchingText)
    }

    fun getItem(position: Int): ParkingObjectBean {
        // Indexes alData in its sorted order.
        return alData[position]
    }

    /**
     * Returns, as strings, the vehicle ids of beans whose isParkingOnOff is true; an empty list
     * means none are parked.
     */
    fun getParkingVehicleData(): ArrayList<String> {
        val alWiseParkingData = ArrayList<String>()
        for (model in alData) {
            if (model.isParkingOnOff) {
                alWiseParkingData.add(model.vehicleId.toString())
            }
        }
        return alWiseParkingData
    }
}
