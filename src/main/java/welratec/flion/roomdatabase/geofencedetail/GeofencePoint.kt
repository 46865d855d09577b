/*
 * Stores one latitude/longitude vertex of a geofence, linked by geofence_id, and Room generates id
 * when it is 0.
 */
package welratec.flion.roomdatabase.geofencedetail

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "geofence_point")
data class GeofencePoint(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "geofence_id")
    var geoFenceId: Int = 0,
    var lat: Double = 0.0,
    var lng: Double = 0.0
)
