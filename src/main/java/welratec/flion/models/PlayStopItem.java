/*
 * Gson record for one stop entry, read from upper-case keys plus "spdUnit" and "millis". It holds
 * coordinates, location, distances, durations, parking, departure, arrival, an alert count,
 * average speed and a stop number, with a plain getter and setter for each field. Unlike
 * PlayStartEndItem, it is not Serializable and keeps its coordinates as primitive doubles.
 */
package welratec.flion.models;

import com.google.gson.annotations.SerializedName;

public class PlayStopItem {

    /**
     * Primitive, so a missing LAT or LON key leaves 0.0; unlike PlayStartEndItem, getLAT never
     * returns null.
     */
    @SerializedName("LAT")
    private double LAT;
    @SerializedName("LON")
    private double LON;
    @SerializedName("LOCATION")
    private String LOCATION;
    @SerializedName("TOTALDISTANCE")
    private String TOTALDISTANCE;
    @SerializedName("TOTALDURATION")
    private String TOTALDURATION;
    @SerializedName("DISTANCE")
    private String DISTANCE;
    @SerializedName("DURATION")
    private String DURATION;
    @SerializedName("PARKING")
    private String PARKING;
    @SerializedName("DEPARTURE")
    private String DEPARTURE;
    @SerializedName("ARRIVAL")
    private String ARRIVAL;
    @SerializedName("NOOFALERT")
    private String NOOFALERT;
    @SerializedName("AVGSPEED")
    private String AVGSPEED;
    /**
     * Camel-case key, unlike the upper-case AVGSPEED beside it; Gson matches names
     * case-sensitively, so a key spelled "SPDUNIT" would not fill this field.
     */
    @SerializedName("spdUnit")
    private String spdUnit;
    @SerializedName("millis")
    private String millis;
    /**
     * Starts as the empty string. With no constructor declared, Gson can build the object through
     * the implicit no-argument one, so this default survives when the JSON lacks STOPNO.
     */
    @SerializedName("STOPNO")
    private String STOPNO ="";

    public String getTOTALDISTANCE() {
        return TOTALDISTANCE;
    }

    public void setTOTALDISTANCE(String tOTALDISTANCE) {
        this.TOTALDISTANCE = tOTALDISTANCE;
    }

    public String getTOTALDURATION() {
        return TOTALDURATION;
    }

    public void setTOTALDURATION(String tOTALDURATION) {
        this.TOTALDURATION = tOTALDURATION;
    }

    public String getMillis() {
        return millis;
    }

    public void setMillis(String millis) {
        this.millis = millis;
    }

    public String getSpdUnit() {
        return spdUnit;
    }

    public void setSpdUnit(String spdUnit) {
        this.spdUnit = spdUnit;
    }

    public String getAVGSPEED() {
        return AVGSPEED;
    }

    public void setAVGSPEED(String AVGSPEED) {
        this.AVGSPEED = AVGSPEED;
    }

    public double getLAT() {
        return LAT;
    }

    public void setLAT(double lAT) {
        this.LAT = lAT;
    }

    public double getLON() {
        return LON;
    }

    public void setLON(double lON) {
        this.LON = lON;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String lOCATION) {
        this.LOCATION = lOCATION;
    }

    public String getDISTANCE() {
        return DISTANCE;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    public String getDURATION() {
        return DURATION;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    public String getPARKING() {
        return PARKING;
    }

    public void setPARKING(String PARKING) {
        this.PARKING = PARKING;
    }

    public String getDEPARTURE() {
        return DEPARTURE;
    }

    public void setDEPARTURE(String dEPARTURE) {
        this.DEPARTURE = dEPARTURE;
    }

    public String getARRIVAL() {
        return ARRIVAL;
    }

    public void setARRIVAL(String aRRIVAL) {
        this.ARRIVAL = aRRIVAL;
    }

    public String getNOOFALERT() {
        return NOOFALERT;
    }

    public void setNOOFALERT(String nOOFALERT) {
        this.NOOFALERT = nOOFALERT;
    }

    /**
     * Returns "" rather than null for records without a stop number, unless setSTOPNO or a JSON
     * null has replaced it.
     */
    public String getSTOPNO() {
        return STOPNO;
    }

    public void setSTOPNO(String STOPNO) {
        this.STOPNO = STOPNO;
    }
}
