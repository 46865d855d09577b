/*
 * Maps the upper-case USERGROUPID and GROUPNAME JSON keys to a user group compared by value.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

data class UserGroupBean(
    @SerializedName("USERGROUPID")
    val userGroupId: String = "",
    @SerializedName("GROUPNAME")
    val groupName: String = ""
)
