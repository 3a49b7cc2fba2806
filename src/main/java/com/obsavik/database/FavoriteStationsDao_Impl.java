package com.obsavik.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.q0_2;
import androidx.room.r_2;
import androidx.room.t0_2;
import androidx.room.x0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import u3.b_2;
import u3.c_2;

import w3.f_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteStationsDao_Impl extends FavoriteStationsDao {
  private final q0_2 __db;

  private final r_2<FavoriteStation> __insertionAdapterOfFavoriteStation;

  private final x0_2 __preparedStmtOfClear;

  public FavoriteStationsDao_Impl(q0_2 __db) {
    this.__db = __db;
    // The column order in the query must match bind indexes 1 to 5.
    this.__insertionAdapterOfFavoriteStation = new r_2<FavoriteStation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fav_station` (`id`,`name`,`address`,`lat`,`lng`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, FavoriteStation value) {
        // The three text columns may be null. lat and lng are always passed to stmt.v.
        if (value.getId() == null) {
          stmt.b0(1);
        } else {
          stmt.o(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.b0(2);
        } else {
          stmt.o(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.b0(3);
        } else {
          stmt.o(3, value.getAddress());
        }
        stmt.v(4, value.getLat());
        stmt.v(5, value.getLng());
      }
    };
    // One delete statement is acquired and released per call instead of being rebuilt each time.
    this.__preparedStmtOfClear = new x0_2(__db) {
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
    // The whole batch runs in one transaction. If any row fails, endTransaction runs without the
    // success mark and no row from this call is kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row that conflicts on a unique key replaces the stored row (INSERT OR REPLACE).
      __insertionAdapterOfFavoriteStation.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction. It is released in finally, after
    // endTransaction, so it goes back even when the delete throws.
    final f_2 _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.r();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavoriteStation>> get() {
    final String _sql = "SELECT * FROM fav_station";
    final t0_2 _statement = t0_2.e(_sql, 0);
    // The query runs again whenever fav_station changes, so observers see inserts and clears.
    return __db.getInvalidationTracker().e(new String[]{"fav_station"}, false, new Callable<List<FavoriteStation>>() {
      @Override
      protected void finalize() {
        _statement.t();
      }

      @Override
      public List<FavoriteStation> call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in SELECT * does not matter.
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
          final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
          final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
          // An empty table gives an empty list, never null.
          final List<FavoriteStation> _result = new ArrayList<FavoriteStation>(_cursor.getCount());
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
          // The cursor is closed even when reading a row throws.
          _cursor.close();
        }
      }
    });
  }
}
