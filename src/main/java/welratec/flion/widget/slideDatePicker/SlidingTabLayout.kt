/*
 * A HorizontalScrollView subclass that adds no behaviour and can be inflated from XML.
 */
package welratec.flion.widget.slideDatePicker

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs)
