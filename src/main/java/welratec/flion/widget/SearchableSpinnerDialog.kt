/*
 * addData hands the list to a BaseRecyclerAdapter that filters and highlights rows by item name.
 * Each change in the search box is passed to that filter. A tap is mapped back through indexOf to
 * its index in the unfiltered list, so the reported position stays right while rows are filtered
 * out.
 */
package welratec.flion.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import welratec.flion.databinding.LaySpinnerBinding
import welratec.flion.databinding.SearchableListDialogBinding
import welratec.flion.models.AddDeviceSpinnerItem

/** A spinner's list with a search box; reports the picked row's position in the full list. */
class SearchableSpinnerDialog : DialogFragment() {
    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    private var callback: OnItemSelectedListener? = null
    /**
     * Reported positions are indexes into this list. indexOf finds the first equal item, so for
     * duplicates the first one's index is reported.
     */
    private var items = ArrayList<AddDeviceSpinnerItem>()
    /**
     * The adapter is built with the fragment, so addData can run before the view exists and the
     * rows appear once onCreateView attaches it.
     */
    private val adapter = object : BaseRecyclerAdapter<AddDeviceSpinnerItem, LaySpinnerBinding>(LaySpinnerBinding::inflate) {
        init {
            setFilterConsumer { it.name }
        }

        override fun populateItem(binding: LaySpinnerBinding, item: AddDeviceSpinnerItem, position: Int) {
            binding.tvSpinner.text = item.name
        }

        override fun getSpannableViews(binding: LaySpinnerBinding) = arrayListOf<TextView>(binding.tvSpinner)
    }

    fun setSelectionCallback(callback: OnItemSelectedListener) {
        this.callback = callback
    }

    /**
     * The list is held, not copied, both here and in the adapter.
     */
    fun addData(list: ArrayList<AddDeviceSpinnerItem>) {
        items = list
        adapter.addAll(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchableListDialogBinding.inflate(inflater, container, false)
        binding.rvSpinner.layoutManager = LinearLayoutManager(context)
        binding.rvSpinner.adapter = adapter
        adapter.setOnItemClick { _, item -> callback?.onItemSelected(items.indexOf(item)) }
        binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView; filtering already runs on
            // every change.
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // An empty or null query shows every row again and clears the highlight.
                adapter.filter.filter(newText)
                return true
            }
        })
        return binding.root
    }
}
