/*
 * Holds one process-wide CrashReporter. CrashReportClientFactory.INSTANCE builds it the first time
 * client.getValue() runs, so concurrent first callers all receive that same instance.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.crashreport;

import crash.CrashReporter;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public abstract class CrashReportClientHolder {
    // Lazily created, synchronized crash report client
    public static final Lazy<CrashReporter> client = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, CrashReportClientFactory.INSTANCE);
}
