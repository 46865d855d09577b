/*
 * Renders drawer items as settings rows, each with a label and a start-side icon. Row taps are
 * forwarded by position to an optional listener.
 */
package welratec.flion.adapter

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import welratec.flion.databinding.LaySettingBinding
import welratec.flion.interfaces.RecyclerViewClickIntegration
import welratec.flion.models.DrawerItem
import welratec.flion.widget.BaseRecyclerAdapter

class SettingAdapter(
    private val mContext: Context,
    private val clickIntegration: RecyclerViewClickIntegration?
) : BaseRecyclerAdapter<DrawerItem, LaySettingBinding>(LaySettingBinding::inflate) {

    override fun populateItem(binding: LaySettingBinding, item: DrawerItem, position: Int) {
        binding.tvLabel.text = item.label
        // The drawable goes in the left slot at its intrinsic size; the other three slots are
        // cleared.
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(mContext.resources, item.imageId, null), null, null, null
        )

        // When clickIntegration is null, taps do nothing. The position passed is the one captured
        // at bind time.
        binding.root.setOnClickListener { clickIntegration?.onRecyclerViewItemClick(position) }
    }
}
