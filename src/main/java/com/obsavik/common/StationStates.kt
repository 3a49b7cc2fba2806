/*
 * Maps integer station states to a color resource and a string resource, and draws a rounded
 * outline around a view in that state's color. setStateBackground builds a new drawable and
 * replaces the view's background on every call, taking its stroke color from getStateColor.
 */
package com.obsavik.common

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.obsavik.R

/**
 * Unknown has no branch of its own in either mapping below and reaches the else branch, as does
 * any value not listed here.
 */
const val Unknown = 5
const val NotActive = 0
const val Free = 1
const val Occupied = 2
const val Maintenance = 3
const val Reserved = 4
const val Preparing = 6

fun View.setStateBackground(state: Int) {
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 16f
        // The stroke is 4 px wide and its color is resolved against the view's context; no fill
        // color is set on the drawable.
        setStroke(4, ContextCompat.getColor(this@setStateBackground.context, getStateColor(state)))
    }.apply {
        this@setStateBackground.background = this
    }
}

/**
 * Returns a color resource id, not a color value, so callers must resolve it as setStateBackground
 * does.
 */
fun getStateColor(state: Int): Int {
    return when (state) {
        Free -> R.color.state_free
        Occupied -> R.color.state_occupied
        Maintenance -> R.color.state_maintenance
        Reserved -> R.color.state_reserved
        NotActive -> R.color.state_not_active
        Preparing -> R.color.state_preparing
        else -> R.color.state_unknonwn
    }
}

fun getStateText(state: Int): Int {
    return when (state) {
        Free -> R.string.state_free
        Occupied -> R.string.state_occupied
        Maintenance -> R.string.state_maintenance
        Reserved -> R.string.state_reserved
        NotActive -> R.string.state_not_active
        Preparing -> R.string.state_preparing
        else -> R.string.state_unknown
    }
}
