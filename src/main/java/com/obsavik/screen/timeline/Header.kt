package com.obsavik.screen.timeline

import org.threeten.bp.YearMonth

/**
 * yearMonth defaults to YearMonth.now(); right defaults to empty, leaving that label blank.
 */
data class Header(
    val yearMonth: YearMonth = YearMonth.now(),
    val left: CharSequence,
    val right: CharSequence = "",
)
