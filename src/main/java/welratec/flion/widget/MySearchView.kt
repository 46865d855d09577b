/*
 * Plain AppCompat SearchView subclass with the constructors layouts need; it adds no behaviour.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView

class MySearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SearchView(context, attrs)
