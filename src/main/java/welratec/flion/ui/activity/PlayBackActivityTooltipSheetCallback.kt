/*
 * Reacts to the playback tooltip bottom sheet opening or closing. On expand with a stop marker
 * set, it pads the map's bottom by the tooltip height and moves the camera to the marker. On
 * collapse it clears that padding. In both cases it posts a runnable that adjusts the map-type
 * spinner's padding.
 */
package welratec.flion.ui.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PlayBackActivityTooltipSheetCallback(val activity: PlayBackActivity) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (activity.markerStopLatLng != null) {
                    activity.setMapPadding(0, 0, 0, activity.binding.bottomSheetPlayBack.nsvTooltip.height)
                    activity.animateCameraWithObject(activity.markerStopLatLng!!)
                }
                // post queues the runnable on the UI thread, so the spinner padding is applied
                // after this callback returns.
                activity.binding.spMapType.post(TooltipExpandedRunnable(this))
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                if (activity.markerStopLatLng != null) {
                    activity.setMapPadding(0, 0, 0, 0)
                }
                activity.binding.spMapType.post(TooltipCollapsedRunnable(this))
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}


}
