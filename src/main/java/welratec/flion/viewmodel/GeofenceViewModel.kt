/*
 * Holds a LiveData list of GeofenceDataBean items that callers set and observe.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import welratec.flion.models.GeofenceDataBean

class GeofenceViewModel : ViewModel() {

    val alGeofenceData = MutableLiveData<ArrayList<GeofenceDataBean>>()
}
