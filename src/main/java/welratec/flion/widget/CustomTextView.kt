/*
 * Text view that can add a red asterisk to any text it is given, and can show a format string with
 * one inserted value coloured black. Every setText call goes through the asterisk step, so
 * isAsteriskMark must be set before the text is assigned; changing it later does not redraw text
 * already shown.
 */
package welratec.flion.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

open class CustomTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    var isAsteriskMark = false

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(enableAsteriskMark(text?.toString()), type)
    }

    private fun enableAsteriskMark(text: CharSequence?): CharSequence? {
        if (text != null && isAsteriskMark) {
            try {
                // For "Name" the result is "Name *", which has length 6, so the span covers index
                // 5 to 6, the asterisk only.
                val str = SpannableString(getCharSequence("$text *"))
                str.setSpan(
                    ForegroundColorSpan(Color.RED), str.length - 1, str.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return str
            } catch (e: Exception) {
                // If this fails, the exception is printed and the plain text is returned, so the
                // text still shows without the mark.
                e.printStackTrace()
            }
        }
        return text

    }

    fun spannableEstDistance(normalString: String, spannableString: String) {
        val newString: Spannable = SpannableString(java.lang.String.format(normalString, spannableString))
        // Colour the inserted value black
        val startIndex = newString.indexOf(spannableString)
        val endIndex = startIndex + spannableString.length
        newString.setSpan(
            ForegroundColorSpan(Color.BLACK),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        super.setText(newString, TextView.BufferType.SPANNABLE)
    }

    private fun getCharSequence(cs: CharSequence?): CharSequence? {
        return cs
    }

}
