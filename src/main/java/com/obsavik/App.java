/*
 * Sets up app-wide objects at process start. It stores a new DatabaseModule, and an ApiModule
 * tagged with a flavor and version string, in AppKt. It then passes both modules, a DI built from
 * them, and two initializers to AppInitializers.init.
 */
package com.obsavik;

import android.app.Application;

import com.obsavik.api.ApiModule;
import com.obsavik.database.DatabaseModule;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppKt.setDbModule(new DatabaseModule());
        AppKt.setApiModule(new ApiModule("android_" + com.obsavik.BuildConfig.FLAVOR + "_"
                + com.obsavik.BuildConfig.VERSION_CODE + " " + com.obsavik.BuildConfig.VERSION_NAME));
        new AppInitializers(
                AppKt.getDbModule(),
                AppKt.getApiModule(),
                new DI(AppKt.getDbModule(), AppKt.getApiModule()),
                new ThreeTenInitializer(),
                new StripeInitializer()
        ).init(this);
    }
}
