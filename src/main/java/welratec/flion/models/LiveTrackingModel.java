/*
 * Lightweight vehicle record that Gson fills from upper-case keys plus "inserted_time", and that
 * map code reads through the MarkerItem interface. The interface getters for id, number, status,
 * type and angle read the same fields as the bean accessors. getPosition builds a LatLng from lat
 * and lon, and getType reports Constants.TYPE_VEHICLE. Title, snippet and marker type come back
 * null, and the image id comes back empty.
 */
package welratec.flion.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import welratec.flion.extra.Constants;
import welratec.flion.widget.basemap.inter.MarkerItem;

public class LiveTrackingModel implements MarkerItem, Serializable {

    @Expose
    @SerializedName("VEHICLE_ID")
    private int vehicleId;
    @Expose
    @SerializedName("VEHICLE_NUMBER")
    private String vehicleNumber;
    @Expose
    @SerializedName("VEHICLETYPE")
    private String vehicletype;
    @Expose
    @SerializedName("VEHICLESTATUS")
    private String vehiclestatus;
    @Expose
    @SerializedName("LAT")
    private double lat;
    @Expose
    @SerializedName("LON")
    private double lon;
    @Expose
    @SerializedName("ISCLUSTER")
    private String iscluster;
    /**
     * This is an int, so the JSON ANGLE must be a whole number; a value such as 87.5 makes Gson
     * throw JsonSyntaxException.
     */
    @Expose
    @SerializedName("ANGLE")
    private int angle;
    @Expose
    @SerializedName("inserted_time")
    private String insertedTime;

    @Override
    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getInsertedTime() {
        return insertedTime;
    }

    public void setInsertedTime(String insertedTime) {
        this.insertedTime = insertedTime;
    }

    @Override
    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public String getIscluster() {
        return iscluster;
    }

    public void setIscluster(String iscluster) {
        this.iscluster = iscluster;
    }

    @Override
    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    public String getVehiclestatus() {
        return vehiclestatus;
    }

    public void setVehiclestatus(String vehiclestatus) {
        this.vehiclestatus = vehiclestatus;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Builds a new LatLng on every call, so a change made with setLat or setLon shows up in the
     * next position; absent coordinates give 0.0, 0.0.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(lat, lon);
    }

    /**
     * Returns the same field as getVehiclestatus, under the spelling that MarkerItem declares.
     */
    @Override
    public String getVehicleStatus() {
        return vehiclestatus;
    }

    @Override
    public String getVehicleType() {
        return vehicletype;
    }

    @Override
    public String getPoiImageId() {
        return "";
    }

    @Override
    public int getType() {
        return Constants.TYPE_VEHICLE;
    }

    @Override
    public String getMarkerType() {
        return null;
    }
}
