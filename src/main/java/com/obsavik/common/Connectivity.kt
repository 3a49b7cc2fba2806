/*
 * Turns a stream of network statuses into results by running the matching suspend callback for
 * each status and emitting what it returns.
 */
package com.obsavik.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

fun <Result> Flow<NetworkStatus>.map(
  onUnavailable: suspend () -> Result,
  onAvailable: suspend () -> Result
): Flow<Result> = transform { networkStatus ->
  when (networkStatus) {
    NetworkStatus.Available -> emit(onAvailable())
    NetworkStatus.Unavailable -> emit(onUnavailable())
  }
}
