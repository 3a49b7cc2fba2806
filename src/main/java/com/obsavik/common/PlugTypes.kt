package com.obsavik.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.obsavik.R

/**
 * Plug type codes as the stations report them: 1 Type 2, 5 CCS, 6 CHAdeMO. Any other code, 0
 * included, is an unknown plug.
 */
@StringRes
fun findPlugName(plugType: Int): Int = when (plugType) {
    1 -> R.string.plug_type2
    5 -> R.string.plug_ccs
    6 -> R.string.plug_chademo
    else -> R.string.plug_unknown
}

@DrawableRes
fun findPlugIcon(plugType: Int): Int = when (plugType) {
    1 -> R.drawable.ic_plug_type2
    5 -> R.drawable.ic_plug_ccs
    6 -> R.drawable.ic_plug_chademo
    else -> R.drawable.ic_plug_unknown
}
