/*
 * Fetches charging history between two timestamps through callApi, always passing "driver" as the
 * first argument.
 */
package com.obsavik.data

import com.obsavik.api.ChargingWebApi
import com.obsavik.api.callApi

class FetchRemoteTimeline(private val chargingApi: ChargingWebApi) {

    suspend fun run(fromTimestamp: Long, toTimestamp: Long) =
        callApi(
            chargingApi.fetchDriverHistory(
                "driver", fromTimestamp, toTimestamp
            )
        )
}
