package welratec.flion.models

/** One receiver_data entry of an announcement: a receiver level and its comma-separated ids. */
class AnnouncementReceiver(var receiver: String, var ids: String)
