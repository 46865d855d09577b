/*
 * Sets the map-type spinner's bottom padding to the tooltip view's current height after the sheet
 * has expanded.
 */
package welratec.flion.ui.activity

internal class TooltipExpandedRunnable(private val callback: PlayBackActivityTooltipSheetCallback) : Runnable {
    override fun run() {
        callback.activity.binding.spMapType.setPadding(
            0, 0, 0,
            callback.activity.binding.bottomSheetPlayBack.nsvTooltip.height
        )
    }
}
