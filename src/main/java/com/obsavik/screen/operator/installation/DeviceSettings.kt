package com.obsavik.screen.operator.installation

/**
 * The form the charger's provisioning page takes: the name and password of the Wi-Fi it should join.
 */
fun deviceSettingsFrom(ssid: String, pwd: String): Map<String, String> = mapOf(
    "ssid" to ssid,
    "pwd" to pwd
)
