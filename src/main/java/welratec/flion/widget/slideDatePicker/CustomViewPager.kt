/*
 * A ViewPager subclass that adds no behaviour and can be inflated from XML.
 */
package welratec.flion.widget.slideDatePicker

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
