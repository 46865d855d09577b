/*
 * Backs a list of map type names with a plain BaseAdapter. addData swaps in the caller's list and
 * asks the list to redraw. getView binds each name into a LayMapTypeBinding row whose background
 * colour depends only on the row's position. Each binding travels with its row view through the
 * view tag, so a recycled row skips inflation.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.app.ActivityCompat
import welratec.flion.R
import welratec.flion.databinding.LayMapTypeBinding
import java.util.ArrayList

class MapTypeAdapter(private val mContext: Context) : BaseAdapter() {
    /**
     * addData replaces this reference with the caller's list rather than copying it, so later
     * changes the caller makes to that list show here after the next notify.
     */
    private var mapType: ArrayList<String> = ArrayList()
    override fun getCount(): Int {
        return mapType.size
    }

    override fun getItem(position: Int): Any {
        return mapType[position]
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    /** A reused view keeps its LayMapTypeBinding in its tag; the first one is inflated. */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder = convertView?.tag as? LayMapTypeBinding ?: LayMapTypeBinding.inflate(LayoutInflater.from(mContext), parent, false)
        holder.mapTypeName.text = mapType[position]

        // Colour follows the index, not the text: row 0 is mapBlue, row 3 uses cIdle and row 6
        // piegreen, whatever names the list holds.
        if (position == 0) {
            holder.mapTypeName.setBackgroundColor(
                ActivityCompat.getColor(
                    mContext, R.color.mapBlue
                )
            )
        }
        if (position == 1) {
            holder.mapTypeName.setBackgroundColor(
                ActivityCompat.getColor(
                    mContext, R.color.mapRed
                )
            )
        }
        if (position == 2) {
            holder.mapTypeName.setBackgroundColor(
                ActivityCompat.getColor(
                    mContext, R.color.mapGreen
                )
            )
        }
        if (position == 3) {
            holder.mapTypeName.setBackgroundColor(
                ActivityCompat.getColor(
                    mContext, R.color.cIdle
                )
            )
        }
        if (position == 4) {
            holder.mapTypeName.setBackgroundColor(
                ActivityCompat.getColor(
                    mContext, R.color.mapYellow
                )
            )
        }
        if (position == 5) {
            holder.mapTypeName.setBackgroundColor(
                ActivityCompat.getColor(
                    mContext, R.color.cInActive
                )
            )
        }
        if (position == 6) {
            holder.mapTypeName.setBackgroundColor(
                ActivityCompat.getColor(
                    mContext, R.color.piegreen
                )
            )
        }
        // Storing the binding here is what lets the tag lookup above reuse it; without it, every
        // call would inflate a new row.
        holder.root.tag = holder
        return holder.root
    }

    fun addData(alMapType: ArrayList<String>) {
        mapType = alMapType
        notifyDataSetChanged()
    }

}
