/*
 * Styles a SearchView with gray query and hint text, a text size from a dimension resource and a
 * search hint, and tries to replace the cursor drawable. All three constructors run this same
 * setup. The query callbacks handle nothing themselves.
 */
package welratec.flion.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import welratec.flion.R

class MySearchViewWhite : SearchView, SearchView.OnQueryTextListener {

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        val autoComplete = findViewById<SearchAutoComplete>(R.id.search_src_text)
        autoComplete.setTextColor(Color.GRAY)
        autoComplete.setHintTextColor(Color.GRAY)
        val value = TypedValue()
        resources.getValue(R.dimen.search_view_text_size, value, true)
        autoComplete.textSize = value.float
        autoComplete.hint = context.resources.getString(R.string.search)

        try {
            // Writes a private TextView field by reflection. If the field can't be found or set,
            // the exception is printed and setup goes on with the default cursor.
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field.set(autoComplete, R.drawable.search_cursor_blue)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both callbacks return false, so the SearchView keeps its own default handling.
        setOnQueryTextListener(this)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        return false
    }
}
