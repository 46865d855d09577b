/*
 * Shows a bottom sheet for one vehicle with its number and five tappable views, and forwards each
 * tap to a click listener. The vehicle number travels through the fragment arguments set in
 * newInstance, so it survives recreation. The listener is a plain field, so it does not survive.
 */
package welratec.flion.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import welratec.flion.databinding.SheetVehicleListBinding
import welratec.flion.interfaces.BottomSheetClickIntegration

class VehicleInfoDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private var bsBinding: SheetVehicleListBinding? = null
    private var bottomSheetClickListner: BottomSheetClickIntegration? = null
    private var sVehicleNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so this relies on
        // instances being built through newInstance.
        sVehicleNo = requireArguments().getString("vehicleNo")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bsBinding = SheetVehicleListBinding.inflate(layoutInflater)
        bsBinding!!.tvVehicleNumber.text = sVehicleNo

        // All five views share this fragment as their listener, and the receiver tells them apart
        // by the View passed to onClickBottomSheetView.
        bsBinding!!.imgClose.setOnClickListener(this)
        bsBinding!!.tvRoute.setOnClickListener(this)
        bsBinding!!.tvDialer.setOnClickListener(this)
        bsBinding!!.tvLiveMap.setOnClickListener(this)
        bsBinding!!.tvLock.setOnClickListener(this)
        return bsBinding!!.root
    }

    companion object {
        fun newInstance(vehicleNo: String?): VehicleInfoDialog {
            val fragment = VehicleInfoDialog()
            val args = Bundle()
            args.putString("vehicleNo", vehicleNo)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Has to be called on each new instance, because a recreated sheet falls back to the host
     * lookup in onClick.
     */
    fun setBottomSheetClickListner(bottomSheetClickListner: BottomSheetClickIntegration?) {
        this.bottomSheetClickListner = bottomSheetClickListner
    }

    override fun onClick(v: View?) {
        // Without a listener set (e.g. after recreation), the host is used if it implements the
        // interface; with neither, the tap just closes the sheet.
        (bottomSheetClickListner
            ?: parentFragment as? BottomSheetClickIntegration
            ?: activity as? BottomSheetClickIntegration)?.onClickBottomSheetView(v) ?: dismiss()
    }
}
