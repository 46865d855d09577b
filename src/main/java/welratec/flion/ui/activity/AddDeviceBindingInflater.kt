/*
 * Provides a singleton function that builds an AddDeviceActivityBinding from a LayoutInflater via
 * the generated inflate method.
 */
package welratec.flion.ui.activity

import android.view.LayoutInflater
import welratec.flion.databinding.AddDeviceActivityBinding

internal object AddDeviceBindingInflater : (LayoutInflater) -> AddDeviceActivityBinding {
    override fun invoke(layoutInflater: LayoutInflater): AddDeviceActivityBinding =
        AddDeviceActivityBinding.inflate(layoutInflater)
}
