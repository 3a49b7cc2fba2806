/*
 * Robolectric tests that call the app's repositories directly, without screens. They check Result
 * values, the servers' error codes and what is stored in the local database. A fresh StandIn is
 * made before each test and closed after it, and every repository call is wrapped in io. The tests
 * cover accounts, station lookup, charging, history sync, RFID cards, car ids and the operator's
 * stations and payout data.
 */
package com.obsavik.data

import com.obsavik.io
import android.os.Looper
import com.obsavik.StandIn
import com.obsavik.StandIn.Companion.DRIVER
import com.obsavik.StandIn.Companion.DRIVER_PWD
import com.obsavik.StandIn.Companion.OPERATOR
import com.obsavik.StandIn.Companion.OPERATOR_PWD
import com.obsavik.api.Address
import com.obsavik.api.CarId
import com.obsavik.api.PrivatePerson
import com.obsavik.api.Result
import com.obsavik.api.RfidCard
import com.obsavik.api.StationDeltaUpdate
import com.obsavik.api.StationResponse
import com.obsavik.api.StationSummaryResponse
import com.obsavik.api.UserDto
import com.obsavik.apiModule
import com.obsavik.carIdsRepository
import com.obsavik.chargingRepository
import com.obsavik.dbModule
import com.obsavik.rfidCardsRepository
import com.obsavik.stationRepository
import com.obsavik.timelineRepository
import com.obsavik.userRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data layer's jobs, through the app's repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    /**
     * Assigned anew in start and closed in stop, so every test begins with its own StandIn.
     */
    private lateinit var standIn: StandIn

    @Before
    fun start() { standIn = StandIn() }

    @After
    fun stop() = standIn.close()

    /**
     * Fails the test at once unless sign-in returns Result.Success, so later steps never run
     * signed out.
     */
    private fun signIn(email: String, pwd: String) =
        assertTrue(io { userRepository.value.signIn(email, pwd) } is Result.Success)

    @Test
    fun signUpThenSignInStoresTheUser() {
        // Sign-up alone stores the user as current in userDao, with termsAccepted already true.
        assertTrue(io { userRepository.value.signUp("new@obsavik.test", "secret1") } is Result.Success)
        assertEquals("new@obsavik.test", io { dbModule.userDao.value.currentUser() }!!.name)
        assertTrue(io { dbModule.userDao.value.currentUser() }!!.termsAccepted)
        // Logout empties userDao's current user; the sign-in after it stores the user again.
        io { userRepository.value.logout() }
        assertNull(io { dbModule.userDao.value.currentUser() })
        signIn("new@obsavik.test", "secret1")
        assertEquals("new@obsavik.test", io { dbModule.userDao.value.currentUser() }!!.name)
    }

    @Test
    fun accountErrorsCarryTheServersCodes() {
        val wrong = io { userRepository.value.signIn(DRIVER, "wrong") } as Result.Error
        assertEquals("unauthorized", wrong.code)
        assertEquals("", apiModule.authTokenProvider.getToken())
        // Signing up again with the driver's existing email is refused with
        // account_already_exists.
        val taken = io { userRepository.value.signUp(DRIVER, "another1") } as Result.Error
        assertEquals("account_already_exists", taken.code)
        val unknownQr = io { stationRepository.value.findStationByQrCodeData("NO-SUCH-CODE") } as Result.Error
        assertEquals("resource_not_found", unknownQr.code)
    }

    @Test
    fun stationsAroundSearchAndQr() {
        // The data is cast unchecked to a list, and the first entry is checked by name, so the
        // order the server returns matters.
        val around = io { stationRepository.value.getStations(47.3787, 8.5386, true, false) }
        @Suppress("UNCHECKED_CAST")
        val stations = (around as Result.Success).data as List<StationSummaryResponse>
        assertEquals("Zürich HB Sihlquai", stations.first().name)
        @Suppress("UNCHECKED_CAST")
        val found = (io { stationRepository.value.search("Zug") } as Result.Success).data as List<StationSummaryResponse>
        assertTrue(found.any { it.name == "Zug Bahnhof" })
        val qr = io { stationRepository.value.findStationByQrCodeData("OBS-ZH-0001") } as Result.Success
        // QR data resolves to the same station id that chargingStartsListsAndStops charges at.
        assertEquals("3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e01", (qr.data as StationSummaryResponse).id)
    }

    @Test
    fun chargingStartsListsAndStops() {
        chargingRepository.value // made on the main thread, as the app's view models do
        signIn(DRIVER, DRIVER_PWD)
        val station = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e01"
        assertTrue(io { chargingRepository.value.activate(station, 1, 3600) } is Result.Success)
        // The main looper is idled before getChargingSessions() is read, so anything the refresh
        // queued on it has run.
        io { chargingRepository.value.getDriverActiveSessions() }
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on zero sessions as well as on more than one.
        val session = chargingRepository.value.getChargingSessions().value!!.single()
        assertEquals(station, session.stationSummary.id)
        assertTrue(io { chargingRepository.value.deactivate(station, 1) } is Result.Success)
        io { chargingRepository.value.getDriverActiveSessions() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chargingRepository.value.getChargingSessions().value!!.isEmpty())
    }

    @Test
    fun historySyncsIntoTheDatabase() {
        signIn(DRIVER, DRIVER_PWD)
        // Resetting the static marker keeps the fetch from using a value another test left in it.
        TimelineRepository.lastFetchedItemDate = null
        assertTrue(io { timelineRepository.value.fetchHistoryForDriver() } is Result.Success)
        // A non-null top row shows that the fetch stored at least one history row.
        assertNotNull(io { dbModule.historyDao.value.getTopValue() })
    }

    @Test
    fun rfidCardsAndCarIdsAddListRemove() {
        signIn(DRIVER, DRIVER_PWD)
        val card = RfidCard("Work", "04A1B2C3D4")
        assertTrue(io { rfidCardsRepository.value.addRfidCard(card) } is Result.Success)
        @Suppress("UNCHECKED_CAST")
        val cards = (io { rfidCardsRepository.value.fetchRfidCards() } as Result.Success).data as List<RfidCard>
        // Membership uses the list's equals, so the fetched card must equal the added one.
        assertTrue(card in cards)
        assertTrue(io { rfidCardsRepository.value.removeRfidCard(card) } is Result.Success)
        @Suppress("UNCHECKED_CAST")
        val after = (io { rfidCardsRepository.value.fetchRfidCards() } as Result.Success).data as List<RfidCard>
        assertTrue(card !in after)

        val car = CarId("Family car", "EVCC-0042")
        // Car ids follow the same add, list and remove round trip as the cards.
        assertTrue(io { carIdsRepository.value.post(car) } is Result.Success)
        @Suppress("UNCHECKED_CAST")
        val cars = (io { carIdsRepository.value.fetch() } as Result.Success).data as List<CarId>
        assertTrue(car in cars)
        assertTrue(io { carIdsRepository.value.remove(car) } is Result.Success)
        @Suppress("UNCHECKED_CAST")
        val carsAfter = (io { carIdsRepository.value.fetch() } as Result.Success).data as List<CarId>
        assertTrue(car !in carsAfter)
    }

    @Test
    fun operatorStationsFetchAndUpdate() {
        signIn(OPERATOR, OPERATOR_PWD)
        @Suppress("UNCHECKED_CAST")
        val mine = (io { stationRepository.value.fetchOperatorStations() } as Result.Success).data as List<StationResponse>
        val id = mine.first().id
        // Only name is given in the delta; the refetch then finds the station by id, not by
        // position.
        assertTrue(io { stationRepository.value.updateStation(id, StationDeltaUpdate(name = "Renamed")) } is Result.Success)
        @Suppress("UNCHECKED_CAST")
        val again = (io { stationRepository.value.fetchOperatorStations() } as Result.Success).data as List<StationResponse>
        assertEquals("Renamed", again.first { it.id == id }.name)
    }

    @Test
    fun payoutDataIsPut() {
        signIn(OPERATOR, OPERATOR_PWD)
        val person = PrivatePerson(Address("Bahnhofstrasse 1", null, "8001", "Zürich", null, "CH"), "Eva", "Muster", 1, 2, 1980)
        // Private-person legal data and an account number are put; the refetched user must carry
        // the same first name under operatorPaymentMethod.
        assertTrue(io { userRepository.value.updateOperatorPaymentLegalData(person, "CH9300762011623852957") } is Result.Success)
        val user = (io { userRepository.value.fetch() } as Result.Success).data as UserDto
        assertEquals("Eva", user.operatorPaymentMethod!!.privatePerson!!.firstName)
    }
}
