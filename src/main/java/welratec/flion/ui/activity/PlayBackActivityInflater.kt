/*
 * A function object that inflates the playback screen's view binding, usable wherever a
 * LayoutInflater-to-binding factory is expected.
 */
package welratec.flion.ui.activity

import android.view.LayoutInflater
import welratec.flion.databinding.PlaybackActivityBinding

internal object PlayBackActivityInflater : (LayoutInflater) -> PlaybackActivityBinding {

    override fun invoke(p1: LayoutInflater): PlaybackActivityBinding {
        return PlaybackActivityBinding.inflate(p1)
    }
}
