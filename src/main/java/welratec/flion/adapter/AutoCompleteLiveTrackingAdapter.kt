/*
 * Supplies vehicle suggestions to an autocomplete view. getView shows each model's vehicleNumber,
 * and FilterUser narrows the source list by case-insensitive substring. Data arrives through
 * addSearchData, which points both the displayed list and the source list at the same ArrayList.
 * Publishing a filter result then replaces only the displayed list, so the source stays whole for
 * later queries.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale
import welratec.flion.databinding.ItemSearchLivetrackingBinding
import welratec.flion.models.LiveTrackingModel

class AutoCompleteLiveTrackingAdapter(private val context: Context) : BaseAdapter(), Filterable {
    private var arrayList: java.util.ArrayList<LiveTrackingModel> = java.util.ArrayList()
    /**
     * Source list that FilterUser always searches, while arrayList holds what is currently
     * displayed.
     */
    private var mStringFilter = java.util.ArrayList<LiveTrackingModel>()

    inner class FilterUser : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // A null or empty query returns the source list itself, not a copy, so the display
            // shows every item again.
            if (charSequence != null && charSequence.isNotEmpty()) {
                val filteredList: ArrayList<LiveTrackingModel> = ArrayList()
                for (filterData in mStringFilter) {
                    // Both sides are lowercased with the default locale, so the query "ab" matches
                    // "XAB12". A null vehicleNumber throws through !!.
                    if (filterData.vehicleNumber!!.lowercase(Locale.getDefault())
                            .contains(charSequence.toString().lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(filterData)
                    }
                }
                filterResults.count = filteredList.size
                filterResults.values = filteredList
            } else {
                filterResults.count = mStringFilter.size
                filterResults.values = mStringFilter
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            arrayList = filterResults.values as ArrayList<LiveTrackingModel>
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(i: Int): Any {
        return arrayList[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val mModel = arrayList[position]
        val mBinding: ItemSearchLivetrackingBinding
        val view: View
        // Recycled views carry their binding in the tag, so only new rows are inflated. The root
        // is cast to LinearLayout when the binding is stored.
        if (convertView == null) {
            mBinding = ItemSearchLivetrackingBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
            view = mBinding.root
            ((view as View) as LinearLayout).tag = mBinding
        } else {
            mBinding = ((convertView as View).tag) as ItemSearchLivetrackingBinding
            view = (convertView as View)
        }
        mBinding.tvObjectName.text = mModel.vehicleNumber
        return view
    }

    class ItemHolder {
        internal var objectName: TextView? = null
        internal var view: View? = null
    }

    override fun getFilter(): Filter {
        return FilterUser()
    }

    fun addSearchData(arrayItem: java.util.ArrayList<LiveTrackingModel>) {
        arrayList = arrayItem
        mStringFilter = arrayItem
    }

    fun getItemAtPosition(position: Int): Any {
        return arrayList[position]
    }

    /**
     * Clears the lists in place. After addSearchData both fields share one list, so this also
     * empties the source.
     */
    fun clear() {
        arrayList.clear()
        mStringFilter.clear()
    }

}
