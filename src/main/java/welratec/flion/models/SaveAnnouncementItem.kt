/*
 * Gathers the fields of one announcement to be saved. Every parameter has a default, so callers
 * pass only the ones they need by name. Receivers go in a mutable list that starts empty.
 */
package welratec.flion.models

import java.util.ArrayList

class SaveAnnouncementItem(
    var userId: Int = 0,
    var projectId: Int = 0,
    var announcementId: Int = 0,
    var userLevelId: Int = 0,
    var priority: String = "",
    var announcementVia: String = "",
    var message: String = "",
    var schedule: Int = 0,
    var days: String = "",
    var startDate: Long = 0,
    var endDate: Long = 0,
    var mode: Int = 0,
    var fileAbsolutePath: String = "",
    var receiverData: ArrayList<AnnouncementReceiver> = arrayListOf()
)
