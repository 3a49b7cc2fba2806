/*
 * Implements StationDao with Room against the station table. Inserts replace clashing rows and run
 * in one transaction per call, deletion by id reuses one shared compiled statement, and find runs
 * a single blocking LIKE query on the caller's thread. The two get methods instead return LiveData
 * that Room's invalidation tracker refreshes after every committed change to station. On each
 * refresh they re-read rows into Station objects, mapping SQL NULL text to Java null.
 */
package com.obsavik.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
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

public final class StationDao_Impl extends StationDao {
  private final RoomDatabase __db;

  /**
   * Reused by every insert call; it binds each Station into the INSERT OR REPLACE below.
   */
  private final EntityInsertionAdapter<Station> __insertionAdapterOfStation;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public StationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStation = new EntityInsertionAdapter<Station>(__db) {
      @Override
      public String createQuery() {
        // Rows that clash on a unique or primary key are replaced, not rejected; bind() fills
        // slots 1 to 6 in this order, with lat and lng before address.
        return "INSERT OR REPLACE INTO `station` (`id`,`name`,`lat`,`lng`,`address`,`state`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Station value) {
        // Nullable text binds SQL NULL, since binding a null String directly throws.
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
        // lat and lng are primitives, bound as REAL without a null check.
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        stmt.bindLong(6, value.getState());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Shared compiled statement; its one slot is bound anew on each delete call.
        final String _query = "DELETE FROM station WHERE id=?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The transaction lets Room notify station observers when it ends; the finally block releases
    // the statement even if the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Station> find(String text) {
    // No wildcards are added, so the caller supplies the pattern: "%park%" matches any address
    // containing park (with ASCII case ignored by SQLite's LIKE), while "park" matches only that
    // exact address.
    final String _sql = "SELECT * FROM station WHERE address LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null text binds NULL, and LIKE NULL matches nothing, giving an empty list.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // Unlike the get methods, this query runs once, blocking on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Presized to the row count; no match gives an empty list, never null.
      final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Station _item;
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
        final double _tmpLat;
        // Primitive columns skip the null check, so a stored NULL would read as 0.
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        // Constructor order is id, name, lat, lng, address, state, matching the insert's columns.
        _item = new Station(_tmpId,_tmpName,_tmpLat,_tmpLng,_tmpAddress,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because the query is not re-run, unlike the LiveData queries that
      // release in finalize.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Station>> get() {
    final String _sql = "select * from station";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs this callable on a background executor after each committed change to station
    // while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"station"}, false, new Callable<List<Station>>() {
      @Override
      public List<Station> call() throws Exception {
        // Each run uses a fresh cursor, closed in finally even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Station _item;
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
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item = new Station(_tmpId,_tmpName,_tmpLat,_tmpLng,_tmpAddress,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays acquired while the callable may re-run and goes back to Room's pool
      // only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<Station> stations) {
    // One transaction covers the whole list: a failing row rolls back the rest, and an empty list
    // changes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStation.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Station> get(String id) {
    final String _sql = "SELECT * FROM station WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Any change to station re-runs this lookup, even for other rows, so the same station may be
    // emitted again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"station"}, false, new Callable<Station>() {
      @Override
      public Station call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final Station _result;
          // Only the first row is read; no match yields null.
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
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _result = new Station(_tmpId,_tmpName,_tmpLat,_tmpLng,_tmpAddress,_tmpState);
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
        // Releases the id-bound query once the callable is collected.
        _statement.release();
      }
    });
  }
}
