/*
 * Builds the Room database during app initialization and hands out its DAOs and the user location
 * DataStore as lazy handles. init must run before any field is read, because reading a lateinit
 * field earlier throws. Each DAO is fetched from the database only on its first value access, then
 * cached.
 */
package com.obsavik.database

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.room.Room
import com.obsavik.shared.android.AppInitializer

class DatabaseModule : AppInitializer {
    lateinit var userDao: Lazy<UserDao>
    lateinit var stationDao: Lazy<StationDao>
    lateinit var operatorStationsDao: Lazy<OperatorStationsDao>
    lateinit var favoriteStationsDao: Lazy<FavoriteStationsDao>
    lateinit var userLocationStore: Lazy<DataStore<UserLocation>>
    lateinit var historyDao: Lazy<HistoryDao>
    lateinit var operatorHistoryDao: Lazy<OperatorHistoryDao>
    lateinit var db: AppDatabase

    /**
     * Version 1 is upgraded with MIGRATION_1_2; any version gap with no registered migration drops
     * and recreates the tables, losing their data.
     */
    private fun createDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "ecu.db")
            .fallbackToDestructiveMigration()
            .addMigrations(MIGRATION_1_2)
            .build()

    override fun init(application: Application) {
        // Assigned first because every lazy below reads db when it is first evaluated.
        db = createDatabase(application)

        userDao = lazy { db.userDao() }
        stationDao = lazy { db.stationDao() }
        operatorStationsDao = lazy { db.operatorStationsDao() }
        favoriteStationsDao = lazy { db.favoriteStationsDao() }
        historyDao = lazy { db.historyDao() }
        operatorHistoryDao = lazy { db.operatorHistoryDao() }
        userLocationStore = lazy { application.userLocationDataStore }
    }
}
