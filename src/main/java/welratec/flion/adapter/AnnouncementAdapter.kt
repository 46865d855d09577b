/*
 * Binds announcement items into recycler rows. Each row shows a date, a message collapsed to two
 * ellipsized lines, an unread marker and an arrow for the expand state. A tap flips the item's
 * isExpand flag and restyles the views in place, and populateItem reads the flag again on rebind.
 * Unread items are reported to the listener on each tap.
 */
package welratec.flion.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Filterable
import welratec.flion.R
import welratec.flion.databinding.LayAnnouncementBinding
import welratec.flion.extra.DateUtility
import welratec.flion.extra.SessionHelper
import welratec.flion.models.AnnouncementItem
import welratec.flion.widget.BaseRecyclerAdapter

class AnnouncementAdapter(context: Context, private val onAnnouncementItemListener: OnAnnouncementItemListener) :
    BaseRecyclerAdapter<AnnouncementItem, LayAnnouncementBinding>(LayAnnouncementBinding::inflate), Filterable {
    /**
     * Passed to DateUtility.isUserTime24HourFormate on each bind to pick the time part of the date
     * pattern.
     */
    var helper: SessionHelper = SessionHelper(context)

    fun addData(arrayList: ArrayList<AnnouncementItem>) {
        addAll(arrayList)
        notifyDataSetChanged()
    }

    override fun populateItem(binding: LayAnnouncementBinding, item: AnnouncementItem, position: Int) {
        val sb = StringBuilder()
        sb.append("dd-MM-yyyy ").append(DateUtility.getUserTimeFormate(DateUtility.isUserTime24HourFormate(helper)))
        val date = DateUtility.getFormatDate(sb.toString(), item.millis)
        binding.tvDate.text = date
        binding.tvMessage.text = item.message
        // isExpand drives each of these settings, so a recycled row is restyled from its own item
        // and never keeps another item's expansion.
        binding.tvMessage.maxLines = if (item.isExpand) Int.MAX_VALUE else 2
        binding.tvMessage.ellipsize = if (item.isExpand) null else TextUtils.TruncateAt.END
        binding.ivStatus.visibility = if (item.isRead) View.INVISIBLE else View.VISIBLE
        binding.ivAnnouncementArrow.setImageResource(if (item.isExpand) R.drawable.ic_faq_up_arrow else R.drawable.ic_faq_down_arrow)
        binding.root.setOnClickListener {
            // A collapsed item has maxLines 2 and isExpand false, so a tap expands it. Any other
            // combination collapses it.
            if (binding.tvMessage.maxLines == 2 && !item.isExpand) {
                item.isExpand = true
                binding.tvMessage.maxLines = Integer.MAX_VALUE
                binding.tvMessage.ellipsize = null
                binding.ivAnnouncementArrow.setImageResource(R.drawable.ic_faq_up_arrow)
            } else {
                item.isExpand = false
                binding.tvMessage.maxLines = 2
                binding.tvMessage.ellipsize = TextUtils.TruncateAt.END
                binding.ivAnnouncementArrow.setImageResource(R.drawable.ic_faq_down_arrow)
            }
            // Nothing here sets isRead, so the listener is called on every tap until isRead
            // becomes true.
            if (!item.isRead) {
                onAnnouncementItemListener.onAnnouncementClick(position, item)
            }
        }
    }


    interface OnAnnouncementItemListener {
        fun onAnnouncementClick(position: Int, item: AnnouncementItem)
    }

}
