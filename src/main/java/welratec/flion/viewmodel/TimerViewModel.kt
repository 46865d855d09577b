/*
 * Publishes the whole seconds elapsed since this view model was created, using a background Timer
 * at a fixed rate. The timer is scheduled once and cancelled in onCleared.
 */
package welratec.flion.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask

class TimerViewModel : ViewModel() {

    /**
     * elapsedRealtime is monotonic and keeps counting during deep sleep, so wall-clock changes do
     * not shift the count.
     */
    private val mInitialTime = SystemClock.elapsedRealtime()
    val mElapsedTime = MutableLiveData<Long>()
    private var timer: Timer? = null

    fun startTimer(initialDelay: Long, intervalMillis: Long) {
        // Later calls are ignored, together with their delay and interval values.
        if (timer == null) {
            timer = Timer()
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // elapsed seconds since this view model was created
                    val newValue = (SystemClock.elapsedRealtime() - mInitialTime) / 1000
                    // The task runs on the Timer thread, so postValue is used; after 2500 ms, 2500
                    // / 1000 posts 2.
                    mElapsedTime.postValue(newValue)
                }
            }, initialDelay, intervalMillis)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After cancel, no further values are posted.
        timer?.cancel()
    }
}
