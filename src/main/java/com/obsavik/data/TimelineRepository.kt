/*
 * Merges remote timeline history into the local history table and exposes the stored rows as
 * LiveData. fetchHistoryForDriver picks a start time, fetches everything up to now, shifts each
 * item's time by the system zone offset, and inserts the results. It then records the last item's
 * time in a companion field, so the next fetch from any instance starts after it. An unauthorized
 * error clears the table.
 */
package com.obsavik.data

import androidx.lifecycle.LiveData
import com.obsavik.api.HistoryResponse
import com.obsavik.api.Result
import com.obsavik.common.TimeProvider
import com.obsavik.database.History
import com.obsavik.database.HistoryDao
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

/**
 * We move out the access to local and remote data sources to arrive to single access point - repository
 */
class TimelineRepository(
    private val historyDao: HistoryDao,
    private val fetchUseCase: FetchRemoteTimeline,
    private val time: TimeProvider
) {

    val observableDriverHistory: LiveData<List<History>> = historyDao.get()

    /**
     * Returns epoch seconds: the in-memory marker plus one, else the newest cached row un-shifted
     * plus one, else now moved back to the year 2000.
     */
    private suspend fun findRequestTimeRangeForDriver(): Long {
        if (lastFetchedItemDate != null) {
            return lastFetchedItemDate!! + 1
        }
        val cached = historyDao.getTopValue()
        if (cached != null) {
            // Stored rows are shifted by the zone offset (see below); the request takes real times.
            val offset = ZonedDateTime.ofInstant(Instant.ofEpochMilli(cached.time), ZoneId.systemDefault()).offset.totalSeconds
            // Example: cached.time 7_200_000 ms at offset +3600 s gives 7200 − 3600 + 1 = 3601.
            return (cached.time / 1000) - offset + 1
        }
        val from = Calendar.getInstance()
        from.time = time.now()
        // Only the year changes; month, day and time of day stay as now.
        from.set(Calendar.YEAR, 2000)
        return from.timeInMillis / 1000
    }

    suspend fun fetchHistoryForDriver(): Result {
        val from = findRequestTimeRangeForDriver()
        val to = time.now().time / 1000
        val result = fetchUseCase.run(from, to)
        if (result is Result.Success) {
            @Suppress("UNCHECKED_CAST")
            val data =
                result.data as List<HistoryResponse>? ?: emptyList()

            val insertHistory = mutableListOf<History>()
            for (historyItem in data) {
                // The offset is taken at each item's own instant, so items on either side of a
                // daylight-saving change get different shifts.
                val offset = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(historyItem.time.time),
                    ZoneId.systemDefault()
                ).offset.totalSeconds

                insertHistory.add(
                    History(
                        historyItem.time.time + offset * 1000,
                        historyItem.stationName,
                        historyItem.duration,
                        historyItem.consumption,
                        historyItem.energyPrice,
                        historyItem.parkingPrice,
                        historyItem.currency
                    )
                )
            }

            if (insertHistory.isNotEmpty()) {
                // Kept unshifted and in seconds, the same units as the request bounds.
                lastFetchedItemDate = data.last().time.time / 1000
            }
            historyDao.insert(insertHistory)
        } else if (result is Result.Error) {
            // The local rows are dropped, but the error is still returned.
            if (result.code == "unauthorized") {
                historyDao.clear()
            }
        }
        return result
    }

    companion object MetaData {
        // Time in seconds of the last fetched item, kept in memory so later fetches only request newer items
        var lastFetchedItemDate: Long? = null
    }
}
