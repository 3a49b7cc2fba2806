package com.obsavik.common

/**
 * Wraps a value that is to be handled once: get yields it the first time, then null.
 */
class SingleEvent<T>(private val content: T) {
    private var handled = false

    val get: T?
        get() = if (handled) null else {
            handled = true
            content
        }
}
