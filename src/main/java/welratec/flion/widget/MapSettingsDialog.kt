/*
 * Full-screen map settings dialog with two switches, one for marker clustering and one for marker
 * labels, plus a button that opens a geofence multi-selection dialog. Switch changes are saved
 * through SessionHelper and reported to the attached ClickIntegration. A geofence choice is passed
 * on as the selected id string. Callers fill the geofence list through addGeofenceData before the
 * user opens it.
 */
package welratec.flion.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDialog
import welratec.flion.R
import welratec.flion.databinding.LayMoreLivetrackingBinding
import welratec.flion.extra.SessionHelper
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.SpinnerItem

class MapSettingsDialog(mContext: Context, theme: Int) : AppCompatDialog(
    mContext,
    theme
), CompoundButton.OnCheckedChangeListener {
    private val inflate: (LayoutInflater) -> LayMoreLivetrackingBinding =
        LayMoreLivetrackingBinding::inflate
    private lateinit var binding: LayMoreLivetrackingBinding
    private val helper = SessionHelper(mContext)
    private var clickIntegration: ClickIntegration? = null
    private lateinit var geofenceList: MultiSelectionDialog

    init {
        binding = inflate(layoutInflater)
        setContentView(binding.root)

        binding.mapSettingDialogToolbar.toolbar.title = mContext.getString(R.string.map_settings)
        binding.mapSettingDialogToolbar.toolbar.setNavigationOnClickListener {
            backPressed()
        }
        // The saved states are applied before the listeners are attached, so restoring them
        // neither saves them again nor notifies the caller.
        binding.swShowCluster.isChecked = helper.isCluster()
        binding.swShowLabel.isChecked = helper.isMarkerLabel()

        binding.swShowCluster.setOnCheckedChangeListener(this)
        binding.swShowLabel.setOnCheckedChangeListener(this)

        geofenceList = MultiSelectionDialog(mContext, R.style.FullScreenDialogFilter)
        geofenceList.setTitle(mContext.getString(R.string.geofence))
        geofenceList.setClickIntegration(object : DialogSelectionIntegration {
            override fun onApplyClick(checkId: String, checkName: String) {
                // Only the id string is passed on; the names argument is dropped.
                clickIntegration?.geofenceTypeSelection(checkId)
            }
        })

        binding.btnGeofence.setOnClickListener {
            geofenceList.show()
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        backPressed()
    }

    private fun backPressed() {
        dismiss()
    }

    fun setClickIntegration(clickIntegrations: ClickIntegration) {
        clickIntegration = clickIntegrations
    }

    interface ClickIntegration {
        fun isShowCluster(isChecked: Boolean)
        fun geofenceTypeSelection(checkId: String)
        fun onMarkerShowLabel(isChecked: Boolean)
        fun setMapType()
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        try {
            // Any switch other than the label switch is treated as the cluster switch.
            if (compoundButton.id == R.id.swShowLabel) {
                helper.setShowLabel(isChecked)
                clickIntegration?.onMarkerShowLabel(isChecked)
            } else {
                // The cluster choice is saved only when a ClickIntegration is attached, while the
                // label choice is always saved.
                if (clickIntegration != null) {
                    helper.setCluster(isChecked)
                    clickIntegration?.isShowCluster(isChecked)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addGeofenceData(alSpinner: ArrayList<SpinnerItem>) {
        // Builds a comma-separated list of checked ids, and a checked item with id "0" is appended
        // and ends the loop. Example: [0 checked, 4 checked] gives "0", and [2 checked, 5
        // unchecked, 7 checked] gives "2,7".
        var sId = StringBuilder()
        for (sp in alSpinner) {
            if (sp.spinnerId.equals("0", true) && sp.isChecked) {
                sId.append(sp.spinnerId)
                break
            }
            if (sp.isChecked) {
                if (sId.isNotEmpty()) {
                    sId.append(",${sp.spinnerId}")
                } else {
                    sId.append(sp.spinnerId)
                }

            }
        }

        // The whole list goes to the sub-dialog together with the checked-id string.
        geofenceList.addData(alSpinner, sId.toString())
    }
}
