/*
 * Implements the parking-object operations on parking_object_detail. Inserts go through one
 * adapter that writes booleans as 1 or 0 and null strings as NULL. Both reads pass their statement
 * to the private query helper, which maps each row back into a ParkingObjectDetail. The batch
 * update builds its IN list at call time to fit the number of ids. Writes run in their own
 * transaction, and each method first asserts it is not inside a suspending transaction.
 */
package welratec.flion.roomdatabase.parkingdetail;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParkingObjectDetailDao_Impl implements ParkingObjectDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ParkingObjectDetail> __insertionAdapterOfParkingObjectDetail;

  public ParkingObjectDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParkingObjectDetail = new EntityInsertionAdapter<ParkingObjectDetail>(__db) {
      @Override
      public String createQuery() {
        // REPLACE is keyed on object_id: saving object 12 again overwrites all seven columns of
        // row 12, violate_status included, rather than merging with the stored row.
        return "INSERT OR REPLACE INTO `parking_object_detail` (`object_id`,`object_name`,`parking_status`,`violate_status`,`lat`,`lon`,`imei_no`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParkingObjectDetail value) {
        stmt.bindLong(1, value.getObjectId());
        // A null name is bound as SQL NULL, and query turns NULL back into null.
        if (value.getObjectName() == null) stmt.bindNull(2); else stmt.bindString(2, value.getObjectName());
        // Booleans are stored as 1 or 0, which the violate_status = 1 filter in getViolatedObjects
        // relies on.
        stmt.bindLong(3, value.getParkingStatus() ? 1 : 0);
        stmt.bindLong(4, value.getViolateStatus() ? 1 : 0);
        stmt.bindDouble(5, value.getLat());
        stmt.bindDouble(6, value.getLon());
        if (value.getImeiNo() == null) stmt.bindNull(7); else stmt.bindString(7, value.getImeiNo());
      }
    };
  }

  @Override
  public void insertParkingObject(ParkingObjectDetail detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Even a single row is written inside a transaction, so a failed insert leaves nothing
      // behind.
      __insertionAdapterOfParkingObjectDetail.insert(detail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ParkingObjectDetail getParkingObject(int id) {
    // object_id is the primary key, so the list from query has at most one element; an empty list
    // becomes null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM parking_object_detail WHERE object_id = ?", 1);
    _statement.bindLong(1, id);
    final List<ParkingObjectDetail> _list = query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<ParkingObjectDetail> getViolatedObjects() {
    // Takes no arguments, so the statement is acquired with zero bind slots.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM parking_object_detail WHERE violate_status = 1", 0));
  }

  /** Runs a select of whole rows and releases the statement. */
  private List<ParkingObjectDetail> query(RoomSQLiteQuery _statement) {
    // Closes the cursor and releases the statement in finally, so callers must not reuse or
    // release the statement after passing it in.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
      final int _parking = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_status");
      final int _violate = CursorUtil.getColumnIndexOrThrow(_cursor, "violate_status");
      final int _lat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _lon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _imei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
      final List<ParkingObjectDetail> _result = new ArrayList<ParkingObjectDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A flag reads as true for any nonzero value, so a stored 2 would also count as true; NULL
        // text columns become null.
        _result.add(new ParkingObjectDetail(_cursor.getInt(_id), _cursor.isNull(_name) ? null : _cursor.getString(_name),
            _cursor.getInt(_parking) != 0, _cursor.getInt(_violate) != 0, _cursor.getDouble(_lat), _cursor.getDouble(_lon),
            _cursor.isNull(_imei) ? null : _cursor.getString(_imei)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateObjectViolateStatus(List<Integer> ids, boolean status) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call because the number of placeholders depends on the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE parking_object_detail SET violate_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE object_id IN (");
    // One placeholder per id: status is bound at index 1 and the ids from index 2 on.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // For ids [4, 9] and status true this gives IN (?,?), binding 1 at index 1, 4 at index 2 and 9
    // at index 3. An empty list gives IN (), which SQLite accepts and which matches no row.
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    for (Integer _item : ids) {
      // A null id is bound as NULL, and object_id IN (NULL) matches nothing, so that entry changes
      // no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution is wrapped in the transaction; the statement is compiled and bound before
    // it begins.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, since the booleans are mapped to integers directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
