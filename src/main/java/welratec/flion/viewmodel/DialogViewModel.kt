/*
 * Exposes one boolean LiveData that observers watch; setReportClose writes it with a direct set,
 * so it must be called on the main thread.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DialogViewModel : ViewModel() {

    val reportClose = MutableLiveData<Boolean>()

    fun setReportClose(isClose: Boolean){
        reportClose.value = isClose
    }

}
