/*
 * Runs each wrapped initializer in the order given, passing all of them the same application.
 */
package com.obsavik

import android.app.Application

import com.obsavik.shared.android.AppInitializer

class AppInitializers(vararg initializers: AppInitializer) : AppInitializer {
    private val initializers = initializers
    override fun init(application: Application) {
        initializers.forEach { it.init(application) }
    }
}
