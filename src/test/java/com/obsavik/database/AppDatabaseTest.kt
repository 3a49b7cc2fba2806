/*
 * Robolectric tests of the DAOs that dbModule exposes, each test body run inside io. They cover
 * replacing and deleting the user, history ordering and clearing, operator station insert, update
 * and clear, station search by address pattern with delete, and storing and clearing favorites.
 * Where no DAO read method is used, the test queries the table through dbModule.db with SQL and a
 * cursor.
 */
package com.obsavik.database

import com.obsavik.io
import com.obsavik.dbModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun userIsReplacedAndRead() = io {
        val dao = dbModule.userDao.value
        dao.replaceWith(User(1, "a@b.c", 2.5, "CHF", false, "4242", true, false, 0))
        dao.replaceWith(User(2, "d@e.f", 0.0, "EUR", true, "", false, true, 1))
        // After two replaceWith calls, currentUser returns the second user in full.
        assertEquals(User(2, "d@e.f", 0.0, "EUR", true, "", false, true, 1), dao.currentUser())
        dao.delete()
        assertNull(dao.currentUser())
    }

    @Test
    fun historyKeepsNewestOnTopAndClears() = io {
        val dao = dbModule.historyDao.value
        dao.insert(listOf(
            History(1_000, "A", 60, 1.5, 0.5, 0.1, "CHF"),
            History(5_000, "B", 120, 3.0, 1.0, 0.2, "CHF")
        ))
        // B has the larger time (5000 vs 1000), so getTopValue returns the newest row, not the
        // last one inserted.
        assertEquals("B", dao.getTopValue()!!.stationName)
        dao.clear()
        assertNull(dao.getTopValue())
    }

    @Test
    fun operatorStationsInsertUpdateAndClear() = io {
        val dao = dbModule.operatorStationsDao.value
        val station = OperatorStation("s1", "Name", "Street 1", "desc", 0.0, 1, "", 47.0, 8.0)
        dao.insert(listOf(station))
        // The copy keeps id s1, and the SQL read below checks that the stored img changed.
        dao.update(station.copy(img = "img-1"))
        val db = dbModule.db
        // use closes each cursor after it is read.
        db.query("SELECT img FROM op_station WHERE id = ?", arrayOf("s1")).use {
            it.moveToFirst()
            assertEquals("img-1", it.getString(0))
        }
        dao.clear()
        db.query("SELECT COUNT(*) FROM op_station", null).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }

    @Test
    fun stationsAreFoundByAddressAndDeleted() = io {
        val dao = dbModule.stationDao.value
        dao.insert(listOf(Station("s1", "A", 47.0, 8.0, "Bahnhofstrasse 1", 1), Station("s2", "B", 47.1, 8.1, "Seestrasse 2", 2)))
        // With % on both sides, the pattern matches s1's street but not s2's; after the delete the
        // same search returns an empty list.
        assertEquals(listOf("s1"), dao.find("%Bahnhof%").map { it.id })
        dao.delete("s1")
        assertEquals(emptyList<Station>(), dao.find("%Bahnhof%"))
    }

    @Test
    fun favoritesAreStoredAndCleared() = io {
        val dao = dbModule.favoriteStationsDao.value
        dao.insert(listOf(FavoriteStation("s1", "Name", "Street", 47.0, 8.0)))
        val db = dbModule.db
        db.query("SELECT COUNT(*) FROM fav_station", null).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
        dao.clear()
        db.query("SELECT COUNT(*) FROM fav_station", null).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
