/*
 * setItems keeps items and checked the same length, and both are read by the same index. The
 * dialog edits checked directly. showSelection puts one comma-joined string into the text adapter,
 * so the spinner always shows that single entry.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import welratec.flion.models.AddDeviceSpinnerItem

/** Spinner that picks several items in a checklist dialog and shows their names. */
class MultiSelectionSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSpinner(context, attrs) {
    private var items = ArrayList<AddDeviceSpinnerItem>()
    private var checked = BooleanArray(0)
    private val textAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)

    init {
        adapter = textAdapter
    }

    val selectedItemIds: List<Int>
        get() = items.filterIndexed { i, _ -> checked[i] }.map { it.id }

    fun setItems(list: ArrayList<AddDeviceSpinnerItem>) {
        items = list
        checked = BooleanArray(list.size)
        showSelection()
    }

    /**
     * Items are matched by id: unselected items are unchecked, and selection ids not found in
     * items are ignored.
     */
    fun setSelection(selection: ArrayList<AddDeviceSpinnerItem>) {
        items.forEachIndexed { i, item -> checked[i] = selection.any { it.id == item.id } }
        showSelection()
    }

    override fun performClick(): Boolean {
        // The dialog writes straight into checked, so taps stick even if it is dismissed without
        // OK; OK only refreshes the shown text.
        AlertDialog.Builder(context)
            .setMultiChoiceItems(items.map { it.name }.toTypedArray(), checked) { _, i, isChecked -> checked[i] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ -> showSelection() }
            .show()
        // Returning true without calling super keeps the spinner's own dropdown from opening.
        return true
    }

    private fun showSelection() {
        textAdapter.clear()
        // With nothing checked, the single entry is an empty string.
        textAdapter.add(items.filterIndexed { i, _ -> checked[i] }.joinToString(", ") { it.name })
    }
}
