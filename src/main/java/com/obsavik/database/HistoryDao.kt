/*
 * Declares storage for History rows: an observable list, one optional top row, list insert and
 * clear.
 */
package com.obsavik.database

import androidx.lifecycle.LiveData

interface HistoryDao {
    fun get(): LiveData<List<History>>

    suspend fun getTopValue(): History?

    suspend fun insert(history: List<History>)

    suspend fun clear()
}
