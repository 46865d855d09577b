/*
 * Nearly every member is a compile-time constant, inlined where it is used, so changing a value
 * means rebuilding every user of it. Three members differ: URL_PRIVACY_POLICY is computed from
 * BuildConfig on each access, and isOpenParking and USERTYPE are mutable process-wide state that
 * any screen can read or overwrite. They live as long as the process does and start again at false
 * and 0 in a new process. Values marked as server values have to match what the server stores, so
 * they must not be renumbered or renamed.
 */
package welratec.flion.extra

import welratec.flion.BuildConfig

/** App-wide keys and values: intent extras, request modes, filter keys and server alert values. */
object Constants {
    // Intent and bundle extras
    const val CONFIG_DATA = "config_data"
    /**
     * Extra keys are plain strings, so the sending and reading screens must use these same
     * constants to match.
     */
    const val SCREEN_ID = "screen_id"
    const val EXTRA_ALERT_ID = "alert_id"
    const val IS_EDIT_MODE = "is_edit_mode"
    /** Extra key, and the action of the announcement broadcast. */
    const val ANNOUNCEMENT_DATA = "announcement_data"
    const val IS_FROM_ANNOUNCEMENT = "is_from_announcement"
    const val IMEI_NO = "imei_no"
    const val OPEN_FROM_DASHBOARD = "open_from_dashboard"
    const val IS_VEHICLE_IN_MAINTENANCE = "is_vehicle_in_maintenance"
    const val MAINTENANCE_DETAIL = "maintenance_detail"
    /** Must equal the literal SamTrackerDashboard puts, as VehicleList reads it back. */
    const val STATUS = "status"
    /**
     * The value is upper case, unlike the lowercase extra keys above.
     */
    const val TOTAL = "TOTAL"

    // Request modes
    const val INSERTDATA = "INSERTDATA"
    const val UPDATEDATA = "UPDATEDATA"
    const val DELETE = "DELETE"
    /** Announcement modes; inserting uses 0. */
    const val UPDATE = 1
    const val GET_LIST = 3
    /**
     * A String "1", not an Int, so it compares only with string values.
     */
    const val ENTITY = "1"
    /**
     * Maintenance actions are numbered 1 to 4 in add, edit, recover and delete order.
     */
    const val MAINTENANCE_ADD = 1
    const val MAINTENANCE_EDIT = 2
    const val MAINTENANCE_RECOVER = 3
    const val MAINTENANCE_DELETE = 4

    /**
     * These are MIME types with the standard text and wildcard image forms.
     */
    const val TEXT_CONTENT_TYPE = "text/plain"
    const val IMAGE_CONTENT_TYPE = "image/*"
    const val SEARCH_VIEW_PADDING = 8f
    /**
     * The first server entry is read on each access, so an empty SERVER_URL_ARRAY throws here;
     * "privacy-policy" is appended with no separator, so that entry must end with a slash.
     */
    val URL_PRIVACY_POLICY: String get() = BuildConfig.SERVER_URL_ARRAY[0] + "privacy-policy"
    /** Characters input filters refuse (the same set as ActivationActivity's filter). */
    val chars = charArrayOf('\'', '"', '%', '&', '<', '>', '"', '\\', '₹')

    // Keys of VTSApplication.htFilter
    const val TYPE_FILTER_COMPANY = 1
    /**
     * Company, branch and vehicle are keys 1, 2 and 3; TYPE_VEHICLE also has the value 1, but it
     * belongs to a different set, so compare each only within its own set.
     */
    const val TYPE_FILTER_BRANCH = 2
    const val TYPE_FILTER_VEHICLE = 3
    /** MarkerItem.type of a vehicle marker. */
    const val TYPE_VEHICLE = 1

    /**
     * Mutable global flag shared by every screen in the process; whoever sets it must also reset
     * it.
     */
    var isOpenParking = false

    // Announcement receiver levels; USERTYPE holds the level of the last picker opened
    var USERTYPE = 0
    /**
     * The levels run from 1 for ADMIN to 7 for DRIVER, each sub-user level one above its parent
     * level.
     */
    const val ADMIN = 1
    const val ADMINSUBUSER = 2
    const val RESELLER = 3
    const val RESELLERSUBUSER = 4
    const val COMPANY = 5
    const val COMPANYSUBUSER = 6
    const val DRIVER = 7

    // Alert values as the server stores them
    const val BETWEEN = "BETWEEN"
    /**
     * Stored as these exact upper-case strings, so comparisons are case-sensitive.
     */
    const val GREATERTHAN = "GREATERTHAN"
    const val LESSTHAN = "LESSTHAN"
    const val SINGLE = "SINGLE"
    const val MULTIPLE = "MULTIPLE"
    /**
     * SWITCH sits beside ON and OFF as a third string value.
     */
    const val ON = "ON"
    const val OFF = "OFF"
    const val SWITCH = "SWITCH"
    /**
     * Channel names sent as plain strings.
     */
    const val SMS = "SMS"
    const val EMAIL = "EMAIL"
    const val NOTIFICATION = "NOTIFICATION"

    // Alert type ids (server alarm_category_id)
    const val ABNORMAL_HALT = 1
    /**
     * The ids run from 1 to 68 with no gaps or repeats, and each must equal the server's
     * alarm_category_id, so a renumbering breaks matching.
     */
    const val AC_MISUSE = 2
    const val OVER_TIME_DRIVE = 3
    const val TOUR_DELAY = 4
    const val OFF_ROUTE = 5
    const val DEPART_FROM_POI = 6
    const val REACHED_POI = 7
    const val PASSED_POI = 8
    const val AIR_CONDITION = 9
    const val IGNITION_ACC = 10
    const val SPEEDOMETER_TAMPERING = 11
    const val GPS = 12
    const val BOOT = 13
    const val DOOR = 14
    const val ENGINE_ONE = 15
    const val ENGINE_TWO = 16
    const val TANKER_UPPER_DOOR_ONE = 17
    const val TANKER_UPPER_DOOR_TWO = 18
    const val TANKER_VALVE_DOOR = 19
    const val HARSH_BRAKING = 20
    const val SEAT_BELT = 21
    const val LOW_BATTERY = 22
    const val SECURITY = 23
    const val SHIP_ENGINE_THREE = 24
    const val TANK_LID = 25
    /**
     * IDLEID and INACTIVEID keep the ID suffix, unlike their neighbours; use them by these names.
     */
    const val IDLEID = 26
    const val LOCATION = 27
    const val FUEL = 28
    const val SERVICE = 29
    const val POWER = 30
    const val TEMPERATURE = 31
    const val NIGHT_DRIVING = 32
    const val OVERSPEED = 33
    const val OVERSTAY = 34
    const val TRAVELDISTANCE = 35
    const val ENTER_IN_GEOFENCE = 36
    const val OUT_OF_GEOFENCE = 37
    const val STAY_IN_ZONE = 38
    const val STAY_AWAY_FROM_ZONE = 39
    const val FENCE_OVER_STAY = 40
    const val ZONE_OVERSPEEDING = 41
    const val ZONE_OVER_TIME_DRIVE = 42
    const val POI_OVERSTAY = 43
    const val INCORRECT_IGNITION = 44
    const val NON_STOP_DRIVE = 45
    const val UNAUTHORISED_HALT = 46
    const val EXTERNAL_LOW_BATTERY = 47
    const val EXTERNAL_LOW_BATTERY_PROTECTION = 48
    const val JOB_ROUTE_DEVIATION = 49
    const val CRASH_DETECTION = 50
    const val DISASSEMBLE = 51
    const val DISTRICT = 52
    const val DOOR_LOCK = 53
    const val FUEL_PILFERAGE = 54
    const val FUEL_REFILL = 55
    const val HARSH_ACCELERATION = 56
    const val INACTIVEID = 57
    const val POWEROFF = 58
    const val RFID = 59
    const val SHARP_LEFT_TURN = 60
    const val SHARP_RIGHT_TURN = 61
    const val SIM_CHANGE = 62
    const val SOS = 63
    const val STATEBORDERING_CROSSIONG = 64
    const val SUBDIVISION = 65
    const val TOW = 66
    const val VIBRATION = 67
    const val DEVICE_TAMPER = 68
}
