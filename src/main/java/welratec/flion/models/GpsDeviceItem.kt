/*
 * Every server value, ids and counts included, is held as non-null text fixed at construction, and
 * isExpand is the one mutable field.
 */
package welratec.flion.models

import java.io.Serializable

/** A GPS device row of getGpsDeviceData; portSpecification holds the port JSON array as text. */
class GpsDeviceItem(
    val gpsDeviceId: String,
    val gpsDeviceName: String,
    val companyId: String,
    val company: String,
    val locationId: String,
    val location: String,
    val deviceModel: String,
    val deviceModelId: String,
    val imeiNumber: String,
    val vehicleId: String,
    val vehicleNo: String,
    val vehicleName: String,
    val simNumber: String,
    val createdDate: String,
    val activationDate: String,
    val status: String,
    val totalPort: String,
    val portSpecification: String,
    val expireDate: String,
    val timeZone: String
) : Serializable {
    /**
     * Starts false and is not part of the server row.
     */
    var isExpand = false
}
