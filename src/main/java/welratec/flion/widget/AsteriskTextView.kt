package welratec.flion.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Label of a required field: its text is followed by a red asterisk. */
class AsteriskTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    override fun setText(text: CharSequence?, type: BufferType?) {
        val s = SpannableStringBuilder(text ?: "").append(" *")
        s.setSpan(ForegroundColorSpan(Color.RED), s.length - 1, s.length, 0)
        super.setText(s, type)
    }
}
