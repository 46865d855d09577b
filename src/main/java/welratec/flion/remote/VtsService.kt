package welratec.flion.remote

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import welratec.flion.models.AddAnnouncementItemNew
import welratec.flion.models.AnnouncementForItem
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.DashboardItem
import welratec.flion.models.VehicleItem
import welratec.flion.models.filter.FilterItems

/**
 * The tracking server's calls. The Rx/Call ones are in [VtsApi] (Java, for platform types); the suspend ones,
 * which only Kotlin can declare, are here. The wire format is described on [VtsApi].
 */
interface VtsService : VtsApi {

    @FormUrlEncoded
    @POST(VtsApi.ACTION_PATH)
    suspend fun getDashboardData(
        @Field("action") action: String,
        @Field("user_id") userId: String
    ): ApiResponse<ArrayList<DashboardItem>>

    @POST("api/getUserCompanyForFilter")
    suspend fun getUserCompanyForFilter(@Body body: JsonObject): ApiResponse<ArrayList<FilterItems>>

    @POST("api/getUserBranchForFilter")
    suspend fun getUserBranchForFilter(@Body body: JsonObject): ApiResponse<ArrayList<FilterItems>>

    @POST("api/getUserVehicleForFilter")
    suspend fun getUserVehicleForFilter(@Body body: JsonObject): ApiResponse<ArrayList<VehicleItem>>

    /** The announcement as JSON in part "json", the compressed attachment (if any) in part "data". */
    @Multipart
    @POST("api/saveAnnouncement")
    suspend fun saveAnnouncement(
        @Part("json") body: RequestBody,
        @Part file: MultipartBody.Part?
    ): ApiResponse<JsonElement>

    @POST("api/getAnnouncementList")
    suspend fun getAnnouncementList(@Body body: RequestBody): ApiResponse<ArrayList<AnnouncementOverViewItem>>

    @POST("api/getAnnouncementFor")
    suspend fun getAnnouncementFor(@Body body: JsonObject): ApiResponse<ArrayList<AnnouncementForItem>>

    @POST("api/getAnnouncementDropdownData")
    suspend fun getAnnouncementDropdownData(@Body body: JsonObject): ApiResponse<ArrayList<AddAnnouncementItemNew>>
}
