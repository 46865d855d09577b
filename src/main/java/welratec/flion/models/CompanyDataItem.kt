/*
 * Immutable company id and name read by Gson, both kept as text.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

data class CompanyDataItem(
    @SerializedName("company_id")
    val companyId: String = "",
    @SerializedName("company_name")
    val companyName: String = ""
)
