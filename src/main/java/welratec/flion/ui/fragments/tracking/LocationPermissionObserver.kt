/*
 * Reacts to location permission results for SingleVehicleActivity. A grant opens the settings
 * dialog when the activity reports no internet. A denial with no rationale left shows a two-button
 * dialog whose positive button opens the permission settings. The subscribe, error and complete
 * callbacks are empty, so only onNext has any effect.
 */
package welratec.flion.ui.fragments.tracking

import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import welratec.flion.R
import welratec.flion.util.DialogUtil

class LocationPermissionObserver(private val activity: SingleVehicleActivity) : Observer<Permission> {

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * Runs for each emitted Permission. A denial that may still show a rationale matches neither
     * branch and is ignored.
     */
    override fun onNext(permission: Permission) {
        if (permission.granted) {
            if (!activity.isInternetAvailable()){
                activity.openSettingDialog()
            }
        }
        else if (!permission.shouldShowRequestPermissionRationale) {
            // Denied permission with ask never again
            // Need to go to the settings
            DialogUtil.showMultipleButtonDialog(
                    activity,
                    activity.getString(R.string.gps_location_permission),
                    activity.getString(R.string.you_must_enable_current_location_permission),
                    activity.getString(R.string.go_to_settings),
                    activity.getString(R.string.cancel),
                    true,
                    object : DialogUtil.AlertButtonsDialogInterface{
                        override fun positiveButtonPressed() {
                            activity.openAllPermissions()

                        }

                        override fun negativeButtonPressed() {

                        }

                    })
        }
    }

    /**
     * Errors from the permission stream are dropped without any message.
     */
    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
