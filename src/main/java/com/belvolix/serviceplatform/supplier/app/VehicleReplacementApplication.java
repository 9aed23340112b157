/*
 * Starts the application by running the parent's injection step first and then registering itself
 * with AppContextHolder.
 */
package com.belvolix.serviceplatform.supplier.app;

import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public final class VehicleReplacementApplication extends Hilt_VehicleReplacementApplication {
    @Override
    public final void onCreate() {
        // The parent onCreate must run first so the injection step is finished before the context
        // holder is initialised.
        super.onCreate();
        AppContextHolder.init(this);
    }
}
