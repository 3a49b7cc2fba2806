package com.obsavik.common.coroutine;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Coroutine dispatchers.
 * Defines dispatchers to be used in coroutine scopes.
 */
public interface CoroutineDispatchers {

    /**
     * Background dispatcher for background work.
     *
     * @return background dispatcher
     */
    CoroutineDispatcher getBackground();

    /**
     * UI dispatcher for UI work.
     *
     * @return UI dispatcher
     */
    CoroutineDispatcher getUi();

}
