/*
 * Gives the application a dependency component and runs a one-time injection step at start-up. The
 * component manager is created with the object and builds an AppComponent from this application
 * when it is first asked. componentManager and generatedComponent both expose that component.
 * onCreate sets the injected flag before it touches the component, so a repeated call skips the
 * step, and every call ends in the platform onCreate.
 */
package com.belvolix.serviceplatform.supplier.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.AppComponent;

public abstract class Hilt_VehicleReplacementApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The lambda hands this application to the AppComponent constructor whenever the manager needs
     * to build the component.
     */
    public final ApplicationComponentManager appComponentManager = new ApplicationComponentManager(() -> new AppComponent(this));
    public boolean injected = false;

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.appComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.appComponentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            AppComponent component = (AppComponent) this.appComponentManager.generatedComponent();
            VehicleReplacementApplication injectUnsafely = (VehicleReplacementApplication) UnsafeCasts.unsafeCast(this);
            // Calling getClass on a null component throws, so start-up fails at this point if no
            // component was built.
            component.getClass();
        }
        super.onCreate();
    }
}
