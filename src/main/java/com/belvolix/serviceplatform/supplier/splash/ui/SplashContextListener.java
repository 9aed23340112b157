/*
 * Runs the splash activity's one-time Hilt injection when its context becomes available, guarded
 * by the activity's injected flag.
 */
package com.belvolix.serviceplatform.supplier.splash.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public final class SplashContextListener implements OnContextAvailableListener {
  public final Hilt_SplashActivity activity;

  public SplashContextListener(Hilt_SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag check makes repeat context callbacks do nothing, so the component is fetched only
    // on the first one.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    // generatedComponent goes through componentManager, which creates the manager if needed. The
    // cast fails if the component does not implement SplashActivityComponent.
    SplashActivityComponent component = (SplashActivityComponent) activity.generatedComponent();
    SplashActivity splashActivity = UnsafeCasts.<SplashActivity>unsafeCast(activity);
    // The entry point has no members to inject.
    component.getClass();
  }
}
