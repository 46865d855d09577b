/*
 * Supplies AddDeviceSpinnerItem names to a spinner and reuses row views through their view
 * binding. The clear methods refill the list with localized placeholder entries before real data
 * is loaded, and addSpinnerData swaps in the real list. Every change calls notifyDataSetChanged so
 * the spinner redraws.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import welratec.flion.R
import welratec.flion.databinding.LaySpinnerBinding
import welratec.flion.models.AddDeviceSpinnerItem

class AddDeviceSpinnerAdapter(private val mContext: Context) : BaseAdapter() {

    var arrayList: ArrayList<AddDeviceSpinnerItem> = ArrayList()
        private set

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
        val binding: LaySpinnerBinding
        val view: View

        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(parent?.context)
            binding = LaySpinnerBinding.inflate(layoutInflater, parent, false)
            view = binding.root
        } else {
            // A recycled view carries its binding in its tag, which is set below on each call, so
            // it is not inflated again.
            binding = convertView.tag as LaySpinnerBinding
            view = convertView
        }
        binding.tvSpinner.text = arrayList[position].name

        view.tag = binding
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // BaseAdapter's getDropDownView returns getView's result, so this cast needs the root of
        // LaySpinnerBinding to be a TextView.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // Padding is in raw pixels (left 20, top 20, right 2, bottom 20), so its on-screen size
        // depends on density.
        view.setPadding(20, 20, 2, 20)
        return view
    }

    fun addSpinnerData(alSpinnerData: ArrayList<AddDeviceSpinnerItem>) {
        // The caller's list is kept, not copied, so a later clear call empties and refills that
        // same list.
        this.arrayList = alSpinnerData
        notifyDataSetChanged()
    }

    fun clear() {
        arrayList.clear()
        // The select and add-new placeholders both have id 0, so they can only be told apart by
        // position or name.
        arrayList.add(AddDeviceSpinnerItem(0, mContext.resources.getString(R.string.select)))
        arrayList.add(AddDeviceSpinnerItem(0, mContext.resources.getString(R.string.add_new)))
        notifyDataSetChanged()
    }

    /**
     * Leaves a single select placeholder at position 0; clearUserGroup does the same.
     */
    fun clearUser() {
        arrayList.clear()
        arrayList.add(AddDeviceSpinnerItem(0, mContext.resources.getString(R.string.select)))
        notifyDataSetChanged()
    }

    fun clearUserGroup() {
        arrayList.clear()
        arrayList.add(AddDeviceSpinnerItem(0, mContext.resources.getString(R.string.select)))
        notifyDataSetChanged()
    }

    fun clearWithoutSelect() {
        arrayList.clear()
        notifyDataSetChanged()
    }
}
