package welratec.flion.roomdatabase.parkingdetail

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ParkingObjectDetailDao {
    @Query("UPDATE parking_object_detail SET violate_status = :status WHERE object_id IN (:ids)")
    fun updateObjectViolateStatus(ids: List<Int>, status: Boolean)
}
