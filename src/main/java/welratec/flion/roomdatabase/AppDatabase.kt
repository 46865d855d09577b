/*
 * Gives the app one shared Room database holding parking objects, geofences and geofence points,
 * reached through three DAOs. Callers get it only through getDatabase, which builds it on first
 * use under a class lock and reuses it afterwards. The schema is at version 2, and a version 1
 * file is upgraded by MIGRATION_1_2, which only creates the two geofence tables and leaves parking
 * data as it was.
 */
package welratec.flion.roomdatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import welratec.flion.roomdatabase.geofencedetail.GeofenceDetail
import welratec.flion.roomdatabase.geofencedetail.GeofenceDetailDao
import welratec.flion.roomdatabase.geofencedetail.GeofencePoint
import welratec.flion.roomdatabase.geofencedetail.GeofencePointDao
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetail
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetailDao

@Database(
    entities = [
        ParkingObjectDetail::class,
        GeofenceDetail::class,
        GeofencePoint::class
    ],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getParkingObjectDetailDao(): ParkingObjectDetailDao

    abstract val geofenceDetailDao: GeofenceDetailDao

    abstract val geofencePointDao: GeofencePointDao

    companion object {
        private var SINGLETON_INSTANCE: AppDatabase? = null
        fun getDatabase(context: Context): AppDatabase {

            // Locking on the class object stops two threads that call at once from each building a
            // database, and the null check inside the lock makes later calls return the first
            // instance.
            synchronized(AppDatabase::class.java) {
                if (SINGLETON_INSTANCE == null) {
                    // applicationContext keeps the long-lived singleton from holding on to an
                    // Activity or other short-lived context that was passed in.
                    SINGLETON_INSTANCE =
                        Room.databaseBuilder(
                            context.applicationContext, AppDatabase::class.java,
                            "parking_mode_database"
                        ).
                        addMigrations(MIGRATION_1_2)
                            .build()
                }
            }

            // This is non-null here because the block above assigns it whenever it was null.
            return SINGLETON_INSTANCE!!
        }

        // Version 2 adds the geofence tables.
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // These statements must match the GeofenceDetail and GeofencePoint entities in column
            // names, types, NOT NULL and keys. Otherwise Room's schema check fails when the
            // migrated file is opened.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `geofence_detail` " +
                            "(`geofence_id` INTEGER NOT NULL, " +
                            "`geo_name` TEXT NOT NULL, " +
                            "`geo_type` INTEGER NOT NULL, " +
                            "`region` REAL NOT NULL, " +
                            "`fill_color` TEXT NOT NULL, " +
                            "`stroke_color` TEXT NOT NULL, " +
                            "`is_check` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`geofence_id`))"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `geofence_point` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`geofence_id` INTEGER NOT NULL, " +
                            "`lat` REAL NOT NULL, " +
                            "`lng` REAL NOT NULL)"
                )
            }
        }
    }
}
