/*
 * Preformatted text for one finished session row in the timeline.
 */
package com.obsavik.screen.timeline

data class HistoryRow(
    val title: CharSequence,
    val time: CharSequence,
    val duration: CharSequence,
    val costs: CharSequence,
    val consumption: CharSequence,
)
