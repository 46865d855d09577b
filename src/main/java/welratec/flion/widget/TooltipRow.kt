/*
 * Builds a labelled row widget from XML attributes: a label with an optional icon, an optional
 * value text, a trailing navigation icon and one of two bottom divider lines. The constructor
 * first reads the styled attributes into private fields, then inflates the row layout, then
 * applies those fields to the inflated views and adds the layout's root as the only child of this
 * vertical layout. The public setters write to the same views later and reuse the colors read from
 * XML.
 */
package welratec.flion.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import welratec.flion.R
import welratec.flion.databinding.LayTooltipRowBinding

class TooltipRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var labelText: String? = null
    private var labelTextColor = 0
    private var labelIcon: Drawable? = null
    private var navigateIcon: Drawable? = null
    private var valueTextColor = 0
    /**
     * Starts as an empty string in init, but getString replaces it with null when the value
     * attribute is missing, so null here means no value was declared.
     */
    private var valueText: String? = null
    private var showNavigateIcon = true
    /**
     * True selects the full-width divider and false the anchored one; only createView reads it.
     */
    private var isFullBottomLine = false
    private val mRootView: LayTooltipRowBinding

    init {
        this.valueText = ""
        this.showNavigateIcon = true
        // This has to run before createView, because createView reads every field set here.
        this.initializeAttributes(attrs)
        mRootView = LayTooltipRowBinding.inflate(LayoutInflater.from(context))
        this.createView(context)
    }

    private fun initializeAttributes(attrs: AttributeSet?) {
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.TooltipRow)
        try {
            this.labelText = typedArray.getString(R.styleable.TooltipRow_labelName)
            this.valueText = typedArray.getString(R.styleable.TooltipRow_value)
            // Both colors fall back to black when not given, and the setters apply them as well.
            this.labelTextColor = typedArray.getColor(
                R.styleable.TooltipRow_labelTextColor,
                ContextCompat.getColor(context, R.color.black)
            )
            this.valueTextColor =
                typedArray.getColor(
                    R.styleable.TooltipRow_valueTextColor,
                    ContextCompat.getColor(context, R.color.black)
                )
            this.labelIcon = typedArray.getDrawable(R.styleable.TooltipRow_labelIcon)
            this.navigateIcon = typedArray.getDrawable(R.styleable.TooltipRow_navigateIcon)
            this.showNavigateIcon =
                typedArray.getBoolean(R.styleable.TooltipRow_showNavigateIcon, true)
            this.isFullBottomLine =
                typedArray.getBoolean(R.styleable.TooltipRow_isFullBottomLine, false)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recycled in finally so the TypedArray is released even when a read throws.
            typedArray.recycle()
        }

    }

    private fun createView(context: Context) {
        this.orientation = VERTICAL
        if (labelText != null) {
            this.setLabelText(this.labelText!!)
        }
        if (valueText != null) {
            this.setValueText(this.valueText!!)
        }
        mRootView.ivLabelIcon.setImageDrawable(labelIcon)
        if (navigateIcon != null) {
            mRootView.ivNavigateIcon.setImageDrawable(navigateIcon)
        } else {
            // With no navigateIcon attribute, the default entering arrow is shown.
            mRootView.ivNavigateIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_entering_arrow
                )
            )
        }
        // There are three outcomes: icon on with no value shows the arrow alone, icon on with a
        // value shows both, and icon off shows only the value text.
        if (this.showNavigateIcon) {
            if (valueText == null) {
                mRootView.ivNavigateIcon.visibility = View.VISIBLE
                mRootView.tvValue.visibility = View.GONE
            } else {
                mRootView.ivNavigateIcon.visibility = View.VISIBLE
                mRootView.tvValue.visibility = View.VISIBLE
            }
        } else {
            mRootView.ivNavigateIcon.visibility = View.GONE
            mRootView.tvValue.visibility = View.VISIBLE
        }
        if (isFullBottomLine) {
            mRootView.lineAnchor.visibility = View.GONE
            mRootView.lineFull.visibility = View.VISIBLE
        } else {
            mRootView.lineAnchor.visibility = View.VISIBLE
            mRootView.lineFull.visibility = View.GONE
        }
        this.addView(mRootView.root)
    }

    fun setValueText(valueText: String) {
        mRootView.tvValue.text = valueText
        mRootView.tvValue.setTextColor(valueTextColor)
    }

    fun setLabelText(labelText: String) {
        mRootView.tvLabel.text = labelText
        mRootView.tvLabel.setTextColor(labelTextColor)
    }

    /**
     * Takes a drawable resource ID and swaps only the image, leaving the icon's visibility as
     * createView set it.
     */
    fun setNavigationIcon(drawable: Int) {
        mRootView.ivNavigateIcon.setImageDrawable(ContextCompat.getDrawable(context, drawable))
    }
}
