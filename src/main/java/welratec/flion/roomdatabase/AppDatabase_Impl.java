/*
 * Supplies the Room database for parking objects, geofences and geofence points. It creates,
 * drops, validates and clears three tables, and hands out one lazily built DAO for each table.
 * createOpenHelper connects a RoomOpenHelper delegate that the SQLite helper calls on create, open
 * and migration, so schema setup and validation finish before any DAO query runs. The invalidation
 * tracker watches the same three tables, so observable DAO queries run again when their rows
 * change. The DAO fields are shared across threads and are guarded by volatile reads plus a lock
 * on this instance.
 */
package welratec.flion.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import welratec.flion.roomdatabase.geofencedetail.GeofenceDetailDao;
import welratec.flion.roomdatabase.geofencedetail.GeofenceDetailDao_Impl;
import welratec.flion.roomdatabase.geofencedetail.GeofencePointDao;
import welratec.flion.roomdatabase.geofencedetail.GeofencePointDao_Impl;
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetailDao;
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetailDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each cached DAO is volatile, so a reference written under the lock in a getter is visible to
   * threads that read it without locking. Each stays null until its getter first runs.
   */
  private volatile ParkingObjectDetailDao _parkingObjectDetailDao;

  private volatile GeofenceDetailDao _geofenceDetailDao;

  private volatile GeofencePointDao _geofencePointDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 2. The first string after the delegate is the same hash
    // that createAllTables writes into room_master_table. RoomOpenHelper compares the stored hash
    // with it to decide whether the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves existing tables alone. In parking_object_detail only object_name
        // and imei_no may hold NULL, and object_id is the only key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parking_object_detail` (`object_id` INTEGER NOT NULL, `object_name` TEXT, `parking_status` INTEGER NOT NULL, `violate_status` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `imei_no` TEXT, PRIMARY KEY(`object_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geofence_detail` (`geofence_id` INTEGER NOT NULL, `geo_name` TEXT NOT NULL, `geo_type` INTEGER NOT NULL, `region` REAL NOT NULL, `fill_color` TEXT NOT NULL, `stroke_color` TEXT NOT NULL, `is_check` INTEGER NOT NULL, PRIMARY KEY(`geofence_id`))");
        // geofence_point has its own AUTOINCREMENT id, so one geofence_id can own many point rows.
        // No foreign key links it to geofence_detail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geofence_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `geofence_id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL)");
        // room_master_table keeps a single row with id 42. Neither dropAllTables nor
        // clearAllTables touches it, so the stored hash survives both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b2140e3262fc27b54da2bdaf8fcc66f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped. After that, each registered callback is told
        // that the data was wiped.
        _db.execSQL("DROP TABLE IF EXISTS `parking_object_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `geofence_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `geofence_point`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised on this connection. Callbacks
        // run last, so they see a database that is fully ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration alters the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column records its name, SQL type, NOT NULL flag and position in the
        // primary key (1 for the single key column, 0 for the rest). The whole map is compared
        // with what TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsParkingObjectDetail = new HashMap<String, TableInfo.Column>(7);
        _columnsParkingObjectDetail.put("object_id", new TableInfo.Column("object_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingObjectDetail.put("object_name", new TableInfo.Column("object_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingObjectDetail.put("parking_status", new TableInfo.Column("parking_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingObjectDetail.put("violate_status", new TableInfo.Column("violate_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingObjectDetail.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingObjectDetail.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingObjectDetail.put("imei_no", new TableInfo.Column("imei_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParkingObjectDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParkingObjectDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParkingObjectDetail = new TableInfo("parking_object_detail", _columnsParkingObjectDetail, _foreignKeysParkingObjectDetail, _indicesParkingObjectDetail);
        final TableInfo _existingParkingObjectDetail = TableInfo.read(_db, "parking_object_detail");
        // The first table that differs ends validation with false and an Expected/Found message.
        // RoomOpenHelper turns that result into an error on open, so a schema change without a
        // migration fails here rather than inside a later query.
        if (!_infoParkingObjectDetail.equals(_existingParkingObjectDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "parking_object_detail(welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetail).\n"
                  + " Expected:\n" + _infoParkingObjectDetail + "\n"
                  + " Found:\n" + _existingParkingObjectDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsGeofenceDetail = new HashMap<String, TableInfo.Column>(7);
        _columnsGeofenceDetail.put("geofence_id", new TableInfo.Column("geofence_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceDetail.put("geo_name", new TableInfo.Column("geo_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceDetail.put("geo_type", new TableInfo.Column("geo_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceDetail.put("region", new TableInfo.Column("region", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceDetail.put("fill_color", new TableInfo.Column("fill_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceDetail.put("stroke_color", new TableInfo.Column("stroke_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceDetail.put("is_check", new TableInfo.Column("is_check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeofenceDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeofenceDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeofenceDetail = new TableInfo("geofence_detail", _columnsGeofenceDetail, _foreignKeysGeofenceDetail, _indicesGeofenceDetail);
        final TableInfo _existingGeofenceDetail = TableInfo.read(_db, "geofence_detail");
        if (!_infoGeofenceDetail.equals(_existingGeofenceDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "geofence_detail(welratec.flion.roomdatabase.geofencedetail.GeofenceDetail).\n"
                  + " Expected:\n" + _infoGeofenceDetail + "\n"
                  + " Found:\n" + _existingGeofenceDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsGeofencePoint = new HashMap<String, TableInfo.Column>(4);
        // TableInfo does not record AUTOINCREMENT, so for id only the type, nullability and key
        // position are checked.
        _columnsGeofencePoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofencePoint.put("geofence_id", new TableInfo.Column("geofence_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofencePoint.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofencePoint.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeofencePoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeofencePoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeofencePoint = new TableInfo("geofence_point", _columnsGeofencePoint, _foreignKeysGeofencePoint, _indicesGeofencePoint);
        final TableInfo _existingGeofencePoint = TableInfo.read(_db, "geofence_point");
        if (!_infoGeofencePoint.equals(_existingGeofencePoint)) {
          return new RoomOpenHelper.ValidationResult(false, "geofence_point(welratec.flion.roomdatabase.geofencedetail.GeofencePoint).\n"
                  + " Expected:\n" + _infoGeofencePoint + "\n"
                  + " Found:\n" + _existingGeofencePoint);
        }
        // Reached only when all three tables match; the null message means there is no error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0b2140e3262fc27b54da2bdaf8fcc66f", "7cf53bbad117fda134cf3c1475afdb84");
    // If configuration.name is null, the helper opens an in-memory database. The callback routes
    // create, upgrade and open events into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so each change
    // notification maps straight to one of the three table names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "parking_object_detail","geofence_detail","geofence_point");
  }

  @Override
  public void clearAllTables() {
    // The blocking deletes and VACUUM are refused on the main thread unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `parking_object_detail`");
      _db.execSQL("DELETE FROM `geofence_detail`");
      _db.execSQL("DELETE FROM `geofence_point`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so the FULL WAL checkpoint happens even after a failed delete. It
      // moves pending WAL pages into the main file before VACUUM rewrites that file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GeofenceDetailDao.class, GeofenceDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeofencePointDao.class, GeofencePointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParkingObjectDetailDao.class, ParkingObjectDetailDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GeofenceDetailDao getGeofenceDetailDao() {
    // Double-checked locking: the unlocked read handles the common case, and the second null test
    // under the lock stops two threads from each building a DAO.
    if (_geofenceDetailDao != null) {
      return _geofenceDetailDao;
    } else {
      synchronized(this) {
        if(_geofenceDetailDao == null) {
          _geofenceDetailDao = new GeofenceDetailDao_Impl(this);
        }
        return _geofenceDetailDao;
      }
    }
  }

  @Override
  public GeofencePointDao getGeofencePointDao() {
    // All getters lock on this database object, so the first creation of one DAO briefly blocks
    // the first creation of another.
    if (_geofencePointDao != null) {
      return _geofencePointDao;
    } else {
      synchronized(this) {
        if(_geofencePointDao == null) {
          _geofencePointDao = new GeofencePointDao_Impl(this);
        }
        return _geofencePointDao;
      }
    }
  }

  @Override
  public ParkingObjectDetailDao getParkingObjectDetailDao() {
    // The DAO receives this database, so its queries and transactions run through the same
    // connection and transaction state.
    if (_parkingObjectDetailDao != null) {
      return _parkingObjectDetailDao;
    } else {
      synchronized(this) {
        if(_parkingObjectDetailDao == null) {
          _parkingObjectDetailDao = new ParkingObjectDetailDao_Impl(this);
        }
        return _parkingObjectDetailDao;
      }
    }
  }
}
