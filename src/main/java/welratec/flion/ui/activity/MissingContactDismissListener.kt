/*
 * Shared dialog button listener that dismisses the dialog whichever button is pressed.
 */
package welratec.flion.ui.activity

import android.content.DialogInterface

internal object MissingContactDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
    }
}
