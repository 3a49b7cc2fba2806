/*
 * Holds a section title and an optional count shown beside it.
 */
package com.obsavik.screen.nearby

data class NearbyHeader(val title: CharSequence, val count: Int = 0)
