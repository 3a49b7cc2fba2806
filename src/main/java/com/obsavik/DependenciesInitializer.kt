/*
 * Declares the process-wide service locator that DI.init fills in. Each repository global holds a
 * Lazy rather than the object, so callers go through .value. Reading any of them before DI.init
 * runs throws UninitializedPropertyAccessException. Kotlin's default synchronized lazy builds each
 * instance once.
 */
package com.obsavik

import android.content.SharedPreferences

import com.obsavik.data.CarIdsRepository
import com.obsavik.data.ChargingRepository
import com.obsavik.data.PaymentRepository
import com.obsavik.data.RfidCardsRepository
import com.obsavik.data.StationRepository
import com.obsavik.data.TimelineRepository
import com.obsavik.data.UserRepository
import com.stripe.android.Stripe

lateinit var prefs: SharedPreferences

lateinit var userRepository: Lazy<UserRepository>

lateinit var stationRepository: Lazy<StationRepository>

lateinit var timelineRepository: Lazy<TimelineRepository>

lateinit var paymentRepository: Lazy<PaymentRepository>

lateinit var rfidCardsRepository: Lazy<RfidCardsRepository>

lateinit var carIdsRepository: Lazy<CarIdsRepository>

lateinit var chargingRepository: Lazy<ChargingRepository>

lateinit var stripe: Lazy<Stripe>

lateinit var stationFiltersTracker: Lazy<StationFiltersTracker>
