/*
 * Holds process-wide globals: dispatchers that send UI work to the main thread and background work
 * to the IO pool, plus the API and database modules, which throw if read before they are assigned.
 */
package com.obsavik

import com.obsavik.api.ApiModule
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.database.DatabaseModule

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

val jobDispatchers = object : CoroutineDispatchers {
    override fun getUi(): MainCoroutineDispatcher = Dispatchers.Main
    override fun getBackground(): CoroutineDispatcher = Dispatchers.IO
}

lateinit var apiModule: ApiModule
lateinit var dbModule: DatabaseModule
