/*
 * Callback that receives a single check id and its name.
 */
package welratec.flion.interfaces

interface DialogSelectionIntegration {
    fun onApplyClick(checkId: String, checkName: String)
}
