/*
 * Gives OkHttp Android-specific TLS behavior: it picks a socket adapter for TLS extensions and
 * ALPN, builds a certificate chain cleaner and checks the cleartext policy. At construction it
 * builds an ordered list of adapters that report themselves supported. For each socket,
 * configureTlsExtensions and getSelectedProtocol both use the first adapter that matches it, so
 * the two calls always pick the same adapter. Chain cleaning prefers the platform's
 * X509TrustManagerExtensions and falls back to OkHttp's basic cleaner.
 */
package net.ralmero

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import socket.AndroidCertificateChainCleaner
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class PlatformTrustManager : Platform() {
    /**
     * Order sets priority: the built-in API 29+ adapter comes first, followed by the deferred Play
     * provider, Conscrypt and BouncyCastle adapters, and each is kept only if isSupported()
     * returns true.
     */
    @JvmField
    val supportedProviders: List<SocketAdapter> = listOfNotNull(
        if (Platform.isAndroid && Build.VERSION.SDK_INT >= 29)
            Android10SocketAdapter() else null,
        DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
        DeferredSocketAdapter(ConscryptSocketAdapter.factory),
        DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
    ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(x509TrustManager: X509TrustManager): CertificateChainCleaner {
        // The extensions constructor throws IllegalArgumentException for trust managers it cannot
        // wrap; in that case the basic cleaner is built from Platform's trust root index.
        val extensions: X509TrustManagerExtensions? = try {
            X509TrustManagerExtensions(x509TrustManager)
        } catch (e: IllegalArgumentException) {
            null
        }

        if (extensions != null) return AndroidCertificateChainCleaner(
            x509TrustManager,
            extensions
        )
        return BasicCertificateChainCleaner(
            buildTrustRootIndex(
                x509TrustManager
            )
        )
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        str: String?,
        list: List<Protocol>
    ) {
        // When no adapter matches, the socket is left unconfigured and getSelectedProtocol
        // returns null.
        supportedProviders.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, str, list)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return supportedProviders.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        /**
         * Computed once when the class loads, using the same check that adds the Android 10
         * adapter.
         */
        @JvmField
        val isPlatformSupported: Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
