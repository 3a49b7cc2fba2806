/*
 * Loads the ThreeTen time-zone data when the app starts, so that the library's date-time classes
 * can be used.
 */
package com.obsavik

import android.app.Application

import com.obsavik.shared.android.AppInitializer
import com.jakewharton.threetenabp.AndroidThreeTen

class ThreeTenInitializer : AppInitializer {

    override fun init(application: Application) {
        AndroidThreeTen.init(application)
    }

}
