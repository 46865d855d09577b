/*
 * Builds and shows themed alert dialogs: one- and two-button message dialogs, a single-choice list
 * dialog, and a helper that opens this app's system settings page. Every dialog uses the
 * MyDialogStyle theme and reports button taps through one of three nested callback interfaces,
 * whose argument may be null when the caller needs no callback. Overloads without an isCancelable
 * flag leave cancelability at the builder default. Cancelling by back press or outside tap closes
 * the dialog without calling any callback, since no cancel listener is set. The five-argument
 * showMultipleButtonDialog delegates to the seven-argument one, whose positive button then calls
 * openAllPermissions.
 */
package welratec.flion.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import welratec.flion.R

object DialogUtil {

    /**
     * Callback pair for the two-button dialogs; exactly one method runs per button tap, just
     * before the dialog is dismissed.
     */
    interface AlertButtonsDialogInterface {
        fun positiveButtonPressed()
        fun negativeButtonPressed()
    }

    /**
     * Callback for the list dialogs; positiveButtonPressed receives the zero-based index of the
     * checked row, or -1 (ListView.INVALID_POSITION) when the user confirms without choosing any
     * row.
     */
    interface singleSelectionDialogInterface {
        fun positiveButtonPressed(position: Int)
        fun negativeButtonPressed()

    }

    /**
     * Callback for the one-button dialogs; the lone button sits in the negative slot, so its tap
     * arrives as negativeButtonPressed.
     */
    interface AlertButtonDialogInterface {

        fun negativeButtonPressed()
    }

    /**
     * Shows a one-button dialog whose cancelability the caller chooses; with isCancelable false
     * the button is the only way to close it.
     */
    fun showSingleButtonDialog(
        context: Context,
        title: String,
        message: String,
        btnText: String,
        isCancelable: Boolean,
        alertDialogInterface: AlertButtonDialogInterface?
    ) {

        val builder = AlertDialog.Builder(context, R.style.MyDialogStyle)

        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(isCancelable)
        builder.setNegativeButton(btnText) { di, i ->
            alertDialogInterface?.negativeButtonPressed()
            di.dismiss()
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Same dialog as the overload above without setCancelable, so back press and outside taps
     * still close it without notifying the callback.
     */
    fun showSingleButtonDialog(
        context: Context,
        title: String,
        message: String,
        btnText: String,
        alertDialogInterface: AlertButtonDialogInterface?
    ) {

        val builder = AlertDialog.Builder(context, R.style.MyDialogStyle)

        builder.setTitle(title)
        builder.setMessage(message)
        builder.setNegativeButton(btnText) { di, i ->
            alertDialogInterface?.negativeButtonPressed()
            di.dismiss()
        }
        builder.create().show()
    }

    /**
     * Two-button dialog; in each handler the callback runs first and the dismiss follows, so the
     * callback executes while the dialog is still showing.
     */
    fun showMultipleButtonDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        isCancelable: Boolean,
        alertDialogInterface: AlertButtonsDialogInterface?
    ) {
        val builder = AlertDialog.Builder(context, R.style.MyDialogStyle)

        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(isCancelable)
        builder.setNegativeButton(negativeText) { di, i ->
            alertDialogInterface?.negativeButtonPressed()
            di.dismiss()
        }
        builder.setPositiveButton(positiveText) { di, i ->
            alertDialogInterface?.positiveButtonPressed()
            di.dismiss()
        }
        builder.create().show()
    }

    /**
     * Variant of the two-button dialog without setCancelable, so the builder's default
     * cancelability applies.
     */
    fun showMultipleButtonDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        alertDialogInterface: AlertButtonsDialogInterface?
    ) {

        val builder = AlertDialog.Builder(context, R.style.MyDialogStyle)

        builder.setTitle(title)
        builder.setMessage(message)
        builder.setNegativeButton(negativeText) { di, i ->
            alertDialogInterface?.negativeButtonPressed()
            di.dismiss()
        }
        builder.setPositiveButton(positiveText) { di, i ->
            alertDialogInterface?.positiveButtonPressed()
            di.dismiss()
        }
        builder.create().show()
    }

    /**
     * Settings prompt: always non-cancelable, the positive button opens this app's settings page
     * and the negative button only closes the dialog.
     */
    fun showMultipleButtonDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
    ) {
        showMultipleButtonDialog(
            context,
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            false,
            object : AlertButtonsDialogInterface {
                override fun positiveButtonPressed() {
                    openAllPermissions(context)
                }

                override fun negativeButtonPressed() {

                }
            })
    }


    /*This method is used to open the application settings screen*/
    fun openAllPermissions(context: Context) {
        // The package: URI selects this app's own details page; NO_HISTORY drops that settings
        // screen from the stack once the user leaves it, and NEW_TASK lets the call start from a
        // context that is not an Activity.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun singleSelectionDialog(
        context: Context,
        title: String,
        positiveText: String,
        negativeText: String,
        data: Array<String>,
        isCancelable: Boolean,
        alertDialogInterface: singleSelectionDialogInterface?
    ) {
        // Starts with no row checked (-1) and passes a null item listener, so tapping a row only
        // moves the check mark without closing the dialog; the choice is read back when the
        // positive button is pressed.
        AlertDialog.Builder(context, R.style.MyDialogStyle)
            .setCancelable(isCancelable)
            .setTitle(title)
            .setSingleChoiceItems(
                data,
                -1,
                null
            )
            .setPositiveButton(positiveText) { dialogInterface, i ->
                val listView = (dialogInterface as AlertDialog).listView
                // Reads the checked position at the moment of the tap; the cast holds because the
                // builder creates an AlertDialog.
                val checkedItemPosition = listView.checkedItemPosition
                alertDialogInterface?.positiveButtonPressed(checkedItemPosition)
                dialogInterface.dismiss()
            }
            .setNegativeButton(negativeText) { dialogInterface, i ->
                alertDialogInterface?.negativeButtonPressed()
                dialogInterface.dismiss()
            }
            .show()

    }

    /**
     * Same list dialog without setCancelable, so the builder default applies and cancelling
     * reports nothing to the callback.
     */
    fun singleSelectionDialog(
        context: Context,
        title: String,
        positiveText: String,
        negativeText: String,
        data: Array<String>,
        alertDialogInterface: singleSelectionDialogInterface?
    ) {
        AlertDialog.Builder(context, R.style.MyDialogStyle)
            .setTitle(title)
            .setSingleChoiceItems(
                data,
                -1,
                null
            )
            .setPositiveButton(positiveText, { dialogInterface, i ->
                val listView = (dialogInterface as AlertDialog).listView
                val checkedItemPosition = listView.checkedItemPosition
                alertDialogInterface?.positiveButtonPressed(checkedItemPosition)
                dialogInterface.dismiss()
            })
            .setNegativeButton(negativeText, { dialogInterface, i ->
                alertDialogInterface?.negativeButtonPressed()
                dialogInterface.dismiss()
            })
            .show()

    }
}
