/*
 * Initializer with an empty init, so running it does nothing.
 */
package com.obsavik

import android.app.Application

import com.obsavik.shared.android.AppInitializer

class LeakCanaryInitializer : AppInitializer {
    override fun init(application: Application) { }
}
