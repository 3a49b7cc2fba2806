/*
 * Timeline items for TimelineAdapter, paired with an itemsLeft count.
 */
package com.obsavik.screen.timeline

data class TimelineData(
    val data: List<Any>,
    val itemsLeft: Int,
)
