/*
 * Handles a click by asking for every location permission the activity lists. When all are
 * granted, it goes to the map if GPS is on, or asks for location settings if not. A refusal shows
 * a toast, and when no rationale may be shown it also opens the permission settings.
 */
package welratec.flion.ui.fragments.tracking

import android.location.LocationManager
import android.view.View
import welratec.flion.R

class LocationClickListener(
        private val activity: SingleVehicleActivity,
        private val locationManager: LocationManager
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The combined request emits one result whose granted flag is true only when every listed
        // permission is granted.
        activity.rxPermissions.requestEachCombined(*activity.permissionListLocation)
                .subscribe { permission ->
                    if (permission.granted) {
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                            // redirect on map
                            activity.redirectOnMap()
                        }else{
                            activity.displayLocationSettingsRequest()
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // rational
                        activity.makeToast(activity.getString(R.string.permission_application))

                    } else {
                        // go to settings
                        activity.openAllPermissions()
                        activity.makeToast(activity.getString(R.string.permission_application))
                    }
                }
    }
}
