/*
 * Declares a lifecycle observer type that adds no members of its own.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.app;

import androidx.lifecycle.LifecycleObserver;

public final class AppLifecycleObserver implements LifecycleObserver {
}
