/*
 * Adds, fetches and removes RFID cards by passing each call on the injected service through
 * callApi and returning its Result.
 */
package com.obsavik.data

import com.obsavik.api.RandomApiService
import com.obsavik.api.Result
import com.obsavik.api.RfidCard
import com.obsavik.api.callApi

class RfidCardsRepository(private val api: RandomApiService) {
    suspend fun addRfidCard(card: RfidCard): Result = callApi(api.postRfidCard(card))

    suspend fun fetchRfidCards(): Result = callApi(api.getRfidCards())

    /**
     * Only the card's identifier is sent for deletion.
     */
    suspend fun removeRfidCard(card: RfidCard): Result = callApi(api.deleteRfidCard(card.identifier))
}
