/*
 * Mutable record that pairs a vehicle id with a checked flag and a status string; the single
 * constructor sets all three, and the setters change them later.
 */
package welratec.flion.models;

public class FilterLiveTrackingCheck {
    private String vehicleId;
    private boolean isChecked = true;

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    /**
     * Although declared after its accessors, this field is initialised before the constructor body
     * runs, so the constructor's argument replaces "NODATA".
     */
    private String vehicleStatus = "NODATA";

    public FilterLiveTrackingCheck(String vehicleId, boolean isChecked, String vehicleStatus) {
        this.vehicleId = vehicleId;
        this.isChecked = isChecked;
        this.vehicleStatus = vehicleStatus;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
