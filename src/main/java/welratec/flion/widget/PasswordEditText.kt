package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet

/** The layouts' name for PasswordTextInputEditText. */
class PasswordEditText(context: Context, attrs: AttributeSet) : PasswordTextInputEditText(context, attrs)
