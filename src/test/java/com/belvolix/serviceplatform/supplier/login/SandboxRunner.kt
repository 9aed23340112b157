package com.belvolix.serviceplatform.supplier.login

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric leaves every "kotlin." class to the JVM's class loader, so the app's own classes in
 * kotlin.collections (v_2, u_2) would see the JVM's copies of Android and the app's classes rather
 * than the test's. This runner lets the test's class loader load the "kotlin." packages too.
 */
class SandboxRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        super.createClassLoaderConfig(method).also { config ->
            val field = InstrumentationConfiguration::class.java.getDeclaredField("packagesToNotAcquire")
            field.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            field.set(config, (field.get(config) as Set<String>) - "kotlin.")
        }
}
