/*
 * Shows a full-width search field without the default plate background and filters an attached
 * BaseTableAdapter on every keystroke and on submit.
 */
package welratec.flion.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.SearchView
import com.welratec.report.overview.adapter.BaseTableAdapter
import welratec.flion.R

class MySearchViewTable(context: Context) :
    SearchView(context), SearchView.OnQueryTextListener {

    var adapter: BaseTableAdapter<*>? = null

    init {
        findViewById<View>(R.id.search_plate).background = null
        queryHint = context.getString(R.string.search)
        val searchAutoComplete: SearchAutoComplete = findViewById(R.id.search_src_text)
        searchAutoComplete.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        searchAutoComplete.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        // Lets the view stretch to whatever width its parent gives, instead of SearchView's
        // default cap.
        maxWidth = Int.MAX_VALUE
        setOnQueryTextListener(this)
    }

    /**
     * With no adapter set, queries are ignored. Returning false keeps SearchView's default submit
     * handling.
     */
    override fun onQueryTextSubmit(newText: String): Boolean {
        adapter?.filter?.filter(newText)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        adapter?.filter?.filter(newText)
        return false
    }
}
