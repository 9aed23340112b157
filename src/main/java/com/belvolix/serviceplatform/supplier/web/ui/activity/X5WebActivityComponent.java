/*
 * Empty entry-point interface installed in the activity component for X5WebActivity.
 * X5WebContextListener casts the web activity's component to it.
 */
package com.belvolix.serviceplatform.supplier.web.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = X5WebActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface X5WebActivityComponent {
}
