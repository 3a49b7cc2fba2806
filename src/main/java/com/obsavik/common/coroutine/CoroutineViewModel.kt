/*
 * A ViewModel that is its own coroutine scope: launched coroutines run on dispatchers.ui under one
 * SupervisorJob, so one failing child does not cancel the others, and onCleared cancels all of
 * them.
 */
package com.obsavik.common.coroutine

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

abstract class CoroutineViewModel(private val dispatchers: CoroutineDispatchers) : ViewModel(),
    CoroutineScope {

    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = dispatchers.ui + job

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
