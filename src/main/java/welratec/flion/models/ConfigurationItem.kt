/*
 * One Gson-mapped shape serves every configuration list and save body, so each answer fills only
 * the keys it carries and the rest keep their defaults: 0 for numbers, empty text, or "0" for
 * resellerId and branchId. The class is Serializable, so a whole row can be stored in a Bundle.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A reseller, company, branch or user row of the configuration screens, and the body sent to add
 * or edit one. Country, state and timezone lists use only id/name or the timezone fields.
 */
class ConfigurationItem : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("mode")
    var mode: Int = 0

    @SerializedName("user_id")
    var userId: Int = 0

    @SerializedName("project_id")
    var projectId: Int = 0

    /**
     * Kept as text with a default of "0", unlike the numeric companyId, so it can go straight into
     * String form fields such as reseller_id.
     */
    @SerializedName("reseller_id")
    var resellerId: String = "0"

    @SerializedName("reseller_name")
    var resellerName: String = ""

    @SerializedName("company_id")
    var companyId: Int = 0

    @SerializedName("company_name")
    var companyName: String = ""

    @SerializedName("branch_id")
    var branchId: String = "0"

    @SerializedName("branch_name")
    var branchName: String = ""

    @SerializedName("contact_person")
    var contactPerson: String = ""

    @SerializedName("help_desk_number")
    var helpDeskNumber: String = ""

    @SerializedName("help_desk_email")
    var helpDeskEmail: String = ""

    @SerializedName("max_vehicle")
    var maxVehicle: String = ""

    @SerializedName("street1")
    var street1: String = ""

    @SerializedName("street2")
    var street2: String = ""

    @SerializedName("city")
    var city: String = ""

    @SerializedName("country_id")
    var countryId: Int = 0

    @SerializedName("state_id")
    var stateId: Int = 0

    @SerializedName("mobile_number")
    var mobileNumber: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("vts_user_id")
    var vtsUserId: Int = 0

    @SerializedName("vts_user_name")
    var vtsUserName: String = ""

    @SerializedName("vts_user_password")
    var vtsUserPassword: String = ""

    /**
     * Nullable, so Gson, which leaves out null fields by default, omits this key from a body
     * unless it is set.
     */
    @SerializedName("vts_old_user_password")
    var vtsOldUserPassword: String? = null

    @SerializedName("usergroup_id")
    var usergroupId: Int = 0

    @SerializedName("usergroup_name")
    var usergroupName: String = ""

    /** Comma-separated vehicle ids sent on save; "0" means all. */
    @SerializedName("vehicle_id")
    var vehicleId: String? = null

    /**
     * Starts as an empty list, so a row whose answer has no vehicles key gives no entries rather
     * than null.
     */
    @SerializedName("vehicles")
    var vehicles: ArrayList<VehiclesItem> = arrayListOf()

    @SerializedName("language_id")
    var languageId: String = ""

    @SerializedName("timezone_id")
    var timezoneId: Int = 0

    @SerializedName("timezone")
    var timezone: String = ""

    @SerializedName("zone_offset")
    var zoneOffset: String = ""
}
