/*
 * Callback that receives a list of strings and a check name.
 */
package welratec.flion.interfaces

interface DialogAddDataIntegration {
    fun onApplyClick(list: ArrayList<String>, checkName: String)
}
