/*
 * Retrofit turns each method into an HTTP call on the client from MyRetrofit, whose interceptor
 * adds the user_id and project_id headers. The Gson converter decodes the envelope into ApiResult,
 * whose data is raw JsonObject rows, or into ApiResponse<T>, whose data is already typed. The
 * RxJava2 adapter makes Observable and Single calls emit one answer, and a non-2xx status or an
 * I/O failure arrives as an error; the caller runs Call methods through enqueue or execute.
 * Retrofit leaves out any @Field whose argument is null and sends other values through toString,
 * so int and boolean fields go out as decimal text and as true or false.
 */
package welratec.flion.remote;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import welratec.flion.models.AddAlertOverViewItem;
import welratec.flion.models.AddAlertSaveBean;
import welratec.flion.models.AddAlertTypeBean;
import welratec.flion.models.AddAnnouncementItem;
import welratec.flion.models.AlertGeofenceBean;
import welratec.flion.models.AlertItem;
import welratec.flion.models.AlertPOIBean;
import welratec.flion.models.AlertTypeBean;
import welratec.flion.models.AnnouncementItem;
import welratec.flion.models.BranchItem;
import welratec.flion.models.CompanyDataItem;
import welratec.flion.models.ConfigurationItem;
import welratec.flion.models.DriverInfoItem;
import welratec.flion.models.FindNearByAddress;
import welratec.flion.models.FindNearByVehicle;
import welratec.flion.models.GeofenceDataBean;
import welratec.flion.models.HistoryBean;
import welratec.flion.models.LanguageItem;
import welratec.flion.models.LiveTrackingItem;
import welratec.flion.models.LiveTrackingItems;
import welratec.flion.models.MaintenanceDetailItem;
import welratec.flion.models.MaintenanceModeItem;
import welratec.flion.models.NotificationSoundBean;
import welratec.flion.models.POITypeBean;
import welratec.flion.models.ParkingObjectBean;
import welratec.flion.models.PoiFindNearByItem;
import welratec.flion.models.ProjectFilterItem;
import welratec.flion.models.StatusCommandBean;
import welratec.flion.models.StopReportDetailItem;
import welratec.flion.models.StopReportItem;
import welratec.flion.models.TimeZoneBean;
import welratec.flion.models.TooltipItem;
import welratec.flion.models.TravelDetailItem;
import welratec.flion.models.TravelSummaryItem;
import welratec.flion.models.TripListItem;
import welratec.flion.models.UserBean;
import welratec.flion.models.UserGroupBean;
import welratec.flion.models.VehicleItems;
import welratec.flion.models.VehicleListItem;
import welratec.flion.models.WayPointItem;
import welratec.flion.models.filter.FilterItems;
import welratec.trakzee.models.TripSummaryItem;

/**
 * The tracking server's calls that answer through Rx or Call (VtsService adds the suspend ones).
 * Wire format: a call whose first argument is an action name is a form POST to {@link #ACTION_PATH} with field
 * "action"; the other form calls post to "api/&lt;name&gt;"; JsonObject calls post the object as the body to
 * "api/&lt;name&gt;". Every answer is {"result":"SUCCESS"|"FAIL","message":...,"data":...}.
 * Java, so that callers see platform types (one return type serves callers that differ in nullability).
 */
public interface VtsApi {
    /**
     * Annotation values must be compile-time constants, so the shared path is a constant. Relative
     * to a base URL ending in a slash, which MyRetrofit ensures, it resolves to <base>/api.
     */
    String ACTION_PATH = "api";

    // ---- start path, session ----

    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResult> getToConnectStatus(@Field("action") String action, @Field("activation_key") String activationKey);

    /** data[0]: the session (user, level, rights, support contact, language, map providers); see the stand-in server. */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResult> login(@Field("action") String action, @Field("login_id") String loginId,
            @Field("password") String password, @Field("imei") String imei, @Field("fcm_token") String fcmToken);

    /**
     * Returns a Call, so the caller chooses enqueue or execute; with MyRetrofit, enqueue callbacks
     * run on the main thread.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> doLogout(@Field("action") String action, @Field("imei") String imei,
            @Field("app_type") String appType, @Field("fcm_token") String fcmToken);

    /**
     * Both passwords go as plain form fields; the outcome is in the ApiResult result and message.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> changePassword(@Field("action") String action, @Field("user_id") String userId,
            @Field("user_name") String userName, @Field("old_password") String oldPassword,
            @Field("new_password") String newPassword);

    /**
     * The Single emits one answer, and data is a JsonObject whose keys the caller reads itself.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Single<ApiResponse<JsonObject>> getCompanyLogo(@Field("action") String action, @Field("user_id") String userId);

    /**
     * userId is an int here, but it goes out as the same decimal text as the String user_id of
     * other calls.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<GeofenceDataBean>>> getGeoFenceLive(@Field("action") String action,
            @Field("user_id") int userId);

    /**
     * Typed answer: data is decoded straight into FilterItems rather than left as JSON rows.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Single<ApiResponse<ArrayList<FilterItems>>> getDefaultFilterData(@Field("action") String action,
            @Field("user_id") String userId);

    // ---- dashboard, vehicles, tracking ----

    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResult> getDashboardDataSamTracker(@Field("action") String action, @Field("user_id") String userId,
            @Field("vehicle_status") String vehicleStatus, @Field("is_list") boolean isList,
            @Field("project_id") int projectId);

    /**
     * vehicleStatus picks the status whose VehicleListItem rows come back.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<VehicleListItem>>> getVehicleStatusData(@Field("action") String action,
            @Field("user_id") String userId, @Field("vehicle_status") String vehicleStatus);

    /**
     * Typed DriverInfoItem rows for one vehicle, given as an int id.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<DriverInfoItem>>> getDriverInfo(@Field("action") String action,
            @Field("user_id") String userId, @Field("vehicle_id") int vehicleId);

    /**
     * data is one object, not a list, decoded into LiveTrackingItems with the vehicle list and the
     * counts per status. A null companyId, branchId or vehicleId leaves that field out of the
     * request.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<LiveTrackingItems>> getLiveTrackingData(@Field("action") String action,
            @Field("user_id") String userId, @Field("company_id") String companyId, @Field("branch_id") String branchId,
            @Field("vehicle_id") String vehicleId, @Field("app_name") String appName);

    /**
     * isFirstCall is sent as true or false; TooltipItem.lastLocation is the field tied to the
     * first call.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<TooltipItem>>> getToolTip(@Field("action") String action,
            @Field("user_id") int userId, @Field("vehicle_id") String vehicleId, @Field("project_id") String projectId,
            @Field("app_type") String appType, @Field("screen") String screen,
            @Field("is_first_call") boolean isFirstCall);

    /**
     * Rows decode into LiveTrackingItem, not TooltipItem, even though the name matches getToolTip.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<LiveTrackingItem>>> getToolTipData(@Field("action") String action,
            @Field("user_id") String userId, @Field("vehicle_id") int vehicleId, @Field("app_name") String appName);

    /**
     * Any argument passed as null is left out of the form, so optional contact fields can simply
     * be null.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<JsonObject>> getShareLocation(@Field("action") String action,
            @Field("user_id") String userId, @Field("imei_no") String imeiNo, @Field("lat_lng") String latLng,
            @Field("validity_id") String validityId, @Field("vehicle_id") String vehicleId,
            @Field("mobile_no") String mobileNo, @Field("email") String email, @Field("email_body") String emailBody,
            @Field("vehicle_type") String vehicleType);

    /**
     * A Call with raw rows, so playback points come back as JsonObject data that the caller
     * parses. project_id and selected_project_id are sent as separate fields.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getPlayBackData(@Field("action") String action, @Field("user_id") String userId,
            @Field("vehicle_id") int vehicleId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("project_id") String projectId, @Field("selected_project_id") String selectedProjectId);

    /**
     * A Single with one StatusCommandBean as data, not a list.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Single<ApiResponse<StatusCommandBean>> getStatusCommand(@Field("action") String action,
            @Field("user_id") String userId, @Field("vehicle_id") int vehicleId);

    /**
     * type selects which command history comes back as HistoryBean rows.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Single<ApiResponse<ArrayList<HistoryBean>>> getImmobilizeAndSecurityHistory(@Field("action") String action,
            @Field("user_id") String userId, @Field("vehicle_id") int vehicleId, @Field("type") String type);

    @POST("api/applyImmobilizeCommand")
    Observable<ApiResponse<JsonObject>> applyImmobilizeCommand(@Body JsonObject body);

    /**
     * fcmKey goes as the fcm_key form field next to the user id.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<ParkingObjectBean>>> getParkingMapObjectData(@Field("action") String action,
            @Field("user_id") String userId, @Field("fcm_key") String fcmKey);

    /**
     * Body call like applyImmobilizeCommand; the answer's data is a JsonObject.
     */
    @POST("api/setParking")
    Observable<ApiResponse<JsonObject>> setParking(@Body JsonObject body);

    /**
     * Typed rows that become FindNearByVehicle markers.
     */
    @POST("api/getFindNearByVehicle")
    Observable<ApiResponse<ArrayList<FindNearByVehicle>>> getFindNearByVehicle(@Body JsonObject body);

    /**
     * Addresses decode into FindNearByAddress, the same type getFindNearByPOI uses, so one list
     * type holds both answers.
     */
    @POST("api/getFindNearByAddress")
    Observable<ApiResponse<ArrayList<FindNearByAddress>>> getFindNearByAddress(@Body JsonObject body);

    /**
     * Answers the POI categories as PoiFindNearByItem rows.
     */
    @POST("api/getPOIType")
    Observable<ApiResponse<ArrayList<PoiFindNearByItem>>> getPOIType(@Body JsonObject body);

    /**
     * POIs share FindNearByAddress with getFindNearByAddress, and category_id fills each item's
     * poiImageId.
     */
    @POST("api/getFindNearByPOI")
    Observable<ApiResponse<ArrayList<FindNearByAddress>>> getFindNearByPOI(@Body JsonObject body);

    /** Google Directions, on FindNearByFragment's own Retrofit (base .../maps/api/directions/). */
    @GET("json")
    Observable<WayPointItem> getWayPoint(@Query("origin") String origin, @Query("destination") String destination,
            @Query("sensor") String sensor, @Query("mode") String mode, @Query("alternatives") String alternatives,
            @Query("key") String key);

    /** YOURS routing, on FindNearByFragment's own Retrofit (base .../api/1.0/). */
    @GET("gosmore.php")
    Observable<JsonObject> getWayPoint(@Query("format") String format, @Query("flat") double fromLat,
            @Query("flon") double fromLon, @Query("tlat") double toLat, @Query("tlon") double toLon,
            @Query("v") String vehicle, @Query("layer") String layer);

    // ---- reports ----

    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<TripSummaryItem>>> getTripSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("vehicle_id") String vehicleId, @Field("company_id") String companyIds,
            @Field("group_id") String groupIds, @Field("branch_id") String branchIds,
            @Field("project_id") String projectId);

    /**
     * TripListItem rows for the vehicle text and date range.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<TripListItem>>> getTripDetail(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("vehicle_id") String vehicleId, @Field("project_id") String projectId);

    /**
     * page goes out as decimal text and selects a slice; a null search or filter argument is left
     * out of the form.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<StopReportItem>>> getStopPageSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate,
            @Field("vehicle_id") String vehicleId, @Field("company_id") String companyIds,
            @Field("group_id") String groupIds, @Field("reseller_id") String resellerId,
            @Field("branch_id") String branchIds, @Field("min_duration") String minDuration,
            @Field("screen_id") String screenId, @Field("screen_type") String screenType, @Field("page") int page,
            @Field("search") String search);

    /**
     * A Single with StopReportDetailItem rows for one vehicle, given here as an int id, over the
     * date range.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Single<ApiResponse<ArrayList<StopReportDetailItem>>> getStopPageDetailSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("vehicle_id") int vehicleId, @Field("from_date") String fromDate,
            @Field("to_date") String toDate, @Field("screen_action") String screenAction,
            @Field("screen_id") String screenId, @Field("screen_type") String screenType, @Field("page") int page,
            @Field("search") String search);

    /**
     * Takes only the user and the date range, with no vehicle filter.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<TravelSummaryItem>>> getTravelSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate);

    /**
     * TravelDetailItem rows for one int vehicle id over the date range.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<TravelDetailItem>>> getTravelDetailSummary(@Field("action") String action,
            @Field("user_id") String userId, @Field("vehicle_id") int vehicleId, @Field("from_date") String fromDate,
            @Field("to_date") String toDate);

    /**
     * Typed AlertItem rows for the user over the date range.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<AlertItem>>> getAlertDashBoardData(@Field("action") String action,
            @Field("user_id") String userId, @Field("from_date") String fromDate, @Field("to_date") String toDate);

    /**
     * A Call with raw rows; getCompanyData is the typed call to api/getCompanyData.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getCompany(@Field("action") String action, @Field("user_id") String userId,
            @Field("reseller_id") String resellerId);

    /**
     * Form call to ACTION_PATH. The getBranch overload with an int user id posts to api/getBranch
     * instead and answers typed BranchItem rows.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getBranch(@Field("action") String action, @Field("user_id") String userId,
            @Field("company_id") String companyIds);

    /**
     * Raw group rows for the given company and branch texts.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getGroup(@Field("action") String action, @Field("user_id") String userId,
            @Field("company_id") String companyIds, @Field("branch_id") String branchIds);

    // ---- maintenance ----

    @POST("api/getMaintenanceData")
    Observable<ApiResponse<ArrayList<MaintenanceDetailItem>>> getMaintenanceData(@Body JsonObject body);

    /**
     * Same path as the overload below; this one sends only user_id.
     */
    @FormUrlEncoded
    @POST("api/getCompanyData")
    Observable<ApiResponse<ArrayList<CompanyDataItem>>> getCompanyData(@Field("user_id") int userId);

    /**
     * entity is an Object sent through its toString, and it is left out when null.
     */
    @FormUrlEncoded
    @POST("api/getCompanyData")
    Observable<ApiResponse<ArrayList<CompanyDataItem>>> getCompanyData(@Field("user_id") int userId,
            @Field("screen_id") String screenId, @Field("screen_action") String screenAction,
            @Field("screen_type") String screenType, @Field("search") String search, @Field("entity") Object entity);

    /**
     * Overloads the ACTION_PATH getBranch by parameter list; this one posts to api/getBranch and
     * decodes BranchItem rows.
     */
    @FormUrlEncoded
    @POST("api/getBranch")
    Observable<ApiResponse<ArrayList<BranchItem>>> getBranch(@Field("user_id") int userId,
            @Field("company_id") String companyId);

    /**
     * JSON body version; the form overload further down posts to the same api/getVehicleData path.
     */
    @POST("api/getVehicleData")
    Observable<ApiResponse<ArrayList<VehicleItems>>> getVehicleData(@Body JsonObject body);

    /**
     * Body call that answers MaintenanceModeItem rows.
     */
    @POST("api/getMaintenanceMode")
    Observable<ApiResponse<ArrayList<MaintenanceModeItem>>> getMaintenanceMode(@Body JsonObject body);

    /**
     * The answer's data is an untyped JsonObject.
     */
    @POST("api/getVehicleMaintenanceDate")
    Observable<ApiResponse<JsonObject>> getVehicleMaintenanceDate(@Body JsonObject body);

    /**
     * Answers with JsonObject data, which the caller reads field by field.
     */
    @POST("api/isVehicleInMaintenance")
    Observable<ApiResponse<JsonObject>> isVehicleInMaintenance(@Body JsonObject body);

    /**
     * Saves the entry given in the body; data is a JsonObject.
     */
    @POST("api/addMaintenanceVehicleDetail")
    Observable<ApiResponse<JsonObject>> addMaintenanceVehicleDetail(@Body JsonObject body);

    // ---- configuration ----

    @POST("api/getConfigOverview")
    Observable<ApiResponse<ArrayList<ConfigurationItem>>> getConfigOverview(@Body JsonObject body);

    /**
     * Body version that decodes ConfigurationItem rows; the form overload below posts to
     * ACTION_PATH and answers raw rows.
     */
    @POST("api/getUsers")
    Observable<ApiResponse<ArrayList<ConfigurationItem>>> getUsers(@Body JsonObject body);

    /**
     * companyId and branchId are ints here, while resellerId stays text.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getUsers(@Field("action") String action, @Field("reseller_id") String resellerId,
            @Field("company_id") int companyId, @Field("branch_id") int branchId);

    @POST("api/getCountries")
    Observable<ApiResponse<ArrayList<ConfigurationItem>>> getCountries(@Body JsonObject body);

    @POST("api/getStates")
    Observable<ApiResponse<ArrayList<ConfigurationItem>>> getStates(@Body JsonObject body);

    /**
     * Add calls take the item as a JSON body and answer with JsonObject data.
     */
    @POST("api/addReseller")
    Observable<ApiResponse<JsonObject>> addReseller(@Body JsonObject body);

    /**
     * Same body-and-JsonObject shape as addReseller.
     */
    @POST("api/addCompany")
    Observable<ApiResponse<JsonObject>> addCompany(@Body JsonObject body);

    /**
     * Same body-and-JsonObject shape as addReseller.
     */
    @POST("api/addBranch")
    Observable<ApiResponse<JsonObject>> addBranch(@Body JsonObject body);

    /**
     * Same body-and-JsonObject shape as addReseller.
     */
    @POST("api/addUser")
    Observable<ApiResponse<JsonObject>> addUser(@Body JsonObject body);

    /**
     * An Observable of raw rows, paged by page and filtered by a search text.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResult> getGpsDeviceResellerDeviceModelVehicleModel(@Field("action") String action,
            @Field("user_id") String userId, @Field("reseller_id") String resellerId,
            @Field("project_id") String projectId, @Field("screen_action") String screenAction,
            @Field("screen_id") String screenId, @Field("screen_type") String screenType, @Field("page") int page,
            @Field("search") String search);

    /**
     * resellerId and projectId are ints here, though ConfigurationItem keeps resellerId as text.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<UserGroupBean>>> getUserGroups(@Field("action") String action,
            @Field("user_id") String userId, @Field("reseller_id") int resellerId, @Field("project_id") int projectId);

    /**
     * No parameters: Retrofit sends an empty POST body, so only the headers identify the user.
     */
    @POST("api/getLanguages")
    Observable<ApiResponse<ArrayList<LanguageItem>>> getLanguages();

    /**
     * Time zones decoded into ConfigurationItem rows; getTimeZoneData is a separate call that
     * decodes TimeZoneBean rows through a Single.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<ConfigurationItem>>> getTimeZone(@Field("action") String action);

    // ---- GPS devices ----

    @FormUrlEncoded
    @POST(ACTION_PATH)
    Observable<ApiResponse<ArrayList<ProjectFilterItem>>> getProjectFilterData(@Field("action") String action,
            @Field("user_id") String userId, @Field("login_user_id") String loginUserId);

    /**
     * A Call with raw JsonObject rows, one per device, paged by page and filtered by search.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getGpsDeviceData(@Field("action") String action, @Field("user_id") String userId,
            @Field("project_id") String projectId, @Field("screen_action") String screenAction,
            @Field("screen_id") String screenId, @Field("screen_type") String screenType, @Field("page") int page,
            @Field("search") String search);

    /**
     * Raw theme rows for a reseller.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getVTSTheme(@Field("action") String action, @Field("reseller_id") String resellerId);

    /**
     * Raw location rows for an int company id.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getLocation(@Field("action") String action, @Field("company_id") int companyId);

    /**
     * Raw device model rows for a reseller.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getGPSDeviceModel(@Field("action") String action, @Field("reseller_id") String resellerId);

    /**
     * Raw port rows for a device model id given as text.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> getPortSpecification(@Field("action") String action,
            @Field("device_model_id") String deviceModelId);

    /**
     * A Single with typed TimeZoneBean rows.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Single<ApiResponse<ArrayList<TimeZoneBean>>> getTimeZoneData(@Field("action") String action);

    /**
     * Every value is a form field. A null argument is left out, and int ids go as decimal text.
     * portData is a single string, and the answer is typed JsonObject data rather than raw rows.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResponse<JsonObject>> setAddDeviceData(@Field("action") String action,
            @Field("reseller_id") String resellerId, @Field("company_id") int companyId,
            @Field("company_name") String companyName, @Field("branch_id") int branchId,
            @Field("branch_name") String branchName, @Field("device_user_id") int deviceUserId,
            @Field("login_id") String loginId, @Field("password") String password,
            @Field("mobile_no") String mobileNo, @Field("theme_id") int themeId,
            @Field("user_group_id") int userGroupId, @Field("vehicle_no") String vehicleNo,
            @Field("vehicle_name") String vehicleName, @Field("vehicle_model_id") int vehicleModelId,
            @Field("sim_no") String simNo, @Field("imei_no") String imeiNo,
            @Field("device_model_id") int deviceModelId, @Field("user_name") String userName,
            @Field("expire_date") String expireDate, @Field("port_data") String portData,
            @Field("time_zone") String timeZone, @Field("project_id") String projectId,
            @Field("user_id") String userId, @Field("screen_action") String screenAction,
            @Field("screen_id") String screenId, @Field("screen_type") String screenType, @Field("page") int page,
            @Field("search") String search);

    /**
     * All ids here are text, unlike the int ids of setAddDeviceData.
     */
    @FormUrlEncoded
    @POST(ACTION_PATH)
    Call<ApiResult> editGPSDevice(@Field("action") String action, @Field("vehicle_no") String vehicleNo,
            @Field("vehicle_name") String vehicleName, @Field("reseller_id") String resellerId,
            @Field("user_id") String userId, @Field("gps_device_id") String gpsDeviceId,
            @Field("company_id") String companyId, @Field("location_id") String locationId,
            @Field("device_name") String deviceName, @Field("sim_no") String simNo, @Field("imei_no") String imeiNo,
            @Field("device_model_id") String deviceModelId, @Field("vehicle_id") String vehicleId,
            @Field("user_name") String userName, @Field("port_data") String portData,
            @Field("time_zone") String timeZone, @Field("project_id") String projectId,
            @Field("screen_action") String screenAction, @Field("screen_id") String screenId,
            @Field("screen_type") String screenType, @Field("record_id") String recordId,
            @Field("search") String search);

    // ---- alert definitions (form posts to api/<name>) ----

    @FormUrlEncoded
    @POST("api/getAddAlertDataOverview")
    Observable<ApiResponse<ArrayList<AddAlertOverViewItem>>> getAddAlertDataOverview(@Field("user_id") int userId,
            @Field("company_id") String companyIds, @Field("branch_id") String branchIds,
            @Field("alert_type_id") String alertTypeIds, @Field("screen_action") String screenAction,
            @Field("screen_id") String screenId, @Field("screen_type") String screenType,
            @Field("search") String search, @Field("entity") String entity);

    /**
     * Typed AlertTypeBean rows for the alert filter.
     */
    @FormUrlEncoded
    @POST("api/getAlertFilterData")
    Observable<ApiResponse<ArrayList<AlertTypeBean>>> getAlertFilterData(@Field("user_id") int userId);

    /**
     * Typed BranchItem rows, posted to api/getBranchData rather than api/getBranch.
     */
    @FormUrlEncoded
    @POST("api/getBranchData")
    Observable<ApiResponse<ArrayList<BranchItem>>> getBranchData(@Field("user_id") int userId,
            @Field("company_id") String companyId);

    /**
     * Alert types for one company text and an int project id.
     */
    @FormUrlEncoded
    @POST("api/getAddAlertTypeData")
    Observable<ApiResponse<ArrayList<AddAlertTypeBean>>> getAddAlertTypeData(@Field("user_id") int userId,
            @Field("company_id") String companyId, @Field("project_id") int projectId);

    /**
     * screenId is an int here, unlike the text screen_id of other calls; data is a JsonObject.
     */
    @FormUrlEncoded
    @POST("api/getHelpVideoData")
    Observable<ApiResponse<JsonObject>> getHelpVideoData(@Field("user_id") int userId,
            @Field("project_id") int projectId, @Field("screen_id") int screenId,
            @Field("language_code") String languageCode);

    /**
     * Form version of getVehicleData, on the same path as the body call above.
     */
    @FormUrlEncoded
    @POST("api/getVehicleData")
    Observable<ApiResponse<ArrayList<VehicleItems>>> getVehicleData(@Field("user_id") int userId,
            @Field("company_id") String companyId, @Field("branch_id") String branchId);

    /**
     * Typed UserBean rows for the company, vehicle and branch texts.
     */
    @FormUrlEncoded
    @POST("api/getUserData")
    Observable<ApiResponse<ArrayList<UserBean>>> getUserData(@Field("user_id") int userId,
            @Field("company_id") String companyId, @Field("vehicle_id") String vehicleIds,
            @Field("branch_id") String branchId);

    /**
     * Typed AlertPOIBean rows for one company.
     */
    @FormUrlEncoded
    @POST("api/getAlertPOIData")
    Observable<ApiResponse<ArrayList<AlertPOIBean>>> getAlertPOIData(@Field("user_id") int userId,
            @Field("company_id") String companyId);

    /**
     * alertTypeId is an int here but text in addAlertData.
     */
    @FormUrlEncoded
    @POST("api/getAlertGeofenceData")
    Observable<ApiResponse<ArrayList<AlertGeofenceBean>>> getAlertGeofenceData(@Field("user_id") int userId,
            @Field("company_id") String companyId, @Field("alert_type_id") int alertTypeId);

    /**
     * Typed POITypeBean rows.
     */
    @FormUrlEncoded
    @POST("api/getPOISummaryFilterData")
    Observable<ApiResponse<ArrayList<POITypeBean>>> getPOISummaryFilterData(@Field("user_id") int userId);

    /**
     * Typed NotificationSoundBean rows.
     */
    @FormUrlEncoded
    @POST("api/getAlertSound")
    Observable<ApiResponse<ArrayList<NotificationSoundBean>>> getAlertSound(@Field("user_id") int userId);

    /**
     * data is one AddAlertSaveBean, not a list.
     */
    @FormUrlEncoded
    @POST("api/getEditAlertData")
    Observable<ApiResponse<AddAlertSaveBean>> getEditAlertData(@Field("user_id") int userId,
            @Field("alert_id") String alertId);

    /**
     * JsonElement accepts data of any JSON shape, whether object, array or primitive, so the
     * caller must check which one arrived.
     */
    @FormUrlEncoded
    @POST("api/getDuplicateVehicleAlertType")
    Single<ApiResponse<JsonElement>> getDuplicateVehicleAlertType(@Field("user_id") int userId,
            @Field("company_id") String companyId, @Field("vehicle_id") String vehicleIds,
            @Field("alert_type_id") String alertTypeId, @Field("mode") String mode, @Field("alert_id") String alertId);

    /**
     * Every argument is text except the int user id. Any argument passed as null is dropped from
     * the form, and data may be of any JSON shape.
     */
    @FormUrlEncoded
    @POST("api/addAlertData")
    Single<ApiResponse<JsonElement>> addAlertData(@Field("mode") String mode, @Field("alert_id") String alertId,
            @Field("user_id") int userId, @Field("company_id") String companyId, @Field("branch_id") String branchId,
            @Field("vehicle_id") String vehicleIds, @Field("alert_type_id") String alertTypeId,
            @Field("geofence_id") String geofenceId, @Field("poi_id") String poiId,
            @Field("digital_type") String digitalType, @Field("limit_type") String limitType,
            @Field("min_limit") String minLimit, @Field("limit_type_2") String limitType2,
            @Field("min_limit_2") String minLimit2, @Field("deviation_based_on") String deviationBasedOn,
            @Field("max_limit") String maxLimit, @Field("alert_action") String alertAction,
            @Field("mobile_no") String mobileNumbers, @Field("email") String emails,
            @Field("alertpertrip") String alertPerTrip, @Field("limit_value") String limitValue,
            @Field("alert_name") String alertName, @Field("notification_user_id") String notificationUserIds,
            @Field("text") String text, @Field("poi_type_id") String poiTypeIds, @Field("valid_day") String validDay,
            @Field("valid_start_time") String validStartTime, @Field("valid_end_time") String validEndTime,
            @Field("screen_action") String screenAction, @Field("record_id") String recordId,
            @Field("screen_id") String screenId, @Field("screen_type") String screenType,
            @Field("search") String search, @Field("sound_id") String soundId);

    /**
     * Same JsonElement answer as addAlertData, and mode and alertId go together here as well.
     */
    @FormUrlEncoded
    @POST("api/deleteAlertData")
    Single<ApiResponse<JsonElement>> deleteAlertData(@Field("mode") String mode, @Field("alert_id") String alertId,
            @Field("user_id") int userId, @Field("screen_action") String screenAction,
            @Field("record_id") String recordId, @Field("screen_id") String screenId,
            @Field("screen_type") String screenType, @Field("search") String search);

    // ---- announcements ----

    @POST("api/getSubLevelUserData")
    Observable<ApiResponse<ArrayList<AddAnnouncementItem>>> getSubLevelUserData(@Body JsonObject body);

    /**
     * Body call that answers AnnouncementItem rows.
     */
    @POST("api/getAnnouncement")
    Observable<ApiResponse<ArrayList<AnnouncementItem>>> getAnnouncement(@Body JsonObject body);

    /**
     * data is Object, so Gson gives maps, lists, strings, booleans, or Doubles for numbers,
     * whatever the server sends.
     */
    @POST("api/getAnnouncementRead")
    Observable<ApiResponse<Object>> getAnnouncementRead(@Body JsonObject body);
}
