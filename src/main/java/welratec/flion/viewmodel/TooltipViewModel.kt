/*
 * Holds a LiveData TooltipItem that callers set and observers react to.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import welratec.flion.models.TooltipItem

class TooltipViewModel: ViewModel() {

    val tooltipData = MutableLiveData<TooltipItem>()

}
