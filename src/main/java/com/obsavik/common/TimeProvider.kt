package com.obsavik.common

import java.util.Date

/**
 * The current time, handed in so that callers can be given another clock.
 */
open class TimeProvider {
    open fun now(): Date = Date()
}
