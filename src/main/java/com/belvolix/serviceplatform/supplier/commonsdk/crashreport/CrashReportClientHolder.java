package com.belvolix.serviceplatform.supplier.commonsdk.crashreport;

import kotlin.LazyThreadSafetyMode;

/**
 * The field holds the Lazy wrapper, not the client. SYNCHRONIZED runs the initializer at most once
 * across threads.
 */
public abstract class CrashReportClientHolder {
    // Lazily created, synchronized crash report client
    public static final Object instance = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, CrashReportClient$Companion$INSTANCE$2.INSTANCE);
}
