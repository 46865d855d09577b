/*
 * Plain RecyclerView subclass; JvmOverloads supplies the one- and two-argument constructors that
 * layouts use.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class BaseRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
