/*
 * Single-method callback that passes a status string with its vehicle count.
 */
package welratec.flion.interfaces;

public interface VehicleListCallback {
    void filterStatusCount(String status , int vehicleCount);
}
