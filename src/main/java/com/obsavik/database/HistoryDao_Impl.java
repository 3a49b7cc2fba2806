package com.obsavik.database;

import ac.z_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.m_2;
import androidx.room.q0_2;
import androidx.room.r_2;
import androidx.room.t0_2;
import androidx.room.x0_2;

import ec.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import u3.b_2;
import u3.c_2;

import w3.f_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final q0_2 __db;

  private final r_2<History> __insertionAdapterOfHistory;

  private final x0_2 __preparedStmtOfClear;

  public HistoryDao_Impl(q0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new r_2<History>(__db) {
      @Override
      public String createQuery() {
        // The column is spelled Durration here and in every read. Renaming it in one place breaks
        // the others.
        return "INSERT OR REPLACE INTO `history` (`DateTime`,`StationName`,`Durration`,`consumption`,`PriceConsumption`,`PriceParkingTime`,`PriceUnit`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, History value) {
        // Bind order follows the column list: energy costs go to PriceConsumption, parking costs
        // to PriceParkingTime, currency to PriceUnit.
        stmt.E(1, value.getTime());
        if (value.getStationName() == null) {
          stmt.b0(2);
        } else {
          stmt.o(2, value.getStationName());
        }
        stmt.E(3, value.getDuration());
        stmt.v(4, value.getConsumption());
        stmt.v(5, value.getEnergyCosts());
        stmt.v(6, value.getParkingCosts());
        if (value.getCurrency() == null) {
          stmt.b0(7);
        } else {
          stmt.o(7, value.getCurrency());
        }
      }
    };
    this.__preparedStmtOfClear = new x0_2(__db) {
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
  public Object insert(final List<History> station, d_2<? super z_2> $completion) {
    // The batch is wrapped in one transaction, so a failing row leaves none of this call's rows
    // behind.
    return m_2.b(__db, true, new Callable<z_2>() {
      @Override
      public z_2 call() throws Exception {
        __db.beginTransaction();
        try {
          // A row that conflicts on a unique key replaces the stored row.
          __insertionAdapterOfHistory.insert(station);
          __db.setTransactionSuccessful();
          return z_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(d_2<? super z_2> $completion) {
    return m_2.b(__db, true, new Callable<z_2>() {
      @Override
      public z_2 call() throws Exception {
        // The statement is released in finally, after endTransaction, so it is returned even when
        // the delete throws.
        final f_2 _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.r();
          __db.setTransactionSuccessful();
          return z_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<History>> get() {
    // Newest first. Ties on DateTime have no defined order.
    final String _sql = "SELECT * FROM history ORDER BY DateTime DESC";
    final t0_2 _statement = t0_2.e(_sql, 0);
    // Runs again after every change to history, including changes made through OperatorHistoryDao,
    // which writes the same table.
    return __db.getInvalidationTracker().e(new String[]{"history"}, false, new Callable<List<History>>() {
      @Override
      protected void finalize() {
        _statement.t();
      }

      @Override
      public List<History> call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the SELECT * column order does not matter.
          final int _cursorIndexOfTime = b_2.e(_cursor, "DateTime");
          final int _cursorIndexOfStationName = b_2.e(_cursor, "StationName");
          final int _cursorIndexOfDuration = b_2.e(_cursor, "Durration");
          final int _cursorIndexOfConsumption = b_2.e(_cursor, "consumption");
          final int _cursorIndexOfEnergyCosts = b_2.e(_cursor, "PriceConsumption");
          final int _cursorIndexOfParkingCosts = b_2.e(_cursor, "PriceParkingTime");
          final int _cursorIndexOfCurrency = b_2.e(_cursor, "PriceUnit");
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
            // Argument order must match the History constructor: time, name, duration,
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

  @Override
  public Object getTopValue(d_2<? super History> $completion) {
    // LIMIT 1 with DESC returns only the row with the latest DateTime.
    final String _sql = "SELECT * FROM history ORDER BY DateTime DESC LIMIT 1";
    final t0_2 _statement = t0_2.e(_sql, 0);
    final CancellationSignal _cancellationSignal = c_2.a();
    return m_2.a(__db, false, _cancellationSignal, new Callable<History>() {
      @Override
      public History call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = b_2.e(_cursor, "DateTime");
          final int _cursorIndexOfStationName = b_2.e(_cursor, "StationName");
          final int _cursorIndexOfDuration = b_2.e(_cursor, "Durration");
          final int _cursorIndexOfConsumption = b_2.e(_cursor, "consumption");
          final int _cursorIndexOfEnergyCosts = b_2.e(_cursor, "PriceConsumption");
          final int _cursorIndexOfParkingCosts = b_2.e(_cursor, "PriceParkingTime");
          final int _cursorIndexOfCurrency = b_2.e(_cursor, "PriceUnit");
          final History _result;
          // moveToFirst is false on an empty table, which makes the result null.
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
          // This query runs once, so _statement is finished here instead of in a finalizer as in
          // get.
          _statement.t();
        }
      }
    }, $completion);
  }
}
