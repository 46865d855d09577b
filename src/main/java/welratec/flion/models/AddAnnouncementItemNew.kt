/*
 * Describes a recipient tree that Gson parses from nested JSON. The admin at the top holds
 * sub-users and resellers, each reseller holds sub-users and companies, and each company holds
 * sub-users and drivers. Every list starts empty, so a key missing from the JSON leaves an empty
 * list rather than null.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddAnnouncementItemNew {

    @Expose
    @SerializedName("id")
    var adminId: Int = 0

    @Expose
    @SerializedName("name")
    var adminName: String = ""

    @Expose
    @SerializedName("sub_user")
    var subUser: List<SubUser> = ArrayList()

    @Expose
    @SerializedName("reseller")
    var reseller: List<Reseller> = ArrayList()

    /**
     * A leaf type used at all three levels under the sub_user key.
     */
    class SubUser {

        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("name")
        var name: String = ""
    }

    class Reseller {

        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("name")
        var name: String = ""

        @Expose
        @SerializedName("sub_user")
        var subUser: List<SubUser> = ArrayList()

        @Expose
        @SerializedName("company")
        var company: List<Company> = ArrayList()
    }

    class Company {

        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("name")
        var name: String = ""

        @Expose
        @SerializedName("sub_user")
        var subUser: List<SubUser> = ArrayList()

        @Expose
        @SerializedName("driver")
        var driver: List<Driver> = ArrayList()
    }

    /**
     * A leaf type that holds only an id and a name.
     */
    class Driver {

        @Expose
        @SerializedName("id")
        var id: Int = 0

        @Expose
        @SerializedName("name")
        var name: String = ""

    }

}
