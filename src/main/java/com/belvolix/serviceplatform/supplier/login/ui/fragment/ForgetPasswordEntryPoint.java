package com.belvolix.serviceplatform.supplier.login.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * ForgetPasswordFragment 在 FragmentComponent 中的入口点。
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ForgetPasswordFragment.class)
@GeneratedEntryPoint
public interface ForgetPasswordEntryPoint {

}
