/*
 * Writes debug logs under the tag ECU and prefixes each message with "ECU: ".
 */
package com.obsavik

import android.util.Log

fun log(msg: String) = Log.d("ECU", "ECU: $msg")
