/*
 * Builds a new CrashReporter each time the factory is invoked.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.crashreport

import crash.CrashReporter

internal object CrashReportClientFactory : () -> CrashReporter {
    override fun invoke(): CrashReporter = CrashReporter()
}
