/*
 * Provides a singleton function object that inflates a LayMissingContactListBinding from the given
 * LayoutInflater using the generated inflate method.
 */
package welratec.flion.ui.activity

import android.view.LayoutInflater
import welratec.flion.databinding.LayMissingContactListBinding

internal object MissingContactListBindingInflater : (LayoutInflater) -> LayMissingContactListBinding {
    override fun invoke(layoutInflater: LayoutInflater): LayMissingContactListBinding =
        LayMissingContactListBinding.inflate(layoutInflater)
}
