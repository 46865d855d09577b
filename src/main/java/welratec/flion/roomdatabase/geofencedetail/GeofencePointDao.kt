/*
 * Inserts a geofence's points in bulk, reads them back for one geofence, and empties the table.
 */
package welratec.flion.roomdatabase.geofencedetail

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface GeofencePointDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGeoPoint(geoPoint: ArrayList<GeofencePoint>)

    @Query("SELECT  * from geofence_point WHERE geofence_id = :geofenceIds")
    fun getGeofencePoint(geofenceIds: Int): List<GeofencePoint>

    @Query("DELETE FROM geofence_point")
    fun deleteAllGeoPointData()
}
