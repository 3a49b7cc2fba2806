/*
 * Implements UserDao with Room against the user table, storing booleans as 1/0 integers.
 * currentUser and get read only the first row: the first blocks on the caller's thread, and the
 * second returns LiveData refreshed after any committed change to user. delete and insert each run
 * in their own transaction. replaceWith wraps the inherited delete-then-insert in an outer
 * transaction so the two steps commit or roll back together.
 */
package com.obsavik.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDao_Impl extends UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique or primary key is replaced rather than rejected; bind()
        // fills slots 1 to 9 in this column order.
        return "INSERT OR REPLACE INTO `user` (`id`,`name`,`balance`,`currency`,`isOperator`,`payment`,`isPaymentValid`,`termsAccepted`,`payment_verification`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The id is a primitive long, so it is bound without a null check.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindDouble(3, value.getBalance());
        if (value.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; an operator user writes 1 into isOperator.
        _tmp = value.getOperator() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPayment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPayment());
        }
        final int _tmp_1;
        _tmp_1 = value.isPaymentValid() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getTermsAccepted() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // The payment verification state is stored as its plain int in payment_verification.
        stmt.bindLong(9, value.getPaymentVerificationState());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the whole user table; replaceWith relies on it before inserting.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  /**
   * No converters are needed since booleans are turned into 1/0 by hand in bind() and in the
   * cursor reads.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public User currentUser() {
    // There is no ORDER BY, so if several rows exist, which one comes first is up to SQLite.
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the caller's thread; Room checks that it is not inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "isOperator");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfIsPaymentValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentValid");
      final int _cursorIndexOfTermsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAccepted");
      final int _cursorIndexOfPaymentVerificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_verification");
      final User _result;
      // With an empty table the result is null rather than an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final boolean _tmpOperator;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOperator);
        // Any nonzero value reads as true, so a stored 2 would also give true.
        _tmpOperator = _tmp != 0;
        final String _tmpPayment;
        if (_cursor.isNull(_cursorIndexOfPayment)) {
          _tmpPayment = null;
        } else {
          _tmpPayment = _cursor.getString(_cursorIndexOfPayment);
        }
        final boolean _tmpIsPaymentValid;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPaymentValid);
        _tmpIsPaymentValid = _tmp_1 != 0;
        final boolean _tmpTermsAccepted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTermsAccepted);
        _tmpTermsAccepted = _tmp_2 != 0;
        final int _tmpPaymentVerificationState;
        // Read without a null check, so a stored NULL would give 0.
        _tmpPaymentVerificationState = _cursor.getInt(_cursorIndexOfPaymentVerificationState);
        _result = new User(_tmpId,_tmpName,_tmpBalance,_tmpCurrency,_tmpOperator,_tmpPayment,_tmpIsPaymentValid,_tmpTermsAccepted,_tmpPaymentVerificationState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once since this query runs a single time.
      _statement.release();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // The transaction lets Room notify user observers when it ends; when called from replaceWith
    // it nests inside that outer transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement even if the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<User> get() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable on a background executor after each committed change to user while
    // the LiveData is observed, so clearing the table makes it emit null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Each run uses a fresh cursor, closed in finally on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "isOperator");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfIsPaymentValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaymentValid");
          final int _cursorIndexOfTermsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAccepted");
          final int _cursorIndexOfPaymentVerificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_verification");
          final User _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final boolean _tmpOperator;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOperator);
            _tmpOperator = _tmp != 0;
            final String _tmpPayment;
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _tmpPayment = null;
            } else {
              _tmpPayment = _cursor.getString(_cursorIndexOfPayment);
            }
            final boolean _tmpIsPaymentValid;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPaymentValid);
            _tmpIsPaymentValid = _tmp_1 != 0;
            final boolean _tmpTermsAccepted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTermsAccepted);
            _tmpTermsAccepted = _tmp_2 != 0;
            final int _tmpPaymentVerificationState;
            _tmpPaymentVerificationState = _cursor.getInt(_cursorIndexOfPaymentVerificationState);
            // Constructor order matches the insert columns: id, name, balance, currency,
            // isOperator, payment, isPaymentValid, termsAccepted, payment_verification.
            _result = new User(_tmpId,_tmpName,_tmpBalance,_tmpCurrency,_tmpOperator,_tmpPayment,_tmpIsPaymentValid,_tmpTermsAccepted,_tmpPaymentVerificationState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays acquired while the LiveData can refresh and is released only when the
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(User user) {
    __db.assertNotSuspendingTransaction();
    // The insert commits on its own unless an outer transaction, such as replaceWith's, is open;
    // in that case it joins that one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overridden to put the inherited delete and insert in one transaction: if the insert fails, the
   * delete is rolled back and the old user stays. Observers also see one change instead of an
   * empty table in between.
   */
  @Override
  public void replaceWith(User user) {
    __db.beginTransaction();
    try {
      // The delete and insert called by the base method open nested transactions that only commit
      // when this outer one is marked successful.
      super.replaceWith(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
