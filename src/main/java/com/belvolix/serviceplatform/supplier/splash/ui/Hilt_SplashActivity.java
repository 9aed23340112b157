/*
 * Base activity that connects the splash screen to Hilt. The constructor registers a listener that
 * runs injection once the context is available, and componentManager lazily builds the activity
 * component that the listener fetches. View model creation goes through Hilt's activity factory,
 * which wraps the default one.
 */
package com.belvolix.serviceplatform.supplier.splash.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class.
 */
public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Set once injection has run for this activity.
  public boolean injected = false;

  public Hilt_SplashActivity() {
    // The listener is registered in the constructor so it is in place before the activity's
    // context becomes available.
    addOnContextAvailableListener(new SplashContextListener(this));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked first check see a fully built
    // manager, and the second check inside the lock stops two threads from each creating one.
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
    // Wraps the superclass factory, which Hilt's factory falls back to for view models it does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
