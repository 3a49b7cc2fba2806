/*
 * Wires the app's repositories into the top-level globals when init runs. Only the preferences
 * file is opened right away. Each other service is wrapped in lazy, so it is built on its first
 * .value and then reused, taking its DAOs, APIs and other repositories from the injected modules
 * at that moment. Dependencies between lazies resolve on demand: userRepository forces
 * stationRepository, and paymentRepository forces stripe. Init must run before any global is read,
 * or the lateinit access throws.
 */
package com.obsavik

import android.app.Application
import android.content.Context

import com.obsavik.api.ApiModule
import com.obsavik.common.TimeProvider
import com.obsavik.data.CarIdsRepository
import com.obsavik.data.ChargingRepository
import com.obsavik.data.FetchRemoteTimeline
import com.obsavik.data.PaymentRepository
import com.obsavik.data.RfidCardsRepository
import com.obsavik.data.StationRepository
import com.obsavik.data.TimelineRepository
import com.obsavik.data.UserRepository
import com.obsavik.database.DatabaseModule
import com.obsavik.shared.android.AppInitializer
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

class DI(
    private val dbModule: DatabaseModule,
    private val apiModule: ApiModule
) : AppInitializer {

    override fun init(application: Application) {
        // Must be assigned before stationFiltersTracker is first forced, because its lambda reads
        // this global when it runs; private mode keeps the file readable only by this app.
        prefs = application.getSharedPreferences("ecu.prefs", Context.MODE_PRIVATE)

        // The publishable key is read only when Stripe is first needed, so the payment
        // configuration only has to be ready by then.
        stripe = lazy { Stripe(application.applicationContext, PaymentConfiguration.getInstance(application).publishableKey) }

        stationRepository = lazy {
            StationRepository(
                apiModule.stationApi,
                apiModule.userApi,
                apiModule.randomApis,
                dbModule.stationDao.value,
                dbModule.operatorStationsDao.value,
                dbModule.favoriteStationsDao.value,
                apiModule.searchApi,
                apiModule.authTokenProvider
            )
        }

        userRepository = lazy {
            UserRepository(
                dbModule.userDao.value,
                dbModule.historyDao.value,
                stationRepository.value,
                apiModule.authTokenProvider,
                apiModule.userApi,
                apiModule.randomApis
            )
        }

        timelineRepository = lazy {
            // The lambda runs once, so a single FetchRemoteTimeline and TimeProvider serve the
            // whole process.
            TimelineRepository(
                dbModule.historyDao.value,
                FetchRemoteTimeline(apiModule.chargingApi),
                TimeProvider()
            )
        }

        paymentRepository = lazy {
            PaymentRepository(stripe.value, apiModule.randomApis)
        }

        chargingRepository = lazy {
            ChargingRepository(apiModule.chargingApi)
        }

        rfidCardsRepository = lazy {
            RfidCardsRepository(apiModule.randomApis)
        }

        carIdsRepository = lazy {
            CarIdsRepository(apiModule.randomApis)
        }

        stationFiltersTracker = lazy { StationFiltersTracker(prefs) }
    }
}
