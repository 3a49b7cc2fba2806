/*
 * Finds the connected Wi-Fi network, reports its name and band, and can tie the whole process's
 * network traffic to it or release that tie. Both lookups scan allNetworks and take the first
 * network that has Wi-Fi transport and is connected. getCurrentWifiNetwork returns that Network
 * for binding, and getCurrentWifiNetworkInfo returns its NetworkInfo. currentWifiInfoName uses
 * that NetworkInfo only when WifiManager gives no connection info. A binding stays in place until
 * clearCurrentNetworkBinding passes null.
 */
package com.obsavik.screen.operator.installation.tools

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager

@SuppressLint("MissingPermission")
fun bindToCurrentNetwork(connectivityManager: ConnectivityManager): Boolean {
    val currentNetwork = getCurrentWifiNetwork(connectivityManager)
    return if (currentNetwork != null) {
        connectivityManager.bindProcessToNetwork(currentNetwork)
        // The result of bindProcessToNetwork is not checked, so true only means that a connected
        // Wi-Fi network was found.
        true
    } else {
        false
    }
}

@SuppressLint("MissingPermission")
fun clearCurrentNetworkBinding(connectivityManager: ConnectivityManager) {
    connectivityManager.bindProcessToNetwork(null)
}

/**
 * @return Returns a pair with the ssid without quotes and the frequency as boolean (true=up to 3000 MHz, i.e. 2.4GHz)
 */
@SuppressLint("MissingPermission")
fun currentWifiInfoName(
    wifiManager: WifiManager,
    connectivityManager: ConnectivityManager
): Pair<String?, Boolean> {
    val wifiInfo = wifiManager.connectionInfo
    return if (wifiInfo != null) {
        // The bound is inclusive: 2412 MHz gives true and 5180 MHz gives false.
        val is2Point4GHz = wifiInfo.frequency <= 3000
        val connectedSsid = wifiInfo.ssid
        connectedSsid.replace("\"", "") to is2Point4GHz
    } else {
        val networkInfo = getCurrentWifiNetworkInfo(connectivityManager)
        if (networkInfo != null) {
            // No frequency is known on this path, so the band is always reported as 2.4 GHz
            // (true). Newer platforms give no extra info, and the name is then unknown (null).
            networkInfo.extraInfo
                ?.replace("\"", "") to true
        } else {
            // Neither source shows a connection, so the name is null and the band is reported as
            // not 2.4 GHz.
            null to false
        }
    }
}

@SuppressLint("MissingPermission")
fun getCurrentWifiNetwork(connectivityManager: ConnectivityManager): Network? {
    connectivityManager.allNetworks.forEach { network ->
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        val networkInfo = connectivityManager.getNetworkInfo(network)
        // Both checks must pass, so a Wi-Fi network that is not yet connected, or a connected
        // cellular one, is skipped and the scan continues.
        if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true && networkInfo?.isConnected == true) {
            return network
        }
    }
    return null
}

@SuppressLint("MissingPermission")
fun getCurrentWifiNetworkInfo(connectivityManager: ConnectivityManager): NetworkInfo? {
    connectivityManager.allNetworks.forEach { network ->
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        val networkInfo = connectivityManager.getNetworkInfo(network)
        // Uses the same test and scan order as getCurrentWifiNetwork, but returns the matched
        // network's info instead of the network itself.
        if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true && networkInfo?.isConnected == true) {
            return networkInfo
        }
    }
    return null
}
