/*
 * Holds the settings of one alert to be saved. Almost every field is a string keyed to a
 * snake_case JSON name and marked with @Expose for Gson. The copy constructor first runs the empty
 * primary constructor, so every field starts at its default, and then overwrites the fields one by
 * one from the source bean. It does not assign subCategoryId, soundId or soundName, so a copy
 * keeps their defaults.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor lets Gson create instances with the property defaults already set.
 */
class AddAlertSaveBean() {
    @Expose
    @SerializedName("limit_value")
    var limitValue: String? = null

    @Expose
    @SerializedName("alertpertrip")
    var alertPerTrip: String? = null

    @Expose
    @SerializedName("userid")
    var userId: String? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("mobile_no")
    var mobileNo: String? = null

    @Expose
    @SerializedName("action")
    var action: String? = null

    @Expose
    @SerializedName("alarm_priority")
    var alarmPriority: String? = null

    /**
     * The Kotlin name text is written under the JSON key alarm_content.
     */
    @Expose
    @SerializedName("alarm_content")
    var text: String? = null

    @Expose
    @SerializedName("max_limit")
    var maxLimit: String? = null

    @Expose
    @SerializedName("min_limit")
    var minLimit: String? = null

    @Expose
    @SerializedName("limit_type")
    var limitType: String? = null

    @Expose
    @SerializedName("min_limit_2")
    var minLimit2: String? = null

    @Expose
    @SerializedName("limit_type_2")
    var limitType2: String? = null

    @Expose
    @SerializedName("digital_type")
    var digitalType: String? = null

    @Expose
    @SerializedName("country_id")
    var countryId: String? = null

    @Expose
    @SerializedName("address_book")
    var addressBook: String? = null

    /**
     * poiId is written under the key address_book_id.
     */
    @Expose
    @SerializedName("address_book_id")
    var poiId: String? = null

    @Expose
    @SerializedName("geofence_name")
    var geofenceName: String? = null

    @Expose
    @SerializedName("geofence_data_id")
    var geofenceId: String? = null

    @Expose
    @SerializedName("alarm_category_id")
    var alarmCategoryId: String? = null

    /**
     * alertName is written under specification_name, not under an alert name key.
     */
    @Expose
    @SerializedName("specification_name")
    var alertName: String? = null

    @Expose
    @SerializedName("vehicle_no")
    var vehicleNo: String? = null

    @Expose
    @SerializedName("vehicle_id")
    var vehicleId: String? = null

    @Expose
    @SerializedName("branch")
    var branch: String? = null

    @Expose
    @SerializedName("branch_id")
    var branchId: String? = null

    @Expose
    @SerializedName("company")
    var company: String? = null

    @Expose
    @SerializedName("company_id")
    var companyId: String? = null

    @Expose
    @SerializedName("deviation_based_on")
    var deviationBasedOn: String? = null

    /**
     * alarmCategory starts as an empty string rather than null, unlike most fields, so callers can
     * read it without a null check unless the JSON sets it to null.
     */
    @Expose
    @SerializedName("alarm_category")
    var alarmCategory: String = ""

    /**
     * This is a val, so Kotlin code cannot reassign it, and the copy constructor leaves it as the
     * empty string.
     */
    @Expose
    @SerializedName("sub_category_id")
    val subCategoryId: String = ""


    /**
     * validDay defaults to the string "0", while the two time fields below default to empty.
     */
    @Expose
    @SerializedName("valid_day")
    var validDay: String = "0"

    @Expose
    @SerializedName("valid_start_time")
    var validStartTime: String = ""

    @Expose
    @SerializedName("valid_end_time")
    var validEndTime: String = ""

    /**
     * With a private setter, only code in this class or reflection such as Gson's can change it,
     * and the copy constructor leaves it at null.
     */
    @Expose
    @SerializedName("sound_id")
    var soundId: String? = null
        private set

    @Expose
    @SerializedName("sound_name")
    var soundName: String? = null
        private set

    /**
     * Copies every mutable, publicly settable field from bean. It duplicates only references,
     * which is harmless for immutable strings, and leaves the source unchanged.
     */
    constructor(bean: AddAlertSaveBean) : this() {
        this.limitValue = bean.limitValue
        this.alertPerTrip = bean.alertPerTrip
        this.userId = bean.userId
        this.email = bean.email
        this.mobileNo = bean.mobileNo
        this.action = bean.action
        this.alarmPriority = bean.alarmPriority
        this.text = bean.text
        this.maxLimit = bean.maxLimit
        this.minLimit = bean.minLimit
        this.limitType = bean.limitType
        this.minLimit2 = bean.minLimit2
        this.limitType2 = bean.limitType2
        this.digitalType = bean.digitalType
        this.countryId = bean.countryId
        this.addressBook = bean.addressBook
        this.poiId = bean.poiId
        this.geofenceName = bean.geofenceName
        this.geofenceId = bean.geofenceId
        this.alarmCategory = bean.alarmCategory
        this.alarmCategoryId = bean.alarmCategoryId
        this.alertName = bean.alertName
        this.vehicleNo = bean.vehicleNo
        this.vehicleId = bean.vehicleId
        this.branch = bean.branch
        this.branchId = bean.branchId
        this.company = bean.company
        this.companyId = bean.companyId
        this.deviationBasedOn = bean.deviationBasedOn
        this.validDay = bean.validDay
        this.validStartTime = bean.validStartTime
        this.validEndTime = bean.validEndTime
    }
}
