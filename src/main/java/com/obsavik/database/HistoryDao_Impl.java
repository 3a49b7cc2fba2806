/*
 * Room-backed HistoryDao over the history table, whose methods are Kotlin suspend functions that
 * take a Continuation and return an Object. insert and clear run through CoroutinesRoom.execute
 * with the transaction flag set, each wrapping its work in an explicit transaction. get returns
 * LiveData that queries again on every change to history and lists the newest DateTime first.
 * getTopValue reads only the newest row, once, and returns null when the table is empty. The
 * insertion adapter and the shared DELETE statement are built once in the constructor.
 */
package com.obsavik.database;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // Columns take their values from History getters: getTime fills DateTime, getDuration
        // fills Durration, getEnergyCosts fills PriceConsumption, getParkingCosts fills
        // PriceParkingTime and getCurrency fills PriceUnit; OR REPLACE overwrites a row that
        // conflicts on a unique or primary key.
        return "INSERT OR REPLACE INTO `history` (`DateTime`,`StationName`,`Durration`,`consumption`,`PriceConsumption`,`PriceParkingTime`,`PriceUnit`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // Only station name and currency are checked for null; the numeric getters are bound
        // directly as long or double.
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

  // The Object result follows the suspend-function convention: either the finished Unit or a
  // marker that the call suspended.
  @Override
  public Object insert(final List<History> history, Continuation<? super Unit> $completion) {
    // true routes the callable through Room's transaction path, and the explicit transaction
    // inside makes the whole list commit or roll back together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistory.insert(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and released inside the callable; the release sits in finally,
        // so later clear calls can reuse the compiled DELETE even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<History>> get() {
    // Newest first: rows with DateTime 300, 100 and 200 come back as 300, 200, 100.
    final String _sql = "SELECT * FROM history ORDER BY DateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on each history change while the LiveData is observed; the query object
    // is kept across reruns and released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<History> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved once per query rather than once per row, and a missing
          // column throws.
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DateTime");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "StationName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "Durration");
          final int _cursorIndexOfConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption");
          final int _cursorIndexOfEnergyCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceConsumption");
          final int _cursorIndexOfParkingCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceParkingTime");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceUnit");
          // The list is sized to the row count so it does not grow while filling; an empty table
          // gives an empty list.
          final List<History> _result = new ArrayList<History>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final History _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpStationName;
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

  @Override
  public Object getTopValue(Continuation<? super History> $completion) {
    // DESC with LIMIT 1 picks the single row with the largest DateTime.
    final String _sql = "SELECT * FROM history ORDER BY DateTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this single read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<History>() {
      @Override
      public History call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DateTime");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "StationName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "Durration");
          final int _cursorIndexOfConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption");
          final int _cursorIndexOfEnergyCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceConsumption");
          final int _cursorIndexOfParkingCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceParkingTime");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceUnit");
          final History _result;
          // moveToFirst returns false on an empty table, and that is how null reaches the caller.
          if(_cursor.moveToFirst()) {
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpStationName;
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
            _result = new History(_tmpTime,_tmpStationName,_tmpDuration,_tmpConsumption,_tmpEnergyCosts,_tmpParkingCosts,_tmpCurrency);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot read, so the query is released right after use; get, by contrast,
          // keeps its query for reruns.
          _statement.release();
        }
      }
    }, $completion);
  }
}
