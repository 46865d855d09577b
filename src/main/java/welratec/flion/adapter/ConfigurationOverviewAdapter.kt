/*
 * Binds each ConfigurationItem into a reseller-overview row layout and writes only the item's name
 * into its text view, with inflation and list handling left to BaseRecyclerAdapter.
 */
package welratec.flion.adapter

import welratec.flion.databinding.LayResellerOverviewItemBinding
import welratec.flion.models.ConfigurationItem
import welratec.flion.widget.BaseRecyclerAdapter

class ConfigurationOverviewAdapter : BaseRecyclerAdapter<ConfigurationItem, LayResellerOverviewItemBinding>(LayResellerOverviewItemBinding::inflate) {

    override fun populateItem(binding: LayResellerOverviewItemBinding, item: ConfigurationItem, position: Int) {
        binding.tvResellerName.text = item.name
    }
}
