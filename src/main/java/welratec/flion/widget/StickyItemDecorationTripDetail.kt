/*
 * Draws section headers over a RecyclerView as an item decoration. getItemOffsets reserves
 * headerOffset pixels above each position that the SectionCallback marks as a section. onDrawOver
 * inflates one header view, sizes it to the list, and draws it above each visible child that
 * starts a section or carries a new header text. With sticky set, a header whose child has
 * scrolled up is clamped to the top edge, so it stays visible while its section scrolls.
 */
package welratec.flion.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import welratec.flion.databinding.LayStickyHeaderTripDetailBinding

class StickyItemDecorationTripDetail(headerOffset: Int, sticky: Boolean, sectionCallback: SectionCallback) : RecyclerView.ItemDecoration() {
    private var headerOffset = 0
    private var sticky = false
    private var sectionCallback: SectionCallback? = null
    private var tvTotalTravel : AppCompatTextView? = null
    init {
        this.headerOffset = headerOffset
        this.sticky = sticky
        this.sectionCallback = sectionCallback
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // Positions still being laid out or removed report NO_POSITION and get no offset.
        if (pos != RecyclerView.NO_POSITION && sectionCallback!!.isSection(pos)) {
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // A fresh header is inflated on every draw pass and shared by all children, with its text
        // rebound before each child is checked.
        var binding = LayStickyHeaderTripDetailBinding.inflate(layoutInflater,parent,false)
        fixLayoutSize(binding.root, parent)
        var previousHeader: CharSequence = ""
        for (i in 0 until parent.childCount) {
            var child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition == RecyclerView.NO_POSITION) continue
            val title: CharSequence = sectionCallback!!.getSectionHeader(childPosition)
            binding.listItemSectionText.text = title
            // Example: three visible children with headers A, A and B draw at the first child,
            // because its text is new, and at the third. The second child is drawn only if
            // isSection marks it as a section start.
            if (previousHeader != title || sectionCallback!!.isSection(childPosition)) {
                drawHeader(c, child, binding.root)
                previousHeader = title
            }
        }
    }

    private fun drawHeader(c: Canvas, child: View, headerView:View) {
        c.save()
        if (sticky) {
            // Example: with a header height of 40 and a child top of 25, max(0, -15) gives 0,
            // pinning the header to the top. Non-sticky mode would draw it at -15, partly off
            // screen.
            c.translate(0f, Math.max(0, child.top - headerView.height).toFloat())
        } else {
            c.translate(0f, (child.top - headerView.height).toFloat())
        }
        headerView.draw(c)
        c.restore()
    }

    private fun fixLayoutSize(view: View, parent: ViewGroup) {
        // The header is never attached to a parent, so it must be measured and laid out by hand.
        // Its width is fitted to the list width minus padding, and its height follows its layout
        // params with no limit from the list.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): CharSequence
    }

}
