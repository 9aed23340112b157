/*
 * Empty Hilt entry-point interface in FragmentComponent, tied to SmsCodeVerifyFragment by
 * @OriginatingElement; it declares no accessors.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SmsCodeVerifyFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SmsCodeVerifyEntryPoint {
}
