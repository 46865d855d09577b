/*
 * Shows SpinnerItem rows, each with a radio button, and keeps a single chosen id. The id lives in
 * selectedId. addData or setSaveData sets it from outside, and a tap on a row sets it from inside.
 * After either, every row is asked to rebind, so only the row whose spinnerId matches, ignoring
 * case, ends up checked. selectedName is filled in only while rows are bound or tapped. The item
 * listener receives the new id after each tap.
 */
package welratec.flion.adapter

import android.content.Context
import welratec.flion.common.singleClick
import welratec.flion.databinding.LaySingleselectionDialogItemBinding
import welratec.flion.models.SpinnerItem
import welratec.flion.widget.BaseRecyclerAdapter
import java.util.ArrayList

class SingleSelectionAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<SpinnerItem, LaySingleselectionDialogItemBinding>(
        LaySingleselectionDialogItemBinding::inflate
    ) {

    /**
     * Starts as "0" and is compared case-insensitively against spinnerId, so a value "ab" checks
     * an item whose id is "AB".
     */
    var selectedId = "0"
        private set

    /**
     * Stays empty until a row matching selectedId is bound or tapped; setSaveData alone does not
     * change it.
     */
    var selectedName = ""
        private set
    var playId = ""
    private var isVisible = false
    private var onPlayPauseClickListener: OnPlayPauseClickListener? = null
    private var onItemClickListener: OnItemClickListener? = null
    fun addData(alBranch: ArrayList<SpinnerItem>, selectedId: String) {
        addAll(alBranch)
        this.selectedId = selectedId
        // With no preselection, fall back to the first entry
        if (alBranch.size > 0 && this.selectedId.equals("", true))
            this.selectedId = alBranch[0].spinnerId
        notifyDataSetChanged()
    }

    fun setSaveData(selectedId: String) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun isVisiblePlayPauseButton(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    fun setOnPlayPauseClickListener(onPlayPauseClickListener: OnPlayPauseClickListener) {
        this.onPlayPauseClickListener = onPlayPauseClickListener
    }

    fun setBlankPlayId() {
        this.playId = ""
        notifyDataSetChanged()
    }

    override fun populateItem(
        binding: LaySingleselectionDialogItemBinding,
        item: SpinnerItem,
        position: Int
    ) {
        binding.tvName.text = item.spinnerText

        // The match also writes item.isChecked, so the model shows the selection for every row
        // that has been bound.
        if (selectedId.equals(item.spinnerId, true)) {
            binding.rbMain.isChecked = true
            item.isChecked = true
            selectedName = item.spinnerText
        } else {
            binding.rbMain.isChecked = false
            item.isChecked = false
        }

        binding.root.singleClick {
            selectedId = item.spinnerId
            selectedName = item.spinnerText
            // Asks for every row to be rebound so the previous radio gets unchecked; the listener
            // below already sees the new id in selectedId.
            notifyDataSetChanged()
            if (onItemClickListener != null) onItemClickListener?.onItemClick(selectedId)
        }
    }


    interface OnItemClickListener {
        fun onItemClick(selectedValue: String)
    }

    interface OnPlayPauseClickListener {
        fun onPlayPauseClick(selectedId: String, selectedValue: String, isPlay: Boolean)
    }
}
