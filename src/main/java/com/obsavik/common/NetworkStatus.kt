/*
 * Two-state connection status; isConnected is true only for Available.
 */
package com.obsavik.common

sealed class NetworkStatus {
  object Available : NetworkStatus()
  object Unavailable : NetworkStatus()

  fun isConnected() = this == Available
}
