/*
 * A function object that inflates the playback settings dialog binding, so it can be passed
 * wherever a LayoutInflater-to-binding factory is required.
 */
package welratec.flion.ui.activity

import android.view.LayoutInflater
import welratec.flion.databinding.DialogLiveTrackingPlaybackSettingBinding

internal object PlayBackActivitySettingDialogInflater : (LayoutInflater) -> DialogLiveTrackingPlaybackSettingBinding {

    override fun invoke(p1: LayoutInflater): DialogLiveTrackingPlaybackSettingBinding {
        return DialogLiveTrackingPlaybackSettingBinding.inflate(p1)
    }
}
