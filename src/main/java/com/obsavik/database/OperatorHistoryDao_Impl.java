/*
 * Blocking Room implementation of OperatorHistoryDao, using the same history table, columns and
 * queries as HistoryDao_Impl but running on the caller's thread instead of through coroutines.
 * insert and clear each run in a single transaction. get returns LiveData that queries again on
 * every change to history and lists the newest DateTime first. The insertion adapter and the
 * shared DELETE statement are built once and reused.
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
public final class OperatorHistoryDao_Impl extends OperatorHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OperatorHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that conflicts on a unique or primary key replace the stored row;
        // the column order must match the bind indices below.
        return "INSERT OR REPLACE INTO `history` (`DateTime`,`StationName`,`Durration`,`consumption`,`PriceConsumption`,`PriceParkingTime`,`PriceUnit`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // Bind indices 1 to 7 follow the column list above; only station name and currency can be
        // bound as null.
        stmt.bindLong(1, value.getTime());
        if (value.getStationName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStationName());
        }
        stmt.bindLong(3, value.getDuration());
        stmt.bindDouble(4, value.getConsumption());
        stmt.bindDouble(5, value.getEnergyCosts());
        stmt.bindDouble(6, value.getParkingCosts());
        if (value.getCurrency() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrency());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(List<History> history) {
    // Rejects this blocking call when it comes from a coroutine context inherited from a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list commits together; if setTransactionSuccessful is not reached, endTransaction
    // rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The DELETE is compiled once and shared; releasing it in finally hands it back even when the
    // delete throws.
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
  public LiveData<List<History>> get() {
    // Rows with DateTime 300, 100 and 200 come back as 300, 200, 100.
    final String _sql = "SELECT * FROM history ORDER BY DateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the history table, so on the same database any write to it, including one through
    // HistoryDao_Impl, reruns the query while the LiveData is observed; reruns reuse the query, so
    // it is released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<History> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DateTime");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "StationName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "Durration");
          final int _cursorIndexOfConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption");
          final int _cursorIndexOfEnergyCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceConsumption");
          final int _cursorIndexOfParkingCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceParkingTime");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceUnit");
          final List<History> _result = new ArrayList<History>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final History _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpStationName;
            // Nullable text columns are checked for null first, while the numeric columns are read
            // directly.
            if (_cursor.isNull(_cursorIndexOfStationName)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final double _tmpConsumption;
            _tmpConsumption = _cursor.getDouble(_cursorIndexOfConsumption);
            final double _tmpEnergyCosts;
            _tmpEnergyCosts = _cursor.getDouble(_cursorIndexOfEnergyCosts);
            final double _tmpParkingCosts;
            _tmpParkingCosts = _cursor.getDouble(_cursorIndexOfParkingCosts);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            // Arguments follow the History constructor order: time, station name, duration,
            // consumption, energy costs, parking costs, currency.
            _item = new History(_tmpTime,_tmpStationName,_tmpDuration,_tmpConsumption,_tmpEnergyCosts,_tmpParkingCosts,_tmpCurrency);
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
