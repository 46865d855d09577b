/*
 * One path sample that Gson reads from short keys, holding coordinates, a location string and text
 * values, with getPosition turning the coordinates into a fresh LatLng.
 */
package welratec.flion.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class PlayPathItem {

    @SerializedName("lat")
    public double lat;
    @SerializedName("lon")
    public double lng;
    @SerializedName("loc")
    public String loc;
    @SerializedName("millis")
    public String millis;

    @SerializedName("tm")
    public String tm;
    @SerializedName("sts")
    public String sts;
    @SerializedName("km")
    public String km;
    @SerializedName("spd")
    public String spd;
    @SerializedName("agl")
    public String agl;
    @SerializedName("spdUnit")
    public String spdUnit;

    /**
     * Sets only lat, lng and loc; the other text fields stay null.
     */
    public PlayPathItem(double lat, double lng, String loc){
        this.lat = lat;
        this.lng = lng;
        this.loc = loc;
    }

    public LatLng getPosition() {
        return new LatLng(lat, lng);
    }
}
