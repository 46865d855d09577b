/*
 * Gson-mapped snapshot of one vehicle record, with each field bound by @SerializedName to an
 * upper-case JSON key: coordinates, heading, speed, port readings, trip figures, status texts and
 * an embedded driver list. Most values stay as strings exactly as received, while LAT, LON, ANGLE,
 * VEHICLE_ID and the two IS flags use primitives that fall back to 0 or false when their key is
 * missing. Each field of the outer class has a plain getter and setter with no checks or
 * conversion, and the class and its nested driver type are Serializable so an instance can travel
 * whole through Java serialization.
 */
package welratec.flion.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a no-argument one; Gson can create instances
 * through it, which runs the ARRIVAL_TIME initializer before any key is read.
 */
public class LiveTrackingItem implements Serializable {

    /**
     * The port fields (ACPORT, DOORPORT, FUELPORT, GPSPORT, IGNITIONPORT, POWERPORT) are kept as
     * raw strings, and nothing in this class parses or interprets them.
     */
    @SerializedName("ACPORT")
    private String ACPORT;
    @SerializedName("ALERT")
    private String ALERT;
    /**
     * This is a float, unlike the int angle in LiveTrackingModel, so a fractional JSON heading
     * such as 87.5 is kept intact; a missing key leaves 0.0f.
     */
    @SerializedName("ANGLE")
    private float ANGLE;
    @SerializedName("BATTERYPERCENT")
    private String BATTERYPERCENT;
    @SerializedName("DATA_RECEIVED_TIME")
    private String DATA_RECEIVED_TIME;
    @SerializedName("DEVICEMODEL")
    private String DEVICEMODEL;
    @SerializedName("DOORPORT")
    private String DOORPORT;
    /**
     * The field and the nested type share the name DRIVER_INFO; inside List<DRIVER_INFO> the name
     * resolves to the nested class, because a type position only looks up types. The list is null
     * when the key is absent.
     */
    @SerializedName("DRIVER_INFO")
    private List<DRIVER_INFO> DRIVER_INFO;
    @SerializedName("FUEL")
    private String FUEL;
    @SerializedName("FUELPORT")
    private String FUELPORT;
    @SerializedName("FUELUNIT")
    private String FUELUNIT;
    @SerializedName("GENDER")
    private String GENDER;
    @SerializedName("GPSPORT")
    private String GPSPORT;
    @SerializedName("IGNITIONPORT")
    private String IGNITIONPORT;
    @SerializedName("IMEINO")
    private String IMEINO;
    @SerializedName("IMMOBILIZE")
    private String IMMOBILIZE;
    @SerializedName("IMMOBILIZESTATUS")
    private String IMMOBILIZESTATUS;
    @SerializedName("ISCLUSTER")
    private String ISCLUSTER;
    /**
     * Primitive boolean, so a missing key reads as false; the string fields IMMOBILIZE and
     * IMMOBILIZESTATUS are separate, and nothing here keeps them consistent with this flag.
     */
    @SerializedName("ISIMMOBILIZE")
    private boolean ISIMMOBILIZE;
    @SerializedName("ISSECURITY")
    private boolean ISSECURITY;
    @SerializedName("LASTPARKDURATION")
    private String LASTPARKDURATION;
    @SerializedName("LASTRUNNINGDISTANCE")
    private String LASTRUNNINGDISTANCE;
    @SerializedName("LASTRUNNINGDURATION")
    private String LASTRUNNINGDURATION;
    /**
     * LAT and LON are primitive doubles, so a record without them reports 0.0 instead of null, the
     * same value a true zero coordinate would give.
     */
    @SerializedName("LAT")
    private double LAT;
    @SerializedName("LOCATION")
    private String LOCATION;
    @SerializedName("LON")
    private double LON;
    @SerializedName("NOOFPORT")
    private String NOOFPORT;
    @SerializedName("ODOMETER")
    private String ODOMETER;
    @SerializedName("POWERPORT")
    private String POWERPORT;
    @SerializedName("SECURITY")
    private String SECURITY;
    @SerializedName("SECURITYSTATUS")
    private String SECURITYSTATUS;
    /**
     * SPEED is a string, so a JSON number such as 42 arrives as the text "42"; its unit is held
     * separately in SPEEDUNIT.
     */
    @SerializedName("SPEED")
    private String SPEED;
    @SerializedName("SPEEDUNIT")
    private String SPEEDUNIT;
    @SerializedName("STOPDURATION")
    private String STOPDURATION;
    @SerializedName("TRAVELDISTANCE")
    private String TRAVELDISTANCE;
    @SerializedName("TRAVELDURATION")
    private String TRAVELDURATION;
    @SerializedName("VEHICLESTATUS")
    private String VEHICLESTATUS;
    @SerializedName("VEHICLETYPE")
    private String VEHICLETYPE;
    /**
     * Primitive int id, which is 0 when the key is missing.
     */
    @SerializedName("VEHICLE_ID")
    private int VEHICLE_ID;
    @SerializedName("VEHICLE_NUMBER")
    private String VEHICLE_NUMBER;
    /**
     * Starts as "--" and keeps that value when the JSON has no ARRIVAL_TIME key, because Gson only
     * assigns the keys it finds.
     */
    @SerializedName("ARRIVAL_TIME")
    private String ARRIVAL_TIME = "--";
    /**
     * Read from the JSON key "isSpeed"; its accessors are isSpeed() and setSpeed(), which follow
     * JavaBean boolean naming instead of the upper-case style of the other fields.
     */
    @SerializedName("isSpeed")
    private boolean isSpeed;

    public int getVEHICLE_ID() {
        return VEHICLE_ID;
    }

    public void setVEHICLE_ID(int vEHICLE_ID) {
        this.VEHICLE_ID = vEHICLE_ID;
    }

    public String getVEHICLE_NUMBER() {
        return VEHICLE_NUMBER;
    }

    public void setVEHICLE_NUMBER(String vEHICLE_NUMBER) {
        this.VEHICLE_NUMBER = vEHICLE_NUMBER;
    }

    public String getVEHICLETYPE() {
        return VEHICLETYPE;
    }

    public void setVEHICLETYPE(String vEHICLETYPE) {
        this.VEHICLETYPE = vEHICLETYPE;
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

    public String getSPEED() {
        return SPEED;
    }

    public void setSPEED(String sPEED) {
        this.SPEED = sPEED;
    }

    public String getSPEEDUNIT() {
        return SPEEDUNIT;
    }

    public void setSPEEDUNIT(String sPEEDUNIT) {
        this.SPEEDUNIT = sPEEDUNIT;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing drivers through it changes
     * this item; the result may be null.
     */
    public List<DRIVER_INFO> getDRIVER_INFO() {
        return DRIVER_INFO;
    }

    public void setDRIVER_INFO(List<DRIVER_INFO> dRIVER_INFO) {
        this.DRIVER_INFO = dRIVER_INFO;
    }

    public String getDATA_RECEIVED_TIME() {
        return DATA_RECEIVED_TIME;
    }

    public void setDATA_RECEIVED_TIME(String dATA_RECEIVED_TIME) {
        this.DATA_RECEIVED_TIME = dATA_RECEIVED_TIME;
    }

    /**
     * Yields "--" unless a setter call or a present JSON key has replaced it.
     */
    public String getARRIVAL_TIME() {
        return ARRIVAL_TIME;
    }

    public void setARRIVAL_TIME(String ARRIVAL_TIME) {
        this.ARRIVAL_TIME = ARRIVAL_TIME;
    }

    public String getODOMETER() {
        return ODOMETER;
    }

    public void setODOMETER(String oDOMETER) {
        this.ODOMETER = oDOMETER;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String lOCATION) {
        this.LOCATION = lOCATION;
    }

    public String getDEVICEMODEL() {
        return DEVICEMODEL;
    }

    public void setDEVICEMODEL(String DEVICEMODEL) {
        this.DEVICEMODEL = DEVICEMODEL;
    }

    public String getTRAVELDURATION() {
        return TRAVELDURATION;
    }

    public void setTRAVELDURATION(String tRAVELDURATION) {
        this.TRAVELDURATION = tRAVELDURATION;
    }

    public String getTRAVELDISTANCE() {
        return TRAVELDISTANCE;
    }

    public void setTRAVELDISTANCE(String tRAVELDISTANCE) {
        this.TRAVELDISTANCE = tRAVELDISTANCE;
    }

    public boolean isSpeed() {
        return isSpeed;
    }

    public void setSpeed(boolean speed) {
        isSpeed = speed;
    }

    public String getSTOPDURATION() {
        return STOPDURATION;
    }

    public void setSTOPDURATION(String sTOPDURATION) {
        this.STOPDURATION = sTOPDURATION;
    }

    public String getVEHICLESTATUS() {
        return VEHICLESTATUS;
    }

    public void setVEHICLESTATUS(String VEHICLESTATUS) {
        this.VEHICLESTATUS = VEHICLESTATUS;
    }

    public String getISCLUSTER() {
        return ISCLUSTER;
    }

    public void setISCLUSTER(String iSCLUSTER) {
        this.ISCLUSTER = iSCLUSTER;
    }

    public float getANGLE() {
        return ANGLE;
    }

    public void setANGLE(float aNGLE) {
        this.ANGLE = aNGLE;
    }

    public String getIMEINO() {
        return IMEINO;
    }

    public void setIMEINO(String IMEINO) {
        this.IMEINO = IMEINO;
    }

    public String getALERT() {
        return ALERT;
    }

    public void setALERT(String aLERT) {
        this.ALERT = aLERT;
    }

    public String getNOOFPORT() {
        return NOOFPORT;
    }

    public void setNOOFPORT(String nOOFPORT) {
        this.NOOFPORT = nOOFPORT;
    }

    public String getIGNITIONPORT() {
        return IGNITIONPORT;
    }

    public void setIGNITIONPORT(String IGNITIONPORT) {
        this.IGNITIONPORT = IGNITIONPORT;
    }

    public String getACPORT() {
        return ACPORT;
    }

    public void setACPORT(String aCPORT) {
        this.ACPORT = aCPORT;
    }

    public String getPOWERPORT() {
        return POWERPORT;
    }

    public void setPOWERPORT(String POWERPORT) {
        this.POWERPORT = POWERPORT;
    }

    public String getGPSPORT() {
        return GPSPORT;
    }

    public void setGPSPORT(String gPSPORT) {
        this.GPSPORT = gPSPORT;
    }

    public String getDOORPORT() {
        return DOORPORT;
    }

    public void setDOORPORT(String dOORPORT) {
        this.DOORPORT = dOORPORT;
    }

    public String getFUELPORT() {
        return FUELPORT;
    }

    public void setFUELPORT(String fUELPORT) {
        this.FUELPORT = fUELPORT;
    }

    public String getFUELUNIT() {
        return FUELUNIT;
    }

    public void setFUELUNIT(String fUELUNIT) {
        this.FUELUNIT = fUELUNIT;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String gENDER) {
        this.GENDER = gENDER;
    }

    public String getFUEL() {
        return FUEL;
    }

    public void setFUEL(String FUEL) {
        this.FUEL = FUEL;
    }

    public String getBATTERYPERCENT() {
        return BATTERYPERCENT;
    }

    public void setBATTERYPERCENT(String BATTERYPERCENT) {
        this.BATTERYPERCENT = BATTERYPERCENT;
    }

    public String getLASTRUNNINGDISTANCE() {
        return LASTRUNNINGDISTANCE;
    }

    public void setLASTRUNNINGDISTANCE(String lASTRUNNINGDISTANCE) {
        this.LASTRUNNINGDISTANCE = lASTRUNNINGDISTANCE;
    }

    public String getLASTRUNNINGDURATION() {
        return LASTRUNNINGDURATION;
    }

    public void setLASTRUNNINGDURATION(String lASTRUNNINGDURATION) {
        this.LASTRUNNINGDURATION = lASTRUNNINGDURATION;
    }

    public String getLASTPARKDURATION() {
        return LASTPARKDURATION;
    }

    public void setLASTPARKDURATION(String lASTPARKDURATION) {
        this.LASTPARKDURATION = lASTPARKDURATION;
    }

    public String getIMMOBILIZE() {
        return IMMOBILIZE;
    }

    public void setIMMOBILIZE(String IMMOBILIZE) {
        this.IMMOBILIZE = IMMOBILIZE;
    }

    public String getIMMOBILIZESTATUS() {
        return IMMOBILIZESTATUS;
    }

    public void setIMMOBILIZESTATUS(String IMMOBILIZESTATUS) {
        this.IMMOBILIZESTATUS = IMMOBILIZESTATUS;
    }

    public String getSECURITY() {
        return SECURITY;
    }

    public void setSECURITY(String SECURITY) {
        this.SECURITY = SECURITY;
    }

    public String getSECURITYSTATUS() {
        return SECURITYSTATUS;
    }

    public void setSECURITYSTATUS(String SECURITYSTATUS) {
        this.SECURITYSTATUS = SECURITYSTATUS;
    }

    /**
     * Returns the primitive flag directly, so the result is false both when the JSON said false
     * and when the key was missing.
     */
    public boolean getISIMMOBILIZE() {
        return ISIMMOBILIZE;
    }

    public void setISIMMOBILIZE(boolean ISIMMOBILIZE) {
        this.ISIMMOBILIZE = ISIMMOBILIZE;
    }

    public boolean getISSECURITY() {
        return ISSECURITY;
    }

    public void setISSECURITY(boolean ISSECURITY) {
        this.ISSECURITY = ISSECURITY;
    }

    /**
     * The nested type is static, so driver entries need no outer instance; it is also
     * Serializable, so serializing the outer item with its list does not fail on these elements
     * with NotSerializableException.
     */
    public static class DRIVER_INFO implements Serializable {
        /**
         * Public fields with no accessors; both stay null when their keys are absent.
         */
        @SerializedName("DRIVER_NAME")
        public String DRIVER_NAME;
        @SerializedName("DRIVER_NO")
        public String DRIVER_NO;
    }
}
