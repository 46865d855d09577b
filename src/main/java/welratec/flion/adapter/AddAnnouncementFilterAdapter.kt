/*
 * Shows a list of filter names as checkboxes, where at most one name is selected at a time. The
 * selection is kept as the name itself in sSelected rather than as an index, and names are
 * compared ignoring case. Ticking or unticking a row stores its name and redraws the list, so the
 * other rows clear.
 */
package welratec.flion.adapter

import welratec.flion.common.singleClick
import welratec.flion.databinding.LayFilterBinding
import welratec.flion.widget.BaseRecyclerAdapter

class AddAnnouncementFilterAdapter :
    BaseRecyclerAdapter<String, LayFilterBinding>(LayFilterBinding::inflate) {

    private var sSelected = ""

    fun setSelectedPosition(sSelected: String) {
        this.sSelected = sSelected
        notifyDataSetChanged()
    }

    fun getSelected(): String {
        for (i in 0 until getCopyAll().size) {
            if (sSelected.equals(getCopyAll()[i], true)) {
                return getCopyAll()[i]
            }
        }
        // When no name matches, the first item is returned; this expects the list to be non-empty.
        return getCopyAll()[0]
    }

    fun getSelectedPosition(): Int {
        for (i in 0 until getCopyAll().size) {
            if (sSelected.equals(getCopyAll()[i], true)) {
                return i
            }
        }
        return 0
    }

    override fun populateItem(
        binding: LayFilterBinding, item: String, position: Int
    ) {
        binding.tvName.text = item
        // The listener is removed first, so setting isChecked on a recycled row does not fire the
        // previous row's listener and change the selection.
        binding.chMain.setOnCheckedChangeListener(null)
        binding.chMain.isChecked = sSelected.equals(item, true)
        // Both ticking and unticking store this item, so tapping the selected row keeps it
        // selected.
        binding.chMain.setOnCheckedChangeListener { _, b ->
            sSelected = item
            notifyDataSetChanged()
        }
        // A tap on the row flips the checkbox, which runs the listener above.
        binding.root.singleClick {
            binding.chMain.isChecked = !binding.chMain.isChecked
        }
    }
}
