/*
 * Single-method contract for running setup code against the Application instance.
 */
package com.obsavik.shared.android;

import android.app.Application;

public interface AppInitializer {
    void init(Application application);
}
