/*
 * Room database over five entity tables, using DatabaseModuleKt.dbVersion as its version and
 * exporting no schema. It has six abstract DAO getters, which AppDatabase_Impl implements.
 */
package com.obsavik.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {User.class, Station.class, OperatorStation.class, History.class, FavoriteStation.class}, version = DatabaseModuleKt.dbVersion, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract StationDao stationDao();

    public abstract UserDao userDao();

    public abstract OperatorStationsDao operatorStationsDao();

    public abstract HistoryDao historyDao();

    public abstract FavoriteStationsDao favoriteStationsDao();

    public abstract OperatorHistoryDao operatorHistoryDao();
}
