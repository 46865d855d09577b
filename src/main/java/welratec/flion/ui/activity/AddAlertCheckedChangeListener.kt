/*
 * Shows or hides the alert screen's delivery sections as their switches change, writing straight
 * into the activity's binding and lists. Switching a section on reveals it and scrolls to the
 * bottom. Switching SMS or e-mail off also empties its dialog adapter, its stored list and its
 * shown text, so any recipients picked earlier are lost.
 */
package welratec.flion.ui.activity

import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView

internal class AddAlertCheckedChangeListener(private val activity: AddAlertActivity) : CompoundButton.OnCheckedChangeListener {
    // Button ids 0, 1 and 2 toggle the SMS, e-mail and notification sections.
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A null button or any other id matches no branch, so the change is ignored.
        when (buttonView?.id) {
            0 -> {
                if (isChecked) {
                    activity.binding.rdTvSms.visibility = View.VISIBLE
                    // Posted so the scroll runs after the newly visible section has been laid out;
                    // scrolling at once could stop short of it.
                    activity.binding.nsv.post {
                        activity.binding.nsv.fullScroll(ScrollView.FOCUS_DOWN)
                    }
                } else {
                    activity.smsDialog?.adapter?.clear()
                    activity.alSms.clear()
                    activity.binding.rdTvSms.setValueText("")
                    activity.binding.rdTvSms.visibility = View.GONE
                }
            }
            1 -> {
                if (isChecked) {
                    activity.binding.rdTvEmail.visibility = View.VISIBLE
                    activity.binding.nsv.post {
                        activity.binding.nsv.fullScroll(ScrollView.FOCUS_DOWN)
                    }
                } else {
                    activity.emailDialog?.adapter?.clear()
                    activity.alEmail.clear()
                    activity.binding.rdTvEmail.setValueText("")
                    activity.binding.rdTvEmail.visibility = View.GONE
                }
            }
            2 -> {
                if (isChecked) {
                    activity.binding.rdNotificationSound.visibility = View.VISIBLE
                    activity.binding.rdTvNotification.visibility = View.VISIBLE
                    activity.binding.nsv.post {
                        activity.binding.nsv.fullScroll(ScrollView.FOCUS_DOWN)
                    }
                } else {
                    // Only visibility changes here, so the notification views keep their contents
                    // while hidden.
                    activity.binding.rdNotificationSound.visibility = View.GONE
                    activity.binding.rdTvNotification.visibility = View.GONE
                }
            }
        }
    }

}
