/*
 * Finds the trusted issuer certificate for OkHttp's chain cleaning by reflectively calling a
 * trust-manager method that returns a TrustAnchor. The caller supplies both the trust manager and
 * the method. The class only unwraps the anchor's certificate and defines value equality over
 * those two fields.
 */
package net.ralmero

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

class CustomTrustRootIndex(
    @JvmField val trustManager: X509TrustManager?,
    @JvmField val findByIssuerAndSignatureMethod: Method?
) : TrustRootIndex {

    /**
     * The method must be non-null; a null method throws NullPointerException here, and that
     * exception is not caught.
     */
    override fun findByIssuerAndSignature(
        x509Certificate: X509Certificate
    ): X509Certificate? {
        // No anchor found (a null result or an InvocationTargetException thrown by the reflected
        // method) yields null. IllegalAccessException is treated as impossible and becomes an
        // AssertionError.
        return try {
            (findByIssuerAndSignatureMethod!!.invoke(
                trustManager,
                x509Certificate
            ) as TrustAnchor?)?.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (unused: InvocationTargetException) {
            null as X509Certificate?
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false
        return trustManager == other.trustManager && findByIssuerAndSignatureMethod == other.findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value gives 0, so a null field adds 0 to the 31-based
        // combination.
        var result = trustManager.hashCode()
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ')'
    }
}
