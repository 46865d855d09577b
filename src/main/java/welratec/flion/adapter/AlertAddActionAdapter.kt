/*
 * Shows added action names as removable chips, where the close icon reports its row position to
 * the owner through onRemoveItemClick.
 */
package welratec.flion.adapter

import welratec.flion.databinding.LayAddActionBinding
import welratec.flion.widget.BaseRecyclerAdapter

class AlertAddActionAdapter : BaseRecyclerAdapter<String, LayAddActionBinding>(LayAddActionBinding::inflate) {

    fun removeItemAtPosition(position: Int) {
        getAll().removeAt(position)
        // Removes the same index from both lists, so it relies on getAll and getCopyAll holding
        // the items in the same order.
        getCopyAll().removeAt(position)
        notifyItemRemoved(position)
        // Rows from position to the end are rebound, because each close listener keeps the
        // position it was bound with; without this, later rows would report old indexes.
        notifyItemRangeChanged(position, itemCount - position);
    }

    fun isContainData(data: String): Boolean {
        return getAll().contains(data)
    }

    fun setCancelData(data: ArrayList<String>) {
        clear()
        for (item in data) {
            add(item)
        }
        notifyDataSetChanged()
    }

    override fun populateItem(binding: LayAddActionBinding, item: String, position: Int) {
        binding.tvTitle.text = item
        binding.ivClose.setOnClickListener {
            onRemoveItemClick?.invoke(position)
            // The listener is cleared after the first tap so repeated taps cannot request removal
            // twice.
            binding.ivClose.setOnClickListener(null)
        }
    }

    var onRemoveItemClick: ((Int) -> Unit)? = null
}
