/*
 * Clears the map-type spinner's bottom padding once the tooltip sheet has collapsed.
 */
package welratec.flion.ui.activity

internal class TooltipCollapsedRunnable(private val callback: PlayBackActivityTooltipSheetCallback) : Runnable {
    override fun run() {
        callback.activity.binding.spMapType.setPadding(0, 0, 0, 0)
    }
}
