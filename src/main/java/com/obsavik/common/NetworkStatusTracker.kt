/*
 * Exposes internet connectivity as a cold flow: each collector first receives the status read from
 * the active network, then updates from a system callback registered for internet-capable networks
 * until collection stops.
 */
package com.obsavik.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkStatusTracker(context: Context) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Each collection registers its own callback, and awaitClose unregisters it when that
     * collector cancels.
     */
    val networkStatus: Flow<NetworkStatus> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                trySend(NetworkStatus.Available)
            }

            override fun onLost(network: Network) {
                trySend(NetworkStatus.Unavailable)
            }

            override fun onUnavailable() {
                trySend(NetworkStatus.Unavailable)
            }
        }

        val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

        // Sent before registering so a collector starts with a value even if no callback ever
        // fires; trySend never suspends and drops the value when the buffer is full.
        trySend(
                currentNetworkStatus()
        )

        connectivityManager.registerNetworkCallback(networkRequest, callback)

        // Keeps the producer open until the collector stops; callbackFlow throws
        // IllegalStateException if the block returns without it.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    fun currentNetworkStatus(): NetworkStatus {

        // No active network or no capabilities means Unavailable; only the INTERNET capability is
        // checked, not whether the network was validated.
        val activeNetwork =
            connectivityManager.activeNetwork ?: return NetworkStatus.Unavailable
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return NetworkStatus.Unavailable

        return if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) NetworkStatus.Available
        else NetworkStatus.Unavailable
    }
}
