/*
 * Declares the Room operations on parking_object_detail: replace-on-conflict save of one object,
 * lookup by object_id, listing violated objects, and setting violate_status for many ids in one
 * statement.
 */
package welratec.flion.roomdatabase.parkingdetail

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ParkingObjectDetailDao {
    @Query("UPDATE parking_object_detail SET violate_status = :status WHERE object_id IN (:ids)")
    fun updateObjectViolateStatus(ids: List<Int>, status: Boolean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParkingObject(detail: ParkingObjectDetail)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM parking_object_detail WHERE object_id = :id")
    fun getParkingObject(id: Int): ParkingObjectDetail?

    @Query("SELECT * FROM parking_object_detail WHERE violate_status = 1")
    fun getViolatedObjects(): List<ParkingObjectDetail>
}
