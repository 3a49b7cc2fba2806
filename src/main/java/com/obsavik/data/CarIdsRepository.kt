/*
 * Passes car-id API calls through callApi and returns its Result; remove sends only the id field
 * of the CarId.
 */
package com.obsavik.data

import com.obsavik.api.CarId
import com.obsavik.api.RandomApiService
import com.obsavik.api.callApi

class CarIdsRepository(private val api: RandomApiService) {

    suspend fun fetch() =
        callApi(
            api.getCarIds()
        )

    suspend fun post(id: CarId) =
        callApi(
            api.postCarId(id)
        )

    suspend fun remove(id: CarId) =
        callApi(
            api.deleteCarId(id.id)
        )
}
