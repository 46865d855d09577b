/*
 * Replaces the spinner's own dropdown with a dialog. Each touch pushes the adapter's current list
 * into the dialog, and a finger-up shows the dialog if it is not already added. The dialog's pick
 * comes back through onItemSelected, which selects that position and dismisses it.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.FragmentActivity
import welratec.flion.adapter.AddDeviceSpinnerAdapter

class SearchableSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatSpinner(context, attrs, defStyleAttr), View.OnTouchListener,
    SearchableSpinnerDialog.OnItemSelectedListener {

    val dialog: SearchableSpinnerDialog = SearchableSpinnerDialog()

    init {
        setOnTouchListener(this)
        dialog.setSelectionCallback(this)
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val spinnerDialog = dialog
        // The cast means any adapter other than AddDeviceSpinnerAdapter throws on the first touch.
        val arrayList = (adapter as AddDeviceSpinnerAdapter).arrayList
        spinnerDialog.addData(arrayList)
        if (spinnerDialog.isAdded) {
            return true
        }
        // Action 1 is ACTION_UP, so a tap opens the dialog once rather than on press.
        if (motionEvent?.action == 1)
            spinnerDialog.show((context as FragmentActivity).supportFragmentManager, "Spinner Dialog")
        return true
    }

    override fun onItemSelected(position: Int) {
        setSelection(position)
        dialog.dismiss()
    }
}
