/*
 * Shows plain strings in RecyclerView rows built from LayReceiverListBinding. addData passes its
 * list to the base class's addAll, and populateItem writes each string into tvScheduleName.
 */
package welratec.flion.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import welratec.flion.databinding.LayReceiverListBinding
import welratec.flion.widget.BaseRecyclerAdapter
import java.util.ArrayList

class MissingContactDetailAdapter :
    BaseRecyclerAdapter<String, LayReceiverListBinding>(LayReceiverListBinding::inflate) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    fun addData(alData: ArrayList<String>) {
        addAll(alData)
    }

    override fun populateItem(binding: LayReceiverListBinding, item: String, position: Int) {
        binding.tvScheduleName.text = item
    }
}
