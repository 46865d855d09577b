/*
 * Adds a ViewGroup extension that inflates a layout with this group as parent, unattached by
 * default, and a View click-handler shortcut.
 */
package welratec.flion.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

fun View.singleClick(view: (v: View) -> Unit) {
    setOnClickListener(view)
}
