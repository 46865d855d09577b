/*
 * Runs typed input through a character-blocking InputFilter and then a length cap. Constructors
 * that take an InputFilter swap out the default one. applyFilter then reads the cap from
 * attributes when given and installs both filters, replacing any filters set earlier.
 */
package welratec.flion.widget

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import welratec.flion.R
import welratec.flion.extra.Constants

open class PasswordTextInputEditText : TextInputEditText {

    /**
     * Default filter for this field. Property initialisers run before secondary constructor
     * bodies, so a filter passed to a constructor overrides this one.
     */
    internal var filter: InputFilter = object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence?
        {
            for (i in start until end) {
                // An inserted blocked character makes the filter return the inserted text with every
                // blocked character removed, so only those characters are dropped. Null keeps the input.
                if (String(Constants.chars).contains(source[i].toString())) return source.subSequence(start, end).filterNot { String(Constants.chars).contains(it.toString()) } }
            return null
        }
    }
    /**
     * Length cap kept when no attributes are read.
     */
    private var iMax: Int = 100

    constructor(context: Context) : super(context) {
        applyFilter(context, null)
    }

    constructor(context: Context, filter: InputFilter) : super(context) {
        this.filter = filter
        applyFilter(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyFilter(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyFilter(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        filter: InputFilter
    ) : super(context, attrs, defStyleAttr) {
        this.filter = filter
        // Passing null here ignores attrs, so the cap stays at 100.
        applyFilter(context, null)

    }

    constructor(context: Context, attrs: AttributeSet, filter: InputFilter) : super(
        context,
        attrs
    ) {
        this.filter = filter
        applyFilter(context, null)
    }

    private fun applyFilter(context: Context, attrs: AttributeSet?) {

        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.MyEditText, 0, 0
            )
            try {
                // Reads the first MyEditText attribute and falls back to 1000 when the XML leaves
                // it out.
                iMax = a.getInt(0, 1000)
            } finally {
                a.recycle()
            }
        }

        // Filters run in array order, so blocked characters are dropped before the length limit
        // counts what is left.
        filters = arrayOf(filter, InputFilter.LengthFilter(iMax))
    }

}
