/*
 * Implements the operator-station DAO on top of Room for the op_station table. Writes go through
 * three prepared statements built in the constructor (insert-or-replace, update by id, delete
 * all), and each runs inside its own transaction; when that transaction ends, Room's invalidation
 * tracker marks op_station as changed. That change re-runs the callables behind the LiveData
 * returned by both get methods. Those callables turn each cursor row into an OperatorStation,
 * column by column, with SQL NULL becoming Java null for text fields.
 */
package com.obsavik.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class OperatorStationsDao_Impl extends OperatorStationsDao {
  /**
   * Shared by every adapter and query here; it supplies transactions, compiled statements and the
   * invalidation tracker used by the LiveData reads.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OperatorStation> __insertionAdapterOfOperatorStation;

  private final EntityDeletionOrUpdateAdapter<OperatorStation> __updateAdapterOfOperatorStation;

  /**
   * Compiled DELETE reused across clear() calls; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OperatorStationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOperatorStation = new EntityInsertionAdapter<OperatorStation>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique or primary key is replaced instead of raising an error,
        // so inserting the same stations twice overwrites them. bind() below must fill slots 1 to
        // 9 in exactly this column order.
        return "INSERT OR REPLACE INTO `op_station` (`id`,`name`,`address`,`desc`,`consumption`,`state`,`img`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OperatorStation value) {
        // Nullable text goes in as SQL NULL, because binding a null String directly throws.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // Primitive fields need no null check: consumption, lat and lng bind as REAL and state as
        // INTEGER.
        stmt.bindDouble(5, value.getConsumption());
        stmt.bindLong(6, value.getState());
        if (value.getImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImg());
        }
        stmt.bindDouble(8, value.getLat());
        stmt.bindDouble(9, value.getLng());
      }
    };
    this.__updateAdapterOfOperatorStation = new EntityDeletionOrUpdateAdapter<OperatorStation>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: slot 1 rewrites it with its own value and slot 10 selects the
        // row. An id that matches no row changes nothing, and a null id never matches because id =
        // NULL is not true in SQL.
        return "UPDATE OR REPLACE `op_station` SET `id` = ?,`name` = ?,`address` = ?,`desc` = ?,`consumption` = ?,`state` = ?,`img` = ?,`lat` = ?,`lng` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OperatorStation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindDouble(5, value.getConsumption());
        stmt.bindLong(6, value.getState());
        if (value.getImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImg());
        }
        stmt.bindDouble(8, value.getLat());
        stmt.bindDouble(9, value.getLng());
        // Slot 10 must come from the same getId() as slot 1 so the matched row keeps its id.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows; on an empty table it simply affects none.
        final String _query = "DELETE FROM op_station";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed since every column is plain text, real or integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // Room's check that this blocking write is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    // Running the delete in a transaction lets Room notify op_station observers when the
    // transaction ends; without setTransactionSuccessful the delete would be rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back for reuse even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<OperatorStation>> get() {
    final String _sql = "SELECT * FROM op_station";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable on a background executor after each committed change to op_station
    // while the LiveData is observed; false means no wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"op_station"}, false, new Callable<List<OperatorStation>>() {
      @Override
      public List<OperatorStation> call() throws Exception {
        // Each run opens a fresh cursor, and the finally block closes it on every path, including
        // a missing-column exception.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row; a missing column
          // fails here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<OperatorStation> _result = new ArrayList<OperatorStation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperatorStation _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final double _tmpConsumption;
            // Primitive columns skip the null check, so a stored NULL would read as 0.
            _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            // Arguments follow the same column order as the insert: id, name, address, desc,
            // consumption, state, img, lat, lng.
            _item = new OperatorStation(_tmpId,_tmpName,_tmpAddress,_tmpDescription,_tmpConsumption,_tmpState,_tmpImg,_tmpLat,_tmpLng);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays acquired for as long as the callable can re-run; it returns to Room's pool
      // only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<OperatorStation> list) {
    // One transaction covers the whole list: if any row fails nothing is kept, and an empty list
    // commits no change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOperatorStation.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(OperatorStation operatorStation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the UPDATE for this single station; the row count it returns is not used
      // here.
      __updateAdapterOfOperatorStation.handle(operatorStation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<OperatorStation> get(String id) {
    final String _sql = "SELECT * FROM op_station WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData then emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Any change to op_station re-runs this lookup, including changes to other rows, so observers
    // may receive the same station again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"op_station"}, false, new Callable<OperatorStation>() {
      @Override
      public OperatorStation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final OperatorStation _result;
          // Only the first row is read; with no match the value is null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final double _tmpConsumption;
            _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _result = new OperatorStation(_tmpId,_tmpName,_tmpAddress,_tmpDescription,_tmpConsumption,_tmpState,_tmpImg,_tmpLat,_tmpLng);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
