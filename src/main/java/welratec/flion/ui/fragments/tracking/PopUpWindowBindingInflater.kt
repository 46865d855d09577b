/*
 * Inflates the pop-up window's layout binding from a given LayoutInflater.
 */
package welratec.flion.ui.fragments.tracking

import android.view.LayoutInflater
import welratec.flion.databinding.LayPopUpWindowBinding

/**
 * It can be passed wherever a binding-inflating function is expected.
 */
internal object PopUpWindowBindingInflater : (LayoutInflater) -> LayPopUpWindowBinding  {
    override fun invoke(inflater: LayoutInflater) = LayPopUpWindowBinding.inflate(inflater)
}
