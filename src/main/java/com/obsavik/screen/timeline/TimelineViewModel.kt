/*
 * Backs the driver timeline screen. It turns the repository's observable history into
 * month-grouped display rows, and it exposes a loading, finished or error state plus a
 * connectivity flag. showTimeline starts a background fetch only when none is running. The rows
 * reach the screen through the mapping in timeline, not through the fetch result, which carries an
 * empty TimelineData on success. A network change to Available, and each deactivate, call
 * showTimeline, and every write to _uiState happens on the ui dispatcher.
 */
package com.obsavik.screen.timeline

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obsavik.api.Result
import com.obsavik.common.NetworkStatus
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.common.formatConsumption
import com.obsavik.common.formatDate
import com.obsavik.common.formatDuration
import com.obsavik.common.formatPrice
import com.obsavik.common.formattedHeaderTotal
import com.obsavik.common.formattedYearMonth
import com.obsavik.common.toLocalDateTime
import com.obsavik.data.ChargingRepository
import com.obsavik.data.TimelineRepository
import com.obsavik.database.History
import com.obsavik.screen.Op
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class TimelineViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val timelineRepository: TimelineRepository,
    private val chargingRepository: ChargingRepository,
    networkStatusTracker: NetworkStatusTracker,
    private val resources: Resources
) : CoroutineViewModel(dispatchers) {

    /**
     * Holds the most recent fetch, so showTimeline can skip starting another while this one is
     * still active.
     */
    private var fetchJob: Job? = null

    // Reloads the timeline whenever the network becomes available
    val networkState: LiveData<Boolean> = networkStatusTracker.networkStatus.map {
        if (it == NetworkStatus.Available) {
            // showTimeline writes _uiState.value, and LiveData only accepts setValue on the main
            // thread, so the call is moved off the flow's context.
            withContext(dispatchers.ui) {
                showTimeline()
            }
        }
        // Every status emits its connectivity flag, not only Available, which is the one status
        // that also triggers a reload.
        it.isConnected()
    }.asLiveData(dispatchers.ui)

    internal val timeline: LiveData<TimelineData> =
        Transformations.map(timelineRepository.observableDriverHistory) {
            // A null or empty history yields no rows and zero remaining items.
            if (it.isNullOrEmpty()) TimelineData(emptyList(), 0)
            else {
                // Only the 100 newest entries are shown; with 130 entries, itemsLeft is 30,
                // and with 80 it is clamped to 0.
                TimelineData(
                    data = it.take(100).toDisplayData(resources),
                    itemsLeft = (it.size - 100).coerceAtLeast(0)
                )
            }
        }

    private val _uiState = MutableLiveData<Op>()
    val uiState: LiveData<Op>
        get() = _uiState

    init {
        // The state reads Loading from construction, before any fetch has run.
        _uiState.value = Op.Loading
    }

    private fun fetch(): Job = launch(dispatchers.background) {
        val result = timelineRepository.fetchHistoryForDriver()
        // An error without a code falls back to "server_error".
        val uiState: Op = when (result) {
            is Result.Success -> Op.Finished(TimelineData(emptyList(), 0))
            is Result.Error -> Op.Error(result.code ?: "server_error")
        }
        withContext(dispatchers.ui) {
            _uiState.value = uiState
        }
    }

    private fun List<History>.toDisplayData(resources: Resources): List<Any> {
        val data = mutableListOf<Any>()
        // Grouping items per month
        val currentYearMonth = YearMonth.from(LocalDateTime.now())
        // Sorting newest first before groupBy means the month keys keep first-seen order, newest
        // month first, and the rows inside each month also stay newest first.
        val itemsPerMonth = sortedByDescending { item -> item.time }
            .groupBy {
                val localDateTime = toLocalDateTime(it.time)
                YearMonth.of(localDateTime.year, localDateTime.monthValue)
            }
        // Building current month header
        val currentMonthItems = itemsPerMonth[currentYearMonth]
        currentMonthItems?.let { items ->
            val formattedYearMonth = formattedYearMonth(resources, currentYearMonth.atDay(1))
            // Header total per month: items costing 3.0 energy plus 1.0 parking and 2.5 energy
            // plus 0 parking give 6.5.
            val sumMonthCosts = items.sumOf { it.energyCosts + it.parkingCosts }
            val powerUsage = items.sumOf { it.consumption }
            val currency = items.firstOrNull()?.currency ?: ""
            data.add(
                Header(
                    yearMonth = currentYearMonth,
                    left = formattedYearMonth,
                    right = formattedHeaderTotal(resources, sumMonthCosts, powerUsage, currency)
                )
            )
        }
        // Iterating the items of each month
        itemsPerMonth.keys.forEach { yearMonth ->
            if (yearMonth == currentYearMonth) {
                // The current month's header was already added above, so here only its rows are
                // appended; the !! holds because this key came from itemsPerMonth.
                data.addAll(
                    currentMonthItems!!.map { it.toDisplayModel() }
                )
            } else {
                // The key comes from the map's own key set, so the lookup always finds a list.
                val items = itemsPerMonth[yearMonth]!!
                val formattedYearMonth = formattedYearMonth(resources, yearMonth.atDay(1))
                val sumMonthCosts = items.sumOf { it.energyCosts + it.parkingCosts }
                val powerUsage = items.sumOf { it.consumption }
                val currency = items.firstOrNull()?.currency ?: ""
                data.add(
                    Header(
                        yearMonth = yearMonth,
                        left = formattedYearMonth,
                        right = formattedHeaderTotal(resources, sumMonthCosts, powerUsage, currency)
                    )
                )
                data.addAll(items.map { it.toDisplayModel() })
            }
        }
        return data
    }

    private fun History.toDisplayModel(): HistoryRow {
        // Costs shows parking and energy added together in the entry's currency.
        return HistoryRow(
            title = stationName,
            time = formatDate(time),
            duration = formatDuration(duration),
            costs = formatPrice(parkingCosts + energyCosts, currency),
            consumption = formatConsumption(consumption)
        )
    }

    fun deactivate(id: String, connector: Int) {
        viewModelScope.launch(dispatchers.background) {
            val result = chargingRepository.deactivate(id, connector)
            val uiState: Op = when (result) {
                is Result.Success -> Op.Finished(TimelineData(emptyList(), 0))
                is Result.Error -> Op.Error(result.code ?: "server_error")
            }
            // The deactivation outcome is posted first, then showTimeline sets Loading and
            // refetches, unless a fetch is still active.
            withContext(dispatchers.ui) {
                _uiState.value = uiState
                showTimeline()
            }
        }
    }

    fun showTimeline() {
        // With no previous job, or a finished one, the state becomes Loading and a new fetch
        // starts; an active job leaves everything unchanged. This method must run on the main
        // thread because it sets LiveData values directly.
        fetchJob?.let {
            if (!it.isActive) {
                _uiState.value = Op.Loading
                fetchJob = fetch()
            }
        } ?: run {
            _uiState.value = Op.Loading
            fetchJob = fetch()
        }
    }
}
