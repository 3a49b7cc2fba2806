/*
 * Backs the operator's station edit screen. It loads one station, showing a cached copy first and
 * then a fresh fetch, and gathers edits to the name, the description and each connector's access
 * and prices as sparse delta objects. It submits those deltas on request, reporting progress
 * through separate LiveData streams. Both form fields stay null until the first change arrives,
 * which is how hasEdits and the NoChange outcome are decided. Repository calls run on the
 * background dispatcher, and every LiveData write is switched back to the ui dispatcher with
 * withContext.
 */
package com.obsavik.screen.operator.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.obsavik.R
import com.obsavik.api.Connector
import com.obsavik.api.ConnectorDeltaUpdate
import com.obsavik.api.Result
import com.obsavik.api.StationDeltaUpdate
import com.obsavik.api.StationResponse
import com.obsavik.api.UserDto
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.StationRepository
import com.obsavik.data.UserRepository
import com.obsavik.screen.EditOp
import com.obsavik.screen.Op
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditStationScreenViewModel(
    private val jobDispatchers: CoroutineDispatchers,
    private val stationsRepository: StationRepository,
    private val userRepository: UserRepository,
    networkStatusTracker: NetworkStatusTracker,
) : CoroutineViewModel(jobDispatchers) {

    /**
     * Maps each network status emission to a connected flag; asLiveData collects the flow only
     * while the LiveData has active observers.
     */
    val networkState = networkStatusTracker.networkStatus.map { it.isConnected() }.asLiveData(jobDispatchers.ui)

    private val _uiState = MutableLiveData<Op>()
    private val _updateStationState = MutableLiveData<EditOp>()
    private val _updateConnectorsState = MutableLiveData<EditOp>()

    /**
     * Null until the first connector change; afterwards holds one delta per connector id, because
     * every change handler looks the id up before adding an entry.
     */
    private var connectorsFormData: MutableList<ConnectorDeltaUpdate>? = null

    /**
     * Null until the first name or description change; later changes copy it, so earlier fields
     * are kept.
     */
    private var stationFormData: StationDeltaUpdate? = null

    val uiState: LiveData<Op>
        get() = _uiState

    /**
     * Becomes true after any recorded change, even one that sets a value back to its original. It
     * is not reset after a successful update.
     */
    val hasEdits: Boolean
        get() = stationFormData != null || connectorsFormData != null

    val updateConnectorsState: LiveData<EditOp>
        get() = _updateConnectorsState

    val updateStationState: LiveData<EditOp>
        get() = _updateStationState

    init {
        // Observers see Loading before showDetails runs.
        _uiState.value = Op.Loading
    }

    /**
     * Returns the offending view id and its message string id, or null when the name is valid.
     */
    private fun validateName(name: String?): Pair<Int, Int>? /* resourceId, stringResId */ {
        if (name.isNullOrBlank()) {
            return Pair(R.id.name, R.string.error_mandatory_field)
        }

        return null
    }

    /**
     * Upserts the access type into the connector's delta, creating the list or the entry when
     * either is missing.
     */
    fun accessChanged(accessType: Int, connectorId: Int) {
        if (connectorsFormData != null) {
            val connectorDelta = connectorsFormData!!.find { it.id == connectorId }
            if (connectorDelta == null) {
                connectorsFormData!!.add(
                    ConnectorDeltaUpdate(
                        id = connectorId,
                        accessType = accessType
                    )
                )
            } else {
                connectorDelta.accessType = accessType
            }
        } else {
            connectorsFormData = mutableListOf(
                ConnectorDeltaUpdate(
                    id = connectorId,
                    accessType = accessType
                )
            )
        }
    }

    /**
     * Parses the price after turning a comma into a point: "1,5 " becomes 1.5, and blank text
     * becomes 0.0.
     */
    fun energyPriceChanged(text: String, connectorId: Int) {
        val price = try {
            if (text.isBlank()) {
                0.0
            } else {
                text.replace(',', '.').trim().toDouble()
            }
        } catch (e: NumberFormatException) {
            // Text such as "1.2.3" fails to parse, so the edit is dropped and any earlier price
            // for this connector stays in the delta.
            return
        }

        if (connectorsFormData != null) {
            val connectorDelta = connectorsFormData!!.find { it.id == connectorId }
            if (connectorDelta == null) {
                connectorsFormData!!.add(
                    ConnectorDeltaUpdate(
                        id = connectorId,
                        energyPrice = price
                    )
                )
            } else {
                connectorDelta.energyPrice = price
            }
        } else {
            connectorsFormData = mutableListOf(
                ConnectorDeltaUpdate(
                    id = connectorId,
                    energyPrice = price
                )
            )
        }
    }

    /**
     * Same parsing and upsert as energyPriceChanged, applied to the parking price field.
     */
    fun parkingPriceChanged(text: String, connectorId: Int) {
        val price = try {
            if (text.isBlank()) {
                0.0
            } else {
                text.replace(',', '.').trim().toDouble()
            }
        } catch (e: NumberFormatException) {
            return
        }

        if (connectorsFormData != null) {
            val connectorDelta = connectorsFormData!!.find { it.id == connectorId }
            if (connectorDelta == null) {
                connectorsFormData!!.add(
                    ConnectorDeltaUpdate(
                        id = connectorId,
                        parkingPrice = price
                    )
                )
            } else {
                connectorDelta.parkingPrice = price
            }
        } else {
            connectorsFormData = mutableListOf(
                ConnectorDeltaUpdate(
                    id = connectorId,
                    parkingPrice = price
                )
            )
        }
    }

    /**
     * Shows a cached station immediately when one matches the id, otherwise Loading, and then
     * always refetches the operator's stations to replace it.
     */
    fun showDetails(id: String) {
        val cachedStations = stationsRepository.getOpCache().value
        val cachedStation = cachedStations?.firstOrNull { it.id == id }
        if (cachedStation != null) {
            _uiState.value = Op.Finished(cachedStation)
        } else {
            _uiState.value = Op.Loading
        }

        launch(jobDispatchers.background) {
            val stations = stationsRepository.fetchOperatorStations()

            withContext(jobDispatchers.ui) {
                when (stations) {
                    is Result.Success -> {
                        // The fresh list is searched by id, so a station missing from it yields
                        // resource_not_found even if a cached copy was shown.
                        val station = (stations.data as List<StationResponse>).firstOrNull { it.id == id }
                        if (station != null) {
                            _uiState.value = Op.Finished(station)
                        } else {
                            _uiState.value = Op.Error("resource_not_found")
                        }
                    }

                    is Result.Error -> {
                        // An error without a code falls back to the generic server_error key.
                        _uiState.value = Op.Error(stations.code ?: "server_error")
                    }
                }
            }
        }
    }

    /**
     * A null text is stored as an empty description, which passes through without validation.
     */
    internal fun stationDescriptionChanged(text: CharSequence?) {
        val description = text?.toString() ?: ""
        stationFormData = stationFormData?.copy(description = description) ?: StationDeltaUpdate(description = description)
    }

    internal fun stationNameChanged(text: CharSequence?) {
        val name = text?.toString() ?: ""

        // A blank name is reported as a client error and not stored, so the delta keeps the last
        // valid name, or stays without one.
        val validation = validateName(name)
        if (validation != null) {
            _updateStationState.value = EditOp.ClientError(listOf(validation))
            return
        }

        stationFormData = stationFormData?.copy(name = name) ?: StationDeltaUpdate(name = name)
    }

    /**
     * Reports NoChange when no connector was edited. Otherwise it emits Loading, loads the user
     * and sends the whole connector delta list.
     */
    fun updateConnectors(id: String) {
        if (connectorsFormData == null) {
            _updateConnectorsState.value = EditOp.NoChange
        } else {
            _updateConnectorsState.value = EditOp.Loading

            if (connectorsFormData != null) {
                launch(jobDispatchers.background) {
                    val user = userRepository.fetch()
                    if (user is Result.Success) {
                        val operatorPaymentMethod = (user.data as UserDto).operatorPaymentMethod
                        // Without a payment method that has a private person or a company, paid
                        // connectors are flagged on the payout warning and nothing is sent.
                        if (operatorPaymentMethod == null || (operatorPaymentMethod.privatePerson == null && operatorPaymentMethod.company == null)) {
                            // A missing price counts as 0.0. Energy 0.0 with no parking price sums
                            // to 0 and passes, while energy 0.25 blocks the submit.
                            if (connectorsFormData!!.any { (it.energyPrice ?: 0.0) + (it.parkingPrice ?: 0.0) > 0.0 }) {
                                withContext(jobDispatchers.ui) {
                                    _updateConnectorsState.value =
                                        EditOp.ClientError(
                                            // -1: no message string for the payout warning
                                            listOf(Pair(R.id.payout_warning, -1))
                                        )
                                }
                                return@launch
                            }
                        }

                        // Runs only when a usable payment method exists or no connector carries a
                        // price.
                        val result = stationsRepository.update(id, connectorsFormData!!)

                        withContext(jobDispatchers.ui) {
                            when (result) {
                                is Result.Success -> {
                                    _updateConnectorsState.value = EditOp.Finished(result.data as List<Connector>)
                                }

                                is Result.Error -> {
                                    _updateConnectorsState.value = EditOp.Error(result.code ?: "server_error")
                                }
                            }
                        }
                    } else if (user is Result.Error) {
                        withContext(jobDispatchers.ui) {
                            _updateConnectorsState.value = EditOp.Error(user.code ?: "server_error")
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports NoChange when neither name nor description changed; otherwise it sends the
     * accumulated station delta.
     */
    fun updateStationDetails(id: String) {
        if (stationFormData == null) {
            _updateStationState.value = EditOp.NoChange
        } else {
            _updateStationState.value = EditOp.Loading

            if (stationFormData != null) {
                launch(jobDispatchers.background) {
                    // The delta is not cleared afterwards, so a repeat call sends the same fields
                    // again.
                    val result = stationsRepository.updateStation(id, stationFormData!!)

                    withContext(jobDispatchers.ui) {
                        when (result) {
                            is Result.Success -> {
                                _updateStationState.value = EditOp.Finished(result.data as StationResponse)
                            }

                            is Result.Error -> {
                                _updateStationState.value = EditOp.Error(result.code ?: "server_error")
                            }
                        }
                    }
                }
            }
        }
    }
}
