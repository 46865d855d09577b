/*
 * The dialog cannot be cancelled by back or an outside tap, so callers must dismiss it; the
 * transparent window background leaves only the layout visible.
 */
package welratec.flion.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import welratec.flion.databinding.ProgressDialogBinding

/** Blocking spinner shown while a request runs. */
class MyProgressDialog(context: Context) : AppCompatDialog(context) {
    init {
        setContentView(ProgressDialogBinding.inflate(LayoutInflater.from(context)).root)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
