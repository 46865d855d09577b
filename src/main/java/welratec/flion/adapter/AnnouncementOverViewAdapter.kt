/*
 * Configures a fixed table of announcement rows. Left header cells get a status colour, and body
 * cells get clickable icons and text. All wiring happens in init through the base adapter's bind
 * callbacks. onMessageClick and onEditScheduleClick can therefore be assigned after construction,
 * because they are read only when a cell is clicked. The icon listener is required at
 * construction, while the two lambdas are optional, and a click does nothing while they are null.
 */
package welratec.flion.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.TitleItem
import welratec.flion.R
import welratec.flion.models.AnnouncementOverViewItem

class AnnouncementOverViewAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>, cornerText: String, val listener: OnIconClickListener
) : BaseTableAdapter<AnnouncementOverViewItem>(fixTableLayout, titles, bottomText, cornerText) {
    private val mContext: Context = fixTableLayout.context
    var onMessageClick: ((AnnouncementOverViewItem) -> Unit)? = null
    var onEditScheduleClick: ((AnnouncementOverViewItem) -> Unit)? = null

    interface OnIconClickListener {
        fun onIconClick(item: AnnouncementOverViewItem)
    }

    init {
        setOnBindCellLeftHeaderView { _, textView, _, _ ->

            textView.setTextColor(
                ContextCompat.getColor(
                    mContext, R.color.object_status_color1
                )
            )
        }
        setOnBindCellView { position, textViews, imageViews ->
            val item = getItemAtPosition(position)
            // Cell index 5 gets a user icon resized to 14dp wide before setImage is called, with
            // the 14dp converted to pixels using the screen density.
            val user = textViews[5]
            val img = imageViews[5]
            val layoutParams = img.layoutParams
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f,
                mContext.resources.displayMetrics
            ).toInt()
            layoutParams.width = size
            img.layoutParams = layoutParams
            setImage(R.drawable.ic_user, img, user)
            img.setOnClickListener { listener.onIconClick(item) }
            val msg = textViews[1]
            msg.setOnClickListener { onMessageClick?.invoke(item) }
            msg.setTextColor(Color.parseColor("#0079ff"))
            val schedule = textViews[6]
            val imgSchedule = imageViews[6]
            // A scheduleType of 0 shows "--" with no edit icon. Any other value shows an edit icon
            // whose click goes to onEditScheduleClick.
            if (item.scheduleType != 0) {
                setImage(R.drawable.ic_edit, imgSchedule, schedule)
                imgSchedule.setOnClickListener { onEditScheduleClick?.invoke(item) }
            } else {
                schedule.text = "--"
            }
        }
    }

}
