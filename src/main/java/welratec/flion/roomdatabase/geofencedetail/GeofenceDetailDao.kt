/*
 * Reads, replaces and clears geofence rows, and sets is_check for chosen ids or for all of them.
 */
package welratec.flion.roomdatabase.geofencedetail

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GeofenceDetailDao {

    /**
     * Through LiveData, Room reruns this query and notifies observers whenever the table changes.
     */
    @Query("SELECT * FROM geofence_detail ")
    fun getAllGeofenceDetail(): LiveData<List<GeofenceDetail>>

    @Query("DELETE FROM geofence_detail")
    fun deteleAllGeofenceDetailData()

    /**
     * REPLACE makes an insert with an existing geofence_id overwrite the old row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGeofenceData(geofenceData: GeofenceDetail)

    @Query("SELECT * from geofence_detail WHERE is_check = 1")
    fun getCheckedGeofenceId(): List<GeofenceDetail>

    /**
     * Each string is bound as one IN value, so an empty list updates nothing.
     */
    @Query("UPDATE geofence_detail SET is_check = :isCheck WHERE geofence_id IN (:geofenceId)")
    fun updateGeofenceCheckDetail(isCheck: Boolean, geofenceId: List<String>)

    @Query("UPDATE geofence_detail SET is_check = :isCheck")
    fun checkUncheckAllGeofence(isCheck: Boolean)
}
