/*
 * Binds command history entries into rows that show the localized command, its time, who sent it,
 * a translated result and an icon for where it came from. Each field is chosen by case-insensitive
 * string matching on the entry, with fallbacks for unknown values.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import welratec.flion.R
import welratec.flion.databinding.LayHistoryBinding
import welratec.flion.extra.Utility
import welratec.flion.models.HistoryBean
import welratec.flion.widget.BaseRecyclerAdapter

/**
 * Adapter for bind History data
 */
class HistoryAdapter(val mContext: Context) :
    BaseRecyclerAdapter<HistoryBean, LayHistoryBinding>(LayHistoryBinding::inflate) {
    override fun populateItem(binding: LayHistoryBinding, item: HistoryBean, position: Int) {

        binding.tvCommand.text = Utility.getOnOffFromLanguage(mContext, item.command)
        binding.tvDateTime.text = item.time.toString() + ""
        binding.tvActionBy.text = mContext.resources.getString(R.string.by) + " : " + item.userName

            var result: String
                // SUCCESS and FAIL map to their own strings; any other status value is shown with
                // the send string.
                if (item.status.equals("SUCCESS", ignoreCase = true)) {
                    result = mContext.resources.getString(R.string.success)
                } else if (item.status.equals("FAIL", ignoreCase = true)) {
                    result = mContext.resources.getString(R.string.fail)
                } else {
                    result = mContext.resources.getString(R.string.send)
                }
                binding.tvStatus.text = mContext.resources.getString(R.string.result) + " : " + result


        // Only an "on" command is green; every other command, including off, is red.
        if (item.command.equals("on", ignoreCase = true))
            binding.tvCommand.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.greenrefres
                )
            )
        else binding.tvCommand.setTextColor(ContextCompat.getColor(mContext, R.color.red))

        // The icon is reset to visible first because a recycled row may still be invisible from an
        // earlier item with an unknown remark.
        binding.imgFrom.visibility = View.VISIBLE
        // M and From Mobile App both mean a mobile source, and W means web.
        if (item.remark.equals("M", ignoreCase = true) || item.remark.equals(
                "From Mobile App",
                ignoreCase = true
            )
        ) {

            binding.imgFrom.setImageDrawable(
                ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.mobile_phone,
                    null
                )
            )
        } else if (item.remark.equals("W", ignoreCase = true)) {

            binding.imgFrom.setImageDrawable(
                ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.web,
                    null
                )
            )
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
            binding.imgFrom.visibility = View.INVISIBLE
        }
    }

}
