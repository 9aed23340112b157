package trust

// OkHttp's tls classes, under the names net.ralmero uses.
typealias TrustRootIndex = okhttp3.internal.tls.TrustRootIndex
typealias BasicCertificateChainCleaner = okhttp3.internal.tls.BasicCertificateChainCleaner
