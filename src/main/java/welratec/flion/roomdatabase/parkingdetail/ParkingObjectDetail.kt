package welratec.flion.roomdatabase.parkingdetail

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An object put in parking mode, and whether it has left its parking place. */
@Entity(tableName = "parking_object_detail")
data class ParkingObjectDetail(
    @PrimaryKey
    @ColumnInfo(name = "object_id")
    var objectId: Int = 0,
    @ColumnInfo(name = "object_name")
    var objectName: String? = null,
    @ColumnInfo(name = "parking_status")
    var parkingStatus: Boolean = false,
    @ColumnInfo(name = "violate_status")
    var violateStatus: Boolean = false,
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    @ColumnInfo(name = "imei_no")
    var imeiNo: String? = null
)
