/*
 * Base activity that gives its subclass a Hilt ActivityComponentManager, created lazily, and sends
 * default ViewModel creation through Hilt's activity factory. The constructor registers a
 * context-available listener before onCreate runs, and the component manager is built only once,
 * on first request, even when several threads ask for it.
 */
package com.belvolix.serviceplatform.supplier.login.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebContextListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LoginMainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_LoginMainActivity() {
        // Registered in the constructor so the listener is in place when the activity's context
        // becomes available during creation.
        addOnContextAvailableListener(new X5WebContextListener(this, 1));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one manager is created when two threads race past the
        // first null check.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt's activity factory handles ViewModel creation and
        // the superclass factory remains the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
