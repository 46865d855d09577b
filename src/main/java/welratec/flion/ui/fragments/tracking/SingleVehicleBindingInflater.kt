/*
 * Function object that inflates ActivitySingleVehicleBinding from a given LayoutInflater, usable
 * wherever an inflater-to-binding factory is expected.
 */
package welratec.flion.ui.fragments.tracking

import android.view.LayoutInflater
import welratec.flion.databinding.ActivitySingleVehicleBinding

object SingleVehicleBindingInflater : (LayoutInflater) -> ActivitySingleVehicleBinding {
    override fun invoke(p1: LayoutInflater): ActivitySingleVehicleBinding {
        return ActivitySingleVehicleBinding.inflate(p1)
    }
}
