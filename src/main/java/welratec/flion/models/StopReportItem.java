/*
 * Gson fills each row of getStopPageSummary by reflection into the private fields, and callers can
 * only read it through the getters because there are no setters. Missing keys leave vehicleId at
 * 0, the three name fields as empty text and every figure from distance to totalstop null, so
 * display code must handle null figures.
 */
package welratec.flion.models;

import com.google.gson.annotations.SerializedName;

/** A stoppage-summary row per vehicle; values are shown as given. */
public class StopReportItem {
    @SerializedName("vehicle_id")
    private int vehicleId;
    @SerializedName("vehicle")
    private String vehicle = "";
    @SerializedName("vehicle_type")
    private String vehicleType = "";
    @SerializedName("company")
    private String company = "";
    /**
     * Figures stay as the text the server sent; no unit handling or number parsing happens here.
     */
    @SerializedName("distance")
    private String distance;
    @SerializedName("running")
    private String running;
    @SerializedName("idle")
    private String idle;
    @SerializedName("stop")
    private String stop;
    @SerializedName("avg")
    private String avg;
    @SerializedName("max")
    private String max;
    @SerializedName("alerts")
    private String alerts;
    @SerializedName("total_stop")
    private String totalstop;

    public int getVehicleId() { return vehicleId; }
    public String getVehicle() { return vehicle; }
    public String getVehicleType() { return vehicleType; }
    public String getCompany() { return company; }
    public String getDistance() { return distance; }
    public String getRunning() { return running; }
    public String getIdle() { return idle; }
    public String getStop() { return stop; }
    public String getAvg() { return avg; }
    public String getMax() { return max; }
    public String getAlerts() { return alerts; }
    public String getTotalstop() { return totalstop; }
}
