/*
 * Backs a drop-down list of AddDeviceSpinnerItem entries that can be narrowed by typed text.
 * addDeviceModelData supplies the data and getView renders arrayList. The inner Filter matches
 * names against alSearch and then swaps its result into arrayList. Matching ignores case using the
 * default locale.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

import java.util.Locale

import welratec.flion.databinding.LaySpinerItemBinding
import welratec.flion.models.AddDeviceSpinnerItem

open class DeviceModelACTAdapter(private val mContext: Context) : BaseAdapter(), Filterable {
    /**
     * Items currently shown, replaced by each published filter result.
     */
    private var arrayList: ArrayList<AddDeviceSpinnerItem> = ArrayList()
    /**
     * Source list the filter searches. addDeviceModelData sets it together with arrayList, so both
     * start as the same list object.
     */
    private var alSearch: ArrayList<AddDeviceSpinnerItem> = ArrayList()
    override fun getCount(): Int {
        return arrayList.size
    }
    override fun getItem(position: Int): AddDeviceSpinnerItem {
        return arrayList[position]
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var rowView = convertView
        // A new binding is inflated only when no recycled row is passed in. A recycled row carries
        // its binding in its tag, which is set again on every call.
        val holder: LaySpinerItemBinding = if (rowView == null) {
            LaySpinerItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false).also {
                rowView = it.root
            }
        } else {
            rowView!!.tag as LaySpinerItemBinding
        }
        holder.text1.text = arrayList[position].name
        rowView!!.tag = holder
        return rowView!!
    }
    fun addDeviceModelData(arrayList: ArrayList<AddDeviceSpinnerItem>) {
        this.arrayList = arrayList
        alSearch = arrayList
        notifyDataSetChanged()
    }
    override fun getFilter(): Filter {
        return MyFilter()
    }
    fun clear() {
        // Until a filter result replaces arrayList, both fields point to the same list, so this
        // empties that one list.
        arrayList.clear()
        alSearch.clear()
        notifyDataSetChanged()
    }
    private inner class MyFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            val cons = constraint.toString().lowercase(Locale.getDefault())
            // An empty constraint returns the full unfiltered list.
            if (constraint.isNotEmpty()) {
                val newValues: MutableList<AddDeviceSpinnerItem> = ArrayList()
                for (i in alSearch.indices) {
                    // Substring match on lowercased text, so typing "ab" keeps a name such as
                    // "Cabin".
                    if (alSearch[i].name.lowercase(Locale.getDefault()).contains(cons)) newValues.add(alSearch[i])
                }
                results.values = newValues
                results.count = newValues.size
            } else {
                results.values = alSearch
                results.count = alSearch.size
            }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.values != null) {
                // Both branches of performFiltering store an ArrayList, so this cast holds.
                arrayList = results.values as ArrayList<AddDeviceSpinnerItem>
                notifyDataSetChanged()
            }
        }
    }
}
