/*
 * Keeps a LiveData flag for the GPS-enabled state, which callers set and observe.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LocateMeViewModel : ViewModel() {

    var isGpsEnabled = MutableLiveData<Boolean>()
}
