/*
 * Reads and writes geofence_detail rows for the GeofenceDetail entity through Room. The
 * constructor prepares an insert adapter and two reusable fixed statements. Each write method
 * acquires a statement, binds its values, runs it inside a transaction on the shared database, and
 * then releases it. Reads map cursor columns by name into new GeofenceDetail objects, either once
 * on the calling thread or repeatedly through LiveData that queries again whenever the
 * invalidation tracker reports a change to geofence_detail. The boolean isCheck is stored as 1 or
 * 0 throughout, which the is_check = 1 filter depends on.
 */
package welratec.flion.roomdatabase.geofencedetail;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class GeofenceDetailDao_Impl implements GeofenceDetailDao {
  private final RoomDatabase __db;

  /**
   * The adapter is reused for every insert. Its createQuery and bind define the SQL and how one
   * entity fills the seven parameters.
   */
  private final EntityInsertionAdapter<GeofenceDetail> __insertionAdapterOfGeofenceDetail;

  private final SharedSQLiteStatement __preparedStmtOfCheckUncheckAllGeofence;

  private final SharedSQLiteStatement __preparedStmtOfDeteleAllGeofenceDetailData;

  public GeofenceDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeofenceDetail = new EntityInsertionAdapter<GeofenceDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert with an existing geofence_id overwrite that row instead of
        // failing, so saving the same geofence twice leaves one row.
        return "INSERT OR REPLACE INTO `geofence_detail` (`geofence_id`,`geo_name`,`geo_type`,`region`,`fill_color`,`stroke_color`,`is_check`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeofenceDetail value) {
        // Parameter numbers follow the column list order, from 1 for geofence_id to 7 for
        // is_check. Reordering either side would put values into the wrong columns.
        stmt.bindLong(1, value.getGeofenceId());
        if (value.getGeoName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGeoName());
        }
        stmt.bindLong(3, value.getGeoType());
        stmt.bindDouble(4, value.getRegion());
        if (value.getFillColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFillColor());
        }
        if (value.getStrokeColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStrokeColor());
        }
        final int _tmp;
        // true is stored as 1 and false as 0, which the read methods decode with != 0.
        _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    // Shared statements are compiled once and handed out by acquire. Every acquire must be
    // followed by release so the next caller can reuse the statement.
    this.__preparedStmtOfCheckUncheckAllGeofence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE geofence_detail SET is_check = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeteleAllGeofenceDetailData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM geofence_detail";
        return _query;
      }
    };
  }

  @Override
  public void insertGeofenceData(GeofenceDetail data) {
    // Refuses to run while a suspending transaction is open, because this blocking call would not
    // take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Even a single insert is wrapped in a transaction so it can join an outer transaction the
      // caller already began. Without setTransactionSuccessful, endTransaction rolls it back.
      __insertionAdapterOfGeofenceDetail.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void checkUncheckAllGeofence(boolean isCheck) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCheckUncheckAllGeofence.acquire();
    int _argIndex = 1;
    final int _tmp;
    // There is no WHERE clause, so every row gets the same flag; passing false clears all
    // selections.
    _tmp = isCheck ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction and inside finally, so it goes back for
      // reuse even when the update throws.
      __preparedStmtOfCheckUncheckAllGeofence.release(_stmt);
    }
  }

  @Override
  public void deteleAllGeofenceDetailData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeteleAllGeofenceDetailData.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of geofence_detail and touches no other table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeteleAllGeofenceDetailData.release(_stmt);
    }
  }

  @Override
  public List<GeofenceDetail> getCheckedGeofenceId() {
    // Returns whole rows rather than just ids, and an empty list when no row is checked.
    final String _sql = "SELECT  * FROM geofence_detail WHERE is_check = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread. The pooled query is released in finally together
    // with the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter. A missing column throws.
      final int _cursorIndexOfGeofenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_id");
      final int _cursorIndexOfGeoName = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_name");
      final int _cursorIndexOfGeoType = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_type");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fill_color");
      final int _cursorIndexOfStrokeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_color");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "is_check");
      final List<GeofenceDetail> _result = new ArrayList<GeofenceDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GeofenceDetail _item;
        final int _tmpGeofenceId;
        _tmpGeofenceId = _cursor.getInt(_cursorIndexOfGeofenceId);
        final String _tmpGeoName;
        // A NULL text column becomes null rather than an empty string.
        if (_cursor.isNull(_cursorIndexOfGeoName)) {
          _tmpGeoName = null;
        } else {
          _tmpGeoName = _cursor.getString(_cursorIndexOfGeoName);
        }
        final int _tmpGeoType;
        _tmpGeoType = _cursor.getInt(_cursorIndexOfGeoType);
        final double _tmpRegion;
        _tmpRegion = _cursor.getDouble(_cursorIndexOfRegion);
        final String _tmpFillColor;
        if (_cursor.isNull(_cursorIndexOfFillColor)) {
          _tmpFillColor = null;
        } else {
          _tmpFillColor = _cursor.getString(_cursorIndexOfFillColor);
        }
        final String _tmpStrokeColor;
        if (_cursor.isNull(_cursorIndexOfStrokeColor)) {
          _tmpStrokeColor = null;
        } else {
          _tmpStrokeColor = _cursor.getString(_cursorIndexOfStrokeColor);
        }
        final boolean _tmpIsCheck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp != 0;
        _item = new GeofenceDetail(_tmpGeofenceId,_tmpGeoName,_tmpGeoType,_tmpRegion,_tmpFillColor,_tmpStrokeColor,_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GeofenceDetail>> getAllGeofenceDetail() {
    final String _sql = "SELECT * FROM geofence_detail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time geofence_detail changes while the LiveData is observed.
    // The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"geofence_detail"}, false, new Callable<List<GeofenceDetail>>() {
      @Override
      public List<GeofenceDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGeofenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geofence_id");
          final int _cursorIndexOfGeoName = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_name");
          final int _cursorIndexOfGeoType = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_type");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fill_color");
          final int _cursorIndexOfStrokeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_color");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "is_check");
          final List<GeofenceDetail> _result = new ArrayList<GeofenceDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeofenceDetail _item;
            final int _tmpGeofenceId;
            _tmpGeofenceId = _cursor.getInt(_cursorIndexOfGeofenceId);
            final String _tmpGeoName;
            if (_cursor.isNull(_cursorIndexOfGeoName)) {
              _tmpGeoName = null;
            } else {
              _tmpGeoName = _cursor.getString(_cursorIndexOfGeoName);
            }
            final int _tmpGeoType;
            _tmpGeoType = _cursor.getInt(_cursorIndexOfGeoType);
            final double _tmpRegion;
            _tmpRegion = _cursor.getDouble(_cursorIndexOfRegion);
            final String _tmpFillColor;
            if (_cursor.isNull(_cursorIndexOfFillColor)) {
              _tmpFillColor = null;
            } else {
              _tmpFillColor = _cursor.getString(_cursorIndexOfFillColor);
            }
            final String _tmpStrokeColor;
            if (_cursor.isNull(_cursorIndexOfStrokeColor)) {
              _tmpStrokeColor = null;
            } else {
              _tmpStrokeColor = _cursor.getString(_cursorIndexOfStrokeColor);
            }
            final boolean _tmpIsCheck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp != 0;
            _item = new GeofenceDetail(_tmpGeofenceId,_tmpGeoName,_tmpGeoType,_tmpRegion,_tmpFillColor,_tmpStrokeColor,_tmpIsCheck);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run reuses the pooled statement, so it is released only when the callable
        // itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void updateGeofenceCheckDetail(boolean isCheck, List<String> geofenceIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders depends on the list. With
    // three ids it becomes UPDATE geofence_detail SET is_check = ? WHERE geofence_id IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE geofence_detail SET is_check = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE geofence_id IN (");
    // geofenceIds must not be null, because size() is called on it directly.
    final int _inputSize = geofenceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call rather than shared, since its text changes with
    // the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCheck ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Parameter 1 holds the flag, so ids start at 2; for ids a, b and c they are bound to 2, 3 and
    // 4.
    _argIndex = 2;
    for (String _item : geofenceIds) {
      // A null id is bound as NULL, which equals no geofence_id, so that entry updates nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because no type converters are needed; every field is an int, double,
   * String or boolean that Room maps directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
