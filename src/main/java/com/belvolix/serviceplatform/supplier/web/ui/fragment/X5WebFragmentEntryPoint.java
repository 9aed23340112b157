/*
 * Declares an empty Hilt entry point, installed in the fragment component, which the fragment base
 * class casts its component to.
 */
package com.belvolix.serviceplatform.supplier.web.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = X5WebFragment.class
)
public interface X5WebFragmentEntryPoint {
}
