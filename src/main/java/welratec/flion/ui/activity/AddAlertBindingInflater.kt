/*
 * Supplies a singleton function that turns a LayoutInflater into an ActivityAddAlertBinding by
 * calling the generated inflate method.
 */
package welratec.flion.ui.activity

import android.view.LayoutInflater
import welratec.flion.databinding.ActivityAddAlertBinding

internal object AddAlertBindingInflater : (LayoutInflater) -> ActivityAddAlertBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityAddAlertBinding =
        ActivityAddAlertBinding.inflate(layoutInflater)
}
