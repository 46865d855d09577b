/*
 * Keeps the app's persisted state in one private SharedPreferences file and exposes it through
 * typed getters and setters: login session, server and activation details, push registration ids,
 * notification and map switches, and cached JSON or text from the server. The constructor opens
 * the file once and keeps a single Editor that every write goes through; each write ends with
 * apply, so the disk write happens in the background. Getters never fail on a missing key; each
 * returns its own fixed default. The three clearing methods each read the values they keep, clear
 * the whole file, then write those values back.
 */
package welratec.flion.extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Set;

import welratec.flion.R;

/**
 * getInstance hands out one cached instance, but the constructor is also public, so callers may
 * build their own instance over the same preference file.
 */
public class SessionHelper {

    /**
     * Used only to read ANDROID_ID in getIMEI and the default map key string resource.
     */
    private final Context mContext;
    private final SharedPreferences sp;
    /**
     * Filled by the first getInstance call and never reset, so the Context passed on that first
     * call is the one kept.
     */
    private static SessionHelper mSessionHelper;
    /**
     * One Editor shared by all methods; anything staged on it but not yet applied is written by
     * whichever method calls apply next.
     */
    private final SharedPreferences.Editor editor;

    public SessionHelper(Context context) {
        this.mContext = context;
        sp = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Not synchronized, so two threads racing on the first call can each build an instance; later
     * calls ignore their context argument.
     */
    public static SessionHelper getInstance(Context context) {
        if (mSessionHelper == null) {
            mSessionHelper = new SessionHelper(context);
        }
        return mSessionHelper;
    }

    /**
     * Name of the preference file; changing it starts every user from an empty store.
     */
    private static final String SHARE_PREF_NAME = "smStartGpsVTS";
    private static final String APP_STATUS = "appStatus";
    //APP Session
    private static final String USER_ID = "userId";
    private static final String IS_LOGIN = "isLogin";
    private static final String USER_GROUP_ID = "userGroupId";
    private static final String MAP_PROVIDER = "mapProvider";
    private static final String MAP_PROVIDER_DATA = "mapProviderData";
    private static final String USER_NAME = "userName";
    private static final String USER_TYPE = "userType";
    private static final String RESELLER_ID = "resellerId";
    private static final String USER_PASS = "Password";
    private static final String USER_LEVEL = "userLevel";
    private static final String SERVICE_STATUS = "serviceStatus";
    private static final String FCM_SENDER_ID = "fcmSenderId";
    private static final String SUPPORT_LOGO = "supportLogo";
    private static final String SUPPORT_NAME = "supportName";
    private static final String SUPPORT_MAIL = "supportMail";
    private static final String SUPPORT_CALL = "supportCall";
    private static final String SUPPORT_WHATSAPP_NUMBER = "supportWhatsAppNumber";
    private static final String IS_SMOOTH = "isSmooth";

    /**
     * Sets the login flag and all session and support fields in one apply. resellerId is stored as
     * a string, e.g. 12 becomes "12", which getResellerId returns as is. isSmooth is a boxed
     * Boolean, so passing null throws NullPointerException when it is unboxed for putBoolean.
     */
    public void createLoginSession(String userId, int userGroupId, String userName, String userType, int resellerId, String password, int userLevel, int logoType, String supportName, String mail, String supportCall, String whatsappNumber, Boolean isSmooth) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(USER_ID, userId);
        editor.putInt(USER_GROUP_ID, userGroupId);
        editor.putString(USER_NAME, userName);
        editor.putString(USER_TYPE, userType);
        editor.putString(RESELLER_ID, "" + resellerId);
        editor.putString(USER_PASS, password);
        editor.putInt(USER_LEVEL, userLevel);
        editor.putInt(SUPPORT_LOGO, logoType);
        editor.putString(SUPPORT_NAME, supportName);
        editor.putString(SUPPORT_MAIL, mail);
        editor.putString(SUPPORT_CALL, supportCall);
        editor.putString(SUPPORT_WHATSAPP_NUMBER, whatsappNumber);
        editor.putBoolean(IS_SMOOTH, isSmooth);
        editor.apply();
    }

    /**
     * True only after createLoginSession; any of the three clearing methods removes the flag, so
     * this returns false again.
     */
    public boolean isLogIn() {
        return sp.getBoolean(IS_LOGIN, false);
    }

    private static final String APP_LANGUAGE = "appLanguage";

    public String getAppLanguage() {
        return sp.getString(APP_LANGUAGE, "en");
    }

    public void setAppLanguage(String string) {
        editor.putString(APP_LANGUAGE, string).apply();
    }

    public String getUserName() {
        return sp.getString(USER_NAME, "");
    }

    public String getUserPassword() {
        return sp.getString(USER_PASS, "");
    }

    public String getUserId() {
        return sp.getString(USER_ID, "");
    }

    private static final String SELECTED_PROJECT_ID = "selectedProjectId";

    /**
     * Delegates to getProjectId, so it reads the "projectId" key and falls back to "26".
     */
    public String getSelectedProjectId() {
        return getProjectId();
    }

    static final String GCM_REGISTRATION_ID = "regId";

    /**
     * Wipes everything except the push registration id. "NULL_GCM_ID" is the marker for "never
     * stored". If an id exists it is written back together with the availability flag; otherwise
     * the file stays empty.
     */
    public void clearAllDetail() {

        String gcmRegID = sp.getString(GCM_REGISTRATION_ID, "NULL_GCM_ID");

        // The clear is applied on its own before the restored values are staged, so the restore
        // cannot be lost to the clear.
        editor.clear().apply();

        if (!gcmRegID.equals("NULL_GCM_ID")) {
            editor.putString(GCM_REGISTRATION_ID, gcmRegID);
            editor.putBoolean(IS_GCM_AVAILABLE, true);
        }
        editor.apply();
    }

    /**
     * Logout variant that keeps server name, IP, activation key, user id, base URL and FCM sender
     * id, and resets the user level to 1. The login flag, session fields and push registration id
     * are dropped.
     */
    public void cleareUserDetail() {

        String serverName = sp.getString(SERVERNAME, "");
        String ipAddress = sp.getString(IPADDRESS, "");
        String activationKey = sp.getString(ACTIVATION_KEY, "");
        // Read from the USER_ID key through getUserId, not from the IMEI key.
        String imei = getUserId();
        String baseUrl = sp.getString(BASEURL, "");
        String fcmSenderID = sp.getString(FCM_SENDER_ID, "");

        editor.clear().apply();
        // Missing values were read as "" and are written back as "", so after this call
        // isServerName and isActivated return true even if those keys were absent before.
        editor.putString(SERVERNAME, serverName);
        editor.putString(IPADDRESS, ipAddress);
        editor.putString(USER_ID, imei);
        editor.putString(ACTIVATION_KEY, activationKey);
        editor.putString(FCM_SENDER_ID, fcmSenderID);
        editor.putString(BASEURL, baseUrl);
        editor.putInt(USER_LEVEL, 1);

        editor.apply();
    }

    /**
     * Unlike cleareUserDetail, this variant drops user id, base URL and FCM sender id, keeps the
     * push registration id as clearAllDetail does, and sets IS_ACTIVE to true.
     */
    public void clearUserDetail() {

        String serverName = sp.getString(SERVERNAME, "");
        String ipAddress = sp.getString(IPADDRESS, "");
        String activationKey = sp.getString(ACTIVATION_KEY, "");
        String gcmRegID = sp.getString(GCM_REGISTRATION_ID, "NULL_GCM_ID");
        editor.clear().apply();

        // An absent activation key comes back as "", so getActivationKey returns "" instead of
        // null after this call.
        editor.putString(ACTIVATION_KEY, activationKey);
        editor.putString(SERVERNAME, serverName);
        editor.putString(IPADDRESS, ipAddress);
        editor.putBoolean(IS_ACTIVE, true);
        editor.putInt(USER_LEVEL, 1);
        if (!gcmRegID.equals("NULL_GCM_ID")) {
            editor.putString(GCM_REGISTRATION_ID, gcmRegID);
            editor.putBoolean(IS_GCM_AVAILABLE, true);
        }
        editor.apply();
    }

    //##ServerDetail
    private static final String ACTIVATION_KEY = "activationKey";
    private static final String SERVERNAME = "SERVERNAME";
    private static final String IPADDRESS = "IPADDRESS";

    /**
     * Returns the "NULL_GCM_ID" marker when no id has been stored, matching the check in the
     * clearing methods.
     */
    public String getGCMregID() {
        return sp.getString(GCM_REGISTRATION_ID, "NULL_GCM_ID");
    }

    public void inserGCMID(String regID) {
        editor.putString(GCM_REGISTRATION_ID, regID);
        editor.putBoolean(IS_GCM_AVAILABLE, true);
        editor.apply();
    }

    private static final String IMEI = "imeiNo";

    /**
     * A stored IMEI value always wins. With no stored value, API level Q and above read ANDROID_ID
     * on every call without storing it. Older levels store Build.SERIAL and return it, so later
     * calls take the first branch.
     */
    public String getIMEI() {
        if (sp.contains(IMEI)) {
            return sp.getString(IMEI, "");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String deviceId;
            deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            return deviceId;
        }
        else {
            editor.putString(IMEI, Build.SERIAL).apply();
            return Build.SERIAL;
        }
    }

    /**
     * All four server values are staged and written by a single apply.
     */
    public void addServerDetail(String activatingKey, String serverName_url, String server_IP, String senderID) {
        editor.putString(ACTIVATION_KEY, activatingKey);//store activate key
        editor.putString(SERVERNAME, serverName_url);
        editor.putString(IPADDRESS, server_IP);
        editor.putString(FCM_SENDER_ID, senderID);
        editor.apply();
    }

    private static final String IS_GCM_AVAILABLE = "isGCM";


    public String getIpAddress() {
        return sp.getString(IPADDRESS, "203.0.113.24");
    }

    private static final String STOPPAGE = "stoppage";

    /**
     * Checks only that the key exists, not its value; an empty string still counts.
     */
    public boolean isServerName() {
        return sp.contains(SERVERNAME);
    }

    //##Parking Stoppage
    public void addStoppage(int stoppageTime) {
        // Stored as an int; getStoppage returns it as text and getStoppagePointDuration returns it
        // as a number.
        editor.putInt(STOPPAGE, stoppageTime).apply();
    }

    public boolean isStooppage() {
        return sp.contains(STOPPAGE);
    }

    /**
     * Converts the stored int to text, e.g. 15 becomes "15"; with no stored value it returns "0".
     */
    public String getStoppage() {
        return String.valueOf(sp.getInt(STOPPAGE, 0));
    }

    //##Switch State/////////////////////////////////////////////////////////////////////////
    private static final String ISGEFANCE = "isGeoFance";

    public boolean isGeofence() {
        return sp.getBoolean(ISGEFANCE, false);
    }

    public void setGeofence(Boolean isGeofence) {
        editor.putBoolean(ISGEFANCE, isGeofence).apply();
    }

    /**
     * Sound is on unless it has been explicitly switched off.
     */
    public boolean isSound() {
        return sp.getBoolean(SOUND, true);//if null return true
    }

    //##Notification Sound
    private static final String SOUND = "sound";

    public void setSound(Boolean sound) {
        editor.putBoolean(SOUND, sound).apply();
    }

    public boolean isVibrate() {
        return sp.getBoolean(VIBRATE, true);//if null return true
    }

    private static final String VIBRATE = "vibrate";

    public void setVibrate(Boolean vibrate) {
        editor.putBoolean(VIBRATE, vibrate).apply();
    }

    private static final String NOTIFICATION_SWITCH_STATE = "switchState";

    public void notificationSwitchState(Boolean switchState) {
        editor.putBoolean(NOTIFICATION_SWITCH_STATE, switchState).apply();
    }

    public boolean getSwitchState() {//if null return true
        // The notification switch counts as on until a false value is stored.
        return sp.getBoolean(NOTIFICATION_SWITCH_STATE, true);
    }
    //##Activation Key################################################
    //Get Stored activation Key

    public String getActivationKey() {
        // Returns null when no key is stored, while isActivated checks only that the key exists.
        return sp.getString(ACTIVATION_KEY, null);
    }

    public boolean isActivated() {
        return sp.contains(ACTIVATION_KEY);
    }

    private static final String IS_ACTIVE = "isActive";
    private static final String BASEURL = "baseUrl";

    public String getBaseUrl() {
        // With no stored base URL this default is used; cleareUserDetail writes "" back if none
        // was stored, which then replaces this default.
        return sp.getString(BASEURL, "https://vts24.example/");
    }

    public void setBaseUrl(String url) {
        editor.putString(BASEURL, url).apply();
    }

    public String getFcmSenderId() {
        return sp.getString(FCM_SENDER_ID, "");
    }

    private static final String FCM_TOKEN = "fcmToken";

    public void addFCMToken(String fcmToken) {
        editor.putString(FCM_TOKEN, fcmToken).apply();
    }

    public String getFCMToken() {
        return sp.getString(FCM_TOKEN, null);
    }

    public int getStoppagePointDuration() {
        return sp.getInt(STOPPAGE, 0);
    }

///////////CRUD OF OVER SPEED LIMIT ////////////////////////////////////////

    public int getOverSpeed() {
        // Speed limit defaults to 60 until addOverSpeed stores another value.
        return sp.getInt(OVER_SPEED, 60);
    }

    public void addOverSpeed(int overSpeed) {
        editor.putInt(OVER_SPEED, overSpeed).apply();
    }

    private static final String OVER_SPEED = "overSpeed";
    private static final String MAP_TYPE_POSITION = "mapTypePosition";

    public int getMapTypePosition() {
        return sp.getInt(MAP_TYPE_POSITION, 1);
    }

    public void setMapTypePosition(int mapTypePosition) {
        editor.putInt(MAP_TYPE_POSITION, mapTypePosition).apply();
    }

    private static final String MAP_KEY = "mapKey";

    public String getMapKey() {
        // The fallback is read from the string resource on every call, even when a key is stored.
        return sp.getString(MAP_KEY, mContext.getString(R.string.google_maps_key));
    }

    public void setMapKey(String googleMapKey) {
        editor.putString(MAP_KEY, googleMapKey).apply();
    }

    private static final String GEOFENCE_DATA = "geofenceData";

    public void saveGeoFanceData(String data) {
        editor.putString(GEOFENCE_DATA, data).apply();
    }

    public String getGeoFenceData() {
        // Defaults to "[]" so a caller parsing it as a JSON array gets an empty list.
        return sp.getString(GEOFENCE_DATA, "[]");
    }

    private static final String IS_CLUSTER = "isCluster";
    private static final String TRAFFIC_LAYER = "trafficLayer";

    public void setTrafficLayerSetting(boolean isTrafficLayer) {
        editor.putBoolean(TRAFFIC_LAYER, isTrafficLayer).apply();
    }

    public boolean isTrafficLayerEnable() {
        return sp.getBoolean(TRAFFIC_LAYER, false);
    }

    private static final String PORT_INFO = "portInfo";

    public void sePortInfo(String info) {
        editor.putString(PORT_INFO, info).apply();
    }

    public String getPortInfo() {
        // Default list of comma-separated port names, used until sePortInfo stores another value.
        return sp.getString(PORT_INFO, "IGNITION,AC,POWER,GPS,FUEL,DOOR");
    }

    private static final String SHOW_MARKER_LABEL = "showMarkerLabel";

    public void setShowLabel(boolean isShow) {
        editor.putBoolean(SHOW_MARKER_LABEL, isShow).apply();
    }

    public boolean isMarkerLabel() {
        return sp.getBoolean(SHOW_MARKER_LABEL, false);
    }

    public String getMapProviderData() {
        // Reads the MAP_PROVIDER key; the MAP_PROVIDER_DATA key is handled separately by
        // getMapProviderMainData and setMapProviderMainData.
        return sp.getString(MAP_PROVIDER, "");
    }

    public void setMapProviderData(String data) {
        editor.putString(MAP_PROVIDER, data).apply();
    }

    public String getMapProviderMainData() {
        return sp.getString(MAP_PROVIDER_DATA, "");
    }

    public void setMapProviderMainData(String data) {
        editor.putString(MAP_PROVIDER_DATA, data);
        editor.apply();
    }

    private static final String PARKING_OBJECT_IDS = "parkingObjectIds";

    public java.util.Set<String> getParkingObjectId() {
        // Per the SharedPreferences contract, the returned set must not be modified; copy it
        // before changing it.
        return sp.getStringSet(PARKING_OBJECT_IDS, new ArraySet<String>());
    }

    /**
     * Copying into a set drops duplicates and order, e.g. ["7", "7", "9"] is stored as {"7", "9"}.
     */
    public void setParkingObjectId(ArrayList<String> ids) {
        Set<String> set = new ArraySet<>(ids);
        editor.putStringSet(PARKING_OBJECT_IDS, set).apply();
    }
    ////////////////////////END ///////////////////////////

    public boolean getAppBackgroundStatus() {
        return sp.getBoolean(APP_STATUS, false);
    }

    public void setAppBackgroundStatus(boolean status) {
        editor.putBoolean(APP_STATUS, status).apply();
    }

    private static final String PARKING_OBJECT_DATA = "parkingObjectData";

    public String getParkingObjectData() {
        // Returns null rather than an empty string when nothing has been cached.
        return sp.getString(PARKING_OBJECT_DATA, null);
    }

    public void setParkingObjectData(String data) {
        editor.putString(PARKING_OBJECT_DATA, data).apply();
    }

    public boolean getServiceStatus() {
        return sp.getBoolean(SERVICE_STATUS, false);
    }

    public void setServiceStatus(boolean status) {
        editor.putBoolean(SERVICE_STATUS, status).apply();
    }

    private static final String PARKING_SOUND = "parkingSound";

    public boolean isParkingSound() {
        return sp.getBoolean(PARKING_SOUND, true);//if null return true
    }

    public void setParkingSound(Boolean sound) {
        editor.putBoolean(PARKING_SOUND, sound).apply();
    }

    private static final String SCREEN_RIGHTS = "screenRights";
    private static final String RESTRICT_SCREEN_RIGHTS = "restrictScreenRights";

    /**
     * Raw Set type; the stored elements are the strings saved by setScreenRights.
     */
    public Set getScreenRights() {
        return sp.getStringSet(SCREEN_RIGHTS, new ArraySet<String>());
    }

    public String getRestrictScreenRights() {
        return sp.getString(RESTRICT_SCREEN_RIGHTS, "");
    }

    public void putRestrictScreenRights(String data) {
        editor.putString(RESTRICT_SCREEN_RIGHTS, data).apply();
    }

    public void setScreenRights(ArrayList<String> data) {
        Set<String> set = new ArraySet<>(data);
        editor.putStringSet(SCREEN_RIGHTS, set).apply();
    }

    private static final String DATE_FORMAT = "dateFormat";

    public String getUserDateFormat() {
        // Pattern strings such as "dd-MM-yyyy" are returned as is; nothing in this class writes
        // the date or time format keys.
        return sp.getString(DATE_FORMAT, "dd-MM-yyyy");
    }

    private static final String TIME_FORMAT = "timeFormat";

    public String getUserTimeFormat() {
        return sp.getString(TIME_FORMAT, "12 hour");
    }

    private static final String PROJECT_ID = "projectId";

    public String getProjectId() {
        // Every reader of the project id gets "26" until setProjectId stores a value.
        return sp.getString(PROJECT_ID, "26");
    }

    public void setProjectId(String projectId) {
        editor.putString(PROJECT_ID, projectId).apply();
    }

    public String getResellerId() {
        return sp.getString(RESELLER_ID, "0");
    }

    public String getUserType() {
        return sp.getString(USER_TYPE, "NormalUser");
    }

    public boolean isCluster() {
        // Clustering is on until setCluster stores false.
        return sp.getBoolean(IS_CLUSTER, true);
    }

    public void setCluster(Boolean b) {
        editor.putBoolean(IS_CLUSTER, b).apply();
    }

    public int getUserLevel() {
        // Defaults to 1, the same level cleareUserDetail and clearUserDetail write back.
        return sp.getInt(USER_LEVEL, 1);
    }

    public void setUserLevel(int userLevel) {
        editor.putInt(USER_LEVEL, userLevel).apply();
    }

    private static final String APP_REVIEW_COUNT = "appReviewCount";

    public int getAppReviewCount() {
        return sp.getInt(APP_REVIEW_COUNT, 0);
    }

    public void setAppReviewCount(int data) {
        editor.putInt(APP_REVIEW_COUNT, data).apply();
    }

    public String getSupportName() {
        return sp.getString(SUPPORT_NAME, "");
    }

    public String getSupportMail() {
        return sp.getString(SUPPORT_MAIL, "");
    }

    public String getSupportCall() {
        return sp.getString(SUPPORT_CALL, "");
    }

    public void WhatsappNumber() {
        // Overwrites any stored WhatsApp number with "0" instead of removing the key.
        editor.putString(SUPPORT_WHATSAPP_NUMBER, "0").apply();
    }

    public String getSupportWhatsappNumber() {
        return sp.getString(SUPPORT_WHATSAPP_NUMBER, "");
    }

    public int getSupportLogo() {
        return sp.getInt(SUPPORT_LOGO, 0);
    }

    public boolean isSmooth() {
        // Absent until createLoginSession stores it, so it reads false before login and after any
        // clearing method.
        return sp.getBoolean(IS_SMOOTH, false);
    }

}
