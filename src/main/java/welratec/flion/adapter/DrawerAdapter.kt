/*
 * Fills navigation drawer rows from ReportDrawerItem entries. Each row gets an icon looked up by
 * screen id, a title from a string resource, and a click that reports the screen id back through
 * RecyclerViewClickIntegration. One screen id gets a log-out title that includes the session's
 * user name.
 */
package welratec.flion.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import welratec.flion.R
import welratec.flion.databinding.LayDrawerBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.models.ReportDrawerItem
import welratec.flion.widget.BaseRecyclerAdapter

class DrawerAdapter(
    private val mContext: Context, private val clickIntegration: RecyclerViewClickIntegration
) : BaseRecyclerAdapter<ReportDrawerItem, LayDrawerBinding>(LayDrawerBinding::inflate) {

    private val imageHelper = ImageHelper(mContext)

    interface RecyclerViewClickIntegration {
        fun onRecyclerViewItemClick(screenId: String)
    }

    override fun populateItem(binding: LayDrawerBinding, item: ReportDrawerItem, position: Int) {
        val drawable = ResourcesCompat.getDrawable(mContext.resources, imageHelper.getDrawerImageByScreenId(item.screenId), null)
        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        val pref = SessionHelper.getInstance(mContext)
        val name = pref.userName
        val logOut = mContext.getString(R.string.log_out)

        // The bold span starts right after the log-out label, so it covers the " : " separator and
        // the name. With a 7-character label, bold runs from index 7 to the end.
        if (item.screenId == "001100") {
            val builder = Spannable.Factory.getInstance().newSpannable("$logOut : $name")
            builder.setSpan(StyleSpan(Typeface.BOLD), logOut.length, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tvTitle.setText(builder, TextView.BufferType.SPANNABLE)
        } else {
            binding.tvTitle.text = getStringResourceByName(item.screenId)
        }

        binding.root.setOnClickListener { clickIntegration.onRecyclerViewItemClick(item.screenId) }
    }

    private fun getStringResourceByName(screenId: String): String {
        var id = screenId
        // These four screen ids all share the drawer_1258 title.
        if (screenId == "1258" || screenId == "1694" || screenId == "1697" || screenId == "1749") {
            id = "1258"
        }
        val key = "drawer_$id"
        val resId = mContext.resources.getIdentifier(key, "string", mContext.packageName)
        var result = id
        // getIdentifier returns 0 when no resource has that name, and the screen id itself is then
        // shown as the title.
        if (resId != 0) {
            result = mContext.getString(resId)
        }
        return result
    }
}
