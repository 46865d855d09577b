/*
 * Alert dialog builder that sends the title and the positive and negative button text through
 * RenameLabelUtility.setLabel before passing them to the standard builder. A null value stays
 * null. All other setters behave as in AlertDialog.Builder.
 */
package welratec.flion.widget

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import welratec.flion.extra.RenameLabelUtility

class CustomAlertDialogBuilder : AlertDialog.Builder {

    constructor(context: Context) : super(context)

    /**
     * theme is a style resource id that is forwarded unchanged.
     */
    constructor(context: Context, theme: Int) : super(context, theme)

    override fun setTitle(title: CharSequence?): AlertDialog.Builder {
        // The text goes through toString before relabelling, so any spans or styling in the
        // CharSequence are lost.
        return super.setTitle(title?.let { RenameLabelUtility.setLabel(it.toString()) })
    }

    override fun setPositiveButton(
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {
        return super.setPositiveButton(
            text?.let { RenameLabelUtility.setLabel(it.toString()) },
            listener
        )
    }

    override fun setNegativeButton(
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {
        return super.setNegativeButton(
            text?.let { RenameLabelUtility.setLabel(it.toString()) },
            listener
        )
    }
}
