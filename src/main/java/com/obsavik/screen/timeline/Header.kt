package com.obsavik.screen.timeline

import th.k_2

/**
 * yearMonth defaults to k_2.M(); right defaults to empty, leaving that label blank.
 */
data class Header(
    val yearMonth: k_2 = k_2.M(),
    val left: CharSequence,
    val right: CharSequence = "",
)
