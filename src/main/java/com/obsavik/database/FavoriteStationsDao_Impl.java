/*
 * Room-backed FavoriteStationsDao over the fav_station table. insert and clear run on the calling
 * thread, each inside its own transaction. get returns LiveData whose query runs again each time
 * the invalidation tracker reports a change to fav_station. The insertion adapter and the shared
 * DELETE statement are built once in the constructor and reused by every call.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteStationsDao_Impl extends FavoriteStationsDao {
  // Database that every statement and transaction here runs against; get also takes its
  // invalidation tracker from it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteStation> __insertionAdapterOfFavoriteStation;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FavoriteStationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteStation = new EntityInsertionAdapter<FavoriteStation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that breaks a unique or primary key constraint overwrite the
        // stored row instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `fav_station` (`id`,`name`,`address`,`lat`,`lng`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteStation value) {
        // The three text columns may be null. lat and lng are always passed to stmt.bindDouble.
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
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLng());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fav_station";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(List<FavoriteStation> stations) {
    // Rejects this blocking call when it comes from a coroutine context inherited from a
    // suspending Room transaction that this thread does not hold.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is never
    // reached, so endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteStation.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is shared across calls; releasing it in the finally block lets later
    // clear calls reuse it even after a failed delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavoriteStation>> get() {
    final String _sql = "SELECT * FROM fav_station";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs again on each fav_station change while the LiveData has observers; because
    // reruns reuse the query, it is released in finalize rather than after each call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fav_station"}, false, new Callable<List<FavoriteStation>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<FavoriteStation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws instead of reading from the
          // wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final List<FavoriteStation> _result = new ArrayList<FavoriteStation>(_cursor.getCount());
          // An empty table yields an empty list, never null.
          while (_cursor.moveToNext()) {
            final FavoriteStation _item;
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
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item = new FavoriteStation(_tmpId,_tmpName,_tmpAddress,_tmpLat,_tmpLng);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
