/*
 * Extension helpers that ask ContextCompat.checkSelfPermission whether runtime permissions are
 * granted, grouped by feature. Camera capture needs camera plus both storage permissions, the
 * gallery needs both storage permissions, location accepts either fine or coarse, and Wi-Fi state
 * needs location plus both Wi-Fi permissions. Activity helpers go through the private
 * isPermissionGranted, while the Context helpers call ContextCompat directly so they work from any
 * Context. The constants at the end are the permission strings and request codes shared with
 * callers.
 */
package com.obsavik.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

fun AppCompatActivity.arePermissionsForCapturingImageGranted() =
    isPermissionGranted(PERM_CAMERA) &&
            isPermissionGranted(PERM_READ_STORE) &&
            isPermissionGranted(PERM_WRITE_STORE)

fun AppCompatActivity.arePermissionsToOpenTheGallery() =
    isPermissionGranted(PERM_READ_STORE) &&
            isPermissionGranted(PERM_WRITE_STORE)

fun AppCompatActivity.arePermissionsToOpenGallery() =
    isPermissionGranted(PERM_READ_STORE) && isPermissionGranted(PERM_WRITE_STORE)

fun Context.isCameraPermissionGranted(): Boolean {
    return ContextCompat.checkSelfPermission(
        this, PERM_CAMERA
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.isLocationPermissionGranted(): Boolean {
    return ContextCompat.checkSelfPermission(
        this, PERM_LOCATION
    ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this, PERM_LOCATION_COARSE
            ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Either fine or coarse location is enough, so this is true if at least one of the two is granted.
 */
fun AppCompatActivity.canAccessLocation() =
    isPermissionGranted(PERM_LOCATION) || isPermissionGranted(PERM_LOCATION_COARSE)

/**
 * The checks short-circuit: if location is denied, the two Wi-Fi permissions are not checked at
 * all.
 */
fun AppCompatActivity.canAccessWifiState() =
    canAccessLocation()
            && isPermissionGranted(Manifest.permission.ACCESS_WIFI_STATE)
            && isPermissionGranted(Manifest.permission.CHANGE_WIFI_STATE)

/**
 * Private to this file; any result other than PERMISSION_GRANTED gives false.
 */
private fun AppCompatActivity.isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(
        this, permission
    ) == PackageManager.PERMISSION_GRANTED

const val REQUEST_PERM_CAPTURE_IMAGE_FROM_CAMERA = 999
const val REQUEST_PERM_CAPTURE_IMAGE_FROM_GALLERY = 998
const val PERM_CAMERA = Manifest.permission.CAMERA
const val PERM_READ_STORE = Manifest.permission.READ_EXTERNAL_STORAGE
const val PERM_WRITE_STORE = Manifest.permission.WRITE_EXTERNAL_STORAGE
const val REQUEST_LOCATION = 666
const val REQUEST_PERM_CAMERA = 667
const val PERM_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
const val PERM_LOCATION_COARSE = Manifest.permission.ACCESS_COARSE_LOCATION
