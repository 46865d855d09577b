/*
 * Serializable Gson record under upper-case keys, pairing a point with its trip figures: time,
 * location, coordinates, distances, durations, parking, average speed and unit, a TYPE tag,
 * departure, arrival and an alert count. Every value except the coordinates stays a string exactly
 * as received, and each field has a plain getter and setter.
 */
package welratec.flion.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayStartEndItem implements Serializable {

    @SerializedName("TM")
    private String tm;
    @SerializedName("LOCATION")
    private String location;
    /**
     * Boxed Double rather than double, so a missing LAT or LON key leaves null instead of 0.0.
     */
    @SerializedName("LAT")
    private Double lat;
    @SerializedName("LON")
    private Double lon;
    @SerializedName("DISTANCE")
    private String distance;
    @SerializedName("TOTALDISTANCE")
    private String totaldistance;
    @SerializedName("DURATION")
    private String duration;
    @SerializedName("TOTALDURATION")
    private String totalduration;
    @SerializedName("PARKING")
    private String parking;
    @SerializedName("SPEEDUNIT")
    private String speedunit;
    @SerializedName("AVGSPEED")
    private String avgspeed;
    /**
     * TYPE is an opaque string; nothing in this class checks its value or ties it to the other
     * fields.
     */
    @SerializedName("TYPE")
    private String type;
    @SerializedName("millis")
    private String millis;
    @SerializedName("DEPARTURE")
    private String departure;
    @SerializedName("ARRIVAL")
    private String arrival;
    @SerializedName("NOOFALERT")
    private String noofalert;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the boxed value, which may be null; assigning it to a double unboxes it and throws
     * NullPointerException when the key was absent.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * Follows the same null rule as getLat.
     */
    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTotaldistance() {
        return totaldistance;
    }

    public void setTotaldistance(String totaldistance) {
        this.totaldistance = totaldistance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTotalduration() {
        return totalduration;
    }

    public void setTotalduration(String totalduration) {
        this.totalduration = totalduration;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    /**
     * Average speed stays as text, so any arithmetic needs the caller to parse it, together with
     * the unit from getSpeedunit.
     */
    public String getAvgspeed() {
        return avgspeed;
    }

    public void setAvgspeed(String avgspeed) {
        this.avgspeed = avgspeed;
    }

    public String getSpeedunit() {
        return speedunit;
    }

    public void setSpeedunit(String speedunit) {
        this.speedunit = speedunit;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public String getNoofalert() {
        return noofalert;
    }

    public void setNoofalert(String noofalert) {
        this.noofalert = noofalert;
    }

    public String getMillis() {
        return millis;
    }

    public void setMillis(String millis) {
        this.millis = millis;
    }
}
