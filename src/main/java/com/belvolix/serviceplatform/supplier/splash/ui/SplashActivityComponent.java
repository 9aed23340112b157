/*
 * Empty entry-point interface installed in the activity component for SplashActivity.
 * SplashContextListener casts the activity's component to it.
 */
package com.belvolix.serviceplatform.supplier.splash.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SplashActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SplashActivityComponent {
}
