/*
 * Implements AppDatabase for Room. It builds the SQLite open helper, whose callback creates,
 * drops, opens and validates the five tables. It also sets up change tracking for those tables,
 * clears them on demand and hands out DAOs. When the database opens, the callback stores it and
 * starts the tracker before running user callbacks. The six DAOs are built on first request and
 * cached in volatile fields shared across threads. Each table is defined three times, in
 * createAllTables, dropAllTables and onValidateSchema, and all three must stay in step with the
 * entity classes.
 */
package com.obsavik.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO. Because the field is volatile, a thread that reads it as non-null outside the lock
  // sees a fully built instance. The five fields below follow the same rule.
  private volatile StationDao _stationDao;

  private volatile UserDao _userDao;

  private volatile OperatorStationsDao _operatorStationsDao;

  private volatile HistoryDao _historyDao;

  private volatile FavoriteStationsDao _favoriteStationsDao;

  private volatile OperatorHistoryDao _operatorHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 reaches the open helper through this delegate. Changing any table needs
    // this number, the SQL and onValidateSchema changed together, or opening fails validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `balance` REAL NOT NULL, `currency` TEXT NOT NULL, `isOperator` INTEGER NOT NULL, `payment` TEXT NOT NULL, `isPaymentValid` INTEGER NOT NULL, `termsAccepted` INTEGER NOT NULL, `payment_verification` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `station` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `op_station` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `desc` TEXT NOT NULL, `consumption` REAL NOT NULL, `state` INTEGER NOT NULL, `img` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`id`))");
        // history is keyed by DateTime alone, so two rows with equal DateTime values count as the
        // same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`DateTime` INTEGER NOT NULL, `StationName` TEXT NOT NULL, `Durration` INTEGER NOT NULL, `consumption` REAL NOT NULL, `PriceConsumption` REAL NOT NULL, `PriceParkingTime` REAL NOT NULL, `PriceUnit` TEXT NOT NULL, PRIMARY KEY(`DateTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fav_station` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with id 42; INSERT OR REPLACE overwrites it instead
        // of adding another row. The same hash string is passed to RoomOpenHelper below, which
        // checks it against this row on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad6fdf12020911b6334a2f8e3d887f77')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `station`");
        _db.execSQL("DROP TABLE IF EXISTS `op_station`");
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        _db.execSQL("DROP TABLE IF EXISTS `fav_station`");
        // mCallbacks may be null when none were registered, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and change tracking started before user callbacks run, so a
        // callback that queries or observes tables finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text search sync triggers before migrating; none of the five tables here uses
        // full-text search.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count, 9 here. The keys must match the CREATE
        // TABLE names exactly, case included.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
        // The arguments are the column name, the type, the not-null flag, the position in the
        // primary key (1 for the key, 0 otherwise), no default value, and origin flag 1.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, 1));
        _columnsUser.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsUser.put("isOperator", new TableInfo.Column("isOperator", "INTEGER", true, 0, null, 1));
        _columnsUser.put("payment", new TableInfo.Column("payment", "TEXT", true, 0, null, 1));
        _columnsUser.put("isPaymentValid", new TableInfo.Column("isPaymentValid", "INTEGER", true, 0, null, 1));
        _columnsUser.put("termsAccepted", new TableInfo.Column("termsAccepted", "INTEGER", true, 0, null, 1));
        _columnsUser.put("payment_verification", new TableInfo.Column("payment_verification", "INTEGER", true, 0, null, 1));
        // The sets are empty because no foreign keys or indices are declared, so an index added to
        // the SQL alone would fail this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // Any extra, missing or retyped column in the stored table makes the two differ.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.obsavik.database.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Same check for station: six columns, keyed by the text id.
        final HashMap<String, TableInfo.Column> _columnsStation = new HashMap<String, TableInfo.Column>(6);
        _columnsStation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsStation.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsStation.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsStation.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStation = new TableInfo("station", _columnsStation, _foreignKeysStation, _indicesStation);
        final TableInfo _existingStation = TableInfo.read(_db, "station");
        if (!_infoStation.equals(_existingStation)) {
          return new RoomOpenHelper.ValidationResult(false, "station(com.obsavik.database.Station).\n"
                  + " Expected:\n" + _infoStation + "\n"
                  + " Found:\n" + _existingStation);
        }
        // op_station has nine columns: station's six plus desc, consumption and img.
        final HashMap<String, TableInfo.Column> _columnsOpStation = new HashMap<String, TableInfo.Column>(9);
        _columnsOpStation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOpStation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOpStation.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsOpStation.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsOpStation.put("consumption", new TableInfo.Column("consumption", "REAL", true, 0, null, 1));
        _columnsOpStation.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsOpStation.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, 1));
        _columnsOpStation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsOpStation.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpStation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpStation = new TableInfo("op_station", _columnsOpStation, _foreignKeysOpStation, _indicesOpStation);
        final TableInfo _existingOpStation = TableInfo.read(_db, "op_station");
        if (!_infoOpStation.equals(_existingOpStation)) {
          return new RoomOpenHelper.ValidationResult(false, "op_station(com.obsavik.database.OperatorStation).\n"
                  + " Expected:\n" + _infoOpStation + "\n"
                  + " Found:\n" + _existingOpStation);
        }
        // history uses DateTime as its only key column; its mixed-case names must match the SQL as
        // written.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsHistory.put("DateTime", new TableInfo.Column("DateTime", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("StationName", new TableInfo.Column("StationName", "TEXT", true, 0, null, 1));
        _columnsHistory.put("Durration", new TableInfo.Column("Durration", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("consumption", new TableInfo.Column("consumption", "REAL", true, 0, null, 1));
        _columnsHistory.put("PriceConsumption", new TableInfo.Column("PriceConsumption", "REAL", true, 0, null, 1));
        _columnsHistory.put("PriceParkingTime", new TableInfo.Column("PriceParkingTime", "REAL", true, 0, null, 1));
        _columnsHistory.put("PriceUnit", new TableInfo.Column("PriceUnit", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(com.obsavik.database.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // fav_station has five columns, which are station's columns without state.
        final HashMap<String, TableInfo.Column> _columnsFavStation = new HashMap<String, TableInfo.Column>(5);
        _columnsFavStation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFavStation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavStation.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsFavStation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsFavStation.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavStation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavStation = new TableInfo("fav_station", _columnsFavStation, _foreignKeysFavStation, _indicesFavStation);
        final TableInfo _existingFavStation = TableInfo.read(_db, "fav_station");
        if (!_infoFavStation.equals(_existingFavStation)) {
          return new RoomOpenHelper.ValidationResult(false, "fav_station(com.obsavik.database.FavoriteStation).\n"
                  + " Expected:\n" + _infoFavStation + "\n"
                  + " Found:\n" + _existingFavStation);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ad6fdf12020911b6334a2f8e3d887f77", "fec1880e7846b0abd5b181501ef3637c");
    // Wraps the callback in a helper configuration under the configured database name. The factory
    // in the configuration decides which concrete SQLite helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. Only the five tables listed
    // notify observers when they change.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","station","op_station","history","fav_station");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries, because this method
    // does blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // all five deletes together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `station`");
      _db.execSQL("DELETE FROM `op_station`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `fav_station`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failure. VACUUM cannot run inside a transaction, so it is
      // skipped while one is still open, for example an outer transaction started by the caller.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StationDao.class, StationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OperatorStationsDao.class, OperatorStationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteStationsDao.class, FavoriteStationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OperatorHistoryDao.class, OperatorHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public StationDao stationDao() {
    if (_stationDao != null) {
      return _stationDao;
    } else {
      synchronized(this) {
        if(_stationDao == null) {
          _stationDao = new StationDao_Impl(this);
        }
        return _stationDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public OperatorStationsDao operatorStationsDao() {
    if (_operatorStationsDao != null) {
      return _operatorStationsDao;
    } else {
      synchronized(this) {
        if(_operatorStationsDao == null) {
          _operatorStationsDao = new OperatorStationsDao_Impl(this);
        }
        return _operatorStationsDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public FavoriteStationsDao favoriteStationsDao() {
    if (_favoriteStationsDao != null) {
      return _favoriteStationsDao;
    } else {
      synchronized(this) {
        if(_favoriteStationsDao == null) {
          _favoriteStationsDao = new FavoriteStationsDao_Impl(this);
        }
        return _favoriteStationsDao;
      }
    }
  }

  @Override
  public OperatorHistoryDao operatorHistoryDao() {
    if (_operatorHistoryDao != null) {
      return _operatorHistoryDao;
    } else {
      synchronized(this) {
        if(_operatorHistoryDao == null) {
          _operatorHistoryDao = new OperatorHistoryDao_Impl(this);
        }
        return _operatorHistoryDao;
      }
    }
  }
}
