/*
 * A DatePicker subclass that adds nothing and can be inflated from XML.
 */
package welratec.flion.widget.slideDatePicker

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker

class CustomDatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DatePicker(context, attrs)
